/*
 * Provides the Jeta metadata for ConfirmJobAction: the master class lookup, and a producer bound
 * to ClientAppScope that builds new actions on request.
 */
package com.telsaria.sherlock.mobile.client.actions.job;

import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import java.util.Date;

import org.brooth.jeta.Metacode;

public class ConfirmJobAction_Metacode implements Metacode<ConfirmJobAction> {
    public Class<ConfirmJobAction> getMasterClass() {
        return ConfirmJobAction.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        public Class<? extends ConfirmJobAction> getEntityClass() {
            return ConfirmJobAction.class;
        }

        /**
         * Always returns true, reporting that this producer can supply instances.
         */
        public boolean isImplemented() {
            return true;
        }

        /**
         * Each call constructs a fresh ConfirmJobAction from the given arguments, so no instance
         * is shared between callers.
         */
        public ConfirmJobAction getInstance(JobContext job, CustomerType customerType, boolean asap, Date date) {
            return new ConfirmJobAction(job, customerType, asap, date);
        }
    }
}
