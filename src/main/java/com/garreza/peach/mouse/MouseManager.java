/*
 * Routes key presses to an on-screen cursor view and injects synthetic motion events into it.
 * attach must run first, since it creates the MouseView that every other method uses, and
 * showMouseView then adds that view to the container. handleKeyEvent sends the center key to the
 * view's center handler, posts a KeyMouseEvent(false) when escape is released, and sends other
 * keys to the view's move handler with a repeat count that grows on quick presses. The view calls
 * back through onMouseKey, which goes to handleKeyEvent while visible and to the container
 * otherwise.
 */
package com.garreza.peach.mouse;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garreza.peach.rxjava.KeyMouseEvent;
import com.garreza.peach.rxjava.RxBus2;

public class MouseManager implements MouseView.OnMouseListener {

    private MouseView mouseView;
    private ViewGroup container;
    private Context context;
    private boolean visible = true;
    private int mode;

    private long lastDownTime;
    private boolean keyDown = false;

    /**
     * Multiplier passed with each move key, kept between 1 and maxClickCount.
     */
    private int clickCount = 1;

    /**
     * Milliseconds allowed between two key-down times for the second press to raise clickCount.
     */
    private int multiTapInterval = 400;
    private int maxClickCount = 7;

    public void attach(ViewGroup container, int mode) {
        this.container = container;
        context = container.getContext();
        mouseView = new MouseView(context, this);
        mouseView.setOnMouseListener(this);
        this.mode = mode;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        // Returning early skips a needless visibility change and relayout when the state is
        // unchanged.
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        if (visible) {
            mouseView.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also removes the view from layout.
            mouseView.setVisibility(View.GONE);
        }
        mouseView.requestLayout();
    }

    public int getMode() {
        return mode;
    }

    public void showMouseView() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // mouseView is only set by attach, so without it nothing is added.
        if (mouseView != null) {
            container.addView(mouseView, params);
        }
    }

    public boolean handleKeyEvent(KeyEvent event) {

        if (!visible) {
            return false;
        }

        // The center key is passed on for every action without touching the press counter or
        // keyDown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            sendKeyToMouse(event);
            return true;
        }

        int action = event.getAction();
        if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            // Only the release posts the event, but both actions are consumed so escape never
            // reaches other handlers.
            if (action == KeyEvent.ACTION_UP) {
                RxBus2.getInstance().post(new KeyMouseEvent(false));
            }
            return true;
        }
        if (action == KeyEvent.ACTION_DOWN) {
            // Quick successive presses speed up the cursor, up to maxClickCount
            if (!keyDown) {
                // Example: downs at 1000 and 1300 ms differ by 300, under 400, so clickCount goes
                // 1 to 2; a down at 2000 resets it to 1.
                if ((event.getDownTime() - lastDownTime) < multiTapInterval) {
                    if (clickCount < maxClickCount) {
                        clickCount++;
                    }
                } else {
                    clickCount = 1;
                }
            }

            // Auto-repeat downs skip the counting above because keyDown stays true, yet they still
            // move the cursor.
            lastDownTime = event.getDownTime();

            sendKeyToMouse(event);
            keyDown = true;

            return true;
        } else if (action == KeyEvent.ACTION_UP) {
            // A release is forwarded only when no down was seen since the last release.
            if (!keyDown) {
                sendKeyToMouse(event);
            }

            keyDown = false;

            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            RxBus2.getInstance().post(new KeyMouseEvent(false));
            return true;
        }

        // Any other action is consumed as well, so keys never fall through while the cursor is
        // shown.
        return true;
    }


    private void sendKeyToMouse(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            mouseView.handleCenterKey(event);
        } else {
            mouseView.handleMoveKey(event, clickCount);
        }
    }

    public void sendMotion(int x, int y, int action) {
        dispatchMotion(x, y, action);
    }

    @SuppressLint("InlinedApi")
    public void sendDefaultMotion(int x, int y) {
        dispatchMotion(x, y, MotionEvent.ACTION_HOVER_MOVE);
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private void dispatchMotion(int x, int y, int action) {
        MotionEvent motionEvent = obtainMotionEvent(x, y, action);
        // Hover moves go out as pointer-class generic motion; every other action is sent as a
        // touch event.
        if (action == MotionEvent.ACTION_HOVER_MOVE) {
            motionEvent.setSource(InputDevice.SOURCE_CLASS_POINTER);
            mouseView.dispatchGenericMotionEvent(motionEvent);
        } else {
            mouseView.dispatchTouchEvent(motionEvent);
        }
    }

    private MotionEvent obtainMotionEvent(int x, int y, int action) {
        // Down time and event time are both now, with meta state 0.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Override
    public boolean onMouseKey(View view, KeyEvent event) {
        if (isVisible()) {
            return handleKeyEvent(event);
        }
        // While hidden, the key is handed back to the container instead of being consumed.
        return container.dispatchKeyEvent(event);
    }
}
