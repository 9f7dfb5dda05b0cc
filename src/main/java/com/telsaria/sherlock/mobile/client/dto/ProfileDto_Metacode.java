/*
 * Jeta metadata for ProfileDto. getMasterClass names the class. MetaProducerImpl, holding a
 * ClientAppScope, reports the entity class and creates empty profiles.
 */
package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class ProfileDto_Metacode implements Metacode<ProfileDto> {


    public Class<ProfileDto> getMasterClass() {
        return ProfileDto.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_dto_ProfileDto_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        public Class<? extends ProfileDto> getEntityClass() {
            return ProfileDto.class;
        }

        /**
         * The new profile has null strings, a false registeredDriver and a null notifications.
         */
        public ProfileDto getInstance() {
            return new ProfileDto();
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
