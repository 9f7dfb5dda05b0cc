/*
 * Gives the injection framework its metadata for LoadSystemAndBookingSettingsAction: the master
 * class it describes, and a producer that the ClientAppScope metacode uses to create instances of
 * that action.
 */
package com.telsaria.sherlock.mobile.client.actions.settings;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class LoadSystemAndBookingSettingsAction_Metacode implements Metacode<LoadSystemAndBookingSettingsAction> {

    @Override
    public Class<LoadSystemAndBookingSettingsAction> getMasterClass() {
        return LoadSystemAndBookingSettingsAction.class;
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer {
        public ClientAppScope __scope__;

        /**
         * The scope is kept in a public field, but the methods below do not read it.
         */
        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        public Class<? extends LoadSystemAndBookingSettingsAction> getEntityClass() {
            return LoadSystemAndBookingSettingsAction.class;
        }

        /**
         * Each call builds a new action with the no-argument constructor, so callers never share
         * an instance.
         */
        public LoadSystemAndBookingSettingsAction getInstance() {
            return new LoadSystemAndBookingSettingsAction();
        }

        @Override
        public boolean isImplemented() {
            // Tells the scope that a producer exists for this type.
            return true;
        }
    }
}
