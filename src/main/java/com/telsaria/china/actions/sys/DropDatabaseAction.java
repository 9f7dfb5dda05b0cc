package com.telsaria.china.actions.sys;

import android.app.Application;

import com.telsaria.china.actions.Action;
import com.telsaria.china.log.Logger;

import org.brooth.jeta.inject.Inject;

public class DropDatabaseAction extends Action<Void> {

    @Inject
    protected Application application;

    private String dbName;

    public DropDatabaseAction(String dbName){
        this.dbName = dbName;
    }

    @Override
    public Void execute() {
        Logger.INSTANCE.d("dropping database: " + dbName);
        // The boolean result is ignored, so a database that does not exist is not an error.
        application.deleteDatabase(dbName);
        return null;
    }
}
