package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.actions.data.LoadAvailablePaymentTypeListAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.job.ConfirmJobAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadBookingSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.LocationUtils_Metacode;
import com.telsaria.sherlock.mobile.client.gcm.enums.ClientGcmMessageType_Metacode;
import com.telsaria.sherlock.mobile.client.orm.ClientDbManager_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.FlightDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.GetNotificationPermissionsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.HistoryItemActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.MainActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SelectAddressActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.WelcomeActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceContactsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceLicensesActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.LoginIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalMeetingPointsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsToolbarFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SelectFavoriteAddressFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.BookingDetailsActiveModelFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.OptionsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.VoucherListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.Init3dsAuthFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryItemActionsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.HistoryViewHelper_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.CancelBookingModalFragment_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * Client application scope metacode: lazily created producers for client screens,
 * actions and helpers, plus the GCM message type and retrofit client hooks.
 */
public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope> {
    /**
     * Per-scope implementation that hands out producers for client screens, actions and helpers.
     * It extends the parent China scope implementation, so every producer that class offers stays
     * available here. The two overrides below answer the parent's GCM message type and retrofit
     * client requests with client producers. The type bound lets scopes derived from
     * ClientAppScope reuse these accessors.
     */
    public static class MetaScopeImpl<S extends ClientAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {
        /**
         * Every accessor below uses the same pattern: a field holds one producer per MetaScopeImpl
         * instance, filled on the first call and returned unchanged afterwards. Nothing in this
         * class clears these fields, so a producer lives as long as this object. A producer for a
         * type that is never requested is never constructed.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer entity30;
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_ClientAppScope_MetaProducer() {
            if (entity30 == null) {
                // The lock is the producer type's Class object, not this instance. All
                // MetaScopeImpl objects asking for the same producer type wait on one monitor, but
                // each still fills its own field.
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_CancelBookingModalFragment_MetaProducer.class) {
                    // Checked again inside the lock because two threads can both see null above.
                    // Without this check, the second thread would overwrite the first thread's
                    // producer, and callers could end up holding different instances.
                    if (entity30 == null) {
                        // The producer is bound to the scope returned by getScope() at this first
                        // call. Later calls reuse it, so it stays tied to that scope for the life
                        // of this object.
                        entity30 = new CancelBookingModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            // Once the block above has run, this returns the same cached producer on every call.
            return entity30;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer entity31;
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_ClientAppScope_MetaProducer() {
            if (entity31 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_MetaProducer.class) {
                    if (entity31 == null) {
                        entity31 = new LoginIndividualActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity31;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_MetaProducer entity32;
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_ClientAppScope_MetaProducer() {
            if (entity32 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalMeetingPointsFragment_MetaProducer.class) {
                    if (entity32 == null) {
                        entity32 = new CruiseTerminalMeetingPointsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity32;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer entity33;
        public com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_ClientAppScope_MetaProducer() {
            if (entity33 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceLicensesActivity_MetaProducer.class) {
                    if (entity33 == null) {
                        entity33 = new CustomerServiceLicensesActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity33;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_MetaProducer entity34;
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_ClientAppScope_MetaProducer() {
            if (entity34 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_MetaProducer.class) {
                    if (entity34 == null) {
                        entity34 = new HistoryViewHelper_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity34;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer entity35;
        public com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_ClientAppScope_MetaProducer() {
            if (entity35 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_FlightDetailsActivity_MetaProducer.class) {
                    if (entity35 == null) {
                        entity35 = new FlightDetailsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity35;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer entity36;
        public com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_ClientAppScope_MetaProducer() {
            if (entity36 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_GetNotificationPermissionsActivity_MetaProducer.class) {
                    if (entity36 == null) {
                        entity36 = new GetNotificationPermissionsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity36;
        }

        /**
         * This single instance also answers the parent scope's GCM message type accessor through
         * the override below. Changing how it is built therefore changes what both accessors
         * return.
         */
        private com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer entity37;
        public com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_ClientAppScope_MetaProducer() {
            if (entity37 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_MetaProducer.class) {
                    if (entity37 == null) {
                        entity37 = new ClientGcmMessageType_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity37;
        }

        /**
         * Redirects the inherited GCM message type accessor to the client producer. Code that asks
         * through the parent scope's accessor receives ClientGcmMessageType's producer instead of
         * the parent's. Both names share the one instance cached in entity37 rather than building
         * two. This only compiles while the client producer type is assignable to the parent's
         * return type.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer com_telsaria_china_gcm_GcmMessageType_ChinaAppScope_MetaProducer() {
            // Delegating instead of constructing here keeps the lazy creation and locking in one
            // place.
            return com_telsaria_sherlock_mobile_client_gcm_enums_ClientGcmMessageType_ClientAppScope_MetaProducer();
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer entity38;
        public com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_ClientAppScope_MetaProducer() {
            if (entity38 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceContactsActivity_MetaProducer.class) {
                    if (entity38 == null) {
                        entity38 = new CustomerServiceContactsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity38;
        }

        private com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer entity39;
        public com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer com_telsaria_sherlock_mobile_client_orm_ClientDbManager_ClientAppScope_MetaProducer() {
            if (entity39 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_orm_ClientDbManager_MetaProducer.class) {
                    if (entity39 == null) {
                        entity39 = new ClientDbManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity39;
        }

        /**
         * Unlike the other accessors, this producer comes from the
         * ClientAppProviders_ClientProvider metacode rather than from the metacode of the produced
         * class itself. How the retrofit client is built is decided there.
         */
        private retrofit_client_Client_MetaProducer entity40;
        public retrofit_client_Client_MetaProducer retrofit_client_Client_ClientAppScope_MetaProducer() {
            if (entity40 == null) {
                synchronized (retrofit_client_Client_MetaProducer.class) {
                    if (entity40 == null) {
                        // As with the others, the provider's producer receives the scope current
                        // at the first call and is reused afterwards.
                        entity40 = new ClientAppProviders_ClientProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity40;
        }

        /**
         * Same redirection for the retrofit client: requests through the parent scope's accessor
         * get the client provider's producer. Both accessors share the instance cached in
         * entity40.
         */
        @Override
        public ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer retrofit_client_Client_ChinaAppScope_MetaProducer() {
            // Delegating keeps a single cached producer, so the parent and client accessors can
            // never hand out two different producers for this type.
            return retrofit_client_Client_ClientAppScope_MetaProducer();
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer entity41;
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_ClientAppScope_MetaProducer() {
            if (entity41 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsToolbarFragment_MetaProducer.class) {
                    if (entity41 == null) {
                        entity41 = new MyAddressDetailsToolbarFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity41;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer entity42;
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_ClientAppScope_MetaProducer() {
            if (entity42 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_BookingDetailsActiveModelFragment_MetaProducer.class) {
                    if (entity42 == null) {
                        entity42 = new BookingDetailsActiveModelFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity42;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer entity43;
        public com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer() {
            if (entity43 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_MetaProducer.class) {
                    if (entity43 == null) {
                        entity43 = new MainActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity43;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer entity44;
        public com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_ClientAppScope_MetaProducer() {
            if (entity44 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryItemActionsFragment_MetaProducer.class) {
                    if (entity44 == null) {
                        entity44 = new HistoryItemActionsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity44;
        }

        private com_telsaria_sherlock_mobile_client_actions_data_LoadAvailablePaymentTypeListAction_MetaProducer entity45;
        public com_telsaria_sherlock_mobile_client_actions_data_LoadAvailablePaymentTypeListAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_data_LoadAvailablePaymentTypeListAction_ClientAppScope_MetaProducer() {
            if (entity45 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_data_LoadAvailablePaymentTypeListAction_MetaProducer.class) {
                    if (entity45 == null) {
                        entity45 = new LoadAvailablePaymentTypeListAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity45;
        }

        private com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer entity46;
        public com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_ClientAppScope_MetaProducer() {
            if (entity46 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_app_utils_LocationUtils_MetaProducer.class) {
                    if (entity46 == null) {
                        entity46 = new LocationUtils_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity46;
        }

        private com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer entity47;
        public com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_ClientAppScope_MetaProducer() {
            if (entity47 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_settings_LoadBookingSettingsAction_MetaProducer.class) {
                    if (entity47 == null) {
                        entity47 = new LoadBookingSettingsAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity47;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer entity48;
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_ClientAppScope_MetaProducer() {
            if (entity48 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_VoucherListModalFragment_MetaProducer.class) {
                    if (entity48 == null) {
                        entity48 = new VoucherListModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity48;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer entity49;
        public com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_ClientAppScope_MetaProducer() {
            if (entity49 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer.class) {
                    if (entity49 == null) {
                        entity49 = new WelcomeActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity49;
        }

        private com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer entity50;
        public com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_ClientAppScope_MetaProducer() {
            if (entity50 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_job_ConfirmJobAction_MetaProducer.class) {
                    if (entity50 == null) {
                        entity50 = new ConfirmJobAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity50;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectFavoriteAddressFragment_MetaProducer entity51;
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectFavoriteAddressFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectFavoriteAddressFragment_ClientAppScope_MetaProducer() {
            if (entity51 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SelectFavoriteAddressFragment_MetaProducer.class) {
                    if (entity51 == null) {
                        entity51 = new SelectFavoriteAddressFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity51;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer entity52;
        public com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_ClientAppScope_MetaProducer() {
            if (entity52 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_SelectAddressActivity_MetaProducer.class) {
                    if (entity52 == null) {
                        entity52 = new SelectAddressActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity52;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer entity53;
        public com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_ClientAppScope_MetaProducer() {
            if (entity53 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_HistoryItemActivity_MetaProducer.class) {
                    if (entity53 == null) {
                        entity53 = new HistoryItemActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity53;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer entity54;
        public com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_ClientAppScope_MetaProducer() {
            if (entity54 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_Init3dsAuthFragment_MetaProducer.class) {
                    if (entity54 == null) {
                        entity54 = new Init3dsAuthFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity54;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer entity55;
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_ClientAppScope_MetaProducer() {
            if (entity55 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_OptionsModalFragment_MetaProducer.class) {
                    if (entity55 == null) {
                        entity55 = new OptionsModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity55;
        }

    }
}
