/*
 * Metacode for LayoutInflaterProvider. Its nested producer is bound to one ActivityScope, creates
 * a single LayoutInflater on first use and returns that same object on later calls.
 */
package com.telsaria.china.meta;

import android.view.LayoutInflater;

import com.telsaria.china.meta.ActivityScopeProviders.LayoutInflaterProvider;
import com.telsaria.china.meta.ActivityScope_Metacode.android_view_LayoutInflater_MetaProducer;

import org.brooth.jeta.Metacode;

public class ActivityScopeProviders_LayoutInflaterProvider_Metacode implements Metacode<LayoutInflaterProvider> {

	@Override
	public Class<LayoutInflaterProvider> getMasterClass() {
		return LayoutInflaterProvider.class;
	}

	public static class MetaProducerImpl implements android_view_LayoutInflater_MetaProducer {

		// --- private vars

		public ActivityScope __scope__;
		/**
		 * volatile lets callers that skip the lock see a fully built inflater.
		 */
		private volatile LayoutInflater instance;

		// --- constructor

		public MetaProducerImpl(ActivityScope scope) {
			__scope__ = scope;
		}

		// --- public

		@Override
		public Class<? extends LayoutInflater> getEntityClass() {
			return LayoutInflater.class;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}

		@Override
		public LayoutInflater getInstance() {
			if (instance == null) {
				synchronized (this) {
					// Rechecked under the lock, so two threads racing on the first call do not
					// both call the provider.
					if (instance == null) {
						instance = LayoutInflaterProvider.get(__scope__);
					}
				}
			}
			return instance;
		}
	}
}
