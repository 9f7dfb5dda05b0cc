/*
 * Generated injector for BaseUiDelegator: inject() takes each of the four dependencies from its
 * producer in a ChinaAppScope scope and assigns it to the matching field. A scope that is not a
 * ChinaAppScope leaves the fields as they were. injectStatic has nothing to do because the class
 * has no static injected fields.
 */
package com.telsaria.china.ui;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * THIS IS GENERATED SOURCE. DO NOT CHANGE.
 * Metacode of {@linkplain com.telsaria.china.ui.BaseUiDelegator}
 */
public class BaseUiDelegator_Metacode implements Metacode<BaseUiDelegator>, InjectMetacode<BaseUiDelegator> {
    @Override
    public Class<BaseUiDelegator> getMasterClass() {
        return BaseUiDelegator.class;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void inject(final MetaScope<?> metaScope, final BaseUiDelegator instance) {
        // The cast below is only reached after this check, so it cannot fail on a foreign scope.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl chinaAppScopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl) metaScope;
            instance.activityManager = chinaAppScopeImpl
                    .android_app_ActivityManager_ChinaAppScope_MetaProducer().getInstance();
            instance.uiUtils = chinaAppScopeImpl
                    .com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
            instance.telephonyManager = chinaAppScopeImpl
                    .android_telephony_TelephonyManager_ChinaAppScope_MetaProducer().getInstance();
            instance.bus = chinaAppScopeImpl
                    .com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
