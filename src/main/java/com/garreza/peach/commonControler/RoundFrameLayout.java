/*
 * FrameLayout that rounds its corners by masking. The radii come from XML attributes or setRadius,
 * and onSizeChanged builds a rounded-rectangle path for the current size. draw renders the
 * children into an offscreen layer and then keeps only the pixels inside that path. Clipping is
 * skipped while every radius is 0 or before a path has been built.
 */
package com.garreza.peach.commonControler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garreza.peach.R;

public class RoundFrameLayout extends FrameLayout {

    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    private Path clipPath;
    private boolean clipEnabled;
    private RectF clipRect;
    private Paint maskPaint;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);

            // Index 2 is the shared radius, used as the default for each corner, so a specific
            // corner attribute overrides it; the indices follow the styleable's attribute order.
            float radius = array.getDimension(2, 0);
            topLeftRadius = array.getDimension(3, radius);
            topRightRadius = array.getDimension(4, radius);
            bottomLeftRadius = array.getDimension(0, radius);
            bottomRightRadius = array.getDimension(1, radius);

            array.recycle();
        }

        // Masking is enabled as soon as any corner is non-zero.
        clipEnabled = topLeftRadius != 0 || topRightRadius != 0 || bottomLeftRadius != 0 || bottomRightRadius != 0;

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * Sets all four corners, but the path is only rebuilt in onSizeChanged, so the new radius
     * shows after the next size change.
     */
    public void setRadius(float radius) {
        topLeftRadius = radius;
        topRightRadius = radius;
        bottomLeftRadius = radius;
        bottomRightRadius = radius;
        clipEnabled = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt only when the size really changes.
        if (w != oldw || h != oldh) {
            if (clipEnabled) {
                Path clipPath = new Path();
                clipRect = new RectF(0, 0, w, h);
                // addRoundRect takes an x and y radius per corner, clockwise from top-left, so
                // each value repeats and bottom-right comes before bottom-left.
                float[] r = new float[]{
                        topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius,
                };

                clipPath.addRoundRect(clipRect, r, Path.Direction.CW);
                this.clipPath = clipPath;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!clipEnabled || clipPath == null) {
            super.draw(canvas);
            return;
        }

        // Saved count lets the canvas be returned to its exact prior state.
        int count = canvas.save();
        // Create a new layer to have the view drawn in. This is necessary because we need the
        // view to be drawn with PorterDuffXfermode DST_IN using the clipPath we provide.
        int contentLayer = canvas.saveLayer(clipRect, null, Canvas.ALL_SAVE_FLAG);

        super.draw(canvas);

        // DST_IN keeps the drawn content only where the path is painted, which clears the corners
        // outside the rounded shape.
        canvas.drawPath(clipPath, maskPaint);

        // Restoring the layer composites the masked content back onto the canvas.
        if (contentLayer > 0) {
            canvas.restoreToCount(contentLayer);
        }

        canvas.restoreToCount(count);
    }
}
