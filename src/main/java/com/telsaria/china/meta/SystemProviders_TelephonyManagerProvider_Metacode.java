/*
 * Supplies android.telephony.TelephonyManager to the ChinaAppScope through
 * SystemProviders.TelephonyManagerProvider.get. Unlike the Resources and SharedPreferences
 * producers, it keeps no field for the instance, so each getInstance call goes to the provider
 * again.
 */
package com.telsaria.china.meta;

import android.telephony.TelephonyManager;

import org.brooth.jeta.Metacode;

/**
 * Metacode <code>com.telsaria.china.meta.SystemProviders.TelephonyManagerProvider</code>
 */
public class SystemProviders_TelephonyManagerProvider_Metacode implements Metacode<SystemProviders.TelephonyManagerProvider> {

    @SuppressWarnings({"unchecked"})
    @Override
    public Class<SystemProviders.TelephonyManagerProvider> getMasterClass() {
        return SystemProviders.TelephonyManagerProvider.class;
    }

    /**
     * <code>android.telephony.TelephonyManager</code> metaproducer implementation
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_telephony_TelephonyManager_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        @SuppressWarnings({"unchecked"})
        @Override
        public Class<? extends TelephonyManager> getEntityClass() {
            return TelephonyManager.class;
        }

        @Override
        public TelephonyManager getInstance() {
            // No caching happens here. Whether callers receive one shared object depends only on
            // what the provider's get returns.
            return SystemProviders.TelephonyManagerProvider.get(__scope__);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
