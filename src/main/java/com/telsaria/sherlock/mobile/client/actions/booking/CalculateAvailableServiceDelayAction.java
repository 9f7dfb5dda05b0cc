/*
 * Asks the booking service how long a given service would take to reach a single pickup address,
 * and returns that delay along with the server's status and offer. execute builds a one-stop
 * DelayRequest, chooses a payment type from the injected shared preferences and the service's
 * options, and then calls either the arrival or the regular delay endpoint depending on the
 * pickup's source. The server's answer is copied into a new response that also carries the
 * requested service. The prefs field must be injected before execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.booking;

import android.content.SharedPreferences;

import com.google.common.collect.Iterables;
import com.telsaria.china.rest.RestError;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSource;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.ArrivalDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.CalculateAvailableServiceDelayResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.DelayResponse;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class CalculateAvailableServiceDelayAction extends ClientRestAction<CalculateAvailableServiceDelayResponse> {
    @Inject
    protected SharedPreferences prefs;
    private CustomerType customerType;
    private Address pickupAddress;
    private JobService service;
    private BookingOperationType operationType;
    private UUID jobId;
    private UUID requestId;

    public CalculateAvailableServiceDelayAction(CustomerType customerType, Address pickupAddress, JobService service,
                                                BookingOperationType operationType, UUID jobId, UUID requestId) {
        this.customerType = customerType;
        this.pickupAddress = pickupAddress;
        this.service = service;
        this.operationType = operationType;
        this.jobId = jobId;
        this.requestId = requestId;
    }

    @Override
    public CalculateAvailableServiceDelayResponse execute(ClientRestManager clientRestManager) throws RestError {
        CalculateAvailableServiceDelayResponse result = null;
        // If the customer type, the service or the pickup address is null, the method returns null
        // rather than an empty response.
        if (customerType != null && service != null && pickupAddress != null) {
            result = new CalculateAvailableServiceDelayResponse();

            AddressSource addressSource = pickupAddress.source;
            // Airport and train sources, including their terminals and meeting points, count as
            // arrivals. This single flag decides both the arrival details on the stop and which
            // endpoint is called.
            boolean arrivalPassenger = addressSource == AddressSource.AIRPORT
                    || addressSource == AddressSource.AIRPORT_TERMINAL
                    || addressSource == AddressSource.AIRPORT_MEETING_POINT
                    || addressSource == AddressSource.TRAIN
                    || addressSource == AddressSource.TRAIN_MEETING_POINT;

            DelayRequest request = new DelayRequest();
            request.requestId = requestId;
            request.customerType = customerType;
            request.operationType = operationType;
            Stop stop = new Stop(pickupAddress);
            // The stop's from-coordinates are replaced only when both are present. A lone latitude
            // or longitude is ignored, and the Stop constructor's values stay in place.
            if (pickupAddress.fromLatitude != null && pickupAddress.fromLongitude != null) {
                stop.fromLatitude = pickupAddress.fromLatitude;
                stop.fromLongitude = pickupAddress.fromLongitude;
            }
            if (arrivalPassenger) {
                ArrivalDetails arrivalDetails = new ArrivalDetails();
                stop.arrivalDetails = arrivalDetails;
                // An arrival is sent as already arrived with zero pickup delay, so the estimate is
                // for an immediate pickup.
                arrivalDetails.arrived = true;
                arrivalDetails.pickupTimeDelay = 0;
            }
            request.stops = Collections.singletonList(stop);
            request.service = service;
            request.instructions = null;
            List<String> paymentTypes = service.getAvailablePaymentTypes();
            // The saved default payment type is stored per customer type. It is null when nothing
            // has been saved.
            String defaultPaymentType = prefs.getString(ProfileUtils.getPrefsDefaultPaymentType(customerType), null);
            // Example: options [CARD, CASH] with saved default CASH send CASH. A saved default
            // that is missing or not offered sends CARD, the first option. An empty option list
            // falls back to the saved default, which may be null.
            if (paymentTypes.contains(defaultPaymentType)) {
                request.paymentType = defaultPaymentType;
            } else {
                request.paymentType = Iterables.getFirst(paymentTypes, defaultPaymentType);
            }
            // Every operation other than CREATE, including a null operation type, sends the
            // existing job id.
            if(operationType != BookingOperationType.CREATE) {
                request.usedJobId = jobId;
            }

            DelayResponse delayResponse;
            if (arrivalPassenger) {
                delayResponse = clientRestManager.getService(BookingRestService.class).calculateArrivalDelay(request);
            } else {
                delayResponse = clientRestManager.getService(BookingRestService.class).calculateDelay(request);
            }

            // A null service reply still returns the non-null result, with only default field
            // values.
            if (delayResponse != null) {
                result.status = delayResponse.status;
                result.errorMessage = delayResponse.errorMessage;
                result.offerService = delayResponse.offerService;
                result.delay = delayResponse.delay;
                // The requested service is echoed back so the caller can match the delay to the
                // service it asked about.
                result.service = service;
            }
        }
        return result;
    }
}
