/*
 * Lets the dependency scope produce the lost-property activity. It can supply both the class
 * object and fresh instances, and it reports itself as implemented.
 */
package com.telsaria.sherlock.mobile.client.ui.activities;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class LostPropertyListActivity_Metacode implements Metacode<LostPropertyListActivity> {

	@Override
	public Class<LostPropertyListActivity> getMasterClass() {
		return LostPropertyListActivity.class;
	}

	/**
	 * The scope is stored but not read by any method here. getInstance creates a new activity on
	 * every call, with no caching.
	 */
	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_activities_LostPropertyListActivity_MetaProducer {

		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		@Override
		public Class<? extends LostPropertyListActivity> getEntityClass() {
			return LostPropertyListActivity.class;
		}

		@Override
		public LostPropertyListActivity getInstance() {
			return new LostPropertyListActivity();
		}

		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
