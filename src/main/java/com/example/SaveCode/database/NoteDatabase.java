/*
 * Declares the Room database that holds notes and hands out one shared instance with its NoteDao.
 * A callback starts a background task when the database file is first created.
 */
package com.example.SaveCode.database;

import android.content.Context;
import android.os.AsyncTask;

import notes.NoteDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class NoteDatabase extends RoomDatabase {

    private static NoteDatabase instance;
    public abstract NoteDao noteDao();

    // Singleton: the database is built once and then reused

    public static synchronized NoteDatabase getInstance(Context context){
        if(instance == null){
            // The application context keeps the instance from holding an activity.
            // fallbackToDestructiveMigration drops and rebuilds the tables, losing saved notes,
            // when the schema version changes without a migration.
            instance = (NoteDatabase) Room.databaseBuilder(context.getApplicationContext(),
                    NoteDatabase.class,"note_database")
                    .addCallback(callback)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }
    private static RoomDatabase.Callback callback = new RoomDatabase.Callback(){
        // Runs only when the database file is first created, not on later opens.
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            super.onCreate(db);
            new PopulateDbAsyncTask(instance).execute();
        }
    };

    private static class PopulateDbAsyncTask extends AsyncTask<Void,Void,Void>{
        NoteDao dao;

        PopulateDbAsyncTask(NoteDatabase db){
            dao=db.noteDao();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }
    }

}
