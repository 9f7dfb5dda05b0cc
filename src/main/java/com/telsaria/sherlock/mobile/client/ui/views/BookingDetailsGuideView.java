/*
 * Full-window coaching overlay: it dims the activity, cuts a rounded hole around a target view and
 * shows an info card (title, description, "try" action, close icon, pointer) above it. showFor()
 * adds at most one tagged instance to the activity's decor view. When the card is first laid out,
 * show() measures the target, computes the hole, positions the card and pointer, then chains three
 * animations: overlay fade-in, card slide-down and an endless bounce. hide() works only once the
 * bounce has started; it fades the overlay out, removes it and notifies the OnHiddenListener.
 * Touches inside the hole are forwarded to the target, so the user can still press it through the
 * overlay.
 */
package com.telsaria.sherlock.mobile.client.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;

public class BookingDetailsGuideView extends FrameLayout {

    /**
     * Duration in milliseconds of the overlay fade-in, the card slide and each leg of the bounce.
     */
    private static final long ANIMATION_DURATION = 400;
    /**
     * Boxed to an Integer tag that marks the overlay in the decor view so showFor() can detect an
     * existing one.
     */
    private static final int VIEW_TAG = 100;
    /**
     * Number of description characters whose measured width caps the description's width.
     */
    private static final int MAX_DESCRIPTION_LINE_LENGTH = 40;
    /**
     * Space between the target's edges and the hole, and the gap between the hole and the card.
     */
    private static final float TARGET_VIEW_PADDING = AppUtils.dpToPx(6);
    private static final float CORNER_RADIUS = AppUtils.dpToPx(6);

    private View targetView;
    private View infoView;
    /**
     * Stays null until show() runs, so onDraw() draws no hole before then.
     */
    private RectF roundedRectangle;
    /**
     * Uses CLEAR mode, so drawing with it erases the dim background and leaves a transparent hole.
     */
    private Paint bgCuttingPaint;
    private TextView titleTextView;
    private TextView descriptionTextView;
    private int bgColor;
    private ImageView closeImageView;
    private TextView tryTextView;
    private ImageView pointerView;

    private OnHiddenListener hiddenListener;
    /**
     * False until the bounce starts and reset as soon as hiding begins, so taps during the
     * entrance are ignored and hide() runs its exit once.
     */
    private boolean hideable = false;
    private ObjectAnimator infoViewAnimator;
    /**
     * Target's window coordinates, filled by show() and reused by initInfoViewPosition().
     */
    private int[] targetViewXY = new int[2];

    public interface OnHiddenListener {
        void onHidden();
    }

    /**
     * Private, so instances come only from showFor(), which also attaches them to the window.
     */
    private BookingDetailsGuideView(final Context context, View targetView, OnHiddenListener hiddenListener,
                                    @StringRes int titleStringId, @StringRes int descriptionStringId,
                                    @ColorRes int tryColorId) {
        super(context);

        this.targetView = targetView;
        this.hiddenListener = hiddenListener;
        init(titleStringId, descriptionStringId, tryColorId);
    }

    private void init(@StringRes int titleStringId, @StringRes int descriptionStringId, @ColorRes int tryColorId) {
        inflate(getContext(), R.layout.view__booking_details_guide, this);
        // FrameLayout skips onDraw by default, so drawing is re-enabled for the hole; the hardware
        // layer lets the CLEAR paint erase only this view's own pixels.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Clickable, so taps on the dimmed area are not passed to the views underneath.
        setClickable(true);

        bgColor = getResources().getColor(R.color.booking_details_guide_view_bg);
        setBackgroundColor(bgColor);
        // Starts fully transparent; showAnimation() fades it in.
        setAlpha(0f);

        bgCuttingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgCuttingPaint.setStyle(Paint.Style.FILL);
        bgCuttingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        infoView = findViewById(R.id.bookingDetailsGuide_infoView);
        titleTextView = findViewById(R.id.bookingDetailsGuide_infoViewTitle);
        descriptionTextView = findViewById(R.id.bookingDetailsGuide_infoViewDescription);
        tryTextView = findViewById(R.id.bookingDetailsGuideInfoView_tryTextView);
        pointerView = findViewById(R.id.bookingDetailsGuideInfoView_pointerView);
        closeImageView = findViewById(R.id.bookingDetailsGuide_closeImageView);

        Rect bounds = new Rect();
        String descriptionText = getResources().getString(descriptionStringId);
        // A description longer than 40 characters is capped at the pixel width of its first 40
        // characters, so it wraps at about that length; shorter text keeps its natural width.
        if (descriptionText.length() > MAX_DESCRIPTION_LINE_LENGTH) {
            descriptionTextView.getPaint().getTextBounds(descriptionText, 0, MAX_DESCRIPTION_LINE_LENGTH, bounds);
            descriptionTextView.setMaxWidth(bounds.width());
        }

        tryTextView.setTextColor(ContextCompat.getColor(getContext(), tryColorId));

        titleTextView.setText(titleStringId);
        descriptionTextView.setText(descriptionStringId);
        tryTextView.setText(R.string.guideThrough_tryNow_text);

        // The card stays hidden until infoViewShowAnimation() slides it in.
        infoView.setAlpha(0f);

        initListeners();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                hide();
            }
        });

        tryTextView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // The target is clicked first and then the overlay is dismissed, so "try" acts as
                // pressing the target itself.
                targetView.performClick();
                hide();
            }
        });

        closeImageView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                hide();
            }
        });

        // Runs before the overlay's own click handling; returning false lets the click listener
        // still close the overlay on taps outside the card.
        setOnTouchListener((v, event) -> {
            Rect targetViewRect = new Rect();
            // The target's global rectangle is compared with event coordinates local to the
            // overlay; these match because the overlay fills the decor view from its origin.
            targetView.getGlobalVisibleRect(targetViewRect);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (targetViewRect.contains((int) event.getX(), (int) event.getY())) {
                        // A press inside the hole is passed to the target, so it can show its
                        // pressed state.
                        targetView.onTouchEvent(event);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Moves that leave the hole are forwarded, so the target sees the pointer
                    // leave; moves inside the hole are not forwarded.
                    if (!targetViewRect.contains((int) event.getX(), (int) event.getY())) {
                        targetView.onTouchEvent(event);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // A release inside the hole completes the gesture on the target and closes the
                    // overlay.
                    if (targetViewRect.contains((int) event.getX(), (int) event.getY())) {
                        targetView.onTouchEvent(event);
                        hide();
                    } else {
                        Rect infoViewRect = new Rect();
                        infoView.getGlobalVisibleRect(infoViewRect);
                        // A release on the card, outside its clickable buttons, is consumed, so
                        // the overlay's click listener does not close it.
                        if (infoViewRect.contains((int) event.getX(), (int) event.getY())) return true;
                    }
                    break;
            }
            return false;
        });

        // Waits for the first layout pass so the card height and target position are known; the
        // listener removes itself so show() runs once.
        infoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                infoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                show();
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The hole is cut only after show() has computed it and while the target has a nonzero
        // size.
        if (targetViewHasSize() && roundedRectangle != null) {
            canvas.drawRoundRect(roundedRectangle, CORNER_RADIUS, CORNER_RADIUS, bgCuttingPaint);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public static void showFor(final Activity activity, View targetView, OnHiddenListener hiddenListener,
                               @StringRes int titleStringId, @StringRes int descriptionStringId, @ColorRes int tryColorId) {
        int viewTag = VIEW_TAG;
        // If a tagged overlay is already present, the call does nothing, and the new
        // hiddenListener is never called.
        if (activity.getWindow().getDecorView().findViewWithTag(viewTag) == null) {
            BookingDetailsGuideView view = new BookingDetailsGuideView(activity, targetView, hiddenListener,
                    titleStringId, descriptionStringId, tryColorId);
            view.setTag(viewTag);

            ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            parent.addView(view, layoutParams);
        }
    }

    private void show() {
        targetView.getLocationInWindow(targetViewXY);

        // The hole is the target's bounds grown by the padding on every side; e.g. a 200×60 target
        // at (100, 800) with 12 px padding gives (88, 788, 312, 872).
        roundedRectangle = new RectF(targetViewXY[0] - TARGET_VIEW_PADDING,
                targetViewXY[1] - TARGET_VIEW_PADDING,
                targetViewXY[0] + targetView.getWidth() + TARGET_VIEW_PADDING,
                targetViewXY[1] + targetView.getHeight() + TARGET_VIEW_PADDING);

        initInfoViewPosition();
        showAnimation();
    }

    private void initInfoViewPosition() {
        // Puts the card's bottom one padding above the target's top; e.g. target top 800, card
        // height 300 and padding 12 give a top margin of 488.
        int topMargin = (int) (targetViewXY[1] - infoView.getHeight() - TARGET_VIEW_PADDING);
        int marginStart = (int) TARGET_VIEW_PADDING;
        int marginEnd = (int) TARGET_VIEW_PADDING;

        int halfScreenWidth = getResources().getDisplayMetrics().widthPixels / 2;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int targetViewCenterX = targetViewXY[0] + targetView.getWidth() / 2;
        // A target centred in the left half aligns the card's start with the target's left edge,
        // unless that edge is within the padding. Otherwise the card's right edge is aligned with
        // the target's right edge.
        if (targetViewCenterX <= halfScreenWidth) {
            // infoView to left (pointerView to left)
            if (targetViewXY[0] > TARGET_VIEW_PADDING) marginStart = targetViewXY[0];

        } else {
            // infoView to right (pointerView to right)
            if (infoView.getWidth() < screenWidth) {
                // E.g. screen 1080, target x 900 and width 150, card width 600: start = 1050 − 600
                // = 450. A negative result pins the card to the right screen edge, and the result
                // is then clamped to at least the padding.
                marginStart = targetViewXY[0] + targetView.getWidth() - infoView.getWidth();
                if (marginStart < 0) {
                    marginStart = screenWidth - infoView.getWidth();
                }
                if (marginStart < TARGET_VIEW_PADDING) {
                    marginStart = (int) TARGET_VIEW_PADDING;
                }
            }
        }

        ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) infoView.getLayoutParams();
        marginLayoutParams.topMargin = topMargin;
        marginLayoutParams.setMarginStart(marginStart);
        marginLayoutParams.setMarginEnd(marginEnd);
        infoView.setLayoutParams(marginLayoutParams);

        // Starts the card shifted up by its own height, so the slide-in animation brings it down
        // to its place.
        infoView.setTranslationY(-infoView.getHeight());

        // The pointer's x is relative to the card; e.g. target centre 975, card start 450 and
        // pointer width 40 give 975 − 450 − 20 = 505, so the pointer sits over the target's
        // centre.
        pointerView.setX(targetViewCenterX - marginStart - pointerView.getWidth() / 2);
    }

    private boolean targetViewHasSize() {
        // Zero width or height means the target has not been laid out or is gone, so no hole is
        // cut.
        return targetView != null && targetView.getHeight() != 0 && targetView.getWidth() != 0;
    }

    private void showAnimation() {
        ViewPropertyAnimator animator = animate();
        animator.alpha(1)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        infoViewShowAnimation();
                    }
                })
                .start();
    }

    private void infoViewShowAnimation() {
        ViewPropertyAnimator animator = infoView.animate();
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                infoViewBounceAnimation();
            }
        })
                .translationY(0)
                .setDuration(ANIMATION_DURATION)
                .alpha(1)
                .start();
    }

    private void infoViewBounceAnimation() {
        // Moves the card between its current offset and 12 dp up, reversing forever until hide()
        // cancels it.
        infoViewAnimator = ObjectAnimator.ofFloat(infoView, View.TRANSLATION_Y, -AppUtils.dpToPx(12));
        infoViewAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        infoViewAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        infoViewAnimator.setInterpolator(new DecelerateInterpolator());
        infoViewAnimator.setDuration(ANIMATION_DURATION);
        infoViewAnimator.start();

        // Hiding becomes possible only here, after the whole entrance sequence has finished.
        hideable = true;
    }

    private void hide() {
        if (hideable) {
            hideable = false;
            // After the 300 ms fade-out, the view stops the bounce, detaches itself so showFor()
            // can add a new overlay, and then notifies the listener.
            animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);
                    if (infoViewAnimator != null) infoViewAnimator.cancel();

                    ViewGroup parentView = (ViewGroup) getParent();
                    parentView.removeView(BookingDetailsGuideView.this);

                    if (hiddenListener != null) hiddenListener.onHidden();
                }
            })
                    .alpha(0f)
                    .setDuration(300)
                    .start();
        }
    }
}
