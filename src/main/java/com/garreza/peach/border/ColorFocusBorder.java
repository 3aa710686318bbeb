/*
 * Draws a focus highlight made of a blurred outer shadow and a thin rounded stroke, and animates
 * its corner radius when focus moves. Builder turns the requested widths and color resources into
 * pixel values at build time, creates the border with the application context and adds it to the
 * given parent. The constructor copies those values, reserves padding equal to shadow plus stroke
 * width, and hosts a full-size BorderView. BorderView's onDraw paints the shadow first and the
 * stroke on top. createAnimators supplies a radius animator that drives setRoundRadius, which
 * redraws that child view.
 */
package com.garreza.peach.border;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Region;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ColorFocusBorder extends AbsFocusBorder {
    /**
     * Child view that does the actual painting; it is invalidated whenever the radius changes.
     */
    private View borderView;
    private float roundRadius = 0;
    /**
     * Created on first use and reused afterwards, so each border owns a single radius animation
     * object.
     */
    private ObjectAnimator roundRadiusAnimator;

    private float strokeWidth;
    private int strokeColor;
    private float shadowRadius;
    private int shadowColor;

    private Paint strokePaint;
    private Paint shadowPaint;

    private ColorFocusBorder(Context context, Builder builder) {
        super(context, builder);

        this.shadowColor = builder.shadowColor;
        this.shadowRadius = builder.shadowWidth;
        this.strokeColor = builder.strokeColor;
        this.strokeWidth = builder.strokeWidth;

        // Padding on every side is shadow plus stroke width, leaving room around the frame for the
        // blur and the stroke; e.g. a 6 px shadow and a 2 px stroke reserve 8 px.
        float padding = this.shadowRadius + this.strokeWidth;
        paddingRect.set(padding, padding, padding, padding);

        initPaints();

        borderView = new BorderView(context);
        // The software layer is needed because BlurMaskFilter, used by both paints, is not applied
        // on hardware-accelerated canvases.
        borderView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // -1 is MATCH_PARENT, so the drawing view fills the whole border.
        addView(borderView, new ViewGroup.LayoutParams(-1, -1));
    }

    private void initPaints() {
        shadowPaint = new Paint();
        shadowPaint.setColor(shadowColor);
        // OUTER blur paints only the halo outside the shape's edge, using shadowRadius as the blur
        // radius.
        shadowPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.OUTER));

        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        // A 0.5 px normal blur slightly softens the stroke edges.
        strokePaint.setMaskFilter(new BlurMaskFilter(0.5f, BlurMaskFilter.Blur.NORMAL));
    }

    @Override
    public View getBorderView() {
        return borderView;
    }

    @Override
    public float getRoundRadius() {
        return roundRadius;
    }

    /**
     * ObjectAnimator calls this setter through the "roundRadius" property name, so renaming it
     * stops the radius animation.
     */
    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        borderView.invalidate();
    }

    @Override
    List<Animator> createAnimators(float oldX, float oldY, int toViewWidth, int toViewHeight, AbsFocusBorder.Options options) {
        // ColorFocusBorder options animate toward their target radius; any other options type
        // eases a non-zero radius back to 0, and otherwise null means no extra animator. Example:
        // radius 10 with plain options gives an animator 10 → 0, while radius 0 gives null.
        if (options instanceof Options) {
            Options op = (Options) options;
            List<Animator> animators = new ArrayList<>();
            animators.add(createRoundRadiusAnimator(op.targetRadius));
            return animators;
        }

        if (this.roundRadius != 0f) {
            List<Animator> animators = new ArrayList<>();
            animators.add(createRoundRadiusAnimator(0));
            return animators;
        }

        return null;
    }

    @Override
    List<Animator> createHideAnimators(float oldX, float oldY, int toViewWidth, int toViewHeight, AbsFocusBorder.Options options) {
        // Hiding adds no animators of its own.
        return null;
    }

    private ObjectAnimator createRoundRadiusAnimator(float targetRadius) {
        if (roundRadiusAnimator == null) {
            // Each call starts from the current radius, so an interrupted animation continues from
            // where it stopped instead of jumping.
            roundRadiusAnimator = ObjectAnimator.ofFloat(this, "roundRadius", getRoundRadius(), targetRadius);
        } else {
            roundRadiusAnimator.setFloatValues(getRoundRadius(), targetRadius);
        }
        return roundRadiusAnimator;
    }

    private void drawShadow(Canvas canvas) {
        // draw shadow
        if (shadowRadius > 0) {
            canvas.save();

            // Clips to the view bounds, then cuts out the frame inset by half the radius, so the
            // shadow fill never covers the interior and only the blurred ring and corner area
            // remain.
            canvas.clipRect(0, 0, getWidth(), getHeight());
            tempRect.set(frameRect);
            tempRect.inset(roundRadius / 2f, roundRadius / 2f);
            canvas.clipRect(tempRect, Region.Op.DIFFERENCE);

            // The shadow paint fills the rounded rectangle, but the OUTER blur plus the clip leave
            // only the halo visible.
            canvas.drawRoundRect(frameRect, roundRadius, roundRadius, shadowPaint);

            canvas.restore();
        }
    }

    private void drawStroke(Canvas canvas) {
        // draw stroke
        if (strokeWidth > 0) {
            canvas.save();
            tempRect.set(frameRect);
            // A stroke is centred on the shape's edge, so half its width falls outside the frame,
            // into the reserved padding.
            canvas.drawRoundRect(tempRect, roundRadius, roundRadius, strokePaint);
            canvas.restore();
        }
    }

    /**
     * Widths are stored as unit and value pairs and converted to pixels only in build, because
     * conversion needs the parent's display metrics.
     */
    public static final class Builder extends AbsFocusBorder.Builder {
        @ColorInt
        private int shadowColor = 0;
        private int shadowColorRes = 0;
        private @Unit
        int shadowWidthUnit = -1;
        private float shadowWidthValue = 0;
        private float shadowWidth = 0;
        @ColorInt
        private int strokeColor = 0;
        private int strokeColorRes = 0;
        private @Unit
        int strokeWidthUnit = -1;
        private float strokeWidthValue = 0;
        private float strokeWidth = 0;

        public Builder shadowColor(@ColorInt int color) {
            this.shadowColor = color;
            return this;
        }

        /**
         * unit is a TypedValue complex unit; e.g. COMPLEX_UNIT_DIP with 2 becomes 6 px on a screen
         * with density 3 once build runs.
         */
        public Builder shadowWidth(@Unit int unit, float value) {
            this.shadowWidthUnit = unit;
            this.shadowWidthValue = value;
            return this;
        }

        public Builder borderColor(@ColorInt int color) {
            this.strokeColor = color;
            return this;
        }

        public Builder borderWidth(@Unit int unit, float value) {
            this.strokeWidthUnit = unit;
            this.strokeWidthValue = value;
            return this;
        }

        @Override
        public FocusBorder build(Activity act) {
            // Attaches the border to the activity's content frame.
            if (act == null) {
                throw new NullPointerException("The activity cannot be null");
            }

            return build((ViewGroup) act.findViewById(android.R.id.content));
        }

        public FocusBorder build(ViewGroup group) {
            if (group == null) {
                throw new NullPointerException("The FocusBorder parent cannot be null");
            }

            // Only a non-negative unit together with a positive value sets a width; otherwise it
            // stays 0, and drawStroke or drawShadow skips that layer.
            if (this.strokeWidthUnit >= 0 && this.strokeWidthValue > 0) {
                this.strokeWidth = TypedValue.applyDimension(this.strokeWidthUnit, this.strokeWidthValue, group.getResources().getDisplayMetrics());
            }

            if (this.shadowWidthUnit >= 0 && this.shadowWidthValue > 0) {
                this.shadowWidth = TypedValue.applyDimension(this.shadowWidthUnit, this.shadowWidthValue, group.getResources().getDisplayMetrics());
            }

            // A color resource id, when positive, replaces the plain color; from API 23 it is
            // resolved against the parent's theme.
            if (this.strokeColorRes > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.strokeColor = group.getResources().getColor(this.strokeColorRes, group.getContext().getTheme());
                } else {
                    this.strokeColor = group.getResources().getColor(this.strokeColorRes);
                }
            }

            if (this.shadowColorRes > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.shadowColor = group.getResources().getColor(this.shadowColorRes, group.getContext().getTheme());
                } else {
                    this.shadowColor = group.getResources().getColor(this.shadowColorRes);
                }
            }

            // The border starts 1 by 1 pixel inside the parent and is built with the application
            // context.
            ColorFocusBorder border = new ColorFocusBorder(group.getContext().getApplicationContext(), this);
            group.addView(border, new ViewGroup.LayoutParams(1, 1));
            return border;
        }
    }

    public static class Options extends AbsFocusBorder.Options {
        private float targetRadius;

        Options() {
            targetRadius = 0;
        }

        /**
         * Every call returns the same shared instance and overwrites the values from the previous
         * call, so a result must be used before more radius options are created.
         */
        public static Options create(float scaleX, float scaleY, float targetRadius, String animationType) {
            Options op = OptionsHolder.INSTANCE;
            op.scaleX = scaleX;
            op.scaleY = scaleY;
            op.targetRadius = targetRadius;
            op.animationType = animationType;
            return op;
        }

        private static class OptionsHolder {
            private static final Options INSTANCE = new Options();
        }
    }

    /**
     * Inner class, so onDraw can reach the outer border's paints, rectangles and radius.
     */
    class BorderView extends View {

        public BorderView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawShadow(canvas);
            drawStroke(canvas);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }

}
