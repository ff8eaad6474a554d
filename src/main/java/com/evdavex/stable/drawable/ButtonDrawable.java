/*
 * Draws a check box that follows the view's checked state. onStateChange flips checked and asks
 * for a redraw. draw paints a square at the top-left of the bounds, stroked grey or filled blue
 * with a white tick. setAlpha applies to both the box and the tick.
 */
package com.evdavex.stable.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A check box: a grey outlined box, filled blue with a white check while the view is checked.
 */
public class ButtonDrawable extends Drawable {

    private static final int SIZE_DP = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private int alpha = 255;

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Only a change in the checked state redraws; returning false tells the view that nothing
        // visible changed.
        boolean nowChecked = false;
        for (int s : state) {
            if (s == android.R.attr.state_checked) {
                nowChecked = true;
            }
        }
        if (nowChecked == checked) {
            return false;
        }
        checked = nowChecked;
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float side = Math.min(b.width(), b.height());
        // The stroke is a twelfth of the side, and the box is inset by that much so the stroke
        // stays inside the bounds. For 72 by 72 bounds the stroke is 6 and the box runs from 6 to
        // 66.
        float stroke = side / 12;
        float left = b.left + stroke, top = b.top + stroke;
        float right = b.left + side - stroke, bottom = b.top + side - stroke;
        paint.setStrokeWidth(stroke);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(checked ? Color.rgb(0x1E, 0x88, 0xE5) : Color.GRAY);
        // setColor also sets alpha, so alpha is applied again after each setColor call.
        paint.setAlpha(alpha);
        canvas.drawRect(left, top, right, bottom, paint);
        if (checked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setAlpha(alpha);
            float w = right - left;
            // The tick points are fractions of the box width. With w 60 and left and top at 6, the
            // tick runs from (18,36) to (31.2,49.2) to (54,22.8).
            canvas.drawLine(left + w * 0.2f, top + w * 0.5f, left + w * 0.42f, top + w * 0.72f, paint);
            canvas.drawLine(left + w * 0.42f, top + w * 0.72f, left + w * 0.8f, top + w * 0.28f, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // This is 24dp at the system display density, for example 72 px at density 3. The height
        // returns the same value, so the box is square.
        return Math.round(SIZE_DP * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public int getIntrinsicHeight() {
        return getIntrinsicWidth();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
