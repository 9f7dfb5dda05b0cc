package com.telsaria.china.actions.sys;

import android.content.Context;

import com.telsaria.china.R;
import com.telsaria.china.actions.Action;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.jar.JarFile;

public class DownloadFileAction extends Action<File> {

    private String uri;
    private String fileName;
    private int timeout;
    private Context context;
    private CheckFileConsistency consistency;

    public boolean networkProblems;

    public DownloadFileAction(Context context, String uri, String fileName, int timeout) {
        this.context = context;
        this.uri = uri;
        this.fileName = fileName;
        this.timeout = timeout;
    }

    public DownloadFileAction(Context context, String uri, String fileName, int timeout, CheckFileConsistency consistency) {
        this(context, uri, fileName, timeout);
        this.consistency = consistency;
    }

    @Override
    public File execute() {
        // Reset on every run. It is set for any IOException, including a failed consistency check,
        // not only connection errors.
        networkProblems = false;
        context.getResources().getBoolean(R.bool.wsManager_monitorThreadsTraffic);
        FileOutputStream out = null;
        BufferedInputStream in = null;
        try {
            URL url = new URL(uri);
            URLConnection connection = url.openConnection();
            // Read timeout only, in milliseconds; 0 means wait forever. No connect timeout is set.
            connection.setReadTimeout(timeout);
            in = new BufferedInputStream(connection.getInputStream());
            // MODE_PRIVATE overwrites any existing file with the same name in the app's files
            // directory.
            out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] buffer = new byte[1024];
            int n;
            // read returns -1 at end of stream. A non-empty buffer never yields 0, so the loop
            // stops only at end of stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            File result = context.getFileStreamPath(fileName);
            // The download counts as failed only if the inconsistent file is also deleted. If
            // deletion fails, the file is returned as it is.
            if (consistency != null && !consistency.isConsistent(result)) {
                // file downloaded incorrect
                if (result.delete()) {
                    throw new IOException("file is not consistent");
                }
            }
            return result;
        } catch (IOException e) {
            networkProblems = true;
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                }
            }
            try {
                if (out != null) context.getFileStreamPath(fileName).delete();
            } catch (Exception e2) {
            }
        }
        // Null means failure; check networkProblems for the reason.
        return null;
    }

    public interface CheckFileConsistency {
        public boolean isConsistent(File file);
    }

    public static class JarFileConsistency implements CheckFileConsistency {

        /**
         * A file counts as consistent if it opens as a jar/zip archive. Any exception counts as
         * inconsistent.
         */
        @Override
        public boolean isConsistent(File file) {
            try {
                new JarFile(file).close();
                return true;
            } catch (Exception e) {
                return false;
            }
        }

    }
}
