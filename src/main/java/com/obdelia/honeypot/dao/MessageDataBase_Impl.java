/*
 * Provides the concrete Room database behind MessageDataBase. It builds the SQLite open helper,
 * whose callback creates, drops, opens and checks message_table. It also tracks that table for
 * invalidation, clears it on request and hands out one shared MessageDao_Impl. Schema version 2
 * and the two hash strings go to RoomOpenHelper, which checks them when the file is opened or
 * upgraded. On open, mDatabase is set before the invalidation tracker or any callback uses the
 * connection.
 */
package com.obdelia.honeypot.dao;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class MessageDataBase_Impl extends MessageDataBase {
  private volatile MessageDao _messageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 2 with the file's version. On an empty file it calls
    // createAllTables; on an older one it runs a migration, or dropAllTables and createAllTables
    // under destructive fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the TEXT primary key and is NOT NULL. type, data and is_read are INTEGER NOT NULL,
        // which is why the DAO always binds them with bindLong.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`id` TEXT NOT NULL, `category` TEXT, `type` INTEGER NOT NULL, `content` TEXT, `url` TEXT, `data` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row, id 42, that holds the identity hash.
        // RoomOpenHelper reads that hash back on open to check that the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c917d85c5e4c68f07fd906d0ba97cf47\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only message_table is dropped. The room_master_table row is overwritten by the INSERT OR
        // REPLACE in the next createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `message_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks registered on the builder, if any, are told of the creation in list order.
        if (MessageDataBase_Impl.this.mCallbacks != null) {
          final int _size = MessageDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MessageDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker runs and before the mCallbacks
        // entries are called, so they all see the opened database.
        MessageDataBase_Impl.this.mDatabase = _db;
        MessageDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (MessageDataBase_Impl.this.mCallbacks != null) {
          final int _size = MessageDataBase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MessageDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // This is the expected shape of message_table after a migration. Each Column gives the
        // name, SQL type, not-null flag and primary-key position, and id is the only key, at
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsMessageTable = new HashMap<String, TableInfo.Column>(7);
        _columnsMessageTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsMessageTable.put("category", new TableInfo.Column("category", "TEXT", false, 0));
        _columnsMessageTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsMessageTable.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsMessageTable.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsMessageTable.put("data", new TableInfo.Column("data", "INTEGER", true, 0));
        _columnsMessageTable.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageTable = new TableInfo("message_table", _columnsMessageTable, _foreignKeysMessageTable, _indicesMessageTable);
        final TableInfo _existingMessageTable = TableInfo.read(_db, "message_table");
        // The comparison covers columns, foreign keys and indices. Any difference, such as a
        // migration that leaves is_read nullable, throws instead of letting the database open.
        if (! _infoMessageTable.equals(_existingMessageTable)) {
          throw new IllegalStateException("Migration didn't properly handle message_table(com.obdelia.honeypot.bean.MessageBean).\n"
                  + " Expected:\n" + _infoMessageTable + "\n"
                  + " Found:\n" + _existingMessageTable);
        }
      }
    }, "c917d85c5e4c68f07fd906d0ba97cf47", "0cdcffbe5b3208cc838396c31f99153d");
    // The file name comes from the configuration; DataBaseUtils sets it to "honeypot".
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only message_table is tracked, so observers are told of changes to that table alone.
    return new InvalidationTracker(this, "message_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The DELETE runs inside a Room transaction, so a failure rolls it back and the table is
      // left as it was.
      _db.execSQL("DELETE FROM `message_table`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM sit in finally, after endTransaction(), so they run even if the DELETE
      // throws. The checkpoint's cursor is closed at once.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction, so it is skipped while an outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    // The volatile field lets later calls skip the lock. The check repeated inside synchronized
    // stops two threads from each creating a DAO.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }
}
