/*
 * Runs a 60-second countdown with one tick per second, hiding and disabling the iv view while it
 * runs and writing the remaining seconds into tv in grey. When the countdown finishes, iv is shown
 * and enabled again. Both start methods store their CountDownTimer in the shared timer field,
 * which onFinish clears. timerStart also shows and locks the rl container during the count and
 * hides it at the end.
 */
package com.bravezo.weight;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 60秒定时器 执行完成后复原
 */
public class MsgTimer {

    private CountDownTimer timer;
    private CountDownTimer timeryuyin;
    /**
     * Static, so every MsgTimer shares it; each tick of either countdown sets it true.
     */
    public static boolean isClick = false;   //倒计时是否已启动
    private TextView tv;
    private TextView iv;
    private LinearLayout rl;
    public MsgTimer() {
    }

    public MsgTimer(TextView tv, TextView iv, LinearLayout rl) {
        this.tv = tv;
        this.iv = iv;
        this.rl = rl;
    }

    /**
     * Works on the views passed in as arguments, not on the fields set by the constructor.
     */
    public void timerStart(final TextView tv, final TextView iv,final LinearLayout rl) {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                rl.setVisibility(View.VISIBLE);
                rl.setClickable(false);
                rl.setEnabled(false);
                iv.setVisibility(View.GONE);
                iv.setClickable(false);
                iv.setEnabled(false);
                isClick = true;
                // If the first tick reports the full 60000 ms, 60000/1000 would display 60s;
                // subtracting 1 gives 59999/1000 = 59s.
                if (millisUntilFinished == 60000) { // 首次回调为整60秒时减1
                    millisUntilFinished = millisUntilFinished - 1;
                }
                tv.setTextColor(Color.parseColor("#b1b1b1"));
                tv.setText(millisUntilFinished / 1000 + "s");//显示时间
            }

            @Override
            public void onFinish() {
                iv.setVisibility(View.VISIBLE);
                iv.setClickable(true);
                iv.setEnabled(true);
                rl.setVisibility(View.GONE);
                timer = null;
            }
        }.start();
    }

    public void timerDebitCardStart(final TextView tv, final TextView iv) {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                iv.setVisibility(View.GONE);
                iv.setClickable(false);
                iv.setEnabled(false);
                isClick = true;
                if (millisUntilFinished == 60000) { // 首次回调为整60秒时减1
                    millisUntilFinished = millisUntilFinished - 1;
                }
                tv.setTextColor(Color.parseColor("#b1b1b1"));
                tv.setText(millisUntilFinished / 1000 + "s");//显示时间
                // Integer division shows 0s once fewer than 1000 ms remain, so iv reappears on
                // that last tick, before onFinish runs.
                if (tv.getText().toString().equals("0s")) {
                    tv.setVisibility(View.GONE);
                    iv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                tv.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                iv.setClickable(true);
                iv.setEnabled(true);
                timer = null;
            }
        }.start();
    }

}
