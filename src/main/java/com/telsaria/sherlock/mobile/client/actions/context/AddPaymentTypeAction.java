/*
 * Sets the payment type on a JobContext when executed, replacing any earlier choice; a null type
 * clears it.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;

public class AddPaymentTypeAction extends Action<Void> {

    private JobContext job;
    private PaymentType paymentType;

    public AddPaymentTypeAction(JobContext job, PaymentType paymentType) {
        // Logs when the action is built, not when it runs. It prints the code or the word null, so
        // a null type does not throw here.
        Logger.INSTANCE.i("AddPaymentTypeAction: " + (paymentType != null ? paymentType.code : "null"));
        this.job = job;
        this.paymentType = paymentType;
    }

    @Override
    public Void execute() {
        job.paymentTypePojo = paymentType;
        return null;
    }
}
