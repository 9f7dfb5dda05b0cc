/*
 * Sets the loyalty card on the JobContext passed in, replacing any card it held; a null card
 * removes it. Nothing is checked or saved here.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.LoyaltyCard;

/**
 * Add loyalty card to the current job
 */
public class AddLoyaltyCardAction extends Action<Void> {

    private JobContext job;
    private LoyaltyCard loyaltyCard;

    public AddLoyaltyCardAction(JobContext job, LoyaltyCard loyaltyCard) {
        this.job = job;
        this.loyaltyCard = loyaltyCard;
    }

    @Override
    public Void execute() {
        job.loyaltyCard = loyaltyCard;
        return null;
    }
}
