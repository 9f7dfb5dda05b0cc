/*
 * Binds the view field and the retained Bundle of AddManualAddressModalFragment. The Activity
 * overload of applyFindViews delegates to the View overload with the window's decor view, so both
 * overloads resolve the same id. applySaveRetains writes data to the state Bundle and
 * applyRestoreRetains reads it back.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class AddManualAddressModalFragment_Metacode implements Metacode<AddManualAddressModalFragment>,
        FindViewMetacode<AddManualAddressModalFragment>, RetainMetacode<AddManualAddressModalFragment> {
    public Class<AddManualAddressModalFragment> getMasterClass() {
        return AddManualAddressModalFragment.class;
    }
    
    @Override
    public void applyFindViews(AddManualAddressModalFragment target, Activity source) {
        applyFindViews(target, source.getWindow().getDecorView());
    }
    
    @Override
    public void applyFindViews(AddManualAddressModalFragment target, View source) {
        target.editText = (CustomFontEditText)source.findViewById(R.id.addManualAddressModalFragment_editText);
    }

    @Override
    public void applySaveRetains(AddManualAddressModalFragment target, Bundle data) {
        // The save and restore methods must use the same key string; if they differ, the restored
        // data comes back null.
        data.putParcelable("AddManualAddressModalFragment_data", target.data);
    }

    @Override
    public void applyRestoreRetains(AddManualAddressModalFragment target, Bundle data) {
        target.data = (Bundle)data.getParcelable("AddManualAddressModalFragment_data");
    }
}
