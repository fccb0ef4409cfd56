/*
 * The clear icon lives in the right compound-drawable slot: updateClearIcon shows it only while
 * the field is focused and non-empty. It runs on creation, on focus changes and after every text
 * change, since the field watches its own text. onTouchEvent treats a touch released over that
 * slot as a clear, which empties the text and calls the listener.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：获得焦点且有内容时在右侧显示清除图标，点击后清空内容并通知监听。
 */
public class CleanUpEditText extends AppCompatEditText implements TextWatcher {

    private Drawable clearDrawable;
    private OnClearListener listener;

    /**
     * 清除监听
     */
    public interface OnClearListener {
        /**
         * 点击清除图标清空内容后调用
         */
        void resetSearchState();
    }

    public CleanUpEditText(Context context) {
        super(context);
        init();
    }

    public CleanUpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanUpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square 1.2 times the text size, read once here: 40 px text gives a 48 px
        // icon.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        // The field listens to itself so that afterTextChanged can refresh the icon.
        addTextChangedListener(this);
        updateClearIcon();
    }

    public void setListener(OnClearListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 抬起位置落在右侧清除图标上时清空
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Counts only when the icon is shown and the release falls within the icon's width of
            // the right padding edge: width 500, padding 20 and icon 48 mean x ≥ 432. Clearing
            // fires afterTextChanged, which hides the icon, and returning true consumes the event.
            setText("");
            if (listener != null) {
                listener.resetSearchState();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        // The other slots are kept; the right slot is always replaced, so a right drawable set
        // elsewhere is dropped.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
    }
}
