/*
 * Draws a three-layer city skyline of front, middle and background, where each layer is a pair of
 * ImageViews that scroll sideways in an endless loop. Construction reads the customer type, the
 * animatable flag and an optional static image, tints each layer for the type, and then builds or
 * removes the animator through setAnimatable. Callers then use startCityAnimation,
 * pauseCityAnimation, endCityAnimation or releaseCityAnimation. All of these share the animatorSet
 * field, and a null field means there is no animation. A boolean resource flips the scroll
 * direction.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;
import androidx.core.content.ContextCompat;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

public class CityImageView extends RelativeLayout {

    private ImageView cityFrontImageView = null;
    private ImageView cityFrontImageView2 = null;
    private ImageView cityMiddleImageView = null;
    private ImageView cityMiddleImageView2 = null;
    public ImageView cityBackgroundImageView = null;
    private ImageView cityBackgroundImageView2 = null;
    private CustomerType customerType = CustomerType.RETAIL;

    /**
     * Non-null only after setAnimatable builds it with animation enabled, and until
     * releaseCityAnimation; every control method returns early when it is null.
     */
    private AnimatorSet animatorSet;
    private boolean animatable = false;

    /**
     * Each duration is one full loop of a layer moving by its own width. The front takes 5 s, the
     * middle 10 s and the background 20 s, so nearer layers move faster.
     */
    private final static long MIDDLE_CITY_ANIMATE_DURATION = 10000;
    private final static long FRONT_CITY_ANIMATE_DURATION = 5000;
    private final static long BACKGROUND_CITY_ANIMATE_DURATION = 20000;

    /**
     * Field initializers run after the super constructor but before the constructor body, so both
     * flags are ready inside init. They are read per instance from resources and can differ by
     * resource qualifier.
     */
    private final boolean USE_RTL = getResources().getBoolean(R.bool.serviceImageRTL);
    private final boolean ANIMATION_ENABLED = getResources().getBoolean(R.bool.serviceAnimationEnabled);

    public CityImageView(Context context) {
        this(context, null);
    }

    public CityImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, 0);
        }
    }

    public CityImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init(context, attrs, defStyleAttr, defStyleRes);
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        View.inflate(context, R.layout.layout__city_image_view, this);

        cityFrontImageView = findViewById(R.id.cityImageView_cityFrontImageView);
        cityFrontImageView2 = findViewById(R.id.cityImageView_cityFrontImageView2);
        cityMiddleImageView = findViewById(R.id.cityImageView_cityMiddleImageView);
        cityMiddleImageView2 = findViewById(R.id.cityImageView_cityMiddleImageView2);
        cityBackgroundImageView = findViewById(R.id.cityImageView_cityBackgroundImageView);
        cityBackgroundImageView2 = findViewById(R.id.cityImageView_cityBackgroundImageView2);

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CityImageView, defStyle, 0);

            // Uses the same mapping as the container view: 0 means RETAIL and anything else means
            // CORPORATE.
            customerType = a.getInt(R.styleable.CityImageView_customerType, 0) == 0 ? CustomerType.RETAIL : CustomerType.CORPORATE;
            animatable = a.getBoolean(R.styleable.CityImageView_animatable, false);
            Drawable staticImageSrc = a.getDrawable(R.styleable.CityImageView_staticImageSrc);
            if (staticImageSrc != null) {
                setStaticImage(staticImageSrc);
            }
            a.recycle();
        }
        // Colours are applied before the animation is set up.
        applyCustomerType(context);
        setAnimatable(animatable);
    }


    /**
     * Puts the drawable into the first background view and hides the other layers. The colour
     * filter set on that view still applies to the new drawable.
     */
    public void setStaticImage(Drawable drawable) {
        cityBackgroundImageView.setImageDrawable(drawable);
        cityBackgroundImageView2.setVisibility(GONE);
        cityMiddleImageView2.setVisibility(GONE);
        cityMiddleImageView.setVisibility(GONE);
        cityFrontImageView.setVisibility(GONE);
        cityFrontImageView2.setVisibility(GONE);
        cityFrontImageView.setVisibility(GONE);

    }

    /**
     * Builds one looping animator per layer and groups them to play together; nothing starts here.
     */
    private void initAnimation() {
        // With offset 3, the second front image sits 3 px closer to the first one than an exact
        // edge-to-edge join would put it.
        ValueAnimator frontCityAnimator = animateCity(cityFrontImageView, cityFrontImageView2, FRONT_CITY_ANIMATE_DURATION, 3);
        ValueAnimator middleCityAnimator = animateCity(cityMiddleImageView, cityMiddleImageView2, MIDDLE_CITY_ANIMATE_DURATION, 0);
        ValueAnimator backgroundCityAnimator = animateCity(cityBackgroundImageView, cityBackgroundImageView2, BACKGROUND_CITY_ANIMATE_DURATION, 0);

        animatorSet = new AnimatorSet();
        animatorSet.play(frontCityAnimator)
                .with(middleCityAnimator)
                .with(backgroundCityAnimator);
    }

    /**
     * The check on cityFrontImageView covers all six views because init assigns them together; in
     * edit mode none exist and nothing is tinted.
     */
    private void applyCustomerType(Context context) {
        if (context == null) {
            return;
        }

        if (cityFrontImageView != null) {
            cityFrontImageView.setColorFilter(ContextCompat.getColor(context, customerType == CustomerType.RETAIL ? R.color.individual_city_front_color : R.color.corporate_city_front_color));
            cityFrontImageView2.setColorFilter(ContextCompat.getColor(context, customerType == CustomerType.RETAIL ? R.color.individual_city_front_color : R.color.corporate_city_front_color));
            cityMiddleImageView.setColorFilter(ContextCompat.getColor(context, customerType == CustomerType.RETAIL ? R.color.individual_city_middle_color : R.color.corporate_city_middle_color));
            cityMiddleImageView2.setColorFilter(ContextCompat.getColor(context, customerType == CustomerType.RETAIL ? R.color.individual_city_middle_color : R.color.corporate_city_middle_color));
            cityBackgroundImageView.setColorFilter(ContextCompat.getColor(context, customerType == CustomerType.RETAIL ? R.color.individual_city_background_color : R.color.corporate_city_background_color));
            cityBackgroundImageView2.setColorFilter(ContextCompat.getColor(context, customerType == CustomerType.RETAIL ? R.color.individual_city_background_color : R.color.corporate_city_background_color));
        }
    }

    /**
     * Progress runs linearly from 1 to 0 and restarts. For a 400 px wide image, progress 1 puts
     * image1 at +400 and image2 at 0+offset; progress 0 puts image1 at 0 and image2 at
     * -400+offset. After a restart the two images trade places, so identical images loop without a
     * jump. RTL negates both values and scrolls the other way.
     */
    private ValueAnimator animateCity(final ImageView image1, final ImageView image2, long duration, final int offset) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (float) valueAnimator.getAnimatedValue();
                // Width is read on every frame, so a resize is picked up; before layout it is 0
                // and nothing moves.
                int width = image1.getWidth();
                float translationX = width * progress;

                int rtl = USE_RTL ? -1 : 1;
                image1.setTranslationX(rtl * translationX);
                image2.setTranslationX(rtl * (translationX - width + offset));
            }
        });

        return valueAnimator;
    }

    public void setCustomerType(CustomerType customerType) {
        this.customerType = customerType;
        applyCustomerType(getContext());
    }

    /**
     * The old set is always released first, so two sets never drive the same views. The new set is
     * not started, and the caller must call startCityAnimation. If animation is off by resource or
     * by argument, the second image of each pair is hidden.
     */
    public void setAnimatable(boolean localAnimatable) {
        animatable = localAnimatable;
        if (ANIMATION_ENABLED && animatable) {
            releaseCityAnimation();
            initAnimation();
            cityFrontImageView2.setVisibility(VISIBLE);
            cityMiddleImageView2.setVisibility(VISIBLE);
            cityBackgroundImageView2.setVisibility(VISIBLE);
        }
        else {
            releaseCityAnimation();
            cityFrontImageView2.setVisibility(GONE);
            cityMiddleImageView2.setVisibility(GONE);
            cityBackgroundImageView2.setVisibility(GONE);
        }
    }

    /**
     * Pausing keeps the current positions; startCityAnimation resumes from them because the set
     * still counts as started.
     */
    @MainThread
    public void pauseCityAnimation() {
        if (animatorSet == null) {
            return;
        }

        animatorSet.pause();
    }

    /**
     * Keeps the set. Afterwards it is no longer started, so a later startCityAnimation runs it
     * from the beginning.
     */
    @MainThread
    public void endCityAnimation() {
        if (animatorSet == null) {
            return;
        }

        animatorSet.end();
    }

    @MainThread
    public void releaseCityAnimation() {
        if (animatorSet == null) {
            return;
        }

        // The set is ended before its listeners are removed.
        animatorSet.end();
        animatorSet.removeAllListeners();
        for (Animator childAnimation : animatorSet.getChildAnimations()) {
            childAnimation.removeAllListeners();
        }

        // From here every control method does nothing until setAnimatable(true) builds a new set.
        animatorSet = null;
    }

    /**
     * delay is in milliseconds, and the runnable runs on the main thread. The null check is
     * repeated inside the runnable because the set can be released during the delay. The runnable
     * reads the field when it runs, so a set rebuilt in the meantime is the one that starts. A
     * started set is resumed, and an unstarted or ended set is started.
     */
    public void startCityAnimation(long delay) {
        if (animatorSet == null) {
            return;
        }

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (animatorSet == null) {
                    return;
                }

                if (!animatorSet.isStarted()) {
                    animatorSet.start();
                } else {
                    animatorSet.resume();
                }
            }
        }, delay);
    }
}
