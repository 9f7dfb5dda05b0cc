/*
 * Builds a PriceRequest from the JobContext plus a service, asap flag and date given to the
 * constructor. It sends the request to BookingRestService.calculatePrice and returns the
 * PriceResponse. The job's payment type decides whether a credit card or PayPal account goes with
 * the request. Before returning, the service that was priced is written onto the response.
 * createPriceRequest supplies the empty request and can be overridden by a subclass.
 */
package com.telsaria.sherlock.mobile.client.actions.booking.calculation;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.BookingRestService;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PriceRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.booking.calculation.PriceResponse;

import java.util.ArrayList;
import java.util.Date;

import org.brooth.jeta.inject.Producer;

@Producer
public class CalculatePriceAction extends ClientRestAction<PriceResponse> {

    protected JobContext job;

    private CustomerType customerType;

    /**
     * This service is the one priced and sent, not job.service. The JobContext can therefore stay
     * unchanged while different services are priced.
     */
    private JobService service;

    private boolean asap;

    private Date date;

    public CalculatePriceAction(JobContext job, CustomerType customerType, JobService service, boolean asap, Date date) {
        this.job = job;
        this.customerType = customerType;
        this.service = service;
        this.asap = asap;
        this.date = date;
    }

    @Override
    public PriceResponse execute(ClientRestManager manager) throws RestError {
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(job.operationType);
        Preconditions.checkNotNull(service);
        // checkArgument throws IllegalArgumentException when ArrayUtils does not report the stops
        // as non-empty. The other checks throw NullPointerException.
        Preconditions.checkArgument(ArrayUtils.isNotEmpty(job.stops));
        Preconditions.checkNotNull(job.routeInfo);
        PriceRequest request = createPriceRequest();
        request.customerType = customerType;
        request.service = service;
        // The whole payment type object is sent here and is not null-checked. The card and PayPal
        // branches below test it for null before reading it.
        request.paymentType = job.paymentTypePojo;
        request.asap = asap;
        request.date = date;
        request.operationType = job.operationType;
        request.notes = job.notes;
        request.requestId = job.requestId;
        if (request.operationType != BookingOperationType.CREATE) {
            request.usedJobId = job.id;
        }
        request.stops = new ArrayList<Stop>();
        // Only stops with an address source are sent
        for (Stop stop : job.stops) {
            // A stop goes into the request only if its address has a source, so every stop's
            // address must be non-null.
            if (stop.address.source != null) {
                request.stops.add(stop);
            }
        }
        request.routeInfo = job.routeInfo;
        request.contact = job.contact;
        request.passengers = job.passengers;
        request.instructions = JobHelper.getSelectedSpecialInstructions(job.instructions);
        request.voucher = job.voucher;
        request.loyaltyCard = job.loyaltyCard;
        // Only the promo code's number is sent, and it stays unset when there is no promo code.
        if (job.promoCode != null) {
            request.promoCode = job.promoCode.number;
        }
        // A credit card is attached only when the payment type has creditCardsAvailable set true.
        // With any other payment type, job.creditCard is ignored.
        if (job.paymentTypePojo != null && BooleanUtils.isTrue(job.paymentTypePojo.creditCardsAvailable)) {
            request.creditCard = job.creditCard;
        }
        // The PayPal account is attached only when AppUtils recognises the payment type's code as
        // PayPal. A payment type can satisfy both this check and the card check.
        if (job.paymentTypePojo != null && AppUtils.isPayPalPayment(job.paymentTypePojo.code)) {
            request.payPalAccount = job.payPalAccount;
        }
        request.numberOfPassengers = job.numberOfPassengers;
        request.smallBagsNumber = job.smallBagsNumber;
        request.bigBagsNumber = job.bigBagsNumber;
        PriceResponse priceResponse = manager.getService(BookingRestService.class).calculatePrice(request);
        // The priced service is written onto the response, so a caller holding several responses
        // can match each one to its service.
        priceResponse.service = service;
        return priceResponse;
    }

    public PriceRequest createPriceRequest() {
        return new PriceRequest();
    }
}
