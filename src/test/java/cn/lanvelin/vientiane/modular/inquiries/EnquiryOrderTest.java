package cn.lanvelin.vientiane.modular.inquiries;

import static cn.lanvelin.vientiane.modular.inquiries.BuyerEnquiryTest.details;
import static cn.lanvelin.vientiane.modular.inquiries.BuyerEnquiryTest.rows;
import static cn.lanvelin.vientiane.modular.inquiries.BuyerEnquiryTest.showTab;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.choose;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.listOf;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.pick;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.request;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.returnResult;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.shown;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.InquiriesOrderSucceedActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J31: the buyer orders from a supplier's quote; the order shows in its purchase orders. (Own class: the order deals the quote and completes the enquiry.) */
public class EnquiryOrderTest extends AppFlowTest {

    /** A view of the first row of a list (its header where it has one), laid out at phone size. */
    private static <T extends View> T header(RecyclerView list, int id) {
        texts(list, id);
        return list.getChildAt(0).findViewById(id);
    }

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
        RecyclerView orders = confirm.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> "¥204200.00".equals(((TextView) confirm.findViewById(R.id.tv_total_order)).getText().toString())));

        assertTrue(tap(confirm.findViewById(R.id.commit_order)));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        tap(header(orders, R.id.tv_address));
        ShadowActivity.IntentForResult request = request(confirm);
        Activity addresses = next(confirm);
        assertTrue(waitFor(() -> rows(addresses, R.id.recycler_view).size() == 2));
        assertTrue(clickItem(addresses.findViewById(R.id.recycler_view), 0));
        returnResult(confirm, request, addresses);

        tap(header(orders, R.id.tv_payment_method));
        request = request(confirm);
        Activity payment = next(confirm);
        // The tax rates load once the screen opens; a tap on the rate before they arrive loads them again
        // and each answer opens the rate list.
        assertTrue(waitFor(() -> "13%".contentEquals(((TextView) payment.findViewById(R.id.tax_rate)).getText())));
        tap(payment.findViewById(R.id.invoice_type));
        pick(payment, "增值税专用发票");
        tap(payment.findViewById(R.id.tax_rate));
        pick(payment, "13%");
        tap(payment.findViewById(R.id.payment_method));
        pick(payment, "银行转账");
        RecyclerView nodes = payment.findViewById(R.id.payment_method_list);
        texts(nodes, R.id.payment_node);
        tap(nodes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.payment_node_view));
        texts(nodes, R.id.payment_node);
        EditText days = nodes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.payment_days);
        days.setText("30");
        days.getOnFocusChangeListener().onFocusChange(days, false);
        tap(payment.findViewById(R.id.submit));
        returnResult(confirm, request, payment);

        tap(header(orders, R.id.tv_company_type));
        request = request(confirm);
        Activity part = next(confirm);
        choose(part, R.id.department_layout, "工程采购部");
        choose(part, R.id.organization_layout, "华东采购组织");
        choose(part, R.id.factory_layout, "浦东工厂");
        choose(part, R.id.stock_address_layout, "一号库");
        tap(part.findViewById(R.id.base_title_left_layout));
        returnResult(confirm, request, part);

        assertTrue(tap(confirm.findViewById(R.id.commit_order)));
        Activity succeeded = next(confirm);
        assertTrue(succeeded instanceof InquiriesOrderSucceedActivity);

        FragmentActivity list = (FragmentActivity) openIcon(main, "我的订单");
        String today = "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertTrue(waitFor(() -> shown(listOf(list, 1)).size() == 3 && shown(listOf(list, 1)).get(0).startsWith(today)));
    }
}
