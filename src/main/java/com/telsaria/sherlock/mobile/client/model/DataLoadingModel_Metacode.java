/*
 * Jeta metadata for DataLoadingModel: getMasterClass names the described class. The nested
 * producer stores the ClientAppScope it is built with in a public field and returns a new
 * DataLoadingModel from each getInstance call. isImplemented always returns true.
 */
package com.telsaria.sherlock.mobile.client.model;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class DataLoadingModel_Metacode implements Metacode<DataLoadingModel> {
    @Override
    public Class<DataLoadingModel> getMasterClass() {
        return DataLoadingModel.class;
    }

    public static class MetaProducerImpl
            implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_model_DataLoadingModel_MetaProducer {

        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends DataLoadingModel> getEntityClass() {
            return DataLoadingModel.class;
        }

        @Override
        public DataLoadingModel getInstance() {
            return new DataLoadingModel();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
