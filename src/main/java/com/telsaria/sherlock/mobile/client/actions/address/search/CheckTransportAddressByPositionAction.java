/*
 * Decides whether a chosen address matches the airport or train station found at the user's
 * current position, and if so which meeting points to offer. It first runs
 * AddressSearchByPositionAction with the same coordinates. Only when the found address is an
 * airport or train station linked to the given address by id or parent id does it load system
 * settings and, depending on them, the meeting point list. Every outcome, REST errors included,
 * yields a Result that carries the original address rather than the found one.
 */
package com.telsaria.sherlock.mobile.client.actions.address.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportMeetingPointListAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationMPsListAction;
import com.telsaria.sherlock.mobile.client.actions.settings.GetSystemSettingsAction;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.train_station.TerminalMeetingPointsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CheckTransportAddressByPositionAction extends SecurityRestAction<CheckTransportAddressByPositionAction.Result> {

    /**
     * Pairs the caller's address with whether the current position is at that transport address.
     * When meeting points were loaded, it also carries those points and whether one must be
     * chosen.
     */
    public static class Result {
        @NonNull
        public Address address;
        public boolean isCurrentPositionTransportAddress;
        @Nullable
        public ArrayList<? extends Address> meetingPoints = null;
        public boolean isMeetingPointRequired = false;

        public Result(@NonNull Address address, boolean isCurrentPositionTransportAddress) {
            this.address = address;
            this.isCurrentPositionTransportAddress = isCurrentPositionTransportAddress;
        }

        /**
         * The meeting points are copied into a new ArrayList, so later changes to the caller's
         * list do not reach the Result. A null list keeps the field null.
         */
        public Result(@NonNull Address address, boolean isCurrentPositionTransportAddress, @Nullable List<? extends Address> meetingPoints, boolean isMeetingPointRequired) {
            this(address, isCurrentPositionTransportAddress);
            if (meetingPoints != null) {
                this.meetingPoints = new ArrayList<>(meetingPoints);
            }
            this.isMeetingPointRequired = isMeetingPointRequired;
        }
    }

    private double latitude;
    private double longitude;

    private AddressSearchType addressSearchType;

    @NonNull
    private CustomerType customerType;

    @NonNull
    private Address address;

    public CheckTransportAddressByPositionAction(AddressSearchType addressSearchType, @NonNull CustomerType customerType, @NonNull Address address, double latitude, double longitude) {
        this.addressSearchType = addressSearchType;
        this.customerType = customerType;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Result execute(RestManager restManager) throws RestError {
        Address foundAddress = new AddressSearchByPositionAction(addressSearchType, latitude, longitude, customerType).execute(restManager);

        if (foundAddress != null && (JobHelper.isAirportAddress(foundAddress) || JobHelper.isTrainStationAddress(foundAddress))) {
            // Three links count as the same place: identical ids, the given address being a child
            // of the found one, or the found address being a child of the given one. For example,
            // a terminal whose parentId equals the found airport's addressId passes the second
            // check.
            if (foundAddress.addressId.equals(address.addressId) ||
                    address.addressId.equals(foundAddress.parentId) ||
                    foundAddress.addressId.equals(address.parentId)) {
                final SystemSettings settings = executeAction(new GetSystemSettingsAction());

                // Meeting points are loaded for the parent place. If the given address is itself a
                // meeting point, its parentId is used instead of its own id.
                UUID meetingPointId = address.addressId;
                boolean isMeetingPointAddress = address.source == AddressSource.AIRPORT_MEETING_POINT || address.source == AddressSource.TRAIN_MEETING_POINT;
                if (isMeetingPointAddress) {
                    meetingPointId = address.parentId;
                }

                // isNotFalse treats a null showForASAP flag as true, so meeting points are shown
                // unless the setting is explicitly false.
                boolean springAirport = JobHelper.isAirportAddress(address) && BooleanUtils.isNotFalse(settings.airportStopSettings.meetingPointShowForASAP);
                boolean trainStation = JobHelper.isTrainStationAddress(address) && BooleanUtils.isNotFalse(settings.trainStopSettings.meetingPointShowForASAP);

                if (springAirport) {
                    RestActionResult<TerminalMeetingPointsResponse> actionResult = executeAction(new LoadAirportMeetingPointListAction(meetingPointId, customerType, ProfileUtils.getLoginCustomerTypes()));
                    if (actionResult.isSuccessful()) {
                        // isTrue is stricter than the show check, so a null require flag means
                        // choosing a meeting point is optional.
                        boolean meetingPointRequired = BooleanUtils.isTrue(settings.airportStopSettings.meetingPointRequireForASAP);
                        return new Result(this.address, true, actionResult.value.meetingPoints, meetingPointRequired);
                    }
                } else if (trainStation) {
                    RestActionResult<TerminalMeetingPointsResponse> actionResult = executeAction(new LoadTrainStationMPsListAction(meetingPointId, customerType));
                    if (actionResult.isSuccessful()) {
                        boolean meetingPointRequired = BooleanUtils.isTrue(settings.trainStopSettings.meetingPointRequireForASAP);
                        return new Result(this.address, true, actionResult.value.meetingPoints, meetingPointRequired);
                    }
                } else {
                    // Covers a transport address whose meeting points are switched off, or an
                    // address that is neither type. The position still counts as matching, but no
                    // list is attached.
                    return new Result(this.address, true);
                }
            }
        }
        return new Result(this.address, false);
    }

    @Override
    @NonNull
    public RestActionResult<Result> processRestError(RestError e) {
        // Both error hooks keep the base handling and then put a non-match Result in place, so
        // callers always get a value with the original address.
        RestActionResult<Result> result = super.processRestError(e);
        result.value = new Result(address, false);
        return result;
    }

    @Override
    @NonNull
    public RestActionResult<Result> processRestServerError(RestServerError e) {
        RestActionResult<Result> result = super.processRestServerError(e);
        result.value = new Result(address, false);
        return result;
    }
}
