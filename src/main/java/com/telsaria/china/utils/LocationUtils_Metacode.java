package com.telsaria.china.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LocationUtils_Metacode implements Metacode<LocationUtils>, InjectMetacode<LocationUtils> {

    @Override
    public Class<LocationUtils> getMasterClass() {
        return LocationUtils.class;
    }

    /**
     * The registry lists Inject for LocationUtils, but it takes nothing from a scope: there is
     * nothing to set.
     */
    @Override
    public void inject(MetaScope<?> scope, LocationUtils entity) {
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    /**
     * The ChinaAppScope producer for LocationUtils. Each producer instance holds at most one
     * LocationUtils.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_utils_LocationUtils_MetaProducer {
        public ChinaAppScope __scope__;

        /**
         * volatile lets other threads see a fully built instance under the double-checked locking
         * below.
         */
        private volatile LocationUtils instance;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends LocationUtils> getEntityClass() {
            return LocationUtils.class;
        }

        @Override
        public LocationUtils getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new LocationUtils();
                    }
                }
            }
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
