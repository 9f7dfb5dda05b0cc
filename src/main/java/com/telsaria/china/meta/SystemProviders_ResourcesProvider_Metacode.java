/*
 * Supplies android.content.res.Resources to the ChinaAppScope. The outer class names
 * SystemProviders.ResourcesProvider as its master class, and MetaProducerImpl gets the object from
 * SystemProviders.ResourcesProvider.get, using the scope it was built with. The first getInstance
 * call fetches the object, and later calls return that same object.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

/**
 * Metacode <code>com.telsaria.china.meta.SystemProviders.ResourcesProvider</code>
 */
public class SystemProviders_ResourcesProvider_Metacode implements Metacode<SystemProviders.ResourcesProvider> {

    @SuppressWarnings({"unchecked"})
    @Override
    public Class<SystemProviders.ResourcesProvider> getMasterClass() {
        return SystemProviders.ResourcesProvider.class;
    }

    /**
     * <code>android.content.res.Resources</code> metaproducer implementation
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.android_content_res_Resources_MetaProducer {

        public ChinaAppScope __scope__;

        /**
         * Holds the provider's result between calls. It is volatile so that a thread that sees it
         * non-null also sees a fully built object.
         */
        private volatile android.content.res.Resources android_content_res_Resources_instance;

        public MetaProducerImpl(ChinaAppScope scope) {
            __scope__ = scope;
        }

        @SuppressWarnings({"unchecked"})
        @Override
        public Class<? extends android.content.res.Resources> getEntityClass() {
            return android.content.res.Resources.class;
        }

        @Override
        public android.content.res.Resources getInstance() {
            if (android_content_res_Resources_instance == null)
                synchronized (this) {
                    // Checked again under the lock so that threads racing past the first check
                    // call the provider once. A null result is not stored, so the next call asks
                    // the provider again.
                    if (android_content_res_Resources_instance == null) {
                        android_content_res_Resources_instance = SystemProviders.ResourcesProvider.get(__scope__);
                    }
                }

            return android_content_res_Resources_instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
