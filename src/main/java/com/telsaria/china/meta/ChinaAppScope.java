/*
 * Application-wide injection scope that holds the Application. getMetaScope creates the scope
 * object once through the provider registered as the implementation of Provider and caches it in a
 * static field. It then wraps that object in a new MetaScope on each call.
 */
package com.telsaria.china.meta;

import android.app.Application;

import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeController;
import org.brooth.jeta.inject.Scope;
import org.brooth.jeta.util.Implementation;
import org.brooth.jeta.util.ImplementationController;

@Scope
public class ChinaAppScope {
    private final Application application;

    @Implementation
    public static class ProviderImpl implements Provider {
        public ChinaAppScope get(Application application) {
            return new ChinaAppScope(application);
        }
    }

    public interface Provider {
        ChinaAppScope get(Application application);
    }

    private static ChinaAppScope scope;

    /**
     * Later calls reuse the cached scope and ignore their argument. MetaHelper must already be
     * initialized, since metasitory() throws IllegalStateException otherwise.
     */
    public static MetaScope<ChinaAppScope> getMetaScope(Application application) {
        if (scope == null) {
            Provider provider = new ImplementationController<>(MetaHelper.metasitory(), Provider.class).getImplementation();
            scope = provider.get(application);
        }

        return new MetaScopeController<>(MetaHelper.metasitory(), scope).get();
    }

    public ChinaAppScope(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
