/*
 * Jeta metacode for the preferences initializer. inject fills its encrypted preferences provider
 * from the scope, and injectStatic does nothing. The nested producer, bound to a ClientAppScope,
 * returns a new initializer on each call and performs no injection itself.
 */
package com.telsaria.sherlock.mobile.client.prefs;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SherlockClientSharedPreferencesInitializer_Metacode
    implements Metacode<SherlockClientSharedPreferencesInitializer>,
        InjectMetacode<SherlockClientSharedPreferencesInitializer> {

	public Class<SherlockClientSharedPreferencesInitializer> getMasterClass() {
		return SherlockClientSharedPreferencesInitializer.class;
	}

	public void inject(MetaScope<?> __scope__, SherlockClientSharedPreferencesInitializer entity) {
		// The scope is cast to the ChinaAppScope metascope, and the provider comes from that
		// scope's producer; for any other scope the field is left unset.
		if (__scope__.isAssignable(ChinaAppScope.class)) {
            entity.encryptedPrefsProvider = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope__).com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	public void injectStatic(MetaScope<?> __scope__) {

	}

    public static class MetaProducerImpl implements
            ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_prefs_SherlockClientSharedPreferencesInitializer_MetaProducer {
        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }

        public Class<? extends SherlockClientSharedPreferencesInitializer> getEntityClass() {
            return SherlockClientSharedPreferencesInitializer.class;
        }

        /**
         * The instance is built with a plain constructor, so its injected field stays empty until
         * inject runs on it.
         */
        public SherlockClientSharedPreferencesInitializer getInstance() {
            return new SherlockClientSharedPreferencesInitializer();
        }

        public boolean isImplemented() {
            return true;
        }

    }
}
