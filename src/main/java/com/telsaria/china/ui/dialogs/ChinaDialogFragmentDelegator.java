/*
 * Activity-scoped producer of fragment delegators for dialog fragments; it adds nothing to
 * ChinaFragmentDelegator beyond passing the scope on.
 */
package com.telsaria.china.ui.dialogs;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.ui.fragments.ChinaFragmentDelegator;

import org.brooth.jeta.inject.Producer;

@Producer
public class ChinaDialogFragmentDelegator extends ChinaFragmentDelegator {

	public ChinaDialogFragmentDelegator(ActivityScope scope) {
		super(scope);
	}
}
