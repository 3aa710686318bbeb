/*
 * Draws a cursor whose position, cursorX and cursorY, starts unset and is centered on first draw
 * or key. Key events go first to the OnMouseListener; if it does not consume them, normal key
 * handling runs. handleMoveKey moves and clamps the cursor, then sends a motion through the
 * manager. handleCenterKey turns key down and up into touch down and up at the cursor.
 * onTouchEvent receives touches and forwards each one to the topmost visible sibling under the
 * point.
 */
package com.garreza.peach.mouse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * On-screen cursor over a container. D-pad keys move it (faster with quick repeated presses),
 * the center key clicks the view under it: the manager sends the touch here and this view hands
 * it to the topmost other view of the container under the cursor.
 */
public class MouseView extends View {
    /**
     * Pixels per step; handleMoveKey multiplies it by the caller's clickCount, so clickCount 3
     * moves 30 px per press.
     */
    private static final int STEP = 10;
    private static final float RADIUS = 12f;

    private final MouseManager mouseManager;
    private OnMouseListener onMouseListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 marks the cursor as not placed yet; centerIfUnset replaces it with the view's center at
     * the time of that call.
     */
    private float cursorX = -1;
    private float cursorY = -1;

    public MouseView(Context context, MouseManager mouseManager) {
        super(context);
        this.mouseManager = mouseManager;
        paint.setColor(Color.WHITE);
        setFocusable(true);
    }

    public void setOnMouseListener(OnMouseListener listener) {
        this.onMouseListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A listener that returns true consumes the key, so the view's own key handling is
        // skipped.
        if (onMouseListener != null && onMouseListener.onMouseKey(this, event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void handleMoveKey(KeyEvent event, int clickCount) {
        // Only key-down moves the cursor, so a press and release moves it once; held-key repeats
        // arrive as further downs.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        centerIfUnset();
        int step = STEP * clickCount;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Each axis is clamped to 0..width or 0..height, so the cursor can sit on the far
                // edge but not beyond it.
                cursorX = Math.max(0, cursorX - step);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                cursorX = Math.min(getWidth(), cursorX + step);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                cursorY = Math.max(0, cursorY - step);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                cursorY = Math.min(getHeight(), cursorY + step);
                break;
            default:
                // Other keys return before the redraw and send no motion.
                return;
        }
        invalidate();
        mouseManager.sendDefaultMotion((int) cursorX, (int) cursorY);
    }

    public void handleCenterKey(KeyEvent event) {
        centerIfUnset();
        // Key down and up map to touch down and up at the same point, so a press and release forms
        // one tap; other key actions send nothing.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            mouseManager.sendMotion((int) cursorX, (int) cursorY, MotionEvent.ACTION_DOWN);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            mouseManager.sendMotion((int) cursorX, (int) cursorY, MotionEvent.ACTION_UP);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!(getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) getParent();
        // Event coordinates are local to this view; adding its left and top gives parent
        // coordinates, which the children's bounds use.
        float x = event.getX() + getLeft();
        float y = event.getY() + getTop();
        // Walks children from last to first, the top of the drawing order, so the topmost hit
        // wins; this view and views that are not VISIBLE are skipped.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child == this || child.getVisibility() != VISIBLE) {
                continue;
            }
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                // A copy is shifted into the child's own coordinates and recycled after dispatch,
                // leaving the original event unchanged.
                MotionEvent childEvent = MotionEvent.obtain(event);
                childEvent.offsetLocation(-child.getLeft(), -child.getTop());
                boolean handled = child.dispatchTouchEvent(childEvent);
                childEvent.recycle();
                return handled;
            }
        }
        // With no child under the point, the touch is reported as not handled.
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerIfUnset();
        canvas.drawCircle(cursorX, cursorY, RADIUS, paint);
    }

    /**
     * Called before each use of the position. Before layout, width and height are 0, so the cursor
     * is set to 0,0. Because that is not negative, later calls leave it there.
     */
    private void centerIfUnset() {
        if (cursorX < 0 || cursorY < 0) {
            cursorX = getWidth() / 2f;
            cursorY = getHeight() / 2f;
        }
    }

    public interface OnMouseListener {
        boolean onMouseKey(View view, KeyEvent event);
    }
}
