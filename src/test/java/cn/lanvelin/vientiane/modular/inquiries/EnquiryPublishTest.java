/*
 * Publishes a new price-comparison enquiry as the buyer and then reads it back, first in the
 * buyer's list and then from the supplier's side. The form is a RecyclerView whose header holds
 * the fields and whose footer holds the add-goods button, with the publish row outside the list,
 * so child reads header and footer by index and beside finds the screen's own copy of a view next
 * to a list. Goods come back through a chain of screens (categories, goods attributes, attribute
 * values), each handed to its opener with returnResult in the order they finish. Validation is
 * checked on the way: a missing clearing company and a deadline too large for an int.
 */
package cn.lanvelin.vientiane.modular.inquiries;

import static cn.lanvelin.vientiane.modular.inquiries.BuyerEnquiryTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.inquiries.buyer.activity.EnquiryComparePublishSuccessActivity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerEnquiryEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryDemandGoodModel;
import cn.lanvelin.vientiane.modular.inquiries.supplier.fragment.InquiriesQuoteInfoFragment;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J27: the buyer publishes a price-comparison enquiry from its enquiry list. */
public class EnquiryPublishTest extends AppFlowTest {

    /** Lays the list out at phone size; returns its child at the index (from the end when negative). */
    private static View child(ViewGroup list, int index) {
        laidOut(list);
        // A negative index counts from the end: with five children, -1 gives child 4 and 0 the
        // first; laying out first makes the children exist.
        return list.getChildAt(index < 0 ? list.getChildCount() + index : index);
    }

    /** The view with the id beside the list (the screen's own, not the one in a header or footer of the list). */
    private static View beside(View list, int id) {
        ViewGroup parent = (ViewGroup) list.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Only siblings in the list's parent are searched and the list itself is skipped, so a
            // view with the same id inside a header or footer is never returned; null when no
            // sibling has the id.
            if (parent.getChildAt(i).getId() == id && parent.getChildAt(i) != list) return parent.getChildAt(i);
        }
        return null;
    }

    private static List<?> rows(RecyclerView list) {
        // Reads as no rows until the adapter is set and the list is on screen, letting waitFor
        // poll the count.
        return list.getAdapter() == null || !onScreen(laidOut(list)) ? java.util.Collections.emptyList() : ((BaseRecyclerViewAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void theBuyerPublishesAnEnquiryWithAClearingCompany() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        Activity list = openIcon(main, "询比价");
        assertTrue(waitFor(() -> rows(list.findViewById(R.id.buyer_recycler_view)).size() == 6));

        // First time: the publishing agreement, then the form.
        assertTrue(tap(list.findViewById(R.id.buyer_enquiry_publish)));
        // The agreement is a DialogFragment found by its tag, userAgreement; it shows on the first
        // publish, and confirming it opens the form.
        assertTrue(waitFor(() -> ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("userAgreement") != null));
        DialogFragment agreement = (DialogFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("userAgreement");
        tap(agreement.getView().findViewById(R.id.confirm_btn));
        Activity form = next(list);
        RecyclerView formList = form.findViewById(R.id.recycler_enquiry_compare_recycler);
        // Child 0 is the form's header, holding the fields.
        View header = child(formList, 0);
        // The title bar is the screen's; the form's fields sit once, in the header, the 发布 row below the list.
        assertEquals("填写询价单", ((TextView) form.findViewById(R.id.base_title_mainTitle)).getText().toString());
        // The last child, the footer, must not repeat the name field, and the header must not hold
        // the publish row.
        assertNull(child(formList, -1).findViewById(R.id.edit_ec_name));
        assertNull(header.findViewById(R.id.tv_publish));

        // A channel that settles through a clearing company.
        assertTrue(tap(header.findViewById(R.id.tv_ec_channel_value)));
        Activity channels = next(form);
        RecyclerView channelRows = channels.findViewById(R.id.channel_selector_recycler_view);
        assertTrue(waitFor(() -> channelRows.getAdapter().getItemCount() == 2));
        // The second of the two channels, which settles through a clearing company and so makes
        // clearing_container appear.
        assertTrue(clickItem(channelRows, 1));
        returnResult(form, channels);
        View clearing = header.findViewById(R.id.clearing_container);
        assertTrue(waitFor(() -> clearing.getVisibility() == View.VISIBLE));

        // Goods: a template of the channel, one of its values, a count.
        assertTrue(tap(child(formList, -1).findViewById(R.id.btn_add_goods)));
        Activity categories = next(form);
        RecyclerView categoryRows = categories.findViewById(R.id.category_recycle_view);
        // Two categories load, and the second opens the goods attributes screen.
        assertTrue(waitFor(() -> rows(categoryRows).size() == 2));
        assertTrue(clickItem(categoryRows, 1));
        Activity goods = next(categories);
        ListView attrs = goods.findViewById(R.id.lst_content);
        assertTrue(waitFor(() -> attrs.getAdapter() != null && attrs.getAdapter().getCount() == 3));
        // 规格 is a row to tap that asks for a choice; no field stands above the attributes.
        View spec = child(attrs, 0);
        // The spec row shows a 请选择 hint and is tapped instead of typed into.
        assertEquals("请选择", String.valueOf(((TextView) spec.findViewById(R.id.tv_content)).getHint()));
        // The second attribute row has no edit field.
        assertNull(child(attrs, 1).findViewById(R.id.edit_content));
        assertTrue(tap(spec));
        Activity values = next(goods);
        ListView valueList = values.findViewById(R.id.listView);
        assertEquals(3, valueList.getAdapter().getCount());
        // Position 1 and id 1 pick the second of the three values without any tapped view.
        valueList.performItemClick(null, 1, 1);
        returnResult(goods, values);
        // The chosen value is written into the spec row once its result is delivered.
        assertEquals("HRB400 Φ16", ((TextView) child(attrs, 0).findViewById(R.id.tv_content)).getText().toString());
        View footer = child(attrs, -1);
        assertTrue(tap(footer.findViewById(R.id.iv_add)));
        // Two taps on the footer's add button; the supplier later reads a count of 2 for these
        // goods.
        assertTrue(tap(footer.findViewById(R.id.iv_add)));
        // The save button is the one beside the attribute list, not a copy inside it.
        assertTrue(tap(beside(attrs, R.id.tv_save_goods)));
        assertTrue(waitFor(goods::isFinishing));
        // goods must be finishing before categories receives its result, and categories must
        // finish on that result before form receives it, since returnResult asserts the child is
        // finishing.
        returnResult(categories, goods);
        returnResult(form, categories);
        List<?> added = ((BaseRecyclerViewAdapter<?, ?>) formList.getAdapter()).getData();
        assertEquals(1, added.size());
        // One goods line was added, described by its spec value and its unit.
        assertEquals("规格:HRB400 Φ16;计量单位:吨", ((EnquiryDemandGoodModel) added.get(0)).getGoodsAttrStr());

        // The header is looked up again after the goods list changed, instead of reusing the view
        // found before.
        header = child(formList, 0);
        ((EditText) header.findViewById(R.id.edit_ec_name)).setText("仓库扩建螺纹钢询价");
        ((EditText) header.findViewById(R.id.edit_ec_endtime)).setText("7");
        ((EditText) header.findViewById(R.id.edit_ec_expect_receiceday)).setText("10");

        // The clearing company is still to choose: the form says so and opens its picker.
        View publish = form.findViewById(R.id.tv_publish);
        assertTrue(tap(publish));
        // With no clearing company chosen, publish shows a toast and opens the clearing-company
        // picker.
        assertEquals("请选择结算商", ShadowToast.getTextOfLatestToast());
        Activity clearings = next(form);
        assertNotNull(clearings);
        assertTrue(clickItem(clearings.findViewById(R.id.rv_clearingSelector), 0));
        returnResult(form, clearings);

        // A deadline beyond the range of a whole number is refused as one that is not a number.
        EditText deadline = header.findViewById(R.id.edit_ec_endtime);
        // 99999999999 exceeds Integer.MAX_VALUE, 2147483647, so the deadline cannot be read as an
        // int and is refused.
        deadline.setText("99999999999");
        assertTrue(tap(publish));
        assertEquals("请正确填写报价截止时间", ShadowToast.getTextOfLatestToast());
        deadline.setText("7");
        assertTrue(tap(publish));
        Activity done = next(form);
        // The message carries the opened screen and the latest toast, so a failure shows what
        // appeared instead.
        assertTrue(done + " " + ShadowToast.getTextOfLatestToast(), done instanceof EnquiryComparePublishSuccessActivity);

        Activity again = openIcon(main, "询比价");
        RecyclerView enquiries = again.findViewById(R.id.buyer_recycler_view);
        // The new enquiry makes seven, listed first, with ecStatus 1.
        assertTrue(waitFor(() -> rows(enquiries).size() == 7));
        BuyerEnquiryEntity.BuyerEnquiry mine = (BuyerEnquiryEntity.BuyerEnquiry) rows(enquiries).get(0);
        assertEquals("仓库扩建螺纹钢询价", mine.getEcProjectName());
        assertEquals(1, mine.getEcStatus());

        // The supplier reads the goods in the unit of their template.
        Activity quoting = SupplierEnquiryTest.details(login(logout(main), "supplier", "supplier123"), "仓库扩建螺纹钢询价");
        // The supplier's details show the goods in the goods_list of the
        // InquiriesQuoteInfoFragment page; child 0 is polled until it exists.
        ListView quoted = SupplierEnquiryTest.page(quoting, InquiriesQuoteInfoFragment.class).findViewById(R.id.goods_list);
        assertTrue(waitFor(() -> child(quoted, 0) != null));
        assertEquals("螺纹钢 2吨", ((TextView) child(quoted, 0).findViewById(R.id.goods_name)).getText().toString());
    }
}
