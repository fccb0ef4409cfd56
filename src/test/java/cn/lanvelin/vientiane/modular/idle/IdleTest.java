/*
 * Covers the idle-materials tab of the main screen: listing, searching by name, publishing a
 * material through a form, and the prompt an unauthenticated company sees. names reads the
 * material names of laid-out rows in a shown list, and the tests compare them with the seeded
 * materials. Publishing adds a material on the backend, so each test restarts the stub server from
 * its seed. View animations run for real so that settle can wait out the list's animated refresh.
 */
package cn.lanvelin.vientiane.modular.idle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.idle.activity.IdleMaterialSearchActivity;
import cn.lanvelin.vientiane.modular.idle.activity.ReleaseIdleMaterialActivity;
import cn.lanvelin.vientiane.modular.idle.activity.ReleaseIdleSuccessActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import stub.server.BackendServer;

/** J24 browse and search idle materials, J25 publish one (main tab "闲置", InformationFragment). */
public class IdleTest extends AppFlowTest {

    /** View animations run as on a device (drawn frames end them, see settle), so the listeners of their ends are called. */
    @Before
    public void realViewAnimations() throws Exception {
        // This is a static shadow setting, turned off again after each test.
        ShadowView.setUseRealViewAnimations(true);
        // The server is restarted for each test, since a published material would change the
        // counts the other tests expect.
        server.stop();
        server = BackendServer.start(BackendServer.configuredPort());
    }

    @After
    public void shadowViewAnimations() {
        ShadowView.setUseRealViewAnimations(false);
    }

    private static List<String> names(Activity screen, int listId) {
        List<String> names = new ArrayList<>();
        RecyclerView list = screen.findViewById(listId);
        // A hidden list, or one without an adapter, yields no names.
        if (list != null && list.isShown() && list.getAdapter() != null) {
            // Rows are read after layout, so only laid-out rows count, not every data item.
            laidOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_material_name);
                if (name != null) names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static Activity idleTab(String user, String password) throws Exception {
        MainTabActivity main = (MainTabActivity) login(start(), user, password);
        // Tab 2 is "闲置".
        main.selectTab(2);
        return main;
    }

    @Test
    public void theIdleTabListsTheMaterialsAndSearchFindsThemByName() throws Exception {
        // Reached through the workbench, as a user may: the list shows its materials once, not once per load.
        MainTabActivity main = (MainTabActivity) login(start(), "buyer", "buyer123");
        main.selectTab(0);
        main.selectTab(2);
        assertTrue(waitFor(() -> names(main, R.id.recycler_list).size() >= 3));
        // The pause and idle let a repeated load arrive; exactly three names afterwards means no
        // material was added twice.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, names(main, R.id.recycler_list).size());
        assertEquals("水泥 P.O 42.5 袋装", names(main, R.id.recycler_list).get(0));
        // Three materials are the whole list: its last row says so.
        RecyclerView list = main.findViewById(R.id.recycler_list);
        // Row 3 follows the three materials and is a plain TextView, so its type is checked before
        // the cast.
        assertTrue(waitFor(() -> itemAt(list, 3) instanceof TextView && "没有更多数据了".equals(((TextView) itemAt(list, 3)).getText().toString())));
        assertTrue(onScreen(itemAt(list, 3)));

        tap(main.findViewById(R.id.btn_idle_search));
        IdleMaterialSearchActivity search = (IdleMaterialSearchActivity) next(main);
        EditText key = search.findViewById(R.id.edit_search);
        // Searching with an empty box is refused with a toast.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        key.setText("钢");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The key "钢" matches two materials, in this order.
        assertTrue(waitFor(() -> names(search, R.id.recycler).equals(Arrays.asList("镀锌钢管 DN50 闲置", "螺纹钢 HRB400 Φ16 剩余库存"))));
        // Clearing the box brings the search history back in place of the results.
        key.setText("");
        assertTrue(onScreen(laidOut(search.findViewById(R.id.layout_history))));
    }

    @Test
    public void aPublishedMaterialShowsInTheList() throws Exception {
        Activity main = idleTab("supplier", "supplier123");
        // The supplier sees the three seeded materials before publishing.
        assertTrue(waitFor(() -> names(main, R.id.recycler_list).size() == 3));
        tap(main.findViewById(R.id.btn_selling_idle_goods));
        ReleaseIdleMaterialActivity form = (ReleaseIdleMaterialActivity) next(main);

        ((EditText) form.findViewById(R.id.tv_idle_name)).setText("热轧卷板 Q235 闲置");
        // With only a name filled in, the form is refused with a toast asking for the unit price.
        tap(form.findViewById(R.id.btn_confirm));
        assertEquals("请填写销售单价", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.edit_unit_price)).setText("3000");
        ((EditText) form.findViewById(R.id.edit_original_price)).setText("3500");
        ((EditText) form.findViewById(R.id.edit_stock)).setText("20");
        ((EditText) form.findViewById(R.id.edit_content)).setText("王芳");
        ((EditText) form.findViewById(R.id.edit_content_tell)).setText("13800000002");
        // The address field opens a picker popup; confirming it as it stands sets "江苏省南京市".
        tap(form.findViewById(R.id.tv_address));
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_address_picker_confirm));
        assertEquals("江苏省南京市", ((TextView) form.findViewById(R.id.tv_address)).getText().toString());
        assertTrue(onScreen(laidOut(form.findViewById(R.id.tv_address))));

        tap(form.findViewById(R.id.btn_confirm));
        Activity success = next(form);
        assertTrue(success instanceof ReleaseIdleSuccessActivity);
        // The close control's art (its word) is drawn whole, not shrunk into its box.
        ImageView close = laidOut(success.findViewById(R.id.delete));
        // Padding is subtracted from the view's width to get the room left for its drawable, which
        // must be at least the drawable's own width.
        assertTrue(close.getWidth() - close.getPaddingLeft() - close.getPaddingRight() >= close.getDrawable().getIntrinsicWidth());
        tap(close);
        assertTrue(success.isFinishing());
        // settle waits out the animated refresh until the new material brings the count to four,
        // listed first.
        assertTrue(settle(main, () -> names(main, R.id.recycler_list).size() == 4));
        assertEquals("热轧卷板 Q235 闲置", names(main, R.id.recycler_list).get(0));
    }

    @Test
    public void aCompanyThatIsNotAuthenticatedSeesThePrompt() throws Exception {
        Activity main = idleTab("newcomer", "newcomer123");
        // An unauthenticated company sees the prompt layout, and its publish button is not
        // visible.
        assertTrue(waitFor(() -> main.findViewById(R.id.layout_no_authentication) != null
                && main.findViewById(R.id.layout_no_authentication).isShown()));
        assertTrue(main.findViewById(R.id.btn_selling_idle_goods).getVisibility() != View.VISIBLE);
    }
}
