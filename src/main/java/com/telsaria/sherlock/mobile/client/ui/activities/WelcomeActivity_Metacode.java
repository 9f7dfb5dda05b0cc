/*
 * Connects WelcomeActivity to the Jeta runtime. applyFindViews binds its base layout,
 * applySaveRetains and applyRestoreRetains copy three state fields to and from a Bundle, and
 * inject fills its dependencies from whichever app scopes the given scope is assignable to. Save
 * and restore share string keys, so a field survives recreation only when both methods use the
 * identical key. The nested MetaProducerImpl lets ClientAppScope supply WelcomeActivity itself.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class WelcomeActivity_Metacode implements Metacode<WelcomeActivity>, FindViewMetacode<WelcomeActivity>, RetainMetacode<WelcomeActivity>, InjectMetacode<WelcomeActivity> {
	@Override
	public Class<WelcomeActivity> getMasterClass() {
		return WelcomeActivity.class;
	}
	
	/**
	 * Searches from the window's decor view, so every view attached to the activity's window can
	 * be found.
	 */
	@Override
	public void applyFindViews(WelcomeActivity master, Activity rootView) {
		applyFindViews(master, rootView.getWindow().getDecorView());
	}
	
	@Override
	public void applyFindViews(WelcomeActivity master, View rootView) {
		// The cast assumes the layout gives welcomeActivity_baseLayout a FrameLayout; if the id is
		// absent, findViewById returns null and baseLayout becomes null.
		master.baseLayout = (FrameLayout) rootView.findViewById(R.id.welcomeActivity_baseLayout);
	}
	
	@Override
	public void applySaveRetains(WelcomeActivity master, Bundle bundle) {
		// Each key carries the class name as a prefix, which keeps fields of different classes
		// apart when they share one Bundle.
		bundle.putBoolean("WelcomeActivity_addCreditCardShown", master.addCreditCardShown);
		bundle.putSerializable("WelcomeActivity_customerType", master.customerType);
		bundle.putBoolean("WelcomeActivity_successRegistration", master.successRegistration);
	}
	
	@Override
	public void applyRestoreRetains(WelcomeActivity master, Bundle bundle) {
		// For a missing key, getBoolean yields false and getSerializable yields null, so restoring
		// from a Bundle that never went through applySaveRetains sets both flags to false and
		// customerType to null.
		master.addCreditCardShown = bundle.getBoolean("WelcomeActivity_addCreditCardShown");
		master.customerType = (CustomerType) bundle.getSerializable("WelcomeActivity_customerType");
		master.successRegistration = bundle.getBoolean("WelcomeActivity_successRegistration");
	}
	
	@Override
	public void injectStatic(MetaScope<?> scope) {
	}
	
	@Override
	public void inject(MetaScope<?> scope, WelcomeActivity master) {
		// The two scope checks are independent: a scope assignable to both fills both groups of
		// fields, and one assignable to neither leaves them untouched. The isAssignable test
		// guards the cast below.
		if (scope.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			master.actionExecutor = s.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
		}
		if (scope.isAssignable(ClientAppScope.class)) {
			ClientAppScope_Metacode.MetaScopeImpl<?> s = (ClientAppScope_Metacode.MetaScopeImpl<?>) scope;
			// These fields receive Class objects from getEntityClass rather than instances, ready
			// for building Intents to the target screens.
			master.loginCorporateActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_profile_corporate_LoginCorporateActivity_ClientAppScope_MetaProducer().getEntityClass();
			master.successRegistrationActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_SuccessRegistrationActivity_ClientAppScope_MetaProducer().getEntityClass();
			master.baseActionActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer().getEntityClass();
			master.addCreditCardActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_RegistrationAddCreditCardActivity_ClientAppScope_MetaProducer().getEntityClass();
			master.mainActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_MainActivity_ClientAppScope_MetaProducer().getEntityClass();
			master.loginIndividualActivityClass = s.com_telsaria_sherlock_mobile_client_ui_activities_profile_individual_LoginIndividualActivity_ClientAppScope_MetaProducer().getEntityClass();
		}
	}
	
	/**
	 * getInstance returns a new WelcomeActivity on each call, and isImplemented always reports
	 * true.
	 */
	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_WelcomeActivity_MetaProducer {
		public ClientAppScope __scope__;
		
		public MetaProducerImpl(ClientAppScope scope) {
			__scope__ = scope;
		}
		
		@Override
		public Class<? extends WelcomeActivity> getEntityClass() {
			return WelcomeActivity.class;
		}
		
		@Override
		public WelcomeActivity getInstance() {
			return new WelcomeActivity();
		}
		
		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
