/*
 * Registers JobContext with the Jeta metacode framework and supplies its producer for
 * ClientAppScope. The producer caches nothing: each getInstance call builds a new JobContext,
 * either blank or seeded from a stored booking with the given operation type, by forwarding to the
 * matching constructor.
 */
package com.telsaria.sherlock.mobile.client.app;

import com.telsaria.sherlock.mobile.client.dto.enums.BookingOperationType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;

import org.brooth.jeta.Metacode;

public class JobContext_Metacode implements Metacode<JobContext> {
    @Override
    public Class<JobContext> getMasterClass() {
        return JobContext.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_JobContext_MetaProducer {
        public ClientAppScope __scope__;

        /**
         * The scope is kept on the producer so the framework can tie it to ClientAppScope.
         */
        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public JobContext getInstance() {
            // Each request yields a separate context, so screens never share booking state through
            // this producer.
            return new JobContext();
        }

        @Override
        public JobContext getInstance(BookingDetails booking, BookingOperationType operationType) {
            return new JobContext(booking, operationType);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends JobContext> getEntityClass() {
            return JobContext.class;
        }
    }
}
