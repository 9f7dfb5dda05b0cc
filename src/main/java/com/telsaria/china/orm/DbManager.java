/*
 * Base for an app's ORMLite database. A subclass supplies the name, the version and the
 * onCreate/onUpgrade schema steps; this class builds and registers the open helper, hands out
 * DAOs, and runs SQL and transactions. Entity classes are first mapped through the meta scope to
 * their concrete meta-entity class, so DAOs, tables and new instances all use that class. The
 * cascade methods walk an entity graph through public fields, using @Cascade flags on
 * single-entity fields and following collections of entities. Each keeps a list of entities
 * already handled, compared with equals, and checks it before following a single-entity field.
 */
package com.telsaria.china.orm;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.MetaProducer;

public abstract class DbManager {

    /**
     * Injected by MetaHelper.inject. It serves as the Context for the open helper and is used to
     * delete the database file.
     */
    @Inject
    protected Application application;

    @Inject
    protected SharedPreferences prefs;

    protected int databaseVersion;

    protected String databaseName;

    /**
     * Runtime class of the anonymous helper built in initHelper. OpenHelperManager is asked for
     * the helper of this class.
     */
    private Class<? extends OrmLiteSqliteOpenHelper> helperClazz;

    public DbManager(String name, int version){
        databaseName = name;
        databaseVersion = version;
        // Injection runs before initHelper because the helper is built with the injected
        // application.
        MetaHelper.inject(this);
        initHelper();
    }

    public void initHelper() {
        // The anonymous subclass forwards schema creation and upgrades to this manager's abstract
        // methods. The null argument is the cursor factory, so default cursors are used.
        OrmLiteSqliteOpenHelper helper = new OrmLiteSqliteOpenHelper(application, databaseName, null, databaseVersion){
            @Override
            public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
                DbManager.this.onCreate(sqLiteDatabase, connectionSource);
            }

            @Override
            public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
                DbManager.this.onUpgrade(sqLiteDatabase, connectionSource, oldVersion, newVersion);
            }
        };
        // Registers this helper with OpenHelperManager so that later getHelper calls return it.
        // dropDatabase calls initHelper again to register a new helper.
        OpenHelperManager.setHelper(helper);
        // the anonymous helper class is the one registered with OpenHelperManager
        helperClazz = helper.getClass();
    }

    public abstract void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

    public OrmLiteSqliteOpenHelper getOpenHelper(){
        // Returns the helper from the latest initHelper. Every DAO, query, table operation and
        // transaction here goes through this call.
        return OpenHelperManager.getHelper(application, helperClazz);
    }

    @SuppressWarnings("unchecked")
    public <D extends Dao<E, ID>, E extends BaseEntity<ID>, ID> D getDao(Class<E> clazz) throws SQLException {
        // The DAO is made for the meta-entity class of clazz, so a class with a producer in the
        // meta scope gets the DAO of its concrete class. The cast to D is unchecked.
        return (D) getOpenHelper().getDao(getMetaEntityClass(clazz));
    }

    /**
     * Creates new instance. Use it to not create a meta
     */
    @SuppressWarnings("unchecked")
    public <E extends BaseEntity<ID>, ID> E create(Class<E> clazz){
        try{
            // The resolved class needs an accessible no-argument constructor. Any reflection
            // failure becomes a RuntimeException.
            return getMetaEntityClass(clazz).newInstance();
        }
        catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Gets the concrete meta-entity class representing the class passed as parameter. If no meta-entity class exists returns the passed class itself.
     * @param clazz the class to find the meta-entity class
     * @param <E> type
     * @return the found class
     */
    @SuppressWarnings("unchecked")
    public <E> Class<? extends E> getMetaEntityClass(Class<E> clazz){
        MetaProducer<? extends E> producer = MetaHelper.appMetaScope().getMetaProducer(clazz);
        // A class with a registered producer resolves to the producer's entity class; a class
        // without one resolves to itself.
        return (producer != null) ? producer.getEntityClass() : clazz;
    }

    /**
     * Executes nativeSQl insert/delete query
     */
    public void executeNativeQuery(String rawQuery, String... args) {
        // Arguments are bound to ? placeholders. execSQL returns no rows, so queries belong in
        // executeRawQuery.
        getOpenHelper().getReadableDatabase().execSQL(rawQuery, args);
    }

    /**
     * @return Cursor containing the result of rawQuery
     */
    public Cursor executeRawQuery(String rawQuery, String... args){
        // The caller owns the returned Cursor and must close it.
        return getOpenHelper().getReadableDatabase().rawQuery(rawQuery, args);
    }

    /**
     * Creates sql-table for entity
     */
    public <T extends BaseEntity<?>> void createTable(Class<T> metadataEntity){
        ConnectionSource connectionSource = getOpenHelper().getConnectionSource();
        // Uses the helper's own connection. The overload taking a ConnectionSource suits
        // onCreate/onUpgrade, which receive theirs as a parameter.
        createTable(connectionSource, metadataEntity);
    }

    /**
     * Creates sql-table for entity
     */
    public <T extends BaseEntity<?>> void createTable(ConnectionSource connectionSource, Class<T> metadataEntity){
        try {
            // The table is made for the meta-entity class. If the table already exists the plain
            // CREATE fails, and that shows up as a RuntimeException.
            TableUtils.createTable(connectionSource, getMetaEntityClass(metadataEntity));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates sql table if not exists
     */
    public <T extends BaseEntity<?>> void createTableIfNotExists(Class<T> metadataEntity){
        try {
            TableUtils.createTableIfNotExists(getOpenHelper().getConnectionSource(), getMetaEntityClass(metadataEntity));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public <R> @Nullable R callInTransactionQuietly(Callable<R> callable) {
        try {
            // A null return means either a logged SQLException or a callable that itself returned
            // null.
            return callInTransaction(callable);
        } catch (SQLException e) {
            Logger.INSTANCE.e("exception in callInTransactionQuietly()", e);
            return null;
        }
    }

    public <R> R callInTransaction(Callable<R> callable) throws SQLException {
        // ORMLite commits when the callable returns and rolls back when it throws. On Android a
        // nested call's savepoint begins a transaction that nothing ends, and the thread would keep
        // the database: a call made inside this thread's transaction runs as part of it.
        if (getOpenHelper().getWritableDatabase().inTransaction()) {
            try {
                return callable.call();
            } catch (SQLException e) {
                // SQLExceptions pass through unchanged. Unless the enclosing callable catches
                // them, they reach the outer call, which rolls the whole transaction back.
                throw e;
            } catch (Exception e) {
                // Other exceptions are wrapped so the method still throws only SQLException, with
                // the original kept as the cause.
                throw new SQLException("Transaction callable threw non-SQL exception", e);
            }
        }
        // This is the outermost call, where ORMLite opens a transaction on the helper's connection
        // source around the callable.
        return TransactionManager.callInTransaction(getOpenHelper().getConnectionSource(), callable);
    }

    public <E extends BaseEntity<ID>, ID> E cascadeQuery(Class<E> clazz, ID id)
            throws SQLException {
        // id must be non-null, because it is logged through toString before any query.
        Logger.INSTANCE.d("cascade query entity '%s', id='%s'", clazz.getSimpleName(), id.toString());
        long start = System.currentTimeMillis();
        // Each call gets a fresh list. Entities loaded during this walk are matched by equals,
        // meaning the same id, and reused.
        E root = doCascadeQuery(clazz, id, new ArrayList<BaseEntity<?>>());
        Logger.INSTANCE.d("done in %dms", System.currentTimeMillis() - start);
        return root;
    }

    private <E extends BaseEntity<ID>, ID> E doCascadeQuery(Class<E> clazz, ID id, List<BaseEntity<?>> queried)
            throws SQLException {
        // queryForId returns null when no row has this id. In that case nothing is walked and null
        // is returned.
        E root = getDao(clazz).queryForId(id);
        if (root != null) {
            // Root is added before its fields are walked, so an entity field pointing back to it
            // gets this object instead of a second query.
            queried.add(root);
            doCascadeQuery(root, queried);
        }
        return root;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <E extends BaseEntity<ID>, ID> void doCascadeQuery(E root, List<BaseEntity<?>> queried) {
        // Only public fields are walked, inherited ones included. A failure on any field aborts
        // the whole walk with a RuntimeException.
        Field[] fields = root.getClass().getFields();
        for (Field field : fields) {
            try {
                if (BaseEntity.class.isAssignableFrom(field.getType())) {
                    BaseEntity<?> nested = (BaseEntity<?>) field.get(root);
                    if (nested != null) {
                        if (!queried.contains(nested)) {
                            if (field.isAnnotationPresent(Cascade.class) && field.getAnnotation(Cascade.class).query()) {
                                // The object in the field is replaced by a full load using its
                                // runtime class and id, and that loaded entity is walked in turn.
                                BaseEntity<?> q = doCascadeQuery((Class) nested.getClass(), nested.getId(), queried);
                                if (q == null) {
                                    // A link whose target row is missing fails the whole query;
                                    // the field is not left as it was.
                                    throw new IllegalStateException("Entity '" + root.getClass().getSimpleName() + "' has FK '" + nested.getId() + "' to entity '" + nested.getClass().getSimpleName() + "' that doesn't exist");
                                }
                                nested = q;
                            } else {
                                // Without @Cascade query enabled, the field stays as loaded and is
                                // not followed.
                                continue;
                            }
                        } else {
                            // The entity was already loaded in this walk, so the field is pointed
                            // at that instance and both places share one object.
                            nested = queried.get(queried.indexOf(nested));
                        }
                        field.set(root, nested);
                    }
                } else if (Collection.class.isAssignableFrom(field.getType())) {
                    Collection<?> list = (Collection<?>) field.get(root);
                    List<BaseEntity<?>> result = new ArrayList<>();
                    // For each instance with extension make query from original entity to delegated class table
                    if (ArrayUtils.isNotEmpty(list)) {
                        for (Object o : list) {
                            if (o instanceof BaseEntity) {
                                Class delegate = getMetaEntityClass(((BaseEntity<?>) o).getClass());
                                // An element is re-read by id from the DAO of its meta-entity
                                // class only when that class differs from its own; other elements
                                // are walked as they are. For example, an element of class X whose
                                // producer gives class Y is replaced by the Y row with the same
                                // id.
                                if (delegate != o.getClass())
                                    o = getDao(delegate).queryForId(((BaseEntity<?>) o).getId());
                                BaseEntity<?> nested = (BaseEntity<?>) o;
                                doCascadeQuery(nested, queried);
                                result.add(nested);
                            }
                        }

                    }

                    // Collection fields are processed without any @Cascade check. When they hold
                    // no elements, they are set to null instead of an empty list. A collection
                    // holding only non-entity values is left as loaded.
                    if (result.size() == 0) {
                        if (ArrayUtils.isNotEmpty(list)) {
                            continue;
                        }
                        result = null;
                    }
                    // The loaded collection is replaced by a new ArrayList holding the walked,
                    // possibly re-read elements.
                    field.set(root, result);
                }
            }
            catch (Throwable e) {
                throw new RuntimeException(e);
            }
        }
    }

    public <E extends BaseEntity<ID>, ID> void cascadeCreate(E root) {
        // A fresh list that records each entity this call inserts.
        cascadeCreate(root, new ArrayList<E>());
    }

    /**
     * created may be pre-filled. Entities equal to one already in it are not inserted again.
     */
    public <E extends BaseEntity<ID>, ID> void cascadeCreate(E root, List<E> created) {
        Logger.INSTANCE.d("cascade create entity '%s'", root.getClass().getSimpleName());
        long start = System.currentTimeMillis();
        doCascadeCreate(root, created);
        Logger.INSTANCE.d("done in %dms", System.currentTimeMillis() - start);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <E extends BaseEntity<ID>, ID> void doCascadeCreate(E root, List<E> created) {
        try {
            Field[] fields = root.getClass().getFields();
            for (Field field : fields) {
                // Only single-entity fields with @Cascade create enabled are followed. They are
                // inserted before root, so their rows, and any ids the insert assigns to them,
                // exist when root's row is written.
                if (BaseEntity.class.isAssignableFrom(field.getType())
                    && field.isAnnotationPresent(Cascade.class)
                    && field.getAnnotation(Cascade.class).create()) {
                    BaseEntity<?> nested = (BaseEntity<?>) field.get(root);
                    if (nested != null && !created.contains(nested)) {
                        doCascadeCreate((E) nested, created);
                    }
                }
            }
            // The DAO is chosen by root's runtime class. Exactly one inserted row is required, and
            // any other count fails the walk.
            if (getDao((Class) root.getClass()).create(root) == 1) {
                created.add(root);
            } else {
                throw new SQLException("Entity has not been created");
            }
            // Collection children are inserted after root, whatever their annotations. Each
            // collection's loop stops at its first element that is not an entity.
            fields = root.getClass().getFields();
            for (Field field : fields) {
                if (Collection.class.isAssignableFrom(field.getType())) {
                    if (field.get(root) != null) {
                        for (Object o : ((Collection<?>) field.get(root))) {
                            if (o instanceof BaseEntity) {
                                BaseEntity<?> nested = (BaseEntity<?>) o;
                                if (!created.contains(nested)) {
                                    doCascadeCreate((E) nested, created);
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public <E extends BaseEntity<ID>, ID> void cascadeCreateOrUpdate(E root) {
        // A fresh list that records each entity this call writes.
        cascadeCreateOrUpdate(root, new ArrayList<E>());
    }

    /**
     * updated may be pre-filled. Entities equal to one already in it are skipped.
     */
    public <E extends BaseEntity<ID>, ID> void cascadeCreateOrUpdate(E root, List<E> updated) {
        try {
            Logger.INSTANCE.d("cascade update entity '%s'", root.getClass().getSimpleName());
            long start = System.currentTimeMillis();
            doCascadeUpdate(root, updated);
            Logger.INSTANCE.d("done in %dms", System.currentTimeMillis() - start);
        }
        catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <E extends BaseEntity<ID>, ID> void doCascadeUpdate(E root, List<E> updated) {
        try {
            Field[] fields = root.getClass().getFields();
            for (Field field : fields) {
                // Unlike create and delete, any @Cascade on an entity field is enough here; its
                // flags are not read.
                if (BaseEntity.class.isAssignableFrom(field.getType()) && field.isAnnotationPresent(Cascade.class)) {
                    BaseEntity<?> nested = (BaseEntity<?>) field.get(root);
                    if (nested != null && !updated.contains(nested)) {
                        doCascadeUpdate((E) nested, updated);
                    }
                }
            }
            // createOrUpdate inserts when no row has root's id and updates otherwise. A status
            // that reports neither fails the walk.
            Dao.CreateOrUpdateStatus status = getDao((Class) root.getClass()).createOrUpdate(root);
            if (status.isUpdated() || status.isCreated()) {
                updated.add(root);
            } else {
                throw new SQLException("Entity has not been updated and created");
            }
            fields = root.getClass().getFields();
            // As in doCascadeCreate, collection children come after root, and each collection's
            // loop stops at its first non-entity element.
            for (Field field : fields) {
                if (Collection.class.isAssignableFrom(field.getType()) && field.get(root) != null) {
                    for (Object o : ((Collection<?>) field.get(root))) {
                        if (o instanceof BaseEntity) {
                            BaseEntity<?> nested = (BaseEntity<?>) o;
                            if (!updated.contains(nested)) {
                                doCascadeUpdate((E) nested, updated);
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public <E extends BaseEntity<?>> void cascadeDelete(E root) {
        // A fresh list that records each entity this call deletes.
        cascadeDelete(root, new ArrayList<BaseEntity<?>>());
    }

    public <E extends BaseEntity<?>> void cascadeDelete(E root, List<BaseEntity<?>> deleted) {
        Logger.INSTANCE.d("cascade delete entity '%s'", root.getClass().getSimpleName());
        long start = System.currentTimeMillis();
        doCascadeDelete(root, deleted);
        Logger.INSTANCE.d("done in %dms", System.currentTimeMillis() - start);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <E extends BaseEntity<?>> void doCascadeDelete(E root, List<BaseEntity<?>> deleted) {
        try {
            // Root is deleted first and exactly one deleted row is required. Deleting an entity
            // whose row is already gone therefore fails with a RuntimeException.
            if (getDao((Class) root.getClass()).delete(root) == 1) {
                deleted.add(root);
            } else {
                throw new SQLException("Entity has not been deleted. " + root);
            }
            Field[] fields = root.getClass().getFields();
            for (Field field : fields) {
                // Every entity in a collection field is deleted, whatever its annotations. Unlike
                // create and update, non-entity elements are skipped and the loop carries on.
                if (Collection.class.isAssignableFrom(field.getType()) && field.get(root) != null) {
                    for (Object o : ((Collection<?>) field.get(root))) {
                        if (o instanceof BaseEntity) {
                            BaseEntity<?> nested = (BaseEntity<?>) o;
                            if (!deleted.contains(nested)) {
                                doCascadeDelete(nested, deleted);
                            }
                        }
                    }
                }
                // A single-entity field's target is deleted only when @Cascade has delete enabled;
                // otherwise the referenced row stays.
                if ((BaseEntity.class.isAssignableFrom(field.getType())
                    && field.isAnnotationPresent(Cascade.class)
                    && field.getAnnotation(Cascade.class).delete())) {
                    BaseEntity<?> nested = (BaseEntity<?>) field.get(root);
                    if (nested != null && !deleted.contains(nested)) {
                        doCascadeDelete(nested, deleted);
                    }
                }
            }
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    public void dropDatabase() {
        // The helper is closed before the file is deleted, and a new helper is registered
        // afterwards. The next getOpenHelper call therefore opens an empty database that onCreate
        // builds.
        getOpenHelper().close();
        application.deleteDatabase(getDatabaseName());
        initHelper();
    }

    public boolean checkColumnExists(SQLiteDatabase db, String tableName,
                                     String columnName) {
        boolean result = false;
        // PRAGMA takes no bound arguments, so quotes in the name are escaped
        Cursor cursor = db.rawQuery("PRAGMA table_info('" + String.valueOf(tableName).replace("'", "''") + "')", null);
        if (cursor.moveToFirst()) {
            do {
                if (columnName.equals(cursor.getString(1))) {
                    result = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();

        return result;
    }

    public boolean checkTableExists(SQLiteDatabase db, String tableName) {
        int c = 0;
        // Counts sqlite_master rows for a table of exactly this name. The name is bound, not
        // inlined, and the default text comparison is case-sensitive.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
                new String[]{"table", tableName});
        if (cursor.moveToFirst()) {
            c = cursor.getInt(0);
        }
        cursor.close();
        return c > 0;
    }

    public boolean checkTriggerExists(SQLiteDatabase database, String triggerName) {
        boolean exists = false;
        // Reads every trigger name and compares each in Java with String.equals, so the match is
        // case-sensitive.
        Cursor cursor = database.rawQuery("SELECT NAME FROM SQLITE_MASTER WHERE TYPE = 'trigger'", null);
        if (cursor.moveToFirst()) {
            do {
                if (triggerName.equals(cursor.getString(0))) {
                    exists = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return exists;
    }
}
