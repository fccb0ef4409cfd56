/*
 * Drives the buyer's side of enquiries: the list and its filter screen, an enquiry's detail pages,
 * closing an enquiry, and a supplier's quote with its price breakdown. Screens are followed with
 * next(). Results from finished screens are handed back by hand through returnResult, using
 * Robolectric's shadows. Data-driven checks read a list's adapter data. Checks on single views
 * read bound view holders after layout, and every read that waits on loaded data is wrapped in
 * waitFor.
 */
package cn.lanvelin.vientiane.modular.inquiries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerEnquiryEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerHistoryDealPageEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.EnquiryGoodsListEntity;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.JoinedSupplierViewModel;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** J26 list and filter, J28 view, J29 close an enquiry, J30 inspect a supplier's quote: the buyer's side of the enquiries. */
public class BuyerEnquiryTest extends AppFlowTest {

    /** The project names the buyer's enquiry list shows. */
    private static List<String> projects(Activity list) {
        // Returns an empty list until the recycler exists, has an adapter and is on screen after
        // layout, so waitFor can poll a half-built screen without failing. Each data row is cast
        // to BuyerEnquiry.
        List<String> names = new ArrayList<>();
        RecyclerView rows = list.findViewById(R.id.buyer_recycler_view);
        if (rows != null && rows.getAdapter() != null && onScreen(laidOut(rows))) {
            for (Object row : ((BaseRecyclerViewAdapter<?, ?>) rows.getAdapter()).getData()) {
                names.add(((BuyerEnquiryEntity.BuyerEnquiry) row).getEcProjectName());
            }
        }
        return names;
    }

    /** Hands the result that {@code to} finished with back to {@code from}, which started it. */
    public static void returnResult(Activity from, Activity to) {
        // The started screen must already have called finish; otherwise there is no result to hand
        // back.
        assertTrue(to.isFinishing());
        // The started screen's own intent is passed as the request so the starter can match the
        // result; the result code and data are read from that screen's shadow.
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    private static Activity enquiries() throws Exception {
        return openIcon(login(start(), "buyer", "buyer123"), "询比价");
    }

    @Test
    public void theBuyerNarrowsItsEnquiriesToAChannelAndAProjectName() throws Exception {
        Activity list = enquiries();
        // There are six enquiries before any filter is applied, and the sixth is checked by its
        // project name.
        assertTrue(waitFor(() -> projects(list).size() == 6));
        assertEquals("办公家具询价", projects(list).get(5));

        assertTrue(tap(list.findViewById(R.id.base_title_right_layout)));
        Activity filter = next(list);
        tap(filter.findViewById(R.id.channel_name_view));
        Activity channels = next(filter);
        RecyclerView channelRows = channels.findViewById(R.id.channel_selector_recycler_view);
        // At least three channels must load before index 2 can be clicked.
        assertTrue(waitFor(() -> channelRows.getAdapter().getItemCount() >= 3));
        assertTrue(clickItem(channelRows, 2));
        // The channel picker's choice reaches the filter screen before the project name is typed,
        // so the filter carries both.
        returnResult(filter, channels);
        ((EditText) filter.findViewById(R.id.project_name_view)).setText("钢结构");
        tap(filter.findViewById(R.id.filter_btn));
        // The filter screen's result goes back to the list, which is then polled for the narrowed
        // rows.
        returnResult(list, filter);

        assertTrue(waitFor(() -> projects(list).equals(Arrays.asList("厂房钢结构钢材询价"))));

        // A project name none of them has: the list says there is none.
        assertTrue(tap(list.findViewById(R.id.base_title_right_layout)));
        Activity again = next(list);
        ((EditText) again.findViewById(R.id.project_name_view)).setText("隧道");
        tap(again.findViewById(R.id.filter_btn));
        returnResult(list, again);
        RecyclerView rows = list.findViewById(R.id.buyer_recycler_view);
        // An empty data list together with a single child means the recycler shows only its prompt
        // row, whose text must be visible and read "暂无数据".
        assertTrue(waitFor(() -> projects(list).isEmpty() && rows.getChildCount() == 1
                && onScreen(rows.getChildAt(0).findViewById(R.id.exception_prompt_tv))
                && "暂无数据".equals(((TextView) rows.getChildAt(0).findViewById(R.id.exception_prompt_tv)).getText().toString())));
    }

    /** The adapter rows of a list in a screen. */
    static List<?> rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // Uses the same guards as projects(), so it returns an empty list while the screen is not
        // ready, and it works for any list id.
        return list == null || list.getAdapter() == null || !onScreen(laidOut(list)) ? new ArrayList<>() : ((BaseRecyclerViewAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException when the id is not a TextView and NullPointerException when
        // the screen lacks it.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of a view in the header of a list of the screen, or null while there is none. */
    private static String headerText(Activity screen, int listId, int id) {
        // In these lists the header takes adapter position 0.
        return itemText(screen, listId, 0, id);
    }

    /** The text of a view in the item at this position of a list of the screen, or null while there is none. */
    private static String itemText(Activity screen, int listId, int position, int id) {
        RecyclerView list = screen.findViewById(listId);
        laidOut(list);
        // The holder is null when nothing is bound at that position yet, and the view is null when
        // the row lacks that id; either case gives null, so waitFor keeps polling.
        RecyclerView.ViewHolder header = list.findViewHolderForAdapterPosition(position);
        TextView view = header == null ? null : header.itemView.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** How many views under this one show the text on screen. */
    private static int shown(View view, String text) {
        // Counts this view once if it is a TextView whose text equals the given text exactly and
        // is on screen, then adds the counts of its children. The loop condition checks ViewGroup
        // on every pass, so a leaf ends the walk at once.
        int count = view instanceof TextView && text.equals(((TextView) view).getText().toString()) && onScreen(view) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shown(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    /** Opens the list item with this project name; returns the enquiry details screen. */
    static Activity details(Activity list, String project) throws Exception {
        // Waits for the project to load, then clicks the row at that project's index in the
        // adapter data.
        assertTrue(waitFor(() -> projects(list).contains(project)));
        assertTrue(clickItem(list.findViewById(R.id.buyer_recycler_view), projects(list).indexOf(project)));
        return next(list);
    }

    static void showTab(Activity details, int tab) {
        ((ViewPager) details.findViewById(R.id.vp_ask_price_detail)).setCurrentItem(tab);
        // Idling the main looper runs the work the page change posted, so the new page's views
        // exist before the caller looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBuyerViewsTheDemandSuppliersAndDealsOfAnEnquiry() throws Exception {
        Activity details = details(enquiries(), "办公家具询价");

        // A completed enquiry shows its status and hides the close button.
        assertTrue(waitFor(() -> "询价完成".equals(text(details, R.id.need_info_status))));
        assertEquals(View.GONE, details.findViewById(R.id.need_info_status_close).getVisibility());
        assertTrue(waitFor(() -> rows(details, R.id.need_info_goods_list).size() == 1));
        assertEquals("办公桌", ((EnquiryGoodsListEntity.GoodsEntity) rows(details, R.id.need_info_goods_list).get(0)).getGoodsName());

        showTab(details, 1);
        // Five suppliers joined this enquiry, and row 1 holds the supplier the deal was made with.
        assertTrue(waitFor(() -> rows(details, R.id.joined_recycler_view).size() == 5));
        JoinedSupplierViewModel dealt = (JoinedSupplierViewModel) rows(details, R.id.joined_recycler_view).get(1);
        assertEquals("江南钢材供应有限公司", dealt.getOrgName());
        // Another supplier's quote opens unconfirmable; the dealt one, opened after it, still confirmable.
        int other = 3;
        while (((JoinedSupplierViewModel) rows(details, R.id.joined_recycler_view).get(other)).getPriceId() == dealt.getPriceId()) other++;
        // The search from index 3 skips rows that share the dealt row's priceId, so other points
        // at a different quote. Opening that quote must send can_confirm as false.
        assertTrue(clickItem(details.findViewById(R.id.joined_recycler_view), other));
        assertFalse(next(details).getIntent().getBundleExtra("ACTIVITY_BUNDLE").getBoolean("can_confirm"));
        // Opening the dealt row after the other one checks that can_confirm is worked out for each
        // opening and does not carry over.
        assertTrue(clickItem(details.findViewById(R.id.joined_recycler_view), 1));
        assertTrue(next(details).getIntent().getBundleExtra("ACTIVITY_BUNDLE").getBoolean("can_confirm"));

        showTab(details, 2);
        // The deal-history page lists two orders; the first order number is checked.
        assertTrue(waitFor(() -> rows(details, R.id.history_recycler_view).size() == 2));
        assertEquals("DD202610180002", ((BuyerHistoryDealPageEntity.BuyerHistoryDeal) rows(details, R.id.history_recycler_view).get(0)).getOrderSn());
    }

    @Test
    public void aClosedEnquiryShowsClosedInTheList() throws Exception {
        // The main screen is kept so that the list can be opened again after the close.
        Activity main = login(start(), "buyer", "buyer123");
        Activity details = details(openIcon(main, "询比价"), "办公楼装修材料询价");
        assertTrue(waitFor(() -> "报价中".equals(text(details, R.id.need_info_status))));

        assertTrue(tap(details.findViewById(R.id.need_info_status_close)));

        assertTrue(waitFor(() -> "询价关闭".equals(text(details, R.id.need_info_status))));
        assertEquals(View.GONE, details.findViewById(R.id.need_info_status_close).getVisibility());
        // Reopening the list from the main screen loads it afresh. The row at index 1, the enquiry
        // that was closed, must then carry ecStatus 4.
        Activity list = openIcon(main, "询比价");
        assertTrue(waitFor(() -> projects(list).size() == 6));
        assertEquals(4, ((BuyerEnquiryEntity.BuyerEnquiry) rows(list, R.id.buyer_recycler_view).get(1)).getEcStatus());
    }

    @Test
    public void theBuyerOpensASuppliersQuote() throws Exception {
        Activity details = details(enquiries(), "厂房钢结构钢材询价");
        showTab(details, 1);
        // Four suppliers joined this enquiry; row 2 opens one supplier's quote.
        assertTrue(waitFor(() -> rows(details, R.id.joined_recycler_view).size() == 4));

        assertTrue(clickItem(details.findViewById(R.id.joined_recycler_view), 2));
        Activity quote = next(details);

        // The data holds two goods lines, while the header takes adapter position 0, so the goods
        // sit at positions 1 and 2.
        assertTrue(waitFor(() -> rows(quote, R.id.buyer_quote_recycler_view).size() == 2));
        assertTrue(waitFor(() -> "江南钢材供应有限公司".equals(headerText(quote, R.id.buyer_quote_recycler_view, R.id.supplier_name))));
        // The header formats the total with two decimals, whereas the breakdown screen shows the
        // same amount as "¥319700.0".
        assertEquals("319700.00", headerText(quote, R.id.buyer_quote_recycler_view, R.id.quote_total_price));
        assertEquals("报价结束", text(quote, R.id.price_status));
        // The H型钢 line, below the header, with the remark its demand carries.
        assertEquals("备注：定尺12米", itemText(quote, R.id.buyer_quote_recycler_view, 2, R.id.remark_layout));

        RecyclerView goods = quote.findViewById(R.id.buyer_quote_recycler_view);
        // Tapping the header's first child is what opens the breakdown screen.
        assertTrue(tap(((ViewGroup) goods.findViewHolderForAdapterPosition(0).itemView).getChildAt(0)));
        Activity breakdown = next(quote);
        assertTrue(waitFor(() -> "¥319700.0".equals(text(breakdown, R.id.tv_quot_total_price))));
        assertEquals("江南钢材供应有限公司", text(breakdown, R.id.tv_company_name));
        // One confirm and one pin; the 螺纹钢 line, below the header, whole on screen.
        View window = laidOut(breakdown.getWindow().getDecorView());
        // shown searches the whole decor view, so a second on-screen "确定", for example in both the
        // title bar and the page, would make the count 2.
        assertEquals(1, shown(window, "确定"));
        assertEquals(1, shown(window, "置顶"));
        ListView lines = breakdown.findViewById(R.id.ptrlv_quote_info);
        // ListView children are indexed from the first visible position, so data position 1 is
        // child 1 - first. When nothing is scrolled this is child 1; when the first visible
        // position is 1, it is child 0.
        View line = lines.getChildAt(1 - lines.getFirstVisiblePosition());
        Rect seen = new Rect();
        // A true result with a visible height equal to the full height means the row is not
        // clipped by the screen.
        assertTrue(line.getGlobalVisibleRect(seen) && seen.height() == line.getHeight());
        assertEquals("螺纹钢   50吨", ((TextView) line.findViewById(R.id.tv_info_name)).getText().toString());
        // 50 tonnes at ¥3850 each gives 192500, so the line total must equal the amount times the
        // low price.
        assertEquals("¥192500.0", ((TextView) line.findViewById(R.id.tv_total_price)).getText().toString());
        assertEquals("¥3850.0", ((TextView) line.findViewById(R.id.tv_info_low_price)).getText().toString());
    }
}
