/*
 * Drives one TextView from a CountDownTimer: the caller constructs it and calls start(), each tick
 * rewrites the text, and onFinish restores the text captured at construction.
 */
package com.dalviro.tianxing.Utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码重发倒计时：倒计时期间按钮不可点并显示剩余秒数，结束后恢复原文字。
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    private CharSequence mText;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Rounds up to whole seconds: 59001 ms left shows 60, and 1 ms shows 1.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mText);
        mTextView.setEnabled(true);
    }
}
