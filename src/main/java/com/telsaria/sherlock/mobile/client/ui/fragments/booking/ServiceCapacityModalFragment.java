/*
 * Lets the user set the passenger count and the numbers of small and big bags for a job inside a
 * modal, and checks them against the capacity of the chosen service. Every control writes straight
 * into the shared job context. One of the three change methods then refreshes its counter and
 * recolours the passenger bar and both bag bars through the capacity checks. The confirm button
 * state is updated on view setup, on passenger clicks and when a seek bar is released, not while
 * dragging, and the error message shows only on an increase or a release. Confirming returns the
 * job as an activity result, and destroying the fragment finishes its host activity.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.UiHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.CapacityRequirementsSettings;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.BaseModalFragment;
import com.telsaria.sherlock.mobile.client.ui.listeners.ActivityDialogProvider;
import com.telsaria.sherlock.mobile.client.ui.views.CustomerTypeButton;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.retain.Retain;
import org.brooth.androjeta.ui.FindView;

public class ServiceCapacityModalFragment extends BaseModalFragment {

    /**
     * The maximum number of bags for the bags seek bars (= 15)
     */
    private static final int MAX_COUNT_BAGS = 15;

    /**
     * The flag showing that small bags seek bar is tracking.
     */
    private boolean isSmallBagsSeekBarTracking = false;

    /**
     * The flag showing that big bags seek bar is tracking.
     */
    private boolean isBigBagsSeekBarTracking = false;

    /**
     * Views are bound by ServiceCapacityModalFragment_Metacode from layout ids prefixed
     * serviceCapacityModalFragment_; they are null until that binding has run, so every method
     * below needs a created view.
     */
    @FindView
    protected TextView passengersCountTextView;
    @FindView
    protected TextView bigBagsCountTextView;
    @FindView
    protected SeekBar smallBagsSeekBar;
    @FindView
    protected SeekBar bigBagsSeekBar;
    @FindView
    protected ProgressBar passengerPickerProgressBar;
    @FindView
    protected ImageView passengerPickerImageView;
    @FindView
    protected TextView smallBagsCountTextView;
    @FindView
    protected CustomerTypeButton confirmButton;
    @FindView
    protected ToolbarView toolbarView;
    @FindView
    protected FloatingActionButton increasePassengerCountButton;
    @FindView
    protected FloatingActionButton decreasePassengerCountButton;

    /**
     * Shared, mutable booking state: the controls write the passenger and bag counters here
     * directly, the service supplies the limits, and the whole object is handed back on confirm.
     * It is saved to and restored from the instance state bundle under one key, so the edits
     * survive recreation.
     */
    @Retain
    protected JobContext job;

    public ServiceCapacityModalFragment() {
    }

    /**
     * Creates a new instance of {@link ServiceCapacityModalFragment}.
     *
     * @param customerType CustomerType
     * @param jobContext   JobContext
     * @return new instance of {@link ServiceCapacityModalFragment}
     */
    public static ServiceCapacityModalFragment newInstance(CustomerType customerType, JobContext jobContext) {
        // Fields are assigned directly; newInstance is the only path shown that sets job, so an
        // instance made with the bare constructor has a null job until retained state is restored.
        ServiceCapacityModalFragment fragment = new ServiceCapacityModalFragment();
        fragment.customerType = customerType;
        fragment.job = jobContext;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment__modal_service_capacity, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Validates the starting counts once so the colours and the confirm button match them;
        // false keeps the error message from showing when the modal opens already over the limit.
        changePassengerCount(false);

        // Bars work in tenths of a bag so the thumb moves smoothly: the max is 150 for 15 bags,
        // and 3 bags start at progress 30.
        smallBagsSeekBar.setMax(MAX_COUNT_BAGS * 10);
        smallBagsSeekBar.setProgress(job.smallBagsNumber * 10);
        changeSmallBagsCount();

        bigBagsSeekBar.setMax(MAX_COUNT_BAGS * 10);
        bigBagsSeekBar.setProgress(job.bigBagsNumber * 10);
        changeBigBagsCount();

        toolbarView.addLeftButton(R.drawable.ic_navigation_close, new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Toolbar close button click");
                getActivity().onBackPressed();
            }
        });
        toolbarView.setLeftButtonColor(
                customerType == CustomerType.RETAIL
                        ? R.color.individual_toolbar_button_color
                        : R.color.corporate_toolbar_button_color
        );

        smallBagsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Rounds to the nearest whole bag while dragging, e.g. progress 37 gives 40 and 4
                // bags, 34 gives 30 and 3 bags; the confirm button is left alone until the drag
                // ends.
                job.smallBagsNumber = calculateProgress(progress) / 10;
                changeSmallBagsCount();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSmallBagsSeekBarTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isSmallBagsSeekBarTracking = false;
                // Snaps the thumb to the whole-bag position it was counted as; this programmatic
                // set fires onProgressChanged again with the same rounded count.
                seekBar.setProgress(calculateProgress(seekBar.getProgress()));
                // Make confirm button enabled/disable after stopping tracking to avoid showing message several times
                setEnableConfirmButton(!checkCarCapacityLimitExceeded() && !checkPassengersNumberExceeded(), true);
            }

        });

        bigBagsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same tenth-of-a-bag rounding as for the small bags bar.
                job.bigBagsNumber = calculateProgress(progress) / 10;
                changeBigBagsCount();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isBigBagsSeekBarTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isBigBagsSeekBarTracking = false;
                seekBar.setProgress(calculateProgress(seekBar.getProgress()));
                // Make confirm button enabled/disable after stopping tracking to avoid showing message several times
                setEnableConfirmButton(!checkCarCapacityLimitExceeded() && !checkPassengersNumberExceeded(), true);
            }

        });

        decreasePassengerCountButton.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
        decreasePassengerCountButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // The count never goes below 1, nor below the number of entries already in
                // job.passengers; at that floor a message is shown instead of decreasing.
                if (job.numberOfPassengers != 1) {
                    if (job.numberOfPassengers == job.passengers.size()) {
                        Logger.INSTANCE.d("Decrease passengers count button click: error");
                        ((ActivityDialogProvider) getActivity()).showMessageFragment(R.string.serviceCapacityFragment_removePassengerMessage);
                    } else {
                        Logger.INSTANCE.d("Decrease passengers count button click (number of passenger = %d)", job.numberOfPassengers);
                        job.numberOfPassengers = job.numberOfPassengers - 1;
                        changePassengerCount(false);
                    }
                    // Stops further clicks once the floor of 1 is reached; the increase handler
                    // makes the button clickable again.
                    if (job.numberOfPassengers == 1) {
                        decreasePassengerCountButton.setClickable(false);
                    }
                }
            }
        });
        // Applies the same floor rule to the starting value, since the handler above only runs on
        // a click.
        if (job.numberOfPassengers == 1) {
            decreasePassengerCountButton.setClickable(false);
        }

        increasePassengerCountButton.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
        increasePassengerCountButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                Logger.INSTANCE.d("Increase number of passengers click");
                // No upper limit is enforced here; going above the service passenger count turns
                // the pickers red and, because true is passed, shows the capacity message.
                job.numberOfPassengers = job.numberOfPassengers + 1;
                if (job.numberOfPassengers > 1) {
                    decreasePassengerCountButton.setClickable(true);
                }
                changePassengerCount(true);
            }
        });

        confirmButton.setCustomerType(customerType);
        confirmButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                //prepare result
                if (!isSmallBagsSeekBarTracking && !isBigBagsSeekBarTracking) {
                    // Reached only when neither bar is being dragged, because mid-drag counts have
                    // not yet been rechecked against the button state; the job goes back under the
                    // JOB_CONTEXT key with RESULT_OK before the modal closes.
                    Logger.INSTANCE.d("Confirm button click: back with result - OK");
                    Intent intent = new Intent();
                    intent.putExtra("JOB_CONTEXT", job);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing this fragment also closes its host activity, so the activity holds nothing
        // beyond this modal, unless the activity is being recreated.
        if (!getActivity().isChangingConfigurations()) {
            getActivity().finish();
        }
    }

    private int calculateProgress(int progress) {
        // Rounds a raw progress to a multiple of 10, with halves going up: 25 gives 30 and 24
        // gives 20. Math.round on a double returns a long, hence the int cast.
        return (int) Math.round(progress / 10.0) * 10;
    }

    /**
     * Refreshes the passenger counter and all capacity colours, then updates the confirm button;
     * isIncrease decides whether an invalid result also shows the capacity message.
     */
    private void changePassengerCount(boolean isIncrease) {
        passengersCountTextView.setText(String.valueOf(job.numberOfPassengers));
        boolean isValid = !checkPassengersNumberExceeded() && !checkCarCapacityLimitExceeded();
        setValidBagsCapacity(isValid);
        setValidPassengerCapacity(isValid);
        setEnableConfirmButton(isValid, isIncrease);
    }

    /**
     * Refreshes only the counter and the colours; the confirm button is updated by the seek bar's
     * stop-tracking handler instead.
     */
    private void changeSmallBagsCount() {
        smallBagsCountTextView.setText(String.valueOf(job.smallBagsNumber));
        boolean isValid = !checkPassengersNumberExceeded() && !checkCarCapacityLimitExceeded();
        setValidBagsCapacity(isValid);
        setValidPassengerCapacity(isValid);
    }

    /**
     * Big-bag counterpart of changeSmallBagsCount, with the same validity rule.
     */
    private void changeBigBagsCount() {
        bigBagsCountTextView.setText(String.valueOf(job.bigBagsNumber));
        boolean isValid = !checkPassengersNumberExceeded() && !checkCarCapacityLimitExceeded();
        setValidBagsCapacity(isValid);
        setValidPassengerCapacity(isValid);
    }

    private void setValidPassengerCapacity(boolean isValid) {
        if (isValid) {
            passengersCountTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.primary_text));
            passengerPickerImageView.setColorFilter(UiHelper.getCustomerTypePrimaryColor(customerType));
            passengerPickerProgressBar.setProgressDrawable(
                    ResourcesCompat.getDrawable(
                            getResources(),
                            customerType == CustomerType.RETAIL
                                    ? R.drawable.shape__service_capacity_passenger_picker_individual_progress
                                    : R.drawable.shape__service_capacity_passenger_picker_corporate_progress,
                            null
                    )
            );
        } else {
            passengersCountTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.error_color));
            passengerPickerImageView.setColorFilter(ContextCompat.getColor(requireContext(), R.color.service_capacity_passenger_picker_icon_error_color));
            passengerPickerProgressBar.setProgressDrawable(
                    ResourcesCompat.getDrawable(
                            getResources(),
                            R.drawable.shape__service_capacity_passenger_picker_error_progress,
                            null
                    )
            );
        }
        // Setting 0 first makes the next setProgress a real change, so the bar redraws with the
        // drawable just set even when the count is unchanged. The max is the service seat count,
        // so a count above it simply fills the bar.
        passengerPickerProgressBar.setProgress(0);
        passengerPickerProgressBar.setMax(job.service.passengerCount);
        passengerPickerProgressBar.setProgress(job.numberOfPassengers);
    }

    private void setValidBagsCapacity(boolean isValid) {
        if (isValid) {
            setErrorState(false, smallBagsCountTextView, smallBagsSeekBar);
            setErrorState(false, bigBagsCountTextView, bigBagsSeekBar);
        } else {
            // Over the limit, only bag types actually in use are marked red; a bar at 0 keeps its
            // normal colour.
            setErrorState(job.smallBagsNumber != 0, smallBagsCountTextView, smallBagsSeekBar);
            setErrorState(job.bigBagsNumber != 0, bigBagsCountTextView, bigBagsSeekBar);
        }
    }

    /**
     * Colours a counter and its seek bar track, either in the error colour or in the normal text
     * colour and the customer type's primary colour.
     */
    private void setErrorState(boolean isError, TextView countTextView, SeekBar seekBar) {
        countTextView.setTextColor(ContextCompat.getColor(getContext(), isError ? R.color.error_color : R.color.primary_text));
        seekBar.getProgressDrawable().setColorFilter(isError ? ContextCompat.getColor(getContext(), R.color.error_color) : UiHelper.getCustomerTypePrimaryColor(customerType), PorterDuff.Mode.SRC_IN);
    }

    private void setEnableConfirmButton(boolean enable, boolean showErrorMessage) {
        // Skips setEnabled when nothing changes. The message still shows whenever an invalid state
        // arrives with showErrorMessage set, even if the button was already disabled.
        if (enable != confirmButton.isEnabled()) {
            confirmButton.setEnabled(enable);
        }
        if (showErrorMessage && !enable) {
            //show error message
            ((ActivityDialogProvider) getActivity()).showMessageFragment(R.string.serviceCapacityFragment_carCapacityExceededMessage);
        }
    }

    /**
     * Checks if the bags don't fit into car.
     *
     * @return true - if the bags don't fit into car (exceeding the limit),
     * false - if all bags fit into car (not exceeding the limit)
     */
    private boolean checkCarCapacityLimitExceeded() {
        // When big bags may ride inside, passengers and all bags share one pool, so only the
        // pooled total matters; otherwise big bags must also fit the luggage space on their own.
        if (job.service.capacityRequirementsSettings.allowLargeBagsInInterior) {
            return getCurrentCapacity() > getTotalCapacity();
        } else {
            return checkSmallBagsLimitExceeded() || checkBigBagsLimitExceeded();
        }
    }

    /**
     * Checks if small bags luggage doesn't fit into car.
     *
     * @return true - if small bags does not fit into car (exceeding the limit),
     * false - if small bags fit into car (not exceeding the limit)
     */
    private boolean checkSmallBagsLimitExceeded() {
        // Uses the same pooled comparison as the interior case, so small bags may always take free
        // passenger space.
        return getCurrentCapacity() > getTotalCapacity();
    }

    /**
     * Checks if big bags don't fit into the bags capacity of the car.
     *
     * @return true – if big bags don't fit the car (exceeding the limit),
     * false – if big bags fit into car (not exceeding the limit)
     */
    private boolean checkBigBagsLimitExceeded() {
        CapacityRequirementsSettings capacity = job.service.capacityRequirementsSettings;
        // Example: 4 big bags at 2 units each use 8 units, which exceeds a luggage space of 6 even
        // when seats are empty.
        double totalLargeBagsCapacity = job.bigBagsNumber * capacity.bigBagCapacityUnits;
        return totalLargeBagsCapacity > (double) capacity.bagsCapacityUnits;
    }

    private boolean checkPassengersNumberExceeded() {
        // The comparison is strict, so a count equal to the seat count is allowed.
        return job.numberOfPassengers > job.service.passengerCount;
    }

    private double getTotalCapacity() {
        JobService service = job.service;
        // Every seat counts as space on top of the luggage space: 4 seats at 1 unit plus 6 bag
        // units give 10.
        return service.passengerCount * service.capacityRequirementsSettings.passengerCapacityUnits
                + service.capacityRequirementsSettings.bagsCapacityUnits;
    }

    private double getCurrentCapacity() {
        CapacityRequirementsSettings capacity = job.service.capacityRequirementsSettings;
        // Passengers are capped at the seat count, so extra passengers are not also charged
        // against the luggage space; checkPassengersNumberExceeded catches them instead. With the
        // totals above, 3 passengers, 2 small bags at 1 unit and 2 big bags at 2 units give 3 + 2
        // + 4 = 9, under 10.
        int passengerNumber = job.numberOfPassengers > job.service.passengerCount
                ? job.service.passengerCount
                : job.numberOfPassengers;
        return job.smallBagsNumber * capacity.smallBagCapacityUnits
                + job.bigBagsNumber * capacity.bigBagCapacityUnits
                + passengerNumber * capacity.passengerCapacityUnits;
    }
}
