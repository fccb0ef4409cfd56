/*
 * Checks that the workbench tab shows the icons each identity may use. icons reads titles from the
 * icon grid's adapter, and only while the grid is laid out on screen, so a hidden workbench reads
 * as no icons. The tests log in as different seeded users, wait for a known icon to appear, and
 * then check which other icons are present or absent. The last test switches identity from the
 * drawer and waits for the grid to change.
 */
package cn.lanvelin.vientiane.modular.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.home.adapter.DesktopIconAdapter;
import cn.lanvelin.vientiane.modular.home.entity.IconEntity;
import cn.lanvelin.vientiane.modular.home.fragment.DeskTopFragment;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.BuyerEnquiryListActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/** J07: the workbench shows (on screen) the icons this identity may use; J08: switching identity reloads it. */
public class WorkbenchTest extends AppFlowTest {

    private static List<String> icons(Activity main) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Reads the adapter's data rather than the drawn rows, so icons scrolled out of view still
        // count.
        if (list != null && list.getAdapter() != null && onScreen(laidOut(list))) {
            for (IconEntity icon : ((DesktopIconAdapter) list.getAdapter()).getData()) {
                titles.add(icon.getTitle());
            }
        }
        return titles;
    }

    private static Activity workbench(String user, String password) throws Exception {
        MainTabActivity main = (MainTabActivity) login(start(), user, password);
        // Tab 0 is the workbench.
        main.selectTab(0);
        return main;
    }

    @Test
    public void theBuyerSeesTheIconsOfItsOperationCodes() throws Exception {
        // Reached through 我的, as a user may: the workbench shows its icons once, not once per load.
        MainTabActivity main = (MainTabActivity) login(start(), "buyer", "buyer123");
        // Tab 3 is selected first, then the test goes back to 0.
        main.selectTab(3);
        main.selectTab(0);

        assertTrue(waitFor(() -> icons(main).contains("询比价")));
        // The pause and idle let any second load arrive before duplicates are counted; a set the
        // same size as the list means each icon appears once.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new HashSet<>(icons(main)).size(), icons(main).size());
        assertTrue(icons(main).contains("我的订单"));
        assertFalse(icons(main).contains("询价报价"));
        // Opening the icon must lead to the buyer's enquiry list.
        assertTrue(openIcon(main, "询比价") instanceof BuyerEnquiryListActivity);
    }

    @Test
    public void aCompanyThatIsNotAuthenticatedIsAskedToAuthenticate() throws Exception {
        MainTabActivity main = (MainTabActivity) login(start(), "newcomer", "newcomer123");

        // The authentication prompt is a dialog in DeskTopFragment's child fragment manager,
        // tagged "authenticationDialog".
        assertTrue(waitFor(() -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (tab instanceof DeskTopFragment && tab.getChildFragmentManager().findFragmentByTag("authenticationDialog") != null) {
                    return true;
                }
            }
            return false;
        }));
        // Such a company gets no icons.
        assertTrue(icons(main).isEmpty());
    }

    @Test
    public void switchingIdentityInTheDrawerReloadsTheWorkbench() throws Exception {
        Activity main = workbench("manager", "manager123");
        assertTrue(waitFor(() -> icons(main).contains("询比价")));

        tap(main.findViewById(R.id.btn_drawer));
        // Item 2 of the drawer menu is another identity of the same user.
        assertTrue(clickItem(main.findViewById(R.id.recycler_drawer_menu), 2));

        // The other identity's "询价报价" takes the place of "询比价".
        assertTrue(waitFor(() -> icons(main).contains("询价报价")));
        assertFalse(icons(main).contains("询比价"));
    }
}
