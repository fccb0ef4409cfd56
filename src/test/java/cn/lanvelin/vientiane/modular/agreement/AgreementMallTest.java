/*
 * Walks the buyer from login into the agreement mall, narrows its products by a category picked on
 * a second screen, and opens one product's detail. The helpers borrowed from BuyerOrderTest read
 * the texts a list shows and hand the picking screen's result back to the screen that asked for
 * it. The expected names, counts and prices are those the backend server answers for the buyer
 * account.
 */
package cn.lanvelin.vientiane.modular.agreement;

import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.request;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.returnResult;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.agreement.activity.AgreementShopActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** J17: the buyer browses the agreement mall by category and sees the suppliers of a product. */
public class AgreementMallTest extends AppFlowTest {

    /**
     * Package-visible so that other tests here can use the same way in: log in as the buyer and
     * open the mall's workbench icon.
     */
    static Activity mall() throws Exception {
        return openIcon(login(start(), "buyer", "buyer123"), "协议商城");
    }

    @Test
    public void theBuyerBrowsesProductsByCategoryAndSeesTheirSuppliers() throws Exception {
        Activity shop = mall();
        assertTrue(shop instanceof AgreementShopActivity);
        RecyclerView products = shop.findViewById(R.id.recycler_agreement_shop);
        // Four products before any filter; waiting on them also waits for the first load.
        assertTrue(waitFor(() -> texts(products, R.id.goods_name).size() == 4));

        tap(shop.findViewById(R.id.base_title_right_layout));
        // The request that the tap made is kept, so that the category screen's answer can later be
        // returned to the mall for it.
        ShadowActivity.IntentForResult pickCategory = request(shop);
        Activity categories = next(shop);
        RecyclerView list = categories.findViewById(R.id.recycler_agreement_shop);
        assertTrue(waitFor(() -> texts(list, R.id.category_name).equals(Arrays.asList("全部", "钢材", "水泥", "管材"))));
        // Position 1 is the first category after the leading entry at position 0.
        assertTrue(clickItem(list, 1));
        returnResult(shop, pickCategory, categories);
        assertTrue(waitFor(() -> texts(products, R.id.goods_name).equals(Arrays.asList("螺纹钢 HRB400 Φ20", "钢板 Q235B 8mm"))));
        // The first filtered product lists two suppliers, matching the two seller rows on its
        // detail below.
        assertEquals("2", texts(products, R.id.supplier_num).get(0));

        assertTrue(clickItem(products, 0));
        Activity detail = next(shop);
        // The title reads on the white bar this screen sets.
        TextView title = detail.findViewById(R.id.base_title_mainTitle);
        assertEquals("协议详情", title.getText().toString());
        // Only checks that the title is not white; any other colour passes.
        assertNotEquals(Color.WHITE, title.getCurrentTextColor());
        RecyclerView sellers = detail.findViewById(R.id.rv_protocol_detail);
        assertTrue(waitFor(() -> texts(sellers, R.id.tv_channel_name).equals(Arrays.asList("华东建材集采平台", "江南钢材直供渠道"))));
        assertEquals(Arrays.asList("4150.00", "4280.00"), texts(sellers, R.id.tv_price));
        assertEquals("江南钢材供应有限公司", texts(sellers, R.id.tv_clearing_name).get(0));
    }
}
