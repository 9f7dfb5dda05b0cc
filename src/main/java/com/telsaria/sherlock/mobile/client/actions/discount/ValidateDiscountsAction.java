/*
 * Builds a ValidateDiscountRequest from the current JobContext and a customer type, and sends it
 * to the discount REST service for validation. The booking's service, payment, timing, stops,
 * route, price, contact, passengers, discounts and luggage counts are copied across. Some fields
 * are filtered or included only under conditions. The job must already hold an operation type, at
 * least one stop and route info.
 */
package com.telsaria.sherlock.mobile.client.actions.discount;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.sherlock.mobile.client.actions.ClientRestAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.utils.AppUtils;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.dto.history.PromoCode;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.rest.ClientRestManager;
import com.telsaria.sherlock.mobile.client.rest.DiscountRestService;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateDiscountRequest;
import com.telsaria.sherlock.mobile.client.rest.pojo.discount.ValidateDiscountResponse;

import java.util.ArrayList;

public class ValidateDiscountsAction extends ClientRestAction<ValidateDiscountResponse> {

    private JobContext job;
    private CustomerType customerType;

    public ValidateDiscountsAction(JobContext job, CustomerType customerType) {
        this.job = job;
        this.customerType = customerType;
    }

    @Override
    public ValidateDiscountResponse execute(ClientRestManager restManager) throws RestError {
        // These checks run in order. A null customerType, operationType or routeInfo throws
        // NullPointerException. An empty stops list throws IllegalArgumentException. A null job
        // fails at the first job access.
        Preconditions.checkNotNull(customerType);
        Preconditions.checkNotNull(job.operationType);
        Preconditions.checkArgument(ArrayUtils.isNotEmpty(job.stops));
        Preconditions.checkNotNull(job.routeInfo);

        ValidateDiscountRequest request = new ValidateDiscountRequest();
        request.customerType = customerType;
        // The assignment copies the operation type, and the comparison then decides whether to
        // send the job id. Only non-CREATE operations send usedJobId; a CREATE request leaves it
        // unset.
        if ((request.operationType = job.operationType) != BookingOperationType.CREATE) {
            request.usedJobId = job.id;
        }
        request.service = job.service;
        request.paymentType = job.paymentTypePojo;
        request.notes = job.notes;
        request.requestId = job.requestId;
        request.asap = job.asap;
        request.date = job.date;
        // Only stops whose address has a source are sent. For example, three stops where the
        // middle one lacks a source produce a request with two stops.
        request.stops = new ArrayList<>();
        for (Stop stop : job.stops) {
            if (stop.address.source != null) {
                request.stops.add(stop);
            }
        }
        request.routeInfo = job.routeInfo;
        request.price = job.price;
        request.contact = job.contact;
        request.passengers = job.passengers;
        // Only the instructions that JobHelper reports as selected are sent, not the job's full
        // list.
        request.instructions = JobHelper.getSelectedSpecialInstructions(job.instructions);
        request.voucher = job.voucher;
        request.loyaltyCard = job.loyaltyCard;

        PromoCode promoCode = job.promoCode;
        if (promoCode != null) {
            // Only the promo code's number goes into the request, and only when a promo code is
            // set.
            request.promoCode = promoCode.number;
        }

        // paymentTypePojo must be non-null here. The saved credit card is attached only when that
        // payment type allows cards.
        if (job.paymentTypePojo.creditCardsAvailable) {
            request.creditCard = this.job.creditCard;
        }

        // A PayPal account is attached only when the payment type code is recognised as PayPal by
        // AppUtils.
        if (AppUtils.isPayPalPayment(this.job.paymentTypePojo.code)) {
            request.payPalAccount = this.job.payPalAccount;
        }

        request.numberOfPassengers = job.numberOfPassengers;
        request.smallBagsNumber = job.smallBagsNumber;
        request.bigBagsNumber = job.bigBagsNumber;
        return restManager.getService(DiscountRestService.class).validateDiscounts(request);
    }
}
