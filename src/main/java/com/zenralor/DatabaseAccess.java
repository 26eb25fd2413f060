package com.zenralor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Reads the word list of veri.db for the quiz screens. Each entry is two parts joined by "/":
 * the part asked first, then the part shown on an option.
 */
public class DatabaseAccess {
    private static DatabaseAccess instance;
    private final Context context;
    private final DatabaseOpenHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(Context context) {
        this.context = context;
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * One instance per application, made anew when the application changes.
     */
    public static DatabaseAccess getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new DatabaseAccess(application);
        }
        return instance;
    }

    public void open() {
        database = openHelper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * Every entry as "Kelime/Anlami": the word is asked and its meaning is the answer.
     */
    public ArrayList<String> birlestir() {
        return oku("SELECT Kelime, Anlami FROM Kelimeler");
    }

    /**
     * Every entry as "Anlami/Kelime": the meaning is asked and its word is the answer.
     */
    public ArrayList<String> birlestir2() {
        return oku("SELECT Anlami, Kelime FROM Kelimeler");
    }

    private ArrayList<String> oku(String sql) {
        ArrayList<String> list = new ArrayList<String>();
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0) + "/" + cursor.getString(1));
        }
        cursor.close();
        return list;
    }
}
