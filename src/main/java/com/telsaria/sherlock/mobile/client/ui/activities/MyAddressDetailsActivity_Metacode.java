/*
 * Binds MyAddressDetailsActivity to its screen and its scope. applyFindViews looks up the root
 * container in the activity's decor view, and inject fills two fields from whichever producers the
 * given MetaScope offers. MetaProducerImpl lets a ClientAppScope report MyAddressDetailsActivity
 * as its entity class and build new instances with the no-argument constructor.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class MyAddressDetailsActivity_Metacode implements Metacode<MyAddressDetailsActivity>,
	FindViewMetacode<MyAddressDetailsActivity>, InjectMetacode<MyAddressDetailsActivity>
{

	@Override public Class<MyAddressDetailsActivity> getMasterClass() {
		return MyAddressDetailsActivity.class;
	}

	/**
	 * An Activity is resolved through its window's decor view, so the lookup only finds the id
	 * once the activity's content view has been set.
	 */
	@Override public void applyFindViews(MyAddressDetailsActivity master, Activity view) {
		applyFindViews(master, view.getWindow().getDecorView());
	}

	@Override public void applyFindViews(MyAddressDetailsActivity master, View view) {
		master.rootContainer = (RelativeLayout) view.findViewById(R.id.myAddressDetailsActivity_rootContainer);
	}

	@Override public void injectStatic(MetaScope<?> __scope__) {
	}

	public static class MetaProducerImpl implements
		ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_MyAddressDetailsActivity_MetaProducer
	{
		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope scope) {
			__scope__ = scope;
		}

		@Override public boolean isImplemented() {
			return true;
		}

		@Override public Class<? extends MyAddressDetailsActivity> getEntityClass() {
			return MyAddressDetailsActivity.class;
		}

		@Override public MyAddressDetailsActivity getInstance() {
			return new MyAddressDetailsActivity();
		}
	}

	/**
	 * The two scope checks are independent. A scope assignable to both types fills both fields,
	 * and a field whose scope type does not match keeps its value. Each branch casts to that
	 * scope's MetaScopeImpl to reach its producer.
	 */
	@Override public void inject(MetaScope<?> __scope__, MyAddressDetailsActivity instance) {
		if (__scope__.isAssignable(ChinaAppScope.class)) {
			instance.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope__)
				.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
		}
		if (__scope__.isAssignable(ClientAppScope.class)) {
			instance.baseActionActivityClass = ((ClientAppScope_Metacode.MetaScopeImpl) __scope__)
				.com_telsaria_sherlock_mobile_client_ui_activities_base_BaseActionActivity_ClientAppScope_MetaProducer()
				.getEntityClass();
		}
	}
}
