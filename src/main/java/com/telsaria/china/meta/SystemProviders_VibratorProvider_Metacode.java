/*
 * Supplies android.os.Vibrator to the ChinaAppScope through SystemProviders.VibratorProvider.get,
 * using the scope given to the constructor. Nothing is stored, so each getInstance call asks the
 * provider again.
 */
package com.telsaria.china.meta;

import android.os.Vibrator;

import org.brooth.jeta.Metacode;

/**
 * Metacode <code>com.telsaria.china.meta.SystemProviders.VibratorProvider</code>
 */
public class SystemProviders_VibratorProvider_Metacode implements Metacode<SystemProviders.VibratorProvider> {

    @SuppressWarnings({"unchecked"})
    @Override
    public Class<SystemProviders.VibratorProvider> getMasterClass() {
        return SystemProviders.VibratorProvider.class;
    }

    /**
     * <code>android.os.Vibrator</code> metaproducer implementation
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_os_Vibrator_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        @SuppressWarnings({"unchecked"})
        @Override
        public Class<? extends Vibrator> getEntityClass() {
            return Vibrator.class;
        }

        @Override
        public Vibrator getInstance() {
            // Each call goes to the provider. Identity across calls is whatever that provider
            // returns.
            return SystemProviders.VibratorProvider.get(__scope__);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
