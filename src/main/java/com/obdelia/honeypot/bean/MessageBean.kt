/*
 * Room entity for message_table; MyApplication inserts one row for each push notification.
 */
package com.obdelia.honeypot.bean

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey

/**
 * contentType, createDate and isRead are stored in the columns type, data and is_read, so SQL
 * queries must use those column names. id is the primary key.
 */
@Entity(tableName = "message_table")
data class MessageBean(@PrimaryKey var id: String = "",
                       var category: String? = null,
                       @ColumnInfo(name = "type") var contentType: Int = 0,
                       var content: String? = null,
                       var url: String? = null,
                       @ColumnInfo(name = "data") var createDate: Long = 0,
                       @ColumnInfo(name = "is_read") var isRead: Boolean = false) {
    @Ignore
    var isSelect: Boolean = false
}
