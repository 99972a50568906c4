/*
 * Room database implementation for the Teresa log. It supplies the invalidation tracker and the
 * open delegate for its single TeresaEntity table, and it reports no auto-migrations or
 * auto-migration specs. It hands out one lazily built TeresaDao per database instance.
 */
package jp.co.solnevan.android.suumo.common.log.teresa.dao;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TeresaDatabase_Impl extends TeresaDatabase {
  // volatile, so the unlocked read in teresaDao sees a fully built instance published by another
  // thread.
  public volatile TeresaDao_Impl _teresaDao;

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only TeresaEntity is tracked, with no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TeresaEntity");
  }

  @Override
  protected final RoomOpenDelegateMarker createOpenDelegate() {
    return new TeresaDatabase_Impl$1(this);
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final Set _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected final Map getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap();
    // Lists TeresaDao with an empty list of required type converters.
    _typeConvertersMap.put(TeresaDao.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public final void clearAllTables() {
    // The false argument means there are no foreign key constraints to handle while clearing
    // TeresaEntity.
    performClear(false, "TeresaEntity");
  }

  final void initInvalidationTracker(final SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public final TeresaDao teresaDao() {
    // Double-checked locking: once the DAO is set, the fast path skips the lock. Inside the lock
    // the null check repeats, so two threads racing on first use build only one TeresaDao_Impl.
    if (_teresaDao != null) {
      return _teresaDao;
    } else {
      synchronized(this) {
        if(_teresaDao == null) {
          _teresaDao = new TeresaDao_Impl(this);
        }
        return _teresaDao;
      }
    }
  }
}
