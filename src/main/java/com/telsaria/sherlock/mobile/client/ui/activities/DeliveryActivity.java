/*
 * Shows the stops of a job for review and editing before the delivery is confirmed. onCreate
 * copies the customer type and job context from the launching intent into a RetainContext and
 * normalizes each stop's role and payer flag. initViews then builds one item view per stop.
 * Tapping a stop opens an editor activity whose result replaces that stop in place. When the job
 * is paid in the car, a payer bar and a bottom-sheet fragment let the user move the payer flag
 * between stops. Confirming checks the contacts and returns the job context as RESULT_OK, while
 * back returns it as RESULT_CANCELED.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.TextChangedAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.ActivityAnimationUtils;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.core.utils.insets.InsetsExtensionsKt;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.enums.StopOperationType;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseFragmentActivity;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryPayersListFragment;
import com.telsaria.sherlock.mobile.client.ui.views.BottomButton;
import com.telsaria.sherlock.mobile.client.ui.views.CityImageView;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.ServiceImageView;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;
import com.telsaria.sherlock.mobile.client.ui.views.delivery.DeliveryItemView;

import java.io.Serializable;
import java.util.List;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

import static android.view.View.VISIBLE;
import static com.telsaria.sherlock.mobile.client.dto.enums.CustomerType.RETAIL;
import static com.telsaria.sherlock.mobile.client.orm.entity.enums.StopOperationType.DROP;
import static com.telsaria.sherlock.mobile.client.orm.entity.enums.StopOperationType.PICKUP;

@Producer
public class DeliveryActivity extends BaseFragmentActivity {

    /**
     * Activity class launched to edit a single stop; DeliveryActivity_Metacode.inject fills it
     * from ClientAppScope.
     */
    @Inject protected Class<? extends BaseActionActivity> baseActionActivityClass;

    @FindView protected ToolbarView toolbar;
    @FindView protected NestedScrollView contentScrollView;
    @FindView protected ConstraintLayout payerLayout;
    @FindView protected CustomFontTextView payerNameSupportTextView;
    @FindView protected AppCompatImageView payerIconImageView;
    @FindView protected LinearLayout deliveryItemsContainer;
    @FindView protected BottomButton confirmDeliveryButton;
    @FindView protected CityImageView cityImageView;
    @FindView protected FrameLayout payerNameLayout;
    @FindView protected ServiceImageView serviceImageView;
    @FindView protected View payerLayoutShadow;
    @FindView protected CustomFontTextView payerNameMainTextView;
    @FindView protected AppCompatImageView payerArrowsImageView;

    /**
     * Holds all mutable screen state shared by the methods below; it is Serializable so it can be
     * put into a Bundle.
     */
    @Retain protected RetainContext retainContext;

    /**
     * Stays null unless updatePayersFragment has run, which only happens when the job is paid in
     * the car; the payer-name click handler checks for this.
     */
    private DeliveryPayersListFragment payersListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout and retainContext are set up before super.onCreate, so both already exist
        // when the base class runs its own setup.
        setContentView(R.layout.activity__delivery);

        retainContext = new RetainContext();
        retainContext.customerType = (CustomerType) getIntent().getSerializableExtra("CUSTOMER_TYPE");
        retainContext.jobContext = (JobContext) getIntent().getSerializableExtra("JOB_CONTEXT");
        initDeliveryData();

        super.onCreate(savedInstanceState);
    }

    /**
     * Normalizes the stops in place and expects at least one stop. The first stop becomes PICKUP
     * and takes the job contact if it has none, and the last becomes DROP. With a single stop both
     * rules apply, so it ends as DROP. Payer flags: with [null, true, null] some stop is selected,
     * so the first stop gets false and the loop sets the third to false. With [false, false] none
     * is selected, so the first stop becomes the payer.
     */
    private void initDeliveryData() {
        final JobContext jobContext = retainContext.jobContext;
        List<Stop> stops = jobContext.stops;
        // paymentAddress is a Boolean, so null counts as not selected.
        boolean isAnyStopSelected = Iterables.any(stops, stop -> stop.paymentAddress != null && stop.paymentAddress);
        Stop firstStop = stops.get(0);
        if (firstStop.paymentAddress == null || !isAnyStopSelected) firstStop.paymentAddress = !isAnyStopSelected;
        if (firstStop.operationType != PICKUP) firstStop.operationType = PICKUP;
        if (firstStop.contact == null) firstStop.contact = jobContext.contact;
        Stop lastStop = stops.get(stops.size() - 1);
        if (lastStop.operationType != DROP) lastStop.operationType = DROP;

        // Starts at 1 because the first stop was handled above; this leaves no null flag or
        // operation type in the list.
        for (int i = 1; i < stops.size(); i++) {
            Stop stop = stops.get(i);
            if (stop.paymentAddress == null) stop.paymentAddress = false;
            if (stop.operationType == null) stop.operationType = DROP;
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        InsetsExtensionsKt.applyTopInsetsAsPadding(toolbar);

        InsetsExtensionsKt.applyBottomInsetsAsPadding(confirmDeliveryButton);

        toolbar.addLeftButton(R.drawable.ic_navigation_back, new OnOneClickAdapter() {
            @Override public void onOneClick(View v) {
                finishDeliveryActivity(Activity.RESULT_CANCELED);
            }
        });
        toolbar.setLeftButtonColor(R.color.delivery_activity_back_button_color);

        JobContext jobContext = retainContext.jobContext;

        serviceImageView.setServiceImageResource(jobContext.service);

        createStopItems(jobContext.stops);

        // Title alpha is 1 - scrollY / 120dp, so it is 0.5 after scrolling 60dp and reaches 0 at
        // 120dp.
        final int scrollResolution = AppUtils.dpToPx(120);
        contentScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            float progress = (float) scrollY / scrollResolution;
            toolbar.setTitleAlpha(1 - progress);
        });

        cityImageView.setCustomerType(retainContext.customerType);

        confirmDeliveryButton.setBackgroundResource(retainContext.customerType == RETAIL
                ? R.drawable.selector__confirm_booking_button_individual
                : R.drawable.selector__confirm_booking_button_corporate);
        confirmDeliveryButton.setOnClickListener(new OnOneClickAdapter() {
            @Override public void onOneClick(View v) {
                confirmDelivery();
            }
        });

        // Payer controls stay hidden unless the job is paid in the car.
        if (retainContext.jobContext.paymentTypePojo.payInCar) {
            initPayerViews();
        }
    }

    private void initPayerViews() {
        payerLayout.setVisibility(VISIBLE);
        payerLayoutShadow.setVisibility(VISIBLE);

        // Unboxing is possible here because initDeliveryData left no null paymentAddress.
        Optional<Stop> firstPayerStop = Iterables.tryFind(retainContext.jobContext.stops, stop -> stop.paymentAddress);
        if (firstPayerStop.isPresent()) {
            payerNameMainTextView.setText(firstPayerStop.get().contact.getNameValue());
        }

        payerNameLayout.setOnClickListener((view) -> {
            if (payersListFragment != null) {
                if (payersListFragment.isSlidingUp()) {
                    payersListFragment.hideBottomSheet();
                } else {
                    payersListFragment.showBottomSheet();
                }
            }
        });

        if (retainContext.customerType == RETAIL) {
            payerIconImageView.setImageResource(R.drawable.ic_delivery_payer_individual);
            payerArrowsImageView.setImageResource(R.drawable.ic_delivery_payer_arrows_individual);
        } else {
            payerIconImageView.setImageResource(R.drawable.ic_delivery_payer_corporate);
            payerArrowsImageView.setImageResource(R.drawable.ic_delivery_payer_arrows_corporate);
        }

        updatePayersFragment();
    }

    /**
     * The first stop is always clickable and its note edits write straight into
     * stops.get(0).notes. Every other stop is clickable unless it is the destination-unknown last
     * stop. Both handlers rely on each item view carrying its stop index as an Integer tag.
     */
    private void createStopItems(final List<Stop> stops) {
        final OnOneClickAdapter stopClickListener = new OnOneClickAdapter() {
            @Override public void onOneClick(View view) {
                // Clears focus from the first stop's note field before the editor opens.
                DeliveryItemView firstStopItemView = deliveryItemsContainer.findViewWithTag(0);
                firstStopItemView.clearNoteFocus();

                // The index is kept in retainContext so that onActivityResult knows which stop the
                // returned result replaces.
                retainContext.editingStopIndex = (Integer) view.getTag();
                openEditDeliveryStopDetailsFragment(retainContext.editingStopIndex, stops.get(retainContext.editingStopIndex));
            }
        };

        DeliveryItemView stopView = createDeliveryItem(stops.get(0), 0, retainContext.customerType, false);
        stopView.setOnClickListener(stopClickListener);
        stopView.setNoteChangedListener(new TextChangedAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                stops.get(0).notes = s.toString();
            }
        });
        deliveryItemsContainer.addView(stopView);

        int stopsNumber = stops.size();
        for (int i = 1; i < stopsNumber; ++i) {
            boolean isDestinationUnknownStop = isDestinationUnknownStop(i);
            stopView = createDeliveryItem(stops.get(i), i, retainContext.customerType, isDestinationUnknownStop);
            if (!isDestinationUnknownStop) {
                stopView.setOnClickListener(stopClickListener);
            }
            deliveryItemsContainer.addView(stopView);
        }
    }

    public DeliveryItemView createDeliveryItem(Stop stop, int stopIndex, CustomerType customerType, boolean isDestinationUnknown) {
        return new DeliveryItemView(this, stop, stopIndex, customerType, isDestinationUnknown);
    }

    /**
     * Builds a new fragment from the current stops on each call and replaces the previous one in
     * the container. commitAllowingStateLoss keeps the transaction from throwing when it runs from
     * onActivityResult after the state has been saved.
     */
    private void updatePayersFragment() {
        RetainContext retainCtx = retainContext;
        payersListFragment = DeliveryPayersListFragment.newInstance(retainCtx.customerType, retainCtx.jobContext.stops);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.deliveryActivity_bottomSheetContainer, payersListFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // C.requests.EDIT_DELIVERY_STOP_DETAILS is the request code used in
        // openEditDeliveryStopDetailsFragment.
        if (requestCode == C.requests.EDIT_DELIVERY_STOP_DETAILS && resultCode == Activity.RESULT_OK) {
            // The edited stop replaces the stop at editingStopIndex, that stop's view is rebuilt,
            // and the payer list is rebuilt so it reflects the new contact.
            Stop changedStop = (Stop) data.getSerializableExtra("DELIVERY_STOP");

            retainContext.setStop(retainContext.editingStopIndex, changedStop);
            updateStopItem(retainContext.editingStopIndex, changedStop);

            if (retainContext.jobContext.paymentTypePojo.payInCar) {
                updatePayersFragment();
            }
            // Only updates the payer name when the edited stop is the payer; otherwise the current
            // name stays.
            if (changedStop.paymentAddress) {
                payerNameMainTextView.setText(changedStop.contact.getNameValue());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void updateStopItem(int index, Stop stop) {
        // Finds the existing item by its index tag and rebuilds it in place, so the order of the
        // container is kept.
        DeliveryItemView oldStopItemView = deliveryItemsContainer.findViewWithTag(index);

        oldStopItemView.recreateView(stop, index, retainContext.customerType, isDestinationUnknownStop(index));
    }

    /**
     * Only the last stop can be destination-unknown, and only when the route says so.
     */
    private boolean isDestinationUnknownStop(int stopIndex) {
        return retainContext.destinationUnknown()
                && stopIndex == (retainContext.jobContext.stops.size() - 1);
    }

    private void openEditDeliveryStopDetailsFragment(int stopIndex, Stop deliveryStop) {
        Intent intent = new Intent(this, baseActionActivityClass);

        // 0 - first stop, 1 - last stop, 2 - intermediate stop
        int stopVariant;
        // Index 0 is checked first, so a job with a single stop reports variant 0 rather than 1;
        // with three stops, index 2 gives 1 and index 1 gives 2.
        if (stopIndex == 0) {
            stopVariant = 0;
        } else {
            int lastStopIndex = retainContext.jobContext.stops.size() - 1;
            stopVariant = (stopIndex == lastStopIndex)
                    ? 1
                    : 2;
        }

        intent.putExtra("FRAGMENT_CONTENT_TAG", "DELIVERY_STOP_CONTACT_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", retainContext.customerType);
        intent.putExtra("DELIVERY_STOP", deliveryStop);
        intent.putExtra("DELIVERY_STOP_VARIANT", stopVariant);

        startActivityForResult(intent, C.requests.EDIT_DELIVERY_STOP_DETAILS);
    }

    /**
     * Clears the old payer flag before setting the new one, so when both indexes are equal the
     * stop still ends as payer.
     */
    public void onPayerSelected(int previousSelected, int newSelected) {
        List<Stop> stops = retainContext.jobContext.stops;

        stops.get(previousSelected).paymentAddress = false;

        Stop selectedStop = stops.get(newSelected);
        selectedStop.paymentAddress = true;

        changeSelectedPayerName(selectedStop.contact);
    }

    /**
     * Two text views take turns: the support view receives the new name and slides in to 0 at full
     * alpha, while the main view slides down 30dp and fades out. At the end the old main view is
     * parked 30dp above and the two references are swapped, so the next change animates the other
     * view.
     */
    private void changeSelectedPayerName(final Contact contact) {
        final int _30dp = AppUtils.dpToPx(30);
        payerNameSupportTextView.setText(contact.getNameValue());

        payerNameSupportTextView.animate()
                .translationY(0f)
                .alpha(1f)
                .setListener(null)
                .start();

        payerNameMainTextView.animate()
                .translationY(_30dp)
                .alpha(0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        payerNameMainTextView.setTranslationY(-_30dp);

                        CustomFontTextView mainTextView = payerNameMainTextView;
                        payerNameMainTextView = payerNameSupportTextView;
                        payerNameSupportTextView = mainTextView;
                    }
                })
                .start();
    }

    private void confirmDelivery() {
        RetainContext retainContext = this.retainContext;

        List<Stop> stops = retainContext.jobContext.stops;
        // With an unknown destination the last stop is left out of the check; for 3 stops only
        // stops 0 and 1 must have a contact.
        List<Stop> stopsInRoute = retainContext.destinationUnknown() ? stops.subList(0, stops.size() - 1) : stops;

        boolean validContactsInEveryStop = Iterables.all(stopsInRoute, stop -> stop.contact != null);

        if (validContactsInEveryStop) {
            prepareData();
            finishDeliveryActivity(Activity.RESULT_OK);
        } else {
            AppUtils.showMessageFragment(this, getString(R.string.deliveryActivity_error_fillContactInformation), retainContext.customerType);
        }
    }

    private void prepareData() {
        JobContext jobContext = retainContext.jobContext;
        // When the job is not paid in the car, all payer flags are cleared so no stop is returned
        // as payer.
        if (!jobContext.paymentTypePojo.payInCar) {
            for (Stop stop : jobContext.stops) {
                stop.paymentAddress = false;
            }
        }
    }

    private void finishDeliveryActivity(int resultCode) {
        Intent intent = new Intent();
        // The job context is returned for both results; since stops are edited in place, a cancel
        // still carries any changes made on this screen.
        intent.putExtra("JOB_CONTEXT", retainContext.jobContext);
        setResult(resultCode, intent);
        finish();
        ActivityAnimationUtils.finishActivityOutBottom(this);
    }

    @Override
    public void onBackPressed() {
        finishDeliveryActivity(Activity.RESULT_CANCELED);
    }

    /**
     * Serializable state that is saved and restored through a Bundle. setStop replaces an entry in
     * jobContext.stops, and destinationUnknown reads the route flag that decides whether the last
     * stop is exempt.
     */
    public static class RetainContext implements Serializable {
        public CustomerType customerType;
        protected JobContext jobContext;
        protected int editingStopIndex;

        public void setStop(int index, Stop stop) {
            jobContext.stops.set(index, stop);
        }

        public boolean destinationUnknown() {
            return jobContext.routeInfo.destinationUnknown;
        }
    }
}
