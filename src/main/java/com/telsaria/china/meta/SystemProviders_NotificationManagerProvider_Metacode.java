/*
 * Connects NotificationManagerProvider to the application scope's NotificationManager producer.
 * Nothing is cached here, so each getInstance repeats the service lookup and the notification
 * channel setup done in the provider.
 */
package com.telsaria.china.meta;

import android.app.NotificationManager;

import org.brooth.jeta.Metacode;

public class SystemProviders_NotificationManagerProvider_Metacode implements Metacode<SystemProviders.NotificationManagerProvider> {
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_app_NotificationManager_MetaProducer {
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        public Class<? extends NotificationManager> getEntityClass() {
            return NotificationManager.class;
        }

        public NotificationManager getInstance() {
            return SystemProviders.NotificationManagerProvider.get(__scope__);
        }

        public boolean isImplemented() {
            return true;
        }
    }

    public Class<SystemProviders.NotificationManagerProvider> getMasterClass() {
        return SystemProviders.NotificationManagerProvider.class;
    }
}
