/*
 * Binds RequestInterceptorProvider to a producer bound to one ChinaAppScope. The producer reports
 * itself implemented, yet its instance is whatever the provider returns, which is null.
 */
package com.telsaria.china.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer;

import org.brooth.jeta.Metacode;

import retrofit.RequestInterceptor;

public class ChinaAppProviders_RequestInterceptorProvider_Metacode implements Metacode<ChinaAppProviders.RequestInterceptorProvider> {

	@Override
	public Class<ChinaAppProviders.RequestInterceptorProvider> getMasterClass() {
		return ChinaAppProviders.RequestInterceptorProvider.class;
	}

	public static class MetaProducerImpl implements retrofit_RequestInterceptor_MetaProducer {

		// --- private vars

		public ChinaAppScope __scope__;
		private volatile RequestInterceptor instance;

		// --- constructor

		public MetaProducerImpl(ChinaAppScope scope) {
			__scope__ = scope;
		}

		// --- public

		@Override
		public Class<? extends RequestInterceptor> getEntityClass() {
			return RequestInterceptor.class;
		}

		@Override
		public boolean isImplemented() {
			// True even though getInstance yields null, so isImplemented alone does not promise a
			// usable interceptor.
			return true;
		}

		@Override
		public RequestInterceptor getInstance() {
			// A null result is never cached. Every call therefore sees null, takes the lock and
			// calls RequestInterceptorProvider.get again.
			if (instance == null) {
				synchronized (this) {
					if (instance == null) {
						instance = new ChinaAppProviders.RequestInterceptorProvider().get();
					}
				}
			}
			return instance;
		}
	}
}
