/*
 * Downloads the URL fully into memory on Glide's load thread, posting a progress message after
 * each chunk. It then hands Glide a stream over the buffered bytes. cancel() sets a flag the read
 * loop checks between chunks, so a cancelled load stops early and returns what it read so far.
 */
package com.sx.gymlink.widget.progress;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Glide loader for a picture URL that sends the download's progress to the handler: message 1
 * with arg1 the bytes read and arg2 the total (never 0).
 */
public class ProgressModelLoader implements StreamModelLoader<String> {
    private final Handler mHandler;

    public ProgressModelLoader(Handler handler) {
        mHandler = handler;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final String model, int width, int height) {
        return new DataFetcher<InputStream>() {
            // Volatile, so the loop sees a cancel() made on another thread.
            private volatile boolean cancelled;

            @Override
            public InputStream loadData(Priority priority) throws Exception {
                HttpURLConnection connection = (HttpURLConnection) new URL(model).openConnection();
                try {
                    // getContentLength is -1 when the length is unknown; the floor of 1 keeps the
                    // total in each message at least 1, and arg1 is capped to it.
                    int total = Math.max(1, connection.getContentLength());
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read = 0;
                    // Stops at end of stream (-1), on a zero-length read, or once cancelled.
                    for (int n; !cancelled && (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        // For example, a 20000-byte picture read in full 8192-byte chunks sends
                        // 8192, 16384, then 20000, each with total 20000.
                        mHandler.sendMessage(Message.obtain(mHandler, 1, Math.min(read, total), total));
                    }
                    in.close();
                    return new ByteArrayInputStream(out.toByteArray());
                } finally {
                    // Disconnect runs even when a read fails, and the exception then goes on to
                    // Glide.
                    connection.disconnect();
                }
            }

            @Override
            public void cleanup() {
            }

            @Override
            public String getId() {
                // The URL is Glide's cache key for this data.
                return model;
            }

            @Override
            public void cancel() {
                cancelled = true;
            }
        };
    }
}
