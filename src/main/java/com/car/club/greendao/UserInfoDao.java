package com.car.club.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;
import dto.OrderRecord;

import m.a.a.a_2;
import m.a.a.f_2;
import m.a.a.g.c_2;

/**
 * DAO for table "USER_INFO".
 */
public class UserInfoDao extends a_2<OrderRecord, Long> {

    /**
     * The entity getter names do not match the column names. Only position decides the column, so
     * getName fills TOKEN and getStartTime fills NAME.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity OrderRecord, mapped to their column names.
     */
    public static class Properties {
        public final static f_2 Id = new f_2(0, Long.class, "id", true, "_id");
        public final static f_2 Token = new f_2(1, String.class, "token", false, "TOKEN");
        public final static f_2 UserId = new f_2(2, Long.class, "userId", false, "USER_ID");
        public final static f_2 Name = new f_2(3, String.class, "name", false, "NAME");
        public final static f_2 Nick = new f_2(4, String.class, "nick", false, "NICK");
        public final static f_2 Type = new f_2(5, String.class, "type", false, "TYPE");
        public final static f_2 RealName = new f_2(6, String.class, "realName", false, "REAL_NAME");
        public final static f_2 Level = new f_2(7, Integer.class, "level", false, "LEVEL");
        /**
         * identity, allianceId and remind are primitive and NOT NULL, so they are always bound and
         * are read back without null checks.
         */
        public final static f_2 Identity = new f_2(8, int.class, "identity", false, "IDENTITY");
        public final static f_2 HeadUrl = new f_2(9, String.class, "headUrl", false, "HEAD_URL");
        public final static f_2 Phone = new f_2(10, String.class, "phone", false, "PHONE");
        public final static f_2 AllianceId = new f_2(11, int.class, "allianceId", false, "ALLIANCE_ID");
        public final static f_2 StoresName = new f_2(12, String.class, "storesName", false, "STORES_NAME");
        public final static f_2 StoresAddress = new f_2(13, String.class, "storesAddress", false, "STORES_ADDRESS");
        public final static f_2 Remind = new f_2(14, boolean.class, "remind", false, "REMIND");
        public final static f_2 DeptId = new f_2(15, Long.class, "deptId", false, "DEPT_ID");
        public final static f_2 DataRoles = new f_2(16, String.class, "dataRoles", false, "DATA_ROLES");
    }


    public UserInfoDao(m.a.a.i.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(m.a.a.g.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals, the bind slots in d and e, and
        // the offsets in x.
        db.b("CREATE TABLE " + constraint + "\"USER_INFO\" (" +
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
    public static void dropTable(m.a.a.g.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.b(sql);
    }

    @Override
    public final void d(SQLiteStatement stmt, OrderRecord entity) {
        // Clearing first makes a null field leave its slot unbound, which writes SQL NULL instead
        // of the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so AUTOINCREMENT assigns it.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // getName goes to slot 2, the TOKEN column. Renaming a getter changes nothing here, but
        // reordering these blocks moves data into the wrong columns.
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

        // A null count stays unbound. LEVEL allows NULL, and x reads it back as null.
        Integer level = entity.getCount();
        if (level != null) {
            stmt.bindLong(8, level);
        }
        // Bound unconditionally because IDENTITY is NOT NULL.
        stmt.bindLong(9, entity.getQuantity());

        String headUrl = entity.getDescription();
        if (headUrl != null) {
            stmt.bindString(10, headUrl);
        }

        String phone = entity.getTag();
        if (phone != null) {
            stmt.bindString(11, phone);
        }
        // Slot 12 is ALLIANCE_ID, which is NOT NULL, so it is always bound.
        stmt.bindLong(12, entity.getLevel());

        String storesName = entity.getNote();
        if (storesName != null) {
            stmt.bindString(13, storesName);
        }

        String storesAddress = entity.getExtra();
        if (storesAddress != null) {
            stmt.bindString(14, storesAddress);
        }
        // remind is stored as 1 or 0. x reads it back with getShort(...) != 0, so any nonzero
        // value reads as true.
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
    public final void e(c_2 stmt, OrderRecord entity) {
        // Mirrors d for the other statement type. The slot numbers and null handling must stay
        // identical in both methods.
        stmt.c();

        Long id = entity.getId();
        if (id != null) {
            stmt.b(1, id);
        }

        String token = entity.getName();
        if (token != null) {
            stmt.a(2, token);
        }

        Long userId = entity.getParentId();
        if (userId != null) {
            stmt.b(3, userId);
        }

        String name = entity.getStartTime();
        if (name != null) {
            stmt.a(4, name);
        }

        String nick = entity.getEndTime();
        if (nick != null) {
            stmt.a(5, nick);
        }

        String type = entity.getAddress();
        if (type != null) {
            stmt.a(6, type);
        }

        String realName = entity.getContact();
        if (realName != null) {
            stmt.a(7, realName);
        }

        Integer level = entity.getCount();
        if (level != null) {
            stmt.b(8, level);
        }
        stmt.b(9, entity.getQuantity());

        String headUrl = entity.getDescription();
        if (headUrl != null) {
            stmt.a(10, headUrl);
        }

        String phone = entity.getTag();
        if (phone != null) {
            stmt.a(11, phone);
        }
        stmt.b(12, entity.getLevel());

        String storesName = entity.getNote();
        if (storesName != null) {
            stmt.a(13, storesName);
        }

        String storesAddress = entity.getExtra();
        if (storesAddress != null) {
            stmt.a(14, storesAddress);
        }
        // Uses the same 1L/0L encoding as d, so both paths store the flag the same way.
        stmt.b(15, entity.isEnabled() ? 1L : 0L);

        Long deptId = entity.getTimestamp();
        if (deptId != null) {
            stmt.b(16, deptId);
        }

        String dataRoles = entity.getValue();
        if (dataRoles != null) {
            stmt.a(17, dataRoles);
        }
    }

    @Override
    public Long i(OrderRecord entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean n() {
        return true;
    }

    @Override
    public OrderRecord x(Cursor cursor, int offset) {
        // The argument order must match both the OrderRecord constructor and the table's column
        // order. Offsets 8, 11 and 14 are read without null checks because those columns are NOT
        // NULL.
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
    public final Long C(OrderRecord entity, long rowId) {
        // Stores rowId as the entity id and returns the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long y(Cursor cursor, int offset) {
        // Reads only the key column at offset. A NULL _id gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
