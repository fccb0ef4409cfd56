/*
 * Follows one agreement order end to end as the buyer. A supplier row and a count are chosen on
 * the product detail; then the confirm screen's expected date, address, purchasing unit and
 * payment are filled in, each from its own screen opened with openForResult and answered back
 * through returnResult, before the order is submitted. After each refused tap the message is read
 * from the latest dialog or toast. Finally the new order's number must head both the buyer's list
 * and, after a fresh login as the supplier, the supplier's list.
 */
package cn.lanvelin.vientiane.modular.agreement;

import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.choose;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.listOf;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.openForResult;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.pick;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.returnResult;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.scrolled;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.shown;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.InquiriesOrderSucceedActivity;
import cn.lanvelin.vientiane.util.PreferenceCache;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J18: the buyer chooses a supplier and a count of a product, picks the address, purchasing unit
 * and payment on the order to confirm (not submitted without an address) and submits it; the order
 * then shows in the buyer's and the supplier's order lists.
 */
public class AgreementOrderTest extends AppFlowTest {

    /**
     * Gives null when no dialog has been shown or it has no standard message view, so a failed
     * assertion shows the missing text instead of throwing.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theBuyerOrdersAProductFromOneOfItsSuppliers() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        Activity shop = openIcon(main, "协议商城");
        RecyclerView products = shop.findViewById(R.id.recycler_agreement_shop);
        assertTrue(waitFor(() -> texts(products, R.id.goods_name).size() == 4));
        assertTrue(clickItem(products, 0));
        Activity detail = next(shop);
        RecyclerView sellers = detail.findViewById(R.id.rv_protocol_detail);
        // Two seller rows, waited for so that the detail has finished loading before the taps.
        assertTrue(waitFor(() -> texts(sellers, R.id.tv_price).size() == 2));

        tap(detail.findViewById(R.id.tv_submit_material));
        // Submitting before any supplier is ticked is refused with a message dialog.
        assertEquals("请选择供应商", dialogText());

        // The result is dropped; the call only brings the list up to date before its holder at
        // position 2 is used, and it is repeated after the tap for the same reason.
        texts(sellers, R.id.tv_price);
        tap(sellers.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cb_supplier_id));
        texts(sellers, R.id.tv_price);
        EditText count = sellers.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.edit_buy_count);
        count.requestFocus();
        // A count typed and then erased is no count.
        count.setText("3");
        count.setText("");
        tap(detail.findViewById(R.id.tv_submit_material));
        assertEquals("请输入数量", dialogText());
        count.setText("3");
        tap(detail.findViewById(R.id.tv_submit_material));
        Activity confirm = next(detail);
        // The latest dialog's text serves as the failure message, so a refused submit shows why.
        assertTrue(dialogText(), confirm != null);
        RecyclerView orders = confirm.findViewById(R.id.recyclerView);
        // 3 at 4280.00 gives 12840.00: the ticked row is the seller with the higher price.
        assertTrue(waitFor(() -> texts(orders, R.id.tv_money).equals(Arrays.asList("12840.00"))));
        assertEquals(Arrays.asList("江南钢材供应有限公司"), texts(orders, R.id.tv_supplier_name));

        // The expected arrival: a day picked on the date picker.
        tap(itemAt(orders, 1).findViewById(R.id.tv_expect_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2027, 0, 15);
        tap(picker.findViewById(R.id.tv_date_picker_confirm));
        // The picker sets only a day, so the time of day shows as 00:00.
        assertEquals(Arrays.asList("2027-01-15 00:00"), texts(orders, R.id.tv_expect_time));

        tap(confirm.findViewById(R.id.commit_order));
        // Unlike the refusals before it, this one comes as a toast.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // A one-element array so that openForResult can hand back the request it captured; it is
        // reused for every sub-screen.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        Activity addresses = openForResult(confirm, orders, R.id.tv_address, request);
        RecyclerView addressList = addresses.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> texts(addressList, R.id.tv_user_name).equals(Arrays.asList("李明", "陈静"))));
        // The second address in the list is picked; its address line is what the order then shows.
        tap(addressList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_layout));
        returnResult(confirm, request[0], addresses);
        assertEquals("江苏省苏州市工业园区星湖街 1 号", texts(orders, R.id.tv_address).get(0));

        Activity units = openForResult(confirm, orders, R.id.tv_company_type, request);
        choose(units, R.id.department_layout, "工程采购部");
        tap(units.findViewById(R.id.base_title_left_layout));
        // Leaving with only a department chosen is refused, because an organization is needed too.
        assertEquals("请选择采购组织", dialogText());
        choose(units, R.id.organization_layout, "华东采购组织");
        choose(units, R.id.factory_layout, "浦东工厂");
        choose(units, R.id.stock_address_layout, "一号库");
        tap(units.findViewById(R.id.base_title_left_layout));
        returnResult(confirm, request[0], units);
        // The four chosen unit names are joined without separators into one field.
        assertEquals("工程采购部华东采购组织浦东工厂一号库", texts(orders, R.id.tv_company_type).get(0));

        Activity payment = openForResult(confirm, orders, R.id.tv_payment_method, request);
        // The tax rate arrives from the server, so waiting on it waits for the payment screen to
        // load.
        assertTrue(waitFor(() -> "13%".equals(text(payment, R.id.tax_rate))));
        tap(payment.findViewById(R.id.invoice_type));
        pick(payment, "增值税专用发票");
        tap(payment.findViewById(R.id.payment_method));
        pick(payment, "银行转账");
        RecyclerView nodes = payment.findViewById(R.id.payment_method_list);
        assertEquals("预付款", texts(nodes, R.id.payment_node).get(1));
        // Selects the second payment node, then reads the list again before its days field is
        // looked up.
        tap(nodes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.payment_node_view));
        texts(nodes, R.id.payment_node);
        EditText days = nodes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.payment_days);
        days.requestFocus();
        days.setText("30");
        // Focus is cleared after typing, as a user leaving the field does, before the form is
        // submitted.
        days.clearFocus();
        tap(payment.findViewById(R.id.submit));
        returnResult(confirm, request[0], payment);
        assertEquals("增值税专用发票", texts(orders, R.id.tv_payment_method).get(0));

        tap(confirm.findViewById(R.id.commit_order));
        Activity done = next(confirm);
        assertTrue(dialogText(), done instanceof InquiriesOrderSucceedActivity);

        // The new order heads the buyer's and the supplier's lists of orders waiting to be taken.
        String today = "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        tap(done.findViewById(R.id.back_to_main));
        FragmentActivity bought = (FragmentActivity) openIcon(main, "我的订单");
        // Three orders on tab 1 means the new one has joined the list.
        assertTrue(waitFor(() -> scrolled(listOf(bought, 1)).size() == 3));
        List<String> sns = scrolled(listOf(bought, 1));
        assertTrue(sns.toString(), sns.get(0).startsWith(today));

        // Set before the second start so that this start sees the app as opened before.
        PreferenceCache.putBoolean("isFirstOpen", false);
        FragmentActivity sold = (FragmentActivity) openIcon(login(start(), "supplier", "supplier123"), "我的订单");
        assertTrue(waitFor(() -> scrolled(listOf(sold, 1)).size() == 3));
        // The supplier's first shown order must carry the same number as the buyer's new order.
        assertEquals(sns.get(0), shown(listOf(sold, 1)).get(0));
    }
}
