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
     * column is passed as a bound argument and picks the column by name, so it never reaches the
     * query as SQL text. A name that is no column leaves the rows unsorted.
     */
    @Query("SELECT * FROM message_table ORDER BY CASE :column WHEN 'id' THEN id WHEN 'category' THEN category WHEN 'type' THEN type WHEN 'content' THEN content WHEN 'url' THEN url WHEN 'data' THEN data WHEN 'is_read' THEN is_read END ASC")
    List<MessageBean> getAllMessagesOrderedAsc(String column);

    @Query("SELECT * FROM message_table ORDER BY CASE :column WHEN 'id' THEN id WHEN 'category' THEN category WHEN 'type' THEN type WHEN 'content' THEN content WHEN 'url' THEN url WHEN 'data' THEN data WHEN 'is_read' THEN is_read END DESC")
    List<MessageBean> getAllMessagesOrderedDesc(String column);
}
