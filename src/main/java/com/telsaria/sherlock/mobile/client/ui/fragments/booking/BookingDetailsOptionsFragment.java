/*
 * Builds the options panel of the booking details screen: a swipeable pager of services above rows
 * for date, discount, payment and trip options, each refreshed by the update methods the host
 * calls. Taps on the rows and page selections go to the hosting activity cast to Callbacks. Page
 * selections pass through a main-thread handler, so a selection is reported only if no other
 * follows within half a second. The nested animator fake-drags the pager to hint that it can be
 * swiped, and the nested pager subclass blocks touch interception while that runs. Price, progress
 * and failure updates are routed to the adapter page at the pager's current item.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.viewpager.widget.ViewPager;

import com.google.common.collect.Lists;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.GetBookingSettingsAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.CreditCardUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.ServiceItem;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.BookingSettings;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

/**
 * Instances come from the injected static provider in newInstance, which the static block fills
 * when the class loads.
 */
@Producer
public class BookingDetailsOptionsFragment extends BaseBookingDetailsOptionsFragment {

    /**
     * Wait after a page selection before the activity is told; a newer selection inside this
     * window cancels the pending one.
     */
    private static final int SERVICE_CHANGE_NOTIFICATION_DELAY = 500; // ms

    @FindView protected LinearLayout addDiscountLayout;
    @FindView protected ImageView addDiscountImageView;
    @FindView protected TextView addDiscountTextView;

    @FindView protected RelativeLayout dateDiscountLayout;

    @FindView protected RelativeLayout dateLayout;
    @FindView protected TextView dateTextView;

    @FindView protected LinearLayout discountContainerLayout;

    @FindView protected LinearLayout paymentLayout;
    @FindView protected ImageView paymentImageView;
    @FindView protected TextView paymentTextView;

    @FindView protected LinearLayout optionsLayout;
    @FindView protected CustomFontTextView noOptionsTextView;
    @FindView protected TextView instructionCountTextView;
    @FindView protected TextView passengerCountTextView;
    @FindView protected TextView driverNoteTextView;

    @FindView protected ViewPager serviceLayout;

    @FindView protected ImageView dateImageView;
    /**
     * Dots shown in place of dateTextView while the delay is calculated; startDelayProgress and
     * stopDelayProgress swap the two.
     */
    @FindView protected DilatingDotsProgressBar delayProgressBar;

    @Inject protected ActionExecutor actionExecutor;
    @SuppressWarnings("deprecation")
    @Inject protected static Provider<BookingDetailsOptionsFragment> provider;

    @Inject protected SharedPreferences prefs;

    /**
     * Bound to the main looper so the delayed notification runs on the UI thread, where it touches
     * the pager and the activity; onDestroy clears it.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the most recently posted service-change notification so the next selection can remove
     * it before posting its own.
     */
    protected Runnable serviceChangedAction = null;

    /**
     * Shared by updateServices, which supplies the pager and start page, and
     * startIntroductionAnimation, which marks it ready; the hint runs only once both have
     * happened, in either order.
     */
    protected ServiceLayoutIntroductionAnimator serviceLayoutIntroductionAnimator = new ServiceLayoutIntroductionAnimator(prefs);

    /**
     * Runs a one-time swipe hint on the service pager. Two separate inits must both be called, and
     * each one retries start. The hint runs only when there are at least two pages and a
     * shared-preferences counter allows it.
     */
    public static class ServiceLayoutIntroductionAnimator {
        /**
         * Milliseconds for a half-page sweep; the sweep across the middle page uses twice this.
         */
        private static final long DEFAULT_DURATION = 500;

        private final SharedPreferences prefs;
        private final Interpolator interpolator = new LinearOutSlowInInterpolator();

        private ServiceViewPager serviceLayout;
        private int position;
        private int count;
        /**
         * Half the pager width in pixels, the distance of a peek; a 1080 px wide pager gives 540.
         */
        private int absoluteOffset;
        /**
         * Set on the first run that passes the guards, so later inits never start a second hint on
         * this instance.
         */
        private boolean started = false;
        /**
         * Set only by the no-argument init, the signal that the screen is ready for the hint.
         */
        private boolean ready = false;

        public ServiceLayoutIntroductionAnimator(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /**
         * Marks readiness; start then proceeds only if the pager-based init has already supplied a
         * pager with an adapter.
         */
        public void init() {
            ready = true;
            start();
        }

        /**
         * The pager is cast to ServiceViewPager, so the layout must use that class. Its adapter
         * must already be set, because the page count is read here.
         */
        public void init(ViewPager serviceLayout, int position) {
            this.serviceLayout = (ServiceViewPager) serviceLayout;
            this.position = position;
            this.count = serviceLayout.getAdapter().getCount();
            this.absoluteOffset = serviceLayout.getWidth() / 2;
            start();
        }

        /**
         * Returns silently unless there is a pager, an adapter with at least two pages, readiness,
         * and no earlier start. started is set before the counter check, so a run refused by the
         * counter is not retried.
         */
        private synchronized void start() {
            if (serviceLayout == null || serviceLayout.getAdapter() == null || serviceLayout.getAdapter().getCount() < 2 || started || !ready) {
                return;
            }
            started = true;

            // the introduction is shown at most twice
            int value = prefs.getInt("SERVICES_LAYOUT_INTRODUCTION_SHOWN", 0);
            if (value >= 2)
                return;
            // The counter is raised before any animation runs, so a showing counts even if the
            // fake drag later cannot begin.
            prefs.edit().putInt("SERVICES_LAYOUT_INTRODUCTION_SHOWN", ++value).apply();

            // Waits for the next layout pass so the drag runs on a laid-out pager; the listener
            // removes itself so it fires once.
            serviceLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            serviceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            // While animated is set, the pager intercepts every touch, so page
                            // contents get no taps during the hint.
                            serviceLayout.setAnimated(true);
                            animate();
                        }
                    }
            );
        }

        /**
         * Picks the sweep order from the start page; forward moves toward the next page. The first
         * page peeks at the next page and returns, and the last page peeks at the previous one. A
         * middle page peeks back half a width, sweeps forward a full width, then returns half.
         * With a 540 px offset that is +540, −1080, +540, which nets to zero.
         */
        private void animate() {
            List<Animator> animators = Lists.newArrayList();

            if (position == 0) {
                animators.add(createAnimator(absoluteOffset, DEFAULT_DURATION, true));
                animators.add(createAnimator(absoluteOffset, DEFAULT_DURATION, false));
            } else if (position == count - 1) {
                animators.add(createAnimator(absoluteOffset, DEFAULT_DURATION, false));
                animators.add(createAnimator(absoluteOffset, DEFAULT_DURATION, true));
            } else {
                animators.add(createAnimator(absoluteOffset, DEFAULT_DURATION, false));
                animators.add(createAnimator(2 * absoluteOffset, 2 * DEFAULT_DURATION, true));
                animators.add(createAnimator(absoluteOffset, DEFAULT_DURATION, false));
            }

            AnimatorSet animatorSet = new AnimatorSet();
            // Both cancel and end finish the fake drag and clear animated, so the pager takes user
            // touches again.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    serviceLayout.endFakeDrag();
                    serviceLayout.setAnimated(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    serviceLayout.endFakeDrag();
                    serviceLayout.setAnimated(false);
                }
            });

            // The set passes its interpolator to each sweep, so every sweep eases out on its own.
            animatorSet.setInterpolator(interpolator);
            animatorSet.playSequentially(animators);

            // beginFakeDrag fails while the user is already dragging; then nothing is animated and
            // animated is cleared at once.
            if (serviceLayout.beginFakeDrag())
                animatorSet.start();
            else
                serviceLayout.setAnimated(false);
        }

        /**
         * fakeDragBy takes relative pixel offsets, so the listener turns the animator's running
         * total into per-frame deltas. Frames 0, 120, 300 give drags of 120 and 180, negated when
         * forward.
         */
        private Animator createAnimator(int value, long duration, boolean forward) {
            ValueAnimator animator = ValueAnimator.ofInt(0, value);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // Kept per animator, so each sweep counts its deltas from its own zero.
                private int oldDragPosition = 0;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int dragPosition = (int) animation.getAnimatedValue();
                    int dragOffset = dragPosition - oldDragPosition;
                    oldDragPosition = dragPosition;
                    serviceLayout.fakeDragBy((forward ? -1 : 1) * dragOffset);
                }
            });
            animator.setDuration(duration);
            return animator;
        }
    }

    /**
     * Returns an instance from the provider that the static block injected.
     */
    @SuppressWarnings("deprecation")
    public static BookingDetailsOptionsFragment newInstance() {
        return provider.get();
    }

    static {
        // Runs when the class loads, so provider is set before newInstance can be called.
        MetaHelper.injectStatic(BookingDetailsOptionsFragment.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__booking_details_options, container, false);
    }

    /**
     * Touch-down point recorded by the pager's touch listener;
     * interruptUserInteractionWithServices sends its synthetic ACTION_UP at this spot.
     */
    float userTouchDownX;
    float userTouchDownY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Each row click casts the activity to Callbacks, so the host activity must implement that
        // interface.
        super.onViewCreated(view, savedInstanceState);

        dateLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Date layout click");
                ((Callbacks) getActivity()).onShowDateScreen();
            }
        });

        addDiscountLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Add discount click");
                ((Callbacks) getActivity()).onShowDiscountScreen();
            }
        });

        discountContainerLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Discount container click");
                ((Callbacks) getActivity()).onShowDiscountScreen();
            }
        });

        paymentLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Payment layout click");
                ((Callbacks) getActivity()).onShowPaymentScreen();
            }
        });

        optionsLayout.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Options layout click");
                ((Callbacks) getActivity()).onShowOptionsScreen();
            }
        });

        // Only records the down point; returning false lets the pager still handle the event.
        serviceLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                userTouchDownX = event.getX();
                userTouchDownY = event.getY();
            }
            return false;
        });
        serviceLayout.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

                    @Override
                    public void onPageSelected(int position) {
                        // Goes through the delayed path, so fast swipes across several pages
                        // report only where the user stopped.
                        BookingDetailsOptionsFragment.this.onServiceChanged(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) { }
                }
        );
    }

    /**
     * The position is captured now, but the adapter is read when the runnable runs. A null
     * activity, meaning the fragment is detached, or a missing adapter drops the notification.
     */
    private void onServiceChanged(final int position) {
        Logger.INSTANCE.i("On service selected");
        handler.removeCallbacks(serviceChangedAction);

        serviceChangedAction = () -> {
            final FragmentActivity activity = getActivity();
            final BookingServicesAdapter adapter = (BookingServicesAdapter) serviceLayout.getAdapter();

            if (activity != null && adapter != null) {
                ((Callbacks) activity).onServiceChanged(adapter.getItems().get(position).service);
            }
        };
        handler.postDelayed(serviceChangedAction, SERVICE_CHANGE_NOTIFICATION_DELAY);
    }

    /**
     * Removes every pending message, including a queued service change, so nothing reaches the
     * activity after destruction.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A null selection or an empty list hides the pager with INVISIBLE, which keeps its space, and
     * disables it. A new adapter is built only when the items differ by equals, so an unchanged
     * list keeps the pager's existing pages.
     */
    @Override
    public void updateServices(List<ServiceItem> serviceItems, JobService selectedService, boolean animate) {
        if (selectedService == null || !ArrayUtils.isNotEmpty(serviceItems)) {
            serviceLayout.setVisibility(View.INVISIBLE);
            serviceLayout.setEnabled(false);
            return;
        }

        serviceLayout.setVisibility(View.VISIBLE);
        serviceLayout.setEnabled(true);

        BookingServicesAdapter adapter = (BookingServicesAdapter) serviceLayout.getAdapter();
        if (adapter == null || !adapter.getItems().equals(serviceItems)) {
            adapter = createBookingServicesAdapter(serviceItems, animate);
            serviceLayout.setAdapter(adapter);
        }

        // Applied to reused adapters as well as new ones, so each call sets the flag afresh.
        adapter.setShowPrice(animate);

        // Finds the selected service by equals, and the last match wins. The index stays 0 if the
        // service is absent; for items A, B, C with C selected, it becomes 2.
        int serviceIndex = 0;
        for (int i = 0; i < serviceItems.size(); i++)
            if (serviceItems.get(i).service.equals(selectedService))
                serviceIndex = i;

        serviceLayout.setCurrentItem(serviceIndex);
        adapter.updateService(serviceIndex, animate);

        // Hands the pager and start page to the hint; it starts now only if
        // startIntroductionAnimation already ran.
        serviceLayoutIntroductionAnimator.init(serviceLayout, serviceIndex);
    }

    /**
     * ViewPager that, while its animated flag is set, intercepts every touch from its children,
     * keeping page contents from reacting during the hint.
     */
    public static class ServiceViewPager extends ViewPager {
        private boolean animated = false;

        public ServiceViewPager(@NonNull Context context) {
            super(context);
        }

        public ServiceViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public void setAnimated(boolean animated) {
            this.animated = animated;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return animated || super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Records the current page now. After 100 ms it feeds the pager a synthetic ACTION_UP at the
     * last touch-down point, ending any drag in progress, then snaps back to the recorded page.
     */
    @Override
    public void interruptUserInteractionWithServices() {
        final int currentItem = serviceLayout.getCurrentItem();
        serviceLayout.postDelayed(() -> {
            MotionEvent motionEvent = MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis() + 1000,
                    MotionEvent.ACTION_UP, userTouchDownX, userTouchDownY, 0);
            serviceLayout.onTouchEvent(motionEvent);
            serviceLayout.setCurrentItem(currentItem);
        }, 100);
    }

    /**
     * Null when no adapter is set; otherwise the service of the page currently shown.
     */
    @Override
    public JobService getSelectedService() {
        BookingServicesAdapter adapter = (BookingServicesAdapter) serviceLayout.getAdapter();
        return adapter == null ? null : adapter.getItems().get(serviceLayout.getCurrentItem()).service;
    }

    /**
     * The adapter receives the activity as Callbacks, so page-level events reach the same host.
     */
    public BookingServicesAdapter createBookingServicesAdapter(List<ServiceItem> serviceItems, boolean animate) {
        return new BookingServicesAdapter(serviceItems, animate, (Callbacks) getActivity());
    }

    /**
     * The payment type name is the default text, cut at the end. A PayPal type with an account
     * shows the PayPal icon and account name. A card-capable type with a card shows the card-type
     * icon and a masked number. Anything else hides the icon.
     */
    @Override
    public void updatePaymentView(JobContext jobContext, CustomerType customerType) {
        paymentTextView.setText(jobContext.paymentTypePojo.name);
        paymentTextView.setEllipsize(TextUtils.TruncateAt.END);

        if (AppUtils.isPayPalPayment(jobContext.paymentTypePojo.code) && jobContext.payPalAccount != null) {
            paymentImageView.setVisibility(View.VISIBLE);
            paymentImageView.setImageResource(R.drawable.ic_paypal);
            paymentTextView.setText(jobContext.payPalAccount.name);

        } else if (BooleanUtils.isTrue(jobContext.paymentTypePojo.creditCardsAvailable)
                && jobContext.creditCard != null) {
            paymentImageView.setVisibility(View.VISIBLE);
            paymentImageView.setImageResource(
                    CreditCardUtils.getCreditCardNumberTypeResourceId(jobContext.creditCard.type));

            String cardNumber = jobContext.creditCard.number;
            // Masks the number only when it is not already masked, so a stored masked number is
            // shown as is.
            paymentTextView.setText(
                    !CreditCardUtils.isMaskedCreditCardNumber(cardNumber)
                            ? CreditCardUtils.maskedCreditCardNumber(cardNumber)
                            : cardNumber);
            // Cuts from the start so the end of the card number stays visible.
            paymentTextView.setEllipsize(TextUtils.TruncateAt.START);

        } else {
            paymentImageView.setVisibility(View.GONE);
        }

        BookingServicesAdapter adapter = (BookingServicesAdapter) serviceLayout.getAdapter();
        // Refreshes the current page's progress bar for the customer type.
        if (adapter != null) adapter.getItem(serviceLayout.getCurrentItem()).updateProgressBar(customerType);

        // Only RETAIL gets the individual background; every other customer type gets the corporate
        // one.
        dateDiscountLayout.setBackgroundColor(ContextCompat.getColor(getContext(),
                customerType == CustomerType.RETAIL
                    ? R.color.booking_details_options_discount_layout_individual_bg
                    : R.color.booking_details_options_discount_layout_corporate_bg));
    }

    /**
     * Reads booking settings synchronously through the executor. Null settings count as discounts
     * enabled. With a discount present, one row is shown, taking the promo code first, then the
     * voucher, then the loyalty card. Without one, the add-discount row is shown. When settings
     * disable discounts, both rows are hidden.
     */
    @Override
    public void updateDiscountView(JobContext jobContext, CustomerType customerType) {
        BookingSettings bookingSettings = executor.execute(
                new GetBookingSettingsAction(customerType));

        if (bookingSettings == null || bookingSettings.discountSettings.isDiscountUsed()) {
            if ((jobContext.promoCode != null) || (jobContext.voucher != null) || (jobContext.loyaltyCard != null)) {
                addDiscountLayout.setVisibility(View.GONE);
                discountContainerLayout.setVisibility(View.VISIBLE);

                // Cleared each time so repeated updates replace the row instead of stacking rows.
                discountContainerLayout.removeAllViews();

                View discountView = View.inflate(getContext(), R.layout.layout__booking_details_options_discount, null);

                TextView discountNameTextView = (TextView) discountView
                        .findViewById(R.id.bookingDetailsOptionsFragment_discountNameTextView);

                TextView discountValueTextView = (TextView) discountView
                        .findViewById(R.id.bookingDetailsOptionsFragment_discountValueTextView);

                if (jobContext.promoCode != null) {
                    discountNameTextView.setText(jobContext.promoCode.number);
                    discountValueTextView.setText(getString(R.string.discountsFragment_discountValueFormat,
                            jobContext.promoCode.discount));

                } else if (jobContext.voucher != null) {
                    discountNameTextView.setText(jobContext.voucher.number);
                    discountValueTextView.setText(getString(R.string.discountsFragment_discountValueFormat,
                            jobContext.voucher.discount));
                } else if (jobContext.loyaltyCard != null) {
                    discountNameTextView.setText(R.string.bookingDetailsOptionsFragment_loyaltyCard);
                    discountValueTextView.setText(getString(R.string.discountsFragment_discountValueFormat,
                            jobContext.loyaltyCard.discount));
                }

                discountContainerLayout.addView(discountView);

            } else {
                addDiscountLayout.setVisibility(View.VISIBLE);
                discountContainerLayout.setVisibility(View.GONE);
                addDiscountImageView.setColorFilter(UiHelper.getCustomerTypeImageColor(customerType));
                // The label reads promo code only when promo codes are the sole discount kind
                // enabled; with null settings or any other mix it reads discount.
                if (bookingSettings != null
                        && bookingSettings.discountSettings.promoCodesUsed
                        && !bookingSettings.discountSettings.vouchersUsed
                        && !bookingSettings.discountSettings.loyaltyCardsUsed)
                    addDiscountTextView.setText(R.string.bookingDetailsOptionsFragment_promoCode);
                else addDiscountTextView.setText(R.string.bookingDetailsOptionsFragment_discount);
            }

        } else {
            addDiscountLayout.setVisibility(View.GONE);
            discountContainerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The placeholder text shows only when no passengers, instructions or note are set. Passengers
     * count only for a set number on a service whose delivery flag is false. The instruction badge
     * counts wait-and-return as one plus each selected special instruction, so wait-and-return
     * with two instructions shows 3.
     */
    @Override
    public void updateOptionsView(JobContext jobContext) {
        List<SpecialInstruction> specialInstructions = JobHelper.getSelectedSpecialInstructions(jobContext.instructions);

        boolean passengerSelected = jobContext.numberOfPassengers != null && BooleanUtils.isFalse(jobContext.service.delivery);
        boolean infoRouteSelected = (jobContext.routeInfo != null && jobContext.routeInfo.waitAndReturn)
                || ArrayUtils.isNotEmpty(specialInstructions);
        boolean noteAdded = StringUtils.isNotEmpty(jobContext.notes);
        boolean optionSelected = passengerSelected || infoRouteSelected || noteAdded;

        noOptionsTextView.setVisibility(optionSelected ? View.GONE : View.VISIBLE);

        if (passengerSelected) {
            passengerCountTextView.setVisibility(View.VISIBLE);
            passengerCountTextView.setText(String.valueOf(jobContext.numberOfPassengers));
        } else {
            passengerCountTextView.setVisibility(View.GONE);
        }

        if (infoRouteSelected) {
            instructionCountTextView.setVisibility(View.VISIBLE);

            int instructionCount = jobContext.routeInfo != null && jobContext.routeInfo.waitAndReturn ? 1 : 0;
            if (ArrayUtils.isNotEmpty(specialInstructions))
                instructionCount += specialInstructions.size();

            instructionCountTextView.setText(String.valueOf(instructionCount));
        } else {
            instructionCountTextView.setVisibility(View.GONE);
        }

        driverNoteTextView.setVisibility(noteAdded ? View.VISIBLE : View.GONE);
    }

    /**
     * A failed price takes precedence over new values; either way only the current page is
     * updated.
     */
    @Override
    public void updatePriceView(JobContext jobContext, CustomerType customerType, boolean withAnimation, boolean priceFailed) {
        BookingServicesAdapter adapter = (BookingServicesAdapter) serviceLayout.getAdapter();
        if (adapter != null) {
            if (priceFailed) adapter.getItem(serviceLayout.getCurrentItem()).setPriceFailed();
            else adapter.getItem(serviceLayout.getCurrentItem())
                    .updatePriceViews(jobContext, customerType, withAnimation);
        }
    }

    /**
     * Also marks the current page's price as failed, so date and price show the failure together.
     */
    @Override
    public void setDateFailed() {
        dateTextView.setText(R.string.bookingDetailsOptionsFragment_delayFailed);
        BookingServicesAdapter adapter = (BookingServicesAdapter) serviceLayout.getAdapter();
        if (adapter != null) adapter.getItem(serviceLayout.getCurrentItem()).setPriceFailed();
    }

    /**
     * A failed price shows the failure state. For a driver service the delay is formatted, and a
     * missing delay counts as a failure. Otherwise the service date is shown, shifted by the delay
     * in minutes unless ignoreDelay is set; 10:00 with a delay of 15 shows 10:15. address, and
     * serviceDate in the date branch, must be non-null.
     */
    @Override
    public void updateDateView(Address address, Integer delay, boolean driverService, Date serviceDate, boolean ignoreDelay, boolean priceFailed) {
        if (priceFailed) {
            setDateFailed();

        } else {
            if (driverService) {
                if (delay != null) {
                    dateTextView.setText(getString(R.string.bookingDetailsOptionsFragment_delayFormat, delay));
                } else {
                    setDateFailed();
                }

            } else {
                // Works on a copy so the caller's serviceDate is not shifted.
                Date date = new Date(serviceDate.getTime());
                if (delay != null && !ignoreDelay) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(date);
                    c.add(Calendar.MINUTE, delay);
                    date = c.getTime();
                }
                // The pattern comes from a string resource and is formatted in the device's
                // default locale.
                SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.bookingDetailsActivity_date_format), Locale.getDefault());
                String dateString = sdf.format(date);
                dateTextView.setText(dateString);
            }
        }

        // Runs after both success and failure, so the dots stop and the text becomes visible
        // either way.
        delayProgressBar.hideNow();
        if (dateTextView.getVisibility() != View.VISIBLE) {
            dateTextView.setVisibility(View.VISIBLE);
        }

        // Clock icon by default; train, airport and ship sources each get their own variant, and
        // any other source keeps the default.
        int dateImageResId = R.drawable.ic_option_time;
        if (address.source != null) {
            switch (address.source) {
                case TRAIN:
                case TRAIN_MEETING_POINT:
                    dateImageResId = R.drawable.ic_option_time_train;
                    break;
                case AIRPORT:
                case AIRPORT_TERMINAL:
                case AIRPORT_MEETING_POINT:
                    dateImageResId = R.drawable.ic_option_time_flight;
                    break;
                case SHIP_TERMINAL:
                case BERTH:
                    dateImageResId = R.drawable.ic_option_time_ship;
                    break;
                default:
                    break;
            }
        }
        dateImageView.setImageResource(dateImageResId);
    }

    /**
     * Starts the progress on the current page only; with no adapter it does nothing.
     */
    @Override
    public void startPriceProgress(boolean animate) {
        BookingServicesAdapter adapter = (BookingServicesAdapter) serviceLayout.getAdapter();
        if (adapter != null)
            adapter.startPriceProgress(serviceLayout.getCurrentItem(), animate);
    }

    /**
     * Stops the progress on the current page only; other pages are left untouched.
     */
    @Override
    public void stopPriceProgress(boolean animate) {
        BookingServicesAdapter adapter = (BookingServicesAdapter) serviceLayout.getAdapter();
        if (adapter != null)
            adapter.stopPriceProgress(serviceLayout.getCurrentItem(), animate);
    }

    /**
     * INVISIBLE keeps the text's space while the dots show. hideNow before showNow restarts the
     * dots from the beginning, and the old text is cleared.
     */
    @Override
    public void startDelayProgress() {
        dateTextView.setVisibility(View.INVISIBLE);
        delayProgressBar.setVisibility(View.VISIBLE);
        delayProgressBar.hideNow();
        delayProgressBar.showNow();
        dateTextView.setText(null);
    }

    /**
     * Starts the fade animations, then hides the dots and shows the date text.
     */
    @Override
    public void stopDelayProgress() {
        stopCalculationProgress(delayProgressBar, dateTextView);
        delayProgressBar.hideNow();
        delayProgressBar.setVisibility(View.GONE);
        dateTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Only starts a fade-out on the progress bar and a fade-in on the result; visibility is left
     * to the caller.
     */
    public void stopCalculationProgress(DilatingDotsProgressBar progressBar,
                                        View result) {
        progressBar
                .startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
        result.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
    }

    /**
     * Marks the animator ready; the hint begins at once if updateServices has already supplied the
     * pager.
     */
    @Override
    public void startIntroductionAnimation() {
        Logger.INSTANCE.d("startIntroductionAnimation");
        serviceLayoutIntroductionAnimator.init();
    }

}
