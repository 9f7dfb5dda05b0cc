/*
 * Builds a DbManager from a properties resource in the raw resources. createDbManager() reads the
 * resource whose id was given to the constructor, requires DbName and DbVersion, and hands both to
 * the subclass's two-argument factory. The resources field must be set before createDbManager() is
 * called.
 */
package com.telsaria.china.orm;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.brooth.jeta.inject.Inject;

public abstract class RawResDbManagerProvider<M extends DbManager> extends DbManagerProvider<M> {

    @Inject protected Resources resources;

    protected int dbRawPropertiesResId;

    public RawResDbManagerProvider(int dbRawPropertiesResId) {
        super();
        this.dbRawPropertiesResId = dbRawPropertiesResId;
    }

    @Override
    public M createDbManager() {
        Properties iProperties = new Properties();

        InputStream is = resources.openRawResource(dbRawPropertiesResId);

        try {
            iProperties.load(is);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // The stream is closed after both a good and a failed load, and a close error is
            // swallowed so it cannot replace the load outcome.
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }

        // Both keys must exist even though DbVersion has a default below; a non-numeric value such
        // as DbVersion=two still makes parseInt throw NumberFormatException.
        if ( !iProperties.containsKey("DbName") || !iProperties.containsKey("DbVersion") )
            throw new IllegalArgumentException(
                    "db raw properties must contain 'DbName' and 'DbVersion' values");

        return createDbManager(
                iProperties.getProperty("DbName"),
                Integer.parseInt(iProperties.getProperty("DbVersion", "0")));
    }

    public abstract M createDbManager(String dbName, int dbVersion);
}
