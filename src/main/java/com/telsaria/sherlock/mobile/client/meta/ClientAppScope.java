/*
 * Defines the client app's application-wide injection scope and a provider implementation that
 * creates it from the Application. This lets lookups of ChinaAppScope.Provider yield this
 * subclass.
 */
package com.telsaria.sherlock.mobile.client.meta;

import android.app.Application;

import com.telsaria.china.meta.ChinaAppScope;

import org.brooth.jeta.inject.Scope;
import org.brooth.jeta.util.Implementation;

@Scope
public class ClientAppScope extends ChinaAppScope {

    public ClientAppScope(Application application) {
        super(application);
    }

    @Implementation
    public static class ProviderImpl implements Provider {

        @Override
        public ChinaAppScope get(Application application) {
            return new ClientAppScope(application);
        }
    }
}
