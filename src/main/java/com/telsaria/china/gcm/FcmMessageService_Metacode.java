/*
 * Companion metacode the meta framework uses for FcmMessageService. It names the master class and
 * reports the collected GcmMessageTypeEnum types. It also fills the service's injected fields from
 * the app scope and provides a producer for new service instances.
 */
package com.telsaria.china.gcm;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.collector.TypeCollectorMetacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class FcmMessageService_Metacode implements Metacode<FcmMessageService>, TypeCollectorMetacode, InjectMetacode<FcmMessageService> {
    @Override
    public Class<FcmMessageService> getMasterClass() {
        return FcmMessageService.class;
    }

    @Override
    public List<Class<?>> getTypeCollection(Class<? extends Annotation> annotationClass) {
        // Only GcmMessageTypeEnum has a collection here, and it is empty; any other annotation
        // gets null rather than an empty list.
        if (annotationClass == GcmMessageTypeEnum.class)
            return new ArrayList(0);
        return null;
    }

    @Override
    public void inject(MetaScope<?> scope, FcmMessageService entity) {
        // Fields are set only when the scope is assignable to ChinaAppScope; for any other scope,
        // prefs and jsonManager stay null.
        if (scope.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> meta = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            entity.prefs = meta.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            entity.jsonManager = meta.com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_gcm_FcmMessageService_MetaProducer {
        public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends FcmMessageService> getEntityClass() {
            return FcmMessageService.class;
        }

        @Override
        public FcmMessageService getInstance() {
            // Builds a fresh service on every call and caches nothing.
            return new FcmMessageService();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }

}
