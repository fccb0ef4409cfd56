/*
 * Tracks the one watcher set through setTextChangedListener so that the next call can remove it
 * before adding its replacement.
 */
package cn.lanvelin.vientiane.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 只保留一个文字监听的输入框：列表复用条目时，新设的监听替换上一次设的监听，旧数据不会再被改写。
 */
public class WatcherEditText extends AppCompatEditText {

    private TextWatcher textWatcher;

    public WatcherEditText(Context context) {
        super(context);
    }

    public WatcherEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WatcherEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置文字监听，替换之前通过本方法设置的监听
     */
    public void setTextChangedListener(TextWatcher watcher) {
        // Watchers added directly with addTextChangedListener are not tracked and stay attached.
        if (textWatcher != null) {
            removeTextChangedListener(textWatcher);
        }
        textWatcher = watcher;
        // Passing null only removes the current watcher.
        if (watcher != null) {
            addTextChangedListener(watcher);
        }
    }
}
