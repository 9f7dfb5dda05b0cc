/*
 * Supplies only the master class, ExtModule; no other metadata is defined for the module.
 */
package com.telsaria.sherlock.mobile.client.coventry.meta;

import org.brooth.jeta.Metacode;

public class ExtModule_Metacode implements Metacode<ExtModule> {

    @Override
    public Class<ExtModule> getMasterClass() {
        return ExtModule.class;
    }
}
