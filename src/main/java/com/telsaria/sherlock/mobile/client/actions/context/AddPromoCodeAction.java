/*
 * Sets the promo code on a JobContext when executed, overwriting any earlier code; a null code
 * removes it. Nothing is checked against the server here.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.china.actions.Action;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.history.PromoCode;

public class AddPromoCodeAction extends Action<Void> {

    private JobContext job;
    private PromoCode promoCode;

    public AddPromoCodeAction(JobContext job, PromoCode promoCode) {
        this.job = job;
        this.promoCode = promoCode;
    }

    @Override
    public Void execute() {
        job.promoCode = promoCode;
        return null;
    }
}
