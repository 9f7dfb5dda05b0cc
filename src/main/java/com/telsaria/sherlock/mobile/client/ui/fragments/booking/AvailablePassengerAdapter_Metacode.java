/*
 * Sets the adapter's injected Context from the application scope during injection.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/*
 * This is generated file. DO NOT MODIFY!
 */
public class AvailablePassengerAdapter_Metacode implements Metacode<com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter>, InjectMetacode<com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter> {

    @Override
    public Class<com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter> getMasterClass() {
        return com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter.class;
    }

    @Override
    public void inject(MetaScope<?> scope, com.telsaria.sherlock.mobile.client.ui.fragments.booking.AvailablePassengerAdapter instance) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The context is filled only when the scope can be assigned to ChinaAppScope; any
            // other scope leaves the field unchanged.
            instance.context = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) { }

}
