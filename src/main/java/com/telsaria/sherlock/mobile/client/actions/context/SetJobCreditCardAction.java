/*
 * Stores the chosen credit card on the job context; construction only captures the value, so
 * nothing changes until execute runs.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.booking.CreditCardDto;

public class SetJobCreditCardAction extends Action<Void> {
    private JobContext job;
    private CreditCardDto creditCard;

    public SetJobCreditCardAction(JobContext job, CreditCardDto creditCard) {
        this.job = job;
        this.creditCard = creditCard;
    }

    @Override
    public Void execute() {
        // A null card is assigned as is, which clears any earlier choice.
        job.creditCard = creditCard;
        return null;
    }
}
