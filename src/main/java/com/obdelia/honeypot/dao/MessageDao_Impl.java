/*
 * Implements MessageDao on a RoomDatabase. Writes go through three statement adapters that the
 * constructor builds once, and each write runs inside its own transaction. Reads run a SELECT and
 * map the cursor row by row into new MessageBean objects. Every path maps fields to columns the
 * same way: contentType is stored in type, createDate in data, and isRead as 0 or 1 in is_read.
 * The three readers repeat the same mapping loop and differ only in their SQL and in the one bound
 * argument that the ordered readers take.
 */
package com.obdelia.honeypot.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.obdelia.honeypot.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageDao_Impl implements MessageDao {
  /**
   * This is the database that every statement and query runs against, and it also provides the
   * transaction calls that wrap insert, delete and update.
   */
  private final RoomDatabase database;

  /**
   * Reused for every insert; it holds the INSERT OR ABORT text and binds all seven fields of a
   * bean.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Matches rows by primary key only, so it binds just the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  /**
   * Rewrites all seven columns of the row whose id matches the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  public MessageDao_Impl(RoomDatabase database) {
    this.database = database;
    // Under OR ABORT, an id that already exists breaks the primary key and the statement throws.
    // insert then never reaches setTransactionSuccessful, so every bean in that call is rolled
    // back. For example, inserting ids "a", "b", "a" in one call stores none of them.
    this.insertionAdapter = new EntityInsertionAdapter<MessageBean>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `message_table`(`id`,`category`,`type`,`content`,`url`,`data`,`is_read`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        // Each nullable String column gets bindNull for null and bindString otherwise. The table
        // declares id NOT NULL, so a null id makes the row fail rather than store.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        // Index 3 is the type column and takes contentType. Index 6, the data column, takes
        // createDate.
        stmt.bindLong(3, value.getContentType());
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        stmt.bindLong(6, value.getCreateDate());
        final int _tmp;
        // is_read holds an integer: true binds 1 and false binds 0, and the readers turn any
        // nonzero value back into true.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(7, (long) _tmp);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MessageBean>(database) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so such a delete removes
        // nothing.
        return "DELETE FROM `message_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<MessageBean>(database) {
      @Override
      public String createQuery() {
        // The id appears twice, at index 1 in SET and index 8 in WHERE, and both come from the
        // same getId(), so this statement never changes a row's key. If no row has that id,
        // nothing changes and nothing throws.
        return "UPDATE OR ABORT `message_table` SET `id` = ?,`category` = ?,`type` = ?,`content` = ?,`url` = ?,`data` = ?,`is_read` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageBean value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        stmt.bindLong(3, value.getContentType());
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        stmt.bindLong(6, value.getCreateDate());
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(7, (long) _tmp);
        // Index 8 binds the WHERE id. It must repeat index 1 so that the row is found under its
        // own key.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
  }

  /**
   * beginTransaction() is called before the try, setTransactionSuccessful() only after the adapter
   * returns, and endTransaction() in finally. If the adapter throws, setTransactionSuccessful() is
   * skipped and endTransaction() still runs. delete and update use the same bracket.
   */
  @Override
  public void insert(MessageBean... messageBeans) {
    database.beginTransaction();
    try {
      // The statement runs once per bean, in array order. Calling insert with no beans opens and
      // commits an empty transaction.
      insertionAdapter.insert(messageBeans);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(MessageBean messageBean) {
    database.beginTransaction();
    try {
      // handle binds the bean and runs the DELETE. The count of affected rows is dropped here, so
      // the caller cannot tell whether a row was removed.
      deletionAdapter.handle(messageBean);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(MessageBean messageBean) {
    database.beginTransaction();
    try {
      // The count of updated rows is dropped in the same way, so updating a missing id fails
      // without any signal.
      updateAdapter.handle(messageBean);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<MessageBean> getAllMessages() {
    final String _sql = "SELECT * FROM message_table";
    // The second argument is the number of argument slots, zero here. release() in finally gives
    // the statement back to Room for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = database.query(_statement);
    try {
      // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a name is missing, so a renamed column fails here and not while reading a row.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("is_read");
      // getCount() sets the list size up front. An empty table gives an empty list, never null.
      final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageBean _item;
        _item = new MessageBean();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final int _tmpContentType;
        // The type column fills contentType and the data column fills createDate, which mirrors
        // the binds in the insertion adapter.
        _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        // A stored 1 reads back as true and 0 as false; any other nonzero value also counts as
        // true.
        _tmpIsRead = _tmp != 0;
        _item.setRead(_tmpIsRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and release() is called on the statement even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageBean> getAllMessagesOrderedAsc(String column) {
    // The CASE turns the bound name into a sort key for each row. With column "url", rows whose
    // url is "b" and "a" come back as "a" then "b".
    final String _sql = "SELECT * FROM message_table ORDER BY CASE ? WHEN 'id' THEN id WHEN 'category' THEN category WHEN 'type' THEN type WHEN 'content' THEN content WHEN 'url' THEN url WHEN 'data' THEN data WHEN 'is_read' THEN is_read END ASC";
    // One argument slot, for the single ? in the ORDER BY, which names the column.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null column is bound through bindNull(). Any other value is bound as a string.
    if (column == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, column);
    }
    // From here on, the row mapping is the same as in getAllMessages.
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("is_read");
      final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageBean _item;
        _item = new MessageBean();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final int _tmpContentType;
        _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        _item.setRead(_tmpIsRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageBean> getAllMessagesOrderedDesc(String column) {
    // This SQL matches the ascending form except for DESC. With column "is_read", read rows (1)
    // come before unread rows (0).
    final String _sql = "SELECT * FROM message_table ORDER BY CASE ? WHEN 'id' THEN id WHEN 'category' THEN category WHEN 'type' THEN type WHEN 'content' THEN content WHEN 'url' THEN url WHEN 'data' THEN data WHEN 'is_read' THEN is_read END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null column is bound and matched the same way as in the ascending form.
    if (column == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, column);
    }
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("data");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("is_read");
      // The result is an empty list when there are no rows; otherwise there is one new bean per
      // row, mapped as in getAllMessages.
      final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageBean _item;
        _item = new MessageBean();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final int _tmpContentType;
        _tmpContentType = _cursor.getInt(_cursorIndexOfContentType);
        _item.setContentType(_tmpContentType);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
        _tmpIsRead = _tmp != 0;
        _item.setRead(_tmpIsRead);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
