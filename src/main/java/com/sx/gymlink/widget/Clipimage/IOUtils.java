package com.sx.gymlink.widget.Clipimage;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {
    /** Closes the stream, if there is one, ignoring a failure to close. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
