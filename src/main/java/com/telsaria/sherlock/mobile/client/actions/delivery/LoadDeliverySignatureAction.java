/*
 * Downloads a delivery signature image by id and keeps it in the app cache directory under a file
 * named after that id. A cached file is reused without contacting the server. On an I/O failure,
 * the partial file is removed and null is returned.
 */
package com.telsaria.sherlock.mobile.client.actions.delivery;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.sherlock.mobile.client.actions.SecurityRestAction;
import com.telsaria.sherlock.mobile.client.rest.DeliverySignatureRestService;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import retrofit.client.Response;

public class LoadDeliverySignatureAction extends SecurityRestAction<File> {

    private String imageId;
    private File imageFile;

    public LoadDeliverySignatureAction(String imageId) {
        this.imageId = imageId;
        // The cache path is fixed at construction, so two actions with the same imageId share one
        // file.
        this.imageFile = new File(MetaHelper.app().getCacheDir(), imageId);
    }

    @Override
    public File execute(RestManager restManager) throws RestError {
        // The existence check is the only cache rule. Any file already present is returned as is,
        // whatever its size or age.
        if (!imageFile.exists()) {
            Response response = restManager.getService(DeliverySignatureRestService.class).loadSignature(imageId);
            InputStream stream = null;
            OutputStream outputStream = null;
            try {
                stream = new BufferedInputStream(response.getBody().in());
                outputStream = new FileOutputStream(imageFile);
                // The body is copied in chunks of up to 1024 bytes until read reports no more
                // data.
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = stream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bytesRead);
                }
                // Closing here, inside the try, lets a failed final write or flush reach the catch
                // and delete the file. The finally block's second close is then harmless.
                stream.close();
                outputStream.close();
                Logger.INSTANCE.d("download compete successfully");
            } catch (IOException e) {
                // Removing the partial file means the next call downloads again, rather than
                // returning a truncated image as cached.
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                Logger.INSTANCE.w("download failed, " + e.getMessage());
                return null;
            } finally {
                closeQuietly(stream);
                closeQuietly(outputStream);
            }
        }
        return imageFile;
    }

    /**
     * Closes a stream while ignoring both null and close errors, so cleanup in finally cannot
     * replace the original outcome.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
