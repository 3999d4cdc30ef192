package com.obdelia.honeypot.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.obdelia.honeypot.bean.MessageBean;

import java.util.List;

@Dao
public interface MessageDao {
    /**
     * All given beans go through a single adapter call. A bean whose id already exists makes the
     * insert fail.
     */
    @Insert
    void insert(MessageBean... messageBeans);

    @Delete
    void delete(MessageBean messageBean);

    @Update
    void update(MessageBean messageBean);

    /**
     * Returns an empty list, never null, when the table has no rows.
     */
    @Query("SELECT * FROM message_table")
    List<MessageBean> getAllMessages();

    /**
     * column is passed as a bound argument, so it reaches the query as a value and not as SQL
     * text.
     */
    @Query("SELECT * FROM message_table ORDER BY (:column) ASC")
    List<MessageBean> getAllMessagesOrderedAsc(String column);

    @Query("SELECT * FROM message_table ORDER BY (:column) DESC")
    List<MessageBean> getAllMessagesOrderedDesc(String column);
}
