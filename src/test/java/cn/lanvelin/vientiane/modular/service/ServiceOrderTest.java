/*
 * Exercises the field-service order screens as the buyer account, from the workbench's status
 * icons to order details. Every test restarts the stub BackendServer, so each one sees the seeded
 * orders regardless of the order tests run in. These screens post delayed work, so waitLive
 * advances the main looper's clock on each poll. orders() turns a list's adapter data into "number
 * state" strings, and tabList finds the recycler of the pager's current tab. openOrder combines
 * openIcon, polling and a row click, and dialog reads and optionally confirms the latest dialog.
 */
package cn.lanvelin.vientiane.modular.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.home.adapter.DesktopIconAdapter;
import cn.lanvelin.vientiane.modular.home.entity.IconEntity;
import cn.lanvelin.vientiane.modular.service.activity.ServiceDetailsActivity;
import cn.lanvelin.vientiane.modular.service.activity.ServiceListActivity;
import cn.lanvelin.vientiane.modular.service.activity.ServiceSearchResultActivity;
import cn.lanvelin.vientiane.modular.service.adapter.ServiceListAdapter;
import cn.lanvelin.vientiane.modular.service.adapter.SurveyHandworkImgAdapter;
import cn.lanvelin.vientiane.modular.service.helper.ServiceListItem;
import cn.lanvelin.vientiane.modular.visualization.activity.PhotoSeeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;

/** J46 lists of field-service orders, J47 accepting an order, J48 survey data and panorama codes. */
public class ServiceOrderTest extends AppFlowTest {

    /** Each test starts from the seeded orders. */
    @Before
    public void freshStore() throws Exception {
        // The server is restarted on the configured port so the app keeps reaching it at the same
        // address while its data returns to the seed.
        server.stop();
        server = BackendServer.start(BackendServer.configuredPort());
    }

    /** waitFor, with the clock moving on as on a phone (these screens post delayed steps). */
    private static boolean waitLive(BooleanSupplier condition) throws InterruptedException {
        // Each poll advances the looper clock by 20 ms before testing, so steps the screens post
        // with a delay come due while waitFor keeps polling.
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** "number state" of each order the list shows. */
    private static List<String> orders(RecyclerView list) {
        List<String> orders = new ArrayList<>();
        // Empty when the list is null, has another adapter, or is not on screen, so polls on a tab
        // not yet shown stay false.
        if (list != null && list.getAdapter() instanceof ServiceListAdapter && onScreen(laidOut(list))) {
            for (ServiceListItem item : ((ServiceListAdapter) list.getAdapter()).getData()) {
                // An entry reads like "SV202403002 待接单", the order number and state joined by one
                // space.
                orders.add(item.orderNoEncode() + " " + item.orderStateEncode());
            }
        }
        return orders;
    }

    /** The list of the tab the order list shows. */
    private static RecyclerView tabList(Activity orders) {
        ViewPager pager = orders.findViewById(R.id.fragment_group);
        // The current tab comes from the pager's adapter by the pager's current index.
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // Null while that tab's view has not been created, and orders() treats null as empty.
        return tab.getView() == null ? null : tab.getView().findViewById(R.id.recycle_view);
    }

    private static String text(Activity screen, int id) {
        // Unlike the purchase test's helper, this one fails outright when the id is missing or is
        // not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the order with this number from the list the workbench icon opens; null when not listed. */
    private static Activity openOrder(Activity main, String icon, String number) throws Exception {
        Activity list = openIcon(main, icon);
        int[] index = {-1};
        // The icon's title is also the state word shown in the rows, so number plus icon matches
        // the row. The index is rewritten on every poll, so after a timeout it holds the last
        // lookup, -1.
        waitLive(() -> (index[0] = orders(tabList(list)).indexOf(number + " " + icon)) >= 0);
        // The && short-circuits, so a row is clicked only when found. The method returns null if
        // the order never appears or the click fails.
        return index[0] >= 0 && clickItem(tabList(list), index[0]) ? next(list) : null;
    }

    /** The message of the dialog on screen, after tapping its confirm button when asked. */
    private static String dialog(boolean confirm) {
        // The latest dialog is whichever one the app showed last, so this must run right after the
        // action that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is read before confirming, because tapping confirm may dismiss the dialog.
        String message = ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString();
        if (confirm) {
            tap(dialog.findViewById(R.id.tv_dialog_confirm_h));
        }
        return message;
    }

    @Test
    public void eachStatusIconOpensItsTabAndTheSearchFindsOrders() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        Activity waiting = openIcon(main, "待接单");
        assertTrue(waiting instanceof ServiceListActivity);
        // The waiting tab lists both seeded waiting orders, higher number first.
        assertTrue(waitLive(() -> orders(tabList(waiting)).equals(List.of("SV202403002 待接单", "SV202403001 待接单"))));
        // To the last tab, watched until the pager rests on it, and back; then the filter: the
        // tab on screen lists the chosen survey type.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) waiting.findViewById(R.id.fragment_tab)).getChildAt(0);
        // The adapter and its current data list are kept so a later identity check can tell when
        // the tab has reloaded.
        ServiceListAdapter first = (ServiceListAdapter) tabList(waiting).getAdapter();
        List<ServiceListItem> listed = first.getData();
        // Child 6 of the tab strip is the last tab.
        tap(tabs.getChildAt(6));
        Rect shown = new Rect();
        // Besides the expected order, the list's visible rectangle must be as wide as the list,
        // meaning the pager has finished scrolling to that page.
        assertTrue(settle(waiting, () -> orders(tabList(waiting)).equals(List.of("SV202401007 已关闭"))
                && tabList(waiting).getGlobalVisibleRect(shown) && shown.width() == tabList(waiting).getWidth()));
        tap(tabs.getChildAt(0));
        // Back on it, the tab loads its orders again; the filter comes after that answer, as a user's would.
        assertTrue(waitLive(() -> first.getData() != listed));
        tap(waiting.findViewById(R.id.btn_filter));
        RecyclerView types = waiting.findViewById(R.id.filter_recycler);
        // The filter panel's first group is polled until its row exists and is shown.
        assertTrue(waitLive(() -> itemAt(types, 0) != null && onScreen(itemAt(types, 0))));
        // Item 2 of the first group is the combined handwork-plus-device survey type.
        TextView both = itemAt(itemAt(types, 0).findViewById(R.id.selector_items), 2).findViewById(R.id.filter_item_name);
        assertEquals(0, laidOut(both).getLayout().getEllipsisCount(0)); // 手工+设备勘测 whole
        tap(both);
        tap(waiting.findViewById(R.id.confirm));
        // Only the order of the chosen survey type stays on the tab.
        assertTrue(waitLive(() -> orders(tabList(waiting)).equals(List.of("SV202403002 待接单"))));
        Activity submitted = openIcon(main, "待采纳");
        assertTrue(waitLive(() -> orders(tabList(submitted)).equals(List.of("SV202402004 待采纳"))));

        tap(submitted.findViewById(R.id.btn_search));
        Activity input = next(submitted);
        EditText keyword = input.findViewById(R.id.edit_search);
        // Searching with an empty keyword starts no screen.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(input).peekNextStartedActivity());
        keyword.setText("仓库");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = next(input);
        assertTrue(result instanceof ServiceSearchResultActivity);
        // The keyword matches orders in different states, and both appear on one result page.
        assertTrue(waitLive(() -> orders(result.findViewById(R.id.recycle_view)).equals(List.of("SV202402003 已接单", "SV202402004 待采纳"))));
        // A keyword no order has: the result page says there is none.
        keyword.setText("隧道");
        // The same input screen is reused and starts a new result screen for the second keyword.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity none = next(input);
        // The empty result is shown by the prompt layout, which must be laid out on screen with
        // its no-data text.
        assertTrue(waitLive(() -> onScreen(laidOut(none.findViewById(R.id.prompt_layout)))
                && "暂无数据".equals(text(none, R.id.exception_prompt_tv))));

        // The service type chosen on the workbench: panorama orders.
        choosePanorama(main);
        Activity panorama = openIcon(main, "已接单");
        // After the panorama type is chosen, the list's title shows that type instead of the
        // generic one.
        assertEquals("720°全景视频", text(panorama, R.id.activity_title));
        // Only the panorama order is listed under that service type.
        assertTrue(waitLive(() -> orders(tabList(panorama)).equals(List.of("PN202403 已接单"))));
    }

    /** Picks "720°全景视频" in the service-type dialog of the workbench's service category. */
    private static void choosePanorama(Activity main) {
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // The icon is located through the adapter's data by title, and its position is used to
        // reach the row view.
        List<IconEntity> icons = ((DesktopIconAdapter) grid.getAdapter()).getData();
        for (int i = 0; i < icons.size(); i++) {
            if ("我的服务项目".equals(icons.get(i).getTitle())) {
                tap(itemAt(grid, i).findViewById(R.id.layout_project));
            }
        }
        // Row 1 of the identity list in the dialog just opened is the panorama type. This relies
        // on the tap above having shown that dialog.
        tap(itemAt(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_identity), 1));
    }

    @Test
    public void aPanoramaOrderGetsAndDropsShootingCodes() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        assertTrue(openIcon(main, "待接单") != null);
        choosePanorama(main);
        Activity details = openOrder(main, "已接单", "PN202403");
        // A panorama order's survey tab is labelled for shooting information, and the add-code
        // button is visible only in that case.
        assertTrue(waitLive(() -> "拍摄信息".equals(((TextView) details.findViewById(R.id.tab_survey).findViewById(R.id.tab_text)).getText().toString())
                && details.findViewById(R.id.add_serial_number).getVisibility() == View.VISIBLE));
        RecyclerView codes = details.findViewById(R.id.panorama_serial_number);
        // The seeded order starts with one shooting code.
        assertEquals(1, codes.getAdapter().getItemCount());

        tap(details.findViewById(R.id.tab_survey));
        tap(details.findViewById(R.id.add_serial_number));
        // Adding a code makes two, and the new one is placed at position 0.
        assertTrue(waitLive(() -> codes.getAdapter().getItemCount() == 2));
        // The new code is the order number with a two-digit suffix, here 02 following the seeded
        // code.
        assertEquals("PN202403-02", ((TextView) itemAt(codes, 0).findViewById(R.id.serial_number)).getText().toString());
        tap(itemAt(codes, 0).findViewById(R.id.delete));
        // The confirmation names the code being deleted, and dialog(true) confirms it.
        assertEquals("确认删除PN202403-02?", dialog(true));
        // After the delete is answered, the list is back to its single seeded code.
        assertTrue(waitLive(() -> codes.getAdapter().getItemCount() == 1));
    }

    @Test
    public void anAcceptedOrderMovesToTheAcceptedTab() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        Activity details = openOrder(main, "待接单", "SV202403001");
        assertTrue(details instanceof ServiceDetailsActivity);
        // The orange action reads "接单" only for an order still waiting to be accepted.
        assertTrue(waitLive(() -> "接单".equals(text(details, R.id.action_orange))));

        tap(details.findViewById(R.id.action_orange));
        // Accepting updates the state on the same details screen without reopening it.
        assertTrue(waitLive(() -> "已接单".equals(text(details, R.id.order_state))));
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // The accepted order is now found under the accepted icon, proving the server moved it.
        assertTrue(openOrder(main, "已接单", "SV202403001") instanceof ServiceDetailsActivity);
    }

    @Test
    public void aDeviceSurveyTooCloseToItsDeadlineIsNotAccepted() throws Exception {
        Activity details = openOrder(login(start(), "buyer", "buyer123"), "待接单", "SV202403002");
        assertTrue(waitLive(() -> "接单".equals(text(details, R.id.action_orange))));

        tap(details.findViewById(R.id.action_orange));
        // Polls until a dialog with a message view is showing, since the refusal arrives after the
        // server answers.
        assertTrue(waitLive(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null));
        // dialog(false) only reads the message, so nothing is confirmed, and the refusal text must
        // be part of it.
        assertTrue(dialog(false).contains("该订单已超时，无法接单"));
        // A refused acceptance leaves the order waiting.
        assertEquals("待接单", text(details, R.id.order_state));
    }

    @Test
    public void surveyDataAndPhotosAreSavedAsDraftThenSubmitted() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        Activity details = openOrder(main, "已接单", "SV202402003");
        // A "保存" white action means the order can still be edited.
        assertTrue(waitLive(() -> "保存".equals(text(details, R.id.action_white))));
        tap(details.findViewById(R.id.tab_survey));
        RecyclerView inputs = details.findViewById(R.id.input_data_recycler);
        RecyclerView photos = details.findViewById(R.id.image_recycler);
        // This order's survey asks for two input values.
        assertTrue(waitLive(() -> inputs.getAdapter() != null && inputs.getAdapter().getItemCount() == 2));

        // A value left empty: the code's own prompt names it.
        ((EditText) itemAt(inputs, 0).findViewById(R.id.data_text)).setText("120");
        tap(details.findViewById(R.id.action_white));
        // Saving with the second value empty is refused, and the toast names that field.
        assertEquals("请填写货架数量", ShadowToast.getTextOfLatestToast());
        ((EditText) itemAt(inputs, 1).findViewById(R.id.data_text)).setText("30");

        // A photo picked for the survey is uploaded, here one whose file name has no extension.
        File photo = new File(details.getCacheDir(), "shelf");
        // A few bytes are written so the picked file exists and is not empty for the upload.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // Tapping the placeholder cell of the first photo opens the photo picker.
        tap(itemAt(photos, 0).findViewById(R.id.default_img_layout));
        // The picker offers its camera cell, also when the phone holds no photo.
        Activity pickerScreen = next(details);
        // With no photos on the device, the grid still holds one cell, the camera.
        assertTrue(waitFor(() -> ((GridView) pickerScreen.findViewById(R.id.photo_gridview)).getCount() == 1));
        Intent picker = pickerScreen.getIntent();
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getPath()));
        // The picker's answer is delivered straight to the details screen under the
        // "picker_result" key with the file's path, in place of choosing in the grid.
        shadowOf(details).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));
        SurveyHandworkImgAdapter[] images = {null};
        // The upload is done once the first image has a non-empty online URL. The adapter is
        // stored so a later check can tell when it is replaced.
        assertTrue(waitLive(() -> (images[0] = (SurveyHandworkImgAdapter) photos.getAdapter()).getItems() != null
                && !images[0].getItems().get(0).getImageOnlineUrlEncode().isEmpty()));

        tap(details.findViewById(R.id.action_white));
        // Saving asks for confirmation first, and the helper confirms it.
        assertEquals("确定保存！", dialog(true));
        // A saved draft moves the order to the to-be-submitted state.
        assertTrue(waitLive(() -> "待提交".equals(text(details, R.id.order_state))));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The draft reloads as saved.
        assertTrue(waitLive(() -> photos.getAdapter() != images[0] && inputs.getAdapter().getItemCount() == 2));
        // The value typed as "30" comes back from the saved draft formatted as "30.0".
        assertEquals("30.0", ((TextView) itemAt(inputs, 1).findViewById(R.id.data_text)).getText().toString());
        // The saved image's path is the online URL the upload returned.
        assertEquals(images[0].getItems().get(0).getImageOnlineUrlEncode(),
                ((SurveyHandworkImgAdapter) photos.getAdapter()).getItems().get(0).imagePathEncode());
        tap(itemAt(photos, 0).findViewById(R.id.img));
        Activity photoPager = next(details);
        assertTrue(photoPager instanceof PhotoSeeActivity);
        // The photo viewer pages over the one saved photo.
        assertEquals(1, ((ViewPager) photoPager.findViewById(R.id.viewPager)).getAdapter().getCount());

        tap(details.findViewById(R.id.action_orange));
        // Submitting also asks for confirmation before changing the state.
        assertEquals("确定提交！", dialog(true));
        assertTrue(waitLive(() -> "待采纳".equals(text(details, R.id.order_state))));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The submitted order is now listed under the awaiting-adoption icon.
        assertTrue(openOrder(main, "待采纳", "SV202402003") instanceof ServiceDetailsActivity);
    }
}
