/*
 * Prepares a new JobContext from an existing booking so it can be amended or booked again. Checks
 * connectivity, re-reads the booking by id and builds the context through the injected factory.
 * For any operation other than AMEND it first checks that services are available at the first stop
 * and that no stop is restricted, returning a status-only response if either check fails. It then
 * adds a caption-only stop for as-directed or unknown-destination routes and trims special
 * instructions to those the server still offers.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import android.app.Application;

import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.CheckAvailableAddressesAciton;
import com.telsaria.sherlock.mobile.client.actions.data.CheckAvailableServicesAction;
import com.telsaria.sherlock.mobile.client.actions.data.LoadSpecialInstructionListAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.JobContextMetaFactory;
import com.telsaria.sherlock.mobile.client.app.utils.AddressesRestrictionsHelper;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.booking.SpecialInstructionFieldDto;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.SpecialInstruction;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.address.book.JobStopsAvailabilityResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.CheckServicesResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.data.LoadSpecialInstructionsResponse;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.history.QuickBookingResponse;

import java.util.ArrayList;

import org.brooth.jeta.inject.Inject;

public class QuickBookingAction extends ClientRestAction<QuickBookingResponse> {

    @Inject
    protected Application context;

    @Inject
    protected JobContextMetaFactory jobContextMetaFactory;

    private BookingDetails bookingDetails;
    private BookingOperationType operationType;

    public QuickBookingAction(BookingDetails bookingDetails, BookingOperationType operationType) {
        this.bookingDetails = bookingDetails;
        this.operationType = operationType;
    }

    @Override
    public QuickBookingResponse execute(ClientRestManager restManager) throws RestError {
        // No request is made without a connection; the error carries a localized message from the
        // injected Application.
        if (!AppUtils.checkInternetConnection())
            throw new RestNetworkError(context.getString(R.string.networkProblems));

        // The field is replaced by the booking re-read by id; only the id of the booking passed in
        // is used.
        bookingDetails = executeAction(new GetBookingDetailsByIdAction(bookingDetails.id));
        JobContext newJobContext;
        // AMEND skips both availability checks below and goes straight to the route and
        // instruction handling.
        if (operationType == BookingOperationType.AMEND)
            newJobContext = jobContextMetaFactory.getJobContext(bookingDetails, BookingOperationType.AMEND);
        else {
            newJobContext = jobContextMetaFactory.getJobContext(bookingDetails, operationType);
            // Needs at least one stop in the new context; the service check uses the first stop's
            // address.
            RestActionResult<CheckServicesResponse> servicesCheck = executeAction(new CheckAvailableServicesAction(bookingDetails.customerType, newJobContext.stops.get(0).address));
            // A null result or value counts as available; only an explicit false stops the flow.
            if (servicesCheck != null && servicesCheck.value != null && !servicesCheck.value.available) {
                QuickBookingResponse res = new QuickBookingResponse(newJobContext, bookingDetails.customerType);
                res.status = ResponseStatus.ADDRESS_SEARCH_FAILED;
                return res;
            }
            // The stop check runs only when address restrictions exist for this customer type; any
            // stop it returns means a restricted address.
            if (AddressesRestrictionsHelper.getAddressRestrictions(bookingDetails.customerType) != null) {
                RestActionResult<JobStopsAvailabilityResponse> availabilityCheck = executeAction(new CheckAvailableAddressesAciton(bookingDetails.id, operationType));
                if (availabilityCheck != null && availabilityCheck.value != null && ArrayUtils.isNotEmpty(availabilityCheck.value.stops)) {
                    QuickBookingResponse res = new QuickBookingResponse(newJobContext, bookingDetails.customerType);
                    res.status = ResponseStatus.RESTRICTED_ADDRESS;
                    res.errorMessage = availabilityCheck.value.message;
                    return res;
                }
            }
        }
        RouteInfo routeInfo = newJobContext.routeInfo;
        // The extra stop has only a caption and no location, so the route still shows a final leg.
        if (routeInfo != null && (routeInfo.asDirected || routeInfo.destinationUnknown)) {
            Address a = new Address();
            if (newJobContext.routeInfo.asDirected) {
                // Up to 59 minutes shows minutes alone; for example 45 gives "45", while 135 gives
                // hours 135/60 = 2 and minutes 135%60 = 15.
                if (newJobContext.routeInfo.asDirectedMinutes <= 59) {
                    a.caption = context.getString(R.string.bookingDetailsOptionsFragment_asDirected, String.valueOf(newJobContext.routeInfo.asDirectedMinutes));
                } else {
                    a.caption = context.getString(R.string.bookingDetailsOptionsFragment_asDirected_hour, String.valueOf(newJobContext.routeInfo.asDirectedMinutes / 60), String.valueOf(newJobContext.routeInfo.asDirectedMinutes % 60));
                }
            } else {
                a.caption = context.getString(R.string.bookingDetailsOptionsFragment_destinationUnknown);
            }
            newJobContext.stops.add(new Stop(a));
        }

        if (ArrayUtils.isNotEmpty(newJobContext.instructions)) {
            LoadSpecialInstructionsResponse response;
            RestActionResult<LoadSpecialInstructionsResponse> result = executeAction(new LoadSpecialInstructionListAction(bookingDetails.service, JobHelper.getAmendJobId(newJobContext)));
            // A failed instruction load aborts the whole action with that error instead of
            // returning a response.
            if (!result.isSuccessful()) {
                throw result.getError();
            } else {
                response = result.value;
            }
            ArrayList<SpecialInstruction> newList = new ArrayList<>();
            // If the response is null or not OK, newList stays empty and all existing instructions
            // are dropped.
            if (response != null && response.status == ResponseStatus.OK) {
                // Kept instructions follow the server's order; a code listed twice by the server
                // adds the matching instruction twice.
                for (SpecialInstructionFieldDto dto : response.instructions) {
                    for (SpecialInstruction field : newJobContext.instructions) {
                        if (field.code.equals(dto.getCode())) {
                            newList.add(field);
                        }
                    }
                }
            }
            newJobContext.instructions = newList;
        }
        return new QuickBookingResponse(newJobContext, bookingDetails.customerType);
    }
}
