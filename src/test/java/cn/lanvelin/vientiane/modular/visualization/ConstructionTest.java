package cn.lanvelin.vientiane.modular.visualization;

import static cn.lanvelin.vientiane.modular.visualization.DisclosureTest.chooseIdentity;
import static cn.lanvelin.vientiane.modular.visualization.DisclosureTest.inList;
import static cn.lanvelin.vientiane.modular.visualization.DrawingReviewTest.confirm;
import static cn.lanvelin.vientiane.modular.visualization.DrawingReviewTest.said;
import static cn.lanvelin.vientiane.modular.visualization.ProjectBrowseTest.fragment;
import static cn.lanvelin.vientiane.modular.visualization.ProjectBrowseTest.openProject;
import static cn.lanvelin.vientiane.modular.visualization.ProjectBrowseTest.text;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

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

import org.junit.Test;

/** J54: the constructor opens a sub-procedure and its inspection form; J56: the completion invitation of a finished project; J55: the supervisor passes an inspection; J57: completion acceptance is passed and confirmed. */
public class ConstructionTest extends AppFlowTest {

    static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /** The sub-procedure screen of the procedure row and sub-procedure row on the construction tab. */
    static Activity subProcedure(Activity detail, int procedure, int sub) throws Exception {
        VisibleProjectConstructFragment construct = fragment(detail, VisibleProjectConstructFragment.class);
        ListView procedures = construct.getView().findViewById(R.id.construct_lv);
        assertTrue(waitFor(() -> procedures.getAdapter() != null && procedures.getAdapter().getCount() == 3)); // and its header
        tap(laidOut(procedures).getChildAt(procedure + 1).findViewById(R.id.arrow_down_layout));
        ListView subs = laidOut(procedures).getChildAt(procedure + 1).findViewById(R.id.subconstruct_lv);
        subs.performItemClick(laidOut(subs).getChildAt(sub), sub, sub);
        Activity screen = next(detail);
        assertTrue(screen instanceof ConstructDetailActivity);
        return screen;
    }

    @Test
    public void theConstructorOpensTheInspectionFormOfASubProcedureUnderWay() throws Exception {
        Activity detail = openProject("supplier", "supplier123", "市民广场景观工程");
        Activity sub = subProcedure(detail, 1, 1);
        assertTrue(waitFor(() -> sub.findViewById(R.id.send_inspection).isShown()));
        tap(sub.findViewById(R.id.send_inspection));
        Activity form = next(sub);
        assertTrue(form instanceof ConstructInspectionActivity);
        tap(form.findViewById(R.id.btn_submit));
        assertTrue(said("请输入报检名称"));
    }

    @Test
    public void theConstructorOpensTheCompletionInvitationOfAFinishedProject() throws Exception {
        Activity detail = openProject("supplier", "supplier123", "产业园厂房建设工程");
        VisibleProjectConstructFragment construct = fragment(detail, VisibleProjectConstructFragment.class);
        assertTrue(waitFor(() -> "发起竣工验收".equals(text(construct.getView(), R.id.btn_screen_confirm))));
        tap(construct.getView().findViewById(R.id.btn_screen_confirm));
        Activity launch = next(detail);
        assertTrue(launch instanceof LaunchingProjectCompletedActivity);
        tap(launch.findViewById(R.id.send_review));
        assertTrue(said("请上传照片"));
    }

    @Test
    public void theSupervisorPassesAnInspection() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        chooseIdentity(main, "监理单位");
        Activity sub = subProcedure(openProject(main, "市民广场景观工程"), 1, 0);
        ListView inspections = sub.findViewById(R.id.constructdetail_lv);
        assertTrue(waitFor(() -> inspections.getAdapter().getCount() == 1));
        inspections.performItemClick(null, 0, 0);
        Activity review = next(sub);
        assertTrue(review instanceof VisualizationLaunchReviewInspectionActivity);
        RecyclerView list = review.findViewById(R.id.recycler_visualization_drawing_review);
        tap(inList(list, R.id.layout_acceptance_criteria));
        assertTrue(next(review) instanceof VisualizationStandardDataActivity);

        tap(inList(list, R.id.btn_tv_visualization_no_adopt));
        confirm(review);
        assertTrue(said("审核意见不能为空"));
        tap(inList(list, R.id.btn_tv_visualization_adopt));
        confirm(review);
        assertTrue(said("操作成功"));
        assertTrue(review.isFinishing());
    }

    @Test
    public void theSupervisorPassesTheCompletionAndTheOwnerConfirmsIt() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");
        chooseIdentity(main, "监理单位");
        VisualizationCompleteReviewFragment supervisor = fragment(openProject(main, "滨河绿道工程"), VisualizationCompleteReviewFragment.class);
        RecyclerView list = supervisor.getView().findViewById(R.id.recycler_visual_complete_review_list);
        tap(inList(list, R.id.btn_tv_visualization_adopt));
        confirm(supervisor.getActivity());
        assertTrue(waitFor(() -> "审核通过".equals(text(DisclosureTest.laidOut(list), R.id.tv_review_record))));

        chooseIdentity(main, "建设单位");
        VisualizationCompleteReviewFragment owner = fragment(openProject(main, "滨河绿道工程"), VisualizationCompleteReviewFragment.class);
        RecyclerView ownerList = owner.getView().findViewById(R.id.recycler_visual_complete_review_list);
        tap(inList(ownerList, R.id.tv_complete));
        assertTrue(said("确认竣工成功"));
        assertTrue(next(owner.getActivity()) instanceof VisualizationCompleteSuccessActivity);
    }
}
