/*
 * Drives the construction stage of a project through its real screens. Constructors send and
 * resend sub-procedure inspections and invite completion acceptance, then a supervisor passes an
 * inspection and the owner confirms completion. Each test logs in, or opens a project with
 * credentials, and moves screen by screen with next. subProcedure reaches the sub-procedure screen
 * from the project detail, and takePhoto, pickParty and fillPlace fill the inspection or
 * completion form before it is submitted. Results are checked by the message the screen says and
 * by what the refreshed lists show, so the tests rely on the loaded data holding the named
 * projects, procedures and inspections.
 */
package cn.lanvelin.vientiane.modular.visualization;

import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.request;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.returnResult;
import static cn.lanvelin.vientiane.modular.order.BuyerOrderTest.texts;
import static cn.lanvelin.vientiane.modular.visualization.DisclosureTest.chooseIdentity;
import static cn.lanvelin.vientiane.modular.visualization.DisclosureTest.inList;
import static cn.lanvelin.vientiane.modular.visualization.DrawingReviewTest.confirm;
import static cn.lanvelin.vientiane.modular.visualization.DrawingReviewTest.dialog;
import static cn.lanvelin.vientiane.modular.visualization.DrawingReviewTest.pick;
import static cn.lanvelin.vientiane.modular.visualization.DrawingReviewTest.rowOf;
import static cn.lanvelin.vientiane.modular.visualization.DrawingReviewTest.said;
import static cn.lanvelin.vientiane.modular.visualization.ProjectBrowseTest.fragment;
import static cn.lanvelin.vientiane.modular.visualization.ProjectBrowseTest.openProject;
import static cn.lanvelin.vientiane.modular.visualization.ProjectBrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.visualization.activity.ConstructDetailActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.ConstructInspectionActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.LaunchingProjectCompletedActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.VisualizationCompleteSuccessActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.VisualizationLaunchReviewInspectionActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.VisualizationStandardDataActivity;
import cn.lanvelin.vientiane.modular.visualization.fragment.VisibleProjectConstructFragment;
import cn.lanvelin.vientiane.modular.visualization.fragment.VisualizationCompleteReviewFragment;
import cn.lanvelin.vientiane.widget.HorizontalAddImageView;

import java.io.OutputStream;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J54: the constructor requests an inspection of a sub-procedure (and sends a failed one again); J56: invites the completion acceptance of a finished project; J55: the supervisor passes an inspection; J57: completion acceptance is passed and confirmed. */
public class ConstructionTest extends AppFlowTest {


    /** The sub-procedure screen of the procedure row and sub-procedure row on the construction tab. */
    static Activity subProcedure(Activity detail, int procedure, int sub) throws Exception {
        VisibleProjectConstructFragment construct = fragment(detail, VisibleProjectConstructFragment.class);
        ListView procedures = construct.getView().findViewById(R.id.construct_lv);
        // The count of 3 is the two procedure rows plus the header, so procedure row n is child n
        // + 1. Waiting for it keeps the tap from landing on an empty list.
        assertTrue(waitFor(() -> procedures.getAdapter() != null && procedures.getAdapter().getCount() == 3)); // and its header
        // Tapping the row's arrow expands it. The row is fetched again after laidOut because the
        // expansion changes the list's children and lays out the nested sub-procedure list.
        tap(laidOut(procedures).getChildAt(procedure + 1).findViewById(R.id.arrow_down_layout));
        ListView subs = laidOut(procedures).getChildAt(procedure + 1).findViewById(R.id.subconstruct_lv);
        // sub indexes the laid-out children directly, so the wanted sub row must be visible
        // without scrolling; its position doubles as the id.
        subs.performItemClick(laidOut(subs).getChildAt(sub), sub, sub);
        Activity screen = next(detail);
        // Checking the screen type makes a tap on the wrong row fail here instead of in a later
        // lookup.
        assertTrue(screen instanceof ConstructDetailActivity);
        return screen;
    }

    /** Takes a photo for the form with the watermark camera of its add button; the camera writes a picture to the file it is handed. */
    static void takePhoto(Activity form) throws Exception {
        // Storage is granted before the tap, so the permission is already held when the add button
        // runs.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // the user allows storage
        // The photo widget's first child is its RecyclerView. Adapter position 0 is the add
        // button, whose first child is the view that takes the tap.
        RecyclerView photos = (RecyclerView) ((ViewGroup) form.findViewById(R.id.recycler_photo)).getChildAt(0);
        tap(((ViewGroup) laidOut(photos).findViewHolderForAdapterPosition(0).itemView).getChildAt(0));
        // The start-for-result is recorded now so that returnResult can later hand the camera
        // screen's result back to the form.
        ShadowActivity.IntentForResult asked = request(form);
        Activity camera = next(form);
        // The camera screen starts the system capture intent itself. The test plays the system
        // camera by writing a picture to the EXTRA_OUTPUT uri and answering with RESULT_OK.
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 640x480 grey JPEG at quality 90 puts a real, decodable picture in the output file.
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        try (OutputStream out = camera.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera screen first gets its capture's OK, and only then is its own result passed on
        // to the form.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent());
        returnResult(form, asked, camera);
        // getData holds only the photos, so a size of 1 means one picture was taken. The add
        // button keeps position 0, which puts the photo's view at position 1.
        assertTrue(waitFor(() -> ((HorizontalAddImageView) form.findViewById(R.id.recycler_photo)).getData().size() == 1));
        // It shows beside the add button.
        View taken = laidOut(photos).getLayoutManager().findViewByPosition(1);
        assertTrue(taken != null && onScreen(taken));
    }

    /** Picks the other party in that row (the project's supervisor is the third) in the company picker that the view opens. */
    static void pickParty(Activity form, int opener, int row) throws Exception {
        tap(form.findViewById(opener));
        ListView companies = dialog(form, "CompanyPickerDialog").findViewById(R.id.list_company);
        // Exactly three companies are expected. row indexes the laid-out children, so row 2 is the
        // third one, the supervisor.
        assertTrue(waitFor(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 3));
        // The checkbox toggles, so picking the same row a second time takes that company off
        // again.
        tap(laidOut(companies).getChildAt(row).findViewById(R.id.cb_company));
        tap(dialog(form, "CompanyPickerDialog").findViewById(R.id.tv_company_confirm));
    }

    /** Picks a time, a region and a contact on the form. */
    static void fillPlace(Activity form, int time, int region, int address, int contact, int tel) throws Exception {
        tap(form.findViewById(time));
        // The date picker is confirmed with whatever value it opens with; no date is set.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_date_picker_confirm));
        tap(form.findViewById(region));
        ListView regions = dialog(form, "cityDialog").findViewById(R.id.listView);
        // Each pick replaces the region list with the next level down, so the names must come in
        // this order: province, city, district, street. pick waits for each name to appear before
        // choosing it.
        for (String name : new String[]{"浙江省", "杭州市", "西湖区", "文新街道"}) {
            pick(regions, name);
        }
        // Closing the region dialog leaves the chosen region on the form; the street address,
        // contact and phone are typed straight into their fields.
        tap(dialog(form, "cityDialog").findViewById(R.id.close));
        ((EditText) form.findViewById(address)).setText("文三路300号");
        ((EditText) form.findViewById(contact)).setText("王芳");
        ((EditText) form.findViewById(tel)).setText("13800000002");
    }

    /**
     * The form is first submitted empty, which must be refused for the missing name. A full form
     * is then sent, and the new inspection must become the first row of the refreshed list with
     * the joined address, the under-way status and one photo.
     */
    @Test
    public void theConstructorRequestsAnInspectionOfASubProcedureUnderWay() throws Exception {
        Activity detail = openProject("supplier", "supplier123", "市民广场景观工程");
        Activity sub = subProcedure(detail, 1, 1);
        assertTrue(waitFor(() -> sub.findViewById(R.id.send_inspection).isShown()));
        tap(sub.findViewById(R.id.send_inspection));
        // The request is captured before next, so returnResult can deliver the form's result to
        // the sub-procedure screen afterwards.
        ShadowActivity.IntentForResult asked = request(sub);
        Activity form = next(sub);
        assertTrue(form instanceof ConstructInspectionActivity);
        tap(form.findViewById(R.id.btn_submit));
        assertTrue(said("请输入报检名称"));

        ((EditText) form.findViewById(R.id.inspection_name)).setText("管道铺设第二段报检");
        takePhoto(form);
        // Row 2 picks the project's supervisor as the other party.
        pickParty(form, R.id.layout_company, 2);
        fillPlace(form, R.id.layout_time, R.id.edit_address_region, R.id.edit_address, R.id.edit_contact, R.id.edit_tell);
        tap(form.findViewById(R.id.btn_submit));
        assertTrue(said("报检信息提交成功"));
        returnResult(sub, asked, form);

        ListView inspections = sub.findViewById(R.id.constructdetail_lv);
        ((ConstructDetailActivity) sub).onRefresh(); // pulled down (the spinner the screen starts does not end here)
        // Comparing with 0 requires the new inspection to be the first row, not merely present in
        // the list.
        assertTrue(waitFor(() -> rowOf(inspections, "管道铺设第二段报检") == 0));
        // No row view is passed; position 0 alone selects the row.
        inspections.performItemClick(null, 0, 0);
        Activity review = next(sub);
        assertTrue(review instanceof VisualizationLaunchReviewInspectionActivity);
        RecyclerView list = review.findViewById(R.id.recycler_visualization_drawing_review);
        // The address row joins region and street with no separators, exactly as fillPlace entered
        // them.
        assertTrue(waitFor(() -> "浙江省杭州市西湖区文新街道文三路300号".equals(text(laidOut(list), R.id.tv_address))));
        assertEquals("进行中", text(laidOut(list), R.id.tv_review_status));
        // The review row's photo list holds one item, matching the single photo taken.
        assertEquals(1, ((RecyclerView) inList(list, R.id.recycler_photo)).getAdapter().getItemCount());
    }

    /**
     * A failed inspection of the same sub-procedure shows its status and its loaded photo. Sending
     * it again opens the form prefilled with its name, and after submit and refresh the status is
     * under way and the resend button is gone.
     */
    @Test
    public void theConstructorSendsAFailedInspectionAgain() throws Exception {
        Activity sub = subProcedure(openProject("supplier", "supplier123", "市民广场景观工程"), 1, 1);
        ListView inspections = sub.findViewById(R.id.constructdetail_lv);
        assertTrue(waitFor(() -> rowOf(inspections, "管道铺设第一段报检") >= 0));
        // The row is looked up by its name instead of by a fixed position.
        inspections.performItemClick(null, rowOf(inspections, "管道铺设第一段报检"), 0);
        Activity review = next(sub);
        RecyclerView list = review.findViewById(R.id.recycler_visualization_drawing_review);
        assertTrue(waitFor(() -> "未通过".equals(text(laidOut(list), R.id.tv_review_status))));
        // The photo sent with it shows.
        RecyclerView photos = (RecyclerView) inList(list, R.id.recycler_photo);
        // Waiting for a BitmapDrawable means the photo has actually been decoded and set on the
        // image view, not just that the view exists.
        assertTrue(waitFor(() -> ((ImageView) itemAt(photos, 0)).getDrawable() instanceof BitmapDrawable));
        // The button is read through the decor view because it sits outside the review list.
        assertEquals("重新发起报检", text(review.getWindow().getDecorView(), R.id.btn_screen_confirm));
        tap(review.findViewById(R.id.btn_screen_confirm));
        ShadowActivity.IntentForResult asked = request(review);
        Activity form = next(review);
        assertEquals("管道铺设第一段报检", ((TextView) form.findViewById(R.id.inspection_name)).getText().toString());
        // The form is submitted unchanged, so the prefilled fields alone must pass its checks.
        tap(form.findViewById(R.id.btn_submit));
        assertTrue(said("报检信息提交成功"));
        returnResult(review, asked, form);
        ((VisualizationLaunchReviewInspectionActivity) review).onRefresh(); // pulled down, as above
        assertTrue(waitFor(() -> "进行中".equals(text(laidOut(list), R.id.tv_review_status))));
        // It is no longer offered to be sent again.
        assertFalse(review.findViewById(R.id.btn_screen_confirm).isShown());
    }

    @Test
    public void theConstructorInvitesTheCompletionAcceptanceOfAFinishedProject() throws Exception {
        Activity detail = openProject("supplier", "supplier123", "产业园厂房建设工程");
        VisibleProjectConstructFragment construct = fragment(detail, VisibleProjectConstructFragment.class);
        // The button text appears only once the fragment has loaded this project's state, so the
        // wait also guards the tap below.
        assertTrue(waitFor(() -> "发起竣工验收".equals(text(construct.getView(), R.id.btn_screen_confirm))));
        tap(construct.getView().findViewById(R.id.btn_screen_confirm));
        Activity launch = next(detail);
        assertTrue(launch instanceof LaunchingProjectCompletedActivity);
        tap(launch.findViewById(R.id.send_review));
        assertTrue(said("请上传照片"));

        takePhoto(launch);
        // Without the supervisor among the parties the invitation is not sent.
        pickParty(launch, R.id.company_num_layout, 0);
        fillPlace(launch, R.id.time_choose_layout, R.id.review_address_region, R.id.review_address, R.id.tv_contact, R.id.tv_contact_tell);
        tap(launch.findViewById(R.id.send_review));
        assertTrue(said("验收公司必须包含监理方"));
        // waitFor runs until it gives up, so this asserts that the screen stays open for the whole
        // wait. The next line checks that no dialog is left showing.
        assertFalse(waitFor(launch::isFinishing));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        // Tapping row 0 again unchecks it, so only the supervisor is selected when the form is
        // sent.
        pickParty(launch, R.id.company_num_layout, 0); // taken off again
        pickParty(launch, R.id.company_num_layout, 2);
        tap(launch.findViewById(R.id.send_review));
        assertTrue(said("发起竣工邀请成功"));
        assertTrue(launch.isFinishing());
        // The project's completion tab (made anew as the project reloads), where the parties review
        // it (J57), shows the supervisor's review under way.
        assertTrue(waitFor(() -> {
            for (Fragment f : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
                if (f instanceof VisualizationCompleteReviewFragment && f.getView() != null && texts(f.getView().findViewById(
                        R.id.recycler_visual_complete_review_list), R.id.tv_visualization_operation).equals(Collections.singletonList("审核中"))) return true;
            }
            return false;
        }));
    }

    @Test
    public void theSupervisorPassesAnInspection() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        // Switching to the supervising identity changes which actions the project screens offer to
        // the same login.
        chooseIdentity(main, "监理单位");
        // Sub row 0 here, unlike the constructor tests that use row 1.
        Activity sub = subProcedure(openProject(main, "市民广场景观工程"), 1, 0);
        ListView inspections = sub.findViewById(R.id.constructdetail_lv);
        // Exactly one inspection is expected under this sub-procedure; the first row is opened.
        assertTrue(waitFor(() -> inspections.getAdapter().getCount() == 1));
        inspections.performItemClick(null, 0, 0);
        Activity review = next(sub);
        assertTrue(review instanceof VisualizationLaunchReviewInspectionActivity);
        RecyclerView list = review.findViewById(R.id.recycler_visualization_drawing_review);
        tap(inList(list, R.id.layout_acceptance_criteria));
        // Only the opening of the standards screen is checked; the test goes on with the buttons
        // of the review list.
        assertTrue(next(review) instanceof VisualizationStandardDataActivity);

        // A rejection without an opinion must be refused, while the pass that follows is accepted
        // with the opinion still empty.
        tap(inList(list, R.id.btn_tv_visualization_no_adopt));
        confirm(review);
        assertTrue(said("审核意见不能为空"));
        tap(inList(list, R.id.btn_tv_visualization_adopt));
        confirm(review);
        assertTrue(said("操作成功"));
        // On success the review screen closes itself.
        assertTrue(review.isFinishing());
    }

    @Test
    public void theSupervisorPassesTheCompletionAndTheOwnerConfirmsIt() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        chooseIdentity(main, "监理单位");
        VisualizationCompleteReviewFragment supervisor = fragment(openProject(main, "滨河绿道工程"), VisualizationCompleteReviewFragment.class);
        RecyclerView list = supervisor.getView().findViewById(R.id.recycler_visual_complete_review_list);
        // The supervisor passes the completion review, and the record text must change to passed.
        tap(inList(list, R.id.btn_tv_visualization_adopt));
        confirm(supervisor.getActivity());
        assertTrue(waitFor(() -> "审核通过".equals(text(DisclosureTest.laidOut(list), R.id.tv_review_record))));

        // Switching to the owner identity and opening the project again gives a fresh completion
        // fragment, where the owner confirms.
        chooseIdentity(main, "建设单位");
        VisualizationCompleteReviewFragment owner = fragment(openProject(main, "滨河绿道工程"), VisualizationCompleteReviewFragment.class);
        RecyclerView ownerList = owner.getView().findViewById(R.id.recycler_visual_complete_review_list);
        tap(inList(ownerList, R.id.tv_complete));
        assertTrue(said("确认竣工成功"));
        // A successful confirmation leads to the completion success screen.
        assertTrue(next(owner.getActivity()) instanceof VisualizationCompleteSuccessActivity);
    }
}
