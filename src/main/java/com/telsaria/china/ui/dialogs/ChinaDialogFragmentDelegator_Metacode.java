/*
 * Producer glue for ChinaDialogFragmentDelegator: MetaProducerImpl keeps the ActivityScope it was
 * built with and hands it to every delegator it makes.
 */
package com.telsaria.china.ui.dialogs;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;

@SuppressWarnings({"ALL", "UnnecessaryLocalVariable"})
public class ChinaDialogFragmentDelegator_Metacode implements Metacode<ChinaDialogFragmentDelegator> {
	@Override
	public Class<ChinaDialogFragmentDelegator> getMasterClass() {
		return ChinaDialogFragmentDelegator.class;
	}
	public static class MetaProducerImpl implements ActivityScope_Metacode.com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_MetaProducer {
		public ActivityScope __scope__;

		public MetaProducerImpl(ActivityScope __scope) {
			__scope__ = __scope;
		}

		@Override
		public Class<? extends ChinaDialogFragmentDelegator> getEntityClass() {
			return ChinaDialogFragmentDelegator.class;
		}

		@Override
		public ChinaDialogFragmentDelegator getInstance() {
			// No caching: each call builds a new delegator, so two injections from the same scope
			// get separate instances.
			return new ChinaDialogFragmentDelegator(__scope__);
		}

		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
