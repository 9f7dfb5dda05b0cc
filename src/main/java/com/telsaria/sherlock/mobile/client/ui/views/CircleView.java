package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * The ripple behind CircleCheckBox's icon: a disc that grows with the outer progress, its colour
 * going from the start to the end colour, hollowed out from the centre by the inner progress.
 * Both progresses run from 0 (nothing drawn) to 1 (the view's full radius).
 */
public class CircleView extends View {

    public static final Property<CircleView, Float> INNER_CIRCLE_RADIUS_PROGRESS =
            new Property<CircleView, Float>(Float.class, "innerCircleRadiusProgress") {
                @Override
                public Float get(CircleView object) {
                    return object.innerCircleRadiusProgress;
                }

                @Override
                public void set(CircleView object, Float value) {
                    object.setInnerCircleRadiusProgress(value);
                }
            };

    public static final Property<CircleView, Float> OUTER_CIRCLE_RADIUS_PROGRESS =
            new Property<CircleView, Float>(Float.class, "outerCircleRadiusProgress") {
                @Override
                public Float get(CircleView object) {
                    return object.outerCircleRadiusProgress;
                }

                @Override
                public void set(CircleView object, Float value) {
                    object.setOuterCircleRadiusProgress(value);
                }
            };

    private static final ArgbEvaluator ARGB_EVALUATOR = new ArgbEvaluator();

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int startColor;
    private int endColor;
    private float innerCircleRadiusProgress;
    private float outerCircleRadiusProgress;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.FILL);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * A resource id of 0 leaves the colour transparent.
     */
    public void setStartColor(@ColorRes int resId) {
        startColor = resId == 0 ? 0 : ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    public void setEndColor(@ColorRes int resId) {
        endColor = resId == 0 ? 0 : ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    public void setInnerCircleRadiusProgress(float progress) {
        innerCircleRadiusProgress = progress;
        invalidate();
    }

    public void setOuterCircleRadiusProgress(float progress) {
        outerCircleRadiusProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        float outerRadius = clamp(outerCircleRadiusProgress) * maxRadius;
        if (outerRadius <= 0f) {
            return;
        }
        circlePaint.setColor((Integer) ARGB_EVALUATOR.evaluate(clamp(outerCircleRadiusProgress), startColor, endColor));
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The inner disc is erased on a layer of its own, so only the ring is left over the icon.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawCircle(centerX, centerY, outerRadius, circlePaint);
        canvas.drawCircle(centerX, centerY, clamp(innerCircleRadiusProgress) * maxRadius, erasePaint);
        canvas.restoreToCount(layer);
    }

    private static float clamp(float progress) {
        return Math.max(0f, Math.min(1f, progress));
    }
}
