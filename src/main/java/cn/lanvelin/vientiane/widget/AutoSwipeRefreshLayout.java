/*
 * Extends the support swipe-to-refresh container with a way to start a refresh from code, touch
 * interception that knows the drag direction, and a scroll-up check that understands lists.
 * autoRefresh uses reflection to reach the parent's spinner view and its two-argument
 * setRefreshing. It scales the spinner in, then starts refreshing. onInterceptTouchEvent follows
 * one gesture from DOWN to UP or CANCEL through startX, startY and horizontalSwipe, so sideways
 * drags reach the children instead of starting a pull. canChildScrollUp decides from the first
 * child whether a pull may begin.
 */
package cn.lanvelin.vientiane.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startY, startX;
    private boolean horizontalSwipe;
    private int touchSlop;

    public AutoSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // A move counts as sideways only once its horizontal distance is past this scaled slop.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();//最小滑动距离
        setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        setDistanceToTriggerSync(400);//触发下拉刷新的距离
    }

    /**
     * Reflection is needed because the spinner view and the two-argument setRefreshing are not
     * reachable from a subclass. Any failure, such as a renamed member, is caught and printed, so
     * no refresh starts.
     */
    public void autoRefresh() {
        try {
            Field declaredField = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
            declaredField.setAccessible(true);
            View mCircleView = (View) declaredField.get(this);//获取加载圆圈
            mCircleView.setVisibility(View.VISIBLE);//显示圆圈

            // Both axes grow from 0 to 1 together over 500 ms, so the spinner expands from its
            // centre.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(mCircleView, "scaleX",
                    0f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(mCircleView, "scaleY",
                    0f, 1f);
            scaleX.setDuration(500);
            scaleY.setDuration(500);
            scaleX.start();
            scaleY.start();

            Method method = SwipeRefreshLayout.class.getDeclaredMethod(
                    "setRefreshing", boolean.class, boolean.class);
            method.setAccessible(true);
            method.invoke(this, true, true);//使圆圈可以显示出来
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // While a refresh is running, nested scrolls from the child are refused, so the child's
        // scrolling does not feed back into the refresh gesture.
        return !isRefreshing() && super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下,记录坐标
                startY = ev.getY();
                startX = ev.getX();
                // Each new gesture clears the flag, so an earlier sideways drag does not go on
                // blocking pulls.
                horizontalSwipe = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalSwipe) {//当前是横向滑动，不拦截
                    return false;
                }
                float currentY = ev.getY();
                float currentX = ev.getX();

                float disX = Math.abs(currentX - startX);
                float disY = Math.abs(currentY - startY);

                // Example: with a slop of 8, a move of 20 px across and 5 px down marks the
                // gesture horizontal. Every later MOVE then returns false at once, until UP or
                // CANCEL.
                if (disX > touchSlop && disX > disY) {//当前横向滑动
                    horizontalSwipe = true;
                    return false;//不拦截
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalSwipe = false;
                break;
        }
        // Vertical moves, and moves not yet decided, go to the parent's interception, which can
        // start the pull.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean canChildScrollUp() {
        View view = getChildAt(0);
        // An empty list returns false. Example: first visible position 0, first child top 0 and
        // top padding 10 gives 0 < 10, so the list can still scroll up and no pull starts.
        if (view instanceof AbsListView) {
            final AbsListView absListView = (AbsListView) view;
            return absListView.getChildCount() > 0
                    && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                    .getTop() < absListView.getPaddingTop());
        }
        // Any other child uses the generic check, where -1 means the upward direction.
        return ViewCompat.canScrollVertically(view, -1);
    }
}
