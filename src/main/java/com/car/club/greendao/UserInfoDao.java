/*
 * Maps OrderRecord objects to rows of the 17-column USER_INFO table for greenDAO. The getters and
 * column names do not match by name: for example, getName() fills TOKEN and getQuantity() fills
 * IDENTITY. The pairing is fixed only by slot and offset numbers, which both bindValues methods
 * and readEntity share. Property ordinal n is bound to statement slot n + 1 and read from cursor
 * column offset + n, in the same order as the record's constructor arguments. After an insert, the
 * row id is written back through setId, and the second readEntity overload refreshes an existing
 * record in place.
 */
package com.car.club.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;
import dto.OrderRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends AbstractDao<OrderRecord, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity OrderRecord, mapped to their column names.
     */
    public static class Properties {
        /**
         * Ordinal n here equals bind slot n + 1 and cursor column offset + n; for example, Level
         * (ordinal 7) binds slot 8 and reads offset + 7. The primitive types int.class and
         * boolean.class mark the three NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Nick = new Property(4, String.class, "nick", false, "NICK");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property RealName = new Property(6, String.class, "realName", false, "REAL_NAME");
        public final static Property Level = new Property(7, Integer.class, "level", false, "LEVEL");
        public final static Property Identity = new Property(8, int.class, "identity", false, "IDENTITY");
        public final static Property HeadUrl = new Property(9, String.class, "headUrl", false, "HEAD_URL");
        public final static Property Phone = new Property(10, String.class, "phone", false, "PHONE");
        public final static Property AllianceId = new Property(11, int.class, "allianceId", false, "ALLIANCE_ID");
        public final static Property StoresName = new Property(12, String.class, "storesName", false, "STORES_NAME");
        public final static Property StoresAddress = new Property(13, String.class, "storesAddress", false, "STORES_ADDRESS");
        public final static Property Remind = new Property(14, boolean.class, "remind", false, "REMIND");
        public final static Property DeptId = new Property(15, Long.class, "deptId", false, "DEPT_ID");
        public final static Property DataRoles = new Property(16, String.class, "dataRoles", false, "DATA_ROLES");
    }


    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing USER_INFO table is left alone instead of causing
        // an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals, the bind slots in both bindValues
        // methods, and the offsets in readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TOKEN\" TEXT," + // 1: token
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"NAME\" TEXT," + // 3: name
                "\"NICK\" TEXT," + // 4: nick
                "\"TYPE\" TEXT," + // 5: type
                "\"REAL_NAME\" TEXT," + // 6: realName
                "\"LEVEL\" INTEGER," + // 7: level
                "\"IDENTITY\" INTEGER NOT NULL ," + // 8: identity
                "\"HEAD_URL\" TEXT," + // 9: headUrl
                "\"PHONE\" TEXT," + // 10: phone
                "\"ALLIANCE_ID\" INTEGER NOT NULL ," + // 11: allianceId
                "\"STORES_NAME\" TEXT," + // 12: storesName
                "\"STORES_ADDRESS\" TEXT," + // 13: storesAddress
                "\"REMIND\" INTEGER NOT NULL ," + // 14: remind
                "\"DEPT_ID\" INTEGER," + // 15: deptId
                "\"DATA_ROLES\" TEXT);"); // 16: dataRoles
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, OrderRecord entity) {
        // Clearing is required because null values are skipped below; those slots must end up
        // NULL, not holding the previous entity's values.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, so SQLite's AUTOINCREMENT key assigns the row id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The value of getName() is stored in the TOKEN column (slot 2).
        String token = entity.getName();
        if (token != null) {
            stmt.bindString(2, token);
        }

        // getParentId() fills USER_ID (slot 3).
        Long userId = entity.getParentId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        // getStartTime() fills NAME (slot 4), and getEndTime() below fills NICK (slot 5).
        String name = entity.getStartTime();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String nick = entity.getEndTime();
        if (nick != null) {
            stmt.bindString(5, nick);
        }

        // getAddress() fills TYPE (slot 6), and getContact() below fills REAL_NAME (slot 7).
        String type = entity.getAddress();
        if (type != null) {
            stmt.bindString(6, type);
        }

        String realName = entity.getContact();
        if (realName != null) {
            stmt.bindString(7, realName);
        }

        // A null count stays unbound. LEVEL allows NULL, and readEntity reads it back as null.
        Integer level = entity.getCount();
        if (level != null) {
            stmt.bindLong(8, level);
        }
        // IDENTITY is NOT NULL and mapped as int, so getQuantity() is bound on every call with no
        // null check.
        stmt.bindLong(9, entity.getQuantity());

        // getDescription() fills HEAD_URL (slot 10), and getTag() below fills PHONE (slot 11).
        String headUrl = entity.getDescription();
        if (headUrl != null) {
            stmt.bindString(10, headUrl);
        }

        String phone = entity.getTag();
        if (phone != null) {
            stmt.bindString(11, phone);
        }
        // ALLIANCE_ID is NOT NULL, so getLevel() is always bound; a level of 3 is stored as 3 in
        // slot 12.
        stmt.bindLong(12, entity.getLevel());

        // getNote() fills STORES_NAME (slot 13), and getExtra() below fills STORES_ADDRESS (slot
        // 14).
        String storesName = entity.getNote();
        if (storesName != null) {
            stmt.bindString(13, storesName);
        }

        String storesAddress = entity.getExtra();
        if (storesAddress != null) {
            stmt.bindString(14, storesAddress);
        }
        // remind is stored as 1 or 0. readEntity reads it back with getShort(...) != 0, so any nonzero
        // value reads as true.
        stmt.bindLong(15, entity.isEnabled() ? 1L : 0L);

        // getTimestamp() fills DEPT_ID (slot 16), and getValue() below fills DATA_ROLES, the last
        // slot (17, ordinal 16).
        Long deptId = entity.getTimestamp();
        if (deptId != null) {
            stmt.bindLong(16, deptId);
        }

        String dataRoles = entity.getValue();
        if (dataRoles != null) {
            stmt.bindString(17, dataRoles);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, OrderRecord entity) {
        // Mirrors bindValues(SQLiteStatement) for the other statement type. The slot numbers and
        // null handling must stay identical in both methods.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String token = entity.getName();
        if (token != null) {
            stmt.bindString(2, token);
        }

        Long userId = entity.getParentId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        String name = entity.getStartTime();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String nick = entity.getEndTime();
        if (nick != null) {
            stmt.bindString(5, nick);
        }

        String type = entity.getAddress();
        if (type != null) {
            stmt.bindString(6, type);
        }

        String realName = entity.getContact();
        if (realName != null) {
            stmt.bindString(7, realName);
        }

        Integer level = entity.getCount();
        if (level != null) {
            stmt.bindLong(8, level);
        }
        stmt.bindLong(9, entity.getQuantity());

        String headUrl = entity.getDescription();
        if (headUrl != null) {
            stmt.bindString(10, headUrl);
        }

        String phone = entity.getTag();
        if (phone != null) {
            stmt.bindString(11, phone);
        }
        stmt.bindLong(12, entity.getLevel());

        String storesName = entity.getNote();
        if (storesName != null) {
            stmt.bindString(13, storesName);
        }

        String storesAddress = entity.getExtra();
        if (storesAddress != null) {
            stmt.bindString(14, storesAddress);
        }
        // Uses the same 1L/0L encoding as bindValues(SQLiteStatement), so both paths store the
        // flag the same way.
        stmt.bindLong(15, entity.isEnabled() ? 1L : 0L);

        Long deptId = entity.getTimestamp();
        if (deptId != null) {
            stmt.bindLong(16, deptId);
        }

        String dataRoles = entity.getValue();
        if (dataRoles != null) {
            stmt.bindString(17, dataRoles);
        }
    }

    @Override
    public Long getKey(OrderRecord entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public OrderRecord readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, while the three NOT NULL columns at
        // offsets 8, 11 and 14 are read directly. With offset 2, _id is read from column 2 and
        // DATA_ROLES from column 18.
        OrderRecord entity = new OrderRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nick
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // realName
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // level
                cursor.getInt(offset + 8), // identity
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // headUrl
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // phone
                cursor.getInt(offset + 11), // allianceId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // storesName
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // storesAddress
                cursor.getShort(offset + 14) != 0, // remind
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // deptId
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // dataRoles
        );
        return entity;
    }

    @Override
    public final Long updateKeyAfterInsert(OrderRecord entity, long rowId) {
        // Stores the id SQLite reported for the insert and returns it boxed as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column, at the start of the entity's block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public void readEntity(Cursor cursor, OrderRecord entity, int offset) {
        // Builds a fresh record from the cursor and copies all 17 fields into the caller's object,
        // so that existing instance is updated in place.
        OrderRecord read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.setName(read.getName());
        entity.setParentId(read.getParentId());
        entity.setStartTime(read.getStartTime());
        entity.setEndTime(read.getEndTime());
        entity.setAddress(read.getAddress());
        entity.setContact(read.getContact());
        entity.setCount(read.getCount());
        entity.setQuantity(read.getQuantity());
        entity.setDescription(read.getDescription());
        entity.setTag(read.getTag());
        entity.setLevel(read.getLevel());
        entity.setNote(read.getNote());
        entity.setExtra(read.getExtra());
        entity.setEnabled(read.isEnabled());
        entity.setTimestamp(read.getTimestamp());
        entity.setValue(read.getValue());
    }

    @Override
    public boolean hasKey(OrderRecord entity) {
        // false for a record not yet inserted, whose id is still null.
        return entity.getId() != null;
    }

}
