/*
 * Supplies StorageBean to the client application scope. Its producer creates a single StorageBean
 * the first time getInstance is called and returns that same object on every later call. The
 * volatile field with a second null check inside the lock keeps concurrent first callers from each
 * building their own instance.
 */
package com.telsaria.sherlock.mobile.client.app.utils;

import com.telsaria.sherlock.mobile.client.meta.ClientAppScope;
import com.telsaria.sherlock.mobile.client.meta.ClientAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class StorageBean_Metacode implements Metacode<StorageBean> {
  public Class<StorageBean> getMasterClass() {
    return StorageBean.class;
  }

  public static class MetaProducerImpl implements ClientAppScope_Metacode.com_telsaria_sherlock_mobile_client_app_utils_StorageBean_MetaProducer {
    private volatile StorageBean instance;

    public ClientAppScope __scope__;

    public MetaProducerImpl(ClientAppScope scope) {
      this.__scope__ = scope;
    }

    @Override
    public Class<? extends StorageBean> getEntityClass() {
      return StorageBean.class;
    }

    @Override
    public StorageBean getInstance() {
      if (instance == null) {
        // Locks on the producer itself, so the check and the creation happen together for one
        // caller at a time.
        synchronized (this) {
          if (instance == null) {
            instance = new StorageBean();
          }
        }
      }
      return instance;
    }

    @Override
    public boolean isImplemented() {
      // Tells the scope that this producer can supply instances.
      return true;
    }
  }
}
