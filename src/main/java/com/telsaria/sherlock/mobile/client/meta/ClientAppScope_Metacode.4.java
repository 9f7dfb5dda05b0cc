package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.actions.login.ReloginCorporateAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.map.GetDirectionDataAction_Metacode;
import com.telsaria.sherlock.mobile.client.app.analytics.AnalyticsManager_Metacode;
import com.telsaria.sherlock.mobile.client.app.utils.StorageBean_Metacode;
import com.telsaria.sherlock.mobile.client.json.BookingDetailsTypeDeserializer_Metacode;
import com.telsaria.sherlock.mobile.client.json.SherlockJsonManager_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.Address_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.BookingDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.DeliveryActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.LostPropertyListActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.MyAddressDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.RegistrationAddCreditCardActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.SearchAddressOnMapActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.ShipTerminalDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.ProfilePaymentTypeActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RegisterIndividualActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.AirportsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.MyAddressDetailsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.SelectServiceModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.credit_card.AddCreditCardModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.delivery.DeliveryPayersListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.corporate.LoginCorporateAccountNumberFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileVoucherListFragment_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * Wires the client app scope.
 * Holds lazily created metaproducers for activities, fragments, actions, and services.
 */
public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope> {

    /**
     * This scope implementation extends the ChinaAppScope implementation, so it inherits the base
     * producers and replaces three of them: JSON manager, request interceptor and REST manager.
     * Each accessor follows the same rule. The producer is created on the first call, bound to
     * getScope(), and then the same instance is returned for the life of this object. Nothing ever
     * clears or recreates a producer once it is set. S is generic so that scopes extending
     * ClientAppScope can reuse this class.
     */
    public static class MetaScopeImpl<S extends ClientAppScope>
            extends ChinaAppScope_Metacode.MetaScopeImpl<S> {

        /**
         * This field is null until the first call of its accessor, and it is only assigned while
         * the class lock is held. The same holds for every entity field below.
         */
        private com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer entity82;
        public com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_ClientAppScope_MetaProducer() {
            // Once the field is set, this unlocked check lets every later call return without
            // taking the lock.
            if (entity82 == null) {
                // The lock is the producer type's Class object, not this instance. Every
                // MetaScopeImpl in the process therefore serialises on it when first building a
                // producer of that type. Accessors for different types use different locks and
                // never block one another.
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_DeliveryActivity_MetaProducer.class) {
                    // This second check runs inside the lock. A thread that waited there sees the
                    // producer the first thread stored and returns it rather than building
                    // another. Without it, two racing callers could each create a producer and end
                    // up holding different instances.
                    if (entity82 == null) {
                        // The producer captures whatever getScope() returns at the moment of the
                        // first call. Later calls reuse that producer and do not call getScope()
                        // again.
                        entity82 = new DeliveryActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            // The method never returns null, because the field is always assigned on the path that
            // finds it null.
            return entity82;
        }

        /**
         * This uses the same lazy, once-per-scope pattern as the DeliveryActivity producer above,
         * and every accessor down to AddCreditCardModalFragment repeats it with its own field and
         * lock.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer entity83;
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_ClientAppScope_MetaProducer() {
            if (entity83 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_fragments_booking_SelectServiceModalFragment_MetaProducer.class) {
                    if (entity83 == null) {
                        entity83 = new SelectServiceModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity83;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer entity84;
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_ClientAppScope_MetaProducer() {
            if (entity84 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_fragments_address_AirportsFragment_MetaProducer.class) {
                    if (entity84 == null) {
                        entity84 = new AirportsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity84;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer entity85;
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_ClientAppScope_MetaProducer() {
            if (entity85 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_profile_ProfilePaymentTypeActivity_MetaProducer.class) {
                    if (entity85 == null) {
                        entity85 = new ProfilePaymentTypeActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity85;
        }

        private com_telsaria_sherlock_mobile_client_orm_entity_PaymentType_MetaProducer entity86;
        public com_telsaria_sherlock_mobile_client_orm_entity_PaymentType_MetaProducer com_telsaria_sherlock_mobile_client_orm_entity_PaymentType_ClientAppScope_MetaProducer() {
            if (entity86 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_orm_entity_PaymentType_MetaProducer.class) {
                    if (entity86 == null) {
                        entity86 = new PaymentType_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity86;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer entity87;
        public com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_ClientAppScope_MetaProducer() {
            if (entity87 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_SearchAddressOnMapActivity_MetaProducer.class) {
                    if (entity87 == null) {
                        entity87 = new SearchAddressOnMapActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity87;
        }

        private com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_MetaProducer entity88;
        public com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_MetaProducer com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_ClientAppScope_MetaProducer() {
            if (entity88 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_json_BookingDetailsTypeDeserializer_MetaProducer.class) {
                    if (entity88 == null) {
                        entity88 = new BookingDetailsTypeDeserializer_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity88;
        }

        private com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_MetaProducer entity89;
        public com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_ClientAppScope_MetaProducer() {
            if (entity89 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_actions_map_GetDirectionDataAction_MetaProducer.class) {
                    if (entity89 == null) {
                        entity89 = new GetDirectionDataAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity89;
        }

        private com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_MetaProducer entity90;
        public com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_ClientAppScope_MetaProducer() {
            if (entity90 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_actions_login_ReloginCorporateAction_MetaProducer.class) {
                    if (entity90 == null) {
                        entity90 = new ReloginCorporateAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity90;
        }

        private com_telsaria_sherlock_mobile_client_orm_entity_Address_MetaProducer entity91;
        public com_telsaria_sherlock_mobile_client_orm_entity_Address_MetaProducer com_telsaria_sherlock_mobile_client_orm_entity_Address_ClientAppScope_MetaProducer() {
            if (entity91 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_orm_entity_Address_MetaProducer.class) {
                    if (entity91 == null) {
                        entity91 = new Address_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity91;
        }

        /**
         * The parent's JsonManager accessor also reaches this field through the override below. As
         * a result it is initialised by whichever of the two accessors is called first.
         */
        private com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer entity92;
        public com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_ClientAppScope_MetaProducer() {
            if (entity92 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_MetaProducer.class) {
                    if (entity92 == null) {
                        entity92 = new SherlockJsonManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity92;
        }
        /**
         * This override points the parent's JsonManager accessor at the SherlockJsonManager
         * producer. Anything that asks this scope for a JsonManager therefore gets the client
         * producer, and both accessor names hand back the one cached entity92 instead of two
         * separate producers. It compiles only because the Sherlock producer type is assignable to
         * the parent's JsonManager producer type, so both types must be kept compatible.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_json_JsonManager_MetaProducer com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer() {
            return com_telsaria_sherlock_mobile_client_json_SherlockJsonManager_ClientAppScope_MetaProducer();
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer entity93;
        public com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_ClientAppScope_MetaProducer() {
            if (entity93 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_fragments_address_MyAddressDetailsFragment_MetaProducer.class) {
                    if (entity93 == null) {
                        entity93 = new MyAddressDetailsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity93;
        }

        private retrofit_RequestInterceptor_MetaProducer entity94;
        public retrofit_RequestInterceptor_MetaProducer retrofit_RequestInterceptor_ClientAppScope_MetaProducer() {
            if (entity94 == null) {
                synchronized(retrofit_RequestInterceptor_MetaProducer.class) {
                    if (entity94 == null) {
                        // This producer is built from the ClientAppProviders request-interceptor
                        // provider metacode, not from a metacode of RequestInterceptor itself. The
                        // instance therefore comes from that provider. The lock is still the
                        // producer type's Class object, as in the other accessors.
                        entity94 = new ClientAppProviders_RequestInterceptorProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity94;
        }
        /**
         * This override points the parent's RequestInterceptor accessor at the client producer, so
         * both accessor names return the same cached entity94. As with the JSON and REST
         * overrides, the client producer type must remain assignable to the parent's producer
         * type.
         */
        @Override
        public ChinaAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer retrofit_RequestInterceptor_ChinaAppScope_MetaProducer() {
            return retrofit_RequestInterceptor_ClientAppScope_MetaProducer();
        }

        private com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer entity95;
        public com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer com_telsaria_sherlock_mobile_client_app_utils_StorageBean_ClientAppScope_MetaProducer() {
            if (entity95 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer.class) {
                    if (entity95 == null) {
                        entity95 = new StorageBean_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity95;
        }

        private com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer entity96;
        public com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_ClientAppScope_MetaProducer() {
            if (entity96 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_app_analytics_AnalyticsManager_MetaProducer.class) {
                    if (entity96 == null) {
                        entity96 = new AnalyticsManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity96;
        }

        private com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer entity97;
        public com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer com_telsaria_sherlock_mobile_client_rest_ClientRestManager_ClientAppScope_MetaProducer() {
            if (entity97 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_rest_ClientRestManager_MetaProducer.class) {
                    if (entity97 == null) {
                        // This producer is built from the ClientAppProviders REST-manager provider
                        // metacode, so ClientRestManager instances come from that provider. The
                        // parent's RestManager accessor is also routed here through the override
                        // below.
                        entity97 = new ClientAppProviders_RestManagerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity97;
        }
        /**
         * This override points the parent's RestManager accessor at the ClientRestManager
         * producer, so both accessor names share the cached entity97. Removing it would stop
         * RestManager lookups through this scope from reaching the client producer. The
         * ClientRestManager producer type must stay assignable to the parent's RestManager
         * producer type for this to compile.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_rest_RestManager_MetaProducer com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer() {
            return com_telsaria_sherlock_mobile_client_rest_ClientRestManager_ClientAppScope_MetaProducer();
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_RegistrationAddCreditCardActivity_MetaProducer entity98;
        public com_telsaria_sherlock_mobile_client_ui_activities_RegistrationAddCreditCardActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_RegistrationAddCreditCardActivity_ClientAppScope_MetaProducer() {
            if (entity98 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_RegistrationAddCreditCardActivity_MetaProducer.class) {
                    if (entity98 == null) {
                        entity98 = new RegistrationAddCreditCardActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity98;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer entity99;
        public com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_ClientAppScope_MetaProducer() {
            if (entity99 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_fragments_delivery_DeliveryPayersListFragment_MetaProducer.class) {
                    if (entity99 == null) {
                        entity99 = new DeliveryPayersListFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity99;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer entity100;
        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_ClientAppScope_MetaProducer() {
            if (entity100 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_fragments_profile_corporate_LoginCorporateAccountNumberFragment_MetaProducer.class) {
                    if (entity100 == null) {
                        entity100 = new LoginCorporateAccountNumberFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity100;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer entity101;
        public com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_ClientAppScope_MetaProducer() {
            if (entity101 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_ShipTerminalDetailsActivity_MetaProducer.class) {
                    if (entity101 == null) {
                        entity101 = new ShipTerminalDetailsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity101;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer entity102;
        public com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_ClientAppScope_MetaProducer() {
            if (entity102 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_BookingDetailsActivity_MetaProducer.class) {
                    if (entity102 == null) {
                        entity102 = new BookingDetailsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity102;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_MetaProducer entity103;
        public com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_ClientAppScope_MetaProducer() {
            if (entity103 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_MetaProducer.class) {
                    if (entity103 == null) {
                        entity103 = new MyAddressDetailsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity103;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileVoucherListFragment_MetaProducer entity104;
        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileVoucherListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileVoucherListFragment_ClientAppScope_MetaProducer() {
            if (entity104 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileVoucherListFragment_MetaProducer.class) {
                    if (entity104 == null) {
                        entity104 = new ProfileVoucherListFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity104;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_LostPropertyListActivity_MetaProducer entity105;
        public com_telsaria_sherlock_mobile_client_ui_activities_LostPropertyListActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_LostPropertyListActivity_ClientAppScope_MetaProducer() {
            if (entity105 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_LostPropertyListActivity_MetaProducer.class) {
                    if (entity105 == null) {
                        entity105 = new LostPropertyListActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity105;
        }

        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer entity106;
        public com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_ClientAppScope_MetaProducer() {
            if (entity106 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_MetaProducer.class) {
                    if (entity106 == null) {
                        entity106 = new RegisterIndividualActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity106;
        }

        private com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_MetaProducer entity107;
        public com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_ClientAppScope_MetaProducer() {
            if (entity107 == null) {
                synchronized(com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_MetaProducer.class) {
                    if (entity107 == null) {
                        entity107 = new AddCreditCardModalFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity107;
        }
    }
}
