package com.telsaria.sherlock.mobile.client.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.actions.booking.calculation.CalculateArrivalDelayAction_Metacode;
import com.telsaria.sherlock.mobile.client.actions.settings.LoadSystemAndBookingSettingsAction_Metacode;
import com.telsaria.sherlock.mobile.client.dto.InitialSettingsDto_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.SystemSettings_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.TrainStationDetailsActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.customer_service.CustomerServiceActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.corporate.LoginCorporateActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.discount.ProfileReferralProgramActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.RecoveryPasswordActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.activities.profile.individual.SuccessRegistrationActivity_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.ClientProgressDialogFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CreateFavoriteAddressModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.CruiseTerminalsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SearchAddressByNameFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.address.SpecialPlaceTypesModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.AddDiscountModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.booking.LoyaltyCardListModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.item.HistoryDetailsFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.list.BookingItemPreviewMapFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.history.modal.survey.SurveyModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.main.FavoriteAddressesListFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.modal.TermsAndConditionsModalFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.AccountInfoActiveModelFragment_Metacode;
import com.telsaria.sherlock.mobile.client.ui.fragments.profile.discount.ProfileLoyaltyCardListFragment_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * Metacode for ClientAppScope. The nested MetaScopeImpl holds one lazily built producer for each
 * injectable type this scope adds.
 */
public class ClientAppScope_Metacode implements Metacode<ClientAppScope>, MetaScopeMetacode<ClientAppScope> {

    /**
     * Extends the ChinaAppScope metacode scope, so the producers declared there are inherited and
     * this class only adds the client types. S is bounded by ClientAppScope so every producer here
     * can be built from getScope().
     */
    public static class MetaScopeImpl<S extends ClientAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {

        /**
         * Each field stays null until its getter first runs, and nothing is built when the scope
         * is constructed. The fields are listed in name order, not by number: entity5 to entity9
         * are declared last. Each getter below reads and writes exactly one of them, so adding a
         * type means adding a field and a getter together.
         */
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_MetaProducer entity10;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer entity11;
        private com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer entity12;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceTypesModalFragment_MetaProducer entity13;
        private com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer entity14;
        private com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer entity15;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer entity16;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer entity17;
        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileLoyaltyCardListFragment_MetaProducer entity18;
        private com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer entity19;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer entity20;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_MetaProducer entity21;
        private com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer entity22;
        private com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer entity23;
        private com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer entity24;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer entity25;
        private com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer entity26;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer entity27;
        private com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer entity28;
        private com_telsaria_sherlock_mobile_client_ui_fragments_ClientProgressDialogFragment_MetaProducer entity29;
        private com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer entity5;
        private com_telsaria_sherlock_mobile_client_orm_entity_JobService_MetaProducer entity6;
        private com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer entity7;
        private com_telsaria_sherlock_mobile_client_ui_fragments_modal_TermsAndConditionsModalFragment_MetaProducer entity8;
        private com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer entity9;

        /**
         * Returns this scope's AddDiscountModalFragment producer, building it on first use. Later
         * calls return the same instance and do not consult getScope() again, so the producer
         * reflects the scope as it was on the first call. The result is never null, because the
         * method returns either a field already set or the object just built.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_ClientAppScope_MetaProducer() {
            // This unlocked check lets calls after the first skip the monitor entirely.
            if (entity5 == null) {
                // The monitor is the producer type's Class object, not this instance. Every
                // MetaScopeImpl asking for this same type at once therefore waits on the same
                // lock, even though each fills its own field. Different producer types use
                // different Class objects, so building one does not block another.
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_AddDiscountModalFragment_MetaProducer.class) {
                    // This second check under the lock is what keeps a producer from being built
                    // twice. Two threads that both saw null above queue on the monitor, and the
                    // one that enters second finds the field set and builds nothing. Because the
                    // field is only assigned here, it is assigned at most once per scope instance.
                    if (entity5 == null)
                        entity5 = new AddDiscountModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            // If the MetaProducerImpl constructor throws, the exception leaves the method and the
            // field stays null. The next call then tries to build the producer again instead of
            // returning a half-made one.
            return entity5;
        }

        /**
         * Same lazy, locked, build-once pattern as the getter above, for the JobService producer
         * held in entity6.
         */
        public com_telsaria_sherlock_mobile_client_orm_entity_JobService_MetaProducer com_telsaria_sherlock_mobile_client_orm_entity_JobService_ClientAppScope_MetaProducer() {
            if (entity6 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_orm_entity_JobService_MetaProducer.class) {
                    if (entity6 == null)
                        entity6 = new JobService_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity6;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_ClientAppScope_MetaProducer() {
            if (entity7 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_CruiseTerminalsFragment_MetaProducer.class) {
                    if (entity7 == null)
                        entity7 = new CruiseTerminalsFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity7;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_modal_TermsAndConditionsModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_modal_TermsAndConditionsModalFragment_ClientAppScope_MetaProducer() {
            if (entity8 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_modal_TermsAndConditionsModalFragment_MetaProducer.class) {
                    if (entity8 == null)
                        entity8 = new TermsAndConditionsModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity8;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_ClientAppScope_MetaProducer() {
            if (entity9 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_modal_survey_SurveyModalFragment_MetaProducer.class) {
                    if (entity9 == null)
                        entity9 = new SurveyModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity9;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_ClientAppScope_MetaProducer() {
            if (entity10 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_list_BookingItemPreviewMapFragment_MetaProducer.class) {
                    if (entity10 == null)
                        entity10 = new BookingItemPreviewMapFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity10;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_ClientAppScope_MetaProducer() {
            if (entity11 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_booking_LoyaltyCardListModalFragment_MetaProducer.class) {
                    if (entity11 == null)
                        entity11 = new LoyaltyCardListModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity11;
        }

        /**
         * Activities share the pattern: the TrainStationDetailsActivity producer is built from
         * getScope() on the first call and cached in entity12.
         */
        public com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_ClientAppScope_MetaProducer() {
            if (entity12 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_TrainStationDetailsActivity_MetaProducer.class) {
                    if (entity12 == null)
                        entity12 = new TrainStationDetailsActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity12;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceTypesModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceTypesModalFragment_ClientAppScope_MetaProducer() {
            if (entity13 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SpecialPlaceTypesModalFragment_MetaProducer.class) {
                    if (entity13 == null)
                        entity13 = new SpecialPlaceTypesModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity13;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_ClientAppScope_MetaProducer() {
            if (entity14 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_main_FavoriteAddressesListFragment_MetaProducer.class) {
                    if (entity14 == null)
                        entity14 = new FavoriteAddressesListFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity14;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_ClientAppScope_MetaProducer() {
            if (entity15 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_customer_service_CustomerServiceActivity_MetaProducer.class) {
                    if (entity15 == null)
                        entity15 = new CustomerServiceActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity15;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_ClientAppScope_MetaProducer() {
            if (entity16 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_discount_ProfileReferralProgramActivity_MetaProducer.class) {
                    if (entity16 == null)
                        entity16 = new ProfileReferralProgramActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity16;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_ClientAppScope_MetaProducer() {
            if (entity17 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_MetaProducer.class) {
                    if (entity17 == null)
                        entity17 = new SuccessRegistrationActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity17;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileLoyaltyCardListFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileLoyaltyCardListFragment_ClientAppScope_MetaProducer() {
            if (entity18 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_profile_discount_ProfileLoyaltyCardListFragment_MetaProducer.class) {
                    if (entity18 == null)
                        entity18 = new ProfileLoyaltyCardListFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity18;
        }

        /**
         * Non-UI types use the same scheme. The InitialSettingsDto producer is cached in entity19,
         * and the SystemSettings and action producers below work the same way.
         */
        public com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_ClientAppScope_MetaProducer() {
            if (entity19 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_dto_InitialSettingsDto_MetaProducer.class) {
                    if (entity19 == null)
                        entity19 = new InitialSettingsDto_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity19;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_ClientAppScope_MetaProducer() {
            if (entity20 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_MetaProducer.class) {
                    if (entity20 == null)
                        entity20 = new LoginCorporateActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity20;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_ClientAppScope_MetaProducer() {
            if (entity21 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_SearchAddressByNameFragment_MetaProducer.class) {
                    if (entity21 == null)
                        entity21 = new SearchAddressByNameFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity21;
        }

        public com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_ClientAppScope_MetaProducer() {
            if (entity22 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_orm_entity_settings_SystemSettings_MetaProducer.class) {
                    if (entity22 == null)
                        entity22 = new SystemSettings_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity22;
        }

        /**
         * The CalculateArrivalDelayAction producer in entity23 is locked on its own producer Class
         * object, so building it never waits on a fragment or activity producer being built on
         * another thread.
         */
        public com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_ClientAppScope_MetaProducer() {
            if (entity23 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_booking_calculation_CalculateArrivalDelayAction_MetaProducer.class) {
                    if (entity23 == null)
                        entity23 = new CalculateArrivalDelayAction_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity23;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_ClientAppScope_MetaProducer() {
            if (entity24 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_profile_AccountInfoActiveModelFragment_MetaProducer.class) {
                    if (entity24 == null)
                        entity24 = new AccountInfoActiveModelFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity24;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_ClientAppScope_MetaProducer() {
            if (entity25 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_history_item_HistoryDetailsFragment_MetaProducer.class) {
                    if (entity25 == null)
                        entity25 = new HistoryDetailsFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity25;
        }

        /**
         * The LoadSystemAndBookingSettingsAction producer is cached in entity26 under its own
         * Class-object lock, like every other getter here.
         */
        public com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_ClientAppScope_MetaProducer() {
            if (entity26 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_actions_settings_LoadSystemAndBookingSettingsAction_MetaProducer.class) {
                    if (entity26 == null)
                        entity26 = new LoadSystemAndBookingSettingsAction_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity26;
        }

        public com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_ClientAppScope_MetaProducer() {
            if (entity27 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_address_CreateFavoriteAddressModalFragment_MetaProducer.class) {
                    if (entity27 == null)
                        entity27 = new CreateFavoriteAddressModalFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity27;
        }

        public com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_ClientAppScope_MetaProducer() {
            if (entity28 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RecoveryPasswordActivity_MetaProducer.class) {
                    if (entity28 == null)
                        entity28 = new RecoveryPasswordActivity_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity28;
        }

        /**
         * Last getter, for the ClientProgressDialogFragment producer in entity29. Its field name,
         * lock class and MetaProducerImpl must all name the same type. Otherwise a call would fill
         * or lock on another type's slot.
         */
        public com_telsaria_sherlock_mobile_client_ui_fragments_ClientProgressDialogFragment_MetaProducer com_telsaria_sherlock_mobile_client_ui_fragments_ClientProgressDialogFragment_ClientAppScope_MetaProducer() {
            if (entity29 == null) {
                synchronized (com_telsaria_sherlock_mobile_client_ui_fragments_ClientProgressDialogFragment_MetaProducer.class) {
                    if (entity29 == null)
                        entity29 = new ClientProgressDialogFragment_Metacode.MetaProducerImpl(getScope());
                }
            }
            return entity29;
        }

    }

}
