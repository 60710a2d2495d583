/*
 * Declares reads, writes and deletes of clone rows, each addressed by the pair of package name and
 * user id, with every operation in a blocking form and an Observable form. In SqliteFavoriteStore
 * the Observable forms defer the work until subscription and set no scheduler, so the thread that
 * subscribes does the database work.
 */
package app.favorite;

import app.entity.AppInfoEntity;

import io.reactivex.Observable;

import java.util.List;

/**
 * The local store of AppInfoEntity rows, one per clone (package name and user id), holding the
 * clone's disguise label and icon and its position. Each *Async member does the same work as its
 * plain twin when subscribed.
 */
public interface FavoriteStore {

    /**
     * Stores the rows, replacing any row with the same package name and user id. Returns the row
     * id of each, in order.
     */
    long[] insertAll(AppInfoEntity... entities);

    Observable<long[]> insertAllAsync(AppInfoEntity... entities);

    /**
     * Returns the number of rows deleted, 0 when there was none.
     */
    Integer delete(AppInfoEntity entity);

    Observable<Integer> deleteAsync(AppInfoEntity entity);

    /**
     * Deletes the row of one clone; in SqliteFavoriteStore, delete(entity) reduces to this call
     * with the entity's package name and user id.
     */
    Integer deleteByPackage(String pkg, int userId);

    Observable<Integer> deleteByPackageAsync(String pkg, int userId);

    List<AppInfoEntity> getAll();

    Observable<List<AppInfoEntity>> getAllAsync();

    /**
     * Null when the clone has no row.
     */
    AppInfoEntity getByPackage(String pkg, int userId);

    /**
     * Emits the row and completes; completes without emitting when the clone has no row.
     */
    Observable<AppInfoEntity> getByPackageAsync(String pkg, int userId);
}
