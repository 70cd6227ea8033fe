package com.calculator.photovault.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calculator.photovault.model.FileRecord;

/**
 * Remembers, for each hidden file's name, the folder it came from, so that unhide can put it back.
 */
public class VaultManager extends SQLiteOpenHelper {
    private static VaultManager instance;

    private VaultManager(Context context) {
        super(context, "vault.db", null, 1);
    }

    public static synchronized VaultManager getInstance(Context context) {
        if (instance == null) {
            instance = new VaultManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE files (name TEXT PRIMARY KEY, folder TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addFile(String name, String folder) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("folder", folder);
        getWritableDatabase().insertWithOnConflict("files", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The record's type is the folder the file came from, or null for a name never stored.
     */
    public FileRecord getFileRecord(String name) {
        FileRecord fileRecord = new FileRecord();
        fileRecord.setTitle(name);
        Cursor cursor = getReadableDatabase().query("files", new String[]{"folder"}, "name = ?",
                new String[]{name}, null, null, null);
        if (cursor.moveToFirst()) {
            fileRecord.setType(cursor.getString(0));
        }
        cursor.close();
        return fileRecord;
    }
}
