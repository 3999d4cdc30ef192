/*
 * Declares the Room database at schema version 2, holding the MessageBean table and providing its
 * MessageDao.
 */
package com.obdelia.honeypot.dao;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.obdelia.honeypot.bean.MessageBean;

@Database(entities = {MessageBean.class},version = 2)
public abstract class MessageDataBase extends RoomDatabase {
    public abstract MessageDao messageDao();
}
