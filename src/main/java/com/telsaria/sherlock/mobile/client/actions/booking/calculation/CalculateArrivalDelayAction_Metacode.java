/*
 * Lets Jeta produce CalculateArrivalDelayAction objects inside ClientAppScope. MetaProducerImpl
 * implements the producer interface declared in ClientAppScope_Metacode, and getInstance passes
 * its JobContext and CustomerType straight to the action's constructor.
 */
package com.telsaria.sherlock.mobile.client.actions.booking.calculation;

import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class CalculateArrivalDelayAction_Metacode implements Metacode<CalculateArrivalDelayAction> {
    public Class<CalculateArrivalDelayAction> getMasterClass() {
        return CalculateArrivalDelayAction.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        /**
         * Always returns true, so the scope treats this producer as available.
         */
        public boolean isImplemented() {
            return true;
        }


        public Class<? extends CalculateArrivalDelayAction> getEntityClass() {
            return com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction.class;
        }

        /**
         * Each call builds a new action, so two calls with the same arguments return two distinct
         * objects that share the same JobContext.
         */
        public com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction getInstance(final JobContext context, final CustomerType type) {
            return new com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction(context, type);
        }
    }
}
