/*
 * Supplies android.view.WindowManager to the ChinaAppScope through
 * SystemProviders.WindowManagerProvider.get. Like the telephony and vibrator producers, it holds
 * no cached instance and forwards each getInstance call.
 */
package com.telsaria.china.meta;

import android.view.WindowManager;

import org.brooth.jeta.Metacode;

/**
 * Metacode <code>com.telsaria.china.meta.SystemProviders.WindowManagerProvider</code>
 */
public class SystemProviders_WindowManagerProvider_Metacode implements Metacode<SystemProviders.WindowManagerProvider> {

    @SuppressWarnings({"unchecked"})
    @Override
    public Class<SystemProviders.WindowManagerProvider> getMasterClass() {
        return SystemProviders.WindowManagerProvider.class;
    }

    /**
     * <code>android.view.WindowManager</code> metaproducer implementation
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_view_WindowManager_MetaProducer {

        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        @SuppressWarnings({"unchecked"})
        @Override
        public Class<? extends WindowManager> getEntityClass() {
            return WindowManager.class;
        }

        @Override
        public WindowManager getInstance() {
            // There is no stored instance, so each call reaches the provider with this producer's
            // scope.
            return SystemProviders.WindowManagerProvider.get(__scope__);
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
