/*
 * Jeta metacode for SystemSettings. getMasterClass names the class it describes, and the nested
 * producer, bound to a ClientAppScope, reports SystemSettings as its entity type and marks itself
 * implemented.
 */
package com.telsaria.sherlock.mobile.client.orm.entity.settings;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class SystemSettings_Metacode implements Metacode<SystemSettings> {

    public Class<SystemSettings> getMasterClass() {
        return SystemSettings.class;
    }

    public static class MetaProducerImpl implements
            ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer {
        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope scope) {
            __scope__ = scope;
        }
        
        public Class<? extends SystemSettings> getEntityClass() {
            return SystemSettings.class;
        }

        /**
         * Each call builds a fresh SystemSettings, so no instance is shared through this producer.
         */
        public SystemSettings getInstance() {
            return new SystemSettings();
        }

        public boolean isImplemented() {
            return true;
        }

    }
}
