/*
 * Holds the generated wiring for LoginIndividualInputPhoneFragment: view lookup by layout id,
 * per-instance field injection from two scopes, the static provider that newInstance reads, and a
 * producer that creates plain instances. applyFindViews and inject fill one existing fragment,
 * while injectStatic is reached from the fragment's static initializer. MetaProducerImpl
 * implements the client scope's producer interface for this fragment.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.profile;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontTextView;
import com.telsaria.sherlock.mobile.client.ui.views.PhoneNumberEditText;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class LoginIndividualInputPhoneFragment_Metacode implements
        Metacode<LoginIndividualInputPhoneFragment>,
        FindViewMetacode<LoginIndividualInputPhoneFragment>,
        InjectMetacode<LoginIndividualInputPhoneFragment> {

    @Override
    public Class<LoginIndividualInputPhoneFragment> getMasterClass() {
        return LoginIndividualInputPhoneFragment.class;
    }

    @Override
    public void applyFindViews(LoginIndividualInputPhoneFragment t, Activity source) {
        // Searches the activity's whole decor view, then reuses the overload that takes a view.
        applyFindViews(t, source.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(LoginIndividualInputPhoneFragment t, View source) {
        // Each field gets the view with its matching id, or null when the source has no such id.
        // The cast fails if that id belongs to a view of another type.
        t.phoneAgreementLayout =
                (LinearLayout) source.findViewById(R.id.loginIndividualInputPhoneFragment_phoneAgreementLayout);
        t.phoneNumberEditText =
                (PhoneNumberEditText) source.findViewById(R.id.loginIndividualInputPhoneFragment_phoneNumberEditText);
        t.phoneAgreementSwitch =
                (SwitchCompat) source.findViewById(R.id.loginIndividualInputPhoneFragment_phoneAgreementSwitch);
        t.phoneAgreementDescriptionTextView =
                (CustomFontTextView) source.findViewById(R.id.loginIndividualInputPhoneFragment_phoneAgreementDescriptionTextView);

    }

    @Override
    public void inject(MetaScope<?> scope, LoginIndividualInputPhoneFragment t) {
        // Fields come from whichever scopes the given scope is assignable to. ChinaAppScope fills
        // the two preference fields and ClientAppScope fills the two activity classes; a scope
        // matching neither leaves all four as they were.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl __scope__ =
                    (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            t.prefs = __scope__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            t.encryptedPrefsProvider = __scope__.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl __scope__ =
                    (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // Only the class is taken from each producer, not an instance, because the fragment
            // passes these classes to intents.
            t.registerIndividualActivityClass =
                    __scope__.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_RegisterIndividualActivity_ClientAppScope_MetaProducer().getEntityClass();
            t.phoneCountryCodeListActivity =
                    __scope__.com_telsaria_sherlock_mobile_client_ui_activities_PhoneCountryCodeListActivity_ClientAppScope_MetaProducer().getEntityClass();
        }

    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl __scope__ =
                    (ClientAppScope_Metacode.MetaScopeImpl) scope;
            // No fragment is created here: each get() asks the scope's producer again, using the
            // final scope reference the anonymous class keeps. If the scope is not a
            // ClientAppScope, provider keeps its previous value.
            LoginIndividualInputPhoneFragment.provider = new Provider<LoginIndividualInputPhoneFragment>() {
                @Override
                public LoginIndividualInputPhoneFragment get() {
                    return __scope__.com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_profile_LoginIndividualInputPhoneFragment_MetaProducer {
        public ClientAppScope __scope__;

        public MetaProducerImpl(ClientAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends LoginIndividualInputPhoneFragment> getEntityClass() {
            return LoginIndividualInputPhoneFragment.class;
        }

        @Override
        public LoginIndividualInputPhoneFragment getInstance() {
            // Each call builds a new fragment with the no-argument constructor; no fields are
            // injected here.
            LoginIndividualInputPhoneFragment instance = new LoginIndividualInputPhoneFragment();
            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

}
