/*
 * Fills Toast's static context from an application scope. Only a ChinaAppScope-compatible scope
 * assigns anything; any other scope leaves it untouched. Instance injection does nothing.
 */
package com.telsaria.china.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class Toast_Metacode implements Metacode<Toast>, InjectMetacode<Toast> {
    public Toast_Metacode() {}

    @Override
    public Class<Toast> getMasterClass() {
        return Toast.class;
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            Toast.context = ((ChinaAppScope_Metacode.MetaScopeImpl<?>)scope).android_content_Context_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void inject(MetaScope<?> scope, Toast entity) {
    }
}
