/*
 * Sets both of the job context's price fields in one step, with exPrice written to extPrice.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;

public class SetJobPriceAction extends Action<Void> {
    private JobContext job;
    private Price price;
    private Price exPrice;

    public SetJobPriceAction(JobContext job, Price price, Price exPrice) {
        this.job = job;
        this.price = price;
        this.exPrice = exPrice;
    }

    @Override
    public Void execute() {
        // Null values are assigned as they are, so passing null clears the matching job field.
        job.price = price;
        job.extPrice = exPrice;
        return null;
    }
}
