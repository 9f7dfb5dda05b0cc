/*
 * Supplies the two @Inject fields and the event-bus subscription of BaseFragmentActivity for the
 * Jeta runtime. inject fills dialogManager from an ActivityScope and baseActionActivityClass from
 * a ClientAppScope, each only when the scope is assignable to that type. applySubscribers
 * registers one observer for CheckPolicyAgreementEvent that forwards to
 * onCheckPolicyAgreementEvent.
 */
package com.telsaria.sherlock.mobile.client.ui.activities.base;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.observer.EventObserver;

public class BaseFragmentActivity_Metacode implements Metacode<BaseFragmentActivity>, SubscriberMetacode<BaseFragmentActivity>, InjectMetacode<BaseFragmentActivity> {
	@Override
	public Class<BaseFragmentActivity> getMasterClass() {
		return BaseFragmentActivity.class;
	}
	
	@Override
	public void injectStatic(MetaScope<?> scope) {
	}
	
	@Override
	public void inject(MetaScope<?> scope, BaseFragmentActivity master) {
		// dialogManager comes from ActivityScope, not ClientAppScope, so a scope assignable only
		// to ClientAppScope leaves it unset, although showProgressDialog and dismissProgressDialog
		// need it.
		if (scope.isAssignable(ActivityScope.class)) {
			ActivityScope_Metacode.MetaScopeImpl<?> s = (ActivityScope_Metacode.MetaScopeImpl<?>) scope;
			master.dialogManager = s.com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer().getInstance();
		}
		if (scope.isAssignable(ClientAppScope.class)) {
			ClientAppScope_Metacode.MetaScopeImpl<?> s = (ClientAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.baseActionActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
		}
	}
	
	@Override
	public SubscriptionHandler applySubscribers(EventBus bus, BaseFragmentActivity master) {
		// The handler records the registration under its event class and is returned, so the
		// caller keeps what bus.register produced.
		SubscriptionHandler handler = new SubscriptionHandler();
		handler.add(com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent.class, bus.register(com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent.class, new EventObserver<com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent>() {
				@Override
				public void onEvent(com.telsaria.sherlock.mobile.client.services.BaseSearchAddressOnMapSubscriptionService.CheckPolicyAgreementEvent e) {
					// The observer holds master, so events keep reaching this activity for as long
					// as the registration lasts.
					master.onCheckPolicyAgreementEvent(e);
				}
			}, 0));
		return handler;
	}
	
}
