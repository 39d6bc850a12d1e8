/*
 * Builds a finger press from single MotionEvents and hands each straight to the view, so a
 * screen's touch handling runs without a real device.
 */
package com.weldenia.footballquiz;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Sends the touches a finger would: the screens act on ACTION_DOWN, ACTION_UP and ACTION_CANCEL. */
final class Touch {
    static void send(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, the point (1, 1) lies near the view's top-left
        // corner, and no meta keys are held.
        MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view) {
        send(view, MotionEvent.ACTION_DOWN);
        send(view, MotionEvent.ACTION_UP);
    }
}
