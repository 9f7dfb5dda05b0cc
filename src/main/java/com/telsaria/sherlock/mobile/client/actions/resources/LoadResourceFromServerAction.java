package com.telsaria.sherlock.mobile.client.actions.resources;

import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.ResourcesRestService;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.client.Response;

/**
 * Writes the server response body for imageId into imageFile, creating or truncating the file.
 * A copy that fails removes the file and ends as a network error.
 */
public class LoadResourceFromServerAction extends SecurityRestAction<Void> {

    private File imageFile;
    private String imageId;

    public LoadResourceFromServerAction(File file, String imageId) {
        this.imageFile = file;
        this.imageId = imageId;
    }

    @Override
    public Void execute(RestManager restManager) throws RestError {
        ResourcesRestService service = restManager.getService(ResourcesRestService.class);
        Response response = service.loadResources(imageId);

        InputStream dis = null;
        FileOutputStream fos = null;
        try {
            dis = new BufferedInputStream(response.getBody().in());

            fos = new FileOutputStream(imageFile);

            byte[] fbuf = new byte[1024];
            int bytesRead;

            // The copy uses 1024-byte chunks and stops when read returns -1 at end of stream, or
            // 0.
            while ((bytesRead = dis.read(fbuf)) > 0) {
                fos.write(fbuf, 0, bytesRead);
            }

            dis.close();
            fos.close();

            Logger.INSTANCE.d("download compete successfully");
        } catch (IOException e) {
            Logger.INSTANCE.w("download failed, " + e.getMessage());
            // A partial file would pass for the image (the driver photo is fetched only while its
            // file is missing), and the error makes the result unsuccessful, so no descriptor is
            // stored for it.
            imageFile.delete();
            throw new RestNetworkError(e);
        } finally {
            closeQuietly(dis);
            closeQuietly(fos);
        }
        return null;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
