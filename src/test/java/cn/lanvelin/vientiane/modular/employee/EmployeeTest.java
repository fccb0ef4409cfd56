/*
 * Exercises a company's employee-management screens: removing an employee, assigning roles and
 * approving join requests. After each change the test checks how it shows, often by logging in
 * again as the changed account and reading its workbench icons. Each test restarts the stub
 * backend from its seed, since all of them change the same company's data. Row readers go through
 * list, which picks the list inside the tab currently shown, and texts, which reads only rows that
 * are laid out. View animations run for real during these tests and are switched back afterwards.
 */
package cn.lanvelin.vientiane.modular.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.employee.activity.EmployeeListActivity;
import cn.lanvelin.vientiane.modular.employee.activity.SettingRoleActivity;
import cn.lanvelin.vientiane.modular.employee.fragment.EmployeeListFragment;
import cn.lanvelin.vientiane.modular.employee.fragment.EmployeeWaitAuditedFragment;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.home.adapter.DesktopIconAdapter;
import cn.lanvelin.vientiane.modular.home.entity.IconEntity;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.widget.AutoSwipeRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import stub.server.BackendServer;

/** J14 list and remove employees, J15 assign roles, J16 approve join requests (workbench icon "员工管理"). */
public class EmployeeTest extends AppFlowTest {

    /** View animations run as on a device (drawn frames end them, see settle), so the listeners of their ends are called. */
    @Before
    public void realViewAnimations() throws Exception {
        // This setting is static in ShadowView, which is why the @After method turns it off again.
        ShadowView.setUseRealViewAnimations(true);
        // Each job starts from the seed: the jobs here change the same company.
        server.stop();
        // A fresh server on the configured port replaces the one held in the inherited server
        // field.
        server = BackendServer.start(BackendServer.configuredPort());
    }

    @After
    public void shadowViewAnimations() {
        // Restored after each test so that other test classes keep Robolectric's default animation
        // handling.
        ShadowView.setUseRealViewAnimations(false);
    }

    private static EmployeeListActivity employees(String user, String password) throws Exception {
        // Logs in from a fresh start and opens the "员工管理" icon; the cast fails if that icon opens
        // another screen.
        return (EmployeeListActivity) openIcon(login(start(), user, password), "员工管理");
    }

    /** The list with this id on the screen, in its tab on the page shown. */
    private static RecyclerView list(Activity screen, int listId) {
        if (screen instanceof EmployeeListActivity) {
            EmployeeListActivity tabs = (EmployeeListActivity) screen;
            for (Fragment tab : tabs.getSupportFragmentManager().getFragments()) {
                // currentPosition 0 means the employee tab and any other value the join-request
                // tab; a tab whose view is not yet created is skipped.
                boolean shown = tabs.currentPosition == 0 ? tab instanceof EmployeeListFragment : tab instanceof EmployeeWaitAuditedFragment;
                if (shown && tab.getView() != null) return tab.getView().findViewById(listId);
            }
            // When no matching tab has a view the result is null, which texts treats as no rows.
            return null;
        }
        // Other screens hold the list directly.
        return screen.findViewById(listId);
    }

    /** The texts of the view with this id in each row the list shows. */
    private static List<String> texts(Activity screen, int listId, int textId) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list(screen, listId);
        if (list != null && list.getAdapter() != null) {
            // The list is laid out first so that its children reflect the adapter; only rows drawn
            // are read, not every data item.
            laidOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(textId);
                // Rows that lack the text view are skipped.
                if (text != null) texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static View row(Activity screen, int listId, int position) {
        return itemAt(list(screen, listId), position);
    }

    /** Starts the app again as after a logout (isFirstOpen cleared: the launcher opens the login screen), as another user. */
    private static Activity loginAgain(String user, String password) throws Exception {
        PreferenceCache.putBoolean("isFirstOpen", false);
        return login(start(), user, password);
    }

    private static List<String> icons(Activity main) {
        // Tab 0 is selected first because the icon grid lives on the workbench tab; titles are
        // read only while the grid is on screen, otherwise the list stays empty.
        List<String> titles = new ArrayList<>();
        ((MainTabActivity) main).selectTab(0);
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        if (grid != null && grid.getAdapter() != null && onScreen(laidOut(grid))) {
            for (IconEntity icon : ((DesktopIconAdapter) grid.getAdapter()).getData()) titles.add(icon.getTitle());
        }
        return titles;
    }

    @Test
    public void removingAnEmployeeTakesItOutOfTheListAndTheCompany() throws Exception {
        EmployeeListActivity screen = employees("buyer", "buyer123");
        // The buyer's company starts with two employees.
        assertTrue(waitFor(() -> texts(screen, R.id.employee_lv, R.id.name).size() == 2));
        // Row 1 is the employee whose roles read "全部角色：采购员".
        assertEquals("全部角色：采购员", ((TextView) row(screen, R.id.employee_lv, 1).findViewById(R.id.rule)).getText().toString());

        // A long press on that row asks for confirmation in a dialog tagged "ConfirmDialog". The
        // wait also needs the dialog's view, since the confirm button lives there.
        row(screen, R.id.employee_lv, 1).performLongClick();
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue(waitFor(() -> (dialog[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ConfirmDialog")) != null
                && dialog[0].getView() != null));
        tap(dialog[0].getView().findViewById(R.id.tv_dialog_confirm_h));

        // settle is used because the row leaves with an animation; only "李明" remains.
        assertTrue(settle(screen, () -> texts(screen, R.id.employee_lv, R.id.name).equals(Collections.singletonList("李明"))));
        // The removed manager now logs in to its other company only.
        Activity main = loginAgain("manager", "manager123");
        // Waiting for "询价报价" first shows the workbench has loaded, so the missing "询比价" is a real
        // absence.
        assertTrue(waitFor(() -> icons(main).contains("询价报价")));
        assertFalse(icons(main).contains("询比价"));
    }

    @Test
    public void assigningRolesChangesTheEmployeesWorkbench() throws Exception {
        EmployeeListActivity screen = employees("buyer", "buyer123");
        assertTrue(waitFor(() -> texts(screen, R.id.employee_lv, R.id.name).size() == 2));
        // The setting control on row 1 opens SettingRoleActivity for that employee.
        tap(row(screen, R.id.employee_lv, 1).findViewById(R.id.setting_rule));
        SettingRoleActivity roles = (SettingRoleActivity) next(screen);
        // The company has two roles to choose from.
        assertTrue(waitFor(() -> texts(roles, R.id.settingrole_lv, R.id.role_name).size() == 2));
        // Pulled down, the roles load again with the account's own ticked, the choice to start from.
        AutoSwipeRefreshLayout pull = roles.findViewById(R.id.swipe_refresh_layout);
        pull.autoRefresh();
        // The refresh must end, animations included, before any box is ticked.
        assertTrue(settle(roles, () -> !pull.isRefreshing()));

        // Nothing ticked: the screen asks for a choice and stays.
        tap(row(roles, R.id.settingrole_lv, 1).findViewById(R.id.setting_role_cb));
        // Saving from the title's right control with no role ticked is refused with a toast.
        tap(roles.findViewById(R.id.base_title_right_layout));
        assertEquals("请选择配置权限", ShadowToast.getTextOfLatestToast());
        assertFalse(roles.isFinishing());

        // Ticking row 0 and saving again finishes the screen.
        tap(row(roles, R.id.settingrole_lv, 0).findViewById(R.id.setting_role_cb));
        tap(roles.findViewById(R.id.base_title_right_layout));
        assertTrue(waitFor(roles::isFinishing));

        Activity main = loginAgain("manager", "manager123");
        // The manager's workbench now shows the new role's icons, "员工管理" and "拍卖竞标".
        assertTrue(waitFor(() -> icons(main).contains("员工管理")));
        assertTrue(icons(main).contains("拍卖竞标"));
    }

    @Test
    public void anApprovedApplicantJoinsTheEmployeeList() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        EmployeeListActivity screen = (EmployeeListActivity) openIcon(main, "员工管理");
        // Tab 1 holds the join requests.
        screen.selectTab(1);
        assertTrue(waitFor(() -> texts(screen, R.id.employee_lv, R.id.name).contains("王芳")));
        assertEquals(2, texts(screen, R.id.employee_lv, R.id.name).size());

        // Approving row 1 removes "王芳" from the requests and leaves "赵强".
        tap(row(screen, R.id.employee_lv, 1).findViewById(R.id.oper));
        assertTrue(waitFor(() -> texts(screen, R.id.employee_lv, R.id.name).equals(Collections.singletonList("赵强"))));
        // The last one approved, the page says none is left (over the list).
        tap(row(screen, R.id.employee_lv, 0).findViewById(R.id.oper));
        // The prompt is looked up in the list's parent, the tab's page, since it covers the list
        // there.
        View page = (View) list(screen, R.id.employee_lv).getParent();
        assertTrue(waitFor(() -> page.findViewById(R.id.prompt_layout) != null && page.findViewById(R.id.prompt_layout).isShown()
                && "暂无数据".equals(((TextView) page.findViewById(R.id.exception_prompt_tv)).getText().toString())));

        // The employee list, opened again, has the new employee.
        screen.finish();
        // The icon is opened again only after the first screen was finished.
        EmployeeListActivity again = (EmployeeListActivity) openIcon(main, "员工管理");
        assertTrue(waitFor(() -> texts(again, R.id.employee_lv, R.id.name).contains("王芳")));
    }
}
