/*
 * Defines an application-level injection scope whose ProviderImpl returns a new ExtAppScope for
 * the Application it receives, exposed through the ChinaAppScope.Provider contract.
 */
package com.telsaria.sherlock.mobile.client.coventry.meta;

import android.app.Application;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;

import org.brooth.jeta.inject.Scope;
import org.brooth.jeta.util.Implementation;

@Scope
public class ExtAppScope extends ClientAppScope {

    public ExtAppScope(Application application) {
        super(application);
    }

    @Implementation
    public static class ProviderImpl implements ChinaAppScope.Provider {

        @Override
        public ChinaAppScope get(Application application) {
            return new ExtAppScope(application);
        }
    }
}
