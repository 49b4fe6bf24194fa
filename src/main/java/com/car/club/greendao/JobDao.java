/*
 * Maps KeyLabelRef objects to rows of the three-column JOB table for greenDAO: a row id, a text
 * column and a numeric column. createTable and dropTable manage the table. Each bindValues method
 * writes an entity into the prepared statement's slots 1 to 3, and readEntity builds an entity
 * from the cursor columns offset to offset + 2. The key comes from getKeyId(), and after an insert
 * updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.car.club.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;
import dto.KeyLabelRef;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JOB".
*/
public class JobDao extends AbstractDao<KeyLabelRef, Long> {

    public static final String TABLENAME = "JOB";

    /**
     * Properties of entity KeyLabelRef, mapped to their column names.
    */
    public static class Properties {
        /**
         * The ordinals 0 to 2 must match the column order in createTable and the cursor offsets
         * read in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
    }


    public JobDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement leaves an existing JOB table alone instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"USER_ID\" INTEGER);"); // 2: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that does not exist is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOB\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, KeyLabelRef entity) {
        // Clearing first matters because null fields are skipped below: those slots must bind as
        // NULL and not keep the values from the previously bound entity.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, and for an INTEGER PRIMARY KEY AUTOINCREMENT column SQLite
        // then assigns the next row id on insert.
        Long id = entity.getKeyId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The label goes into the NAME column and getExtraId() goes into USER_ID, matching
        // Properties ordinals 1 and 2.
        String name = entity.getLabel();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long userId = entity.getExtraId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
    }

    /**
     * Binds the same slots as bindValues(SQLiteStatement), for the other statement type. Both
     * methods must keep the same slot order.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, KeyLabelRef entity) {
        stmt.clearBindings();
 
        Long id = entity.getKeyId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getLabel();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long userId = entity.getExtraId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
    }

    @Override
    public Long getKey(KeyLabelRef entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getKeyId();
        } else {
            return null;
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public KeyLabelRef readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so a NULL NAME or USER_ID becomes a null field
        // rather than a getter default. For example, the row (5, NULL, 12) at offset 0 gives key
        // 5, a null label and an extra id of 12.
        KeyLabelRef entity = new KeyLabelRef(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // userId
        );
        return entity;
    }
    
    @Override
    public final Long updateKeyAfterInsert(KeyLabelRef entity, long rowId) {
        // rowId is the id SQLite reported for the insert; it is stored into the entity and also
        // returned boxed as the key.
        entity.setKeyId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first column of the entity's block, the _id column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public void readEntity(Cursor cursor, KeyLabelRef entity, int offset) {
        entity.setKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public boolean hasKey(KeyLabelRef entity) {
        // false for an entity not yet inserted, whose keyId is still null.
        return entity.getKeyId() != null;
    }

}
