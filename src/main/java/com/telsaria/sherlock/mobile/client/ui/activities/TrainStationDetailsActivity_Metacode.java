/*
 * Gives the jeta framework the master class and a ClientAppScope producer for
 * TrainStationDetailsActivity; the producer builds a new activity object on each getInstance call
 * and injects nothing into it.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class TrainStationDetailsActivity_Metacode implements Metacode<TrainStationDetailsActivity> {

    @Override
    public Class<TrainStationDetailsActivity> getMasterClass() {
        return TrainStationDetailsActivity.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer {

        /**
         * The scope is kept from construction, but getInstance does not read it.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public Class<? extends TrainStationDetailsActivity> getEntityClass() {
            return TrainStationDetailsActivity.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public TrainStationDetailsActivity getInstance() {
            // Each call returns a separate instance, and nothing is cached.
            TrainStationDetailsActivity master = new TrainStationDetailsActivity();
            return master;
        }
    }
}
