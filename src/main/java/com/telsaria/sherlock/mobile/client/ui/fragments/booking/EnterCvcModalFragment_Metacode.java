/*
 * Binds EnterCvcModalFragment's code field to its layout view and saves and restores its card type
 * through a Bundle.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.enums.CreditCardNumberType;
import com.telsaria.sherlock.mobile.client.ui.views.CustomFontEditText;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;

public class EnterCvcModalFragment_Metacode 
    implements Metacode<EnterCvcModalFragment>, 
        FindViewMetacode<EnterCvcModalFragment>, 
        RetainMetacode<EnterCvcModalFragment> {
        
    @Override
    public Class<EnterCvcModalFragment> getMasterClass() {
        return EnterCvcModalFragment.class;
    }

    @Override
    public void applyFindViews(
                EnterCvcModalFragment instance, 
                Activity activity
            ) {
        // The activity variant searches the whole window's decor view, reusing the view-based
        // lookup.
        applyFindViews(instance, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(
                EnterCvcModalFragment instance, 
                View view
            ) {
        // The field is looked up by id in the given view tree; if the id is absent there, the
        // field is set to null.
        instance.cvcEditText = (CustomFontEditText) view.findViewById(R.id.enterCvcModalFragment_cvcEditText);
    }

    @Override
    public void applySaveRetains(
                EnterCvcModalFragment instance, 
                Bundle savedState
            ) {
        // Only the card type is stored here, under a class-prefixed key.
        savedState.putSerializable("EnterCvcModalFragment_creditCardNumberType", instance.creditCardNumberType);
    }

    @Override
    public void applyRestoreRetains(
                EnterCvcModalFragment instance, 
                Bundle savedState
            ) {
        // Read back with the same key; a missing key yields null, which the length rules treat as
        // a non-AMEX card.
        instance.creditCardNumberType = (CreditCardNumberType) savedState.getSerializable("EnterCvcModalFragment_creditCardNumberType");
    }
    
}
