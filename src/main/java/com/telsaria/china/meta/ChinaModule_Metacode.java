/*
 * Maps ChinaModule to its metadata entry by returning it as the master class.
 */
package com.telsaria.china.meta;

import org.brooth.jeta.Metacode;

public class ChinaModule_Metacode implements Metacode<ChinaModule> {
    public Class<ChinaModule> getMasterClass() {
        return ChinaModule.class;
    }
}
