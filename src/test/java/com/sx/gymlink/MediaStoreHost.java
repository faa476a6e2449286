/*
 * Serves a fake media store to Robolectric tests. install empties a static list of image rows,
 * mounts external storage and registers this provider under the media store authority, so the
 * app's image queries reach query. putPhoto writes a real PNG and adds its row, and the shadowed
 * insertImage adds a row when the app saves a picture. Rows go in at the front, so the row added
 * last lists first whatever its date.
 */
package com.sx.gymlink;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store, as the host: photos written to external storage and listed, newest
 * first, to whoever queries the images.
 */
public class MediaStoreHost extends ContentProvider {
    /** The media store's own insert, which decodes with the platform's native image decoder. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowImagesMedia {
        @Implementation
        protected static String insertImage(ContentResolver resolver, String imagePath, String name, String description) {
            // Records the path the app saved at the front of the list, dated with the current time
            // in seconds.
            ROWS.add(0, new Object[]{imagePath, name, System.currentTimeMillis() / 1000});
            // The URI ends with the row count after the add, so the first save after install on an
            // empty list yields .../1.
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + ROWS.size();
        }
    }

    /**
     * Each row is path, name, date added; the list is static, so it outlives one test until
     * install clears it.
     */
    private static final List<Object[]> ROWS = new ArrayList<>();

    static void install() {
        ROWS.clear();
        // Mounted state is needed before putPhoto resolves the external storage directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
    }

    static int count() {
        return ROWS.size();
    }

    /** A photo file in the folder of external storage, registered in the media store. */
    static File putPhoto(String folder, String name, long dateAdded) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        writePng(file);
        ROWS.add(0, new Object[]{file.getAbsolutePath(), name, dateAdded});
        return file;
    }

    /** A small real PNG, as a camera or gallery would hold. */
    static void writePng(File file) throws Exception {
        // An 8x6 RGB image left at its default pixels; the bytes are PNG even when the file name
        // ends in .jpg.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB);
        FileOutputStream out = new FileOutputStream(file);
        javax.imageio.ImageIO.write(image, "png", out);
        out.close();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every row is added as is, so the projection must name exactly three columns in row order
        // or addRow throws; selection and sort order are ignored.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : ROWS) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports the same wildcard image type.
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
