/*
 * Keeps one process-wide DataBaseUtils, created lazily with double-checked locking on a volatile
 * field, and through it one MessageDataBase stored in the file "honeypot". initDatabase must run
 * before getDatabase, which returns null until then. A later call to initDatabase builds a new
 * database and replaces the held one.
 */
package com.obdelia.honeypot.dao;

import android.arch.persistence.room.Room;
import android.content.Context;

public class DataBaseUtils {

    private static volatile DataBaseUtils instance;

    public static DataBaseUtils getInstance() {
        if(instance==null) {
            synchronized (DataBaseUtils.class) {
                if (instance == null) {
                    instance = new DataBaseUtils();
                }
            }
        }
        return instance;
    }

    private MessageDataBase database;

    public void initDatabase(Context context){
        // Under fallbackToDestructiveMigration, a version change with no migration path drops the
        // table and recreates it, which loses the stored messages.
        database = Room.databaseBuilder(context, MessageDataBase.class, "honeypot")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    public MessageDataBase getDatabase(){
        return database;
    }

    private DataBaseUtils(){}

}
