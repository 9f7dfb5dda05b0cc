/*
 * Plays a looping demo on the empty favourite-bookings screen. A fixed list of placeholder rows
 * slides into view, then the top row is swiped open and its favourite button is pulsed and
 * recoloured. The row then closes and a star and triangle mark appear, after which the views are
 * reset and the list scrolls to the other end so the cycle begins again. init wires a RecyclerView
 * with a slow smooth-scrolling layout manager and the adapter, and blocks touches through a shield
 * view. The adapter drives the sequence through shared state: a count of pending slide animations,
 * the last bound position, the current top holder and the scroll direction. Each step is started
 * from the end callback or delayed post of the step before it.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.google.common.collect.Lists;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.ui.fragments.adapters.BaseSwipeAdapter;

import java.util.Collections;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class FavoriteBookingsEmptyListAnimator {

    /**
     * Number of placeholder rows; it must exceed TOP_VIEW_INDEX_LIST_DOWN (3) so that position
     * exists to scroll to.
     */
    private static final int ADAPTER_SIZE = 6;

    public static void init(View favoriteBookingsEmptyView, CustomerType customerType) {
        RecyclerView listView = (RecyclerView) favoriteBookingsEmptyView.findViewById(R.id.favoriteBookingsEmpty_list);

        // The custom manager makes smoothScrollToPosition slow and aligns the target with the top,
        // which the adapter relies on to make position 0 or 3 the top row.
        listView.setLayoutManager(new SmoothScrollLayoutManager(listView.getContext()));
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setAdapter(
                new FavoriteBookingsEmptyListAdapter(listView, customerType, ADAPTER_SIZE)
        );
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With no view cache, rows that leave the screen must be rebound when they come back, so
        // onBindItemViewHolder runs again and replays the slide-in animation.
        listView.setItemViewCacheSize(0);
        // The shield consumes every touch by returning true, so the user cannot scroll or swipe
        // the demo list underneath.
        favoriteBookingsEmptyView.findViewById(R.id.favoriteBookingsEmpty_shield).setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                }
        );
    }

    /**
     * Adapter over a list of null placeholders whose bind calls both animate rows in and, once
     * every pending slide-in has ended, start the favourite-marking sequence on the top row.
     */
    public static class FavoriteBookingsEmptyListAdapter extends BaseSwipeAdapter<Void> {

        @Inject
        protected Application app;
        @Inject
        protected Resources resources;

        /**
         * Positions that end up as the first row after scrolling up (0) or down (3); a holder
         * bound at either becomes topViewHolder.
         */
        private static final int TOP_VIEW_INDEX_LIST_UP = 0;
        private static final int TOP_VIEW_INDEX_LIST_DOWN = 3;

        /**
         * Durations and delays in milliseconds, passed to setDuration, setStartDelay and
         * postOnAnimationDelayed.
         */
        private static final int FAVORITE_ITEM_MARK_DURATION = 300;
        private static final int FAVORITE_BUTTON_MARK_DURATION = 200;
        private static final int PRESS_FAVORITE_BUTTON_DURATION = 400;
        private static final int CLOSE_ITEM_DELAY = 200;
        private static final int RESTART_DELAY = 800;

        private static final float INVISIBLE_SCALE = 0.0f;
        private static final float VISIBLE_SCALE = 1.0f;
        /**
         * Resting alpha of the icon inside the favourite button before it is marked;
         * restartAnimation restores it.
         */
        private static final float FAVORITE_IMAGE_VIEW_INITIAL_ALPHA = 0.3f;
        private static final float INVISIBLE_ALPHA = 0.0f;
        private static final float VISIBLE_ALPHA = 1.0f;

        private final RecyclerView recyclerView;
        private final CustomerType customerType;
        /**
         * Starting at -1 makes the first bind, at position 0, count as a change and use the
         * bottom-up animation.
         */
        private int lastPosition = -1;
        /**
         * Slide-in animations started but not yet ended; the marking sequence waits for this to
         * reach zero.
         */
        private int startedAnimations = 0;
        /**
         * Holder at position 0 or 3 most recently bound; it stays null between a restart and the
         * next bind of either position, which keeps finished slide-ins from starting the marking
         * sequence early.
         */
        private ViewHolder topViewHolder = null;
        /**
         * Which end the next restart scrolls to: true goes to position 3, false back to 0.
         */
        private boolean forward = true;

        public FavoriteBookingsEmptyListAdapter(RecyclerView recyclerView, CustomerType customerType, int size) {
            // nCopies gives an immutable list of nulls, so it is copied into a mutable ArrayList;
            // the rows carry no data.
            super(Lists.<Void>newArrayList(Collections.<Void>nCopies(size, null)), false, false);
            this.recyclerView = recyclerView;
            this.customerType = customerType;
        }

        @Override
        public SwipeItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout__item_favorite_bookings_empty_list,
                    parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(SwipeItemViewHolder holder, int dataPosition, int position) {
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

            // Both top positions are styled, and whichever one is bound last becomes the holder
            // the marking sequence uses.
            if (position == TOP_VIEW_INDEX_LIST_DOWN || position == TOP_VIEW_INDEX_LIST_UP) {
                topViewHolder = (ViewHolder) holder;
                int primaryShadowColor;
                // RETAIL uses the individual shadow colour and every other customer type the
                // corporate one; the button gets the primary colour as background and the shadow
                // colour as its pulse colour.
                if (customerType == CustomerType.RETAIL) {
                    primaryShadowColor = ContextCompat.getColor(app, R.color.individual_primary_shadow_color);
                } else {
                    primaryShadowColor = ContextCompat.getColor(app, R.color.corporate_primary_shadow_color);
                }
                topViewHolder.favoriteButton.setBackgroundColor(UiHelper.getCustomerTypePrimaryColor(customerType));
                topViewHolder.favoriteButton.setColor(primaryShadowColor);
            }

            // Animate only when the bound position changes
            if (position == lastPosition) {
                return;
            }

            Animation animation = AnimationUtils.loadAnimation(holder.itemView.getContext(),
                    position > lastPosition ? R.anim.animation__up_from_bottom : R.anim.animation__down_from_top);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation anim) {
                }

                @Override
                public void onAnimationEnd(Animation anim) {
                    // Guarded so the counter never goes below zero if more ends arrive than starts
                    // were counted.
                    if (startedAnimations > 0) {
                        startedAnimations--;
                    }
                    // Only the last pending slide-in starts the marking, and only while a top
                    // holder is known.
                    if (startedAnimations == 0 && topViewHolder != null) {
                        buildMarkAsFavoriteAnimation();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation anim) {
                }
            });

            int mediumAnimDuration = resources.getInteger(android.R.integer.config_mediumAnimTime);
            // Rows are staggered by half the medium animation time d per pending animation: with
            // two already pending the offset is (2 - 1) * d / 2, half of d, and with three it is a
            // full d. The counter is read before it is incremented, so each row's delay reflects
            // the rows started before it.
            animation.setStartOffset((startedAnimations - 1) * mediumAnimDuration / 2);
            startedAnimations += 1;

            holder.itemView.startAnimation(animation);
            // Recorded after starting so the next bind compares against this position for
            // direction and to skip the same row.
            lastPosition = position;
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops a running slide-in on a row leaving the window so the recycled view does not
            // carry it into its next bind.
            holder.itemView.clearAnimation();
        }

        /**
         * Opens the top row's swipe layout with animation; the listener runs the button step on
         * open and the item-mark step on close.
         */
        private void buildMarkAsFavoriteAnimation() {
            topViewHolder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    // Starts the pulse, then after PRESS_FAVORITE_BUTTON_DURATION (400 ms)
                    // recolours the button.
                    topViewHolder.favoriteButton.start();
                    topViewHolder.favoriteButton.postOnAnimationDelayed(new Runnable() {
                        @Override
                        public void run() {
                            buildMarkButtonAnimation();
                        }
                    }, PRESS_FAVORITE_BUTTON_DURATION);
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    // The listener removes itself so that the next cycle, which adds a fresh
                    // listener before reopening, does not fire this one a second time.
                    topViewHolder.swipeLayout.removeSwipeListener(this);
                    buildMarkItemAnimation();
                }
            });
            topViewHolder.swipeLayout.open(true, true);
        }

        /**
         * Fades the button background from the customer-type primary colour to the selected
         * colour, the icon tint from white to the selected icon colour, and the icon alpha from
         * 0.3 to 1, all over 200 ms.
         */
        private void buildMarkButtonAnimation() {
            ValueAnimator animatorColorPrimary = ValueAnimator.ofInt(UiHelper.getCustomerTypePrimaryColor(customerType),
                    ContextCompat.getColor(app, R.color.favorite_bookings_empty_selected_star_bg));
            animatorColorPrimary.setEvaluator(new ArgbEvaluator());
            animatorColorPrimary.setDuration(FAVORITE_BUTTON_MARK_DURATION);
            animatorColorPrimary.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    topViewHolder.favoriteButton.setBackgroundColor((Integer) animator.getAnimatedValue());
                }
            });
            ValueAnimator animatorColorAccent = ValueAnimator.ofInt(
                    ContextCompat.getColor(app, com.telsaria.china.R.color.white),
                    ContextCompat.getColor(app, R.color.favorite_bookings_empty_selected_star_icon_color));
            animatorColorAccent.setEvaluator(new ArgbEvaluator());
            animatorColorAccent.setDuration(FAVORITE_BUTTON_MARK_DURATION);
            animatorColorAccent.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    topViewHolder.favoriteImageView.setColorFilter((Integer) animator.getAnimatedValue());
                }
            });
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(topViewHolder.favoriteImageView, "alpha",
                    FAVORITE_IMAGE_VIEW_INITIAL_ALPHA, VISIBLE_ALPHA).setDuration(FAVORITE_BUTTON_MARK_DURATION);
            AnimatorSet set = new AnimatorSet();
            // The two play calls chain the three animators so they start together.
            set.play(animatorColorPrimary).with(animatorColorAccent);
            set.play(animatorColorAccent).with(alphaAnimator);
            set.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Waits CLOSE_ITEM_DELAY (200 ms) after the recolour ends, then closes the
                    // row, which fires onClose and the item-mark step.
                    topViewHolder.swipeLayout.postOnAnimationDelayed(new Runnable() {
                        @Override
                        public void run() {
                            topViewHolder.swipeLayout.close(true, true);
                        }
                    }, CLOSE_ITEM_DELAY);
                }
            });
            set.start();
        }

        /**
         * Fades the triangle in over 300 ms while the star waits 300 ms and then grows to full
         * size with an overshoot, so the star starts as the triangle finishes; the star's end
         * triggers the restart.
         */
        private void buildMarkItemAnimation() {
            topViewHolder.favouriteTriangleImageView.animate()
                    .alpha(VISIBLE_ALPHA)
                    .setDuration(FAVORITE_ITEM_MARK_DURATION);
            topViewHolder.favouriteStarImageView.animate()
                    .scaleX(VISIBLE_SCALE)
                    .scaleY(VISIBLE_SCALE)
                    .setDuration(FAVORITE_ITEM_MARK_DURATION)
                    .setStartDelay(FAVORITE_ITEM_MARK_DURATION)
                    .setInterpolator(new OvershootInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            restartAnimation();
                        }
                    })
                    .start();
        }

        /**
         * After RESTART_DELAY (800 ms) puts every view the sequence touched back to its starting
         * look, then scrolls to the other end.
         */
        private void restartAnimation() {
            topViewHolder.itemView.postOnAnimationDelayed(new Runnable() {
                @Override
                public void run() {
                    topViewHolder.favoriteButton.setBackgroundColor(
                            UiHelper.getCustomerTypePrimaryColor(customerType));
                    topViewHolder.favoriteImageView.setColorFilter(
                            ContextCompat.getColor(app, com.telsaria.china.R.color.white));
                    topViewHolder.favoriteImageView.setAlpha(FAVORITE_IMAGE_VIEW_INITIAL_ALPHA);
                    topViewHolder.favouriteTriangleImageView.setAlpha(INVISIBLE_ALPHA);
                    topViewHolder.favouriteStarImageView.setScaleX(INVISIBLE_SCALE);
                    topViewHolder.favouriteStarImageView.setScaleY(INVISIBLE_SCALE);

                    // Cleared after the reset, which still needs it, and before scrolling, so the
                    // slide-ins caused by the scroll start marking only after position 0 or 3 is
                    // bound again.
                    topViewHolder = null;

                    // The first restart scrolls to 3, the next back to 0, and so on; rows bound
                    // during the scroll replay their slide-ins and begin the next cycle.
                    recyclerView.smoothScrollToPosition(forward ? TOP_VIEW_INDEX_LIST_DOWN : TOP_VIEW_INDEX_LIST_UP);
                    forward = !forward;
                }
            }, RESTART_DELAY);
        }

        @Override
        public String getIntroductionPrefsKey() {
            return null;
        }

        /**
         * Row holder whose four views are filled by id through the matching applyFindViews.
         */
        public static class ViewHolder extends SwipeItemViewHolder {
            @FindView
            ImageView favouriteStarImageView;
            @FindView
            ImageView favoriteImageView;
            @FindView
            PulsatorLayout favoriteButton;
            @FindView
            ImageView favouriteTriangleImageView;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


    public static class SmoothScrollLayoutManager extends LinearLayoutManager {

        /**
         * With calculateSpeedPerPixel this gives 100 ms per inch: on a 480 dpi screen each pixel
         * takes 100 / 480, about 0.21 ms, so 480 pixels take 100 ms.
         */
        private static final float MILLISECONDS_PER_INCH = 100F;

        /**
         * Kept to construct a new scroller on each smoothScrollToPosition call.
         */
        private Context mContext;

        public SmoothScrollLayoutManager(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // A fresh scroller per call, targeted at the position and handed to startSmoothScroll.
            RecyclerView.SmoothScroller linearSmoothScroller = new LinearSmoothScroller(mContext) {

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Delegates to the layout manager so the scroller knows which way to move
                    // while the target row is not yet laid out.
                    return SmoothScrollLayoutManager.this
                            .computeScrollVectorForPosition(targetPosition);
                }

                //This controls the direction in which smoothScroll looks
                //for your view
                @Override
                public int getVerticalSnapPreference() {
                    // Aligns the target row with the top edge, so the requested position becomes
                    // the first visible row.
                    return LinearSmoothScroller.SNAP_TO_START;
                }

                //This returns the milliseconds it takes to
                //scroll one pixel.
                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }
            };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }

}
