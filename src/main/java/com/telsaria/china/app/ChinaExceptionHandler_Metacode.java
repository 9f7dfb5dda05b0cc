package com.telsaria.china.app;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Injection code for ChinaExceptionHandler, run through MetaHelper.inject in its constructor.
 */
public class ChinaExceptionHandler_Metacode implements Metacode<ChinaExceptionHandler>, InjectMetacode<ChinaExceptionHandler> {

    @Override
    public Class<ChinaExceptionHandler> getMasterClass() {
        return ChinaExceptionHandler.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final ChinaExceptionHandler obj) {
        // Any other scope leaves prefs and bus null, and the first uncaught exception would then
        // fail inside the handler.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl appScope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            obj.prefs = appScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            obj.bus = appScope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
