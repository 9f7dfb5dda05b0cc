/*
 * Jeta metacode for JobService: getMasterClass and getEntityClass both report JobService. The
 * nested MetaProducerImpl keeps the ClientAppScope passed to it and builds a new JobService on
 * each getInstance call, never a shared one.
 */
package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

@SuppressWarnings({"unchecked", "unused"})
public class JobService_Metacode implements Metacode<JobService> {

    public Class<JobService> getMasterClass() {
        return JobService.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_orm_entity_JobService_MetaProducer {

        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        public Class<? extends JobService> getEntityClass() {
            return JobService.class;
        }

        public JobService getInstance() {
            return new JobService();
        }

        /**
         * Always reports that this producer is implemented.
         */
        public boolean isImplemented() {
            return true;
        }
    }
}
