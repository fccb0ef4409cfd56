/*
 * Follows a supplier's quote into a purchase order as the buyer: enquiry details, quote, a count
 * screen, an order-confirm screen, a success screen, then the buyer's order list and the new
 * order's detail. It borrows details, rows and showTab from BuyerEnquiryTest, and fillOrder,
 * header, listOf, scrolled, shown and texts from BuyerOrderTest. confirmedGoods and
 * firstOrderDetail are public so other tests can read the same screens. The test relies on the
 * quote having two goods lines and on the order tab holding three orders once the new one is
 * placed.
 */
package cn.lanvelin.vientiane.modular.inquiries;

import static cn.lanvelin.vientiane.modular.inquiries.BuyerEnquiryTest.details;
import static cn.lanvelin.vientiane.modular.inquiries.BuyerEnquiryTest.rows;
import static cn.lanvelin.vientiane.modular.inquiries.BuyerEnquiryTest.showTab;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.fillOrder;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.header;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.listOf;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.scrolled;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.shown;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.InquiriesOrderSucceedActivity;
import cn.lanvelin.vientiane.modular.order.activity.BuyerMyOrderListActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J31: the buyer orders from a supplier's quote; the order shows in its purchase orders. (Own class: the order deals the quote and completes the enquiry.) */
public class EnquiryOrderTest extends AppFlowTest {

    /** The names of the first order's goods lines that an order-confirm screen shows on screen, scrolled to that order. */
    public static List<String> confirmedGoods(Activity confirm) {
        // Item 1 of the confirm list holds the first order; its layout_goods group has one child
        // per goods line.
        ViewGroup lines = itemAt(confirm.findViewById(R.id.recyclerView), 1).findViewById(R.id.layout_goods);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < lines.getChildCount(); i++) {
            TextView name = lines.getChildAt(i).findViewById(R.id.tv_goods_name);
            // Only names on screen count, so a line scrolled out of view is left out.
            if (onScreen(name)) names.add(name.getText().toString());
        }
        return names;
    }

    /** Opens the first order of the list's 待接单 tab: the goods names and brands its detail shows, then its delivery type. */
    public static List<String> firstOrderDetail(FragmentActivity list) throws Exception {
        // listOf(list, 1) is the list of the second tab; its first row is opened.
        assertTrue(clickItem(listOf(list, 1), 0));
        Activity detail = next(list);
        RecyclerView goods = detail.findViewById(R.id.recycler_view);
        // Waits for both the adapter and at least one goods name, since the detail fills in after
        // the screen opens.
        assertTrue(waitFor(() -> goods.getAdapter() != null && !texts(goods, R.id.goods_name).isEmpty()));
        // Copied so that adding brands and the delivery type leaves the list texts returned
        // untouched.
        List<String> shown = new ArrayList<>(texts(goods, R.id.goods_name));
        shown.addAll(texts(goods, R.id.goods_brand));
        // The delivery type sits in the last adapter item, after the goods rows; it is added only
        // when on screen, so a hidden one shortens the result.
        TextView delivery = itemAt(goods, goods.getAdapter().getItemCount() - 1).findViewById(R.id.delivery_type);
        if (onScreen(delivery)) shown.add(delivery.getText().toString());
        return shown;
    }

    @Test
    public void theBuyerOrdersFromAQuote() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        Activity details = details(openIcon(main, "询比价"), "厂房钢结构钢材询价");
        showTab(details, 1);
        assertTrue(waitFor(() -> rows(details, R.id.joined_recycler_view).size() == 4));
        assertTrue(clickItem(details.findViewById(R.id.joined_recycler_view), 2));
        Activity quote = next(details);
        // The confirm button appears only once the quote has loaded, so both are awaited before
        // tapping it.
        assertTrue(waitFor(() -> rows(quote, R.id.buyer_quote_recycler_view).size() == 2
                && quote.findViewById(R.id.buyer_confirm_order).getVisibility() == View.VISIBLE));

        assertTrue(tap(quote.findViewById(R.id.buyer_confirm_order)));
        Activity count = next(quote);
        assertTrue(waitFor(() -> rows(count, R.id.goods_recycler_view).size() == 2));
        assertEquals(Arrays.asList("71003", "71004"), texts(count.findViewById(R.id.goods_recycler_view), R.id.goods_code));
        EditText firstCount = header(count.findViewById(R.id.goods_recycler_view), R.id.goods_count);
        // The first goods line, 螺纹钢 at ¥3850.0 a ton on this quote, is set to 20.
        firstCount.setText("20");
        assertTrue(tap(count.findViewById(R.id.confirm_order)));
        Activity confirm = next(count);
        // The total agrees with 20 × 3850 = 77000 plus 127200 for the H型钢 line, that being the
        // quote's 319700 less 192500 for 50 tons of 螺纹钢: 77000 + 127200 = 204200.
        assertTrue(waitFor(() -> "¥204200.00".equals(((TextView) confirm.findViewById(R.id.tv_total_order)).getText().toString())));
        // The goods carry no brand, so the label shows alone.
        assertEquals("品牌：", ((TextView) laidOut(confirm.findViewById(R.id.tv_goods_brand))).getText().toString());
        // Both goods of the order, one under the other.
        TextView second = ((ViewGroup) confirm.findViewById(R.id.layout_goods)).getChildAt(1).findViewById(R.id.tv_goods_name);
        assertEquals("H型钢", second.getText().toString());
        // The second goods line must be laid out under the first and visible, not clipped.
        assertTrue(onScreen(laidOut(second)));

        assertTrue(tap(confirm.findViewById(R.id.commit_order)));
        // Committing before fillOrder is refused with a toast asking for a receiving address, and
        // no screen opens.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        fillOrder(confirm);
        // After filling, the first order shows both lines in quote order.
        assertEquals(Arrays.asList("螺纹钢", "H型钢"), confirmedGoods(confirm));

        assertTrue(tap(confirm.findViewById(R.id.commit_order)));
        Activity succeeded = next(confirm);
        assertTrue(succeeded instanceof InquiriesOrderSucceedActivity);

        // 查看订单 opens the purchase orders, the new one first; its detail shows its goods and delivery.
        assertTrue(tap(succeeded.findViewById(R.id.order_details)));
        FragmentActivity list = (FragmentActivity) next(succeeded);
        assertTrue(list instanceof BuyerMyOrderListActivity);
        // Built from the current date in the default time zone, as the prefix the new order's
        // number is expected to start with.
        String today = "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        // The tab must hold three orders, with the first one shown carrying today's prefix, which
        // marks it as the new one.
        assertTrue(waitFor(() -> scrolled(listOf(list, 1)).size() == 3 && shown(listOf(list, 1)).get(0).startsWith(today)));
        // The detail yields names, then brands, then the delivery type, the order in which
        // firstOrderDetail builds the list.
        assertEquals(Arrays.asList("螺纹钢", "H型钢", "品牌：", "品牌：", "配送方式：线下取货"), firstOrderDetail(list));
    }
}
