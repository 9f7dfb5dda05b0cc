package com.telsaria.sherlock.mobile.client.actions.history;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.JobContextMetaFactory;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Fills the injected fields of a QuickBookingAction from a meta scope. The two scope checks are
 * independent, so a scope assignable to both ChinaAppScope and ClientAppScope sets both fields,
 * and a scope assignable to neither leaves them unset. The job context factory is an anonymous
 * object that keeps the scope and looks up the JobContext producer on each call.
 */
public class QuickBookingAction_Metacode
        implements Metacode<QuickBookingAction>, InjectMetacode<QuickBookingAction> {

    @Override
    public Class<QuickBookingAction> getMasterClass() {
        return QuickBookingAction.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, QuickBookingAction object) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            // Supplies the Application used for localized strings in QuickBookingAction.
            object.context = scope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
        if (metaScope.isAssignable(ClientAppScope.class)) {
            // The scope is final so the anonymous factory below can capture it and reach the
            // producer later.
            final ClientAppScope_Metacode.MetaScopeImpl<?> scope = (ClientAppScope_Metacode.MetaScopeImpl<?>) metaScope;
            // Each call goes back to the producer, so every getJobContext call asks the scope
            // again rather than reusing an earlier context.
            object.jobContextMetaFactory = new JobContextMetaFactory() {
                @Override
                public JobContext getJobContext() {
                    return scope.com_telsaria_sherlock_mobile_client_app_JobContext_ClientAppScope_MetaProducer().getInstance();
                }

                @Override
                public JobContext getJobContext(BookingDetails bookingDetails, BookingOperationType operationType) {
                    // Passes the booking and operation type through to the producer, which
                    // QuickBookingAction uses to build the new context.
                    return scope.com_telsaria_sherlock_mobile_client_app_JobContext_ClientAppScope_MetaProducer().getInstance(bookingDetails, operationType);
                }
            };
        }
    }

    /**
     * QuickBookingAction has no static injected fields, so nothing is done here.
     */
    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }
}
