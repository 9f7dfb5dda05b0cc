/*
 * Jeta injection helper for SaveCreditCardAction. It reports which class it serves and sets the
 * action's context field when the scope is the app scope.
 */
package com.telsaria.sherlock.mobile.client.actions.credit_card;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class SaveCreditCardAction_Metacode implements Metacode<SaveCreditCardAction>, InjectMetacode<SaveCreditCardAction> {

    public Class<SaveCreditCardAction> getMasterClass() {
        return SaveCreditCardAction.class;
    }

    @Override
    public void inject(MetaScope<?> metaScope, SaveCreditCardAction instance) {
        // Injection happens only for scopes assignable to ChinaAppScope; in any other scope the
        // context field is left unchanged. The cast to MetaScopeImpl depends on this check.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            instance.context = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope).
                    android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {
    }

}
