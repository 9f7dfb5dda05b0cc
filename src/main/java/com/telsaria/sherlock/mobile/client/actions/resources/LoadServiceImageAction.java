/*
 * Downloads a descriptor's file into the app files directory as "<entityId>_<resourceName>". Only
 * when the download succeeds does it store the absolute path and save the descriptor, after
 * removing a differing stored row for the same entity.
 */
package com.telsaria.sherlock.mobile.client.actions.resources;

import android.app.Application;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.sherlock.mobile.client.orm.entity.FileDescriptor;

import java.io.File;
import java.io.IOException;

import org.brooth.jeta.inject.Inject;

public class LoadServiceImageAction extends Action<Void> {
    @Inject
    protected Application context;
    @Inject
    protected DbManager dbManager;

    private FileDescriptor fileDescriptor;

    public LoadServiceImageAction(FileDescriptor fileDescriptor) {
        this.fileDescriptor = fileDescriptor;
    }

    @Override
    public Void execute() {
        File filesDir = context.getFilesDir();
        // The resource name comes from the server, so the joined path may resolve outside
        // filesDir.
        File file = new File(filesDir, fileDescriptor.entityId.toString() + "_" + fileDescriptor.resourceName);
        // A name such as "../x" resolves outside the directory, so the action returns without
        // downloading or saving.
        if (!isInsideDir(filesDir, file))
            return null;
        // Takes the text between the first and second '=' in the link, for example "a?id=42" gives
        // "42". A link with no '=' throws ArrayIndexOutOfBoundsException.
        String resourceId = fileDescriptor.link.split("=")[1];
        if (executeAction(new LoadResourceFromServerAction(file, resourceId)).isSuccessful()) {
            fileDescriptor.fileName = file.getAbsolutePath();
            // Finds the stored row with the same entity and the "android-3.0" name filter. That
            // row is cascade-deleted only when it differs from the new descriptor.
            FileDescriptor descriptor = executeAction(new GetFileDescriptorByEntityIdAction(fileDescriptor.entityId));
            if (descriptor != null && !fileDescriptor.equals(descriptor))
                dbManager.cascadeDelete(descriptor);
            dbManager.cascadeCreateOrUpdate(fileDescriptor);
        }
        return null;
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling such as "files2" from matching the prefix
            // "files". Canonical paths resolve ".." and symbolic links.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside.
            return false;
        }
    }
}
