/*
 * Stores UserRoleModel objects in the USER_ROLE_MODEL table through greenDAO, with Void as the key
 * type. bindValues fills parameters 1 to 5 in column order, and readEntity rebuilds objects from a
 * cursor starting at offset. readKey and getKey always return null, updateKeyAfterInsert discards
 * the row id, and hasKey always returns false. As a result, AbstractDao's key-based operations
 * have no key to work with for these rows. No column is unique, so inserting the same model twice
 * adds two rows.
 */
package com.peldalia.employee.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.peldalia.employee.model.UserRoleModel;

/**
 * DAO for table "USER_ROLE_MODEL"，无主键（表中只有 SQLite 自带的 rowid）。
 * 按 greenDAO 生成代码的格式编写。
 */
public class UserRoleModelDao extends AbstractDao<UserRoleModel, Void> {

    public static final String TABLENAME = "USER_ROLE_MODEL";

    /**
     * Properties of entity UserRoleModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ProId = new Property(0, String.class, "proId", false, "PRO_ID");
        public final static Property ProName = new Property(1, String.class, "proName", false, "PRO_NAME");
        /**
         * roleId is a primitive int mapped to INTEGER NOT NULL. It is always bound and always read
         * without a null check, and an unset value is stored as 0.
         */
        public final static Property RoleId = new Property(2, int.class, "roleId", false, "ROLE_ID");
        public final static Property JobName = new Property(3, String.class, "jobName", false, "JOB_NAME");
        public final static Property JobType = new Property(4, String.class, "jobType", false, "JOB_TYPE");
    }

    public UserRoleModelDao(DaoConfig config) {
        super(config);
    }

    public UserRoleModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, so the only row identity is SQLite's hidden rowid,
        // which this DAO never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ROLE_MODEL\" (" + //
                "\"PRO_ID\" TEXT," + // 0: proId
                "\"PRO_NAME\" TEXT," + // 1: proName
                "\"ROLE_ID\" INTEGER NOT NULL ," + // 2: roleId
                "\"JOB_NAME\" TEXT," + // 3: jobName
                "\"JOB_TYPE\" TEXT);"); // 4: jobType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ROLE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserRoleModel entity) {
        // Clearing is needed because the statement is reused: skipped null fields must end up as
        // NULL rather than keep the previous entity's values.
        stmt.clearBindings();

        String proId = entity.getProId();
        if (proId != null) {
            stmt.bindString(1, proId);
        }

        String proName = entity.getProName();
        if (proName != null) {
            stmt.bindString(2, proName);
        }
        // Bound unconditionally because an int cannot be null; this satisfies the column's NOT
        // NULL constraint.
        stmt.bindLong(3, entity.getRoleId());

        String jobName = entity.getJobName();
        if (jobName != null) {
            stmt.bindString(4, jobName);
        }

        String jobType = entity.getJobType();
        if (jobType != null) {
            stmt.bindString(5, jobType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserRoleModel entity) {
        // Performs the same binding as the DatabaseStatement overload, for the platform
        // SQLiteStatement path; the two overloads must stay identical.
        stmt.clearBindings();

        String proId = entity.getProId();
        if (proId != null) {
            stmt.bindString(1, proId);
        }

        String proName = entity.getProName();
        if (proName != null) {
            stmt.bindString(2, proName);
        }
        stmt.bindLong(3, entity.getRoleId());

        String jobName = entity.getJobName();
        if (jobName != null) {
            stmt.bindString(4, jobName);
        }

        String jobType = entity.getJobType();
        if (jobType != null) {
            stmt.bindString(5, jobType);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always returns null because there is no key column; offset is ignored.
        return null;
    }

    @Override
    public UserRoleModel readEntity(Cursor cursor, int offset) {
        // ROLE_ID is read with getInt and no isNull check, relying on the NOT NULL constraint. The
        // other four columns map NULL to null.
        UserRoleModel entity = new UserRoleModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // proId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // proName
            cursor.getInt(offset + 2), // roleId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jobName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // jobType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserRoleModel entity, int offset) {
        entity.setProId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Sets roleId straight from the column, matching the non-null constructor path above.
        entity.setRoleId(cursor.getInt(offset + 2));
        entity.setJobName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJobType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * The SQLite rowid is dropped here, so after insert the entity holds nothing that links it
     * back to its row.
     */
    @Override
    protected final Void updateKeyAfterInsert(UserRoleModel entity, long rowId) {
        // 没有主键
        return null;
    }

    @Override
    public Void getKey(UserRoleModel entity) {
        // Returns null for every entity, including a null one.
        return null;
    }

    @Override
    public boolean hasKey(UserRoleModel entity) {
        // Returns false for every entity, since no entity ever carries a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this type may be updated in place.
        return true;
    }

}
