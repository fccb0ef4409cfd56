/*
 * Walks the buyer's and the supplier's auction screens from their lists to the detail tabs and
 * checks the rows and texts that each shows. Each test logs in and opens an icon. It then waits
 * for a list to load, switches ViewPager pages by index, clicks a row and follows the activity
 * that the click starts. Small helpers support the checks. One finds a fragment by class among an
 * activity's support fragments. Another counts a list's rows from its adapter data. A third
 * flattens the visible texts of a view tree into one string separated by '|', which the assertions
 * search with contains.
 */
package cn.lanvelin.vientiane.modular.callaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.callaction.activity.BuyerAuctionDetailActivity;
import cn.lanvelin.vientiane.modular.callaction.activity.BuyerAuctionListActivity;
import cn.lanvelin.vientiane.modular.callaction.activity.SupplierCallAuctionActivity;
import cn.lanvelin.vientiane.modular.callaction.activity.SupplierCallAuctionDetailActivity;
import cn.lanvelin.vientiane.modular.callaction.entity.BuyerActivitiesEntity;
import cn.lanvelin.vientiane.modular.callaction.fragment.AuctionInfoFragment;
import cn.lanvelin.vientiane.modular.callaction.fragment.AuctionMyPurchaseFragment;
import cn.lanvelin.vientiane.modular.callaction.fragment.BuyerAuctionEndListFragment;
import cn.lanvelin.vientiane.modular.callaction.fragment.BuyerAuctionInListFragment;
import cn.lanvelin.vientiane.modular.callaction.fragment.MyQuotedPriceFragment;
import cn.lanvelin.vientiane.modular.callaction.fragment.ScreenCategoryDialogFragment;
import cn.lanvelin.vientiane.modular.callaction.fragment.SupplierEventInfoFragment;
import cn.lanvelin.vientiane.modular.callaction.fragment.SupplierPricedFragment;
import cn.lanvelin.vientiane.modular.callaction.fragment.SupplierPricingFragment;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.junit.Test;

/** J19: the buyer follows its bidding activities; J20: the supplier follows its auction quotes. */
public class AuctionTest extends AppFlowTest {

    /**
     * Returns the first fragment held directly by the activity's support fragment manager that is
     * an instance of type, or null when none matches. Child fragments are not searched, and the
     * cast throws ClassCastException when the activity is not a FragmentActivity.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(Activity screen, Class<T> type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    /**
     * Counts rows from the adapter's data rather than from laid-out children, so rows scrolled off
     * the screen still count. It gives 0 while there is no adapter or the list is not on screen
     * after layout, which lets waitFor keep polling until the loaded count appears. The cast
     * requires a BaseRecyclerViewAdapter.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null || !onScreen(laidOut(list)) ? 0 : ((BaseRecyclerViewAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The texts a view shows, laid out at phone size. */
    private static String texts(View view) {
        // Layout runs before the walk so that the rows a list binds during layout are among the
        // children visited.
        laidOut(view);
        StringBuilder all = new StringBuilder();
        collect(view, all);
        return all.toString();
    }

    /**
     * A depth-first walk that appends each visible TextView's text followed by '|'. A view that is
     * not VISIBLE is skipped together with its whole subtree. The separator lets assertions match
     * texts that sit next to each other, so "高速线材竞价|已成交|" only matches a title directly followed
     * by that status.
     */
    private static void collect(View view, StringBuilder all) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), all);
        }
    }

    /** Binds the first row again, as the list does with a row it takes back, to the second activity, now with no materials. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void recycleForNoMaterials(RecyclerView list) {
        // The raw type lets onBindViewHolder accept the holder without matching generic
        // parameters.
        BaseRecyclerViewAdapter adapter = (BaseRecyclerViewAdapter) list.getAdapter();
        ((BuyerActivitiesEntity) adapter.getData().get(1)).setMaterNames(new ArrayList<>());
        // Holder 0 was bound to the first activity with its materials, so rebinding it to position
        // 1 mimics a recycled row.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        adapter.onBindViewHolder(row, 1);
        // After the rebind the material layout must have no children, so material views left over
        // from the earlier bind would fail this check.
        assertEquals(0, ((ViewGroup) row.itemView.findViewById(R.id.item_buyer_auction_layout)).getChildCount());
    }

    /**
     * Both the list and the detail screens keep their pages in a ViewPager with the id viewpager,
     * so this helper serves both.
     */
    private static void selectTab(Activity screen, int tab) {
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(tab);
    }

    @Test
    public void theBuyerFollowsItsActivitiesFromTheListToTheirDetail() throws Exception {
        // The icon "拍卖竞标" must open the buyer's auction list.
        Activity list = openIcon(login(start(), "buyer", "buyer123"), "拍卖竞标");
        assertTrue(list instanceof BuyerAuctionListActivity);

        // The ongoing page's recycler is looked up once, and the same reference is polled and
        // checked afterwards.
        RecyclerView ongoing = fragment(list, BuyerAuctionInListFragment.class).getView().findViewById(R.id.recycler_buyer_in_auction);
        assertTrue(waitFor(() -> rows(ongoing) == 3));
        String shown = texts(ongoing);
        // Passing the collected text as the assertion message shows what was actually displayed
        // when a check fails.
        assertTrue(shown, shown.contains("螺纹钢年度集中竞价|报价中|") && shown.contains("距报名截止") && shown.contains("HRB400螺纹钢 Φ20"));
        recycleForNoMaterials(ongoing);

        selectTab(list, 1);
        // The ended fragment reuses the recycler id of the ongoing one, so the lookup goes through
        // the fragment, not the activity.
        RecyclerView ended = fragment(list, BuyerAuctionEndListFragment.class).getView().findViewById(R.id.recycler_buyer_in_auction);
        assertTrue(waitFor(() -> rows(ended) == 2));
        assertTrue(texts(ended).contains("高速线材竞价|已成交|"));
        recycleForNoMaterials(ended);

        // Page 0 is selected again so that the clicked row belongs to the page in view.
        selectTab(list, 0);
        assertTrue(clickItem(ongoing, 0));
        Activity detail = next(list);
        assertTrue(detail instanceof BuyerAuctionDetailActivity);
        // The detail screen's first page lists the buyer's purchase lines; two rows are expected.
        RecyclerView purchase = fragment(detail, AuctionMyPurchaseFragment.class).getView().findViewById(R.id.recycler_my_purchase);
        assertTrue(waitFor(() -> rows(purchase) == 2));
        shown = texts(purchase);
        assertTrue(shown, shown.contains("HRB400螺纹钢 Φ16") && shown.contains("预成交量：60"));

        selectTab(detail, 1);
        // The description is polled until it matches, because it may be filled in after the page
        // is selected.
        TextView desc = fragment(detail, AuctionInfoFragment.class).getView().findViewById(R.id.tv_activities_info_desc);
        assertTrue(waitFor(() -> "年度螺纹钢集中采购，含运费报价".contentEquals(desc.getText())));
    }

    @Test
    public void theCategoryFilterConfirmsOnlyALeafCategory() throws Exception {
        Activity list = openIcon(login(start(), "buyer", "buyer123"), "拍卖竞标");
        // The right title button shows ScreenCategoryDialogFragment through the activity's
        // fragment manager, which is why fragment() can find it.
        tap(list.findViewById(R.id.btn_title_right));
        assertTrue(waitFor(() -> fragment(list, ScreenCategoryDialogFragment.class) != null));
        View dialog = fragment(list, ScreenCategoryDialogFragment.class).getView();
        RecyclerView tree = dialog.findViewById(R.id.recycler_category);
        View confirm = dialog.findViewById(R.id.btn_screen_confirm);
        // The category tree starts as one placeholder row; each click below expands or chooses a
        // row by its current position.
        assertTrue(waitFor(() -> rows(tree) == 1));

        assertTrue(clickItem(tree, 0));          // 请选择 -> 钢材, 水泥
        assertTrue(texts(tree).contains("钢材|水泥|"));
        assertTrue(clickItem(tree, 1));          // 钢材 has children: not yet a choice
        // Confirm stays disabled because the chosen category has children.
        assertFalse(confirm.isEnabled());
        assertTrue(clickItem(tree, 1));          // its 请选择 -> 螺纹钢 ...
        assertTrue(clickItem(tree, 2));          // 螺纹钢 is a leaf
        assertTrue(confirm.isEnabled());
    }

    @Test
    public void theSupplierFollowsItsQuotesWithTheirCountdown() throws Exception {
        Activity list = openIcon(login(start(), "supplier", "supplier123"), "拍卖竞价");
        assertTrue(list instanceof SupplierCallAuctionActivity);

        // The pricing and priced pages share the recycler id recycler_mypurchase, so each one is
        // found through its own fragment.
        RecyclerView pricing = fragment(list, SupplierPricingFragment.class).getView().findViewById(R.id.recycler_mypurchase);
        assertTrue(waitFor(() -> rows(pricing) == 2));
        String shown = texts(pricing);
        assertTrue(shown, shown.contains("螺纹钢年度集中竞价") && shown.contains("工字钢补充竞价|") && shown.contains("已报价"));
        // Gives the milliseconds left until the activity's quote deadline. Whole days are left /
        // 86400000; with 3 days and 5 hours left this is 3, so the countdown must start with "3天".
        long left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2031-01-10 18:00:00").getTime() - System.currentTimeMillis();
        // Holder 0 can be read directly because texts(pricing) has just laid the list out.
        TextView time = pricing.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.auction_time);
        assertTrue(time.getText().toString(), time.getText().toString().startsWith(left / 86400000L + "天"));

        selectTab(list, 1);
        RecyclerView priced = fragment(list, SupplierPricedFragment.class).getView().findViewById(R.id.recycler_mypurchase);
        assertTrue(waitFor(() -> rows(priced) == 2));
        shown = texts(priced);
        // The priced page must show both a won and a lost quote.
        assertTrue(shown, shown.contains("高速线材竞价") && shown.contains("已中标") && shown.contains("未中标"));

        selectTab(list, 0);
        assertTrue(clickItem(pricing, 0));
        Activity detail = next(list);
        assertTrue(detail instanceof SupplierCallAuctionDetailActivity);
        // The quoted prices are a ListView rather than a RecyclerView, so the count comes from the
        // plain adapter's getCount.
        ListView quoted = fragment(detail, MyQuotedPriceFragment.class).getView().findViewById(R.id.my_quotedprice_lv);
        assertTrue(waitFor(() -> quoted.getAdapter() != null && quoted.getAdapter().getCount() == 2));
        // The ListView is laid out first so that child 0 exists; only that first row's texts are
        // checked.
        shown = texts(laidOut(quoted).getChildAt(0));
        assertTrue(shown, shown.contains("HRB400螺纹钢 Φ16") && shown.contains("供应量：60"));
        // The status view of the second quote row must be on screen.
        assertTrue(onScreen(quoted.getChildAt(1).findViewById(R.id.quoted_status)));

        // The info tab shows the screen's own answer as it stands when the tab opens.
        assertTrue(waitFor(() -> ((SupplierCallAuctionDetailActivity) detail).supplierAuction.getActivityTitle() != null));
        selectTab(detail, 1);
        // The info page's activity name is polled until it equals the title the screen loaded.
        TextView name = fragment(detail, SupplierEventInfoFragment.class).getView().findViewById(R.id.activity_name);
        assertTrue(waitFor(() -> "螺纹钢年度集中竞价".contentEquals(name.getText())));
    }
}
