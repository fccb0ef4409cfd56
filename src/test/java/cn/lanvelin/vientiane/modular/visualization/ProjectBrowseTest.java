/*
 * Drives the app from login through the workbench's project icon to the staged project lists, a
 * name search and a project's detail and map screens, checking what each step shows. The helpers
 * read state off the screen rather than from internal data: fragment waits until a fragment of the
 * given class has a view, names reads project names from a list's adapter only while the list is
 * on screen, and shownList picks the fragment whose user-visible hint is set. openProject chains
 * allProjects, which waits for a stored identity type before opening the icon, with a tap on the
 * named row. The test follows one buyer account through each screen in turn.
 */
package cn.lanvelin.vientiane.modular.visualization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.PoiKeywordSearchActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.VisualizationProjectListActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.VisualizationProjectSearchActivity;
import cn.lanvelin.vientiane.modular.visualization.activity.VisualizationTechnicalDetailActivity;
import cn.lanvelin.vientiane.modular.visualization.entity.VisualizationProjectEntity;
import cn.lanvelin.vientiane.modular.visualization.fragment.VisibleProjectInfoFragment;
import cn.lanvelin.vientiane.util.PreferenceCache;
import cn.lanvelin.vientiane.widget.recyclerViewAdapter.BaseRecyclerViewAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** J49: the workbench's project icons open the project lists by stage, a search, and a project's stage tabs. */
public class ProjectBrowseTest extends AppFlowTest {

    /** The fragment of that class among the screen's fragments, once it has one. */
    static <T extends Fragment> T fragment(Activity screen, Class<T> type) throws InterruptedException {
        // Matches are collected in a list because the lambda cannot assign a local variable. The
        // first match is kept, and null is returned if waitFor returns without finding one.
        List<T> found = new ArrayList<>();
        waitFor(() -> {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                // A fragment whose view is not yet created is skipped, so callers can read widgets
                // from getView() at once.
                if (type.isInstance(f) && f.getView() != null) found.add(type.cast(f));
            }
            return !found.isEmpty();
        });
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Gives an empty list, never null, when the list is missing, has another adapter or is not on
     * screen, so waitFor conditions can compare sizes and contents without null checks. Every
     * adapter item is taken to be a VisualizationProjectEntity.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        if (list != null && list.getAdapter() instanceof BaseRecyclerViewAdapter && onScreen(laidOut(list))) {
            for (Object item : ((BaseRecyclerViewAdapter<?, ?>) list.getAdapter()).getData()) {
                names.add(((VisualizationProjectEntity) item).getProjectName());
            }
        }
        return names;
    }

    /** The list on the selected tab of the project lists. */
    static RecyclerView shownList(Activity list) {
        // The first fragment whose user-visible hint is set and that has a view counts as the
        // selected tab. With none, null is returned, which names turns into an empty list.
        for (Fragment f : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) return f.getView().findViewById(R.id.recycler_view_project);
        }
        return null;
    }

    /** The projects the list on the selected tab shows. */
    static List<String> shown(Activity list) {
        return names(shownList(list));
    }

    /** Logs in, opens "全部项目" on the workbench and the project of that name there: its stage tabs. */
    static Activity openProject(String user, String password, String name) throws Exception {
        return openProject(login(start(), user, password), name);
    }

    /** Opens "全部项目" on the workbench once it has applied the company's first identity (when its identities arrive), under which the projects are listed. */
    static Activity allProjects(Activity main) throws Exception {
        ((MainTabActivity) main).selectTab(0);
        // selectTab(0) shows the workbench first. A false result from waitFor fails the test here
        // rather than later on an empty list.
        assertTrue(waitFor(() -> PreferenceCache.getInt("identityType") > 0));
        return openIcon(main, "全部项目");
    }

    /** Opens "全部项目" on the workbench and the project of that name there: its stage tabs. */
    static Activity openProject(Activity main, String name) throws Exception {
        Activity list = allProjects(main);
        assertTrue(waitFor(() -> shown(list).contains(name)));
        // The click position is the name's data index plus one. The search list at the end of the
        // test is clicked at the plain data index.
        assertTrue(clickItem(shownList(list), shown(list).indexOf(name) + 1));
        return next(list);
    }

    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Gives null both for a missing view and for a hidden one, so an assertion on a field that
        // should be hidden compares against null rather than against leftover text.
        return view == null || !view.isShown() ? null : view.getText().toString();
    }

    @Test
    public void theBuyerBrowsesItsProjectsByStageSearchesAndOpensOne() throws Exception {
        Activity main = login(start(), "buyer", "buyer123");

        Activity list = allProjects(main);
        assertTrue(list instanceof VisualizationProjectListActivity);
        // The first tab shows eight projects for this account; tab 1 narrows them to the two
        // asserted, in that order.
        assertTrue(waitFor(() -> shown(list).size() == 8));
        ((VisualizationProjectListActivity) list).selectTab(1);
        assertTrue(waitFor(() -> shown(list).equals(Arrays.asList("新区综合管廊工程", "城东污水管网改造工程"))));
        // A row's action button (图纸会审审核) opens its project, whose stage tab holds the action.
        TextView action = itemAt(shownList(list), 2).findViewById(R.id.btn_tv_visualization_project_operation);
        // Position 2 is the second project, 城东污水管网改造工程, as the title check below confirms. This
        // matches the plus-one offset used in openProject.
        assertEquals("图纸会审审核", action.getText().toString());
        tap(action);
        Activity reviewed = next(list);
        assertTrue(reviewed instanceof VisualizationTechnicalDetailActivity);
        assertEquals("城东污水管网改造工程", text(reviewed.getWindow().getDecorView(), R.id.base_title_mainTitle));

        // The list's title-bar right button opens the search. next is asked of the list again, not
        // of the detail screen opened above.
        tap(list.findViewById(R.id.base_title_right_layout));
        Activity search = next(list);
        assertTrue(search instanceof VisualizationProjectSearchActivity);
        ((TextView) search.findViewById(R.id.search_edit)).setText("道路");
        // The search runs on the title-bar right button, not on typing alone.
        tap(search.findViewById(R.id.base_title_right_layout));
        RecyclerView found = search.findViewById(R.id.search_list);
        assertTrue(waitFor(() -> names(found).size() == 3));

        // indexOf runs only after the wait, so the list already holds the three results.
        assertTrue(clickItem(found, names(found).indexOf("滨江花园一期道路工程")));
        Activity detail = next(search);
        assertTrue(detail instanceof VisualizationTechnicalDetailActivity);
        // fragment returns only once the info fragment has a view, so info.getView() below is not
        // null unless the wait ran out.
        VisibleProjectInfoFragment info = fragment(detail, VisibleProjectInfoFragment.class);
        // The project code arrives after the view exists. Status and button text are read only
        // after it, with no further wait.
        assertTrue(waitFor(() -> "GC2026001".equals(text(info.getView(), R.id.project_code))));
        assertEquals("图纸已确认", text(info.getView(), R.id.project_status));
        assertEquals("发起图纸会审", text(info.getView(), R.id.send_review));

        // The location row leads to the map search screen, titled 地图.
        tap(info.getView().findViewById(R.id.location_layout));
        Activity map = next(detail);
        assertTrue(map instanceof PoiKeywordSearchActivity);
        assertEquals("地图", text(map.getWindow().getDecorView(), R.id.base_title_mainTitle));
    }
}
