/*
 * Sets JobHelper's two static dependencies from a jeta MetaScope. actionExecutor is set when the
 * scope is assignable to ChinaAppScope, and baseActionActivityClass when it is assignable to
 * ClientAppScope. The two checks are independent, so one scope can fill both fields, and a field
 * whose check fails keeps its current value. Instance injection does nothing.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings("unchecked")
public class JobHelper_Metacode implements Metacode<JobHelper>, InjectMetacode<JobHelper> {
    @Override
    public Class<JobHelper> getMasterClass() {
        return JobHelper.class;
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast to MetaScopeImpl relies on the isAssignable check just above it.
            JobHelper.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(ClientAppScope.class)) {
            JobHelper.baseActionActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
        }
    }

    @Override
    public void inject(MetaScope<?> scope, JobHelper instance) {
    }
}
