/*
 * Base bound Service that injects an ActionExecutor in its constructor. It registers itself with
 * the event bus in onCreate and unregisters in onDestroy, so subscriptions only exist between
 * those two callbacks. It also stops and unbinds ScheduleService connections, and forwards actions
 * to the executor.
 */
package com.telsaria.china.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.Inject;

/**
 * Base {@link Service} implementation.
 */
public abstract class BaseService extends Service {

    protected SubscriptionHandler subscriptionHandler;

    @Inject
    protected ActionExecutor actionExecutor;

    public BaseService() {
        MetaHelper.inject(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The returned handler is kept because onDestroy needs it to remove exactly these
        // subscriptions.
        subscriptionHandler = MetaHelper.registerSubscriber(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes everything registered in onCreate so that no events reach a destroyed service.
        subscriptionHandler.unregisterAll();
    }

    public void stopAndUnbindService(LocalBinderServiceConnection<? extends ScheduleService> localBinderServiceConnection) {
        if (localBinderServiceConnection == null) {
            return;
        }

        // When the connection holds no service yet, only the unbind is done.
        if (localBinderServiceConnection.getService() != null) {
            localBinderServiceConnection.getService().stopService();
        }

        super.unbindService(localBinderServiceConnection);
    }

    public <D> D executeAction(Action<D> action) {
        return actionExecutor.execute(action);
    }
}
