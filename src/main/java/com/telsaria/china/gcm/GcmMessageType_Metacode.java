/*
 * Companion metacode for the GcmMessageType interface. Its producer reports the interface as not
 * implemented, so FcmMessageService.onCreate leaves it out of its type list.
 */
package com.telsaria.china.gcm;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class GcmMessageType_Metacode implements Metacode<GcmMessageType> {
    @Override
    public Class<GcmMessageType> getMasterClass() {
        return GcmMessageType.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer {
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends GcmMessageType> getEntityClass() {
            return GcmMessageType.class;
        }

        @Override
        public boolean isImplemented() {
            // false tells callers that no concrete class is registered, even though getEntityClass
            // still returns the interface.
            return false;
        }
    }

}
