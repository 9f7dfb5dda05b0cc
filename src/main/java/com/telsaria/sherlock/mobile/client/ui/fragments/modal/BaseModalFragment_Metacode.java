/*
 * Writes BaseModalFragment's only retained field, customerType, into a Bundle and reads it back
 * under the same fixed key.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.modal;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

public class BaseModalFragment_Metacode implements Metacode<BaseModalFragment>, RetainMetacode<BaseModalFragment> {
  @Override
  public Class<BaseModalFragment> getMasterClass() {
    return BaseModalFragment.class;
  }

  @Override
  public void applySaveRetains(BaseModalFragment object, Bundle icicle) {
    // A null customerType is stored as null.
    icicle.putSerializable("BaseModalFragment_customerType", object.customerType);
  }

  @Override
  public void applyRestoreRetains(BaseModalFragment object, Bundle icicle) {
    // A Bundle without this key gives null, which BaseConfirmModalFragment treats as a non-RETAIL
    // customer.
    object.customerType = (CustomerType) icicle.getSerializable("BaseModalFragment_customerType");
  }
}
