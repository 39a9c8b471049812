/*
 * Maps LoginedModel entities to LOGINED_MODEL, a table of tokens, user id, user names and password
 * keyed by a Long id. The key column is SQLite's rowid alias, so an entity inserted without an id
 * gets one from SQLite, and updateKeyAfterInsert writes it back into the entity. The bind methods
 * and the read methods follow the column order in Properties; a column change must be made in
 * Properties, createTable, both bindValues and both readEntity methods together.
 */
package com.peldalia.employee.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.peldalia.employee.model.LoginedModel;

/**
 * DAO for table "LOGINED_MODEL"，主键 id（固定为 1，只存一条）。
 * 按 greenDAO 生成代码的格式编写。
 */
public class LoginedModelDao extends AbstractDao<LoginedModel, Long> {

    public static final String TABLENAME = "LOGINED_MODEL";

    /**
     * Properties of entity LoginedModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column is named _id rather than ID, and its Long key type allows null, meaning not
         * yet inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AccessToken = new Property(1, String.class, "accessToken", false, "ACCESS_TOKEN");
        public final static Property RefreshToken = new Property(2, String.class, "refreshToken", false, "REFRESH_TOKEN");
        /**
         * userId is a primitive int, so the column is NOT NULL and is always bound.
         */
        public final static Property UserId = new Property(3, int.class, "userId", false, "USER_ID");
        public final static Property EncryptionUserName = new Property(4, String.class, "encryptionUserName", false, "ENCRYPTION_USER_NAME");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public final static Property Password = new Property(6, String.class, "password", false, "PASSWORD");
    }

    public LoginedModelDao(DaoConfig config) {
        super(config);
    }

    public LoginedModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, so a NULL value on insert
        // is replaced by a generated number; the other text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGINED_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACCESS_TOKEN\" TEXT," + // 1: accessToken
                "\"REFRESH_TOKEN\" TEXT," + // 2: refreshToken
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: userId
                "\"ENCRYPTION_USER_NAME\" TEXT," + // 4: encryptionUserName
                "\"USER_NAME\" TEXT," + // 5: userName
                "\"PASSWORD\" TEXT);"); // 6: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGINED_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginedModel entity) {
        // The statement is reused across entities, so clearing keeps a null field from inheriting
        // the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so SQLite picks the rowid; for example, the first
            // insert into an empty table gets 1.
            stmt.bindLong(1, id);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }

        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(3, refreshToken);
        }
        // Bound without a null check because the getter returns a primitive int.
        stmt.bindLong(4, entity.getUserId());

        String encryptionUserName = entity.getEncryptionUserName();
        if (encryptionUserName != null) {
            stmt.bindString(5, encryptionUserName);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(7, password);
        }
    }

    /**
     * Same slot mapping for a platform SQLiteStatement; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginedModel entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(2, accessToken);
        }

        String refreshToken = entity.getRefreshToken();
        if (refreshToken != null) {
            stmt.bindString(3, refreshToken);
        }
        stmt.bindLong(4, entity.getUserId());

        String encryptionUserName = entity.getEncryptionUserName();
        if (encryptionUserName != null) {
            stmt.bindString(5, encryptionUserName);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(7, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, which may hold other columns
        // before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LoginedModel readEntity(Cursor cursor, int offset) {
        // Arguments are read at offset+0 to offset+6 in table order and must match the
        // LoginedModel constructor's parameter order.
        LoginedModel entity = new LoginedModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accessToken
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // refreshToken
            cursor.getInt(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // encryptionUserName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // password
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LoginedModel entity, int offset) {
        // Refreshes an existing instance in place with the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccessToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRefreshToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.getInt(offset + 3));
        entity.setEncryptionUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPassword(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(LoginedModel entity, long rowId) {
        // Stores the generated rowid in the entity so later updates or deletes of the same object
        // target that row; for example, inserting with a null id into an empty table leaves the
        // entity's id as 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LoginedModel entity) {
        // Returns null both for a null entity and for one not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginedModel entity) {
        // A null id means the entity has no key yet; this dereferences entity, so a null argument
        // throws.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates, which match rows by _id.
        return true;
    }

}
