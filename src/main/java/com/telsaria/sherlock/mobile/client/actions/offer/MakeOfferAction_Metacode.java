/*
 * Supplies the metadata class for MakeOfferAction together with a producer bound to ClientAppScope
 * that creates actions from the six constructor arguments.
 */
package com.telsaria.sherlock.mobile.client.actions.offer;

import com.telsaria.sherlock.mobile.client.app.JobContext;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;
import com.telsaria.sherlock.mobile.client.orm.entity.Price;

import java.util.Date;

import org.brooth.jeta.Metacode;

public class MakeOfferAction_Metacode implements Metacode<MakeOfferAction> {
    @Override
    public Class<MakeOfferAction> getMasterClass() {
        return MakeOfferAction.class;
    }


    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_offer_MakeOfferAction_MetaProducer{
        /**
         * Stored from the constructor but not read by getInstance, which builds each action
         * directly.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends MakeOfferAction> getEntityClass() {
            return MakeOfferAction.class;
        }

        @Override
        public MakeOfferAction getInstance(JobContext job, JobService service, Price price, CustomerType customerType, boolean asap, Date date) {
            return new MakeOfferAction(job, service, price, customerType, asap, date);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
