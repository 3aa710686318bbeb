/*
 * Holds one key's current bounds, target bounds, drawables, label, code and pressed and visible
 * flags. Pixel getters and rects truncate the float bounds, and the center methods grow or shrink
 * the target bounds around the key's own midpoint.
 */
package com.garreza.peach.keyboard;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * 
 * SoftKey Object hold every key button on the {@link SoftKeyboard}.
 * 
 */
public class SoftKey {
	public class SaveSoftKey {
	}
	private  SaveSoftKey backupState = new SaveSoftKey();
	private  SaveSoftKey lastState = new SaveSoftKey();
	private  SaveSoftKey originalState = new SaveSoftKey();
	private  SaveSoftKey pendingState = new SaveSoftKey();

	private float left;
	private float right;
	private float bottom;
	private float top;

	private float scale;


	private float targetLeft;
	private float targetRight;
	private float targetTop;

	public Drawable getIcon() {
		return icon;
	}

	private float targetBottom;

	private int keyCode;
	private String label;
	private Drawable icon;
	private Drawable normalIcon;
	private Drawable popupIcon;
	private Drawable labelIcon;
	private int type;
	private boolean pressed;

	private boolean visible;

	public boolean isPressed() {
		return pressed;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	public Drawable getPopupIcon() {
		return popupIcon;
	}

	public int getType() {
		return type;
	}

	public float getScale() {
		return scale;
	}

	public Drawable getLabelIcon() {
		return labelIcon;
	}

	/**
	 * The background is normalIcon, separate from the icon returned by getIcon.
	 */
	public Drawable getBackground() {
		return normalIcon;
	}

	/**
	 * Truncates the float bounds toward zero, so a left of 10.7 becomes 10; a new Rect is built on
	 * each call.
	 */
	public Rect getRect() {
		return new Rect((int) left, (int) top, (int) right, (int) bottom);
	}

	public Rect getTargetRect() {
		return new Rect((int) targetLeft, (int) targetTop, (int) targetRight, (int) targetBottom);
	}
	public float getLeft() {
		return left;
	}

	public int getLeftPixel() {
		return (int) this.left;
	}

	public void setTargetLeft(float targetLeft) {
		this.targetLeft = targetLeft;
	}

	public int getRightPixel() {
		return (int) this.right;
	}

	public void setTargetRight(float targetRight) {
		this.targetRight = targetRight;
	}

	public float getTop() {
		return top;
	}

	public int getTopPixel() {
		return (int) this.top;
	}

	public void setTargetTop(float targetTop) {
		this.targetTop = targetTop;
	}

	public int getBottomPixel() {
		return (int) this.bottom;
	}

	public void setTargetBottom(float targetBottom) {
		this.targetBottom = targetBottom;
	}

	/**
	 * Measured from the current bounds, not the target bounds.
	 */
	public float getWidth() {
		return right - left;
	}

	/**
	 * Moves both target edges out by the argument minus the width, keeping the midpoint: left 10,
	 * right 30, argument 26 gives 6 per side, so the target runs from 4 to 36. An argument smaller
	 * than the width shrinks the target instead.
	 */
	public void centerHorizontally(float leftOrTarget4) {
		float half4 = leftOrTarget4 - getWidth();
		this.targetLeft = this.left - half4;
		this.targetRight = half4 + this.right;
	}

	public float getHeight() {
		return bottom - top;
	}

	/**
	 * Same rule on the vertical axis: top 0, bottom 20, argument 24 moves each edge by 4, so the
	 * target runs from -4 to 24.
	 */
	public void centerVertically(float toSubtract) {
		float half3 = toSubtract - getHeight();
		this.targetTop = this.top - half3;
		this.targetBottom = half3 + this.bottom;
	}

	public String getLabel() {
		return label;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;

	}
	public boolean isVisible() {
		return visible;
	}

	@Override
	public String toString() {
		return "SoftKey [mKeyIcon=" + popupIcon + ", mKeyLabel=" + label + ", mKeyCode=" + keyCode + "]";
	}

}
