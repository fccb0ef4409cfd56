/*
 * Covers the technical disclosure stage. A project manager sends the disclosure invitation, a
 * party passes it, and the designer writes acceptance standards for a sub-procedure, after which
 * finishing is refused while another procedure still lacks standards. It also holds helpers the
 * other visualization tests import. inList finds a view inside a laid-out RecyclerView, type fills
 * a field after focusing it, and chooseIdentity switches the engineering-project identity from the
 * workbench. chooseIdentity needs the main tab screen that login returns, and the tests call it
 * before openProject so the project opens under the chosen identity.
 */
package cn.lanvelin.vientiane.modular.visualization;

import static cn.lanvelin.vientiane.modular.visualization.DrawingReviewTest.confirm;
import static cn.lanvelin.vientiane.modular.visualization.DrawingReviewTest.dialog;
import static cn.lanvelin.vientiane.modular.visualization.DrawingReviewTest.pick;
import static cn.lanvelin.vientiane.modular.visualization.DrawingReviewTest.said;
import static cn.lanvelin.vientiane.modular.visualization.ProjectBrowseTest.fragment;
import static cn.lanvelin.vientiane.modular.visualization.ProjectBrowseTest.openProject;
import static cn.lanvelin.vientiane.modular.visualization.ProjectBrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.home.adapter.DesktopIconAdapter;
import cn.lanvelin.vientiane.modular.visualization.activity.LaunchingTechnicalBasisActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.VisualizationReviewStandardListActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.VisualizationReviewStandardWriteActivity;
import cn.lanvelin.vientiane.modular.visualization.adapter.VisualizationIdentityAdapter;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationIdentityEntity;
import cn.lanvelin.vientiane.modular.visualization.fragment.VisualizationDrawingReviewFragment;
import cn.lanvelin.vientiane.modular.visualization.fragment.VisualizationTechnicalDisclosureFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J52: the project manager launches the technical disclosure; J53: a party audits it, the designer writes acceptance standards. */
public class DisclosureTest extends AppFlowTest {

    /** The view of that id in the list once laid out at phone size (rows, headers and footers exist only then). */
    static View inList(RecyclerView list, int id) throws InterruptedException {
        // A one-element array lets the lambda hand the found view out, since a lambda may only
        // capture effectively final locals.
        View[] found = {null};
        // The wait's result is ignored. If the view never shows, the last lookup, which may be
        // null or hidden, is returned, and the caller's tap or assert fails there.
        waitFor(() -> {
            found[0] = laidOut(list).findViewById(id);
            // Requiring isShown keeps an inflated but hidden view, such as a button the current
            // identity may not use, from being returned.
            return found[0] != null && found[0].isShown();
        });
        return found[0];
    }


    /**
     * An empty send must be refused for the missing company. The form is then filled, with one
     * company, the online review type, the default date, a contact and a phone, and the send must
     * succeed and close the screen.
     */
    @Test
    public void theProjectManagerLaunchesTheTechnicalDisclosure() throws Exception {
        Activity detail = openProject("buyer", "buyer123", "新区综合管廊工程");
        VisualizationDrawingReviewFragment review = fragment(detail, VisualizationDrawingReviewFragment.class);
        assertTrue(waitFor(() -> "发起技术交底".equals(text(review.getView(), R.id.btn_screen_confirm))));
        tap(review.getView().findViewById(R.id.btn_screen_confirm));
        Activity launch = next(detail);
        assertTrue(launch instanceof LaunchingTechnicalBasisActivity);

        tap(launch.findViewById(R.id.send_review));
        assertTrue(said("请选择交底公司"));
        tap(launch.findViewById(R.id.company_num));
        ListView companies = dialog(launch, "CompanyPickerDialog").findViewById(R.id.list_company);
        // Company rows carry a checkbox, so pick ticks the company instead of clicking the row.
        pick(companies, "江南钢材供应有限公司");
        tap(dialog(launch, "CompanyPickerDialog").findViewById(R.id.tv_company_confirm));
        tap(launch.findViewById(R.id.review_type_online));
        tap(launch.findViewById(R.id.time_choose_layout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_date_picker_confirm));
        ((EditText) launch.findViewById(R.id.tv_contact)).setText("李明");
        ((EditText) launch.findViewById(R.id.tv_contact_tell)).setText("13800000001");
        tap(launch.findViewById(R.id.send_review));
        assertTrue(said("发起技术交底邀请成功"));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void aPartyPassesTheDisclosureAndTheDesignerWritesTheStandards() throws Exception {
        Activity main = login(start(), "supplier", "supplier123");
        Activity detail = openProject(main, "科技园配套道路工程");
        VisualizationTechnicalDisclosureFragment disclosure = fragment(detail, VisualizationTechnicalDisclosureFragment.class);
        RecyclerView list = disclosure.getView().findViewById(R.id.recycler_visual_disclosure);
        tap(inList(list, R.id.btn_tv_visualization_adopt));
        // The confirmation dialog belongs to the project detail screen, not to the fragment's own
        // activity.
        confirm(detail);
        assertTrue(said("审批成功"));
        // The list is polled until the record reads passed, because it reloads after the approval.
        assertTrue(waitFor(() -> "审核通过".equals(text(laidOut(list), R.id.tv_review_record))));

        chooseIdentity(main, "设计单位");
        // The project is opened again under the designer identity so that the list shows the
        // standards entry.
        VisualizationTechnicalDisclosureFragment designer = fragment(openProject(main, "科技园配套道路工程"), VisualizationTechnicalDisclosureFragment.class);
        RecyclerView footer = designer.getView().findViewById(R.id.recycler_visual_disclosure);
        assertTrue(waitFor(() -> "填写验收标准".equals(text(laidOut(footer), R.id.tv_review_standard))));
        // The view is found without another layout because the wait above has just laid the list
        // out.
        tap(footer.findViewById(R.id.tv_review_standard));
        Activity standards = next(designer.getActivity());
        assertTrue(standards instanceof VisualizationReviewStandardListActivity);
        RecyclerView procedures = standards.findViewById(R.id.rv_standard_list);
        // Two procedure rows at first. Tapping the first expands it to four children, so child 1
        // is that procedure's first sub-procedure.
        assertTrue(waitFor(() -> laidOut(procedures).getChildCount() == 2));
        tap(procedures.getChildAt(0));
        assertTrue(waitFor(() -> laidOut(procedures).getChildCount() == 4));
        tap(procedures.getChildAt(1));
        Activity write = next(standards);
        assertTrue(write instanceof VisualizationReviewStandardWriteActivity);
        RecyclerView items = write.findViewById(R.id.rv_standard_list);
        // Three standard items are expected, yet only the first two are filled before the submit
        // succeeds.
        assertTrue(waitFor(() -> laidOut(items).getChildCount() == 3));
        type(items.getChildAt(0).findViewById(R.id.tv_standard_content), "1.5m");
        type(items.getChildAt(1).findViewById(R.id.tv_standard_content), "1:1");
        tap(items.findViewById(R.id.tv_submit_review_content));
        assertTrue(said("验收标准提交成功"));

        // Pressing the list screen's title action and confirming must be refused, naming a
        // procedure whose standards are still unwritten.
        tap(standards.findViewById(R.id.base_title_right_layout));
        confirm(standards);
        assertTrue(said("请先填写路基压实的验收标准"));
    }

    /** Types into a field as a user does: it takes the focus first. */
    static void type(View field, String text) {
        // Focus comes first, so the text changes on the focused field, in the order a user's input
        // produces.
        field.requestFocus();
        ((EditText) field).setText(text);
    }

    /** Picks the engineering-project identity in the dialog of the workbench's "我的工程项目" row. */
    static void chooseIdentity(Activity main, String name) throws Exception {
        ((MainTabActivity) main).selectTab(0);
        // row stays -1 until the grid's adapter holds the project icon. With a duplicate title,
        // the last match wins.
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        int[] row = {-1};
        assertTrue(waitFor(() -> {
            DesktopIconAdapter icons = (DesktopIconAdapter) grid.getAdapter();
            for (int i = 0; icons != null && i < icons.getData().size(); i++) {
                if ("我的工程项目".equals(icons.getData().get(i).getTitle())) row[0] = i;
            }
            // The wait also needs the row's holder to be laid out, or there is nothing to tap yet.
            return row[0] >= 0 && laidOut(grid).findViewHolderForAdapterPosition(row[0]) != null;
        }));
        // The grid is built again when the company's identities arrive; a tap on a row of the one
        // before goes nowhere, so the user taps again.
        assertTrue(waitFor(() -> {
            // Each poll either finds the identity dialog showing or taps the row again. A tap lost
            // to a rebuilt grid is simply repeated until the dialog opens.
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_identity) != null) return true;
            RecyclerView.ViewHolder holder = laidOut(grid).findViewHolderForAdapterPosition(row[0]);
            if (holder != null) tap(holder.itemView.findViewById(R.id.layout_project));
            return false;
        }));
        RecyclerView identities = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_identity);
        List<VisualizationIdentityEntity> choices = ((VisualizationIdentityAdapter) identities.getAdapter()).getData();
        // position stays -1 when no identity has that name, and clickItem's result is asserted.
        int position = -1;
        for (int i = 0; i < choices.size(); i++) {
            if (name.equals(choices.get(i).getAuthName())) position = i;
        }
        assertTrue(clickItem(identities, position));
    }
}
