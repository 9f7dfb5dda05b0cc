/*
 * Stores the given code as the security number on the job's credit card. The job must already hold
 * a card, because a null creditCard makes execute throw NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;

public class EnterSecurityCodeAction extends Action<Void> {
    private JobContext job;
    private String securityCode;

    public EnterSecurityCodeAction(JobContext job, String securityCode) {
        this.job = job;
        this.securityCode = securityCode;
    }

    @Override
    public Void execute() {
        job.creditCard.securityNumber = securityCode;
        return null;
    }
}
