/*
 * Walks the supplier's delivery screens. The first test goes from the replenishment order list
 * through an order's product kinds, its dispatch notes and a note's trace-code groups down to one
 * batch. The second covers the scan that fills the order-number box, and the third the
 * shipping-note tabs. Each step taps a row or a title control, takes the started screen from next,
 * and checks its type and row counts. rows counts a list's adapter data, and content returns the
 * fragment the details screen shows.
 */
package cn.lanvelin.vientiane.modular.deliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.capture.CaptureTest;
import cn.lanvelin.vientiane.modular.capture.activity.CaptureActivity;
import cn.lanvelin.vientiane.modular.deliver.activity.BatchTraceCodeDetailsActivity;
import cn.lanvelin.vientiane.modular.deliver.activity.DeliverShippingListActivity;
import cn.lanvelin.vientiane.modular.deliver.activity.DispatchNoteActivity;
import cn.lanvelin.vientiane.modular.deliver.activity.ReplenishmentDetailsActivity;
import cn.lanvelin.vientiane.modular.deliver.activity.ReplenishmentManagerActivity;
import cn.lanvelin.vientiane.modular.deliver.activity.TraceCodeActivity;
import cn.lanvelin.vientiane.modular.deliver.fragment.NoCodeProductFragment;
import cn.lanvelin.vientiane.modular.deliver.fragment.OneProductOneCodeFragment;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J22: replenishment orders to dispatch notes and trace codes; J23: shipping notes by status. */
public class DeliverTest extends AppFlowTest {

    private static int rows(RecyclerView list) {
        // Counts the adapter's data rather than the rows drawn, and only once the list is laid out
        // and on screen. A missing list, a missing adapter or a list off screen counts as 0. The
        // cast assumes every list passed in uses BaseRecyclerViewAdapter.
        return list == null || list.getAdapter() == null || !onScreen(laidOut(list)) ? 0 : ((BaseRecyclerViewAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static Fragment content(Activity screen) {
        // The kind chosen in the title bar swaps the fragment in replenishment_content, so the
        // type found there tells which kind is shown; the result is null before any fragment is
        // added.
        return ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.replenishment_content);
    }

    @Test
    public void aReplenishmentOrderLeadsToItsDispatchNotesAndTraceCodes() throws Exception {
        // Logs in as the supplier, whose workbench has the "补货管理" icon.
        Activity orders = openIcon(login(start(), "supplier", "supplier123"), "补货管理");
        assertTrue(orders instanceof ReplenishmentManagerActivity);
        RecyclerView list = orders.findViewById(R.id.rv_product_list);
        // The order list is expected to hold 10 rows.
        assertTrue(waitFor(() -> rows(list) == 10));

        assertTrue(clickItem(list, 0));
        Activity details = next(orders);
        assertTrue(details instanceof ReplenishmentDetailsActivity);
        ViewGroup kinds = details.findViewById(R.id.title_bar);
        // Three kinds: index 0 is shown first as NoCodeProductFragment, and tapping index 1
        // switches to OneProductOneCodeFragment.
        assertEquals(3, kinds.getChildCount());
        assertTrue(waitFor(() -> content(details) instanceof NoCodeProductFragment));
        tap(kinds.getChildAt(1));
        assertTrue(waitFor(() -> content(details) instanceof OneProductOneCodeFragment));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // not a double tap
        // The title's right control opens this order's dispatch notes.
        tap(details.findViewById(R.id.base_title_right_layout));
        Activity notes = next(details);
        assertTrue(notes instanceof DispatchNoteActivity);
        RecyclerView noteList = notes.findViewById(R.id.recycler_dispatch_note);
        // Asserted without a wait, so the five notes must already be in place when the screen is
        // started.
        assertEquals(5, rows(noteList));
        assertEquals("补货单号：F1A001031603151710091420048", ((TextView) notes.findViewById(R.id.order_number)).getText().toString());
        // Tapping the first note's detail area opens its trace codes.
        tap(itemAt(noteList, 0).findViewById(R.id.dispatch_detail_layout));

        Activity codes = next(notes);
        assertTrue(codes instanceof TraceCodeActivity);
        RecyclerView groups = codes.findViewById(R.id.recycler_list);
        assertEquals(10, rows(groups));
        // Each group row holds its own list of codes; the first code of the first group opens its
        // batch.
        RecyclerView group = itemAt(groups, 0).findViewById(R.id.recycler_code_list);
        tap(itemAt(group, 0).findViewById(R.id.content_layout));

        Activity batch = next(codes);
        assertTrue(batch instanceof BatchTraceCodeDetailsActivity);
        // The batch's list is read in the same call, so it must already hold its 20 codes.
        assertEquals(20, rows(batch.findViewById(R.id.recycler_list)));
    }

    @Test
    public void aScanFromTheOrderListFillsTheOrderNumberAndAnEmptyOneKeepsIt() throws Exception {
        Activity orders = openIcon(login(start(), "supplier", "supplier123"), "补货管理");
        EditText number = orders.findViewById(R.id.input_order_number);
        // A number typed before scanning, to show that a failed scan keeps it.
        number.setText("BH001");
        tap(orders.findViewById(R.id.scan_btn));
        // The scan button starts the scanner for a result, so the code can flow back into this
        // screen.
        Intent scan = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // a scan that reads nothing is refused, the order number stays
        CaptureTest.silence();
        // The scanner is built by hand from the same intent, since Robolectric does not launch
        // started activities itself; setup takes it through create, start and resume.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // Sets the order list as the caller, as a real start for result would.
        shadowOf(capture).setCallingActivity(new ComponentName(orders, ReplenishmentManagerActivity.class));
        // Decoded text is passed in directly, bypassing the camera; an empty result is refused
        // with a toast.
        capture.onDecodeResult("");
        assertEquals("请扫描正确的二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(capture.isFinishing());
        assertEquals("BH001", number.getText().toString());

        // A non-empty code finishes the scanner with a result.
        capture.onDecodeResult("BH20261214001");
        assertTrue(capture.isFinishing());
        // The scanner's result code and intent are delivered to the order list by hand, matched to
        // the scan request, and the code then appears in the number box.
        shadowOf(orders).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("BH20261214001", number.getText().toString());
    }

    @Test
    public void shippingNotesAreListedByStatus() throws Exception {
        Activity shipping = openIcon(login(start(), "supplier", "supplier123"), "发货单");
        assertTrue(shipping instanceof DeliverShippingListActivity);
        TabLayout tabs = shipping.findViewById(R.id.tab_layout);
        // There are five status tabs, and the third, at index 2, is "待质检".
        assertEquals(5, tabs.getTabCount());
        assertEquals("待质检", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        RecyclerView list = shipping.findViewById(R.id.recycler_view);
        // After the tab switch, only the list's presence and its adapter are checked.
        assertTrue(waitFor(() -> list != null && list.getAdapter() != null));
    }
}
