/*
 * Tracks activities in a static stack filled by addActivity and finishes them from the top, by
 * class, by count or all at once. All state lives in the static field, so every ActivityStack
 * object sees the same stack. The stack is created only on the first addActivity, and most methods
 * return early while it is still null. finishAll and exitApp treat MainTabActivity specially and
 * can leave it running.
 */
package cn.lanvelin.vientiane.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import cn.lanvelin.vientiane.modular.home.activity.MainTabActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity管理器
 */
public class ActivityStack {

    private static Stack<Activity> activities;
    private static ActivityStack instance;

    public static ActivityStack getInstance() {
        return instance == null ? (new ActivityStack()) : instance;
    }

    /**
     * 将一个Activity压入栈内
     */
    public void addActivity(Activity activity) {
        // Duplicates are ignored, so an activity appears at most once.
        if (activities == null) activities = new Stack<>();
        if (!activities.contains(activity)) activities.add(activity);
    }

    /**
     * 获取栈顶的Activity
     */
    public Activity getTopActivity() {
        // An empty stack yields null as well.
        return activities != null && !activities.isEmpty() ? activities.lastElement() : null;
    }

    /**
     * 结束栈顶Activity(最后一个压入栈的Activity)
     */
    public void finishTop() {
        if (activities == null || activities.isEmpty()) return;
        // lastElement is the most recently added entry, so the newest activity is finished and
        // dropped from the stack.
        finishActivity(activities.lastElement());
    }

    /**
     * 结束指定Activity
     */
    public void finishActivity(Activity activity) {
        // Null is ignored; the activity leaves the stack before finish is called on it.
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivitiesOfClass(Class<?> cls) {
        if (activities == null) return;
        // 遍历副本，结束时会从栈中移除
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match only: instances of subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAll(boolean byeMain) {
        if (activities == null) return;
        // The size is fixed before the loop and nothing is removed inside it. With byeMain false,
        // MainTabActivity is not finished and stays in the stack.
        ArrayList<Activity> kept = new ArrayList<>();
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (activities.get(i) == null) continue;
            // E.g. stack [Main, A, B] with byeMain false finishes A and B and leaves [Main]; with
            // true all three finish and the stack ends empty. Null entries are skipped and are not
            // kept.
            if (byeMain || !MainTabActivity.class.equals(activities.get(i).getClass())) {
                activities.get(i).finish();
            } else {
                kept.add(activities.get(i));
            }
        }
        activities.clear();
        activities.addAll(kept);
    }

    /**
     * 结束除主界面以外的所有Activity
     */
    public void finishAllExceptMain() {
        finishAll(false);
    }

    /**
     * 退出APP应用
     */
    public void exitApp(Context context) {
        try {
            // Finishes all but MainTabActivity, asks ActivityManager to kill background processes
            // for this package, then ends the VM with System.exit(0); an exception skips the
            // remaining steps and is swallowed.
            finishAllExceptMain();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 修剪当前栈
     */
    public void trimStack(int retain) {
        // E.g. with 5 entries and retain 2: from is 4 and until is 1, so indices 4, 3 and 2 are
        // finished and removed. Nothing happens when retain is 0 or there are no more than retain.
        if (activities == null) return;
        int from = activities.size() - 1;
        int until = retain - 1;
        if (until >= 0) {
            while (from > until) {
                // A null slot is neither finished nor removed; the index just steps past it.
                if (activities.get(from) != null) {
                    activities.get(from).finish();
                    activities.remove(from);
                }
                from--;
            }
        }
    }

    /**
     * Walks down from the top to the first activity whose class equals cls, finishes every entry
     * above it and returns the match. E.g. [Main, A, B] with cls A finishes B and returns A. The
     * finished entries stay in the stack. With no match, nothing is finished and null is returned.
     */
    public Activity popUntil(Class<? extends Activity> cls) {
        if (activities != null) {
            Activity target = null;
            ArrayList<Activity> temp = new ArrayList<>();
            int len = activities.size();
            for (int i = 0; i < len; i++) {
                Activity act = activities.get(len - i - 1);
                if (act.getClass().equals(cls)) {
                    target = act;
                    break;
                } else {
                    temp.add(act);
                }
            }
            if (target != null) {
                for (Activity act : temp) {
                    act.finish();
                }
                return target;
            }
        }
        return null;
    }
}
