/*
 * Stores search keywords in one SQLite table, where the autoincrement id records the order of
 * insertion. add, list and clear each open the database through the helper, version 1.
 */
package com.alnovan.shoppingguide.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The local search history: each keyword once, the latest first.
 */
public class SearchHistoryDb extends SQLiteOpenHelper {

    private static final String TABLE = "search_history";

    public SearchHistoryDb(Context context) {
        super(context, "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Deleting the old row before inserting gives a repeated keyword a new, larger id, so it moves
     * to the front instead of showing twice. Example: with a(1) and b(2) stored, adding a leaves
     * b(2) and a(3), and list returns a, b.
     */
    public void add(String name) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE, "name = ?", new String[]{name});
        ContentValues values = new ContentValues();
        values.put("name", name);
        db.insert(TABLE, null, values);
    }

    public List<String> list() {
        List<String> names = new ArrayList<>();
        // Try-with-resources closes the cursor even if reading fails; an empty table gives an
        // empty list.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"name"}, null, null, null, null,
                "id DESC")) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    public void clear() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
