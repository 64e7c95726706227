package com.zaltelix.ezmaru.ver2.files;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The device's picture gallery (MediaStore's images), which the app's album screen lists: a
 * picture put here is a file in the public Pictures folder that the gallery lists.
 */
public class Gallery extends ContentProvider {
    /** A 1x1 PNG picture. */
    public static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private static String path;

    /** Whether the view shows a picture decoded from downloaded data, not one of the app's own (empty, error) pictures. */
    public static boolean showsPicture(ImageView view) {
        Drawable shown = view.getDrawable();
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(((TransitionDrawable) shown).getNumberOfLayers() - 1);
        }
        return shown instanceof BitmapDrawable && Shadows.shadowOf(shown).getCreatedFromResId() == -1;
    }

    /** Puts one picture with these bytes in the gallery; returns its file. */
    public static File put(String name, byte[] data) throws Exception {
        File picture = file(name);
        Files.write(picture.toPath(), data);
        return register(picture);
    }

    /** Puts one picture of this many bytes (a sparse file) in the gallery; returns its file. */
    public static File putOfSize(String name, long size) throws Exception {
        File picture = file(name);
        try (RandomAccessFile out = new RandomAccessFile(picture, "rw")) {
            out.setLength(size);
        }
        return register(picture);
    }

    private static File file(String name) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        return new File(pictures, name);
    }

    private static File register(File picture) {
        path = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        return picture;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
        cursor.addRow(new Object[] {path, 1});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
