/*
 * Checks BasePresenter against a proxy view that only records the names of the methods called on
 * it. errorCalls feeds one error text through handleError and returns what it led to, so each
 * assertion ties one text to one outcome. The second test watches two requests that never emit:
 * cancelling by code must drop only the matching subscription, and showEmpty must drop the other.
 * JUnit builds the list and the presenter anew for each test method.
 */
package cn.lanvelin.vientiane.basic;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.lanvelin.vientiane.network.config.ErrorResponseEntity;

import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * Every BaseView call on the proxy is recorded by its method name and answered with null.
     */
    private final BasePresenter<BaseView> presenter = new BasePresenter<BaseView>((BaseView) Proxy.newProxyInstance(
            BaseView.class.getClassLoader(), new Class[]{BaseView.class}, (proxy, method, args) -> {
                calls.add(method.getName());
                return null;
            })) {
        // Overridden so that errors which handleError passes to onErrorMessage land in the same
        // list as the view calls, tagged with their text.
        @Override
        public void onErrorMessage(String error, int postCode) {
            calls.add("onErrorMessage:" + error);
        }
    };

    private List<String> errorCalls(String text, boolean showView) {
        // Cleared first so that the returned list holds only this call's effects; it is the same
        // list object every time, so it must be checked before the next call.
        calls.clear();
        ErrorResponseEntity error = new ErrorResponseEntity();
        error.setError(text);
        presenter.handleError(error, 1, showView, true);
        return calls;
    }

    @Test
    public void errorTextsChooseTheViewState() {
        assertEquals(singletonList("showNetworkError"), errorCalls("网络连接错误", true));
        assertEquals(singletonList("showParseError"), errorCalls("数据解析异常", true));
        assertEquals(singletonList("showRequestError"), errorCalls("请求失败", true));
        assertEquals(singletonList("showSystemError"), errorCalls("系统异常", true));
        assertEquals(singletonList("showEmpty"), errorCalls("数据为空", true));
        // With showView false this text still leads to two view calls, in this order, while the
        // last case shows another text going to onErrorMessage instead.
        assertEquals(asList("startActivity2", "logout"), errorCalls("账户已失效", false));
        assertEquals(singletonList("onErrorMessage:密码错误"), errorCalls("密码错误", true));
        assertEquals(singletonList("onErrorMessage:网络连接错误"), errorCalls("网络连接错误", false));
    }

    @Test
    public void requestsAreCancelledByTheirCodeAndOnDetach() throws InterruptedException {
        PublishSubject<String> first = PublishSubject.create();
        PublishSubject<String> second = PublishSubject.create();
        presenter.wrapRequest(first).setRequestCode(3).execute(presenter);
        presenter.wrapRequest(second).setRequestCode(4).execute(presenter);
        // Subscribing happens off the test thread, so both subscriptions are waited for before any
        // cancelling.
        assertTrue(within(() -> first.hasObservers() && second.hasObservers()));
        assertTrue(presenter.cancelRequest(3));
        assertTrue(within(() -> !first.hasObservers()));
        assertTrue(second.hasObservers());
        presenter.showEmpty();
        assertTrue(within(() -> !second.hasObservers()));
    }

    /** Subscribing and disposing happen on the io scheduler: waits up to two seconds. */
    private static boolean within(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 100 tries with 20 ms sleeps make the two seconds; the final check lets a change made
        // during the last sleep still count.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
