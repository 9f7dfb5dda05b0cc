/*
 * Minimal metacode for ClientModule that only reports its master class.
 */
package com.telsaria.sherlock.mobile.client.meta;

import org.brooth.jeta.Metacode;

public class ClientModule_Metacode implements Metacode<ClientModule> {
    @Override
    public Class<ClientModule> getMasterClass() {
        return ClientModule.class;
    }
}
