/*
 * Lazily builds one DbManager per provider, after injecting this provider's fields. get uses
 * double-checked locking on a volatile field, so createDbManager runs once even when threads race,
 * unless it returns null.
 */
package com.telsaria.china.orm;

import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.Provider;

public abstract class DbManagerProvider<M extends DbManager> implements Provider<M> {

    protected volatile M dbManager;

    public DbManagerProvider(){
        MetaHelper.inject(this);
    }

    public abstract M createDbManager();

    @Override
    public final M get() {
        if(dbManager==null){
            synchronized (this){
                if(dbManager==null){
                    dbManager = createDbManager();
                }
            }
        }
        return dbManager;
    }

}
