/*
 * Draws a horizontal bar in three pieces along the vertical centre. A reached line runs from the
 * left padding, the percentage text follows it, and an unreached line runs from after the text to
 * the right padding. setMax and setProgress only store their value and invalidate; onDraw works
 * out every position from them on each pass. The height comes from the text's font metrics plus
 * vertical padding.
 */
package com.braledor.braledor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal progress bar with the percentage written at the end of the reached part.
 */
public class NumberProgressBar extends View {

    private int max = 100;
    private int progress = 0;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths are given in dp and turned into pixels with the display density; the text
        // size is converted from sp.
        float density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(0xFF3DA83F);
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setColor(0xFFCCCCCC);
        unreachedPaint.setStrokeWidth(1 * density);
        textPaint.setColor(0xFF3DA83F);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ascent is negative, so descent minus ascent is the full height of a text line.
        int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The percentage is an integer and truncates. For example, progress 33 of max 200 gives
        // 3300 / 200 = 16, shown as "16%". A max of 0 or less shows "0%" and avoids dividing by
        // zero.
        String text = (max > 0 ? progress * 100 / max : 0) + "%";
        float textWidth = textPaint.measureText(text);
        float gap = textPaint.getTextSize() / 3;
        float left = getPaddingLeft();
        // The track width leaves out the text and a gap on each side of it, so the text travels
        // with the reached end and stops at the right padding at 100%.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth - 2 * gap;
        // For example, a track width of 300 and progress 50 of 100 put reachedEnd 150 px after the
        // left padding.
        float reachedEnd = left + (max > 0 ? width * progress / max : 0);
        float centerY = getHeight() / 2f;
        if (reachedEnd > left) canvas.drawLine(left, centerY, reachedEnd, centerY, reachedPaint);
        // Shifting the baseline by half of (descent + ascent) centres the glyphs vertically on
        // centerY.
        canvas.drawText(text, reachedEnd + gap, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = reachedEnd + textWidth + 2 * gap;
        // At full progress the unreached start meets the right padding edge, so no unreached line
        // is drawn.
        if (unreachedStart < getWidth() - getPaddingRight()) {
            canvas.drawLine(unreachedStart, centerY, getWidth() - getPaddingRight(), centerY, unreachedPaint);
        }
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // The value is clamped to 0..max using the max in force at this call, so setMax has to
        // come first for the intended range.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }
}
