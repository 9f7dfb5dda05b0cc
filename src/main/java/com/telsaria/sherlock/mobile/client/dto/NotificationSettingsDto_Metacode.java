/*
 * Jeta metadata for NotificationSettingsDto. getMasterClass names the class. MetaProducerImpl
 * holds a ClientAppScope and offers two factory methods that match the two constructors, plus the
 * entity class and an availability flag.
 */
package com.telsaria.sherlock.mobile.client.dto;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class NotificationSettingsDto_Metacode implements Metacode<NotificationSettingsDto> {


    public Class<NotificationSettingsDto> getMasterClass() {
        return NotificationSettingsDto.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_dto_NotificationSettingsDto_MetaProducer {
        /**
         * Comes from the constructor; neither factory method uses it.
         */
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        public Class<? extends NotificationSettingsDto> getEntityClass() {
            return NotificationSettingsDto.class;
        }

        /**
         * Matches the no-argument constructor, so the consent flag starts false.
         */
        public NotificationSettingsDto getInstance() {
            return new NotificationSettingsDto();
        }

        /**
         * Passes the flag straight to the constructor that takes it, giving a DTO with consent
         * already set.
         */
        public NotificationSettingsDto getInstance(boolean consentToWhatsapp) {
            return new NotificationSettingsDto(consentToWhatsapp);
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
