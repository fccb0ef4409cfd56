/*
 * A ListView with a pull-down refresh header above the first item. The header is measured, then
 * hidden with a negative top padding equal to its height. Touch moves made while the first item is
 * at the top change that padding by a third of the finger distance. The gesture moves through
 * idle, pulling, ready and refreshing states, and the listener fires when a pull past the header
 * height is released. Two Runnables, repeated every 16 ms, animate the padding: one hides the
 * header, the other snaps it to fully shown. reset() returns the list to idle and hides the
 * header.
 */
package com.m7.imkfsdk.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.m7.imkfsdk.R;

/**
 * 文件描述： 客服下拉加载刷新listview
 */
public class ChatListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * State values; updateState acts on refreshing, pulling and idle.
     */
    private final static int STATE_IDLE = 1;
    private final static int STATE_PULLING = 3;
    private final static int STATE_READY = 2;
    private final static int STATE_REFRESHING = 4;
    private final static int STATE_PULL_BACK = 3;

    /**
     * True while the current gesture began with the first item visible; only then do moves change
     * the header.
     */
    private boolean touchTracking = false;
    /**
     * Set on reaching the ready state; cleared when the list returns to idle.
     */
    private boolean refreshTriggered = false;

    /**
     * Measured once in initHeader; the full hide offset is -headerHeight.
     */
    private int headerHeight;
    private LinearLayout headerLayout;
    private int headerWidth;
    private Animation loadingAnimation;
    private ImageView arrowImage;

    /**
     * Finger y at which pull distance is zero; the distance is the current y minus this.
     */
    private int touchDownY;

    private OnRefreshListener refreshListener;
    /**
     * Kept up to date by onScroll; 0 means the header row is at the top.
     */
    private int firstVisibleItem;
    private int state;
    /**
     * How far the header is pulled past fully shown (distance/3 - headerHeight, at least 0); the
     * snap animation starts here.
     */
    private int releaseOffset;
    /**
     * Last top padding set during a pull, never below -headerHeight; the hide animation starts
     * from here.
     */
    private int headerOffset;
    /**
     * At most one of each is kept, so a new animation can stop the previous one first.
     */
    private HideHeaderTask hideTask;
    private SnapToRefreshTask snapTask;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public ChatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    private void initHeader(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        headerLayout = (LinearLayout) inflater.inflate(R.layout.kf_head_private_letter, null);
        arrowImage = (ImageView) headerLayout.findViewById(R.id.imgCycle);
        // The header is measured before it is attached, so its height is known when choosing the
        // hiding padding.
        this.measureView(headerLayout);
        headerWidth = headerLayout.getMeasuredWidth();
        headerHeight = headerLayout.getMeasuredHeight();
        headerLayout.setPadding(0, -headerHeight, 0, 0);
        headerLayout.invalidate();
        // Passing false makes the header row not selectable.
        addHeaderView(headerLayout, null, false);
        setOnScrollListener(this);
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.kf_anim_chat_cycle);
        state = STATE_IDLE;
    }

    // 去除顶部刷新
    public void removeRefreshHeader() {
        removeHeaderView(headerLayout);
    }

    // 添加顶部刷新
    public void addRefreshHeader() {
        addHeaderView(headerLayout);
    }

    /**
     * Measures a view against unconstrained space. A missing LayoutParams defaults to match_parent
     * width and wrap_content height. Only a positive fixed height is used exactly; otherwise the
     * height is left unspecified.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(-1, -2);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int lpHeight = lp.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stores the list's own first visible index; the header counts as position 0.
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull can only begin when the list is already at the top.
                if (firstVisibleItem == 0){
                    touchTracking = true;
                    touchDownY = (int)event.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int yDistance = (int)event.getY();
                // If the list reaches the top during a move, the current y becomes the zero point,
                // so the pull is measured from there.
                if(!touchTracking && firstVisibleItem == 0){
                    touchTracking = true;
                    touchDownY = yDistance;
                }
                //再向上滑动仍能看到拉伸,设置touchTracking为忽略滑动事件
                if(touchTracking){
                    // The state blocks below are not exclusive, so a change made in one is handled
                    // by the next block in the same event.
                    if(state == STATE_IDLE && yDistance - touchDownY > 0){
                        state = STATE_PULLING;
                        updateState();
                    }
                    if(state == STATE_PULLING){
                        // Padding is a third of the distance minus the header height. With
                        // headerHeight 60, a 150 px pull gives -10 (mostly hidden), and 180 px
                        // gives 0 (fully shown).
                        headerLayout.setPadding(0, (yDistance - touchDownY) / 3 - headerHeight, 0, 0);
                        rotateArrow(yDistance - touchDownY);
                        headerOffset = (yDistance - touchDownY) / 3 - headerHeight;
                        if(headerOffset <= -headerHeight)
                            headerOffset = -headerHeight;
                        // The pull becomes ready once a third of the distance reaches the header
                        // height, 180 px in the example above.
                        if((yDistance - touchDownY) / 3 >= headerHeight){
                            state = STATE_READY;
                            refreshTriggered = true;
                            updateState();
                        }else if(yDistance - touchDownY <= 0){
                            state = STATE_IDLE;
                            updateState();
                        }
                    }
                    if(state == STATE_READY){
                        headerLayout.setPadding(0, (yDistance - touchDownY) / 3 - headerHeight, 0, 0);
                        headerOffset = (yDistance - touchDownY) / 3 - headerHeight;
                        if(headerOffset <= -headerHeight)
                            headerOffset = -headerHeight;
                        // Overshoot past fully shown; a 240 px pull with headerHeight 60 gives 20.
                        releaseOffset = (yDistance - touchDownY) / 3 - headerHeight;
                        if(releaseOffset <= 0)
                            releaseOffset = 0;
                        // Dragging back under the threshold returns to pulling, so releasing then
                        // does not refresh.
                        if((yDistance - touchDownY) / 3 < headerHeight){
                            state = STATE_PULLING;
                            updateState();
                        }
                    }
                    // While refreshing the header is already fully shown, so no header height is
                    // subtracted and the pull only adds padding on top.
                    if(state == STATE_REFRESHING && yDistance - touchDownY > 0){
                        headerLayout.setPadding(0, (yDistance - touchDownY) / 3, 0, 0);
                        headerOffset = (yDistance - touchDownY) / 3;
                        if(headerOffset <= -headerHeight)
                            headerOffset = -headerHeight;
                        releaseOffset = (yDistance - touchDownY) / 3;
                        if(releaseOffset <= 0)
                            releaseOffset = 0;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                touchTracking = false;
                // Releasing before the threshold returns to idle, and updateState animates the
                // header hidden.
                if(state == STATE_PULLING){
                    state = STATE_IDLE;
                    updateState();
                }else if(state == STATE_READY){
                    // The header snaps from the overshoot back to fully shown, then the listener
                    // is notified.
                    state = STATE_REFRESHING;
                    updateState();
                    if(snapTask != null)
                        snapTask.stop();
                    snapTask = new SnapToRefreshTask(releaseOffset);
                    post(snapTask);
                    notifyRefresh();
                }else if(state == STATE_REFRESHING && firstVisibleItem == 0){
                    if(snapTask != null)
                        snapTask.stop();
                    if(hideTask != null)
                        hideTask.stop();
                    snapTask = new SnapToRefreshTask(releaseOffset);
                    post(snapTask);
                }
                break;
        }
        // The event always goes on to the ListView, so normal scrolling still happens during a
        // pull.
        return super.onTouchEvent(event);
    }

    private void notifyRefresh() {
        if(refreshListener != null){
            refreshListener.onRefresh();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Called to end a refresh; the idle path in updateState hides the header with an animation.
     */
    public void reset(){
        state = STATE_IDLE;
        updateState();
    }

    private void rotateArrow(int distance) {

        // The arrow turns 2 degrees per pixel of pull, about the centre given by its layout params
        // width and height.
        int scale = distance * 2;
        ViewGroup.LayoutParams layoutParams = arrowImage.getLayoutParams();
        arrowImage.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        matrix.postRotate(scale, layoutParams.width / 2.0F, layoutParams.height / 2.0F);
        arrowImage.setImageMatrix(matrix);
    }

    /**
     * Animates the top padding from startOffset to -headerHeight over 200 ms with deceleration.
     */
    private class HideHeaderTask implements Runnable{
        private long startTime = -1;
        private int currentOffset = -1;
        private boolean running = true;
        private Interpolator interpolator = new DecelerateInterpolator();
        private int startOffset;

        public HideHeaderTask(int offset) {
            this.startOffset = offset;
        }

        @Override
        public void run() {
            // The first run only records the start time. currentOffset stays -1, which is above
            // -headerHeight for any header taller than 1 px, so the task reposts itself.
            if(startTime == -1){
                startTime = System.currentTimeMillis();
            }else{
                // Elapsed time is scaled so 200 ms maps to 1000, then clamped to 0..1000. At 100
                // ms it is 500, giving a fraction of 0.5.
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 200;
                normalizedTime = Math
                        .max(Math.min(normalizedTime, 1000), 0);
                // A decelerate curve turns 0.5 into 0.75. Starting at 0 with headerHeight 60, the
                // offset is 0 - round(60 × 0.75) = -45; at 200 ms it reaches -60.
                currentOffset = (int) (startOffset - Math.round((startOffset + headerHeight)
                        * interpolator.getInterpolation(normalizedTime / 1000f)));
                headerLayout.setPadding(0, currentOffset, 0, 0);
            }
            // Reposts every 16 ms until the header is fully hidden or stop() is called.
            if (running && (currentOffset > -headerHeight)) {
                ChatListView.this.postDelayed(this, 16);
            }else{
                stop();
            }
        }
        public void stop(){
            running = false;
            removeCallbacks(this);
        }

    }

    /**
     * Applies the side effects of the state just set. Pulling and ready cause no change here.
     */
    private void updateState(){
        switch(state){
            case STATE_REFRESHING:
                arrowImage.startAnimation(loadingAnimation);
                break;
            case STATE_PULLING:
                if(refreshTriggered){

                }
                break;
            case STATE_IDLE:
                // A gesture still in progress only clears tracking. Otherwise a non-negative
                // headerOffset is set to 0, so the hide starts from fully shown.
                if (touchTracking) {
                    touchTracking = false;
                }else{
                    if(headerOffset >= 0){
                        headerOffset = 0;
                    }
                }
                refreshTriggered = false;
                arrowImage.clearAnimation();
                if(hideTask != null)
                    hideTask.stop();
                if(snapTask != null)
                    snapTask.stop();
                // Any running animation is stopped first, so only one task changes the padding at
                // a time.
                hideTask = new HideHeaderTask(headerOffset);
                post(hideTask);
                break;
        }
    }

    /**
     * Animates the top padding from the release overshoot down to 0, where the header is fully
     * shown, using the same 200 ms timing.
     */
    private class SnapToRefreshTask implements Runnable{
        private long startTime = -1;
        private int currentOffset = 1;
        private boolean running = true;
        private Interpolator interpolator = new DecelerateInterpolator();
        private int startOffset;

        public SnapToRefreshTask(int offset) {
            this.startOffset = offset;
        }

        @Override
        public void run() {
            if(startTime == -1){
                startTime = System.currentTimeMillis();
            }else{
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 200;
                normalizedTime = Math
                        .max(Math.min(normalizedTime, 1000), 0);
                // With startOffset 20 and a fraction of 0.5, the offset is 20 - round(20 × 0.75) =
                // 5.
                currentOffset = startOffset - Math.round(startOffset * interpolator.getInterpolation(normalizedTime / 1000f));
                headerLayout.setPadding(0, currentOffset, 0, 0);
            }
            // currentOffset starts at 1, so the first run reposts. It stops at 0, and a zero
            // startOffset ends after the second run.
            if (running && (currentOffset > 0)) {
                ChatListView.this.postDelayed(this, 16);
            }else{
                stop();
            }
        }
        public void stop(){
            running = false;
            removeCallbacks(this);
        }
    }

}
