/*
 * Five-star rating view. onMeasure sizes it for five star bitmaps plus spacing and padding unless
 * the parent gives an exact size. onDraw clamps rating to 0–5, paints a full star for each whole
 * point and empty stars in the remaining slots, then overlays a half star for any fraction.
 */
package com.garreza.peach.commonControler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StarView extends View {
  int starWidth;
  int starHeight;
  int starSpacing;

  Bitmap emptyStar;
  Bitmap halfStar;
  Bitmap fullStar;

  public StarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * 用于测量View 的大小.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // 调用父类的 onMeasure()，早已替我们写好了处理方案。
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    // 五颗星所需的尺寸
    int desireWidth = getPaddingLeft() + (starWidth + starSpacing) * 5 + getPaddingRight();
    // Width is five star slots plus horizontal padding; e.g. 20 px stars with 4 px spacing need
    // 120 px plus padding, and height is one star plus vertical padding.
    int desireHeight = getPaddingTop() + starHeight + getPaddingBottom();
    // 精确尺寸时使用父标签给的尺寸，否则自己决定宽高
    this.setMeasuredDimension(widthMode != MeasureSpec.EXACTLY ? desireWidth : widthSize,
        heightMode != MeasureSpec.EXACTLY ? desireHeight : heightSize);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float rate = this.rating;
    // The drawn value is clamped to the 0–5 range.
    if (rate < 0) { // 限定值合理化
      rate = 0.0f;
    } else if (rate > 5) {
      rate = 5.0f;
    }

    int desireX = getPaddingLeft();
    int dy = getPaddingTop();

    for (int x = 0; x < (int) rate; x++) {
      canvas.drawBitmap(fullStar, desireX, dy, paint);
      desireX = desireX + starWidth + starSpacing;
    }

    // Five full stars leave no empty or half star to draw.
    if (rate == 5.0f) {
      return;
    }

    // Empty stars fill the slots after the full ones.
    for (int x = (int) rate; x < 5; x++) {
      canvas.drawBitmap(emptyStar, desireX, dy, paint);
      desireX = desireX + starWidth + starSpacing;
    }
    // 画半星
    if (rating - (int) rate > 0) {
      canvas.drawBitmap(halfStar, getPaddingLeft() + (starWidth + starSpacing) * ((int) rate), dy, paint);
    }
  }

  float rating;
  Paint paint;
}
