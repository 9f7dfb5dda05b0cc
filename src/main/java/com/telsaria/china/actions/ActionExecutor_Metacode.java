/*
 * Jeta metadata for ActionExecutor. inject sets the application field only when the scope is
 * assignable to ChinaAppScope, casting it to that scope's implementation to reach its Application
 * producer. Any other scope leaves the field untouched. No static fields are injected.
 */
package com.telsaria.china.actions;

import com.telsaria.china.meta.ChinaAppScope;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ActionExecutor_Metacode
        implements
        Metacode<ActionExecutor>,
        InjectMetacode<ActionExecutor> {

    public Class<ActionExecutor> getMasterClass() {
        return ActionExecutor.class;
    }

    public void inject(MetaScope<?> __scope__, ActionExecutor instance) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            instance.application = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl) __scope__).android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(MetaScope<?> __scope__) {
    }

    public static class MetaProducerImpl
            implements
            com.telsaria.china.meta.ChinaAppScope_Metacode
                    .com_telsaria_china_actions_ActionExecutor_MetaProducer {

		/* scope in which this producer was created */
		public ChinaAppScope __scope__;

        public MetaProducerImpl(ChinaAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends ActionExecutor> getEntityClass() {
            return ActionExecutor.class;
        }

        public ActionExecutor getInstance() {
            // Each call builds a fresh executor, whose constructor runs its own injection.
            return new ActionExecutor();
        }

        public boolean isImplemented() {
            return true;
        }

    }
}
