/*
 * Writes a bitmap to a file as a PNG and returns null. Any failure while opening or writing is
 * printed and swallowed, so the caller cannot tell whether the file was written.
 */
package com.telsaria.sherlock.mobile.client.actions.history;

import android.graphics.Bitmap;

import com.telsaria.china.actions.Action;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveMapImageAction extends Action<Void> {

    protected File mapImageFile;
    protected Bitmap mapSnapshot;

    public SaveMapImageAction(File mapImageFile, Bitmap mapSnapshot) {
        this.mapImageFile = mapImageFile;
        this.mapSnapshot = mapSnapshot;
    }

    @Override
    public Void execute() {
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(mapImageFile);
            // Android ignores the quality value 100 for the lossless PNG format.
            mapSnapshot.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is null when the FileOutputStream constructor failed, so there is nothing
            // to close.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
