/*
 * Producer for the DbManager scheme interface, which has no implementation. It reports
 * isImplemented false and always returns null, so callers must check isImplemented before using
 * the instance.
 */
package com.telsaria.china.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer;
import com.telsaria.china.orm.DbManager;

import org.brooth.jeta.Metacode;

public class ChinaAppProviders_DbManagerScheme_Metacode implements Metacode<ChinaAppProviders.DbManagerScheme> {

	@Override
	public Class<ChinaAppProviders.DbManagerScheme> getMasterClass() {
		return ChinaAppProviders.DbManagerScheme.class;
	}

	public static class MetaProducerImpl implements com_telsaria_china_orm_DbManager_MetaProducer {

		// --- private vars

		public ChinaAppScope __scope__;
		private volatile DbManager instance;

		// --- constructor

		public MetaProducerImpl(ChinaAppScope scope) {
			__scope__ = scope;
		}

		// --- public

		@Override
		public Class<? extends DbManager> getEntityClass() {
			return DbManager.class;
		}

		@Override
		public boolean isImplemented() {
			// False because DbManagerScheme declares get with no body, so there is nothing to
			// call.
			return false;
		}

		@Override
		public DbManager getInstance() {
			return null;
		}
	}
}
