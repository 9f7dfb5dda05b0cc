/*
 * Supplies the client app's DbManager built over the raw db resource, with construction of each
 * ClientDbManager by name and version handed to a MetaFactory that the injector fills in; factory
 * must be injected before that overload runs, or it throws NullPointerException.
 */
package com.telsaria.sherlock.mobile.client.orm;

import com.telsaria.china.orm.DbManager;
import com.telsaria.china.orm.RawResDbManagerProvider;
import com.telsaria.sherlock.mobile.client.R;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class ClientDbManagerProvider extends RawResDbManagerProvider<DbManager> {

    public ClientDbManagerProvider() {
        super(R.raw.db);
    }

    public DbManager create() {
        return createDbManager();
    }

    @Override
    public DbManager createDbManager(String name, int version) {
        return factory.get(name, version);
    }

    @Inject
    MetaFactory factory;

    public interface MetaFactory {
        ClientDbManager get(String name, int version);
    }
}
