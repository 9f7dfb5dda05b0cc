/*
 * Static booking helpers that classify addresses by AddressSource, place a stop within a journey,
 * filter selected instructions, clear dependent references and resolve meeting points.
 * Meeting-point logic reads system settings through the injected actionExecutor. It opens the
 * picker through the injected baseActionActivityClass. The static initializer fills both fields
 * through MetaHelper.injectStatic. getMeetingPointAddress returns either an address to use or
 * null. The showMeetingPointsSelectDialog overloads pack the address and candidates into an Intent
 * for that activity.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.address.CustomerAddressDto;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Reference;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.ui.activities.base.BaseActionActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class JobHelper {

    /**
     * Target activity for the meeting-point Intents, filled by injectStatic.
     */
    @Inject
    protected static Class<? extends BaseActionActivity> baseActionActivityClass;

    static {
        // Runs once at class initialization, before any static method can run, and fills both
        // @Inject fields. actionExecutor is declared below without an initializer, so this does
        // not reset it afterwards.
        MetaHelper.injectStatic(JobHelper.class);
    }

    @Inject
    protected static ActionExecutor actionExecutor;

    /**
     * Returns false unless the job service exists and its route allows unknown destinations. In
     * that case a flag from default SharedPreferences for the customer type decides. Missing keys
     * count as false, and customer types other than RETAIL and CORPORATE stay false.
     */
    public static boolean isDestinationUnknown(JobService jobService, CustomerType customerType) {
        boolean isDestinationUnknown = false;

        if (jobService != null && jobService.routeSettings.destinationUnknownAvailable) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MetaHelper.app());

            if (customerType == CustomerType.RETAIL) {
                isDestinationUnknown = sp.getBoolean("INDIVIDUAL_DESTINATION_UNKNOWN_ENABLE", false);
            } else if (customerType == CustomerType.CORPORATE) {
                isDestinationUnknown = sp.getBoolean("PRIORITY_ACCOUNT_DESTINATION_UNKNOWN_ENABLE", false);
            }
        }
        return isDestinationUnknown;
    }

    /**
     * Returns a localized label from the application context; statuses without a case give an
     * empty string.
     */
    public static String getBookingStatusDescription(BookingStatus status) {
        Context context = MetaHelper.app();
        switch (status) {
            case WAITING_FOR_PAYMENT:
                return context.getString(R.string.historyActivity_historyItem_waitingForPaymentStatus);
            case WAITING_FOR_CONFIRMATION:
                return context.getString(R.string.historyActivity_historyItem_waitingForConfirmationStatus);
            case BOOKED:
                return context.getString(R.string.historyActivity_historyItem_bookedStatus);
            case DRIVER_ON_WAY:
                return context.getString(R.string.historyActivity_historyItem_driverOnWayStatus);
            case DRIVER_AT_PICKUP:
                return context.getString(R.string.historyActivity_historyItem_driverAtPickupStatus);
            case PASSENGER_ON_BOARD:
                return context.getString(R.string.historyActivity_historyItem_passengerOnBoardStatus);
            case DONE:
                return context.getString(R.string.historyActivity_historyItem_doneStatus);
            case CANCELLED:
                return context.getString(R.string.historyActivity_historyItem_cancelledStatus);
            default:
                return "";
        }
    }

    /**
     * indexOf finds the position, so equals decides and the first match counts. Index 0 is checked
     * first, so a one-stop list yields PICKUP. With three stops, index 1 is INTERMEDIATE and index
     * 2 is DROPOFF. A stop missing from a non-empty list gives -1, which lands on INTERMEDIATE.
     */
    public static AddressSearchType getAddressSearchType(List<Stop> journeyStops, Stop stop) {
        int stopIndex = journeyStops.indexOf(stop);
        return stopIndex == 0
                ? AddressSearchType.PICKUP
                : stopIndex == journeyStops.size() - 1 ? AddressSearchType.DROPOFF : AddressSearchType.INTERMEDIATE;
    }

    /**
     * Returns a new list in input order, empty when the input is empty or nothing is selected.
     */
    public static List<SpecialInstruction> getSelectedSpecialInstructions(List<SpecialInstruction> sis) {
        List<SpecialInstruction> selected = new ArrayList<>();
        if (ArrayUtils.isNotEmpty(sis)) {
            for (SpecialInstruction si : sis) {
                if (si.selected) {
                    selected.add(si);
                }
            }
        }

        return selected;
    }

    public static boolean isTransportAddress(Address address) {
        return isAirportAddress(address) || isTrainStationAddress(address) || isShipTerminalAddress(address);
    }

    public static boolean isAirportAddress(Address address) {
        AddressSource source = address.source;
        return source == AddressSource.AIRPORT || source == AddressSource.AIRPORT_TERMINAL || source == AddressSource.AIRPORT_MEETING_POINT;
    }

    public static boolean isTrainStationAddress(Address address) {
        AddressSource source = address.source;
        return source == AddressSource.TRAIN || source == AddressSource.TRAIN_MEETING_POINT;
    }

    public static boolean isShipTerminalAddress(Address address) {
        AddressSource source = address.source;
        return source == AddressSource.SHIP_TERMINAL || source == AddressSource.BERTH;
    }

    /**
     * Matches only the airport and train meeting-point sources. getMeetingPointAddress returns
     * such an address unchanged.
     */
    public static boolean isTransportMeetingPointAddress(Address address) {
        AddressSource source = address.source;
        return source == AddressSource.AIRPORT_MEETING_POINT || source == AddressSource.TRAIN_MEETING_POINT;
    }

    /**
     * Works depth first: it clears each reference whose dependOn equals the removed reference's
     * serverEntityId, then handles each cleared one as removed in turn. For a chain A ← B ← C,
     * removing A nulls B's value and then C's. The removed reference itself is left alone.
     */
    public static void removeSubReferenceValue(Reference removedRef, List<Reference> refs) {
        for (Reference reference : refs) {
            UUID referenceId = reference.dependOn;
            if (referenceId != null && referenceId.equals(removedRef.serverEntityId)) {
                reference.value = null;
                removeSubReferenceValue(reference, refs);
            }
        }
    }

    /**
     * Derives the show and required flags from system settings for the address kind and ASAP mode,
     * so settings are fetched twice.
     */
    @Nullable
    public static <T extends Address> Address getMeetingPointAddress(Address address, boolean isAsap,
                                                                     Collection<T> addresses, CustomerType customerType) {
        return getMeetingPointAddress(address, addresses, isMeetingPointShowed(address, isAsap), isMeetingPointRequired(address, isAsap), customerType);
    }

    /**
     * Returns the address unchanged when it is already a meeting point, when there are no
     * candidates, or when meeting points are not shown. Otherwise the result is null unless a
     * meeting point is required and exactly one candidate survives the filter, in which case that
     * candidate is returned. For example, with required set and two matching candidates, the
     * result is null.
     */
    @Nullable
    public static <T extends Address> Address getMeetingPointAddress(Address address, Collection<T> addresses,
                                                                     boolean isMeetingPointShowed,
                                                                     boolean isMeetingPointRequired,
                                                                     final CustomerType customerType) {

        if (!isTransportMeetingPointAddress(address) && !ArrayUtils.isEmpty(addresses) && isMeetingPointShowed) {

            if (isMeetingPointRequired) {
                List<? extends Address> meetingPoints = FluentIterable.from(addresses).filter(new Predicate<Address>() {
                    @Override
                    public boolean apply(Address input) {
                        // Keeps every candidate that is not a CustomerAddressDto, and keeps
                        // customer addresses only when their customerType equals the caller's.
                        return !(input instanceof CustomerAddressDto)
                                || ((CustomerAddressDto) input).customerType == customerType;
                    }
                }).toList();
                if (ArrayUtils.isNotEmpty(meetingPoints) && meetingPoints.size() == 1) {
                    Address existAddress = meetingPoints.get(0);
                    // Changes the caption of the candidate object itself, appending the address
                    // caption only when it is not already there.
                    String captionSuffix = ", " + address.getCaption();
                    // Repeated calls for the same address add the suffix only once.
                    if (existAddress.caption == null || !existAddress.caption.endsWith(captionSuffix)) {
                        existAddress.caption += captionSuffix;
                    }

                    return existAddress;
                }
            }

            return null;

        }

        return address;
    }

    public static void showMeetingPointsSelectDialog(Activity activity,
                                                     CustomerType type,
                                                     Address address,
                                                     boolean required,
                                                     ArrayList<? extends Address> meetingPoints) {

        // The injected baseActionActivityClass is the Intent's target, so it must already be set.
        Intent intent = new Intent(activity, baseActionActivityClass);
        prepareMeetingPointsIntent(intent, type, address, required, meetingPoints);

        // The result comes back with request code C.requests.MEETING_POINTS, so onActivityResult
        // handlers must check the same value.
        activity.startActivityForResult(intent, C.requests.MEETING_POINTS);
    }

    public static void showMeetingPointsSelectDialog(Fragment fragment,
                                                     CustomerType type,
                                                     Address address,
                                                     boolean required,
                                                     ArrayList<? extends Address> meetingPoints) {

        // The fragment must be attached; otherwise getContext returns null.
        Intent intent = new Intent(fragment.getContext(), baseActionActivityClass);
        prepareMeetingPointsIntent(intent, type, address, required, meetingPoints);

        // The result goes to the fragment's onActivityResult with request code
        // C.requests.MEETING_POINTS.
        fragment.startActivityForResult(intent, C.requests.MEETING_POINTS);
    }

    /**
     * The key strings must match those the target activity reads. The candidate ArrayList goes
     * through the Serializable overload of putExtra.
     */
    private static void prepareMeetingPointsIntent(Intent intent, CustomerType type, Address address, boolean required, ArrayList<? extends Address> meetingPoints) {
        intent.putExtra("FRAGMENT_CONTENT_TAG", "MEETING_POINTS_FRAGMENT");
        intent.putExtra("CUSTOMER_TYPE", type);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("MEETING_POINT_REQUIRED", required);
        intent.putExtra("MEETING_POINTS", meetingPoints);
    }

    public static void showMeetingPointsSelectDialog(Activity activity,
                                                     CustomerType type,
                                                     Address address,
                                                     ArrayList<? extends Address> meetingPoints) {
        // Always treats the booking as ASAP when deciding whether a meeting point is required, and
        // does not check whether one is shown.
        boolean required = isMeetingPointRequired(address, true);
        showMeetingPointsSelectDialog(activity, type, address, BooleanUtils.isTrue(required), meetingPoints);
    }

    public static UUID getAmendJobId(JobContext jobContext) {
        // Only AMEND operations yield an id; any other operation type yields null.
        return jobContext.operationType == BookingOperationType.AMEND ? jobContext.id : null;
    }

    /**
     * Fetches system settings through actionExecutor on each call. Airport sources read
     * airportStopSettings and train sources read trainStopSettings. Ship terminals and all other
     * sources never require a meeting point.
     */
    public static boolean isMeetingPointRequired(Address address, boolean isAsap) {
        SystemSettings settings = actionExecutor.execute(new GetSystemSettingsAction());

        if (isAirportAddress(address)) {
            return isAsap ? settings.airportStopSettings.meetingPointRequireForASAP : settings.airportStopSettings.meetingPointRequireForPrebook;
        }
        if (isTrainStationAddress(address)) {
            return isAsap ? settings.trainStopSettings.meetingPointRequireForASAP : settings.trainStopSettings.meetingPointRequireForPrebook;
        }

        return false;
    }

    /**
     * Returns false for an address that is neither airport nor train, so getMeetingPointAddress
     * returns such an address as is.
     */
    private static boolean isMeetingPointShowed(Address address, boolean isAsap) {
        SystemSettings settings = actionExecutor.execute(new GetSystemSettingsAction());

        if (isAirportAddress(address)) {
            return isAsap ? settings.airportStopSettings.meetingPointShowForASAP : settings.airportStopSettings.meetingPointShowForPrebook;
        }
        if (isTrainStationAddress(address)) {
            return isAsap ? settings.trainStopSettings.meetingPointShowForASAP : settings.trainStopSettings.meetingPointShowForPrebook;
        }

        return false;
    }

    /**
     * Only DONE and CANCELLED count as finished; every other status, a null one included, yields
     * false.
     */
    public static boolean isJobFinished(BookingDetails booking) {
        BookingStatus status = booking.status;
        return status == BookingStatus.DONE || status == BookingStatus.CANCELLED;
    }
}
