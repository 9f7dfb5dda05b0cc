/*
 * Binds ConverterProvider to a producer bound to one ChinaAppScope. The producer builds one
 * JsonManagerConverter on first use and returns that same converter afterwards.
 */
package com.telsaria.china.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode.retrofit_converter_Converter_MetaProducer;

import org.brooth.jeta.Metacode;

import retrofit.converter.Converter;

public class ChinaAppProviders_ConverterProvider_Metacode implements Metacode<ChinaAppProviders.ConverterProvider> {

	@Override
	public Class<ChinaAppProviders.ConverterProvider> getMasterClass() {
		return ChinaAppProviders.ConverterProvider.class;
	}

	public static class MetaProducerImpl implements retrofit_converter_Converter_MetaProducer {

		// --- private vars

		public ChinaAppScope __scope__;
		private volatile Converter instance;

		// --- constructor

		public MetaProducerImpl(ChinaAppScope scope) {
			__scope__ = scope;
		}

		// --- public

		@Override
		public Class<? extends Converter> getEntityClass() {
			// Reports the Converter interface type, not the concrete JsonManagerConverter class
			// that getInstance produces.
			return Converter.class;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}

		@Override
		public Converter getInstance() {
			if (instance == null) {
				synchronized (this) {
					// Double-checked creation: volatile plus the recheck under the producer's lock
					// means only one converter is built.
					if (instance == null) {
						instance = new ChinaAppProviders.ConverterProvider().get();
					}
				}
			}
			return instance;
		}
	}
}
