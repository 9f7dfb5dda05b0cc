/*
 * Starts booking calculations: pickup delay, arrival delay, delay for an available service, price,
 * prebook limit and journey time. Each calculation is an action wrapped in an ActiveModelTask with
 * a task name and request code and passed to the inherited execute. Price is the only action not
 * created with new; it comes from the injected MetaFactory, which CalculateModel_Metacode fills
 * in. Until that injection has run, factory is null and calculatePrice throws a
 * NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.booking.CalculateAvailableServiceDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateJourneyTimeAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePrebookLimitAction;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.Date;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class CalculateModel extends ActiveModel {

    /**
     * Set only by injection. calculatePrice is the only method that reads it.
     */
    @Inject
    protected MetaFactory factory;

    public void calculateDelay(JobContext jobContext, CustomerType customerType) {
        execute(this, new ActiveModelTask<>(
                new CalculateDelayAction(jobContext, customerType), "calculate-delay", C.tasks.CALCULATE_DELAY)
        );
    }

    /**
     * The action constructor takes customerType first, then address and service, which differs
     * from this method's parameter order. The caller picks the request code.
     */
    public void calculateAvailableServiceDelay(Address address, JobService service,
                                               CustomerType customerType, BookingOperationType bookingOperationType,
                                               UUID customerId, UUID jobId, int taskId) {
        execute(this, new ActiveModelTask<>(
                new CalculateAvailableServiceDelayAction(customerType, address, service, bookingOperationType,
                        customerId, jobId),
                "calculate-available-service-delay", taskId)
        );
    }

    public void calculateArrivalDelay(JobContext jobContext, CustomerType customerType) {
        execute(this, new ActiveModelTask<>(
                new CalculateArrivalDelayAction(jobContext, customerType), "calculate-arrival-delay", C.tasks.CALCULATE_ARRIVAL_DELAY)
        );
    }

    /**
     * Arguments go to the injected factory rather than to a constructor. The caller's taskId
     * becomes the result's code, so separate price requests can be told apart.
     */
    public void calculatePrice(JobContext jobContext, CustomerType customerType,
                               JobService service, boolean asap, Date deliverDate,
                               int taskId) {
        execute(this, new ActiveModelTask<>(
                factory.getCalculatePriceAction(jobContext, customerType, service, asap, deliverDate),
                "calculate-price", taskId)
        );
    }

    /**
     * Passes the job context, delivery date and customer type to CalculatePrebookLimitAction. The
     * code is C.tasks.CALCULATE_PREBOOK_LIMIT.
     */
    public void calculatePrebookLimit(JobContext jobContext, Date deliverDate,
                                      CustomerType customerType) {
        execute(this, new ActiveModelTask<>(
                new CalculatePrebookLimitAction(jobContext, deliverDate, customerType),
                "calculate-prebook-limit", C.tasks.CALCULATE_PREBOOK_LIMIT)
        );
    }

    /**
     * The asap flag and deliverDate go to the action together. This method does not check whether
     * the date is set when asap is true.
     */
    public void calculateJourneyTime(JobContext jobContext, boolean asap, Date deliverDate,
                                      CustomerType customerType) {
        execute(this, new ActiveModelTask<>(
                new CalculateJourneyTimeAction(jobContext, asap, deliverDate, customerType),
                "calculate-journey-time", C.tasks.CALCULATE_JOURNEY_TIME)
        );
    }

    /**
     * Creates CalculatePriceAction instances from the same five arguments that calculatePrice
     * receives. The injected implementation takes them from a ClientAppScope producer.
     */
    public interface MetaFactory {

        CalculatePriceAction getCalculatePriceAction(
                JobContext jobContext, CustomerType customerType,
                JobService service, boolean asap, Date deliverDate);
    }
}
