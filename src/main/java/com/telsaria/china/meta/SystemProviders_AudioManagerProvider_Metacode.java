/*
 * Connects AudioManagerProvider to the application scope's AudioManager producer. The nested
 * producer stores its scope and delegates each getInstance straight to the provider, so nothing is
 * kept between requests.
 */
package com.telsaria.china.meta;

import android.media.AudioManager;

import org.brooth.jeta.Metacode;

public class SystemProviders_AudioManagerProvider_Metacode implements Metacode<SystemProviders.AudioManagerProvider> {
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_media_AudioManager_MetaProducer {
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        public Class<? extends AudioManager> getEntityClass() {
            return AudioManager.class;
        }

        public AudioManager getInstance() {
            return SystemProviders.AudioManagerProvider.get(__scope__);
        }

        public boolean isImplemented() {
            return true;
        }
    }

    public Class<SystemProviders.AudioManagerProvider> getMasterClass() {
        return SystemProviders.AudioManagerProvider.class;
    }
}
