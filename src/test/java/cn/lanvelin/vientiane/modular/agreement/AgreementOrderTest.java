package cn.lanvelin.vientiane.modular.agreement;

import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.agreement.entity.AgreementConfirmOrderEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J18 (first part): the buyer chooses a supplier and a count of a product; the order to confirm comes back and is not submitted without an address. */
public class AgreementOrderTest extends AppFlowTest {

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void theBuyerOrdersAProductFromOneOfItsSuppliers() throws Exception {
        Activity shop = AgreementMallTest.mall();
        RecyclerView products = shop.findViewById(R.id.recycler_agreement_shop);
        assertTrue(waitFor(() -> texts(products, R.id.goods_name).size() == 4));
        assertTrue(clickItem(products, 0));
        Activity detail = next(shop);
        RecyclerView sellers = detail.findViewById(R.id.rv_protocol_detail);
        assertTrue(waitFor(() -> texts(sellers, R.id.tv_price).size() == 2));

        tap(detail.findViewById(R.id.tv_submit_material));
        assertEquals("请选择供应商", dialogText());

        texts(sellers, R.id.tv_price);
        sellers.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cb_supplier_id).performClick();
        texts(sellers, R.id.tv_price);
        EditText count = sellers.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.edit_buy_count);
        count.requestFocus();
        count.setText("3");
        tap(detail.findViewById(R.id.tv_submit_material));
        Activity confirm = next(detail);
        assertTrue(dialogText(), confirm != null);
        RecyclerView orders = confirm.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> ((BaseRecyclerViewAdapter) orders.getAdapter()).getData().size() == 1));
        assertEquals("江南钢材供应有限公司", ((AgreementConfirmOrderEntity) ((BaseRecyclerViewAdapter) orders.getAdapter()).getData().get(0)).getSellerCustName());

        tap(confirm.findViewById(R.id.commit_order));
        assertTrue(!waitFor(() -> confirm.isFinishing()));
    }
}
