/*
 * Stand-in for com.othershe.cornerlabelview (not served by any registry): a View that fills the
 * triangle of one of its corners with the fill colour and writes its text along the diagonal.
 * XML: position (0 left_top, 1 right_top, 2 left_bottom, 3 right_bottom).
 */
package com.othershe.cornerlabelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CornerLabelView extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text1 = "";
    private int position;

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        fillPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        // Only position is read from XML in this stub, and the fill stays red and the text white
        // at 12sp, whereas the library's view also takes its fill colour, texts and text sizes
        // from XML.
        int id = context.getResources().getIdentifier("position", "attr", context.getPackageName());
        if (attrs != null && id != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            try {
                if (a.hasValue(0)) {
                    position = a.getInt(0, 0);
                }
            } finally {
                a.recycle();
            }
        }
    }

    public CornerLabelView setText1(String text) {
        text1 = text == null ? "" : text;
        invalidate();
        return this;
    }

    public CornerLabelView setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        boolean right = position == 1 || position == 3;
        boolean bottom = position == 2 || position == 3;
        float cornerX = right ? w : 0;
        float cornerY = bottom ? h : 0;
        path.reset();
        path.moveTo(cornerX, cornerY);
        path.lineTo(right ? 0 : w, cornerY);
        path.lineTo(cornerX, bottom ? 0 : h);
        path.close();
        canvas.drawPath(path, fillPaint);
        if (text1 == null || text1.isEmpty()) {
            return;
        }
        // The text runs along the diagonal, centred halfway between the corner and the diagonal.
        float centerX = right ? w * 3 / 4 : w / 4;
        float centerY = bottom ? h * 3 / 4 : h / 4;
        float angle = (right == bottom) ? -45f : 45f;
        canvas.save();
        canvas.rotate(angle, centerX, centerY);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(text1, centerX, centerY - (metrics.ascent + metrics.descent) / 2, textPaint);
        canvas.restore();
    }
}
