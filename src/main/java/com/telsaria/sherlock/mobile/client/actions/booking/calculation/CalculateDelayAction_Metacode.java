/*
 * Lets Jeta build CalculateDelayAction objects within ClientAppScope. MetaProducerImpl implements
 * the matching producer interface from ClientAppScope_Metacode, and getInstance forwards its
 * JobContext and CustomerType to the action's constructor.
 */
package com.telsaria.sherlock.mobile.client.actions.booking.calculation;

import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class CalculateDelayAction_Metacode implements Metacode<CalculateDelayAction> {
    public Class<CalculateDelayAction> getMasterClass() {
        return CalculateDelayAction.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateDelayAction_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        /**
         * Returns true unconditionally, marking this producer as implemented.
         */
        public boolean isImplemented() {
            return true;
        }


        public Class<? extends CalculateDelayAction> getEntityClass() {
            return com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction.class;
        }

        /**
         * A new action is created on every call; the arguments are passed through unchanged.
         */
        public com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction getInstance(final JobContext context, final CustomerType type) {
            return new com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateDelayAction(context, type);
        }
    }
}
