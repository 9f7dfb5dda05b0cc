/*
 * Connects BaseToolbarActivity to the event bus, its view and its dependency scopes.
 * applySubscribers registers an observer that forwards each CheckPolicyAgreementEvent to the
 * activity's handler. applyFindViews assigns the toolbar view. inject fills dialogManager from an
 * ActivityScope and baseActionActivityClass from a ClientAppScope.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService;
import com.telsaria.sherlock.mobile.client.ui.views.ToolbarView;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

public class BaseToolbarActivity_Metacode implements Metacode<BaseToolbarActivity>, SubscriberMetacode<BaseToolbarActivity>, FindViewMetacode<BaseToolbarActivity>, InjectMetacode<BaseToolbarActivity> {

  @Override
  public Class<BaseToolbarActivity> getMasterClass() {
    return BaseToolbarActivity.class;
  }

  @Override
  public SubscriptionHandler applySubscribers(EventBus eventBus, BaseToolbarActivity master) {
    // The returned handler holds the registration made below, keyed by the event class, so the
    // caller keeps hold of it after this method returns.
    SubscriptionHandler subscriber = new SubscriptionHandler();
    subscriber.add(BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent.class, eventBus.register(BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent.class, new EventObserver<BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent>() {
      @Override
      public void onEvent(BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent event) {
        // Runs on whatever thread the bus delivers on. onCheckPolicyAgreementEvent itself moves
        // the launch onto the UI thread.
        master.onCheckPolicyAgreementEvent(event);
      }
    }, 0));
    return subscriber;
  }

  @Override
  public void applyFindViews(BaseToolbarActivity master, Activity activity) {
    applyFindViews(master, activity.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(BaseToolbarActivity master, View activity) {
    // If no view has this id, toolbar stays null, and setToolbar in the activity dereferences it.
    master.toolbar = (ToolbarView) activity.findViewById(R.id.toolbar);
  }

  @Override
  public void inject(MetaScope<?> scope, BaseToolbarActivity master) {
    // Each scope check is separate, so a scope assignable to only one of the two types fills only
    // that type's field.
    if (scope.isAssignable(ActivityScope.class)) {
      ActivityScope_Metacode.MetaScopeImpl<?> activityScope = (ActivityScope_Metacode.MetaScopeImpl<?>) scope;
      master.dialogManager = activityScope.com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer().getInstance();
    }
    if (scope.isAssignable(ClientAppScope.class)) {
      ClientAppScope_Metacode.MetaScopeImpl<?> clientAppScope = (ClientAppScope_Metacode.MetaScopeImpl<?>) scope;
      master.baseActionActivityClass = clientAppScope.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
    }
  }

  @Override
  public void injectStatic(MetaScope<?> scope) {
  }

}
