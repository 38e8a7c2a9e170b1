/*
 * Runs a Room query over favorite rows with id, artistId and performanceId columns, inside a
 * transaction, and returns a list pairing each favorite with its artist, its performance with
 * details, or both, chosen by the kind given at construction. Each load method reads the cursor
 * twice. The first pass collects the non-null foreign keys into a LongSparseArray. The DataLoader
 * then fills those keys with rows, and the second pass rewinds and builds one result per row by
 * looking the keys up. The query is released in finalize.
 */
package app.agenda;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.database.entities.Artist;
import app.database.entities.Favorite;
import app.database.entities.FavoriteWithArtist;
import app.database.entities.FavoriteWithDetails;
import app.database.entities.FavoriteWithPerformance;
import app.database.entities.PerformanceWithDetails;

import com.nortavan.core.database.FADatabase_Impl;

import androidx.collection.LongSparseArray;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ArtistPerformanceLoader implements Callable {
  /**
   * Supplies the database through its source field and the batch fetch methods that fill the key
   * maps.
   */
  public final DataLoader dao;

  /**
   * The cursor it yields must expose id, artistId and performanceId, since getColumnIndexOrThrow
   * throws when any of them is absent.
   */
  public final RoomSQLiteQuery query;

  public ArtistPerformanceLoader(final DataLoader dao, final RoomSQLiteQuery query, int kind) {
    this.kind = kind;
    this.dao = dao;
    this.query = query;
  }

  /**
   * Read by call: 0 gives FavoriteWithDetails, 1 gives FavoriteWithArtist, and any other value
   * gives FavoriteWithPerformance.
   */
  public final int kind;

  /**
   * Resolves both relations for every row. If the query, a fetch or a cast throws,
   * setTransactionSuccessful is never reached, and the endTransaction in the outer finally ends
   * the transaction unmarked.
   */
  private Object loadWithDetails() {
    final RoomDatabase _db = (FADatabase_Impl) dao.source;
    _db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(_db, query, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artistId");
        final int _cursorIndexOfPerformanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "performanceId");
        // Keys are artist ids mapped to null placeholders. A put on an id already present reuses
        // the same slot, so rows with artistId 3, 3 and 7 leave two keys, 3 and 7, and each id is
        // requested once.
        final LongSparseArray _collectionartist = new LongSparseArray();
        final LongSparseArray _collectionperformance = new LongSparseArray();
        while (_cursor.moveToNext()) {
          final Long _tmpKey;
          // A NULL artistId adds no key, so that favorite later gets a null artist.
          if (_cursor.isNull(_cursorIndexOfArtistId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getLong(_cursorIndexOfArtistId);
          }
          if (_tmpKey != null) {
            _collectionartist.put(_tmpKey, null);
          }
          final Long _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfPerformanceId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfPerformanceId);
          }
          if (_tmpKey_1 != null) {
            _collectionperformance.put(_tmpKey_1, null);
          }
        }
        // Rewinds to before the first row, so the moveToNext in the second loop starts again at
        // row 0.
        _cursor.moveToPosition(-1);
        // The second pass casts every looked-up value to Artist or PerformanceWithDetails. So
        // after these two calls each key must hold such an object or null, and a key left null
        // gives a null relation.
        dao.fetchArtistsById(_collectionartist);
        dao.fetchPerformancesWithDetails(_collectionperformance);
        // Sized to the row count because exactly one result is added per row.
        final List<FavoriteWithDetails> _result = new ArrayList<FavoriteWithDetails>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Favorite _tmpEntity;
          final Integer _tmpArtistId;
          if (_cursor.isNull(_cursorIndexOfArtistId)) {
            _tmpArtistId = null;
          } else {
            // The Favorite stores the ids as Integer, while the lookups below reread the same
            // column as long to match the long keys of the map.
            _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
          }
          final Integer _tmpPerformanceId;
          if (_cursor.isNull(_cursorIndexOfPerformanceId)) {
            _tmpPerformanceId = null;
          } else {
            _tmpPerformanceId = _cursor.getInt(_cursorIndexOfPerformanceId);
          }
          _tmpEntity = new Favorite(_cursor.getInt(_cursorIndexOfId),_tmpArtistId,_tmpPerformanceId);
          final Artist _tmpArtist;
          final Long _tmpKey_2;
          // The key is reread from the cursor as a long rather than taken from _tmpArtistId, so it
          // has the same form used when the map was filled.
          if (_cursor.isNull(_cursorIndexOfArtistId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfArtistId);
          }
          if (_tmpKey_2 != null) {
            _tmpArtist = (Artist) _collectionartist.get(_tmpKey_2);
          } else {
            _tmpArtist = null;
          }
          final PerformanceWithDetails _tmpPerformance;
          final Long _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfPerformanceId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getLong(_cursorIndexOfPerformanceId);
          }
          if (_tmpKey_3 != null) {
            _tmpPerformance = (PerformanceWithDetails) _collectionperformance.get(_tmpKey_3);
          } else {
            _tmpPerformance = null;
          }
          _result.add(new FavoriteWithDetails(_tmpEntity,_tmpArtist,_tmpPerformance));
        }
        final List<FavoriteWithDetails> _result_1 = _result;
        // Reached only after every row is mapped, so a partial list is never returned with the
        // transaction marked successful.
        _db.setTransactionSuccessful();
        return _result_1;
      } finally {
        // The inner finally closes the cursor before the outer one ends the transaction.
        _cursor.close();
      }
    } finally {
      _db.endTransaction();
    }
  }

  /**
   * Follows the same two-pass scheme as loadWithDetails, but only performance keys are gathered
   * and fetched. artistId is still copied into the Favorite, yet no Artist is loaded.
   */
  private Object loadWithPerformance() {
    final RoomDatabase _db = (FADatabase_Impl) dao.source;
    _db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(_db, query, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artistId");
        final int _cursorIndexOfPerformanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "performanceId");
        // Holds performance ids with null placeholders until fetchPerformancesWithDetails runs.
        final LongSparseArray _collectionperformance = new LongSparseArray();
        while (_cursor.moveToNext()) {
          final Long _tmpKey;
          if (_cursor.isNull(_cursorIndexOfPerformanceId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getLong(_cursorIndexOfPerformanceId);
          }
          if (_tmpKey != null) {
            _collectionperformance.put(_tmpKey, null);
          }
        }
        _cursor.moveToPosition(-1);
        dao.fetchPerformancesWithDetails(_collectionperformance);
        final List<FavoriteWithPerformance> _result = new ArrayList<FavoriteWithPerformance>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Favorite _tmpEntity;
          final Integer _tmpArtistId;
          if (_cursor.isNull(_cursorIndexOfArtistId)) {
            _tmpArtistId = null;
          } else {
            _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
          }
          final Integer _tmpPerformanceId;
          if (_cursor.isNull(_cursorIndexOfPerformanceId)) {
            _tmpPerformanceId = null;
          } else {
            _tmpPerformanceId = _cursor.getInt(_cursorIndexOfPerformanceId);
          }
          _tmpEntity = new Favorite(_cursor.getInt(_cursorIndexOfId),_tmpArtistId,_tmpPerformanceId);
          final PerformanceWithDetails _tmpPerformance;
          final Long _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfPerformanceId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfPerformanceId);
          }
          if (_tmpKey_1 != null) {
            _tmpPerformance = (PerformanceWithDetails) _collectionperformance.get(_tmpKey_1);
          } else {
            _tmpPerformance = null;
          }
          // Each row gives one FavoriteWithPerformance, whose performance is null when
          // performanceId is NULL.
          _result.add(new FavoriteWithPerformance(_tmpEntity,_tmpPerformance));
        }
        final List<FavoriteWithPerformance> _result_1 = _result;
        _db.setTransactionSuccessful();
        return _result_1;
      } finally {
        _cursor.close();
      }
    } finally {
      _db.endTransaction();
    }
  }

  /**
   * Mirrors loadWithPerformance for artists: only artist keys are fetched, and each row yields a
   * FavoriteWithArtist.
   */
  private Object loadWithArtist() {
    final RoomDatabase _db = (FADatabase_Impl) dao.source;
    _db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(_db, query, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artistId");
        final int _cursorIndexOfPerformanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "performanceId");
        final LongSparseArray _collectionartist = new LongSparseArray();
        while (_cursor.moveToNext()) {
          final Long _tmpKey;
          if (_cursor.isNull(_cursorIndexOfArtistId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getLong(_cursorIndexOfArtistId);
          }
          if (_tmpKey != null) {
            _collectionartist.put(_tmpKey, null);
          }
        }
        _cursor.moveToPosition(-1);
        dao.fetchArtistsById(_collectionartist);
        final List<FavoriteWithArtist> _result = new ArrayList<FavoriteWithArtist>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Favorite _tmpEntity;
          final Integer _tmpArtistId;
          if (_cursor.isNull(_cursorIndexOfArtistId)) {
            _tmpArtistId = null;
          } else {
            _tmpArtistId = _cursor.getInt(_cursorIndexOfArtistId);
          }
          final Integer _tmpPerformanceId;
          if (_cursor.isNull(_cursorIndexOfPerformanceId)) {
            _tmpPerformanceId = null;
          } else {
            _tmpPerformanceId = _cursor.getInt(_cursorIndexOfPerformanceId);
          }
          _tmpEntity = new Favorite(_cursor.getInt(_cursorIndexOfId),_tmpArtistId,_tmpPerformanceId);
          final Artist _tmpArtist;
          final Long _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfArtistId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfArtistId);
          }
          if (_tmpKey_1 != null) {
            _tmpArtist = (Artist) _collectionartist.get(_tmpKey_1);
          } else {
            _tmpArtist = null;
          }
          // The artist is null both for a NULL artistId and for a key the fetch left unset.
          _result.add(new FavoriteWithArtist(_tmpEntity,_tmpArtist));
        }
        final List<FavoriteWithArtist> _result_1 = _result;
        _db.setTransactionSuccessful();
        return _result_1;
      } finally {
        _cursor.close();
      }
    } finally {
      _db.endTransaction();
    }
  }

  /**
   * Each call reruns the same query in a new transaction with a new cursor, so repeated calls each
   * return a new list.
   */
  @Override
  public final Object call() {
    switch (kind) {
      case 0: {
        return loadWithDetails();
      }
      case 1: {
        return loadWithArtist();
      }
      default: {
        return loadWithPerformance();
      }
    }
  }

  @Override
  public final void finalize() {
    // Every kind calls query.release() when the loader is finalized.
    switch (kind) {
      case 0: {
        query.release();
        break;
      }
      case 1: {
        query.release();
        break;
      }
      default: {
        query.release();
        break;
      }
    }
  }
}
