/*
 * Runs a Room query over performance rows and turns each row into a PerformanceWithDetails that
 * holds the Performance together with its Area, Day, list of scheduled Artist objects, Favorite
 * and Note. call() picks a path by kind: kinds 0 to 2 run the read inline, kinds 3 and 4 run the
 * same read through two private loaders, and any other kind runs it once and then releases the
 * query. Each read happens inside one database transaction and walks the cursor twice. The first
 * pass collects the keys of related rows into five LongSparseArray maps and hands them to the
 * holder. The second pass builds the items and takes the related objects from those same maps.
 */
package app.agenda;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.collection.LongSparseArray;
import app.database.entities.Area;
import app.database.entities.Artist;
import app.database.entities.Day;
import app.database.entities.Favorite;
import app.database.entities.Note;
import app.database.entities.Performance;
import app.database.entities.PerformanceWithDetails;

import com.google.firebase.messaging.z_2;
import com.nortavan.core.database.FADatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Each instance carries one query and one kind. For kinds 0 to 4, nothing in call() gives up the
 * query, so the same instance can run it more than once.
 */
public final class AgendaLoader implements Callable<Object> {
    /**
     * Selects the branch in both call() and finalize(). Values 0 to 4 keep the query for reuse.
     * Any other value, negative ones included, takes the default path, which releases the query
     * after a single read.
     */
    public final int kind;
    /**
     * The prepared Room query that every path runs. This class never binds or changes its
     * arguments, so each call reruns exactly the statement the query already holds.
     */
    public final RoomSQLiteQuery query;
    /**
     * Supplies the database through its field a on every call, and receives the five key maps
     * between the two cursor passes. The field is final, so it is never replaced after
     * construction.
     */
    public final z_2 holder;
    /**
     * Stores the three values as given, with no checks. A null holder or query is not caught here;
     * it only fails with a NullPointerException when call() first uses it.
     */
    public AgendaLoader(z_2 holder,RoomSQLiteQuery query,int kind){
        this.kind=kind;
        this.holder=holder;
        this.query=query;
    }
    /**
     * Runs the query for this kind and returns an ArrayList of PerformanceWithDetails typed as
     * Object. If the database or a column lookup throws, the exception reaches the caller only
     * after the cursor is closed and the transaction is ended, and no partial list is returned.
     */
    @Override
    public final Object call()  {
        // Kinds 0, 1 and 2 run the read inline, and kinds 3 and 4 delegate to loaders with the
        // same body. Every other value falls through to the default, the only path that releases
        // the query inside call().
        switch (kind){
            // Kind 0 reads and keeps the query for later calls. Kinds 1 and 2 and both private
            // loaders repeat these steps statement for statement.
            case 0:{
                // The holder's field a is cast to FADatabase_Impl and then used as a plain
                // RoomDatabase. If a holds any other type, the cast throws ClassCastException
                // before a transaction is opened.
                RoomDatabase _db = (FADatabase_Impl) holder.a;
                // Opening the transaction first keeps both cursor passes and all five holder calls
                // inside one transaction. If anything throws before setTransactionSuccessful,
                // endTransaction in the outer finally ends the transaction without marking it
                // successful.
                _db.beginTransaction();
                try {
                    // DBUtil.query runs the prepared statement on _db. The cursor it returns is
                    // the only row source for both passes below, so it must support moving back to
                    // before its first row.
                    final Cursor _cursor = DBUtil.query(_db, query, true);
                    try {
                        // Column positions are looked up once by name, so the query may list its
                        // columns in any order. If a column is missing, getColumnIndexOrThrow
                        // throws before any row is read, and both finally blocks still close the
                        // cursor and end the transaction.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                        final int _cursorIndexOfHasTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTime");
                        final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
                        final int _cursorIndexOfBillingSort = CursorUtil.getColumnIndexOrThrow(_cursor, "billingSort");
                        final int _cursorIndexOfIsMC = CursorUtil.getColumnIndexOrThrow(_cursor, "isMC");
                        // areaId and dayId are each read twice per row: once as a long map key and
                        // once as an int Performance field. Both reads use the positions resolved
                        // here.
                        final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
                        final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
                        // new Prebuilt Objects
                        final LongSparseArray<Area> _mapArea = new LongSparseArray<>();
                        // Keyed by dayId in the first pass, so all rows for the same day collapse
                        // to one key. As in _mapArea, every value starts as null.
                        final LongSparseArray<Day> _mapDay = new LongSparseArray<>();
                        // This map differs from the other four: each performance id gets a real
                        // empty ArrayList instead of null.
                        final LongSparseArray<ArrayList<Artist>> _mapScheduled = new LongSparseArray<>();
                        // Favorite and Note are keyed by the performance id, not by area or day,
                        // so each map holds at most one entry per distinct row id.
                        final LongSparseArray<Favorite> _mapFavorite = new LongSparseArray<>();
                        final LongSparseArray<Note> _mapNote = new LongSparseArray<>();

                        // The first pass only collects keys. For rows with areaIds 3, 3 and 5,
                        // _mapArea ends with two keys, 3 and 5, both mapped to null, because put
                        // on an existing key simply overwrites it.
                        while (_cursor.moveToNext()) {
                            final long _tmpAreaKey = _cursor.getLong(_cursorIndexOfAreaId);
                            // A put with a null value only registers the key. A later row with the
                            // same areaId overwrites null with null, so the number of keys equals
                            // the number of distinct areaIds.
                            _mapArea.put(_tmpAreaKey, null);

                            final long _tmpDayKey = _cursor.getLong(_cursorIndexOfDayId);
                            _mapDay.put(_tmpDayKey, null);

                            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            // The check keeps the first list stored for an id. Without it, a later
                            // row with the same id would replace the list. With it, all rows with
                            // id 9 map to one list object, which each of their items then
                            // receives.
                            if (!_mapScheduled.containsKey(_tmpKey)) {
                                _mapScheduled.put(_tmpKey, new ArrayList<Artist>());
                            }

                            // The id column is read again as a separate key for each map. All
                            // three reads return the same value for the current row.
                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            _mapFavorite.put(_tmpKey_1, null);

                            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            _mapNote.put(_tmpKey_2, null);
                        }

                        // Rewinds to before the first row so the next moveToNext loop starts again
                        // at row 0. Without this, the cursor stays past the last row and the
                        // second loop adds nothing.
                        _cursor.moveToPosition(-1);
                        // The five maps go to the holder only after every key is known, and before
                        // any item is built. The second pass then reads its related objects from
                        // these same map instances.
                        holder.h(_mapArea);
                        holder.j(_mapDay);
                        holder.i(_mapScheduled);
                        holder.k(_mapFavorite);
                        holder.l(_mapNote);

                        // Presizing to the row count means 40 rows, for example, fill the list
                        // without regrowth. A cursor with no rows gives an empty list, which is
                        // still returned after the transaction is marked successful.
                        final int _resultCount = _cursor.getCount();
                        final ArrayList<PerformanceWithDetails> _result = new ArrayList<PerformanceWithDetails>(_resultCount);
                        while (_cursor.moveToNext()) {
                            final PerformanceWithDetails _item;
                            final Performance _tmpPerformance;
                            final int _tmpId;
                            // The id column is read here with getInt for the Performance, and
                            // further down with getLong for the map keys. Both reads come from the
                            // same column of the same row.
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpAvatar;
                            // A NULL avatar is passed on as null. The column is only read with
                            // getString when it holds a value.
                            if (_cursor.isNull(_cursorIndexOfAvatar)) {
                                _tmpAvatar = null;
                            } else {
                                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                            }
                            final java.util.Date _tmpStartTime;
                            final Long _tmp;
                            // A NULL startTime stays null. Any stored number is treated as
                            // milliseconds by the Date constructor, so a stored 1500 becomes a
                            // Date 1.5 seconds after the epoch.
                            if (_cursor.isNull(_cursorIndexOfStartTime)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfStartTime);
                            }
                            if (_tmp != null) {
                                _tmpStartTime = new java.util.Date(_tmp);
                            } else {
                                _tmpStartTime = null;
                            }
                            final java.util.Date _tmpEndTime;
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfEndTime)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
                            }
                            // The test is written the other way round from the startTime test, but
                            // the outcome is the same. NULL gives a null endTime, and any number
                            // becomes a Date of that many milliseconds.
                            if (_tmp_1 == null) {
                                _tmpEndTime = null;
                            } else {
                                _tmpEndTime = new java.util.Date(_tmp_1);
                            }
                            final boolean _tmpHasTime;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfHasTime);
                            // Any non-zero integer counts as true, so a stored 1 or 2 both give
                            // true and only 0 gives false.
                            _tmpHasTime = _tmp_2 != 0;
                            final int _tmpSort;
                            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                            final int _tmpBillingSort;
                            _tmpBillingSort = _cursor.getInt(_cursorIndexOfBillingSort);
                            final boolean _tmpIsMC;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMC);
                            // Converted the same way as hasTime. A stored 0 gives false, and any
                            // other integer, such as 5 or -1, gives true.
                            _tmpIsMC = _tmp_3 != 0;
                            final int _tmpAreaId;
                            _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
                            final int _tmpDayId;
                            _tmpDayId = _cursor.getInt(_cursorIndexOfDayId);
                            // Arguments follow the parameter order of the Performance constructor.
                            // Swapping two values of the same type, such as sort and billingSort,
                            // would still compile but would put each value in the other's field.
                            _tmpPerformance = new Performance(_tmpId,_tmpName,_tmpAvatar,_tmpStartTime,_tmpEndTime,_tmpHasTime,_tmpSort,_tmpBillingSort,_tmpIsMC,_tmpAreaId,_tmpDayId);
                            final Area _tmpArea;
                            final long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfAreaId);
                            // The key was put in the map during the first pass.
                            // LongSparseArray.get returns null both for a missing key and for a
                            // key still mapped to null, so in either case the item's Area is null.
                            _tmpArea = _mapArea.get(_tmpKey_3);
                            final Day _tmpDay;
                            final long _tmpKey_4;
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfDayId);
                            // The Day is resolved the same way from the dayId key. Rows that share
                            // a dayId get the same map value.
                            _tmpDay = _mapDay.get(_tmpKey_4);
                            final ArrayList<Artist> _tmpScheduledCollection;
                            final long _tmpKey_5;
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            // Each item gets the list object stored under its id, not a copy. Two
                            // rows with the same id therefore hand one list to two items, and a
                            // change made through one item shows in the other.
                            _tmpScheduledCollection = _mapScheduled.get(_tmpKey_5);
                            final Favorite _tmpFavorite;
                            final long _tmpKey_6;
                            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                            // Favorite and Note are looked up by the row's performance id, so they
                            // follow the id, not the row's area or day.
                            _tmpFavorite = _mapFavorite.get(_tmpKey_6);
                            final Note _tmpNote;
                            final long _tmpKey_7;
                            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                            _tmpNote = _mapNote.get(_tmpKey_7);
                            // One item is made per cursor row, in cursor order. The list keeps
                            // whatever ordering the query's SQL sets, and its size equals the row
                            // count.
                            _item = new PerformanceWithDetails(_tmpPerformance,_tmpArea,_tmpDay,_tmpScheduledCollection,_tmpFavorite,_tmpNote);
                            _result.add(_item);
                        }
                        // This line is reached only after every row has been converted. An
                        // exception in either pass skips it, so endTransaction then ends the
                        // transaction unsuccessfully.
                        _db.setTransactionSuccessful();
                        // Returning inside the try still runs the inner finally, which closes the
                        // cursor, and then the outer finally, which ends the transaction, before
                        // the list reaches the caller.
                        return _result;
                    } finally {
                        // Closing here, before the outer finally, frees the cursor while the
                        // transaction is still open. This runs both on a normal return and when an
                        // exception is thrown.
                        _cursor.close();
                    }
                } finally {
                    // Ends the transaction on every exit. It commits only if
                    // setTransactionSuccessful ran. The query is not released, so this instance
                    // can be called again.
                    _db.endTransaction();
                }
            }
            // Kind 1 performs the same read as kind 0 and keeps the query for later calls. Each
            // call builds new maps and a new result list.
            case 1:{
                // The database is fetched from the holder on every call rather than cached, so
                // each call uses the value of holder.a at that moment.
                RoomDatabase _db = (FADatabase_Impl) holder.a;
                // This beginTransaction must pair with the endTransaction in the outer finally.
                // Any statement that could exit between the two would leave the transaction open.
                _db.beginTransaction();
                try {
                    // Each call opens a new cursor from the same query, so a repeated call sees
                    // rows changed since the previous one.
                    final Cursor _cursor = DBUtil.query(_db, query, true);
                    try {
                        // The eleven names looked up here are the columns the conversion reads.
                        // Extra columns in the result are ignored, and a missing column throws.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                        final int _cursorIndexOfHasTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTime");
                        final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
                        final int _cursorIndexOfBillingSort = CursorUtil.getColumnIndexOrThrow(_cursor, "billingSort");
                        final int _cursorIndexOfIsMC = CursorUtil.getColumnIndexOrThrow(_cursor, "isMC");
                        final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
                        final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
                        // new Prebuilt Objects
                        final LongSparseArray<Area> _mapArea = new LongSparseArray<>();
                        final LongSparseArray<Day> _mapDay = new LongSparseArray<>();
                        final LongSparseArray<ArrayList<Artist>> _mapScheduled = new LongSparseArray<>();
                        final LongSparseArray<Favorite> _mapFavorite = new LongSparseArray<>();
                        final LongSparseArray<Note> _mapNote = new LongSparseArray<>();

                        // The first pass touches only the id, areaId and dayId columns. Name,
                        // times, flags and sort values are read in the second pass.
                        while (_cursor.moveToNext()) {
                            final long _tmpAreaKey = _cursor.getLong(_cursorIndexOfAreaId);
                            _mapArea.put(_tmpAreaKey, null);

                            final long _tmpDayKey = _cursor.getLong(_cursorIndexOfDayId);
                            _mapDay.put(_tmpDayKey, null);

                            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            // For rows with ids 4, 4 and 6, this leaves two keys, 4 and 6, each
                            // with one empty ArrayList. The second row with id 4 skips the put.
                            if (!_mapScheduled.containsKey(_tmpKey)) {
                                _mapScheduled.put(_tmpKey, new ArrayList<Artist>());
                            }

                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            _mapFavorite.put(_tmpKey_1, null);

                            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            _mapNote.put(_tmpKey_2, null);
                        }

                        // The rewind is needed because the first loop leaves the cursor after its
                        // last row, where moveToNext returns false at once.
                        _cursor.moveToPosition(-1);
                        // The holder calls run in a fixed order: area, day, scheduled artists,
                        // favorite, note, one map each. All five happen before the second pass and
                        // inside the same transaction.
                        holder.h(_mapArea);
                        holder.j(_mapDay);
                        holder.i(_mapScheduled);
                        holder.k(_mapFavorite);
                        holder.l(_mapNote);

                        // getCount counts rows, not distinct ids, so rows with duplicate ids still
                        // produce one item each.
                        final int _resultCount = _cursor.getCount();
                        final ArrayList<PerformanceWithDetails> _result = new ArrayList<PerformanceWithDetails>(_resultCount);
                        while (_cursor.moveToNext()) {
                            final PerformanceWithDetails _item;
                            final Performance _tmpPerformance;
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpAvatar;
                            if (_cursor.isNull(_cursorIndexOfAvatar)) {
                                _tmpAvatar = null;
                            } else {
                                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                            }
                            final java.util.Date _tmpStartTime;
                            final Long _tmp;
                            // isNull is checked first because getLong returns a primitive and
                            // cannot signal NULL. Without the check, a NULL startTime could not be
                            // told apart from a stored number.
                            if (_cursor.isNull(_cursorIndexOfStartTime)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfStartTime);
                            }
                            if (_tmp != null) {
                                _tmpStartTime = new java.util.Date(_tmp);
                            } else {
                                _tmpStartTime = null;
                            }
                            final java.util.Date _tmpEndTime;
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfEndTime)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
                            }
                            if (_tmp_1 == null) {
                                _tmpEndTime = null;
                            } else {
                                _tmpEndTime = new java.util.Date(_tmp_1);
                            }
                            final boolean _tmpHasTime;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfHasTime);
                            _tmpHasTime = _tmp_2 != 0;
                            final int _tmpSort;
                            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                            final int _tmpBillingSort;
                            _tmpBillingSort = _cursor.getInt(_cursorIndexOfBillingSort);
                            final boolean _tmpIsMC;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMC);
                            _tmpIsMC = _tmp_3 != 0;
                            final int _tmpAreaId;
                            _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
                            final int _tmpDayId;
                            _tmpDayId = _cursor.getInt(_cursorIndexOfDayId);
                            // The Performance keeps the raw areaId and dayId ints. The Area and
                            // Day objects beside it in the item come from the maps.
                            _tmpPerformance = new Performance(_tmpId,_tmpName,_tmpAvatar,_tmpStartTime,_tmpEndTime,_tmpHasTime,_tmpSort,_tmpBillingSort,_tmpIsMC,_tmpAreaId,_tmpDayId);
                            final Area _tmpArea;
                            final long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfAreaId);
                            // Lookups use the same long keys the first pass stored. If the map
                            // holds null under a key, the item carries a null Area.
                            _tmpArea = _mapArea.get(_tmpKey_3);
                            final Day _tmpDay;
                            final long _tmpKey_4;
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfDayId);
                            _tmpDay = _mapDay.get(_tmpKey_4);
                            final ArrayList<Artist> _tmpScheduledCollection;
                            final long _tmpKey_5;
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            _tmpScheduledCollection = _mapScheduled.get(_tmpKey_5);
                            final Favorite _tmpFavorite;
                            final long _tmpKey_6;
                            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                            _tmpFavorite = _mapFavorite.get(_tmpKey_6);
                            final Note _tmpNote;
                            final long _tmpKey_7;
                            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                            _tmpNote = _mapNote.get(_tmpKey_7);
                            // Built from the Performance and the five looked-up values, in that
                            // order. The scheduled list is the only one of the five values that
                            // this method itself stores as non-null.
                            _item = new PerformanceWithDetails(_tmpPerformance,_tmpArea,_tmpDay,_tmpScheduledCollection,_tmpFavorite,_tmpNote);
                            _result.add(_item);
                        }
                        // Marked successful only after the last item has been added, so a failure
                        // on any row leaves the transaction uncommitted.
                        _db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    _db.endTransaction();
                }
            }
            // Kind 2 repeats the kind 0 read: the same transaction, the same two passes and the
            // same holder calls. The query is again left for finalize to release.
            case 2:{
                RoomDatabase _db = (FADatabase_Impl) holder.a;
                _db.beginTransaction();
                try {
                    // The query is rerun on every call. The transaction opened just above covers
                    // this cursor and both passes over it.
                    final Cursor _cursor = DBUtil.query(_db, query, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                        final int _cursorIndexOfHasTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTime");
                        final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
                        final int _cursorIndexOfBillingSort = CursorUtil.getColumnIndexOrThrow(_cursor, "billingSort");
                        final int _cursorIndexOfIsMC = CursorUtil.getColumnIndexOrThrow(_cursor, "isMC");
                        final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
                        final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
                        // new Prebuilt Objects
                        final LongSparseArray<Area> _mapArea = new LongSparseArray<>();
                        final LongSparseArray<Day> _mapDay = new LongSparseArray<>();
                        final LongSparseArray<ArrayList<Artist>> _mapScheduled = new LongSparseArray<>();
                        final LongSparseArray<Favorite> _mapFavorite = new LongSparseArray<>();
                        final LongSparseArray<Note> _mapNote = new LongSparseArray<>();

                        // Both passes read rows in cursor order. LongSparseArray itself keeps its
                        // keys sorted, so map order can differ from row order, while the result
                        // list follows row order.
                        while (_cursor.moveToNext()) {
                            final long _tmpAreaKey = _cursor.getLong(_cursorIndexOfAreaId);
                            _mapArea.put(_tmpAreaKey, null);

                            final long _tmpDayKey = _cursor.getLong(_cursorIndexOfDayId);
                            _mapDay.put(_tmpDayKey, null);

                            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            if (!_mapScheduled.containsKey(_tmpKey)) {
                                _mapScheduled.put(_tmpKey, new ArrayList<Artist>());
                            }

                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            // Duplicates collapse here too: rows with ids 2, 2 and 2 leave one
                            // key, 2, mapped to null.
                            _mapFavorite.put(_tmpKey_1, null);

                            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            _mapNote.put(_tmpKey_2, null);
                        }

                        // Without this rewind, the item loop below would see no rows and the
                        // method would return an empty list.
                        _cursor.moveToPosition(-1);
                        // The maps are passed before the item loop starts, because each item takes
                        // its related objects from these maps as they stand after these five
                        // calls.
                        holder.h(_mapArea);
                        holder.j(_mapDay);
                        holder.i(_mapScheduled);
                        holder.k(_mapFavorite);
                        holder.l(_mapNote);

                        // The row count is the exact final size, because every row adds exactly
                        // one item.
                        final int _resultCount = _cursor.getCount();
                        final ArrayList<PerformanceWithDetails> _result = new ArrayList<PerformanceWithDetails>(_resultCount);
                        while (_cursor.moveToNext()) {
                            final PerformanceWithDetails _item;
                            final Performance _tmpPerformance;
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpAvatar;
                            if (_cursor.isNull(_cursorIndexOfAvatar)) {
                                _tmpAvatar = null;
                            } else {
                                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                            }
                            final java.util.Date _tmpStartTime;
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfStartTime)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfStartTime);
                            }
                            // Negative values are not rejected. A startTime of -1000 gives a Date
                            // one second before the epoch.
                            if (_tmp != null) {
                                _tmpStartTime = new java.util.Date(_tmp);
                            } else {
                                _tmpStartTime = null;
                            }
                            final java.util.Date _tmpEndTime;
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfEndTime)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
                            }
                            if (_tmp_1 == null) {
                                _tmpEndTime = null;
                            } else {
                                _tmpEndTime = new java.util.Date(_tmp_1);
                            }
                            final boolean _tmpHasTime;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfHasTime);
                            _tmpHasTime = _tmp_2 != 0;
                            final int _tmpSort;
                            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                            final int _tmpBillingSort;
                            _tmpBillingSort = _cursor.getInt(_cursorIndexOfBillingSort);
                            final boolean _tmpIsMC;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMC);
                            // Only 0 maps to false, so any other stored value marks the
                            // performance as isMC.
                            _tmpIsMC = _tmp_3 != 0;
                            final int _tmpAreaId;
                            _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
                            final int _tmpDayId;
                            _tmpDayId = _cursor.getInt(_cursorIndexOfDayId);
                            // Every Performance is a new object, even for rows with duplicate ids.
                            // Only the related objects taken from the maps can be shared between
                            // items.
                            _tmpPerformance = new Performance(_tmpId,_tmpName,_tmpAvatar,_tmpStartTime,_tmpEndTime,_tmpHasTime,_tmpSort,_tmpBillingSort,_tmpIsMC,_tmpAreaId,_tmpDayId);
                            final Area _tmpArea;
                            final long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfAreaId);
                            _tmpArea = _mapArea.get(_tmpKey_3);
                            final Day _tmpDay;
                            final long _tmpKey_4;
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfDayId);
                            _tmpDay = _mapDay.get(_tmpKey_4);
                            final ArrayList<Artist> _tmpScheduledCollection;
                            final long _tmpKey_5;
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            _tmpScheduledCollection = _mapScheduled.get(_tmpKey_5);
                            final Favorite _tmpFavorite;
                            final long _tmpKey_6;
                            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                            _tmpFavorite = _mapFavorite.get(_tmpKey_6);
                            final Note _tmpNote;
                            final long _tmpKey_7;
                            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                            _tmpNote = _mapNote.get(_tmpKey_7);
                            // Built in the same order as in the other branches. A constructor
                            // change must be made in all five copies of this loop.
                            _item = new PerformanceWithDetails(_tmpPerformance,_tmpArea,_tmpDay,_tmpScheduledCollection,_tmpFavorite,_tmpNote);
                            _result.add(_item);
                        }
                        // Reached only when every row converted without an exception.
                        _db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor closes first. The outer finally then ends the transaction,
                        // and the query is kept for later calls.
                        _cursor.close();
                    }
                } finally {
                    _db.endTransaction();
                }
            }
            // Kind 3 runs the same read through loadEntries and returns its list unchanged.
            case 3:{
                return loadEntries();
            }
            // Kind 4 runs the same read through loadEntriesAgain. Both loaders leave the query
            // unreleased, as kinds 0 to 2 do.
            case 4:{
                return loadEntriesAgain();
            }
            // Any kind outside 0 to 4 lands here, negative values included. This is the only
            // branch of call() that releases the query.
            default:{
                // One-shot load: the query is released right after the rows are read
                RoomDatabase _db = (FADatabase_Impl) holder.a;
                // Uses the same transaction pattern as the other branches. The query is released
                // inside this transaction, before endTransaction runs.
                _db.beginTransaction();
                try {
                    // Only this first call can use the query, since it is released in the inner
                    // finally below.
                    final Cursor _cursor = DBUtil.query(_db, query, true);
                    try {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                        final int _cursorIndexOfHasTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTime");
                        final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
                        final int _cursorIndexOfBillingSort = CursorUtil.getColumnIndexOrThrow(_cursor, "billingSort");
                        final int _cursorIndexOfIsMC = CursorUtil.getColumnIndexOrThrow(_cursor, "isMC");
                        final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
                        final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
                        // new Prebuilt Objects
                        final LongSparseArray<Area> _mapArea = new LongSparseArray<>();
                        final LongSparseArray<Day> _mapDay = new LongSparseArray<>();
                        final LongSparseArray<ArrayList<Artist>> _mapScheduled = new LongSparseArray<>();
                        final LongSparseArray<Favorite> _mapFavorite = new LongSparseArray<>();
                        final LongSparseArray<Note> _mapNote = new LongSparseArray<>();

                        // The first pass fills the five key maps exactly as in the other branches.
                        while (_cursor.moveToNext()) {
                            final long _tmpAreaKey = _cursor.getLong(_cursorIndexOfAreaId);
                            _mapArea.put(_tmpAreaKey, null);

                            final long _tmpDayKey = _cursor.getLong(_cursorIndexOfDayId);
                            _mapDay.put(_tmpDayKey, null);

                            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                            if (!_mapScheduled.containsKey(_tmpKey)) {
                                _mapScheduled.put(_tmpKey, new ArrayList<Artist>());
                            }

                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                            _mapFavorite.put(_tmpKey_1, null);

                            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                            _mapNote.put(_tmpKey_2, null);
                        }

                        // Rewinds the cursor so the item loop starts at the first row.
                        _cursor.moveToPosition(-1);
                        // The holder receives the same five maps in the same order as on the
                        // reusable paths.
                        holder.h(_mapArea);
                        holder.j(_mapDay);
                        holder.i(_mapScheduled);
                        holder.k(_mapFavorite);
                        holder.l(_mapNote);

                        // An empty result still returns an empty list, and the query is still
                        // released in the finally below.
                        final int _resultCount = _cursor.getCount();
                        final ArrayList<PerformanceWithDetails> _result = new ArrayList<PerformanceWithDetails>(_resultCount);
                        while (_cursor.moveToNext()) {
                            final PerformanceWithDetails _item;
                            final Performance _tmpPerformance;
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpAvatar;
                            if (_cursor.isNull(_cursorIndexOfAvatar)) {
                                _tmpAvatar = null;
                            } else {
                                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                            }
                            final java.util.Date _tmpStartTime;
                            final Long _tmp;
                            if (_cursor.isNull(_cursorIndexOfStartTime)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getLong(_cursorIndexOfStartTime);
                            }
                            // The same millisecond conversion as elsewhere: NULL stays null, and a
                            // number such as 1500 becomes a Date 1.5 seconds after the epoch.
                            if (_tmp != null) {
                                _tmpStartTime = new java.util.Date(_tmp);
                            } else {
                                _tmpStartTime = null;
                            }
                            final java.util.Date _tmpEndTime;
                            final Long _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfEndTime)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
                            }
                            if (_tmp_1 == null) {
                                _tmpEndTime = null;
                            } else {
                                _tmpEndTime = new java.util.Date(_tmp_1);
                            }
                            final boolean _tmpHasTime;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfHasTime);
                            _tmpHasTime = _tmp_2 != 0;
                            final int _tmpSort;
                            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                            final int _tmpBillingSort;
                            _tmpBillingSort = _cursor.getInt(_cursorIndexOfBillingSort);
                            final boolean _tmpIsMC;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMC);
                            _tmpIsMC = _tmp_3 != 0;
                            final int _tmpAreaId;
                            _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
                            final int _tmpDayId;
                            _tmpDayId = _cursor.getInt(_cursorIndexOfDayId);
                            // The row becomes a Performance exactly as in the other branches.
                            _tmpPerformance = new Performance(_tmpId,_tmpName,_tmpAvatar,_tmpStartTime,_tmpEndTime,_tmpHasTime,_tmpSort,_tmpBillingSort,_tmpIsMC,_tmpAreaId,_tmpDayId);
                            final Area _tmpArea;
                            final long _tmpKey_3;
                            _tmpKey_3 = _cursor.getLong(_cursorIndexOfAreaId);
                            _tmpArea = _mapArea.get(_tmpKey_3);
                            final Day _tmpDay;
                            final long _tmpKey_4;
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfDayId);
                            _tmpDay = _mapDay.get(_tmpKey_4);
                            final ArrayList<Artist> _tmpScheduledCollection;
                            final long _tmpKey_5;
                            _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            _tmpScheduledCollection = _mapScheduled.get(_tmpKey_5);
                            final Favorite _tmpFavorite;
                            final long _tmpKey_6;
                            _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                            _tmpFavorite = _mapFavorite.get(_tmpKey_6);
                            final Note _tmpNote;
                            final long _tmpKey_7;
                            _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                            _tmpNote = _mapNote.get(_tmpKey_7);
                            // The item takes its related objects from the maps passed to the
                            // holder above.
                            _item = new PerformanceWithDetails(_tmpPerformance,_tmpArea,_tmpDay,_tmpScheduledCollection,_tmpFavorite,_tmpNote);
                            _result.add(_item);
                        }
                        // Marks the transaction successful before the return triggers the finally
                        // blocks.
                        _db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed before the query is released, and both happen
                        // before endTransaction in the outer finally.
                        _cursor.close();
                        // This runs on success and on failure alike, so the query is given up even
                        // when reading throws. RoomSQLiteQuery.release hands the object back to
                        // Room's shared pool, so after this call the instance is good for one call
                        // only.
                        query.release();
                    }
                } finally {
                    // Ends the transaction after the cursor and query have been handled,
                    // committing only if the success mark was set.
                    _db.endTransaction();
                }
            }
        }
    }

    /**
     * Kind 3's loader. It performs the same transaction-wrapped, two-pass read as the inline
     * kinds, returns the ArrayList of PerformanceWithDetails as Object, and keeps the query for
     * later calls.
     */
    private Object loadEntries(){
        // Reads holder.a and casts it on every call, exactly like the inline branches.
        RoomDatabase _db = (FADatabase_Impl) holder.a;
        _db.beginTransaction();
        try {
            // A new cursor per call. It is closed in the inner finally before the transaction
            // ends.
            final Cursor _cursor = DBUtil.query(_db, query, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                final int _cursorIndexOfHasTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTime");
                final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
                final int _cursorIndexOfBillingSort = CursorUtil.getColumnIndexOrThrow(_cursor, "billingSort");
                final int _cursorIndexOfIsMC = CursorUtil.getColumnIndexOrThrow(_cursor, "isMC");
                final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
                final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
                // new Prebuilt Objects
                final LongSparseArray<Area> _mapArea = new LongSparseArray<>();
                final LongSparseArray<Day> _mapDay = new LongSparseArray<>();
                final LongSparseArray<ArrayList<Artist>> _mapScheduled = new LongSparseArray<>();
                final LongSparseArray<Favorite> _mapFavorite = new LongSparseArray<>();
                final LongSparseArray<Note> _mapNote = new LongSparseArray<>();

                // The first pass collects area, day and performance id keys only. Building items
                // is left to the second loop.
                while (_cursor.moveToNext()) {
                    final long _tmpAreaKey = _cursor.getLong(_cursorIndexOfAreaId);
                    _mapArea.put(_tmpAreaKey, null);

                    final long _tmpDayKey = _cursor.getLong(_cursorIndexOfDayId);
                    _mapDay.put(_tmpDayKey, null);

                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    // Guarantees one list per distinct id even when several rows share that id.
                    if (!_mapScheduled.containsKey(_tmpKey)) {
                        _mapScheduled.put(_tmpKey, new ArrayList<Artist>());
                    }

                    final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    _mapFavorite.put(_tmpKey_1, null);

                    final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                    _mapNote.put(_tmpKey_2, null);
                }

                // Moves the cursor to before the first row. The item loop below depends on this.
                _cursor.moveToPosition(-1);
                // All five holder calls finish before any item is built.
                holder.h(_mapArea);
                holder.j(_mapDay);
                holder.i(_mapScheduled);
                holder.k(_mapFavorite);
                holder.l(_mapNote);

                // One item per row, so the count sets the exact final size.
                final int _resultCount = _cursor.getCount();
                final ArrayList<PerformanceWithDetails> _result = new ArrayList<PerformanceWithDetails>(_resultCount);
                while (_cursor.moveToNext()) {
                    final PerformanceWithDetails _item;
                    final Performance _tmpPerformance;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpAvatar;
                    // NULL avatars become null; other values are read as strings.
                    if (_cursor.isNull(_cursorIndexOfAvatar)) {
                        _tmpAvatar = null;
                    } else {
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                    }
                    final java.util.Date _tmpStartTime;
                    final Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfStartTime)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfStartTime);
                    }
                    // A non-null startTime is converted from milliseconds to a Date; NULL stays
                    // null.
                    if (_tmp != null) {
                        _tmpStartTime = new java.util.Date(_tmp);
                    } else {
                        _tmpStartTime = null;
                    }
                    final java.util.Date _tmpEndTime;
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfEndTime)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
                    }
                    if (_tmp_1 == null) {
                        _tmpEndTime = null;
                    } else {
                        _tmpEndTime = new java.util.Date(_tmp_1);
                    }
                    final boolean _tmpHasTime;
                    final int _tmp_2;
                    // Zero means false; any other integer means true.
                    _tmp_2 = _cursor.getInt(_cursorIndexOfHasTime);
                    _tmpHasTime = _tmp_2 != 0;
                    final int _tmpSort;
                    _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                    final int _tmpBillingSort;
                    _tmpBillingSort = _cursor.getInt(_cursorIndexOfBillingSort);
                    final boolean _tmpIsMC;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsMC);
                    _tmpIsMC = _tmp_3 != 0;
                    final int _tmpAreaId;
                    _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
                    final int _tmpDayId;
                    _tmpDayId = _cursor.getInt(_cursorIndexOfDayId);
                    // Same constructor order as the other copies: id, name, avatar, start, end,
                    // hasTime, sort, billingSort, isMC, areaId, dayId.
                    _tmpPerformance = new Performance(_tmpId,_tmpName,_tmpAvatar,_tmpStartTime,_tmpEndTime,_tmpHasTime,_tmpSort,_tmpBillingSort,_tmpIsMC,_tmpAreaId,_tmpDayId);
                    final Area _tmpArea;
                    final long _tmpKey_3;
                    _tmpKey_3 = _cursor.getLong(_cursorIndexOfAreaId);
                    _tmpArea = _mapArea.get(_tmpKey_3);
                    final Day _tmpDay;
                    final long _tmpKey_4;
                    _tmpKey_4 = _cursor.getLong(_cursorIndexOfDayId);
                    _tmpDay = _mapDay.get(_tmpKey_4);
                    final ArrayList<Artist> _tmpScheduledCollection;
                    final long _tmpKey_5;
                    _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                    // The item gets the shared list stored under its id, not a copy.
                    _tmpScheduledCollection = _mapScheduled.get(_tmpKey_5);
                    final Favorite _tmpFavorite;
                    final long _tmpKey_6;
                    _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                    _tmpFavorite = _mapFavorite.get(_tmpKey_6);
                    final Note _tmpNote;
                    final long _tmpKey_7;
                    _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                    _tmpNote = _mapNote.get(_tmpKey_7);
                    // The six values are combined in the same order as everywhere else in this
                    // class.
                    _item = new PerformanceWithDetails(_tmpPerformance,_tmpArea,_tmpDay,_tmpScheduledCollection,_tmpFavorite,_tmpNote);
                    _result.add(_item);
                }
                // Set only after the loop completes for every row.
                _db.setTransactionSuccessful();
                return _result;
            } finally {
                // Runs on every exit from the read and leaves the query open for the next call.
                _cursor.close();
            }
        } finally {
            // Commits if marked successful and otherwise ends without committing. The query is not
            // released.
            _db.endTransaction();
        }
    }

    /**
     * Kind 4's loader, with the same body as loadEntries. Changing one of the two leaves the
     * other, and the three inline kinds, converting rows the previous way.
     */
    private Object loadEntriesAgain(){
        // Fetches the database from the holder again, so each call uses the current value of
        // holder.a.
        RoomDatabase _db = (FADatabase_Impl) holder.a;
        _db.beginTransaction();
        try {
            // Reruns the kept query with a new cursor on each call.
            final Cursor _cursor = DBUtil.query(_db, query, true);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                final int _cursorIndexOfHasTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTime");
                final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
                final int _cursorIndexOfBillingSort = CursorUtil.getColumnIndexOrThrow(_cursor, "billingSort");
                final int _cursorIndexOfIsMC = CursorUtil.getColumnIndexOrThrow(_cursor, "isMC");
                final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
                final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
                // new Prebuilt Objects
                final LongSparseArray<Area> _mapArea = new LongSparseArray<>();
                final LongSparseArray<Day> _mapDay = new LongSparseArray<>();
                final LongSparseArray<ArrayList<Artist>> _mapScheduled = new LongSparseArray<>();
                final LongSparseArray<Favorite> _mapFavorite = new LongSparseArray<>();
                final LongSparseArray<Note> _mapNote = new LongSparseArray<>();

                // The first pass registers keys only. Values for area, day, favorite and note
                // start as null.
                while (_cursor.moveToNext()) {
                    final long _tmpAreaKey = _cursor.getLong(_cursorIndexOfAreaId);
                    _mapArea.put(_tmpAreaKey, null);

                    final long _tmpDayKey = _cursor.getLong(_cursorIndexOfDayId);
                    _mapDay.put(_tmpDayKey, null);

                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    // Keeps one shared list per distinct id, so repeated ids map to a single
                    // ArrayList.
                    if (!_mapScheduled.containsKey(_tmpKey)) {
                        _mapScheduled.put(_tmpKey, new ArrayList<Artist>());
                    }

                    final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    _mapFavorite.put(_tmpKey_1, null);

                    final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                    _mapNote.put(_tmpKey_2, null);
                }

                // Without this rewind, the second loop would start after the last row and return
                // an empty list.
                _cursor.moveToPosition(-1);
                // The maps are handed over in the same order as on every other path, before items
                // are built.
                holder.h(_mapArea);
                holder.j(_mapDay);
                holder.i(_mapScheduled);
                holder.k(_mapFavorite);
                holder.l(_mapNote);

                // Row count equals item count, so the list never grows past this capacity.
                final int _resultCount = _cursor.getCount();
                final ArrayList<PerformanceWithDetails> _result = new ArrayList<PerformanceWithDetails>(_resultCount);
                while (_cursor.moveToNext()) {
                    final PerformanceWithDetails _item;
                    final Performance _tmpPerformance;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpAvatar;
                    // A NULL avatar is passed through as null.
                    if (_cursor.isNull(_cursorIndexOfAvatar)) {
                        _tmpAvatar = null;
                    } else {
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                    }
                    final java.util.Date _tmpStartTime;
                    final Long _tmp;
                    if (_cursor.isNull(_cursorIndexOfStartTime)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getLong(_cursorIndexOfStartTime);
                    }
                    // Milliseconds become a Date; NULL stays null.
                    if (_tmp != null) {
                        _tmpStartTime = new java.util.Date(_tmp);
                    } else {
                        _tmpStartTime = null;
                    }
                    final java.util.Date _tmpEndTime;
                    final Long _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfEndTime)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
                    }
                    if (_tmp_1 == null) {
                        _tmpEndTime = null;
                    } else {
                        _tmpEndTime = new java.util.Date(_tmp_1);
                    }
                    final boolean _tmpHasTime;
                    final int _tmp_2;
                    // Any non-zero integer gives true.
                    _tmp_2 = _cursor.getInt(_cursorIndexOfHasTime);
                    _tmpHasTime = _tmp_2 != 0;
                    final int _tmpSort;
                    _tmpSort = _cursor.getInt(_cursorIndexOfSort);
                    final int _tmpBillingSort;
                    _tmpBillingSort = _cursor.getInt(_cursorIndexOfBillingSort);
                    final boolean _tmpIsMC;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsMC);
                    _tmpIsMC = _tmp_3 != 0;
                    final int _tmpAreaId;
                    _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
                    final int _tmpDayId;
                    _tmpDayId = _cursor.getInt(_cursorIndexOfDayId);
                    // Builds the Performance from this row's own columns; nothing here comes from
                    // the maps.
                    _tmpPerformance = new Performance(_tmpId,_tmpName,_tmpAvatar,_tmpStartTime,_tmpEndTime,_tmpHasTime,_tmpSort,_tmpBillingSort,_tmpIsMC,_tmpAreaId,_tmpDayId);
                    final Area _tmpArea;
                    final long _tmpKey_3;
                    _tmpKey_3 = _cursor.getLong(_cursorIndexOfAreaId);
                    _tmpArea = _mapArea.get(_tmpKey_3);
                    final Day _tmpDay;
                    final long _tmpKey_4;
                    _tmpKey_4 = _cursor.getLong(_cursorIndexOfDayId);
                    _tmpDay = _mapDay.get(_tmpKey_4);
                    final ArrayList<Artist> _tmpScheduledCollection;
                    final long _tmpKey_5;
                    _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                    // Rows with the same id receive the same list object.
                    _tmpScheduledCollection = _mapScheduled.get(_tmpKey_5);
                    final Favorite _tmpFavorite;
                    final long _tmpKey_6;
                    _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
                    _tmpFavorite = _mapFavorite.get(_tmpKey_6);
                    final Note _tmpNote;
                    final long _tmpKey_7;
                    _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                    _tmpNote = _mapNote.get(_tmpKey_7);
                    // One item per row, in cursor order.
                    _item = new PerformanceWithDetails(_tmpPerformance,_tmpArea,_tmpDay,_tmpScheduledCollection,_tmpFavorite,_tmpNote);
                    _result.add(_item);
                }
                // Reached only when no row threw during conversion.
                _db.setTransactionSuccessful();
                return _result;
            } finally {
                // Closes the cursor on every exit, before the transaction ends.
                _cursor.close();
            }
        } finally {
            // Ends the transaction; the query stays held until finalize.
            _db.endTransaction();
        }
    }

    // Kinds 0-4 keep the query alive across calls and release it only here
    @Override
    public void finalize() throws Throwable {
        // Finalization happens only when the garbage collector reclaims this object, at no fixed
        // time, so kinds 0 to 4 hold the query until then. Each of those kinds releases it and
        // returns without calling super.finalize.
        switch (kind){
            // Kinds 0 to 4 each release the query once here, matching the branches of call() that
            // leave it unreleased.
            case 0:{
                query.release();
                return;
            }
            case 1:{
                query.release();
                return;
            }
            case 2:{
                query.release();
                return;
            }
            case 3:{
                query.release();
                return;
            }
            case 4:{
                query.release();
                return;
            }
            // The default kind's query was already released at the end of call(), so this branch
            // only calls super.finalize and does not release it a second time.
            default:{
                super.finalize();
                return;
            }
        }
    }
}
