/*
 * Jeta metadata for InitialSettingsDto. getMasterClass names the class. MetaProducerImpl, bound to
 * a ClientAppScope, reports the entity class and creates empty DTOs through the no-argument
 * constructor.
 */
package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class InitialSettingsDto_Metacode implements Metacode<InitialSettingsDto> {


    public Class<InitialSettingsDto> getMasterClass() {
        return InitialSettingsDto.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer {
        /**
         * Held from the constructor; none of these methods read it.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        public Class<? extends InitialSettingsDto> getEntityClass() {
            return InitialSettingsDto.class;
        }

        /**
         * Returns a new DTO whose fields all hold their Java defaults: null, false or zero.
         */
        public InitialSettingsDto getInstance() {
            return new InitialSettingsDto();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
