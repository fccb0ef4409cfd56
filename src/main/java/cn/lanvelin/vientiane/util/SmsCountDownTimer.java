/*
 * Counts down on a TextView: each tick disables it and shows the remaining whole seconds through a
 * string resource, and the end enables it again with the resend text.
 */
package cn.lanvelin.vientiane.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.lanvelin.vientiane.R;

/**
 * 获取短信验证码按钮的倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复可点
 */
public class SmsCountDownTimer extends CountDownTimer {

    private final TextView view;

    public SmsCountDownTimer(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division floors, so 59,800 ms left shows 59.
        view.setText(view.getContext().getString(R.string.util_sms_countdown, (int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        // cancel() skips onFinish, so a cancelled timer leaves the view disabled.
        view.setEnabled(true);
        view.setText(R.string.util_sms_resend);
    }
}
