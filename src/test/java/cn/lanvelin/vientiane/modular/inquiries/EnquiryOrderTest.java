package cn.lanvelin.vientiane.modular.inquiries;

import static cn.lanvelin.vientiane.modular.inquiries.BuyerEnquiryTest.details;
import static cn.lanvelin.vientiane.modular.inquiries.BuyerEnquiryTest.rows;
import static cn.lanvelin.vientiane.modular.inquiries.BuyerEnquiryTest.showTab;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.fillOrder;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.header;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.listOf;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.scrolled;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.InquiriesOrderSucceedActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J31: the buyer orders from a supplier's quote; the order shows in its purchase orders. (Own class: the order deals the quote and completes the enquiry.) */
public class EnquiryOrderTest extends AppFlowTest {

    @Test
    public void theBuyerOrdersFromAQuote() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        Activity details = details(openIcon(main, "询比价"), "厂房钢结构钢材询价");
        showTab(details, 1);
        assertTrue(waitFor(() -> rows(details, R.id.joined_recycler_view).size() == 4));
        assertTrue(clickItem(details.findViewById(R.id.joined_recycler_view), 2));
        Activity quote = next(details);
        assertTrue(waitFor(() -> rows(quote, R.id.buyer_quote_recycler_view).size() == 2
                && quote.findViewById(R.id.buyer_confirm_order).getVisibility() == View.VISIBLE));

        assertTrue(tap(quote.findViewById(R.id.buyer_confirm_order)));
        Activity count = next(quote);
        assertTrue(waitFor(() -> rows(count, R.id.goods_recycler_view).size() == 2));
        EditText firstCount = header(count.findViewById(R.id.goods_recycler_view), R.id.goods_count);
        firstCount.setText("20");
        assertTrue(tap(count.findViewById(R.id.confirm_order)));
        Activity confirm = next(count);
        assertTrue(waitFor(() -> "¥204200.00".equals(((TextView) confirm.findViewById(R.id.tv_total_order)).getText().toString())));
        assertEquals("品牌：", ((TextView) laidOut(confirm.findViewById(R.id.tv_goods_brand))).getText().toString());
        // Both goods of the order, one under the other.
        TextView second = ((ViewGroup) confirm.findViewById(R.id.layout_goods)).getChildAt(1).findViewById(R.id.tv_goods_name);
        assertEquals("H型钢", second.getText().toString());
        assertTrue(onScreen(laidOut(second)));

        assertTrue(tap(confirm.findViewById(R.id.commit_order)));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        fillOrder(confirm);

        assertTrue(tap(confirm.findViewById(R.id.commit_order)));
        Activity succeeded = next(confirm);
        assertTrue(succeeded instanceof InquiriesOrderSucceedActivity);

        FragmentActivity list = (FragmentActivity) openIcon(main, "我的订单");
        String today = "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertTrue(waitFor(() -> scrolled(listOf(list, 1)).size() == 3 && shown(listOf(list, 1)).get(0).startsWith(today)));
    }
}
