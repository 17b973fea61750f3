/*
 * Stores push messages in an SQLite database file of its own, with one table created on first
 * open. getInstance hands out one shared helper; addSong inserts a row per message and getAllSongs
 * reads every row back into TuiSong objects. The AUTOINCREMENT row IDs give the order that
 * getAllSongs sorts by.
 */
package com.myapp.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.myapp.bean.TuiSong;

import java.util.ArrayList;
import java.util.List;

/**
 * The received push messages, kept in their own SQLite database; one instance per process.
 */
public class TuiSongDao extends SQLiteOpenHelper {

    private static TuiSongDao instance;

    private TuiSongDao(Context context) {
        super(context, "tuisong.db", null, 1);
    }

    public static synchronized TuiSongDao getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the shared instance does not hold on to the
            // activity that first asked for it.
            instance = new TuiSongDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tuisong (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores a received message. */
    public void addSong(TuiSong song) {
        // Values go in as bind arguments, so quotes in a title or text cannot break the statement.
        getWritableDatabase().execSQL("INSERT INTO tuisong (title, content, url) VALUES (?, ?, ?)",
                new Object[] { song.getTitle(), song.getContent(), song.getUrl() });
    }

    /** Every stored message, newest first; empty when there is none. */
    public List<TuiSong> getAllSongs() {
        List<TuiSong> songs = new ArrayList<TuiSong>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT title, content, url FROM tuisong ORDER BY _id DESC", null);
        try {
            while (cursor.moveToNext()) {
                songs.add(new TuiSong(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return songs;
    }
}
