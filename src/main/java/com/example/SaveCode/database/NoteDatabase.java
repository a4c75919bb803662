package com.example.SaveCode.database;

import android.content.Context;
import android.os.AsyncTask;

import notes.NoteDao;

import androidx.room.g0_2;
import androidx.room.h0_2;

public abstract class NoteDatabase extends h0_2 {

    private static NoteDatabase instance;
    public abstract NoteDao noteDao();

    // Singleton: the database is built once and then reused

    public static synchronized NoteDatabase getInstance(Context context){
        // The method is synchronized, so concurrent first calls still build only one database. The
        // application context is used because the instance outlives any single caller.
        if(instance == null){
            instance = (NoteDatabase) g0_2.a(context.getApplicationContext(),
                    NoteDatabase.class,"note_database")
                    .a(callback)
                    .e()
                    .d();
        }
        return instance;
    }
    private static h0_2.b_2 callback = new h0_2.b_2(){
        @Override
        public void a(q1.b_2 db) {
            super.a(db);
            // The task is built from the static instance field.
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
