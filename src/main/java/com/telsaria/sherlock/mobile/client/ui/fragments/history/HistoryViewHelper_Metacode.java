/*
 * Connects HistoryViewHelper to the injection scope. injectStatic sets the static
 * historyViewHelper field only when the scope is a ClientAppScope, taking the instance from that
 * scope's producer. MetaProducerImpl is that producer and creates HistoryViewHelper objects on
 * request.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class HistoryViewHelper_Metacode implements Metacode<HistoryViewHelper>, InjectMetacode<HistoryViewHelper> {
	public Class<HistoryViewHelper> getMasterClass() {
		return HistoryViewHelper.class;
	}

	public void injectStatic(MetaScope<?> scope) {
		// For any other scope the field keeps its current value.
		if (scope.isAssignable(ClientAppScope.class)) {
			HistoryViewHelper.historyViewHelper = ((ClientAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_ClientAppScope_MetaProducer().getInstance();
		}
	}

	/**
	 * Empty because HistoryViewHelper has no instance fields marked for injection.
	 */
	public void inject(MetaScope<?> scope, HistoryViewHelper object) {
	}

	public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_ui_fragments_history_HistoryViewHelper_MetaProducer {
		public ClientAppScope __scope__;

		public MetaProducerImpl(ClientAppScope __scope__) {
			this.__scope__ = __scope__;
		}

		public Class<? extends HistoryViewHelper> getEntityClass() {
			return HistoryViewHelper.class;
		}

		/**
		 * Builds a new HistoryViewHelper on every call.
		 */
		public HistoryViewHelper getInstance() {
			return new HistoryViewHelper();
		}

		public boolean isImplemented() {
			return true;
		}
	}
}
