package cn.lanvelin.vientiane.modular.inquiries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.inquiries.buyer.entity.BuyerEnquiryEntity;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J26 list and filter, J28 view, J29 close an enquiry, J30 inspect a supplier's quote: the buyer's side of the enquiries. */
public class BuyerEnquiryTest extends AppFlowTest {

    /** The project names the buyer's enquiry list shows. */
    private static List<String> projects(Activity list) {
        List<String> names = new ArrayList<>();
        RecyclerView rows = list.findViewById(R.id.buyer_recycler_view);
        if (rows != null && rows.getAdapter() != null) {
            for (Object row : ((BaseRecyclerViewAdapter<?, ?>) rows.getAdapter()).getData()) {
                names.add(((BuyerEnquiryEntity.BuyerEnquiry) row).getEcProjectName());
            }
        }
        return names;
    }

    /** Hands the result that {@code to} finished with back to {@code from}, which started it. */
    private static void returnResult(Activity from, Activity to) {
        assertTrue(to.isFinishing());
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /** Taps the view a moment after the last tap, as a user does (the screens drop taps that come too fast). */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(view.performClick());
    }

    private static Activity enquiries() throws Exception {
        return openIcon(login(start(), "buyer", "buyer123"), "询比价");
    }

    @Test
    public void theBuyerNarrowsItsEnquiriesToAChannel() throws Exception {
        Activity list = enquiries();
        assertTrue(waitFor(() -> projects(list).size() == 5));
        assertEquals("办公家具询价", projects(list).get(4));

        tap(list.findViewById(R.id.base_title_right_layout));
        Activity filter = next(list);
        filter.findViewById(R.id.channel_name_view).performClick();
        Activity channels = next(filter);
        RecyclerView channelRows = channels.findViewById(R.id.channel_selector_recycler_view);
        assertTrue(waitFor(() -> channelRows.getAdapter().getItemCount() >= 3));
        assertTrue(clickItem(channelRows, 2));
        returnResult(filter, channels);
        filter.findViewById(R.id.filter_btn).performClick();
        returnResult(list, filter);

        assertTrue(waitFor(() -> projects(list).size() == 1));
        assertEquals("厂房钢结构钢材询价", projects(list).get(0));
    }
}
