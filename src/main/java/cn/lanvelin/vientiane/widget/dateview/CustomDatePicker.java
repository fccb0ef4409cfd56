/*
 * Shows a date picker and a 24-hour time picker in a dialog pinned to the bottom of the screen,
 * keeps the chosen moment in one Calendar and reports it as a formatted string. The constructor
 * parses the range bounds once and applies them to the date picker. show seeds both pickers from a
 * parsed and clamped time. Confirming reads the pickers back into the same Calendar, clamps it
 * again, dismisses the dialog and then calls the listener. The layout
 * R.layout.dialog_custom_date_picker must contain both pickers and the cancel and confirm ids.
 */
package cn.lanvelin.vientiane.widget.dateview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TimePicker;

import cn.lanvelin.vientiane.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期(时间)选择弹窗。
 * 可选范围由起止时间决定，时间串可以是 yyyy-MM-dd HH:mm(:ss) 或 yyyy-MM-dd；
 * 选择结果为 yyyy-MM-dd HH:mm，不显示时分时为 yyyy-MM-dd。
 */
public class CustomDatePicker implements View.OnClickListener {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * parse tries these in this order, longest first, because DateFormat.parse(String) accepts
     * trailing text. If yyyy-MM-dd were tried first it would match "2020-03-01 08:30" and drop the
     * time. A string with only HH:mm fails the seconds pattern and falls through to the next one.
     */
    private static final String[] PARSE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", TIME_PATTERN, DATE_PATTERN};

    private OnDateSelectedListener listener;
    /** 可选范围，null表示不限 **/
    private final Date startDate, endDate;
    /** 当前选中的时间 **/
    private final Calendar selected = Calendar.getInstance();
    /** 是否显示时和分 **/
    private boolean canShowPreciseTime = true;

    /**
     * Built once in the constructor and reused by every show. Cancel, confirm and a back press (it
     * is cancelable) all only dismiss it.
     */
    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    /**
     * 日期选择监听
     */
    public interface OnDateSelectedListener {
        /**
         * @param date 选中的时间，格式见类说明
         */
        void onDateSelected(String date);
    }

    public CustomDatePicker(Context context, String startDate, String endDate) {
        this(context, null, startDate, endDate);
    }

    public CustomDatePicker(Context context, OnDateSelectedListener listener, String startDate, String endDate) {
        this.listener = listener;
        // A null or unparseable bound becomes null, which leaves that side of the range open.
        this.startDate = parse(startDate);
        this.endDate = parse(endDate);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_date_picker);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        datePicker = (DatePicker) dialog.findViewById(R.id.date_picker);
        timePicker = (TimePicker) dialog.findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        // 先设最小值再设最大值，范围颠倒时只保留最小值
        if (this.startDate != null) {
            datePicker.setMinDate(this.startDate.getTime());
        }
        if (this.endDate != null && (this.startDate == null || !this.endDate.before(this.startDate))) {
            datePicker.setMaxDate(this.endDate.getTime());
        }
        dialog.findViewById(R.id.tv_date_picker_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.tv_date_picker_confirm).setOnClickListener(this);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 是否显示时和分，默认显示
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
        // GONE also takes the picker out of the layout. onClick reads the flag to decide whether
        // hour and minute are copied and which pattern is reported.
        timePicker.setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
    }

    /**
     * 弹出选择框
     *
     * @param time 初始选中的时间；无法解析时从起始时间开始，超出范围时取最近的边界
     */
    public void show(String time) {
        Date date = parse(time);
        if (date == null) {
            // With no parseable time the dialog opens on the start bound, or on the current moment
            // when the range has no start.
            date = startDate != null ? startDate : new Date();
        }
        // Clamping before updating the pickers keeps the shown value inside the bounds. Example:
        // with start 2020-01-01, show("2019-06-01") opens on 2020-01-01 00:00.
        selected.setTime(clamp(date));
        datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(selected.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(selected.get(Calendar.MINUTE));
        dialog.show();
    }

    /**
     * 按给定格式返回当前选中的时间
     */
    public String format(String pattern) {
        // Reads the shared Calendar, so before any confirm it holds the value seeded by show, or
        // the construction time if show was never called.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(selected.getTime());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_date_picker_confirm) {
            // clear wipes every field, including seconds and milliseconds. The result is therefore
            // the picked day at 00:00 when time is hidden, or the picked hour and minute with zero
            // seconds.
            selected.clear();
            selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            if (canShowPreciseTime) {
                selected.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                selected.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            }
            // Clamped again because the time picker has no bounds. Example: with start "2020-01-01
            // 10:30", picking that day at 09:00 yields 2020-01-01 10:30.
            selected.setTime(clamp(selected.getTime()));
            dialog.dismiss();
            if (listener != null) {
                listener.onDateSelected(format(canShowPreciseTime ? TIME_PATTERN : DATE_PATTERN));
            }
        } else {
            dialog.dismiss();
        }
    }

    /**
     * 限制在可选范围内
     */
    private Date clamp(Date date) {
        if (startDate != null && date.before(startDate)) {
            return startDate;
        }
        if (endDate != null && date.after(endDate)) {
            return endDate;
        }
        return date;
    }

    /**
     * Returns the result of the first pattern that parses the trimmed string strictly.
     * setLenient(false) rejects fields such as month 13 instead of rolling them over. Null or
     * unmatched input gives null, which callers read as "no bound" or "no initial time".
     */
    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(time.trim());
            } catch (ParseException ignored) {
                // 尝试下一种格式
            }
        }
        return null;
    }
}
