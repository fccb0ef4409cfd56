/*
 * Drives the supplier's sales-order list end to end through the shared app-flow harness: each test
 * logs in as the supplier, opens the 我的订单 icon and waits for one tab's list to settle before
 * checking order numbers. filterBy runs the filter as a screen started for a result, picks an
 * entry, confirms it and hands the answer back, and the list then reloads with the narrower query.
 * The detail test goes from a list row into the order detail and from there into each sub-screen
 * that detail opens. The last test logs the buyer in and out first, so a filter choice from one
 * login must not carry into the next.
 */
package cn.lanvelin.vientiane.modular.order;

import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.listOf;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.open;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.pick;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.request;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.returnResult;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.scrolled;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.shown;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.order.activity.SupplierMyOrderListActivity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** J44: the supplier's sales orders by tab, channel and operator filter and search (none found: the empty view); J45: a sales order's detail screens. */
public class SupplierOrderTest extends AppFlowTest {

    /** Picks the entry with this label on the filter row of the sales-order filter; hands the filter back to the list. */
    private static void filterBy(SupplierMyOrderListActivity orders, int row, String label) throws Exception {
        tap(orders.findViewById(R.id.right_filter));
        // The started-for-result request is taken right after the tap because returnResult needs
        // it to route the filter's answer back to the list.
        ShadowActivity.IntentForResult request = request(orders);
        Activity filter = next(orders);
        tap(filter.findViewById(row));
        pick(filter, label);
        // ok finishes the filter screen with the picked entry as its result; until returnResult
        // hands that result over, the list keeps its old query.
        tap(filter.findViewById(R.id.ok));
        returnResult(orders, request, filter);
    }

    private static SupplierMyOrderListActivity salesOrders() throws Exception {
        return (SupplierMyOrderListActivity) openIcon(login(start(), "supplier", "supplier123"), "我的订单");
    }

    @Test
    public void theSupplierNarrowsItsSalesOrdersByChannelAndSearch() throws Exception {
        SupplierMyOrderListActivity orders = salesOrders();
        // The first tab starts with both orders, the newer number first; the waits below compare
        // against this full, ordered list.
        assertTrue(waitFor(() -> shown(listOf(orders, 1)).equals(Arrays.asList("DD20240306001", "DD20240305001"))));

        filterBy(orders, R.id.channel_filter_layout, "江南钢材直供渠道");
        // With the channel filter applied, only the order of that channel stays; the order and
        // count are checked exactly.
        assertTrue(waitFor(() -> shown(listOf(orders, 1)).equals(Arrays.asList("DD20240306001"))));

        tap(orders.findViewById(R.id.right_search));
        FragmentActivity search = (FragmentActivity) next(orders);
        TextView box = search.findViewById(R.id.search_view);
        // Setting the text alone does not search: onEditorAction with IME_ACTION_SEARCH starts the
        // query as the keyboard's search key would.
        box.setText("DD1999");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match is recognised by the adapter's empty view being set, not by a row
        // count, since a list not yet loaded also shows no rows.
        assertTrue(waitFor(() -> listOf(search, null) != null && ((BaseRecyclerViewAdapter) listOf(search, null).getAdapter()).getEmptyView() != null));
        assertTrue(shown(listOf(search, null)).isEmpty());
        // A fragment from inside an order number ("0305") is enough to find that order, so the
        // search matches within the number and not only at its start.
        box.setText("0305");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> shown(listOf(search, null)).equals(Arrays.asList("DD20240305001"))));
        // The button beside the field clears it; 返回 leaves the search.
        tap(search.findViewById(R.id.btn_right));
        assertEquals("", box.getText().toString());
        tap(search.findViewById(R.id.btn_left));
        assertTrue(search.isFinishing());
    }

    @Test
    public void theSupplierFollowsASalesOrderThroughItsDetailScreens() throws Exception {
        SupplierMyOrderListActivity orders = salesOrders();
        ((ViewPager) orders.findViewById(R.id.vp_content)).setCurrentItem(1);
        assertTrue(waitFor(() -> shown(listOf(orders, 2)).equals(Arrays.asList("DD20240220001", "DD20240210001"))));
        assertTrue(clickItem(listOf(orders, 2), 0));

        Activity detail = next(orders);
        RecyclerView lines = detail.findViewById(R.id.recycler_view);
        // The detail loads after the screen opens, so the wait covers both the adapter being set
        // and the order number showing with its label.
        assertTrue(waitFor(() -> lines.getAdapter() != null && texts(lines, R.id.order_num).contains("订单编号：DD20240220001")));
        // The goods totals follow the goods rows, a scroll down the screen.
        lines.scrollToPosition(lines.getAdapter().getItemCount() - 1);
        // laidOut lets the RecyclerView place its children after the scroll; without it onScreen
        // would test the layout from before the scroll.
        laidOut(lines);
        assertTrue(onScreen(detail.findViewById(R.id.goods_count_amount)));
        // Back at the top, the rows that open the sub-screens below are in the same list that open
        // searches.
        lines.scrollToPosition(0);

        Activity schedule = open(detail, lines, R.id.order_schedule);
        // The schedule count is read without a wait, so its three nodes must be there as soon as
        // the screen opens.
        assertEquals(3, ((RecyclerView) schedule.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        Activity delivery = open(detail, lines, R.id.delivery_information);
        RecyclerView bills = delivery.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> texts(bills, R.id.delivery_num).size() == 2));

        Activity invoices = open(detail, lines, R.id.bill_info);
        assertEquals("发票信息", ((TextView) invoices.findViewById(R.id.base_title_mainTitle)).getText().toString());
        // The invoiced amount is shown with the currency sign and two decimals.
        assertTrue(waitFor(() -> "¥12000.00".equals(((TextView) invoices.findViewById(R.id.invoiced_amount)).getText().toString())));

        Activity payments = open(detail, lines, R.id.payment_info);
        RecyclerView nodes = payments.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> texts(nodes, R.id.pay_node_explain).size() == 2));
        // Of the two payment nodes, the second is the unpaid one, and its label names its state in
        // brackets.
        assertEquals("到货款（未付款）", texts(nodes, R.id.pay_node_explain).get(1));

        // The second order has shipped nothing yet.
        assertTrue(clickItem(listOf(orders, 2), 1));
        Activity unshipped = next(orders);
        RecyclerView rows = unshipped.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> rows.getAdapter() != null && texts(rows, R.id.order_num).contains("订单编号：DD20240210001")));
        RecyclerView summary = open(unshipped, rows, R.id.delivery_information).findViewById(R.id.recycler_view);
        // The delivery summary of an order with nothing shipped counts 0 shipped against 1
        // unshipped material.
        assertTrue(waitFor(() -> texts(summary, R.id.goods_info).equals(Arrays.asList("已发货物料 0 / 未发货物料 1"))));
    }

    @Test
    public void theSupplierNarrowsItsSalesOrdersToAnOperatorOfThemAfterTheBuyerLoggedOut() throws Exception {
        // The buyer's filter lists the buyer's operators first; the supplier's lists those of its own
        // orders, among them 赵强 of a company that buys only from the supplier.
        MainTabActivity main = (MainTabActivity) login(start(), "buyer", "buyer123");
        Activity bought = openIcon(main, "我的订单");
        tap(bought.findViewById(R.id.right_filter));
        Activity buyerFilter = next(bought);
        tap(buyerFilter.findViewById(R.id.operator_filter_layout));
        // The buyer's operator pick is left unconfirmed before the logout, so the supplier's
        // filter is tested against that leftover choice.
        pick(buyerFilter, "陈静");

        // logout hands back the screen that login starts from, so the supplier's session begins in
        // the same app run.
        SupplierMyOrderListActivity orders = (SupplierMyOrderListActivity) openIcon(login(logout(main), "supplier", "supplier123"), "我的订单");
        ((ViewPager) orders.findViewById(R.id.vp_content)).setCurrentItem(2);
        // Waiting until the third tab holds all three orders makes sure the operator filter below
        // narrows a fully loaded list.
        assertTrue(waitFor(() -> scrolled(listOf(orders, 3)).size() == 3));
        filterBy(orders, R.id.operator_filter_layout, "赵强");
        // The operator filter leaves exactly one order of that tab.
        assertTrue(waitFor(() -> shown(listOf(orders, 3)).equals(Arrays.asList("DD20231120001"))));
    }
}
