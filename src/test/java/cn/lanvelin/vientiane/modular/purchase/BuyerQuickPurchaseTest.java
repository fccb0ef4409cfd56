/*
 * Drives the buyer's quick-purchase flow through the shared app-flow harness, from the request
 * list through publishing, viewing and ordering, and ends by checking the supplier's view of the
 * result. Small helpers read screen state: find walks the view tree for visible text, titles and
 * sellers read adapter data, and deliver and confirmDialog finish screens started for a result or
 * confirmation dialogs. requests opens the list and waits for the seeded requests before a test
 * goes on. The ordering test checks the running totals against count times unit price, then
 * follows the new order into the buyer's and the supplier's order lists.
 */
package cn.lanvelin.vientiane.modular.purchase;

import static cn.lanvelin.vientiane.modular.inquiries.EnquiryOrderTest.confirmedGoods;
import static cn.lanvelin.vientiane.modular.inquiries.EnquiryOrderTest.firstOrderDetail;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.fillOrder;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.listOf;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.scrolled;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.shown;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.purchase.buyer.activity.BuyerProjectDetailsActivity;
import cn.lanvelin.vientiane.modular.purchase.buyer.activity.BuyerProjectInputActivity;
import cn.lanvelin.vientiane.modular.purchase.buyer.activity.BuyerProjectListActivity;
import cn.lanvelin.vientiane.modular.purchase.buyer.activity.BuyerQuoteDetailActivity;
import cn.lanvelin.vientiane.modular.purchase.buyer.activity.PurchaseConfirmOrderActivity;
import cn.lanvelin.vientiane.modular.purchase.buyer.fragment.BuyerOrderHistoryFragment;
import cn.lanvelin.vientiane.modular.purchase.buyer.fragment.BuyerProjectDetailsFragment;
import cn.lanvelin.vientiane.modular.purchase.buyer.fragment.BuyerQuoteSellerFragment;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.InquiriesOrderSucceedActivity;
import cn.lanvelin.vientiane.modular.order.activity.BuyerMyOrderListActivity;
import cn.lanvelin.vientiane.modular.order.activity.SupplierMyOrderListActivity;
import cn.lanvelin.vientiane.util.PreferenceCache;

import cn.lanvelin.vientiane.modular.inquiries.buyer.adapter.InquiriesOrderConfirmAdapter;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.InquiriesConfirmOrderEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerProjectDetailsListAdapter;
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerProjectListAdapter;
import cn.lanvelin.vientiane.modular.purchase.buyer.adapter.BuyerQuoteSellerAdapter;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuotedSupplierEntity;
import cn.lanvelin.vientiane.modular.purchase.buyer.entity.QuickPurchaseListResponseEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J35 the buyer lists its quick-purchase requests, J36 publishes one, J37 views one (materials, quoting suppliers), J38 orders from a quote (address, payment and department chosen) and again from the order. */
public class BuyerQuickPurchaseTest extends AppFlowTest {

    /** The text view showing this text on the screen (list rows included), or null. */
    private static TextView find(View view, String text) {
        // Only shown views count: isShown is false when the view or any parent is hidden, and
        // contentEquals compares the text itself, whatever CharSequence type holds it.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            // Children are searched depth first in layout order, and the first match wins, so with
            // duplicate texts the earliest one in the tree is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null both when nothing matches and when the match is hidden; callers such as shows treat
        // null as "not on screen".
        return null;
    }

    /** The titles of the requests the list holds (the screen shows the first ones). */
    private static List<String> titles(Activity list) {
        List<String> titles = new ArrayList<>();
        RecyclerView view = list.findViewById(R.id.recycler_view);
        // Until the adapter is set and the list is laid out on screen this gives an empty list, so
        // waitFor keeps polling rather than failing.
        if (view.getAdapter() != null && onScreen(laidOut(view))) {
            // Titles come from the adapter's data, not from the views, so rows scrolled below the
            // screen are included.
            for (QuickPurchaseListResponseEntity.PageData row : ((BuyerProjectListAdapter) view.getAdapter()).getData()) {
                titles.add(row.getActivityTitle());
            }
        }
        return titles;
    }

    /** The headings and suppliers of a request's quoting-suppliers tab, in order. */
    private static List<String> sellers(Activity detail) {
        List<String> names = new ArrayList<>();
        for (Fragment tab : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (tab instanceof BuyerQuoteSellerFragment) {
                // Every row's supplier name is taken, heading rows included: the status heading
                // reads as a name, which yields lists such as 报价中 followed by a supplier.
                for (QuotedSupplierEntity row : ((BuyerQuoteSellerAdapter) ((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getAdapter()).getData()) {
                    names.add(row.getSupplierEntName());
                }
            }
        }
        return names;
    }

    private static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text) != null;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Hands what {@code picker} finished with back to the screen that started it for a result. */
    private static void deliver(Activity from, Activity picker) {
        // Requiring the picker to be finishing ensures its result code and data have been set
        // before they are handed on.
        assertTrue(picker.isFinishing());
        // The picker's own intent is passed as the request, so the receiving screen sees the
        // intent it started the picker with.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void confirmDialog(Activity screen) throws Exception {
        // The dialog fragment is added asynchronously, so it is looked up by its tag only after it
        // exists.
        assertTrue(waitFor(() -> ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null));
        View dialog = ((DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("ConfirmDialog")).getView();
        tap(dialog.findViewById(R.id.tv_dialog_confirm_h));
    }

    private static Activity requests() throws Exception {
        return requests(login(start(), "buyer", "buyer123"));
    }

    private static Activity requests(Activity main) throws Exception {
        Activity list = openIcon(main, "快速求购");
        assertTrue(list instanceof BuyerProjectListActivity);
        // containsAll rather than equals because a request published by another test may also be
        // on the list.
        assertTrue(waitFor(() -> titles(list).containsAll(Arrays.asList("仓库货架采购", "办公楼装修钢材采购", "水泥采购"))));
        assertTrue(shows(list, "仓库货架采购"));
        // The "加载中..." shown before the list's request is gone with its answer.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return list;
    }

    @Test
    public void theBuyerListsItsRequestsNarrowsThemAndIsAskedForTheAgreementBeforePublishing() throws Exception {
        Activity list = requests();
        tap(list.findViewById(R.id.base_title_right_layout));
        Activity filter = next(list);
        ((EditText) filter.findViewById(R.id.filter_goods_name)).setText("角钢");
        RecyclerView statuses = filter.findViewById(R.id.filter_project_status_recycler);
        // Status row 1 is 报价中; with the keyword 角钢 this pair of conditions leaves a single
        // request.
        tap(itemAt(statuses, 1).findViewById(R.id.radio)); // 报价中
        tap(filter.findViewById(R.id.btn_confirm));
        deliver(list, filter);
        assertTrue(waitFor(() -> titles(list).equals(Arrays.asList("办公楼装修钢材采购"))));
        // 重置 clears the keyword and the status: the list holds every request again.
        tap(list.findViewById(R.id.base_title_right_layout));
        Activity again = next(list);
        tap(again.findViewById(R.id.btn_reset));
        tap(again.findViewById(R.id.btn_confirm));
        deliver(list, again);
        // After reset the list holds every request again; contains is enough, as the total may
        // include requests other tests added.
        assertTrue(waitFor(() -> titles(list).contains("水泥采购")));

        tap(list.findViewById(R.id.publish));
        confirmDialog(list);
        // Confirming the agreement dialog is what lets the publish button go on to the input
        // screen.
        assertTrue(next(list) instanceof BuyerProjectInputActivity);
    }

    @Test
    public void theBuyerViewsARequestClosesAMaterialAndSeesTheQuotingSuppliers() throws Exception {
        Activity list = requests();
        // The index in titles is the adapter position, so the row clicked is the one with that
        // title.
        assertTrue(clickItem(list.findViewById(R.id.recycler_view), titles(list).indexOf("办公楼装修钢材采购")));
        Activity detail = next(list);
        assertTrue(detail instanceof BuyerProjectDetailsActivity);
        assertTrue(waitFor(() -> shows(detail, "办公楼装修钢材采购")));
        RecyclerView materials = null;
        for (Fragment tab : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            // The loop keeps the recycler of the last materials fragment found; if there is none,
            // materials stays null and the next line fails.
            if (tab instanceof BuyerProjectDetailsFragment) materials = tab.getView().findViewById(R.id.recycler_view);
        }
        BuyerProjectDetailsListAdapter rows = (BuyerProjectDetailsListAdapter) materials.getAdapter();
        // The adapter holds two materials, yet the rows tapped below are at positions 0 and 2:
        // position 0 is the header with join_seller, so data index 1 (角钢) is adapter position 2.
        assertTrue(waitFor(() -> rows.getData().size() == 2));
        assertEquals("角钢", rows.getData().get(1).getMaterialName());
        assertEquals("供应商家数：3家", text(detail, R.id.min_quote_count));

        tap(itemAt(materials, 2).findViewById(R.id.close_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tv_dialog_confirm_h));
        // The close request answers asynchronously, so the wait is for its success toast before
        // the row's status is read.
        assertTrue(waitFor(() -> "关闭成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("已关闭", ((TextView) itemAt(materials, 2).findViewById(R.id.status_msg)).getText().toString());
        // Offered to the white-listed suppliers only: the header opens that list.
        tap(itemAt(materials, 0).findViewById(R.id.join_seller));
        RecyclerView whiteList = next(detail).findViewById(R.id.recycler_view);
        // The header opens the white list, which names two suppliers.
        assertTrue(waitFor(() -> texts(whiteList, R.id.supplier_ent_name).size() == 2));

        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue(waitFor(() -> shows(detail, "苏州钢铁贸易有限公司")));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.view_pager)).getCurrentItem());
        // The quoting tab lists the 报价中 heading first and then the one quoting supplier.
        assertEquals(Arrays.asList("报价中", "苏州钢铁贸易有限公司"), sellers(detail));
    }
    @Test
    public void theBuyerPublishesARequestAfterTheChecksOfItsForm() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        Activity list = requests(main);
        tap(list.findViewById(R.id.publish));
        // The agreement is asked for until this company has accepted it once (the other test may have).
        waitFor(() -> ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("ConfirmDialog") != null
                || shadowOf(list).peekNextStartedActivity() != null);
        // peekNextStartedActivity does not take the started screen, so next(list) below still
        // returns it whichever way the wait ended.
        if (shadowOf(list).peekNextStartedActivity() == null) confirmDialog(list);
        Activity input = next(list);

        ((EditText) input.findViewById(R.id.project_name)).setText("食堂装修瓷砖采购");
        tap(input.findViewById(R.id.channel_name));
        Activity channels = next(input);
        ListView rows = channels.findViewById(R.id.listView);
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1));
        // performItemClick on position 0 picks the first channel of the list the same way a row
        // tap would.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        deliver(input, channels);
        assertEquals("华东建材集采平台", text(input, R.id.channel_name));
        ((TextView) input.findViewById(R.id.quote_end_time)).setText("2027-02-01");
        ((EditText) input.findViewById(R.id.delivery_cycle)).setText("10");
        ((EditText) input.findViewById(R.id.quote_seller_num)).setText("2");
        ((EditText) input.findViewById(R.id.tv_contact)).setText("李明");
        ((EditText) input.findViewById(R.id.tv_contact_tel)).setText("12345");
        tap(input.findViewById(R.id.do_next));
        // A five-digit number fails the phone check, so the form stays on this screen with a
        // toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.tv_contact_tel)).setText("13800000001");
        tap(input.findViewById(R.id.do_next));

        Activity goods = next(input);
        // A custom material of a category: 添加属性 adds an attribute row, whose name opens the attribute picker.
        tap(goods.findViewById(R.id.add_custom_goods));
        Activity categories = next(goods);
        assertTrue(waitFor(() -> shows(categories, "钢材")));
        assertTrue(clickItem(categories.findViewById(R.id.recycler_view), 0));
        Activity custom = next(categories);
        RecyclerView attrs = custom.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> attrs.getAdapter().getItemCount() == 4));
        // Tapping the first child of attribute row 3 adds an attribute row, whose name field opens
        // the attribute picker.
        tap(((ViewGroup) itemAt(attrs, 3)).getChildAt(0));
        tap(itemAt(attrs, 3).findViewById(R.id.attr_name));
        Activity picker = next(custom);
        assertTrue(waitFor(() -> shows(picker, "材质")));
        for (String name : Arrays.asList("颜色", "品牌", "材质")) {
            // The name is the assertion message, so a failure says which attribute was missing
            // from the screen.
            assertTrue(name, onScreen(find(picker.getWindow().getDecorView(), name)));
        }
        // The custom-material screens are left open; the test goes on from the goods screen, which
        // is still under them.
        tap(goods.findViewById(R.id.add_goods));
        Activity search = next(goods);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> shows(search, "螺纹钢")));
        assertTrue(clickItem(found, 0));
        // The search screen's pick is handed to the goods screen, which then lists it with an
        // editable count.
        deliver(goods, search);
        RecyclerView picked = goods.findViewById(R.id.recycler_view);
        ((EditText) itemAt(picked, 0).findViewById(R.id.goods_count)).setText("30");
        tap(goods.findViewById(R.id.do_next));

        Activity scope = next(goods);
        tap(scope.findViewById(R.id.scope_invite));
        tap(scope.findViewById(R.id.invite_count));
        Activity invite = next(scope);
        RecyclerView suppliers = invite.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> texts(suppliers, R.id.supplier_ent_name).contains("江南钢材供应有限公司")));
        // The child at the index of the name in texts is tapped, which relies on the recycler's
        // children being in the same order as those texts.
        tap(suppliers.getChildAt(texts(suppliers, R.id.supplier_ent_name).indexOf("江南钢材供应有限公司")).findViewById(R.id.check_item));
        tap(invite.findViewById(R.id.done_btn));
        deliver(scope, invite);
        // The label is built from the same string resource with a count of 1, for the single
        // invited supplier.
        assertEquals(scope.getString(R.string.purchase_supplier_count, 1), text(scope, R.id.invite_count));
        tap(scope.findViewById(R.id.release));
        // Release finishes the scope screen once the publish is answered; the toast is read only
        // after that.
        assertTrue(waitFor(scope::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Activity again = requests(main);
        // The list opened again shows the new request first.
        assertEquals("食堂装修瓷砖采购", titles(again).get(0));
    }

    @Test
    public void theBuyerOrdersFromAQuoteAfterChoosingItsMaterials() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        Activity list = requests(main);
        assertTrue(clickItem(list.findViewById(R.id.recycler_view), titles(list).indexOf("仓库货架采购")));
        Activity detail = next(list);
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue(waitFor(() -> shows(detail, "江南钢材供应有限公司")));
        tap(find(detail.getWindow().getDecorView(), "江南钢材供应有限公司"));

        Activity quote = next(detail);
        assertTrue(quote instanceof BuyerQuoteDetailActivity);
        assertTrue(waitFor(() -> shows(quote, "重型货架")));
        tap(quote.findViewById(R.id.btn_confirm));
        // Confirming with no material ticked gives a toast and opens nothing.
        assertEquals("请选择下单商品", ShadowToast.getTextOfLatestToast());
        RecyclerView materials = quote.findViewById(R.id.recycler_view);
        tap(itemAt(materials, 0).findViewById(R.id.check_material));
        // Ticking row 0 totals 18000.00 for its preset count; setting the count to 10 makes
        // 15000.00, so the unit price is 1500 and the preset count 12 (1500 × 12 = 18000).
        assertEquals("18000.00", text(quote, R.id.tv_total));
        ((EditText) itemAt(materials, 0).findViewById(R.id.goods_count)).setText("10");
        assertEquals("15000.00", text(quote, R.id.tv_total));
        tap(itemAt(materials, 1).findViewById(R.id.check_material));
        // Ticking row 1 adds 12000.00, giving 15000 + 12000 = 27000.00.
        assertEquals("27000.00", text(quote, R.id.tv_total));
        tap(quote.findViewById(R.id.btn_confirm));

        Activity confirm = next(quote);
        assertTrue(confirm instanceof PurchaseConfirmOrderActivity);
        RecyclerView orders = confirm.findViewById(R.id.recyclerView);
        // Both materials come from one supplier, so the confirm screen holds a single order for
        // both.
        assertTrue(waitFor(() -> orders.getAdapter() != null && ((InquiriesOrderConfirmAdapter) orders.getAdapter()).getData().size() == 1));
        InquiriesConfirmOrderEntity order = ((InquiriesOrderConfirmAdapter) orders.getAdapter()).getData().get(0);
        assertEquals("江南钢材供应有限公司", order.getSellerCustName());
        assertEquals("27000.00", order.getTotalPrice());
        assertEquals(Arrays.asList("品牌：天宇"), texts(orders, R.id.tv_goods_brand));
        tap(confirm.findViewById(R.id.commit_order));
        // Committing before an address is chosen gives a toast, and the order is not placed.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        fillOrder(confirm);
        assertEquals(Arrays.asList("重型货架", "轻型货架"), confirmedGoods(confirm));

        tap(confirm.findViewById(R.id.commit_order));
        assertTrue(next(confirm) instanceof InquiriesOrderSucceedActivity);
        BuyerMyOrderListActivity mine = (BuyerMyOrderListActivity) openIcon(main, "我的订单");
        assertTrue(waitFor(() -> scrolled(listOf(mine, 1)).size() == 3));
        // The new order's number is generated, so it is read from the list's first row and used in
        // the checks that follow.
        String sn = shown(listOf(mine, 1)).get(0);
        assertEquals(Arrays.asList(sn, "DD20240306001", "DD20240305001"), scrolled(listOf(mine, 1)));
        assertEquals("27000.00", texts(listOf(mine, 1), R.id.order_amount).get(0));
        assertEquals(Arrays.asList("重型货架", "轻型货架", "品牌：天宇", "品牌：华力", "配送方式：线下取货"), firstOrderDetail(mine));
        // Opened anew, the request lists the dealt quote under 已成交.
        assertTrue(clickItem(list.findViewById(R.id.recycler_view), titles(list).indexOf("仓库货架采购")));
        Activity dealt = next(list);
        ((ViewPager) dealt.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Once an order is placed from the quote, its heading turns from 报价中 to 已成交.
        assertTrue(waitFor(() -> sellers(dealt).equals(Arrays.asList("已成交", "江南钢材供应有限公司"))));
        // The request's orders tab shows it; ordering again leads to the confirm screen anew.
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(2);
        RecyclerView history = ((FragmentActivity) detail).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BuyerOrderHistoryFragment).findFirst().get().getView().findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> texts(history, R.id.order_num).size() == 1));
        tap(history.getChildAt(0).findViewById(R.id.buy_again));
        Activity again = next(detail);
        RecyclerView lines = again.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> lines.getAdapter().getItemCount() == 2));
        tap(itemAt(lines, 0).findViewById(R.id.check_item));
        // Only row 0 is ticked, at its count of 12: 12 × 1500 = 18000.00.
        assertEquals("18000.00", text(again, R.id.tv_total));
        // + and - step the row's count, and the total with it.
        tap(itemAt(lines, 0).findViewById(R.id.count_plus));
        assertEquals(Arrays.asList("13", "20"), texts(lines, R.id.goods_count));
        // Plus raises the count to 13 and the total to 13 × 1500 = 19500.00; the minus tap below
        // brings it back to 12.
        assertEquals("19500.00", text(again, R.id.tv_total));
        tap(itemAt(lines, 0).findViewById(R.id.goods_minus));
        // A count typed into the second row (focused as the tap on it does) stays in its row as it is ticked.
        EditText typed = itemAt(lines, 1).findViewById(R.id.goods_count);
        typed.requestFocus();
        typed.setText("25");
        tap(itemAt(lines, 1).findViewById(R.id.check_item));
        assertEquals(Arrays.asList("12", "25"), texts(lines, R.id.goods_count));
        // Each row's total is its count times its unit price: 12 × 1500 = 18000 and 25 × 600 =
        // 15000.
        assertEquals(Arrays.asList("￥18000.00", "￥15000.00"), texts(lines, R.id.tv_price_total));
        // The footer adds the ticked rows: 18000 + 15000 = 33000.00.
        assertEquals("33000.00", text(again, R.id.tv_total));
        tap(again.findViewById(R.id.btn_confirm));
        RecyclerView reorder = next(again).findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> reorder.getAdapter() != null && ((InquiriesOrderConfirmAdapter) reorder.getAdapter()).getData().size() == 1));
        assertEquals("33000.00", ((InquiriesOrderConfirmAdapter) reorder.getAdapter()).getData().get(0).getTotalPrice());
        // The supplier sees it among its sales orders (the app started again after a logout).
        PreferenceCache.putBoolean("isFirstOpen", false);
        SupplierMyOrderListActivity sales = (SupplierMyOrderListActivity) openIcon(login(start(), "supplier", "supplier123"), "我的订单");
        // contains rather than equals, since the supplier's first tab also holds its earlier
        // orders.
        assertTrue(waitFor(() -> shown(listOf(sales, 1)).contains(sn)));
    }
}
