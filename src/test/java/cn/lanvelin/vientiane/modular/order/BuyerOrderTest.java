/*
 * Drives the buyer's order list and order detail flows, and holds public static helpers for order
 * screens. listOf finds a tab's list by its fragment's order gate status. shown and scrolled read
 * order numbers from rows on screen, and pick and choose select an entry on a list-picker screen.
 * fillOrder completes an order-confirm screen through the screens its header opens. Screens
 * started for a result follow a fixed order: request captures the pending intent, next takes the
 * started screen, the test works that screen until it finishes, and returnResult delivers its
 * result code and intent to the starter.
 */
package cn.lanvelin.vientiane.modular.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.order.activity.BuyerMyOrderListActivity;
import cn.lanvelin.vientiane.modular.order.helper.BuyerOrderFilterHolder;
import cn.lanvelin.vientiane.util.AndroidUiUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J42: the buyer's purchase orders by status tab, narrowed by the filter and by a search. */
public class BuyerOrderTest extends AppFlowTest {

    /** The list of the tab (order gate status) or of the search screen's fragment. */
    public static RecyclerView listOf(FragmentActivity screen, Integer gate) {
        // Scans the activity's fragments for the first filter holder that has a built view and a
        // matching gate. A null gate takes the first such holder, as on the search screen. No
        // match gives null, which shown and scrolled treat as an empty list.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BuyerOrderFilterHolder && f.getView() != null
                    && (gate == null || gate.equals(((BuyerOrderFilterHolder) f).getFilter().getOrderGateStatus()))) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /** The order numbers the list shows on screen. */
    public static List<String> shown(RecyclerView list) {
        List<String> sns = new ArrayList<>();
        // A list not yet found, or one without an adapter, counts as empty, so waitFor can poll on
        // the size.
        if (list == null || list.getAdapter() == null) return sns;
        laidOut(list);
        // Only attached children are read, so rows scrolled out of view are not counted. Rows
        // without an order number, such as an empty-state row, are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView sn = list.getChildAt(i).findViewById(R.id.order_code);
            if (sn != null) sns.add(sn.getText().toString());
        }
        return sns;
    }

    /** The order numbers of the whole list, read as a user scrolls down it row by row; the list is left at its top. */
    public static List<String> scrolled(RecyclerView list) {
        List<String> sns = new ArrayList<>();
        if (list == null || list.getAdapter() == null) return sns;
        // Walks every adapter position through itemAt and keeps a number only when its view is on
        // screen after scrolling there. This yields the whole list in adapter order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = itemAt(list, i);
            TextView sn = row == null ? null : row.findViewById(R.id.order_code);
            if (sn != null && onScreen(sn)) sns.add(sn.getText().toString());
        }
        // Scrolling back and laying out again leaves the list at its top for the caller's next
        // step.
        list.scrollToPosition(0);
        laidOut(list);
        return sns;
    }

    /** Picks the entry with this label on the list picker that {@code from} opened; hands the choice back. */
    public static void pick(Activity from, String label) throws Exception {
        ShadowActivity.IntentForResult request = request(from);
        Activity picker = next(from);
        ListView options = picker.findViewById(R.id.listView);
        int at = -1;
        // Matches each option's tax name against the label; if labels repeat, the last match wins.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (label.equals(((cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel) options.getAdapter().getItem(i)).getTaxName())) at = i;
        }
        // The label serves as the failure message, naming the option that was absent.
        assertTrue(label, at >= 0);
        // Passing a null view just hands the position and id to the list's item-click listener.
        options.performItemClick(null, at, at);
        returnResult(from, request, picker);
    }

    /** Taps a row of the purchasing-unit screen and picks the entry with this name on the chooser it opens. */
    public static void choose(Activity units, int row, String name) throws Exception {
        tap(units.findViewById(row));
        ShadowActivity.IntentForResult request = request(units);
        Activity chooser = next(units);
        ListView options = chooser.findViewById(R.id.purchase_lv);
        // The chooser loads its options after it opens, so the search waits until at least one is
        // present.
        assertTrue(waitFor(() -> options.getAdapter().getCount() > 0));
        int at = -1;
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (name.equals(((cn.lanvelin.vientiane.modular.inquiries.buyer.entity.SelectItemModel) options.getAdapter().getItem(i)).getTaxName())) at = i;
        }
        options.performItemClick(null, at, at);
        returnResult(units, request, chooser);
    }

    /** A view of the first row of a list (its header where it has one), laid out at phone size. */
    public static <T extends View> T header(RecyclerView list, int id) {
        // texts is called only to lay the list out, after which child 0 is the first row on
        // screen.
        texts(list, id);
        return list.getChildAt(0).findViewById(id);
    }

    /** Taps the view with this id in the list's first row (its header) and returns the screen it opens for a result, with its request. */
    public static Activity openForResult(Activity screen, RecyclerView list, int id, ShadowActivity.IntentForResult[] request) throws Exception {
        tap(header(list, id));
        // The request is read after the tap, once the started screen is pending.
        request[0] = request(screen);
        return next(screen);
    }

    /**
     * Fills an order-confirm screen through its header rows: the first of two addresses; a VAT invoice
     * at 13% paid by bank transfer, its second payment node at 30 days; the purchasing department down
     * to its stock place.
     */
    public static void fillOrder(Activity confirm) throws Exception {
        RecyclerView orders = confirm.findViewById(R.id.recyclerView);
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        Activity addresses = openForResult(confirm, orders, R.id.tv_address, request);
        RecyclerView rows = addresses.findViewById(R.id.recycler_view);
        // Two addresses are expected. Choosing the first one finishes the address screen, and its
        // result goes back to the confirm screen.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 2));
        assertTrue(clickItem(rows, 0));
        returnResult(confirm, request[0], addresses);

        Activity payment = openForResult(confirm, orders, R.id.tv_payment_method, request);
        // The tax rates load once the screen opens; a tap on the rate before they arrive loads them again
        // and each answer opens the rate list.
        assertTrue(waitFor(() -> "13%".contentEquals(((TextView) payment.findViewById(R.id.tax_rate)).getText())));
        // Submitting before an invoice type is chosen must stop with a prompt and leave the
        // payment screen open.
        tap(payment.findViewById(R.id.submit));
        assertEquals("请选择发票类型", ShadowToast.getTextOfLatestToast());
        tap(payment.findViewById(R.id.invoice_type));
        pick(payment, "增值税专用发票");
        tap(payment.findViewById(R.id.tax_rate));
        pick(payment, "13%");
        tap(payment.findViewById(R.id.payment_method));
        pick(payment, "银行转账");
        RecyclerView nodes = payment.findViewById(R.id.payment_method_list);
        // Lays the node list out so that position 1 has a view holder. The list is laid out again
        // after the tap, so the days field is looked up in the row's current layout.
        texts(nodes, R.id.payment_node);
        tap(nodes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.payment_node_view));
        texts(nodes, R.id.payment_node);
        EditText days = nodes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.payment_days);
        days.setText("30");
        // The typed days reach the screen through the field's focus-loss listener, which is fired
        // by hand because no real focus moves in the test.
        days.getOnFocusChangeListener().onFocusChange(days, false);
        tap(payment.findViewById(R.id.submit));
        // The second submit must finish the payment screen; returnResult asserts this before
        // delivering the result.
        returnResult(confirm, request[0], payment);

        Activity part = openForResult(confirm, orders, R.id.tv_company_type, request);
        // Each choose taps its row, waits for that row's chooser and hands the pick back before
        // the next row is tapped.
        choose(part, R.id.department_layout, "工程采购部");
        choose(part, R.id.organization_layout, "华东采购组织");
        choose(part, R.id.factory_layout, "浦东工厂");
        choose(part, R.id.stock_address_layout, "一号库");
        // The title bar's back control is what finishes the unit screen, so its result can be
        // handed back.
        tap(part.findViewById(R.id.base_title_left_layout));
        returnResult(confirm, request[0], part);
    }

    /** The request of the screen that {@code from} started for a result (the last one started). */
    public static ShadowActivity.IntentForResult request(Activity from) throws InterruptedException {
        // Waits until a started intent is pending, then peeks instead of taking it, so the
        // following next call can still reach the same screen.
        assertTrue(waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        return shadowOf(from).peekNextStartedActivityForResult();
    }

    /** Hands the result of a finished screen back to the one that started it. */
    public static void returnResult(Activity from, ShadowActivity.IntentForResult request, Activity finished) {
        assertTrue(finished.isFinishing());
        // Reuses the original request code, so the starter treats the result as the answer to that
        // request.
        shadowOf(from).callOnActivityResult(request.requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void theBuyerNarrowsItsOrdersByTabFilterAndSearch() throws Exception {
        BuyerMyOrderListActivity orders = (BuyerMyOrderListActivity) openIcon(login(start(), "buyer", "buyer123"), "我的订单");

        // Gate 1 selects the first tab's list, where two orders are expected, newest first.
        assertTrue(waitFor(() -> shown(listOf(orders, 1)).size() == 2));
        assertEquals(Arrays.asList("DD20240306001", "DD20240305001"), shown(listOf(orders, 1)));
        // To 待审核 and back to 待接单: the list shows with no "加载中..." left over it.
        ViewGroup tabs = orders.findViewById(R.id.tab_indicator);
        // Switches to tab 3 and back to tab 0. After the list returns, no loading dialog may still
        // be showing.
        tap(tabs.getChildAt(3));
        tap(tabs.getChildAt(0));
        assertTrue(waitFor(() -> shown(listOf(orders, 1)).size() == 2));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));

        tap(orders.findViewById(R.id.right_filter));
        // The filter screen is started for a result, and its request is captured before next takes
        // the screen.
        ShadowActivity.IntentForResult request = request(orders);
        Activity filter = next(orders);
        tap(filter.findViewById(R.id.order_type_filter_layout));
        pick(filter, "询价活动");
        assertEquals("询价活动", ((TextView) filter.findViewById(R.id.order_type_filter_text)).getText().toString());
        tap(filter.findViewById(R.id.done));
        returnResult(orders, request, filter);
        // The chosen order type must narrow the first tab's list to a single order.
        assertTrue(waitFor(() -> shown(listOf(orders, 1)).equals(Arrays.asList("DD20240306001"))));

        tap(orders.findViewById(R.id.right_search));
        FragmentActivity search = (FragmentActivity) next(orders);
        TextView box = search.findViewById(R.id.search_view);
        assertEquals("请输入订单编号", String.valueOf(box.getHint()));
        box.setText("0305");
        // Sending the search action runs the query as the keyboard's search key would, and a
        // partial number is enough to match.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> shown(listOf(search, null)).equals(Arrays.asList("DD20240305001"))));
        box.setText("9999");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No order matches: the list says so.
        assertTrue(waitFor(() -> shown(listOf(search, null)).isEmpty() && listOf(search, null).getChildCount() == 1
                && listOf(search, null).getChildAt(0).findViewById(R.id.exception_prompt_tv).isShown()));
        // The button beside the field clears it and says so; 返回 leaves the search.
        TextView clear = search.findViewById(R.id.btn_right);
        assertEquals("清空", clear.getText().toString());
        tap(clear);
        assertEquals("", box.getText().toString());
        tap(search.findViewById(R.id.btn_left));
        assertTrue(search.isFinishing());
    }

    /** Lays a list out at phone size; the texts of the views with this id, in order. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> found = new ArrayList<>();
        // Uses laidOut so that rows exist at phone size. Only views with the id that are TextViews
        // are read, in on-screen order.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        }
        return found;
    }

    /** The screen a view of a list's header opens when tapped. */
    public static Activity open(Activity screen, RecyclerView list, int id) throws Exception {
        // Lays the list out so the header view exists before it is looked up on the screen and
        // tapped.
        texts(list, id);
        tap(screen.findViewById(id));
        return next(screen);
    }

    @Test
    public void theBuyerFollowsAnOrderThroughItsDetailScreens() throws Exception {
        BuyerMyOrderListActivity orders = (BuyerMyOrderListActivity) openIcon(login(start(), "buyer", "buyer123"), "我的订单");
        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.pager)).setCurrentItem(1);
        assertTrue(waitFor(() -> shown(listOf(orders, 2)).size() == 2));
        assertEquals("DD20240220001", shown(listOf(orders, 2)).get(0));
        // Tapping the first row opens that order's detail, which next then takes.
        assertTrue(clickItem(listOf(orders, 2), 0));

        Activity detail = next(orders);
        RecyclerView lines = detail.findViewById(R.id.recycler_view);
        // The adapter appears once the detail answer arrives, and the status text shows the rows
        // have been bound.
        assertTrue(waitFor(() -> lines.getAdapter() != null && texts(lines, R.id.status_name).contains("进行中")));
        assertTrue(texts(lines, R.id.order_num).contains("订单编号：DD20240220001"));
        assertEquals("订单详情", ((TextView) detail.findViewById(R.id.base_title_mainTitle)).getText().toString());
        // The order's steps show under its status.
        assertTrue(onScreen(laidOut(detail.findViewById(R.id.status_step))));
        // The goods totals follow the goods rows, a scroll down the screen.
        lines.scrollToPosition(lines.getAdapter().getItemCount() - 1);
        // Laying out again after the scroll brings the last rows into view.
        laidOut(lines);
        assertTrue(onScreen(detail.findViewById(R.id.goods_count_amount)));
        lines.scrollToPosition(0);

        Activity schedule = open(detail, lines, R.id.order_schedule);
        // The schedule is read without waiting, so its three entries are expected as soon as the
        // screen opens.
        assertEquals(3, ((RecyclerView) schedule.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        Activity delivery = open(detail, lines, R.id.delivery_information);
        RecyclerView bills = delivery.findViewById(R.id.recycler_view);
        // The delivery rows and their counts come in separate answers, so each one is awaited on
        // its own.
        assertTrue(waitFor(() -> texts(bills, R.id.delivery_num).size() == 2));
        assertEquals("发货单号：FH20240222001", texts(bills, R.id.delivery_num).get(0));
        // The counts come in an answer of their own.
        assertTrue(waitFor(() -> texts(bills, R.id.delivery_info).equals(Arrays.asList("发货单 2 / 未收货 1"))));

        Activity invoices = open(detail, lines, R.id.bill_info);
        // The uninvoiced amount is awaited first; the total is then read once that has been shown.
        assertTrue(waitFor(() -> "¥24200.00".equals(((TextView) invoices.findViewById(R.id.not_invoice_amount)).getText().toString())));
        assertEquals("¥36200.00", ((TextView) invoices.findViewById(R.id.total_amount)).getText().toString());

        Activity payments = open(detail, lines, R.id.payment_info);
        RecyclerView nodes = payments.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> texts(nodes, R.id.pay_node_explain).size() == 2));
        // The first payment node's explanation and payable amount are read from the same laid-out
        // list after both nodes are present.
        assertEquals("预付款（已付款）", texts(nodes, R.id.pay_node_explain).get(0));
        assertEquals("应付金额：10860.00", texts(nodes, R.id.amount_payable).get(0));
    }
}
