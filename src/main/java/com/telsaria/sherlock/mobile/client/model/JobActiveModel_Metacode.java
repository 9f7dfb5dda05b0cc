/*
 * Injects JobActiveModel's factory field with an anonymous MetaFactory. Its two methods each fetch
 * the matching action producer from the ClientAppScope and forward all arguments, in the same
 * order, to that producer's getInstance. Injection happens only when the scope is assignable to
 * ClientAppScope; any other scope leaves the field as it was.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction;
import com.telsaria.sherlock.mobile.client.actions.offer.MakeOfferAction;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;

import java.util.Date;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class JobActiveModel_Metacode implements Metacode<JobActiveModel>, InjectMetacode<JobActiveModel> {
    @Override
    public Class<JobActiveModel> getMasterClass() {
        return JobActiveModel.class;
    }

    @Override
    public void inject(MetaScope<?> scope, JobActiveModel instance) {
        if(scope.isAssignable(ClientAppScope.class)) {
            // The cast relies on the isAssignable check above. The captured appScope is used on
            // every later factory call, so actions always come from the scope given at injection
            // time.
            final ClientAppScope_Metacode.MetaScopeImpl appScope = (ClientAppScope_Metacode.MetaScopeImpl)scope;
            instance.factory = new JobActiveModel.MetaFactory() {
                @Override
                public ConfirmJobAction getConfirmJobAction(JobContext jobContext, CustomerType type, boolean preBooking, Date scheduledDate) {
                    return appScope.com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_ClientAppScope_MetaProducer()
                            .getInstance(jobContext, type, preBooking, scheduledDate);
                }
                @Override
                public MakeOfferAction getMakeOfferAction(JobContext jobContext, JobService jobService, Price price, CustomerType type, boolean preBooking, Date scheduledDate) {
                    return appScope.com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_ClientAppScope_MetaProducer()
                            .getInstance(jobContext, jobService, price, type, preBooking, scheduledDate);
                }
            };
        }
    }

    /**
     * There is nothing static to inject, so this stays empty.
     */
    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
