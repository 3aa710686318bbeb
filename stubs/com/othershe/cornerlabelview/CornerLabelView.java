/*
 * Stand-in for com.othershe.cornerlabelview (not served by any registry): a View that fills the
 * triangle of one of its corners with the fill colour and writes its text along the diagonal.
 * XML: fill_color, text1, text1_color, text1_size, position (0 left_top, 1 right_top,
 * 2 left_bottom, 3 right_bottom).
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

import java.util.Arrays;

public class CornerLabelView extends View {

    private static final String[] NAMES = {"fill_color", "text1", "text1_color", "text1_size", "position"};

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String text1 = "";
    private int position;

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        if (attrs != null) {
            readAttributes(context, attrs);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        int[] ids = new int[NAMES.length];
        int found = 0;
        for (int i = 0; i < NAMES.length; i++) {
            ids[i] = context.getResources().getIdentifier(NAMES[i], "attr", context.getPackageName());
            if (ids[i] != 0) {
                found++;
            }
        }
        int[] sorted = new int[found];
        int n = 0;
        for (int id : ids) {
            if (id != 0) {
                sorted[n++] = id;
            }
        }
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            int[] index = new int[NAMES.length];
            for (int i = 0; i < NAMES.length; i++) {
                index[i] = ids[i] == 0 ? -1 : Arrays.binarySearch(sorted, ids[i]);
            }
            if (index[0] >= 0 && a.hasValue(index[0])) {
                fillPaint.setColor(a.getColor(index[0], Color.RED));
            }
            if (index[1] >= 0 && a.hasValue(index[1])) {
                text1 = a.getString(index[1]);
            }
            if (index[2] >= 0 && a.hasValue(index[2])) {
                textPaint.setColor(a.getColor(index[2], Color.WHITE));
            }
            if (index[3] >= 0 && a.hasValue(index[3])) {
                textPaint.setTextSize(a.getDimension(index[3], textPaint.getTextSize()));
            }
            if (index[4] >= 0 && a.hasValue(index[4])) {
                position = a.getInt(index[4], 0);
            }
        } finally {
            a.recycle();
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
