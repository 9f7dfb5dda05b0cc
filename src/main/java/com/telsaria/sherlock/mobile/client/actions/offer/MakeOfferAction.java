/*
 * Sends a job offer request built from the booking state in a job context plus the chosen service,
 * price, customer type and timing. execute validates its inputs, fills a request obtained from
 * createJobOfferRequest, filters the stops and, on an OK reply, attaches the chosen service to the
 * response. The class is marked as a producer, matched by the producer in
 * MakeOfferAction_Metacode.
 */
package com.telsaria.sherlock.mobile.client.actions.offer;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.history.PromoCode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.JobOfferRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.enums.ResponseStatus;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.offer.JobOfferResponse;

import java.util.ArrayList;
import java.util.Date;

import org.brooth.jeta.inject.Producer;

@Producer
public class MakeOfferAction extends ClientRestAction<JobOfferResponse> {

    protected JobContext job;
    private JobService service;
    private Price price;
    private CustomerType customerType;
    private boolean asap;
    private Date date;

    public MakeOfferAction(JobContext job, JobService service, Price price,
                           CustomerType customerType, boolean asap, Date date) {
        this.job = job;
        this.service = service;
        this.price = price;
        this.customerType = customerType;
        this.asap = asap;
        this.date = date;
    }

    @Override
    public JobOfferResponse execute(ClientRestManager manager) throws RestError {
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(job.operationType);
        Preconditions.checkNotNull(service);
        Preconditions.checkNotNull(job.paymentTypePojo);
        // A missing value throws NullPointerException and an empty stop list throws
        // IllegalStateException, all before the request is built.
        Preconditions.checkState(ArrayUtils.isNotEmpty(job.stops));
        Preconditions.checkNotNull(job.routeInfo);
        Preconditions.checkNotNull(price);

        JobOfferRequest request = createJobOfferRequest();

        request.customerType = customerType;
        request.operationType = job.operationType;
        // For every operation type except CREATE, the context's job id is sent as usedJobId; for
        // CREATE that field keeps whatever the fresh request holds.
        if (request.operationType != BookingOperationType.CREATE) {
            request.usedJobId = job.id;
        }

        request.service = service;
        request.paymentType = job.paymentTypePojo;

        request.asap = asap;
        request.date = date;

        // Only stops whose address has a source are sent. With three stops where the middle one's
        // source is null, the first and last are sent in their original order.
        request.stops = new ArrayList<>();
        for (Stop s : job.stops) {
            if (s.address.source != null) request.stops.add(s);
        }

        request.routeInfo = job.routeInfo;
        request.price = price;

        request.contact = job.contact;
        request.passengers = job.passengers;
        // References go out only for corporate customers; other customer types leave the request's
        // references as created.
        if (customerType == CustomerType.CORPORATE)
            request.references = job.references;
        request.instructions = JobHelper.getSelectedSpecialInstructions(job.instructions);
        request.loyaltyCard = job.loyaltyCard;
        request.voucher = job.voucher;
        PromoCode promoCode = job.promoCode;
        if (promoCode != null)
            request.promoCode = promoCode.number;
        request.notes = job.notes;
        request.requestId = job.requestId;

        // The card is attached only when the chosen payment type allows credit cards; otherwise
        // the context's card is ignored.
        if(job.paymentTypePojo.creditCardsAvailable)
            request.creditCard = job.creditCard;
        
        request.numberOfPassengers = job.numberOfPassengers;
        request.smallBagsNumber = job.smallBagsNumber;
        request.bigBagsNumber = job.bigBagsNumber;

        JobOfferResponse response = manager.getService(JobOfferRestService.class).makeOffer(request);
        // The chosen service is attached only to an OK response; null or failed responses are
        // returned unchanged.
        if (response != null && response.status == ResponseStatus.OK) {
            response.service = service;
        }

        return response;
    }

    /**
     * Called first in execute; a subclass can override it to supply a subtype of JobOfferRequest,
     * which execute then fills in.
     */
    public JobOfferRequest createJobOfferRequest() {
        return new JobOfferRequest();
    }
}
