/*
 * Checks the history of the workbench search screen. search opens SearchActivity from the
 * workbench and, when given a key, submits it as the keyboard's search action; tags reads the
 * history tags in the order shown. One test runs the whole cycle on one login: a blank key is
 * refused, two keys are searched, the history lists them newest first, and the delete control
 * clears them after confirmation.
 */
package cn.lanvelin.vientiane.modular.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;
import cn.lanvelin.vientiane.modular.AppFlowTest;
import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;
import cn.lanvelin.vientiane.modular.home.activity.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J09: the workbench's search keeps the keys searched as history tags, and clears them. */
public class SearchTest extends AppFlowTest {

    private static List<String> tags(Activity search) {
        List<String> tags = new ArrayList<>();
        ViewGroup flow = search.findViewById(R.id.tag_history);
        // The loop stops at once while the tag layout is hidden, so a hidden history reads as no
        // tags.
        for (int i = 0; flow.isShown() && i < flow.getChildCount(); i++) {
            tags.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return tags;
    }

    private static SearchActivity search(Activity main, String key) throws Exception {
        tap(main.findViewById(R.id.btn_search));
        SearchActivity search = (SearchActivity) next(main);
        // A null key only opens the screen, so the history can be inspected.
        if (key != null) {
            EditText edit = search.findViewById(R.id.edit_search);
            edit.setText(key);
            // Submits the key the way the keyboard's search button would.
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        return search;
    }

    @Test
    public void searchedKeysBecomeHistoryTagsUntilCleared() throws Exception {
        MainTabActivity main = (MainTabActivity) login(start(), "buyer", "buyer123");
        main.selectTab(0);

        // Two spaces count as empty: a toast asks for content, and the prompt layout shows because
        // there is no history yet.
        SearchActivity first = search(main, "  ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(onScreen(laidOut(first.findViewById(R.id.layout_prompt))));
        // Finished by hand, because a refused search leaves the screen open.
        first.finish();
        // A real key closes the search screen and is kept in the history.
        assertTrue(search(main, "钢管").isFinishing());
        assertTrue(search(main, "水泥").isFinishing());

        SearchActivity again = search(main, null);
        assertTrue(onScreen(laidOut(again.findViewById(R.id.layout_history))));
        // The later key comes first.
        assertEquals(Arrays.asList("水泥", "钢管"), tags(again));
        tap(again.findViewById(R.id.btn_delete));
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue(waitFor(() -> (dialog[0] = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("ConfirmDialog")) != null
                && dialog[0].getView() != null));
        // Confirming the dialog clears the history, after which the prompt shows and the history
        // layout is gone.
        tap(dialog[0].getView().findViewById(R.id.tv_dialog_confirm_h));
        assertTrue(waitFor(() -> onScreen(laidOut(again.findViewById(R.id.layout_prompt)))));
        assertEquals(View.GONE, again.findViewById(R.id.layout_history).getVisibility());
    }
}
