/*
 * Saves and restores the adapter's customerType and currentValue in a Bundle under keys prefixed
 * with the adapter's class name, so both can be written out and read back by the retain mechanism.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.booking;

import android.os.Bundle;

import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

public class ReferenceOptionAdapter_Metacode implements Metacode<ReferenceOptionAdapter>, RetainMetacode<ReferenceOptionAdapter> {
  public Class<ReferenceOptionAdapter> getMasterClass() {
    return ReferenceOptionAdapter.class;
  }

  public void applySaveRetains(ReferenceOptionAdapter slave, Bundle bundle) {
    bundle.putSerializable("ReferenceOptionAdapter_customerType", slave.customerType);
    bundle.putString("ReferenceOptionAdapter_currentValue", slave.currentValue);
  }

  public void applyRestoreRetains(ReferenceOptionAdapter slave, Bundle bundle) {
    // A missing key restores both fields as null; CustomerType must be Serializable for
    // putSerializable to accept it.
    slave.customerType = (CustomerType)bundle.getSerializable("ReferenceOptionAdapter_customerType");
    slave.currentValue = bundle.getString("ReferenceOptionAdapter_currentValue");
  }
}
