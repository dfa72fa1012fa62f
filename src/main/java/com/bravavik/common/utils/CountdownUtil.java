package com.bravavik.common.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The wait before a code can be sent again: the button shows the seconds left and is disabled,
 * then gets its text back.
 */
public class CountdownUtil {

    private final TextView view;
    private final CountDownTimer timer;
    private CharSequence text;

    public CountdownUtil(Activity activity, long millisInFuture, long interval, TextView view) {
        this.view = view;
        this.timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                restore();
            }
        };
    }

    public void start() {
        if (text == null) {
            text = view.getText();
        }
        view.setEnabled(false);
        timer.start();
    }

    public void cancel() {
        timer.cancel();
        restore();
    }

    private void restore() {
        if (text != null) {
            view.setText(text);
            text = null;
        }
        view.setEnabled(true);
    }
}
