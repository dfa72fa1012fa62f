/*
 * Receives simple taps and raw MotionEvent touches.
 */
package app.view;

import android.view.MotionEvent;

public interface TouchListener {
    void onTap();

    void onTouch(MotionEvent event);
}
