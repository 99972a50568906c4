/*
 * Implements TeresaDao over the TeresaDatabase_Impl connection. A prepared insert adapter binds
 * each TeresaEntity's six columns, deleteByIds builds an IN list sized to its argument, and get
 * reads every row in id order. Insert and delete run as suspending writes inside a transaction,
 * while get runs blocking and read-only. Each statement prepared here is closed in a finally
 * block, even when binding or stepping throws.
 */
package jp.co.solnevan.android.suumo.common.log.teresa.dao

import androidx.room.EntityInsertAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class TeresaDao_Impl(
  __db: TeresaDatabase_Impl,
) : TeresaDao {
  private val __db: TeresaDatabase_Impl

  private val __insertAdapterOfTeresaEntity: EntityInsertAdapter<TeresaEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfTeresaEntity = object : EntityInsertAdapter<TeresaEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next rowid. Any other id is
      // inserted as given, and a duplicate id aborts the statement under OR ABORT.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `teresaEntity` (`id`,`actionType`,`title`,`pageId`,`time`,`parameters`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // Bind indexes are 1-based and follow the column order in createQuery, and a null text field
      // is bound as SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: TeresaEntity) {
        statement.bindLong(1, entity.id)
        if (entity.actionType == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, entity.actionType)
        }
        if (entity.title == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.title)
        }
        if (entity.pageId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, entity.pageId)
        }
        statement.bindLong(5, entity.time)
        if (entity.parameters == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, entity.parameters)
        }
      }
    }
  }

  /**
   * The false and true flags ask for a writable connection and a transaction around the insert.
   */
  public override suspend fun insert(data: TeresaEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __insertAdapterOfTeresaEntity.insert(_connection, data)
  }

  public override suspend fun deleteByIds(ids: ArrayList<Long>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM teresaEntity WHERE id in (")
    val _inputSize: Int = ids.size
    // Adds one comma-separated placeholder per id, so three ids give DELETE FROM teresaEntity
    // WHERE id in (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order starting at index 1, matching the placeholders one for one.
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
        // Returns how many rows the DELETE changed, which becomes the method's result; listed ids
        // with no matching row add nothing.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun `get`(): List<TeresaEntity> {
    val _sql: String = "SELECT * FROM teresaEntity ORDER BY id ASC"
    // Read-only and without a transaction, and the call blocks the calling thread until all rows
    // are read.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once before the loop, and a missing column
        // throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfActionType: Int = getColumnIndexOrThrow(_stmt, "actionType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPageId: Int = getColumnIndexOrThrow(_stmt, "pageId")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfParameters: Int = getColumnIndexOrThrow(_stmt, "parameters")
        val _result: MutableList<TeresaEntity> = mutableListOf()
        // Each step advances one row in ascending id order until none remain, so an empty table
        // yields an empty list.
        while (_stmt.step()) {
          val _item: TeresaEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpActionType: String
          _tmpActionType = _stmt.getText(_columnIndexOfActionType)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPageId: String
          _tmpPageId = _stmt.getText(_columnIndexOfPageId)
          val _tmpTime: Long
          _tmpTime = _stmt.getLong(_columnIndexOfTime)
          val _tmpParameters: String
          _tmpParameters = _stmt.getText(_columnIndexOfParameters)
          _item = TeresaEntity(_tmpId,_tmpActionType,_tmpTitle,_tmpPageId,_tmpTime,_tmpParameters)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }
}
