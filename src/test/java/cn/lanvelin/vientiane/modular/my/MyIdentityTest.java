/*
 * Tests the '我的身份' list of companies a user belongs to and the hand-over of a company's main
 * account. Rows are read through row and text, which scroll the list to a position and return null
 * until the row exists, so they can sit inside waitFor. The hand-over chains three screens: the
 * identity list opens the transfer screen, which opens an employee picker. The picker's result,
 * and then the transfer screen's result, are fed back by hand with receiveResult, because the test
 * drives each screen itself.
 */
package cn.lanvelin.vientiane.modular.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.my.activity.MyIdentityActivity;
import cn.lanvelin.vientiane.modular.my.activity.MyIdentitySelectPageActivity;
import cn.lanvelin.vientiane.modular.my.activity.MyIdentityTransferActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J12: the companies a user has joined; J13: hand a company's main account to an employee. */
public class MyIdentityTest extends AppFlowTest {

    private static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the row at the position, the list scrolled to it; null when it is not there. */
    private static View row(RecyclerView list, int position, int id) {
        View item = itemAt(list, position);
        return item == null ? null : item.findViewById(id);
    }

    /**
     * Gives null while the row or its view is absent, so callers can poll on it. A view that is
     * present is assumed to be a TextView.
     */
    private static String text(RecyclerView list, int position, int id) {
        View view = row(list, position, id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** Logs in and opens "我的身份" from the name on the "我的" tab. */
    private static Activity identities(String user, String password) throws Exception {
        MainTabActivity main = (MainTabActivity) login(start(), user, password);
        main.selectTab(3);
        assertTrue(waitFor(() -> main.findViewById(R.id.tv_user_name) != null));
        click(main, R.id.tv_user_name);
        Activity identities = next(main);
        assertTrue(identities instanceof MyIdentityActivity);
        return identities;
    }

    @Test
    public void theManagerSeesBothCompaniesWithItsRoles() throws Exception {
        RecyclerView list = identities("manager", "manager123").findViewById(R.id.rv_identity_list);

        // The second row is awaited first because the list fills from a server answer. Once that
        // row is there, the first row is read without waiting.
        assertTrue(waitFor(() -> "江南钢材供应有限公司".equals(text(list, 1, R.id.tv_ent_name))));
        assertEquals("华东建材采购有限公司", text(list, 0, R.id.tv_ent_name));
        assertEquals("采购员", text(list, 0, R.id.tv_role_name));
        assertEquals("销售员", text(list, 1, R.id.tv_role_name));
        // isShown is false for a view that is gone, invisible or under a hidden parent, so this
        // passes for any of those.
        assertTrue(!row(list, 1, R.id.tv_change_role).isShown());
    }

    @Test
    public void theMainAccountIsHandedToTheChosenEmployee() throws Exception {
        Activity identities = identities("buyer", "buyer123");
        RecyclerView list = identities.findViewById(R.id.rv_identity_list);
        // The change-role control must be both present and on screen before it is tapped.
        assertTrue(waitFor(() -> row(list, 0, R.id.tv_change_role) != null && onScreen(row(list, 0, R.id.tv_change_role))));
        tap(row(list, 0, R.id.tv_change_role));
        Activity transfer = next(identities);
        assertTrue(transfer instanceof MyIdentityTransferActivity);

        ((EditText) transfer.findViewById(R.id.edit_passwd)).setText("buyer123");
        click(transfer, R.id.tv_submit_transfer);
        assertEquals("请选择转让人", ShadowToast.getTextOfLatestToast());

        click(transfer, R.id.lyt_chose_person);
        Activity select = next(transfer);
        assertTrue(select instanceof MyIdentitySelectPageActivity);
        RecyclerView employees = select.findViewById(R.id.rv_empleey_list);
        assertTrue(waitFor(() -> "陈静".equals(text(employees, 1, R.id.tv_employ_name))));
        assertEquals("李明", text(employees, 0, R.id.tv_employ_name));
        assertTrue(clickItem(employees, 1));
        // The picker's result is handed to the transfer screen by hand, with the result code and
        // intent that the row click set on the picker.
        shadowOf(transfer).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("陈静", ((TextView) transfer.findViewById(R.id.tv_chose_person)).getText().toString());
        assertTrue(onScreen(laidOut(transfer.findViewById(R.id.tv_chose_person))));

        click(transfer, R.id.tv_submit_transfer);
        assertTrue(waitFor(() -> "转让成功".equals(ShadowToast.getTextOfLatestToast())));
        // The transfer screen's result goes back to the identity list, after which the first row's
        // change control must end up hidden.
        shadowOf(identities).receiveResult(transfer.getIntent(), shadowOf(transfer).getResultCode(), shadowOf(transfer).getResultIntent());
        assertTrue(waitFor(() -> row(list, 0, R.id.tv_change_role) != null && !row(list, 0, R.id.tv_change_role).isShown()));
    }
}
