/*
 * Maps AuthProModel entities to the AUTH_PRO_MODEL table, keyed by a string project id that the
 * entity itself supplies, not SQLite. DaoMaster calls createTable and dropTable when setting up
 * the schema. The bind methods write an entity's fields into statement slots, and readKey and
 * readEntity rebuild keys and entities from cursor columns, all following the order in Properties.
 */
package com.peldalia.employee.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.peldalia.employee.model.AuthProModel;

/**
 * DAO for table "AUTH_PRO_MODEL"，主键为项目 id。
 * 按 greenDAO 生成代码的格式编写。
 */
public class AuthProModelDao extends AbstractDao<AuthProModel, String> {

    public static final String TABLENAME = "AUTH_PRO_MODEL";

    /**
     * Properties of entity AuthProModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position, which must match the CREATE TABLE
         * order and the cursor offsets. The boolean marks the primary key, and the last argument
         * is the SQL column name used in queries.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ProjectName = new Property(1, String.class, "projectName", false, "PROJECT_NAME");
        /**
         * Stored as an INTEGER 0 or 1, since SQLite has no boolean type.
         */
        public final static Property IsSelect = new Property(2, boolean.class, "isSelect", false, "IS_SELECT");
    }

    public AuthProModelDao(DaoConfig config) {
        super(config);
    }

    public AuthProModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, and bindValues leaves slot 1 unbound for a null id, so
        // such an entity fails the constraint on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"AUTH_PRO_MODEL\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PROJECT_NAME\" TEXT," + // 1: projectName
                "\"IS_SELECT\" INTEGER NOT NULL);"); // 2: isSelect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUTH_PRO_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AuthProModel entity) {
        // The statement is reused across entities, so without clearing, a null field would keep
        // the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(2, projectName);
        }
        // Slots are 1-based, so column position n goes to slot n+1; for example isSelect at
        // position 2 is bound to slot 3 as 1 for true and 0 for false.
        stmt.bindLong(3, entity.getIsSelect() ? 1L: 0L);
    }

    /**
     * Same mapping for a platform SQLiteStatement; when columns change, both overloads must change
     * together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AuthProModel entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String projectName = entity.getProjectName();
        if (projectName != null) {
            stmt.bindString(2, projectName);
        }
        stmt.bindLong(3, entity.getIsSelect() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start anywhere in a wider cursor; for example, with
        // offset 3 the id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public AuthProModel readEntity(Cursor cursor, int offset) {
        // isSelect is read as getShort != 0, so any nonzero stored value reads as true.
        AuthProModel entity = new AuthProModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // projectName
            cursor.getShort(offset + 2) != 0 // isSelect
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AuthProModel entity, int offset) {
        // Fills an existing instance in place instead of creating a new one, using the same column
        // order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProjectName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsSelect(cursor.getShort(offset + 2) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(AuthProModel entity, long rowId) {
        // The key comes from the entity, so the rowId SQLite assigns is ignored and the entity's
        // own id stays its key.
        return entity.getId();
    }

    @Override
    public String getKey(AuthProModel entity) {
        // This tolerates a null entity, but hasKey below dereferences its argument and needs a
        // non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AuthProModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates, which match rows by the ID column.
        return true;
    }

}
