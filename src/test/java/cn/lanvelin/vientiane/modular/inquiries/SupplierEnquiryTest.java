/*
 * Exercises the supplier's enquiry screens as the supplier account: the open-enquiry list and its
 * filter, the details pages, quoting, abandoning a quote, and the deals of a finished enquiry.
 * These screens are built from support fragments, so page finds a fragment's view by class, and
 * rows, projects and text read from that view, returning empty or null until it exists so waitFor
 * can poll them. details opens an enquiry by project name and is shared with EnquiryPublishTest;
 * filter hands the filter screen's result back to the list through returnResult. After quoting or
 * abandoning, the list is opened again and the row's priceId is checked: set after a quote, null
 * after abandoning.
 */
package cn.lanvelin.vientiane.modular.inquiries;

import static cn.lanvelin.vientiane.modular.inquiries.BuyerEnquiryTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.dialog.ui.ConfirmDialog;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.AskAndCompareEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.entity.PartakeSupplierEntity;
import cn.lanvelin.vientiane.modular.inquiries.supplier.fragment.InquiriesHistoryTransactionFragment;
import cn.lanvelin.vientiane.modular.inquiries.supplier.fragment.InquiriesPartakeSupplierFragment;
import cn.lanvelin.vientiane.modular.inquiries.supplier.fragment.InquiriesQuoteInfoFragment;
import cn.lanvelin.vientiane.modular.inquiries.supplier.fragment.InquiriesSupplierListFragment;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J32 browse, J33 quote, J34 abandon: the supplier's side of the enquiries. */
public class SupplierEnquiryTest extends AppFlowTest {

    /** The view of the screen's first fragment of this class, once it has one. */
    static View page(Activity screen, Class<? extends Fragment> type) {
        // Fragments are scanned in the manager's order and the first of the class with a created
        // view wins; null otherwise, including while the fragment has no view yet.
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return fragment.getView();
        }
        return null;
    }

    private static List<?> rows(View page) {
        // A null page, or a page without recycler_view, reads as no rows.
        RecyclerView list = page == null ? null : page.findViewById(R.id.recycler_view);
        return list == null || list.getAdapter() == null || !onScreen(laidOut(list)) ? new ArrayList<>() : ((BaseRecyclerViewAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static List<String> projects(Activity list) {
        List<String> names = new ArrayList<>();
        // Rows come from the InquiriesSupplierListFragment page and each must be an
        // AskAndCompareEntity; order follows the adapter, so indexOf gives the click position.
        for (Object row : rows(page(list, InquiriesSupplierListFragment.class))) {
            names.add(((AskAndCompareEntity) row).getEcProjectName());
        }
        return names;
    }

    private static String text(View page, int id) {
        // Null for a missing page, so a poll can run before the fragment's view is created.
        return page == null ? null : ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The supplier's open enquiries, then the details of the one with this project name. */
    static Activity details(Activity main, String project) throws Exception {
        Activity list = openIcon(main, "询价报价");
        assertTrue(waitFor(() -> projects(list).contains(project)));
        // After the wait the index is never -1.
        assertTrue(clickItem(page(list, InquiriesSupplierListFragment.class).findViewById(R.id.recycler_view), projects(list).indexOf(project)));
        Activity details = next(list);
        // The details count as ready only once the quote-info page shows the same project name.
        assertTrue(waitFor(() -> project.equals(text(page(details, InquiriesQuoteInfoFragment.class), R.id.enquiry_project_name))));
        return details;
    }

    /** Narrows the list to the enquiries whose project name has these words, on the filter screen. */
    private static void filter(Activity list, String projectName) throws Exception {
        assertTrue(tap(list.findViewById(R.id.base_title_right_layout)));
        Activity filter = next(list);
        ((EditText) filter.findViewById(R.id.edit_project_name)).setText(projectName);
        // Tapping search finishes the filter screen, so returnResult can hand its result to the
        // list.
        assertTrue(tap(filter.findViewById(R.id.btn_filter_search)));
        returnResult(list, filter);
    }

    @Test
    public void theSupplierFiltersOpenEnquiriesAndSeesWhoQuoted() throws Exception {
        Activity list = openIcon(login(start(), "supplier", "supplier123"), "询价报价");
        // Three open enquiries before filtering.
        assertTrue(waitFor(() -> projects(list).size() == 3));

        // A project name no enquiry has: the list says there is none.
        View prompt = page(list, InquiriesSupplierListFragment.class).findViewById(R.id.prompt_layout);
        // prompt is taken once before filtering and reused, so the same view is checked after both
        // filters.
        filter(list, "隧道");
        assertTrue(waitFor(() -> prompt != null && onScreen(laidOut(prompt))
                && "暂无数据".equals(((TextView) prompt.findViewById(R.id.exception_prompt_tv)).getText().toString())));

        filter(list, "装修");
        // After 装修 one enquiry remains and the prompt is hidden again.
        assertTrue(waitFor(() -> projects(list).size() == 1 && !prompt.isShown()));
        assertEquals("办公楼装修材料询价", projects(list).get(0));

        assertTrue(clickItem(page(list, InquiriesSupplierListFragment.class).findViewById(R.id.recycler_view), 0));
        Activity details = next(list);
        // Its details show the enquiry number and buyer name on the quote-info page.
        assertTrue(waitFor(() -> "NO.XJ202612010001".equals(text(page(details, InquiriesQuoteInfoFragment.class), R.id.enquiry_project_no))));
        assertEquals("华东建材采购有限公司", text(page(details, InquiriesQuoteInfoFragment.class), R.id.supplier_name));
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The second page lists the three suppliers that joined.
        assertTrue(waitFor(() -> rows(page(details, InquiriesPartakeSupplierFragment.class)).size() == 3));
        assertEquals("苏州恒达建材有限公司", ((PartakeSupplierEntity) rows(page(details, InquiriesPartakeSupplierFragment.class)).get(2)).getSupplierName());
    }

    @Test
    public void theSupplierQuotesEveryGoodsLine() throws Exception {
        Activity main = login(start(), "supplier", "supplier123");
        Activity details = details(main, "仓库照明灯具询价");
        View info = page(details, InquiriesQuoteInfoFragment.class);
        // btn_layout becoming visible, with update_quotation in it, marks the enquiry as loaded.
        assertTrue(waitFor(() -> info.findViewById(R.id.btn_layout).getVisibility() == View.VISIBLE));
        // Not quoted yet: the goods rows carry the buyer's remark.
        TextView remark = ((ListView) info.findViewById(R.id.goods_list)).getChildAt(0).findViewById(R.id.need_info_remark);
        assertEquals("备注：需附材质证明", remark.getText().toString());
        // Before a quote exists, the first goods row shows the buyer's remark on screen.
        assertTrue(onScreen(remark));

        assertTrue(tap(info.findViewById(R.id.update_quotation)));
        Activity quote = next(details);
        RecyclerView goods = quote.findViewById(R.id.recycler_goods);
        // Three items: the terms header at position 0 and two goods rows.
        assertTrue(waitFor(() -> goods.getAdapter().getItemCount() == 3));
        // The goods rows show below the quote's terms as the screen opens.
        RecyclerView.ViewHolder firstGoods = laidOut(goods).findViewHolderForAdapterPosition(1);
        // Position 1 must be bound and visible as the screen opens, not pushed off by the header.
        assertTrue(firstGoods != null && onScreen(firstGoods.itemView));
        View header = itemAt(goods, 0);
        ((EditText) header.findViewById(R.id.quote_period)).setText("15");
        ((EditText) header.findViewById(R.id.supply_cycle)).setText("7");
        ((EditText) header.findViewById(R.id.freight_amount)).setText("200");
        assertTrue(tap(quote.findViewById(R.id.submit_quotation)));
        // Terms alone are refused while the goods have no unit price.
        assertEquals("请设置商品单价", ShadowToast.getTextOfLatestToast());

        String[] prices = {"320", "45"};
        for (int i = 0; i < prices.length; i++) {
            // Goods rows reuse the quote_period id for their price field; positions 1 and 2 take
            // 320 and 45.
            EditText price = itemAt(goods, i + 1).findViewById(R.id.quote_period);
            price.setText(prices[i]);
            // Calling the focus-change listener with false acts as the field losing focus, which
            // setText alone does not cause.
            price.getOnFocusChangeListener().onFocusChange(price, false);
        }
        assertTrue(tap(quote.findViewById(R.id.submit_quotation)));

        assertTrue(waitFor(quote::isFinishing));
        // The quote screen finishes with a success toast.
        assertEquals("更新报价成功", ShadowToast.getTextOfLatestToast());
        // Back on the details, the quote-info tab shows the new terms.
        returnResult(details, quote);
        // settle polls on the details screen until the new period 15 shows and refreshing has
        // stopped, so the value read is from the reloaded terms.
        assertTrue(settle(details, () -> "15".equals(text(info, R.id.quote_period)) && !((SwipeRefreshLayout) info.findViewById(R.id.swipe_refresh_layout)).isRefreshing()));
        assertTrue(onScreen(info.findViewById(R.id.quote_period)));
        Activity list = openIcon(main, "询价报价");
        assertTrue(waitFor(() -> projects(list).size() == 3));
        AskAndCompareEntity row = (AskAndCompareEntity) rows(page(list, InquiriesSupplierListFragment.class)).get(projects(list).indexOf("仓库照明灯具询价"));
        // The reopened list's row for this enquiry now carries a priceId.
        assertTrue(row.getPriceId() != null);
    }

    @Test
    public void theSupplierAbandonsItsQuote() throws Exception {
        Activity main = login(start(), "supplier", "supplier123");
        Activity details = details(main, "食堂厨具询价");
        View info = page(details, InquiriesQuoteInfoFragment.class);
        // Waits for the existing quote's period, 30, before abandoning.
        assertTrue(waitFor(() -> "30".equals(text(info, R.id.quote_period))));

        assertTrue(tap(info.findViewById(R.id.give_quotation)));
        // The confirmation is a ConfirmDialog fragment, so page finds its view.
        assertTrue(waitFor(() -> page(details, ConfirmDialog.class) != null));
        assertTrue(tap(page(details, ConfirmDialog.class).findViewById(R.id.tv_dialog_confirm_h)));

        // Confirming closes the details screen.
        assertTrue(waitFor(details::isFinishing));
        Activity list = openIcon(main, "询价报价");
        assertTrue(waitFor(() -> projects(list).size() == 3));
        AskAndCompareEntity row = (AskAndCompareEntity) rows(page(list, InquiriesSupplierListFragment.class)).get(projects(list).indexOf("食堂厨具询价"));
        // The reopened row's priceId is null.
        assertEquals(null, row.getPriceId());
    }

    @Test
    public void theSupplierSeesTheDealsOfAnEnquiryItQuotedOn() throws Exception {
        Activity list = openIcon(login(start(), "supplier", "supplier123"), "询价报价");
        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The enquiries it quoted on, on the second tab: the done one has its deals.
        View[] mine = new View[1];
        // Single-element arrays hold the found view and index because the lambda cannot assign
        // local variables; done stays -1 until the project is found.
        int[] done = {-1};
        assertTrue(waitFor(() -> {
            for (Fragment tab : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
                // The last fragment whose view is on screen after layout is taken as the current
                // tab.
                if (tab.getView() != null && onScreen(laidOut(tab.getView()))) mine[0] = tab.getView();
            }
            // mine[0] may still be null, which rows reads as no rows.
            for (int i = 0; i < rows(mine[0]).size(); i++) {
                if ("办公家具询价".equals(((AskAndCompareEntity) rows(mine[0]).get(i)).getEcProjectName())) done[0] = i;
            }
            return done[0] >= 0;
        }));
        // done[0] is the row's adapter position in that tab's list.
        assertTrue(clickItem(mine[0].findViewById(R.id.recycler_view), done[0]));
        Activity details = next(list);
        ((ViewPager) details.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The third details page holds the two deals.
        assertTrue(waitFor(() -> rows(page(details, InquiriesHistoryTransactionFragment.class)).size() == 2));
        View deal = itemAt(page(details, InquiriesHistoryTransactionFragment.class).findViewById(R.id.recycler_view), 0);
        // The first deal's order number.
        assertEquals("DD202610180002", text(deal, R.id.tv_order_number));
    }
}
