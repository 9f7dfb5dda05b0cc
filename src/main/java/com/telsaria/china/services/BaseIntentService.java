/*
 * Base IntentService whose constructor injects an ActionExecutor through MetaHelper. Binding
 * returns a LocalBinder that wraps this service, and executeAction passes actions to the executor
 * and returns its result.
 */
package com.telsaria.china.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.inject.Inject;

/**
 * Base {@link IntentService} implementation.
 */
public abstract class BaseIntentService extends IntentService {

    @Inject
    protected ActionExecutor actionExecutor;

    public BaseIntentService(String name) {
        super(name);
        MetaHelper.inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new LocalBinder, through which a local caller can reach this instance
        // via getService.
        return new LocalBinder(this);
    }

    public <D> D executeAction(Action<D> action) {
        return actionExecutor.execute(action);
    }
}
