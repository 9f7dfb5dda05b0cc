/*
 * Binds an AddCreditCardModalFragment to its views, its saved state and its dependencies. The
 * fragment's own lifecycle calls each step: view lookup fills thirteen widget fields from an
 * inflated layout, the retain pair stores and reloads one serializable context object through a
 * Bundle, and injection fills instance fields and the class's static provider from whichever app
 * scope is passed in. The nested producer supplies new fragment instances to the client scope.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Implements four binding contracts for one fragment class, so one object serves view lookup,
 * state retention and injection.
 */
public class AddCreditCardModalFragment_Metacode implements Metacode<AddCreditCardModalFragment>, FindViewMetacode<AddCreditCardModalFragment>, RetainMetacode<AddCreditCardModalFragment>, InjectMetacode<AddCreditCardModalFragment> {
    @Override public Class<AddCreditCardModalFragment> getMasterClass() { return AddCreditCardModalFragment.class; }

    /**
     * An activity has no single layout root, so lookup runs against its window's decor view, which
     * covers the whole view tree.
     */
    @Override public void applyFindViews(AddCreditCardModalFragment target, Activity activity) { applyFindViews(target, activity.getWindow().getDecorView()); }
    /**
     * The layout must already be inflated. Any id not present in this layout leaves its field null
     * instead of failing here, so the failure shows up later when the fragment first uses that
     * widget.
     */
    @Override public void applyFindViews(AddCreditCardModalFragment target, View layout) {
        target.expiryDateImageView = ((ImageView) layout.findViewById(R.id.addCreditCardModalFragment_expiryDateImageView));
        target.expiryDateEditText = ((CustomFontEditText) layout.findViewById(R.id.addCreditCardModalFragment_expiryDateEditText));
        target.securityCodeEditText = ((CustomFontEditText) layout.findViewById(R.id.addCreditCardModalFragment_securityCodeEditText));
        target.securityCodeImageView = ((ImageView) layout.findViewById(R.id.addCreditCardModalFragment_securityCodeImageView));
        target.expiryDateLayout = ((TextInputLayout) layout.findViewById(R.id.addCreditCardModalFragment_expiryDateLayout));
        target.cardNumberEditText = ((CustomFontEditText) layout.findViewById(R.id.addCreditCardModalFragment_cardNumberEditText));
        target.securityCodeLayout = ((TextInputLayout) layout.findViewById(R.id.addCreditCardModalFragment_securityCodeLayout));
        target.cardNumberLayout = ((TextInputLayout) layout.findViewById(R.id.addCreditCardModalFragment_cardNumberLayout));
        target.creditCardTypeImageView = ((ImageView) layout.findViewById(R.id.addCreditCardModalFragment_creditCardTypeImageView));
        target.holderImageView = ((ImageView) layout.findViewById(R.id.addCreditCardModalFragment_holderImageView));
        target.holderNameEditText = ((CustomFontEditText) layout.findViewById(R.id.addCreditCardModalFragment_holderNameEditText));
        target.cvcBaseLayout = ((LinearLayout) layout.findViewById(R.id.addCreditCardModalFragment_cvcBaseLayout));
        target.holderNameLayout = ((TextInputLayout) layout.findViewById(R.id.addCreditCardModalFragment_holderNameLayout));
    }

    /**
     * The key must match the one read in applyRestoreRetains. The context object must be
     * Serializable for the Bundle to hold it.
     */
    @Override public void applySaveRetains(AddCreditCardModalFragment target, Bundle outState) {
        outState.putSerializable("AddCreditCardModalFragment_retainContext", target.retainContext);
    }
    /**
     * If the Bundle has no entry under the key, getSerializable returns null and retainContext is
     * reset to null.
     */
    @Override public void applyRestoreRetains(AddCreditCardModalFragment target, Bundle savedInstanceState) {
        target.retainContext = ((AddCreditCardModalFragment.RetainContext) savedInstanceState.getSerializable("AddCreditCardModalFragment_retainContext"));
    }

    /**
     * The two scope checks are independent. A scope assignable to both types fills all three
     * fields, one assignable to neither leaves them untouched.
     */
    @Override public void inject(MetaScope<?> scope, AddCreditCardModalFragment target) {
        if (scope.isAssignable(ChinaAppScope.class)) target.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        if (scope.isAssignable(ClientAppScope.class))   { target.stripeCCProviderManager = ((ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_app_payment_StripeCCProviderManager_ClientAppScope_MetaProducer().getInstance();
                                                          // Only the class object for the redirect activity is
                                                          // taken, not an instance, so callers can build an
                                                          // Intent for it.
                                                          target.redirectActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_ui_activities_RedirectActivity_ClientAppScope_MetaProducer().getEntityClass(); }
    }
    /**
     * Replaces the static provider with one bound to this scope. Each get() goes through the
     * scope's producer, so it returns a new fragment every time.
     */
    @Override public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl appScope = (ClientAppScope_Metacode.MetaScopeImpl) scope;
            AddCreditCardModalFragment.provider = new Provider<AddCreditCardModalFragment>() { @Override public AddCreditCardModalFragment get() { return appScope.com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_ClientAppScope_MetaProducer().getInstance(); } };
        }
    }

    /**
     * Producer registered with the client scope. The scope it receives is kept but getInstance
     * does not use it.
     */
    public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_credit_card_AddCreditCardModalFragment_MetaProducer {

        public ClientAppScope __scope__;
        public MetaProducerImpl(ClientAppScope scope) { __scope__ = scope; }

        @Override public Class<? extends AddCreditCardModalFragment> getEntityClass()       { return AddCreditCardModalFragment.class; }
        /**
         * No caching: every call builds a fresh fragment with the no-argument constructor.
         */
        @Override public AddCreditCardModalFragment                     getInstance()          { return new AddCreditCardModalFragment();
                                                                                                                                                                                       }
        /**
         * Reports to the scope that this producer can really create instances.
         */
        @Override public boolean                                        isImplemented()        { return true; }

    }
}
