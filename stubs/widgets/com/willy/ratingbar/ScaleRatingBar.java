// Stand-in for ScaleRatingBar (com.willy.ratingbar), not served by any registry here: a plain
// working rating view written from this project's callers.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars, the first rating-many drawn filled. Touching the bar sets the rating to the touched
 * star, in whole stars; the listener hears every change.
 */
public class ScaleRatingBar extends View {
    private static final int STARS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable filledDrawable;
    private float rating;
    private OnRatingChangeListener listener;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public float getRating() {
        return rating;
    }

    /**
     * Kept within 0 and the number of stars.
     */
    public void setRating(float rating) {
        float clamped = Math.max(0, Math.min(STARS, rating));
        if (clamped != this.rating) {
            this.rating = clamped;
            invalidate();
            if (listener != null) {
                listener.onRatingChange(this, clamped);
            }
        }
    }

    public void setFilledDrawable(Drawable drawable) {
        filledDrawable = drawable;
        requestLayout();
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float starWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / STARS;
            if (starWidth > 0) {
                setRating((float) Math.ceil((event.getX() - getPaddingLeft()) / starWidth));
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = starSize();
        setMeasuredDimension(
                resolveSize(STARS * star + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * Filled stars show the filled drawable, or gold dots without one; empty stars are grey dots.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float starWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / STARS;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < STARS; i++) {
            int left = Math.round(getPaddingLeft() + i * starWidth);
            int right = Math.round(getPaddingLeft() + (i + 1) * starWidth);
            boolean filled = i < Math.round(rating);
            if (filled && filledDrawable != null) {
                filledDrawable.setBounds(left, getPaddingTop(), right, getPaddingTop() + Math.round(height));
                filledDrawable.draw(canvas);
            } else {
                paint.setColor(filled ? 0xffffb300 : 0xffbdbdbd);
                canvas.drawCircle((left + right) / 2f, getPaddingTop() + height / 2, Math.min(starWidth, height) / 2.5f, paint);
            }
        }
    }

    private int starSize() {
        if (filledDrawable != null && filledDrawable.getIntrinsicWidth() > 0) {
            return filledDrawable.getIntrinsicWidth();
        }
        return Math.round(24 * getResources().getDisplayMetrics().density);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(ScaleRatingBar ratingBar, float rating);
    }
}
