/*
 * Injects a CreateNewJobAction through Jeta's inject contract. When the scope is a ClientAppScope,
 * the action gets a JobContextMetaFactory whose two methods delegate to that scope's JobContext
 * producer. The factory keeps the cast scope, so each later call asks that same scope for a
 * JobContext instead of building one while injecting. Other scopes leave the field alone, and
 * static injection does nothing.
 */
package com.telsaria.sherlock.mobile.client.actions.context;

import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.app.JobContextMetaFactory;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CreateNewJobAction_Metacode implements Metacode<CreateNewJobAction>, InjectMetacode<CreateNewJobAction> {

    @Override
    public Class<CreateNewJobAction> getMasterClass() {
        return CreateNewJobAction.class;
    }

    @Override
    public void inject(final MetaScope<?> metaScope, final CreateNewJobAction masterInstance) {
        if (metaScope.isAssignable(ClientAppScope.class)) {
            // The cast assumes any scope assignable to ClientAppScope is this MetaScopeImpl.
            final ClientAppScope_Metacode.MetaScopeImpl clientScope = (ClientAppScope_Metacode.MetaScopeImpl) metaScope;

            masterInstance.jobContextMetaFactory = new JobContextMetaFactory() {
                public JobContext getJobContext() {
                    JobContext instance = clientScope.com_telsaria_sherlock_mobile_client_app_JobContext_ClientAppScope_MetaProducer().getInstance();
                    return instance;
                }

                // The booking and its operation type are passed unchanged to the producer's
                // two-argument getInstance.
                public JobContext getJobContext(BookingDetails bookingDetails, BookingOperationType operationType) {
                    JobContext instance = clientScope.com_telsaria_sherlock_mobile_client_app_JobContext_ClientAppScope_MetaProducer().getInstance(bookingDetails, operationType);
                    return instance;
                }
            };
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
