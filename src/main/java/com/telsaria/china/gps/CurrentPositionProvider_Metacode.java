/*
 * Companion metacode for CurrentPositionProvider. Its producer creates one provider lazily on the
 * first request and returns that same instance on every later call, so all users share one
 * location.
 */
package com.telsaria.china.gps;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class CurrentPositionProvider_Metacode implements Metacode<CurrentPositionProvider> {
    @Override
    public Class<CurrentPositionProvider> getMasterClass() {
        return CurrentPositionProvider.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_gps_CurrentPositionProvider_MetaProducer {
        /**
         * volatile, so a thread that sees a non-null value in the unlocked check also sees the
         * fully built provider.
         */
        private volatile CurrentPositionProvider instance;
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends CurrentPositionProvider> getEntityClass() {
            return CurrentPositionProvider.class;
        }

        @Override
        public CurrentPositionProvider getInstance() {
            // The outer check skips the lock once the provider exists; the inner check stops two
            // threads that both saw null from creating two providers.
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new CurrentPositionProvider();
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
