package app.agenda;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.database.entities.InfoCategory;
import app.database.entities.InfoCategoryWithItems;
import app.database.entities.InfoGroup;

import com.nortavan.core.database.FADatabase_Impl;

import androidx.collection.LongSparseArray;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GroupedTitleLoader implements Callable {
  public final DataLoader dao;

  public final RoomSQLiteQuery query;

  public GroupedTitleLoader(final DataLoader dao, final RoomSQLiteQuery query, int kind) {
    this.kind = kind;
    this.dao = dao;
    this.query = query;
  }

  /**
   * Kind 1 yields InfoGroup rows. Kind 0 and every other value yield InfoCategoryWithItems through
   * two methods with identical bodies.
   */
  public final int kind;

  /**
   * Same steps as loadCategoriesWithItems. call reaches it for any kind other than 0 or 1.
   */
  private Object loadCategoriesWithItemsFallback() {
    final RoomDatabase _db = (FADatabase_Impl) dao.source;
    _db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(_db, query, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
        final int _cursorIndexOfGroupSort = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSort");
        final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
        final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
        // Unlike the favorite loaders, every key starts with its own empty ArrayList, which
        // fetchInfoItems receives to fill. The second pass then hands on whatever list sits under
        // the key.
        final LongSparseArray _collectionitems = new LongSparseArray();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // If the query returns the same id twice, the check keeps the first list, and both rows
          // then receive that one list.
          if (!_collectionitems.containsKey(_tmpKey)) {
            _collectionitems.put(_tmpKey, new ArrayList<>());
          }
        }
        _cursor.moveToPosition(-1);
        dao.fetchInfoItems(_collectionitems);
        final List<InfoCategoryWithItems> _result = new ArrayList<InfoCategoryWithItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InfoCategory _tmpCategory;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpGroup;
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
          final int _tmpGroupSort;
          _tmpGroupSort = _cursor.getInt(_cursorIndexOfGroupSort);
          final String _tmpGroupTitle;
          // groupTitle is the only column given a null check. title and group are read directly.
          if (_cursor.isNull(_cursorIndexOfGroupTitle)) {
            _tmpGroupTitle = null;
          } else {
            _tmpGroupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
          }
          final int _tmpSort;
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
          _tmpCategory = new InfoCategory(_tmpId,_tmpTitle,_tmpGroup,_tmpGroupSort,_tmpGroupTitle,_tmpSort);
          final ArrayList _tmpItemsList;
          // The id is reread as a long because the map keys were stored as long in the first pass.
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          // The cast relies on the value under each id being an ArrayList, as placed in the first
          // pass.
          _tmpItemsList = (ArrayList) _collectionitems.get(_tmpKey_1);
          _result.add(new InfoCategoryWithItems(_tmpCategory,_tmpItemsList));
        }
        final List<InfoCategoryWithItems> _result_1 = _result;
        // Marked successful only once every row has been mapped.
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
   * Used for kind 0.
   */
  private Object loadCategoriesWithItems() {
    final RoomDatabase _db = (FADatabase_Impl) dao.source;
    _db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(_db, query, true);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
        final int _cursorIndexOfGroupSort = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSort");
        final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
        final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
        final LongSparseArray _collectionitems = new LongSparseArray();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfId);
          if (!_collectionitems.containsKey(_tmpKey)) {
            _collectionitems.put(_tmpKey, new ArrayList<>());
          }
        }
        _cursor.moveToPosition(-1);
        dao.fetchInfoItems(_collectionitems);
        final List<InfoCategoryWithItems> _result = new ArrayList<InfoCategoryWithItems>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InfoCategory _tmpCategory;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpGroup;
          _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
          final int _tmpGroupSort;
          _tmpGroupSort = _cursor.getInt(_cursorIndexOfGroupSort);
          final String _tmpGroupTitle;
          if (_cursor.isNull(_cursorIndexOfGroupTitle)) {
            _tmpGroupTitle = null;
          } else {
            _tmpGroupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
          }
          final int _tmpSort;
          _tmpSort = _cursor.getInt(_cursorIndexOfSort);
          _tmpCategory = new InfoCategory(_tmpId,_tmpTitle,_tmpGroup,_tmpGroupSort,_tmpGroupTitle,_tmpSort);
          final ArrayList _tmpItemsList;
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpItemsList = (ArrayList) _collectionitems.get(_tmpKey_1);
          _result.add(new InfoCategoryWithItems(_tmpCategory,_tmpItemsList));
        }
        final List<InfoCategoryWithItems> _result_1 = _result;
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
   * Takes columns 0, 1 and 2 by position as group, groupTitle and groupSort, so the query must
   * select them in that order. The InfoGroup constructor takes groupSort before groupTitle.
   */
  private Object loadGroups() {
    final RoomDatabase _db = (FADatabase_Impl) dao.source;
    _db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(_db, query, false);
      try {
        final List<InfoGroup> _result = new ArrayList<InfoGroup>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final InfoGroup _item;
          final String _tmpGroup;
          _tmpGroup = _cursor.getString(0);
          final String _tmpGroupTitle;
          // A NULL in column 1 gives a null groupTitle, while columns 0 and 2 are read without any
          // check.
          if (_cursor.isNull(1)) {
            _tmpGroupTitle = null;
          } else {
            _tmpGroupTitle = _cursor.getString(1);
          }
          final int _tmpGroupSort;
          _tmpGroupSort = _cursor.getInt(2);
          _item = new InfoGroup(_tmpGroup,_tmpGroupSort,_tmpGroupTitle);
          _result.add(_item);
        }
        final List<InfoGroup> _result_1 = _result;
        _db.setTransactionSuccessful();
        return _result_1;
      } finally {
        _cursor.close();
      }
    } finally {
      _db.endTransaction();
    }
  }

  @Override
  public final Object call() {
    switch (kind) {
      case 0: {
        return loadCategoriesWithItems();
      }
      case 1: {
        return loadGroups();
      }
      default: {
        return loadCategoriesWithItemsFallback();
      }
    }
  }

  /**
   * All three branches release the same query, whatever kind is.
   */
  @Override
  public final void finalize() {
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
