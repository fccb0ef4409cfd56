/*
 * Formatting, parsing, offsetting and duration text for dates, all built on a private format
 * helper, parseDate, toDate, offsetFromNow and startOfDay, with many public names that only
 * forward to one of these. Every SimpleDateFormat is created per call, so no formatter is shared
 * between threads. Times are epoch milliseconds in the device's default time zone, with
 * Locale.CHINA for pattern symbols. ParseException is caught: parseDate returns 0 and toDate null,
 * and each caller picks a fallback from that.
 */
package cn.lanvelin.vientiane.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 日期工具类
 * 偏移方法的 (field, amount) 为 {@link Calendar} 的字段与数量，例如 (Calendar.YEAR, 100) 为100年后
 */
public class DateUtils {

    /**
     * Three constants share the minute-precision pattern and DATE_FORMAT is date only; changing
     * one of the three leaves the others as they are.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Fixed-length units; DAY is always 24 hours, so arithmetic with it can differ by an hour from
     * Calendar's across a daylight-saving change.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    // ---------------- 格式化 ----------------

    private static String format(long time, String pattern) {
        // A new formatter on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 带秒的时间，如 2020-01-01 08:00:00
     */
    public static String format(long time) {
        return format(time, FULL_PATTERN);
    }

    /**
     * 日期，如 2020-01-01
     */
    public static String formatDate(long time) {
        return format(time, DATE_FORMAT);
    }

    public static String formatDate(Date date) {
        return formatDate(date.getTime());
    }

    public static String formatDate(long time, String pattern) {
        return format(time, pattern);
    }

    /**
     * 把日期文本转成 pattern 格式；无法解析时原样返回
     */
    public static String formatDate(String date, String pattern) {
        // Example: "2020-01-01 08:00:00" with pattern yyyy-MM-dd gives "2020-01-01"; "abc" comes
        // back unchanged.
        Date d = toDate(date);
        return d == null ? date : format(d.getTime(), pattern);
    }

    public static String formatDateString(String date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String reformatDate(String date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String toDateString(long time) {
        return formatDate(time);
    }

    /**
     * 日期加时分，如 2020-01-01 08:00
     */
    public static String formatTime(long time) {
        return format(time, DEFAULT_PATTERN);
    }

    public static String formatDateTime(long time) {
        return formatTime(time);
    }

    public static String toTimeString(long time) {
        return formatTime(time);
    }

    // ---------------- 当前时间 ----------------

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String getCurrentDate() {
        return formatDate(now());
    }

    public static String getToday() {
        return getCurrentDate();
    }

    public static String getNowTime() {
        return formatTime(now());
    }

    public static String getCurrentTime() {
        return getNowTime();
    }

    public static String getCurrentDateTime() {
        return getNowTime();
    }

    /**
     * 当天0点
     */
    public static Date startOfDay(Date date) {
        // Uses the default zone, so the same instant can fall on a different day on a device set
        // to another zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    // ---------------- 偏移 ----------------

    /**
     * 当前时间加上 amount 个 field（Calendar 字段）后的毫秒数
     */
    public static long offsetFromNow(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries between fields and clamps the day, e.g. (Calendar.MONTH, 1) from 31
        // January lands on the last day of February.
        calendar.add(field, amount);
        return calendar.getTimeInMillis();
    }

    public static long offsetTime(int field, int amount) {
        return offsetFromNow(field, amount);
    }

    public static long offsetDate(int field, int amount) {
        return offsetFromNow(field, amount);
    }

    public static long getTimeAfter(int field, int amount) {
        return offsetFromNow(field, amount);
    }

    public static long getTimeInMillis(int field, int amount) {
        return offsetFromNow(field, amount);
    }

    public static long getDayOffset(int field, int amount) {
        return offsetFromNow(field, amount);
    }

    public static long addToNow(int field, int amount) {
        return offsetFromNow(field, amount);
    }

    /**
     * time 之后 days 天，格式同 formatTime
     */
    public static String offset(long time, int days) {
        // Adds whole 24-hour blocks rather than calendar days; days * DAY is computed in long
        // because DAY is long, e.g. days = 2 adds 172,800,000 ms.
        return formatTime(time + days * DAY);
    }

    /**
     * 今天之后 days 天的日期
     */
    public static String formatDaysAfter(int days) {
        // Calendar.DATE counts calendar days from the current moment; only the date part is
        // printed.
        return formatDate(offsetFromNow(Calendar.DATE, days));
    }

    /**
     * [min, max] 内的随机整数
     */
    public static int randomInt(int min, int max) {
        // The bound is max − min + 1 so max is included, e.g. (3, 5) gives 3, 4 or 5; min greater
        // than max makes the bound non-positive and nextInt throws.
        return min + new Random().nextInt(max - min + 1);
    }

    // ---------------- 解析 ----------------

    /**
     * 按 pattern 解析为毫秒数，解析失败为 0
     */
    public static long parseDate(String date, String pattern) {
        // Null or empty text gives 0, the same value as unparseable text.
        if (StringUtils.isEmpty(date)) {
            return 0;
        }
        try {
            // SimpleDateFormat is lenient by default and parse reads only a leading match, so text
            // after a valid date is ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long parseTime(String date, String pattern) {
        return parseDate(date, pattern);
    }

    public static long parse(String date, String pattern) {
        return parseDate(date, pattern);
    }

    public static long parseMillis(String date, String pattern) {
        return parseDate(date, pattern);
    }

    public static long toMillis(String date, String pattern) {
        return parseDate(date, pattern);
    }

    public static long toTimestamp(String date, String pattern) {
        return parseDate(date, pattern);
    }

    public static long stringToMillis(String date, String pattern) {
        return parseDate(date, pattern);
    }

    /**
     * 识别毫秒数，或带秒、带分、仅日期三种格式的文本
     */
    private static Date toDate(String date) {
        if (StringUtils.isEmpty(date)) {
            return null;
        }
        // All-digit text is taken as epoch milliseconds.
        if (StringUtils.isNumeric(date)) {
            return new Date(Long.parseLong(date));
        }
        // Longest pattern first: because parse accepts a leading match, trying DATE_FORMAT first
        // would read "2020-01-01 08:00:00" as midnight and drop the time.
        String[] patterns = {FULL_PATTERN, DEFAULT_PATTERN, DATE_FORMAT};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return null;
    }

    // ---------------- 时长 ----------------

    /**
     * 距 time 所在日还剩几天，当天为0，已过为负数
     */
    public static int getRemainingDays(long time) {
        // Both ends are moved to midnight so the hour of day does not count, and Math.round
        // absorbs the hour a daylight-saving change adds or removes; e.g. any time tomorrow gives
        // 1, yesterday gives −1.
        long today = startOfDay(new Date()).getTime();
        long day = startOfDay(new Date(time)).getTime();
        return (int) Math.round((day - today) / (double) DAY);
    }

    /**
     * 相对现在的友好时间：刚刚、N分钟前、N小时前、N天前，30天及以上显示原文本
     */
    public static String getFriendlyTime(String date) {
        Date d = toDate(date);
        if (d == null) {
            return date;
        }
        // A time in the future gives a negative diff and falls into "刚刚".
        long diff = now() - d.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division floors, e.g. 119 s gives 1分钟前 and 5400 s gives 1小时前.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return date;
    }

    /**
     * 倒计时，如 "1天02:03:04"、"02:03:04"；到时为 "已结束"
     */
    public static String formatCountdown(long millis) {
        if (millis <= 0) {
            return "已结束";
        }
        // Sub-second remainders are dropped, so 999 ms shows "00:00:00" rather than "已结束".
        long seconds = millis / 1000;
        // Example: 93,784,000 ms is 93,784 s, which splits into 1 day, 2 h, 3 min, 4 s and gives
        // "1天02:03:04".
        long days = seconds / (24 * 3600);
        long hours = seconds % (24 * 3600) / 3600;
        long minutes = seconds % 3600 / 60;
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds % 60);
        return days > 0 ? days + "天" + hms : hms;
    }

    public static String formatDuration(long millis) {
        return formatCountdown(millis);
    }

    /**
     * 报价剩余时间（秒）：如 "2天3小时"、"3小时20分"、"20分钟"，不足1分钟为 "报价即将结束"
     */
    public static String formatRemainTime(long seconds) {
        // Input is in seconds, unlike formatCountdown's milliseconds.
        if (seconds < 60) {
            return "报价即将结束";
        }
        long days = seconds / (24 * 3600);
        long hours = seconds % (24 * 3600) / 3600;
        long minutes = seconds % 3600 / 60;
        // Example: 183,600 s is 2 days 3 hours, giving "2天3小时" with minutes dropped; 12,000 s
        // gives "3小时20分".
        if (days > 0) {
            return days + "天" + hours + "小时";
        } else if (hours > 0) {
            return hours + "小时" + minutes + "分";
        }
        return minutes + "分钟";
    }
}
