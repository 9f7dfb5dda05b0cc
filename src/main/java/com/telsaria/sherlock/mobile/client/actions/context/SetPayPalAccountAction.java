/*
 * Stores the chosen PayPal account on the job context when executed; a null account is stored as
 * null.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.PayPalAccount;

public class SetPayPalAccountAction extends Action<Void> {
    private JobContext job;
    private PayPalAccount account;

    public SetPayPalAccountAction(JobContext job, PayPalAccount account) {
        this.job = job;
        this.account = account;
    }

    @Override
    public Void execute() {
        job.payPalAccount = account;
        return null;
    }
}
