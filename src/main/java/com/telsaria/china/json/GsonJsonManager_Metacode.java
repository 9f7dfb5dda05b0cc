/*
 * Companion metacode for GsonJsonManager, registered as the app scope's JsonManager producer. It
 * builds a new GsonJsonManager on every request, so each injected JsonManager has its own cached
 * Gson instances.
 */
package com.telsaria.china.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class GsonJsonManager_Metacode implements Metacode<GsonJsonManager> {
    @Override
    public Class<GsonJsonManager> getMasterClass() {
        return GsonJsonManager.class;
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer {
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends JsonManager> getEntityClass() {
            // Reports the JsonManager interface, not GsonJsonManager, as the entity class.
            return JsonManager.class;
        }

        @Override
        public JsonManager getInstance() {
            return new GsonJsonManager();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

}
