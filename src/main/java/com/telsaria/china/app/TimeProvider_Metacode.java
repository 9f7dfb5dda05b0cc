package com.telsaria.china.app;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class TimeProvider_Metacode implements Metacode<TimeProvider>, InjectMetacode<TimeProvider> {

    @Override
    public Class<TimeProvider> getMasterClass() {
        return TimeProvider.class;
    }

    /**
     * The registry lists Inject for TimeProvider, but it takes nothing from a scope: there is
     * nothing to set.
     */
    @Override
    public void inject(MetaScope<?> scope, TimeProvider entity) {
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    /**
     * The ChinaAppScope producer for TimeProvider. Each producer instance holds at most one
     * TimeProvider, so every injection point of one scope shares the same clock.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_app_TimeProvider_MetaProducer {
        public ChinaAppScope __scope__;

        /**
         * volatile lets other threads see a fully built instance under the double-checked locking
         * below.
         */
        private volatile TimeProvider instance;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends TimeProvider> getEntityClass() {
            return TimeProvider.class;
        }

        @Override
        public TimeProvider getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new TimeProvider();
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
