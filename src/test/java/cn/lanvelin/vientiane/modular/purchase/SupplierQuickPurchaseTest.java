/*
 * Drives the supplier side of quick purchase through real screens with the AppFlowTest helpers.
 * Each test logs in as the supplier and opens the project list, then checks the list, the detail
 * screen, the quote form or the give-up flow. titles, text and shows read state from adapter data
 * and the view tree, so waitFor can poll them until asynchronous loads settle. search goes through
 * the filter screen and hands its result back to the list with BuyerOrderTest.request and
 * returnResult, as the platform would when that screen finishes. Rows are found by the titles held
 * in the adapter's data, not by reading the row views.
 */
package cn.lanvelin.vientiane.modular.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.order.BuyerOrderTest;
import cn.lanvelin.vientiane.modular.purchase.supplier.activity.PurchaseProjectDetailActivity;
import cn.lanvelin.vientiane.modular.purchase.supplier.activity.PurchaseProjectListActivity;
import cn.lanvelin.vientiane.modular.purchase.supplier.activity.PurchaseQuoteActivity;
import cn.lanvelin.vientiane.modular.purchase.supplier.activity.PurchaseQuoteSuccessActivity;
import cn.lanvelin.vientiane.modular.purchase.supplier.activity.PurchaseSeeQuoteActivity;
import cn.lanvelin.vientiane.modular.purchase.supplier.entity.PurchaseProjectEntity;
import cn.lanvelin.vientiane.modular.purchase.supplier.fragment.PurchaseMyProjectFragment;
import cn.lanvelin.vientiane.modular.purchase.supplier.fragment.PurchaseProjectInfoFragment;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J39 a supplier browses quick-purchase requests, J40 quotes on one, J41 gives a quote up. */
public class SupplierQuickPurchaseTest extends AppFlowTest {

    /**
     * Reads titles from the adapter's data rather than from row views, so rows outside the
     * viewport still count. It returns an empty list when the recycler is null, has another
     * adapter, or is not on screen after layout, so a tab that is not yet created or not shown
     * reads as empty and a poll stays false instead of throwing. Every row is cast to
     * PurchaseProjectEntity.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        if (list != null && list.getAdapter() instanceof BaseRecyclerViewAdapter && onScreen(laidOut(list))) {
            for (Object row : ((BaseRecyclerViewAdapter<?, ?>) list.getAdapter()).getData()) {
                titles.add(((PurchaseProjectEntity) row).getActivityTitle());
            }
        }
        return titles;
    }

    /**
     * Gives null when the id is absent or is not a TextView, so polls such as
     * title.equals(text(...)) stay false while the screen is still loading.
     */
    private static String text(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** Whether a text view on the screen (list rows included) shows this text. */
    private static boolean shows(View view, String text) {
        // getText returns a CharSequence, so contentEquals compares characters whatever its type.
        // isShown also requires every ancestor to be visible, so a hidden empty-state view does
        // not match.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        // Depth-first over all children, which reaches rows inside recyclers as well.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The supplier's project list, its all-projects tab loaded. */
    private static Activity projects() throws Exception {
        // The workbench icon is found by its title after logging in with the supplier account.
        Activity list = openIcon(login(start(), "supplier", "supplier123"), "快速采购");
        assertTrue(list instanceof PurchaseProjectListActivity);
        // Waits until the all-projects tab holds at least three requests, so later lookups by
        // title run against loaded data.
        assertTrue(waitFor(() -> titles(list.findViewById(R.id.recycler_supplier_purchase_project_all)).size() >= 3));
        return list;
    }

    /** Searches the list's shown tab for requests whose title has this text; resets it without. */
    private static void search(Activity list, String title) throws Exception {
        // The title bar's right button opens the filter screen for a result.
        tap(list.findViewById(R.id.base_title_right_layout));
        // The intent-for-result is taken from the list so returnResult can later deliver the
        // filter screen's answer to it.
        ShadowActivity.IntentForResult request = BuyerOrderTest.request(list);
        Activity search = next(list);
        // With no title, reset is tapped instead, which clears the filter rather than searching
        // for empty text.
        if (title == null) {
            tap(search.findViewById(R.id.filter_reset));
        } else {
            ((EditText) search.findViewById(R.id.filter_project_name)).setText(title);
            tap(search.findViewById(R.id.filter_search));
        }
        BuyerOrderTest.returnResult(list, request, search);
    }

    /** Opens the request with this title from the list: its detail screen with the project shown. */
    private static Activity open(Activity list, String title) throws Exception {
        RecyclerView projects = list.findViewById(R.id.recycler_supplier_purchase_project_all);
        // The position comes from the adapter's data, so the tab must currently hold this title. A
        // title it does not hold gives index -1.
        assertTrue(clickItem(projects, titles(projects).indexOf(title)));
        Activity detail = next(list);
        assertTrue(detail instanceof PurchaseProjectDetailActivity);
        // The detail screen fills in asynchronously, so the check waits until the project name
        // shown equals the requested title.
        assertTrue(waitFor(() -> title.equals(text(detail, R.id.tv_project_name))));
        return detail;
    }

    @Test
    public void aSupplierBrowsesTheRequestsItMayQuoteOnAndOpensOne() throws Exception {
        Activity list = projects();
        RecyclerView all = list.findViewById(R.id.recycler_supplier_purchase_project_all);
        // The seeded data puts this request first on the all-projects tab.
        assertEquals("仓库货架采购", titles(all).get(0));
        assertTrue(titles(all).contains("办公楼装修钢材采购"));
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        // A one-element array lets the polling lambda store the list it finds, since locals used
        // in a lambda must be effectively final.
        RecyclerView[] mine = {null};
        assertTrue(waitFor(() -> {
            // The pager creates the second tab's fragment lazily, so its view is looked up on
            // every poll until it exists.
            for (Fragment tab : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
                if (tab instanceof PurchaseMyProjectFragment && tab.getView() != null) {
                    // The my-projects tab uses the same recycler id as the all-projects tab.
                    mine[0] = tab.getView().findViewById(R.id.recycler_supplier_purchase_project_all);
                }
            }
            return titles(mine[0]).contains("水泥采购");
        }));
        // A search that finds nothing says so, every time, and shows no rows; one that finds shows what it found.
        search(list, "电缆");
        // laidOut forces a layout pass so the empty-state view's shown state is current before the
        // tree is searched.
        assertTrue(waitFor(() -> shows(laidOut(mine[0]), "没有找到相关项目")));
        // A search with no match empties the adapter's data, not just the screen.
        assertTrue(titles(mine[0]).isEmpty());
        search(list, "水泥");
        assertTrue(waitFor(() -> !shows(laidOut(mine[0]), "没有找到相关项目")));
        assertEquals(Arrays.asList("水泥采购"), titles(mine[0]));
        // The same empty search is repeated after a successful one, to check that the empty state
        // comes back, not only that it appears the first time.
        search(list, "电缆");
        assertTrue(waitFor(() -> shows(laidOut(mine[0]), "没有找到相关项目")));
        // Resetting the filter must take the empty-state message away again.
        search(list, null);
        assertTrue(waitFor(() -> !shows(laidOut(mine[0]), "没有找到相关项目")));

        // Back on the all-projects tab, whose list the request is opened from.
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(0);
        Activity invited = open(list, "仓库货架采购");
        // The count of invited suppliers, "2家", is shown as text with its unit.
        assertEquals("2家", text(invited, R.id.tv_supplier_count));
        // Tapping the count opens the list of invited suppliers. The check waits for one of them
        // to appear anywhere in that screen's window.
        tap(invited.findViewById(R.id.tv_supplier_count));
        Activity suppliers = next(invited);
        assertTrue(waitFor(() -> shows(suppliers.getWindow().getDecorView(), "新启贸易有限公司")));

        Activity detail = open(list, "办公楼装修钢材采购");
        assertEquals("华东建材采购有限公司", text(detail, R.id.tv_buyer_name));
        // No quote from this supplier exists yet, so the button offers a new one.
        assertEquals("我要报价", text(detail, R.id.btn_offer));
        ((PurchaseProjectDetailActivity) detail).selectTab(1);
        // Tab 1 lists the quotes received. The check waits for a quoting supplier's row, then for
        // the valid-quote label beside it.
        assertTrue(waitFor(() -> shows(detail.getWindow().getDecorView(), "苏州钢铁贸易有限公司")));
        assertTrue(shows(detail.getWindow().getDecorView(), "有效报价"));

        // The same on the all-projects tab.
        search(list, "电缆");
        // The no-result state is checked on the all-projects tab as well, through the same search
        // path.
        assertTrue(waitFor(() -> shows(laidOut(all), "没有找到相关项目")));
        search(list, "货架");
        // Polls for the filtered data itself. Equality rather than contains proves that the search
        // narrowed the list to the one match.
        assertTrue(waitFor(() -> titles(all).equals(Arrays.asList("仓库货架采购"))));
        assertFalse(shows(laidOut(all), "没有找到相关项目"));
        search(list, "电缆");
        assertTrue(waitFor(() -> shows(laidOut(all), "没有找到相关项目")));
        // As on the other tab, the empty result leaves no rows in the adapter's data.
        assertTrue(titles(all).isEmpty());
    }

    @Test
    public void aSupplierQuotesOnARequestAfterTheChecksOfTheQuoteForm() throws Exception {
        Activity detail = open(projects(), "办公楼装修钢材采购");
        tap(detail.findViewById(R.id.btn_offer));
        // Offering with no material selected is refused with a toast, and nothing is opened.
        assertEquals("请选择报价物料", ShadowToast.getTextOfLatestToast());

        // Rows 1 and 2 are selected and row 0 is left out.
        assertTrue(clickItem(detail.findViewById(R.id.recycler_materiel), 1));
        assertTrue(clickItem(detail.findViewById(R.id.recycler_materiel), 2));
        tap(detail.findViewById(R.id.btn_offer));
        // The agreement dialog is shown through the info tab's child fragment manager, so that tab
        // is found among the detail screen's fragments first.
        PurchaseProjectInfoFragment info = null;
        for (Fragment tab : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (tab instanceof PurchaseProjectInfoFragment) info = (PurchaseProjectInfoFragment) tab;
        }
        FragmentActivity host = (FragmentActivity) detail;
        // An effectively final copy is made for use inside the polling lambda.
        PurchaseProjectInfoFragment infoTab = info;
        // The agreement dialog is looked up by its tag until it has been added.
        assertTrue(waitFor(() -> infoTab.getChildFragmentManager().findFragmentByTag("userAgreement") != null));
        View agreement = ((DialogFragment) infoTab.getChildFragmentManager().findFragmentByTag("userAgreement")).getView();
        ((CheckBox) agreement.findViewById(R.id.checkbox)).setChecked(true);
        // The agree button is tapped only after the checkbox is checked, which is the order the
        // dialog is driven in here.
        tap(agreement.findViewById(R.id.agree_btn));

        // The quote screen is started from the hosting activity that carries the fragment.
        Activity quote = next(host);
        assertTrue(quote instanceof PurchaseQuoteActivity);
        RecyclerView materials = quote.findViewById(R.id.recycler);
        // Lays the recycler out so itemAt can reach the view holders of its rows.
        laidOut(materials);
        tap(quote.findViewById(R.id.btn_submit));
        // Submitting without a validity period is refused before any other field is checked here.
        assertEquals("请选择报价有效期", ShadowToast.getTextOfLatestToast());

        // 角钢 is completed on the material screen; its row then shows all its attributes.
        tap(itemAt(materials, 2).findViewById(R.id.btn_edit_material));
        // The material screen is started for a result, and its answer is fed back to the quote
        // screen below.
        ShadowActivity.IntentForResult edit = BuyerOrderTest.request(quote);
        Activity material = next(quote);
        ((EditText) itemAt(material.findViewById(R.id.recycler), 2).findViewById(R.id.edit_attr_value)).setText("L50x5");
        // The title bar's right button confirms the attribute values typed on the material screen.
        tap(material.findViewById(R.id.base_title_right_layout));
        BuyerOrderTest.returnResult(quote, edit, material);
        // The row's description joins each attribute as name:value, separated by semicolons,
        // including the value just entered.
        assertEquals("材质:Q235;规格:L50x5", ((TextView) itemAt(materials, 2).findViewById(R.id.tv_material_desc)).getText().toString());

        ((TextView) quote.findViewById(R.id.tv_effective_date)).setText("2027-01-31");
        ((EditText) quote.findViewById(R.id.edit_supply_cycle)).setText("10");
        ((EditText) itemAt(materials, 1).findViewById(R.id.edit_price)).setText("4100");
        ((EditText) itemAt(materials, 2).findViewById(R.id.edit_price)).setText("4000");
        // The total is recomputed from the row prices as they are typed.
        assertEquals("102000.00", text(quote, R.id.tv_quote_count));
        // The second material is taken off the quote in manage mode, its amount off the total.
        tap(quote.findViewById(R.id.btn_complete));
        // In manage mode each row shows a check box, and row 2 is marked for deletion.
        tap(itemAt(materials, 2).findViewById(R.id.check_box));
        tap(quote.findViewById(R.id.btn_delete));
        // Tapping the same button again leaves manage mode.
        tap(quote.findViewById(R.id.btn_complete));
        // Three rows before the delete leave two.
        assertEquals(2, materials.getAdapter().getItemCount());
        // 102000.00 − 82000.00 shows that the removed row accounted for 20000.00 of the total.
        assertEquals("82000.00", text(quote, R.id.tv_quote_count));
        tap(quote.findViewById(R.id.btn_submit));

        Activity success = next(quote);
        assertTrue(success instanceof PurchaseQuoteSuccessActivity);
        // Submitting finishes the quote screen as the success screen opens, so Back does not
        // return to the form.
        assertTrue(quote.isFinishing());
        tap(success.findViewById(R.id.btn_see_quote));
        Activity seen = next(success);
        assertTrue(seen instanceof PurchaseSeeQuoteActivity);
        // The quote view loads on its own and must show the same total that was submitted.
        assertTrue(waitFor(() -> "82000.00".equals(text(seen, R.id.tv_price_count))));
    }

    @Test
    public void aSupplierGivesUpItsQuote() throws Exception {
        Activity list = projects();
        Activity detail = open(list, "仓库货架采购");
        // The seeded data already holds this supplier's quote on this request, so the button
        // offers to change it.
        assertEquals("修改报价", text(detail, R.id.btn_offer));
        // Giving up is offered from the title bar's right side only when a quote exists.
        assertEquals("放弃报价", text(detail, R.id.base_title_right_tv));

        tap(detail.findViewById(R.id.base_title_right_layout));
        // The confirmation is a dialog fragment tagged "ConfirmDialog", polled until it has been
        // added.
        assertTrue(waitFor(() -> ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null));
        View dialog = ((DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("ConfirmDialog")).getView();
        tap(dialog.findViewById(R.id.tv_dialog_confirm_h));
        // Confirming closes the detail screen once the give-up has been answered.
        assertTrue(waitFor(detail::isFinishing));

        // The list activity is still reachable, so the same request is opened again to see the new
        // state.
        Activity again = open(list, "仓库货架采购");
        assertEquals("我要报价", text(again, R.id.btn_offer));
        // With the quote gone, the button offers a new quote and the see-quote button is gone.
        assertEquals(View.GONE, again.findViewById(R.id.btn_see_quote).getVisibility());
    }

}
