/*
 * Injects the two dependencies of a ServiceTypeJsonAdapter from a Jeta meta scope. The JsonManager
 * comes from a ChinaAppScope, and the JobService factory from a ClientAppScope. The two checks are
 * independent: a scope that is both sets both fields, and a scope that is neither leaves both
 * unset.
 */
package com.telsaria.sherlock.mobile.client.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.orm.entity.JobService;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ServiceTypeJsonAdapter_Metacode implements Metacode<ServiceTypeJsonAdapter>, InjectMetacode<ServiceTypeJsonAdapter> {
    public Class<ServiceTypeJsonAdapter> getMasterClass() {
        return ServiceTypeJsonAdapter.class;
    }

    public void inject(MetaScope<?> __scope, ServiceTypeJsonAdapter v) {
        if (__scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl __so;
            __so = (ChinaAppScope_Metacode.MetaScopeImpl) __scope;
            v.jsonManager = __so.com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
        }
        if (__scope.isAssignable(ClientAppScope.class)) {
            final ClientAppScope_Metacode.MetaScopeImpl __so;
            __so = (ClientAppScope_Metacode.MetaScopeImpl) __scope;
            // The factory wraps the scope's JobService producer, so every getJobService call asks
            // the producer again rather than reusing one entity.
            v.jobServiceMetaFactory = new JobService.JobServiceMetaFactory() {
                public JobService getJobService() {
                    return __so.com_telsaria_sherlock_mobile_client_orm_entity_JobService_ClientAppScope_MetaProducer().getInstance();
                }
            };
        }
    }

    public void injectStatic(MetaScope<?> __scope) {
    }

}
