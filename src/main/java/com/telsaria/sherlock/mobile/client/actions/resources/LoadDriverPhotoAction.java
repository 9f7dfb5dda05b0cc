/*
 * Makes sure a cache-directory file named by the photo UUID exists. The download runs only when
 * that file is absent, so an existing file is never refreshed.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import android.content.Context;

import com.telsaria.china.actions.Action;

import java.io.File;
import java.util.UUID;

import org.brooth.jeta.inject.Inject;

public class LoadDriverPhotoAction extends Action<Void> {
    @Inject
    protected Context context;

    private UUID driverPhotoId;

    public LoadDriverPhotoAction(UUID driverPhotoId) {
        this.driverPhotoId = driverPhotoId;
    }

    @Override
    public Void execute() {
        // A null driverPhotoId throws here, before any download.
        File file = new File(context.getCacheDir(), driverPhotoId.toString());
        if (!file.exists())
            executeAction(new LoadResourceFromServerAction(file, driverPhotoId.toString()));
        return null;
    }
}
