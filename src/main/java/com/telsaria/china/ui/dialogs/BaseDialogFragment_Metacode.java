/*
 * Saves and restores BaseDialogFragment's retained tag, event scope and data Bundle under keys
 * prefixed with the class name. The Bundle is stored as a Parcelable.
 */
package com.telsaria.china.ui.dialogs;

import android.os.Bundle;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

@SuppressWarnings({"ALL", "UnnecessaryLocalVariable"})
public class BaseDialogFragment_Metacode implements Metacode<BaseDialogFragment>, RetainMetacode<BaseDialogFragment> {
	@Override
	public Class<BaseDialogFragment> getMasterClass() {
		return BaseDialogFragment.class;
	}
	@Override
	public void applySaveRetains(BaseDialogFragment object, Bundle out) {
		out.putParcelable("BaseDialogFragment_data", object.data);
		out.putInt("BaseDialogFragment_eventScope", object.eventScope);
		out.putString("BaseDialogFragment_tag", object.tag);
	}
	@Override
	public void applyRestoreRetains(BaseDialogFragment object, Bundle in) {
		object.data = in.getParcelable("BaseDialogFragment_data");
		// When the key is absent, getInt yields 0, not the field's default of -1.
		object.eventScope = in.getInt("BaseDialogFragment_eventScope");
		object.tag = in.getString("BaseDialogFragment_tag");
	}
}
