/*
 * Checks the buyer's message tab in two ways. The first type's list must show the expected newest
 * message at the top. When the next page fails to load, the list must show the load-more failure
 * footer and a network-error toast. Pages are found by the messageType argument of each
 * MessageContentFragment, and the search descends into the child fragment managers of added
 * fragments. The second test stops the shared backend server and starts it again in a finally
 * block, so the server field points at a running server whether the test passes or fails.
 */
package cn.lanvelin.vientiane.modular.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.message.fragment.MessageContentFragment;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;

/** J10: the message tab lists the company's messages of the first type, newest first. */
public class MessageTest extends AppFlowTest {

    @Test
    public void theMessageTabListsTheMessagesOfTheFirstType() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");

        // A one-element array lets the lambda store the recycler it finds, because a lambda may
        // only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(waitFor(() -> (list[0] = main.findViewById(R.id.recycler_message_content)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= 2));
        // After layout child 0 is the top row, and its content text must be on screen.
        TextView first = laidOut(list[0]).getChildAt(0).findViewById(R.id.tv_message_content);
        assertTrue(onScreen(first));
        assertEquals("收到新报价：江南钢材供应有限公司对询价单 XJ20240301 报价", first.getText().toString());
    }

    /** The message page of that type among these fragments and theirs. */
    private static MessageContentFragment page(List<Fragment> fragments, int messageType) {
        // A depth-first search over the fragments. A MessageContentFragment must have arguments,
        // and only added fragments are searched for children.
        for (Fragment f : fragments) {
            if (f instanceof MessageContentFragment && f.getArguments().getInt("messageType") == messageType) return (MessageContentFragment) f;
            MessageContentFragment inside = f.isAdded() ? page(f.getChildFragmentManager().getFragments(), messageType) : null;
            if (inside != null) return inside;
        }
        return null;
    }

    @Test
    public void aNextPageThatFailsSaysSoAndOffersToAskAgain() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        TabLayout types = main.findViewById(R.id.tab_layout_message_type);
        // The tab strip is polled until both message types have tabs.
        assertTrue(waitFor(() -> types.getTabCount() == 2));
        // The TabLayout's child 0 is its strip of tab views, and the strip's child 1 is the second
        // tab.
        tap(((ViewGroup) types.getChildAt(0)).getChildAt(1)); // 订单消息: 11 messages, 10 a page
        MessageContentFragment[] orders = new MessageContentFragment[1];
        // The order messages are the page with messageType 2; polling continues until that
        // fragment exists and has a view.
        assertTrue(waitFor(() -> (orders[0] = page(((FragmentActivity) main).getSupportFragmentManager().getFragments(), 2)) != null
                && orders[0].getView() != null));
        RecyclerView list = orders[0].getView().findViewById(R.id.recycler_message_content);
        assertTrue(waitFor(() -> list.getAdapter() != null && ((BaseRecyclerViewAdapter<?, ?>) list.getAdapter()).getData().size() == 10));

        server.stop(); // the network is gone when the list is scrolled to its end
        try {
            // Position 10 is one past the ten loaded messages, where the load-more footer sits, so
            // scrolling there asks for the next page from the stopped server.
            list.scrollToPosition(10);
            assertTrue(waitFor(() -> {
                RecyclerView.ViewHolder footer = laidOut(list).findViewHolderForAdapterPosition(10);
                // The footer's itemView is itself a TextView, and it must show the load_more_fail
                // string.
                return footer != null && main.getString(R.string.load_more_fail).contentEquals(((TextView) footer.itemView).getText());
            }));
            assertEquals("网络连接错误", ShadowToast.getTextOfLatestToast());
        } finally {
            // The server is started again on the configured port even when an assertion fails, so
            // the server field used by other tests points at a running backend.
            server = BackendServer.start(BackendServer.configuredPort());
        }
    }
}
