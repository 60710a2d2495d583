/*
 * Keeps clone rows in one SQLite table opened through SQLiteOpenHelper, which creates or upgrades
 * the schema on the first getReadableDatabase or getWritableDatabase call. All reads go through
 * the private query method, which maps each cursor row back to an AppInfoEntity. Writes replace
 * rows on the (package name, user id) key, so at most one row per clone exists. The Observable
 * methods wrap the blocking ones and run them on whatever thread subscribes.
 */
package app.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.config.AppConstants;
import app.di.ApplicationContext;
import app.entity.AppInfoEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * FavoriteStore in the SQLite database AppConstants.DATABASE_NAME, one table named after
 * AppInfoEntity with the entity's columns and the key (package_name, user_id).
 */
@Singleton
public class SqliteFavoriteStore extends SQLiteOpenHelper implements FavoriteStore {

    /**
     * Stored in the database file; when the file holds a lower number, SQLiteOpenHelper calls
     * onUpgrade before the first query.
     */
    private static final int VERSION = 2;
    private static final String TABLE = "AppInfoEntity";
    private static final String PACKAGE_NAME = "package_name";
    private static final String USER_ID = "user_id";
    private static final String LABEL = "label";
    private static final String ICON = "icon";
    private static final String STATE = "state";
    private static final String FLAGS = "flags";
    private static final String POSITION = "position";
    private static final String HOME_INDEX = "home_index";
    /**
     * Selection for one clone with two placeholders, bound in order as package name then user id.
     * user_id is bound as text, for example 10 becomes "10", and the column's INTEGER affinity
     * makes SQLite compare it as the number 10.
     */
    private static final String WHERE_CLONE = PACKAGE_NAME + " = ? AND " + USER_ID + " = ?";

    @Inject
    public SqliteFavoriteStore(@ApplicationContext Context context) {
        super(context, AppConstants.DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key is what makes the CONFLICT_REPLACE insert overwrite a clone's
        // earlier row instead of adding a second one.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + PACKAGE_NAME + " TEXT NOT NULL, "
                + USER_ID + " INTEGER NOT NULL, "
                + LABEL + " TEXT, "
                + ICON + " BLOB, "
                + STATE + " INTEGER NOT NULL, "
                + FLAGS + " INTEGER NOT NULL, "
                + POSITION + " INTEGER NOT NULL, "
                + HOME_INDEX + " INTEGER NOT NULL DEFAULT 0, "
                + "PRIMARY KEY(" + PACKAGE_NAME + ", " + USER_ID + "))");
    }

    /**
     * The new column carries a non-null default because SQLite refuses to add a NOT NULL column
     * without one; rows already stored read back with home index 0.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 2 adds the clone's Home index.
        db.execSQL("ALTER TABLE " + TABLE + " ADD COLUMN " + HOME_INDEX + " INTEGER NOT NULL DEFAULT 0");
    }

    @Override
    public long[] insertAll(AppInfoEntity... entities) {
        SQLiteDatabase db = getWritableDatabase();
        long[] ids = new long[entities.length];
        // One transaction, so either every row is stored or none is.
        db.beginTransaction();
        try {
            for (int i = 0; i < entities.length; i++) {
                AppInfoEntity entity = entities[i];
                ContentValues values = new ContentValues();
                values.put(PACKAGE_NAME, entity.getPackageName());
                values.put(USER_ID, entity.getUserId());
                values.put(LABEL, entity.getLabel());
                values.put(ICON, entity.getIcon());
                values.put(STATE, entity.getState());
                values.put(FLAGS, entity.getFlags());
                values.put(POSITION, entity.getPosition());
                values.put(HOME_INDEX, entity.getIndex());
                // REPLACE deletes any row with the same key before inserting, so if ("a", 0) is
                // passed twice in one call the table ends with one row holding the second entity's
                // values, and ids[1] is the row id reported for that insert.
                ids[i] = db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return ids;
    }

    @Override
    public Observable<long[]> insertAllAsync(AppInfoEntity... entities) {
        // fromCallable waits for a subscriber and runs on its thread unless subscribeOn moves it;
        // an exception from insertAll reaches the subscriber as onError.
        return Observable.fromCallable(() -> insertAll(entities));
    }

    @Override
    public Integer delete(AppInfoEntity entity) {
        return deleteByPackage(entity.getPackageName(), entity.getUserId());
    }

    @Override
    public Observable<Integer> deleteAsync(AppInfoEntity entity) {
        return Observable.fromCallable(() -> delete(entity));
    }

    @Override
    public Integer deleteByPackage(String pkg, int userId) {
        // Returns 0 or 1, since the where clause names the whole primary key.
        return getWritableDatabase().delete(TABLE, WHERE_CLONE, new String[]{pkg, String.valueOf(userId)});
    }

    @Override
    public Observable<Integer> deleteByPackageAsync(String pkg, int userId) {
        return Observable.fromCallable(() -> deleteByPackage(pkg, userId));
    }

    @Override
    public List<AppInfoEntity> getAll() {
        return query(null, null);
    }

    @Override
    public Observable<List<AppInfoEntity>> getAllAsync() {
        return Observable.fromCallable(this::getAll);
    }

    @Override
    public AppInfoEntity getByPackage(String pkg, int userId) {
        List<AppInfoEntity> rows = query(WHERE_CLONE, new String[]{pkg, String.valueOf(userId)});
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public Observable<AppInfoEntity> getByPackageAsync(String pkg, int userId) {
        // create is used instead of fromCallable because a missing row gives null here, and RxJava
        // 2 rejects a null from fromCallable with a NullPointerException. An exception thrown
        // inside this lambda is delivered as onError.
        return Observable.create(emitter -> {
            AppInfoEntity entity = getByPackage(pkg, userId);
            if (entity != null) {
                emitter.onNext(entity);
            }
            emitter.onComplete();
        });
    }

    private List<AppInfoEntity> query(String selection, String[] selectionArgs) {
        List<AppInfoEntity> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup throws. No ORDER BY is
        // given, so row order is whatever SQLite returns.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, selection, selectionArgs,
                null, null, null)) {
            while (cursor.moveToNext()) {
                AppInfoEntity entity = new AppInfoEntity(
                        cursor.getString(cursor.getColumnIndexOrThrow(PACKAGE_NAME)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(USER_ID)));
                entity.setLabel(cursor.getString(cursor.getColumnIndexOrThrow(LABEL)));
                entity.setIcon(cursor.getBlob(cursor.getColumnIndexOrThrow(ICON)));
                entity.setState(cursor.getInt(cursor.getColumnIndexOrThrow(STATE)));
                entity.setFlags(cursor.getInt(cursor.getColumnIndexOrThrow(FLAGS)));
                entity.setPosition(cursor.getInt(cursor.getColumnIndexOrThrow(POSITION)));
                entity.setIndex(cursor.getInt(cursor.getColumnIndexOrThrow(HOME_INDEX)));
                rows.add(entity);
            }
        }
        return rows;
    }
}
