/*
 * Supplies android.content.SharedPreferences to the ChinaAppScope through
 * SystemProviders.SharedPreferencesProvider.get, called with the scope passed to the constructor.
 * As in the Resources producer, the first getInstance call stores the result and later calls
 * return it. Any code that injects SharedPreferences, such as DbManager.prefs, therefore shares
 * one object for each producer.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

/**
 * Metacode <code>com.telsaria.china.meta.SystemProviders.SharedPreferencesProvider</code>
 */
public class SystemProviders_SharedPreferencesProvider_Metacode implements Metacode<SystemProviders.SharedPreferencesProvider> {

    @SuppressWarnings({"unchecked"})
    @Override
    public Class<SystemProviders.SharedPreferencesProvider> getMasterClass() {
        return SystemProviders.SharedPreferencesProvider.class;
    }

    /**
     * <code>android.content.SharedPreferences</code> metaproducer implementation
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_content_SharedPreferences_MetaProducer {

        public ChinaAppScope __scope__;

        /**
         * Holds the provider's result between calls. It is volatile so that a reader outside the
         * lock never sees a partly built reference.
         */
        private volatile android.content.SharedPreferences android_content_SharedPreferences_instance;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        @SuppressWarnings({"unchecked"})
        @Override
        public Class<? extends android.content.SharedPreferences> getEntityClass() {
            return android.content.SharedPreferences.class;
        }

        @Override
        public android.content.SharedPreferences getInstance() {
            if (android_content_SharedPreferences_instance == null)
                synchronized (this) {
                    // This second check under the lock makes racing threads call the provider
                    // once. A null result stays unstored and is fetched again on the next call.
                    if (android_content_SharedPreferences_instance == null) {
                        android_content_SharedPreferences_instance = SystemProviders.SharedPreferencesProvider.get(__scope__);
                    }
                }

            return android_content_SharedPreferences_instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
