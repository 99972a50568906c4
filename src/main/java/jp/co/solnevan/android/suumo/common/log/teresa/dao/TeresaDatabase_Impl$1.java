/*
 * Room open delegate for the Teresa log database at schema version 1. Room calls createAllTables
 * on a new database, onValidateSchema to compare the stored table with the expected one, and
 * onOpen once the database is ready. createAllTables builds the TeresaEntity table and Room's
 * master table. dropAllTables and onPreMigrate prepare for schema changes. onOpen starts the
 * owning database's invalidation tracker.
 */
package jp.co.solnevan.android.suumo.common.log.teresa.dao;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;

class TeresaDatabase_Impl$1 extends RoomOpenDelegate {
  public TeresaDatabase_Impl$1(TeresaDatabase_Impl database) {
    // The first hash must equal the identity_hash written into room_master_table in createAllTables(). Change
    // both together, or Room rejects the stored database on open.
    super(1, "85d7bcb757c2a5b0bc6ef4ff49037e4a", "01b366f808f4cdf30c7c93fab7686f6e");
    this.database = database;
  }

  /**
   * Kept so onOpen can start the owning database's invalidation tracker on the connection that
   * Room hands in.
   */
  public final TeresaDatabase_Impl database;

  @Override
  public final void createAllTables(final SQLiteConnection connection) {
    // The column names, types and NOT NULL flags here must match the expected columns in onValidateSchema(), or
    // validation fails.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TeresaEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `actionType` TEXT NOT NULL, `title` TEXT NOT NULL, `pageId` TEXT NOT NULL, `time` INTEGER NOT NULL, `parameters` TEXT NOT NULL)");
    // room_master_table holds a single row with id 42. INSERT OR REPLACE overwrites that row
    // rather than adding a duplicate if this runs again.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85d7bcb757c2a5b0bc6ef4ff49037e4a')");
  }

  @Override
  public final void dropAllTables(final SQLiteConnection connection) {
    // Only TeresaEntity is dropped; room_master_table is left in place.
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TeresaEntity`");
  }

  @Override
  public final void onCreate(final SQLiteConnection connection) {
  }

  @Override
  public final void onOpen(final SQLiteConnection connection) {
    this.database.initInvalidationTracker(connection);
  }

  @Override
  public final void onPostMigrate(final SQLiteConnection connection) {
  }

  @Override
  public final void onPreMigrate(final SQLiteConnection connection) {
    DBUtil.dropFtsSyncTriggers(connection);
  }

  @Override
  public final RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
    final HashMap<String, TableInfo.Column> _columnsTeresaEntity = new HashMap<String, TableInfo.Column>(6);
    // Column arguments are, in order: name, SQL type, NOT NULL, primary-key position (1 for id, 0
    // for every other column), no default value, and the flag marking the column as created from
    // the entity.
    _columnsTeresaEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    _columnsTeresaEntity.put("actionType", new TableInfo.Column("actionType", "TEXT", true, 0, null, 1));
    _columnsTeresaEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
    _columnsTeresaEntity.put("pageId", new TableInfo.Column("pageId", "TEXT", true, 0, null, 1));
    _columnsTeresaEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
    _columnsTeresaEntity.put("parameters", new TableInfo.Column("parameters", "TEXT", true, 0, null, 1));
    final HashSet _foreignKeysTeresaEntity = new HashSet(0);
    final HashSet _indicesTeresaEntity = new HashSet(0);
    final TableInfo _infoTeresaEntity = new TableInfo("TeresaEntity", _columnsTeresaEntity, _foreignKeysTeresaEntity, _indicesTeresaEntity);
    // The live table is read from the connection. TableInfo equality compares columns, foreign
    // keys and indices, so a missing, renamed or retyped column fails the check.
    final TableInfo _existingTeresaEntity = TableInfo.Companion.read(connection, "TeresaEntity");
    if (!_infoTeresaEntity.equals(_existingTeresaEntity)) {
      // The failure message puts the expected and found table descriptions one after the other, so
      // the differing column can be spotted.
      return new RoomOpenDelegate.ValidationResult(false, "TeresaEntity(jp.co.solnevan.android.suumo.common.log.teresa.dao.TeresaEntity).\n"
              + " Expected:\n" + _infoTeresaEntity + "\n"
              + " Found:\n" + _existingTeresaEntity);
    }
    return new RoomOpenDelegate.ValidationResult(true, null);
  }
}
