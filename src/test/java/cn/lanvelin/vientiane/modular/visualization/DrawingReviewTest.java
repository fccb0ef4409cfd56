/*
 * Covers the drawing review stage and holds the dialog, confirmation, message and row helpers that
 * the other visualization tests import. dialog waits for a tagged DialogFragment's view, and
 * confirm uses it to press whichever confirm button the dialog shows. said polls the latest toast
 * or alert dialog for a message, while rowOf and pick find list rows by exact text through
 * contains. The tests cover the manager's invitation form, with its checks, company and region
 * pickers and a later delay of the review, and a party that downloads a drawing and then votes.
 */
package cn.lanvelin.vientiane.modular.visualization;

import static cn.lanvelin.vientiane.modular.visualization.ProjectBrowseTest.fragment;
import static cn.lanvelin.vientiane.modular.visualization.ProjectBrowseTest.openProject;
import static cn.lanvelin.vientiane.modular.visualization.ProjectBrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.visualization.activity.SendProjectReviewActivity;
import cn.lanvelin.vientiane.modular.visualization.fragment.VisibleProjectInfoFragment;
import cn.lanvelin.vientiane.modular.visualization.fragment.VisualizationDrawingReviewFragment;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J50: the project manager launches a drawing review; J51: a party to it votes. */
public class DrawingReviewTest extends AppFlowTest {

    /** The dialog fragment with that tag on the screen, once it shows. */
    static View dialog(Activity screen, String tag) throws InterruptedException {
        // Holds the fragment outside the lambda. The result is null when no fragment with that tag
        // ever appears.
        DialogFragment[] found = {null};
        waitFor(() -> {
            found[0] = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag);
            // The fragment alone is not enough: its view must exist before the caller can look up
            // buttons in it.
            return found[0] != null && found[0].getView() != null;
        });
        return found[0] == null ? null : found[0].getView();
    }

    /** Taps the confirm button of the confirmation dialog on the screen. */
    static void confirm(Activity screen) throws InterruptedException {
        View dialog = dialog(screen, "ConfirmDialog");
        View vertical = dialog.findViewById(R.id.tv_dialog_confirm_v);
        // The dialog has one confirm button for each layout direction, and whichever is shown is
        // tapped.
        tap(vertical.isShown() ? vertical : dialog.findViewById(R.id.tv_dialog_confirm_h));
    }

    /** Whether the screen said this, in a toast or in a message dialog (the fragments' showToast). */
    static boolean said(String text) throws InterruptedException {
        // && binds tighter than ||, so the null check guards only the alert branch. Only the
        // latest toast and the latest alert are compared, and because the check is polled, a
        // message that appears a little later still counts.
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()) || ShadowAlertDialog.getLatestAlertDialog() != null
                && text.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    /**
     * Each row is built fresh through getView with no recycled view, so rows off screen are
     * searched too. It returns the first index with an exact text match, or -1 when the adapter is
     * null or nothing matches.
     */
    static int rowOf(ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (contains(list.getAdapter().getView(i, null, list), text)) return i;
        }
        return -1;
    }

    /** Picks the row of that text, once shown, in the list of a dialog (company or region picker). */
    static void pick(ListView list, String text) throws InterruptedException {
        assertTrue(waitFor(() -> rowOf(list, text) >= 0));
        int i = rowOf(list, text);
        // setSelection brings the row among the laid-out children, and its child index is its
        // position minus the first visible one; for example, row 12 with row 8 first visible is
        // child 4.
        list.setSelection(i); // scrolled to it, as a user does
        View row = laidOut(list).getChildAt(i - list.getFirstVisiblePosition());
        // Company rows have a checkbox, which is tapped. Region rows have none, so they are
        // checked to be on screen and clicked as list items.
        View box = row.findViewById(R.id.cb_company);
        if (box != null) tap(box);
        else {
            assertTrue(onScreen(row));
            list.performItemClick(row, i, list.getItemIdAtPosition(i));
        }
    }

    private static boolean contains(View view, String text) {
        // The match is exact, not a substring. Any TextView, EditText and buttons included, ends
        // the descent.
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theProjectManagerLaunchesADrawingReview() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        Activity detail = openProject(main, "滨江花园一期道路工程");
        VisibleProjectInfoFragment info = fragment(detail, VisibleProjectInfoFragment.class);
        assertTrue(waitFor(() -> "发起图纸会审".equals(text(info.getView(), R.id.send_review))));
        tap(info.getView().findViewById(R.id.send_review));
        Activity send = next(detail);
        assertTrue(send instanceof SendProjectReviewActivity);

        tap(send.findViewById(R.id.send_review));
        // Sending with nothing filled must be refused for the missing company.
        assertTrue(said("请选择会审公司"));

        tap(send.findViewById(R.id.company_num_layout));
        ListView companies = dialog(send, "CompanyPickerDialog").findViewById(R.id.list_company);
        // Three companies are expected before one is picked.
        assertTrue(waitFor(() -> companies.getAdapter().getCount() == 3));
        pick(companies, "江南钢材供应有限公司");
        tap(dialog(send, "CompanyPickerDialog").findViewById(R.id.tv_company_confirm));
        // The count text on the form confirms that exactly one company was kept.
        assertEquals("已选择1家会审公司", ((TextView) send.findViewById(R.id.company_num)).getText().toString());

        tap(send.findViewById(R.id.review_address_region));
        ListView regions = dialog(send, "cityDialog").findViewById(R.id.listView);
        for (String region : new String[]{"浙江省", "杭州市", "西湖区", "文新街道"}) {
            pick(regions, region);
        }
        // The region field shows the four levels joined with no separators.
        assertTrue(waitFor(() -> "浙江省杭州市西湖区文新街道".equals(((TextView) send.findViewById(R.id.review_address_region)).getText().toString())));
        ((EditText) send.findViewById(R.id.tv_area)).setText("文三路100号项目部");

        tap(send.findViewById(R.id.time_choose_layout));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The date picker is confirmed with its opening value.
        tap(picker.findViewById(R.id.tv_date_picker_confirm));
        ((EditText) send.findViewById(R.id.tv_contact)).setText("李明");
        ((EditText) send.findViewById(R.id.tv_contact_tell)).setText("13800000001");
        tap(send.findViewById(R.id.send_review));
        assertTrue(said("发起图纸会审邀请成功"));
        assertTrue(send.isFinishing());

        // The manager, who does not vote, may delay the review under way.
        VisualizationDrawingReviewFragment review = fragment(openProject(main, "滨江花园一期道路工程"), VisualizationDrawingReviewFragment.class);
        android.support.v7.widget.RecyclerView list = review.getView().findViewById(R.id.recycler_visualization_drawing_review);
        assertTrue(DisclosureTest.inList(list, R.id.btn_visualization_delay).isShown());
        // He delays it to a day and a time of day, both of which the review then shows.
        tap(DisclosureTest.inList(list, R.id.btn_visualization_delay));
        Dialog delay = ShadowDialog.getLatestDialog();
        ((DatePicker) delay.findViewById(R.id.date_picker)).updateDate(2027, 0, 15);
        ((TimePicker) delay.findViewById(R.id.time_picker)).setHour(10);
        ((TimePicker) delay.findViewById(R.id.time_picker)).setMinute(30);
        // DatePicker months count from 0, so the 0 passed to updateDate appears as month 01 in the
        // text checked below.
        tap(delay.findViewById(R.id.tv_date_picker_confirm));
        assertTrue(said("延期成功"));
        // The refresh is called directly, and the list is then polled for the new time shown with
        // zero seconds.
        review.onRefresh(); // pulled down (its own spinner animation does not run here)
        assertTrue(waitFor(() -> "2027-01-15 10:30:00".equals(text(laidOut(list), R.id.tv_visualization_time))));
    }

    @Test
    public void aPartyPassesTheDrawingReviewAndTheProjectMovesOn() throws Exception {
        Activity detail = openProject("supplier", "supplier123", "城东污水管网改造工程");
        VisualizationDrawingReviewFragment review = fragment(detail, VisualizationDrawingReviewFragment.class);
        android.support.v7.widget.RecyclerView list = review.getView().findViewById(R.id.recycler_visualization_drawing_review);
        assertTrue(DisclosureTest.inList(list, R.id.btn_tv_visualization_adopt) != null);
        // The drawings under review download: the first is saved, and the screen says where.
        TextView download = (TextView) DisclosureTest.inList(list, R.id.btn);
        assertEquals("下载", download.getText().toString());
        tap(download);
        String[] saved = {""};
        // The array receives the latest toast text from inside the lambda. The wait ends once that
        // text ends with the drawing's file name.
        assertTrue(waitFor(() -> (saved[0] = String.valueOf(ShadowToast.getTextOfLatestToast())).endsWith("/总平面图.pdf")));
        // Removing the toast's fixed prefix leaves the file path, and the file must have some
        // content.
        assertTrue(new File(saved[0].substring("文件保存在：".length())).length() > 0);

        tap(list.findViewById(R.id.btn_tv_visualization_no_adopt));
        confirm(detail);
        assertTrue(said("审核意见不能为空"));

        ((EditText) list.findViewById(R.id.edit_visualization_proposal)).setText("图纸无误");
        // The opinion is entered before passing, so this vote goes through.
        tap(list.findViewById(R.id.btn_tv_visualization_adopt));
        confirm(detail);
        assertTrue(said("审核成功"));
        review.onRefresh(); // pulled down (its own spinner animation does not run here)
        assertTrue(waitFor(() -> "审核通过".equals(text(DisclosureTest.laidOut(list), R.id.tv_review_status))));
    }
}
