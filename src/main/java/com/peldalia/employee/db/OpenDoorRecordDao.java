/*
 * Maps OpenDoorRecord entities to OPEN_DOOR_RECORD, a table of nine nullable TEXT columns with no
 * declared primary key. The DAO's key type is Void, and every key method returns null or false, so
 * the entity never carries a key and nothing ties an object to its stored row. The bind methods
 * write fields into statement slots, and the read methods rebuild records from cursor columns,
 * both in the order of Properties. A column change has to be made in Properties, createTable, both
 * bindValues and both readEntity methods together.
 */
package com.peldalia.employee.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.peldalia.employee.ui.worktable.model.OpenDoorRecord;

/**
 * DAO for table "OPEN_DOOR_RECORD"，无主键（表中只有 SQLite 自带的 rowid）。
 * 按 greenDAO 生成代码的格式编写。
 */
public class OpenDoorRecordDao extends AbstractDao<OpenDoorRecord, Void> {

    public static final String TABLENAME = "OPEN_DOOR_RECORD";

    /**
     * Properties of entity OpenDoorRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column positions 0 to 8, none marked as primary key; these Property objects supply the
         * column names for query builders, as in a condition on Properties.Date.
         */
        public final static Property Date = new Property(0, String.class, "date", false, "DATE");
        public final static Property Result = new Property(1, String.class, "result", false, "RESULT");
        public final static Property SerialNumber = new Property(2, String.class, "serialNumber", false, "SERIAL_NUMBER");
        public final static Property FloorPermissions = new Property(3, String.class, "floorPermissions", false, "FLOOR_PERMISSIONS");
        public final static Property UserIdentity = new Property(4, String.class, "userIdentity", false, "USER_IDENTITY");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Cardno = new Property(6, String.class, "cardno", false, "CARDNO");
        public final static Property DevSn = new Property(7, String.class, "devSn", false, "DEV_SN");
        public final static Property FirmId = new Property(8, String.class, "firmId", false, "FIRM_ID");
    }

    public OpenDoorRecordDao(DaoConfig config) {
        super(config);
    }

    public OpenDoorRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no PRIMARY KEY, the hidden SQLite rowid is the only row identity, and identical
        // records can be stored more than once.
        db.execSQL("CREATE TABLE " + constraint + "\"OPEN_DOOR_RECORD\" (" + //
                "\"DATE\" TEXT," + // 0: date
                "\"RESULT\" TEXT," + // 1: result
                "\"SERIAL_NUMBER\" TEXT," + // 2: serialNumber
                "\"FLOOR_PERMISSIONS\" TEXT," + // 3: floorPermissions
                "\"USER_IDENTITY\" TEXT," + // 4: userIdentity
                "\"TYPE\" TEXT," + // 5: type
                "\"CARDNO\" TEXT," + // 6: cardno
                "\"DEV_SN\" TEXT," + // 7: devSn
                "\"FIRM_ID\" TEXT);"); // 8: firmId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPEN_DOOR_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OpenDoorRecord entity) {
        // The statement is reused across records, so clearing keeps a null field from carrying
        // over the previous record's value.
        stmt.clearBindings();

        String date = entity.getDate();
        if (date != null) {
            // Slots are 1-based, column position plus one; for example, devSn at position 7 is
            // bound to slot 8.
            stmt.bindString(1, date);
        }

        // A null field is skipped, which leaves its slot cleared, so the column is stored as NULL.
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(2, result);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(3, serialNumber);
        }

        String floorPermissions = entity.getFloorPermissions();
        if (floorPermissions != null) {
            stmt.bindString(4, floorPermissions);
        }

        String userIdentity = entity.getUserIdentity();
        if (userIdentity != null) {
            stmt.bindString(5, userIdentity);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }

        String cardno = entity.getCardno();
        if (cardno != null) {
            stmt.bindString(7, cardno);
        }

        String devSn = entity.getDevSn();
        if (devSn != null) {
            stmt.bindString(8, devSn);
        }

        String firmId = entity.getFirmId();
        if (firmId != null) {
            stmt.bindString(9, firmId);
        }
    }

    /**
     * Same slot mapping for a platform SQLiteStatement; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OpenDoorRecord entity) {
        stmt.clearBindings();

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(1, date);
        }

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(2, result);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(3, serialNumber);
        }

        String floorPermissions = entity.getFloorPermissions();
        if (floorPermissions != null) {
            stmt.bindString(4, floorPermissions);
        }

        String userIdentity = entity.getUserIdentity();
        if (userIdentity != null) {
            stmt.bindString(5, userIdentity);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }

        String cardno = entity.getCardno();
        if (cardno != null) {
            stmt.bindString(7, cardno);
        }

        String devSn = entity.getDevSn();
        if (devSn != null) {
            stmt.bindString(8, devSn);
        }

        String firmId = entity.getFirmId();
        if (firmId != null) {
            stmt.bindString(9, firmId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The cursor holds no key column for this table, so there is nothing to read, and the
        // columns from offset onward are all data.
        return null;
    }

    @Override
    public OpenDoorRecord readEntity(Cursor cursor, int offset) {
        // Reads offset+0 to offset+8 in CREATE TABLE order and passes them to the constructor in
        // the same order, so that order must match OpenDoorRecord's parameters.
        OpenDoorRecord entity = new OpenDoorRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // date
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // result
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serialNumber
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // floorPermissions
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userIdentity
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cardno
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // devSn
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // firmId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OpenDoorRecord entity, int offset) {
        // Refreshes an existing instance in place, one setter per column, in the same order.
        entity.setDate(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setResult(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSerialNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFloorPermissions(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserIdentity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCardno(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDevSn(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFirmId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * The rowId SQLite assigns is discarded, so the inserted object keeps no link to its row.
     */
    @Override
    protected final Void updateKeyAfterInsert(OpenDoorRecord entity, long rowId) {
        // 没有主键
        return null;
    }

    @Override
    public Void getKey(OpenDoorRecord entity) {
        // Returns null for every entity, including a null one, so key-based calls get no key from
        // this DAO.
        return null;
    }

    @Override
    public boolean hasKey(OpenDoorRecord entity) {
        // No record ever counts as having a key, whether or not it has been stored.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
