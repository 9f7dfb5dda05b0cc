/*
 * Caches entities by id and checks each hit against the database VERSION column before returning
 * it. get() goes through cached(), which fills the Guava cache from the subclass's load();
 * isValid() then compares versions with one prepared query shared by all callers, and a stale
 * entry is evicted and reloaded inside a DbManager transaction. Missing entities come back as null
 * rather than exceptions. The constructor injects dbManager before building the cache.
 */
package com.telsaria.china.orm;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.telsaria.china.meta.MetaHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.inject.Inject;

public abstract class VersionedEntityProvider<E extends VersionedEntity, I> {

    /**
     * Thrown by the cache loader when load() returns null, so a missing entity can be told apart
     * from other load failures.
     */
    public static class EntityNotExistException extends Exception { }

    @Inject
    protected DbManager dbManager;

    /**
     * Built on the first isValid() call and then reused; the SelectArg is rebound to each id under
     * the object's lock.
     */
    protected PreparedQuery<E> preparedQuery;
    protected SelectArg preparedQueryArgs;
    protected LoadingCache<I, E> cache;

    public abstract Dao<E, I> getDao() throws Exception;
    public abstract E load(I fId) throws Exception;

    /**
     * Called from the constructor, before subclass field initialisers run, so an override cannot
     * rely on them; the default keeps at most 10 entries and drops each 10 minutes after its last
     * access.
     */
    public void initCache(CacheBuilder builder) {
        builder
                .maximumSize(10)
                .expireAfterAccess(10, TimeUnit.MINUTES);
    }

    public VersionedEntityProvider() {
        super();

        MetaHelper.inject(this);

        final CacheBuilder<Object, Object> builder = CacheBuilder.newBuilder();
        initCache(builder);

        this.cache = builder
                .build(new CacheLoader<I, E>() {
                    @Override
                    public E load(I fId) throws Exception {
                        E entity = VersionedEntityProvider.this.load(fId);

                        if (entity == null) {
                            throw new EntityNotExistException();
                        }

                        return entity;
                    }
                });
    }

    public E cached(I fId) {
        if (fId == null)
            return null;

        try {
            return cache.get(fId);
        } catch (ExecutionException e) {
            // Only the missing-entity case maps to null; any other checked load failure is
            // rethrown unchecked.
            if (e.getCause() instanceof EntityNotExistException) {
                return null;
            }
            throw new RuntimeException(e);
        }
    }

    // 1 if the cached version matches the stored one, 0 if it is stale, -1 if the row is gone
    public int isValid(I fId, E cachedEntity) {
        int cachedVersion, dbVersion;
        try {
            Dao<E, I> fDao = getDao();

            // Builds the version lookup once, selecting VERSION where ID equals the bound
            // argument.
            if (preparedQuery == null) {
                synchronized (this) {
                    if (preparedQuery == null) {
                        QueryBuilder<E, I> qb = fDao.queryBuilder();
                        qb.selectColumns("VERSION");
                        qb.where().eq("ID", (preparedQueryArgs = new SelectArg()));
                        preparedQuery = qb.prepare();
                    }
                }
            }

            VersionedEntity iDBEntity;
            // Binding the id and running the query share one lock, so a concurrent call cannot
            // rebind the argument between the two steps.
            synchronized (this) {
                preparedQueryArgs.setValue(fId);
                iDBEntity = fDao.queryForFirst(preparedQuery);
            }

            if (iDBEntity == null)
                return -1;

            // Only VERSION is selected, so the rows are compared on that column alone; for
            // example, a cached 3 against a stored 4 gives 0.
            cachedVersion = cachedEntity.getVersion();
            dbVersion = iDBEntity.getVersion();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return cachedVersion == dbVersion ? 1 : 0;
    }

    public E get(final I fId) {
        E i = cached(fId);
        if ( i == null )
            return null;

        int isValid = isValid( fId, i );
        // A stale entry is dropped and get() runs again, which reloads through load() and
        // validates afresh; with 3 cached and 4 stored, the reload fetches version 4.
        if ( isValid == 0 )
            try {
                return dbManager.callInTransaction(
                        new Callable<E>() {
                            @Override
                            public E call() throws Exception {
                                cache.invalidate( fId );
                                return VersionedEntityProvider.this.get( fId );
                            }
                        });
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        else if ( isValid == -1 )
            return null;

        return i;
    }

    /**
     * Stores an entity without a version check; the next get() still compares it with the
     * database.
     */
    public void put(I id, E entity) {
        cache.put(id, entity);
    }

    public void invalidate(I fId) {
        cache.invalidate(fId);
    }

}
