/*
 * Sets the voucher on the JobContext passed in, replacing any earlier one; a null voucher removes
 * it. Nothing is checked or saved here.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Voucher;

/**
 * Add voucher to the current job
 */
public class AddVoucherAction extends Action<Void> {

    private JobContext job;
    private Voucher voucher;

    public AddVoucherAction(JobContext job, Voucher voucher) {
        this.job = job;
        this.voucher = voucher;
    }

    @Override
    public Void execute() {
        job.voucher = voucher;
        return null;
    }
}
