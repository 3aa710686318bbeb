/*
 * A border view that follows focus. show scales the new focus and sets the old one back to 1, then
 * animates this view's translation and layout size so that it frames the focus at its target
 * scale. Subclasses add their own animators through createAnimators, and through
 * createHideAnimators when the border is hidden. The running move set and the running hide set are
 * kept in fields, so each call can cancel the other and the last call wins.
 */
package com.garreza.peach.border;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A border view that moves around the focused view. show() scales the new focus (and scales the
 * old one back to 1) and moves and resizes this view to frame the scaled focus, with paddingRect
 * left around it for the subclass's drawing. Subclasses add their own animators.
 */
public abstract class AbsFocusBorder extends FrameLayout implements FocusBorder {
    /**
     * The duration of the focus scale animations, the move and resize set, and the hide set.
     */
    private static final long ANIM_DURATION = 200;

    /**
     * The space left outside the scaled focus on each side; subclasses draw in it. frameRect is
     * the border's current size minus this padding, recomputed in onSizeChanged.
     */
    protected final RectF paddingRect = new RectF();
    protected final RectF tempRect = new RectF();
    protected final RectF frameRect = new RectF();

    private final Mode animMode;
    /**
     * The focus is held weakly, so the border alone does not keep it from being collected. A
     * cleared reference counts as no old focus.
     */
    private WeakReference<View> focusView;
    /**
     * Kept so that setVisible(false) can pass the last show's options to createHideAnimators.
     */
    private Options lastOptions = new Options();
    private AnimatorSet animatorSet;
    private AnimatorSet hideSet;

    protected AbsFocusBorder(Context context, Builder builder) {
        super(context);
        this.animMode = builder.animMode;
        setClipChildren(false);
        setClipToPadding(false);
        setFocusable(false);
        setClickable(false);
    }

    public abstract View getBorderView();

    public abstract float getRoundRadius();

    abstract List<Animator> createAnimators(float oldX, float oldY, int toViewWidth, int toViewHeight, Options options);

    abstract List<Animator> createHideAnimators(float oldX, float oldY, int toViewWidth, int toViewHeight, Options options);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        frameRect.set(paddingRect.left, paddingRect.top, w - paddingRect.right, h - paddingRect.bottom);
    }

    @Override
    public void show(@NonNull View newFocus, @Nullable FocusBorder.Options options) {
        // Null, or an Options of another FocusBorder type, falls back to scale 1 on both axes.
        Options op = options instanceof Options ? (Options) options : new Options();
        lastOptions = op;
        View oldFocus = focusView != null ? focusView.get() : null;
        if (oldFocus != null && oldFocus != newFocus) {
            // Only a different old focus is scaled back. Showing the same view again simply
            // retargets its own scale animation.
            oldFocus.animate().scaleX(1f).scaleY(1f).setDuration(ANIM_DURATION).start();
        }
        focusView = new WeakReference<>(newFocus);
        newFocus.animate().scaleX(op.scaleX).scaleY(op.scaleY).setDuration(ANIM_DURATION).start();

        // Location of the focus in this border's parent, without the focus's own current scale.
        View parent = (View) getParent();
        int[] focusLocation = new int[2];
        int[] parentLocation = new int[2];
        newFocus.getLocationInWindow(focusLocation);
        if (parent != null) {
            parent.getLocationInWindow(parentLocation);
        }
        float width = newFocus.getWidth();
        float height = newFocus.getHeight();
        // This removes the effect of the view's current scale. For example, window x 295, parent x
        // 100, pivot 50 and scale 1.1 give 195 - 50 * (1 - 1.1) = 200, the unscaled left. At a
        // target scale of 1.2, scaledLeft is 200 + 50 * (1 - 1.2) = 190. A width of 100 with 10 of
        // padding on each side then gives toWidth 140 and toX 180.
        float left = focusLocation[0] - parentLocation[0] - newFocus.getPivotX() * (1f - newFocus.getScaleX());
        float top = focusLocation[1] - parentLocation[1] - newFocus.getPivotY() * (1f - newFocus.getScaleY());
        // The frame of the focus at its target scale.
        float scaledLeft = left + newFocus.getPivotX() * (1f - op.scaleX);
        float scaledTop = top + newFocus.getPivotY() * (1f - op.scaleY);
        final int toWidth = Math.round(width * op.scaleX + paddingRect.left + paddingRect.right);
        final int toHeight = Math.round(height * op.scaleY + paddingRect.top + paddingRect.bottom);
        float toX = scaledLeft - paddingRect.left;
        float toY = scaledTop - paddingRect.top;

        // Cancelling the running move means the new move starts from wherever that one stopped. A
        // pending hide is dropped so that it cannot make the border invisible after this show.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (hideSet != null) {
            hideSet.cancel();
            hideSet = null;
        }
        // The first time (the border is still 1x1) it appears in place instead of flying in.
        boolean first = getWidth() <= 1;
        // A border still at 1x1 starts at the target position and size, so only the subclass
        // animators show any change.
        float oldX = first ? toX : getTranslationX();
        float oldY = first ? toY : getTranslationY();
        final int fromWidth = first ? toWidth : getWidth();
        final int fromHeight = first ? toHeight : getHeight();
        List<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(this, "translationX", oldX, toX));
        animators.add(ObjectAnimator.ofFloat(this, "translationY", oldY, toY));
        ValueAnimator sizeAnimator = ValueAnimator.ofFloat(0f, 1f);
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp != null) {
                    // The size is interpolated through the layout params, and each frame requests
                    // a new layout. For example, from 140 to 180 at a fraction of 0.5 gives 160.
                    // Without layout params the size does not animate.
                    lp.width = Math.round(fromWidth + (toWidth - fromWidth) * f);
                    lp.height = Math.round(fromHeight + (toHeight - fromHeight) * f);
                    setLayoutParams(lp);
                }
            }
        });
        animators.add(sizeAnimator);
        // Subclasses get the starting translation and the target size; returning null adds
        // nothing.
        List<Animator> extra = createAnimators(oldX, oldY, toWidth, toHeight, op);
        if (extra != null) {
            animators.addAll(extra);
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(ANIM_DURATION);
        setVisibility(VISIBLE);
        // bringToFront draws the border above its siblings in the parent.
        bringToFront();
        animatorSet.start();
    }

    @Override
    public void setVisible(boolean visible) {
        if (hideSet != null) {
            hideSet.cancel();
            hideSet = null;
        }
        if (visible) {
            setVisibility(VISIBLE);
            return;
        }
        // The hide animators start from the current position and size. If a subclass returns none,
        // the border is hidden at once.
        List<Animator> hide = createHideAnimators(getTranslationX(), getTranslationY(), getWidth(), getHeight(), lastOptions);
        if (hide == null || hide.isEmpty()) {
            setVisibility(INVISIBLE);
            return;
        }
        hideSet = new AnimatorSet();
        hideSet.playTogether(hide);
        hideSet.setDuration(ANIM_DURATION);
        hideSet.addListener(new AnimatorListenerAdapter() {
            // Cancelling an Animator also calls onAnimationEnd. This flag stops a hide that was
            // cancelled by show or by setVisible(true) from still setting the border INVISIBLE.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    setVisibility(INVISIBLE);
                }
            }
        });
        hideSet.start();
    }

    public enum Mode {
        NOLL
    }

    /**
     * The constructor is package-private, so code outside the package gets instances through get.
     * animationType reaches subclasses only through the Options passed to createAnimators.
     */
    public static class Options extends FocusBorder.Options {
        float scaleX = 1f;
        float scaleY = 1f;
        String animationType;

        Options() {
        }

        public static Options get(float scaleX, float scaleY, String animationType) {
            Options options = new Options();
            options.scaleX = scaleX;
            options.scaleY = scaleY;
            options.animationType = animationType;
            return options;
        }
    }

    /**
     * Subclasses supply build(Activity); animMode is NOLL unless it is set, and the value is
     * copied into the border when it is constructed.
     */
    public static abstract class Builder {
        Mode animMode = Mode.NOLL;

        public Builder animMode(Mode mode) {
            this.animMode = mode;
            return this;
        }

        public abstract FocusBorder build(Activity activity);
    }
}
