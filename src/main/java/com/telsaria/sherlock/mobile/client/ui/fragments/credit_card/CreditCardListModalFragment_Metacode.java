/*
 * Saves and restores CreditCardListModalFragment's three @Retain fields through a Bundle and
 * injects its actionExecutor from a ChinaAppScope. No static members are injected.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.credit_card;

import android.os.Bundle;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.settings.CreditCardSettings;

import java.util.ArrayList;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class CreditCardListModalFragment_Metacode implements Metacode<CreditCardListModalFragment>, RetainMetacode<CreditCardListModalFragment>, InjectMetacode<CreditCardListModalFragment> {
    @Override public Class<CreditCardListModalFragment> getMasterClass() { return CreditCardListModalFragment.class; }

    /**
     * Each value is stored under its own key, so the order of the puts does not matter. All three
     * must be Serializable.
     */
    @Override public void applySaveRetains(CreditCardListModalFragment target, Bundle outState) {
        outState.putSerializable("CreditCardListModalFragment_creditCardSettings", target.creditCardSettings);
        outState.putSerializable("CreditCardListModalFragment_paymentType", target.paymentType);
        outState.putSerializable("CreditCardListModalFragment_creditCards", target.creditCards);
    }
    /**
     * A missing key sets that field to null. The list comes back through an unchecked raw
     * ArrayList cast, so its element type is not checked here.
     */
    @Override public void applyRestoreRetains(CreditCardListModalFragment target, Bundle savedInstanceState) {
        target.creditCardSettings = ((CreditCardSettings) savedInstanceState.getSerializable("CreditCardListModalFragment_creditCardSettings"));
        target.paymentType = ((PaymentType) savedInstanceState.getSerializable("CreditCardListModalFragment_paymentType"));
        target.creditCards = ((ArrayList) savedInstanceState.getSerializable("CreditCardListModalFragment_creditCards"));
    }

    @Override public void inject(MetaScope<?> scope, CreditCardListModalFragment target) {
        // Any other scope leaves actionExecutor as it was.
        if (scope.isAssignable(ChinaAppScope.class)) target.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }
    /**
     * The fragment has no static injected members, so this does nothing.
     */
    @Override public void injectStatic(MetaScope<?> scope) { }

}
