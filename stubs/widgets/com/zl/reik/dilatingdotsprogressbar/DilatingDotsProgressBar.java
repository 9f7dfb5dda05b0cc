// Stand-in for DilatingDotsProgressBar (com.zl.reik.dilatingdotsprogressbar), not served by any
// registry here: a plain working progress view written from this project's callers.
package com.zl.reik.dilatingdotsprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of three dots that tells the user something is loading. showNow and hideNow switch it at
 * once; hide waits the given milliseconds first.
 */
public class DilatingDotsProgressBar extends View {
    private static final int DOTS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable hideRunnable = () -> setVisibility(GONE);

    public DilatingDotsProgressBar(Context context) {
        this(context, null);
    }

    public DilatingDotsProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DilatingDotsProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xff9e9e9e);
    }

    public void setDotColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void showNow() {
        removeCallbacks(hideRunnable);
        setVisibility(VISIBLE);
    }

    public void hideNow() {
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
    }

    public void hide(int delayMillis) {
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, delayMillis);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int height = Math.round(8 * density) + getPaddingTop() + getPaddingBottom();
        int width = Math.round(DOTS * 16 * density) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(height, width / DOTS) / 2;
        for (int i = 0; i < DOTS; i++) {
            float cx = getPaddingLeft() + width * (2 * i + 1) / (2 * DOTS);
            canvas.drawCircle(cx, getPaddingTop() + height / 2, radius, paint);
        }
    }
}
