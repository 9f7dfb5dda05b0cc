/*
 * Fills BaseBookingDetailsOptionsFragment's executor field from the application scope. It does no
 * static injection.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class BaseBookingDetailsOptionsFragment_Metacode
    implements Metacode<BaseBookingDetailsOptionsFragment>,
               InjectMetacode<BaseBookingDetailsOptionsFragment>
{
    public Class<BaseBookingDetailsOptionsFragment> getMasterClass() {
        return BaseBookingDetailsOptionsFragment.class;
    }

    @Override
    public void inject(MetaScope<?> scope, BaseBookingDetailsOptionsFragment instance) {
        // With any other scope the executor field is left as it was.
        if (scope.isAssignable(ChinaAppScope.class)) {
            instance.executor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope)
                    .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
