/*
 * Maps Fans objects to rows of the FANS_MODEL SQLite table through greenDAO's AbstractDao, which
 * calls these hooks when it inserts, loads and updates entities. createTable and dropTable are
 * static and work on a raw SQLiteDatabase, so they can run before any DAO instance exists. Writes
 * go through bindValues into a prepared statement. Reads go through readKey and the two readEntity
 * methods, which walk the cursor from a given offset. The seven columns share one fixed order
 * across the CREATE statement, the Properties ordinals, the bind indexes (ordinal + 1) and the
 * cursor indexes (offset + ordinal), so changing one of these means changing all four.
 */
package com.ixvara.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table FANS_MODEL.
 * The queries name the owner column (REMARK) userId, the key fansId and the list type
 * (SIGNATURE) fType.
*/
public class FansModelDao extends AbstractDao<Fans, Long> {

    /**
     * The CREATE and DROP statements spell the same name out literally, so renaming the table
     * means changing all three strings.
     */
    public static final String TABLENAME = "FANS_MODEL";

    /**
     * Properties of entity Fans.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Java constant is called fansId, but the property name stays "id" and the column
         * stays ID. The fourth argument true marks this as the primary key that readKey and getKey
         * deal with.
         */
        public final static Property fansId = new Property(0, Long.class, "id", true, "ID");
        public final static Property nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property avatarUrl = new Property(2, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property city = new Property(3, String.class, "city", false, "CITY");
        public final static Property gender = new Property(4, String.class, "gender", false, "GENDER");
        /**
         * fType and userId point at the SIGNATURE and REMARK TEXT columns, so QueryBuilder
         * conditions built on them filter those columns.
         */
        public final static Property fType = new Property(5, String.class, "signature", false, "SIGNATURE");
        public final static Property userId = new Property(6, String.class, "remark", false, "REMARK");
    };

    /**
     * The DaoSession builds this DAO and hands it the config that carries the database and the
     * table metadata the base class works with.
     */
    public FansModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'FANS_MODEL' (...),
        // so calling it on an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid. Inserting with a
        // null id therefore lets SQLite pick the number, which updateKeyAfterInsert then copies
        // into the entity.
        db.execSQL("CREATE TABLE " + constraint + "'FANS_MODEL' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'NICKNAME' TEXT," + // 1: nickname
                "'AVATAR_URL' TEXT," + // 2: avatarUrl
                "'CITY' TEXT," + // 3: city
                "'GENDER' TEXT," + // 4: gender
                "'SIGNATURE' TEXT," + // 5: signature
                "'REMARK' TEXT);"); // 6: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, the DROP fails with an SQL error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FANS_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Fans entity) {
        // The prepared statement is reused across entities, so old bindings are cleared first. A
        // null field is then simply left unbound and stored as NULL, instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement bind indexes are 1-based, one above the property ordinal: id binds at 1
            // and remark at 7.
            stmt.bindLong(1, id);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(3, avatarUrl);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(4, city);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(6, signature);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. ID sits at offset + 0, and a
        // NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Fans readEntity(Cursor cursor, int offset) {
        // Arguments follow the Fans constructor order, which has to match the column order. A NULL
        // column becomes a null field, not an empty string.
        Fans entity = new Fans( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatarUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // city
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // signature
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // remark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Fans entity, int offset) {
        // Every field of the existing entity is overwritten, and fields whose column is NULL are
        // set to null, so nothing from before the reload survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatarUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSignature(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Fans entity, long rowId) {
        // Copies the SQLite rowid into the entity so that a later update or delete can find the
        // row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Fans entity) {
        // Yields null both for a null entity and for one whose id has not been assigned yet.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for Fans rows, keyed by id.
        return true;
    }
}
