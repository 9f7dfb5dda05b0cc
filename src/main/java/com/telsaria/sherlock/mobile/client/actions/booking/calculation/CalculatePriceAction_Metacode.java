/*
 * Lets Jeta produce CalculatePriceAction objects in ClientAppScope. MetaProducerImpl implements
 * the producer interface from ClientAppScope_Metacode. getInstance takes the same five arguments
 * as the action's constructor and passes them through in the same order.
 */
package com.telsaria.sherlock.mobile.client.actions.booking.calculation;

import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import java.util.Date;

import org.brooth.jeta.Metacode;

public class CalculatePriceAction_Metacode implements Metacode<CalculatePriceAction> {
    public Class<CalculatePriceAction> getMasterClass() {
        return CalculatePriceAction.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculatePriceAction_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        /**
         * Always true, so this producer is reported as implemented.
         */
        public boolean isImplemented() {
            return true;
        }


        public Class<? extends CalculatePriceAction> getEntityClass() {
            return com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction.class;
        }

        /**
         * A new action is built on every call. The service, asap flag and date are kept apart from
         * the JobContext, so each call can price a different service for the same job.
         */
        public com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction getInstance(final JobContext context, final CustomerType type, final JobService service, final boolean asap, final Date date) {
            return new com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculatePriceAction(context, type, service, asap, date);
        }
    }
}
