/*
 * Resolves the file path once in the constructor and, when no file is there, fills it by streaming
 * the asset of the same name in 8 KB chunks. openDataBase then opens that path read-write. Any IO
 * failure during the copy surfaces as an unchecked RuntimeException that carries the name.
 */
package com.weldenia.footballquiz;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes a database shipped under assets ready: the first time, assets/<name> is copied to the
 * app's database path, where later runs find it with their progress kept.
 */
public class DataBaseHelper {
    private final File path;

    public DataBaseHelper(Context context, String name) {
        path = context.getDatabasePath(name);
        if (!path.exists()) {
            // On a fresh install the database directory may not exist yet, and FileOutputStream
            // cannot create missing parent directories.
            path.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                throw new RuntimeException("Cannot copy the database " + name, e);
            }
        }
    }

    public SQLiteDatabase openDataBase() {
        return SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }
}
