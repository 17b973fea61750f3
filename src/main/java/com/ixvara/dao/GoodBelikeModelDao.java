/*
 * Maps GoodBelike objects to rows of the GOOD_BELIKE_MODEL SQLite table through the hooks that
 * greenDAO's AbstractDao calls when it saves or loads rows. createTable and dropTable manage the
 * schema. bindValues turns an entity into statement parameters, readEntity and readKey turn cursor
 * columns back into objects, and getKey with updateKeyAfterInsert expose the key. Every method
 * relies on one column order, GOOD_ID, USER_ID, HEAD_URL, NAME, LOGIN_NAME, UQQ, which is also the
 * order of the Properties ordinals, so a column that is added or moved must change in all of them
 * together.
 */
package com.ixvara.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table GOOD_BELIKE_MODEL.
*/
public class GoodBelikeModelDao extends AbstractDao<GoodBelike, Long> {

    public static final String TABLENAME = "GOOD_BELIKE_MODEL";

    /**
     * Properties of entity GoodBelike.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property GoodId = new Property(0, String.class, "GoodId", false, "GOOD_ID");
        /**
         * UserId is the only property flagged as primary key (fourth argument), matching USER_ID
         * INTEGER PRIMARY KEY in createTable, so the table holds at most one row per user id while
         * the good id is an ordinary column that may repeat.
         */
        public final static Property UserId = new Property(1, Long.class, "UserId", true, "USER_ID");
        public final static Property HeadUrl = new Property(2, String.class, "HeadUrl", false, "HEAD_URL");
        public final static Property Name = new Property(3, String.class, "Name", false, "NAME");
        public final static Property LoginName = new Property(4, String.class, "LoginName", false, "LOGIN_NAME");
        public final static Property Uqq = new Property(5, String.class, "UQQ", false, "UQQ");
    };

    /**
     * Session passed to each entity in attachEntity; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;


    public GoodBelikeModelDao(DaoConfig config) {
        super(config);
    }
    
    public GoodBelikeModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS ..., so running
        // it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GOOD_BELIKE_MODEL' (" + //
                "'GOOD_ID' TEXT," + // 0: GoodId
                "'USER_ID' INTEGER PRIMARY KEY ," + // 1: UserId
                "'HEAD_URL' TEXT," + // 2: HeadUrl
                "'NAME' TEXT," + // 3: Name
                "'LOGIN_NAME' TEXT," + // 4: LoginName
                "'UQQ' TEXT);"); // 5: Uqq
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GOOD_BELIKE_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GoodBelike entity) {
        // Clearing first matters because the statement is reused: a null field is simply left
        // unbound, and SQLite then stores NULL rather than the previous entity's value. Bind
        // positions are 1-based, so each property binds at its ordinal plus one, e.g. UserId
        // (ordinal 1) at 2.
        stmt.clearBindings();
 
        String GoodId = entity.getGoodId();
        if (GoodId != null) {
            stmt.bindString(1, GoodId);
        }
 
        Long UserId = entity.getUserId();
        if (UserId != null) {
            stmt.bindLong(2, UserId);
        }
 
        String HeadUrl = entity.getHeadUrl();
        if (HeadUrl != null) {
            stmt.bindString(3, HeadUrl);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }
 
        String LoginName = entity.getLoginName();
        if (LoginName != null) {
            stmt.bindString(5, LoginName);
        }
 
        String Uqq = entity.getUqq();
        if (Uqq != null) {
            stmt.bindString(6, Uqq);
        }
    }

    @Override
    protected void attachEntity(GoodBelike entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity, then hands the entity the session
        // this DAO was built with.
        entity.attach(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the second column, so it is read at offset + 1; offset is the cursor index of
        // this entity's first column.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public GoodBelike readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so SQL NULL becomes a Java null rather than the
        // 0 getLong would return; arguments follow the column order exactly.
        GoodBelike entity = new GoodBelike( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // GoodId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // HeadUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // LoginName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // Uqq
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodBelike entity, int offset) {
        // Refills an existing object in place with the same null handling, for when the base class
        // updates an entity it already holds.
        entity.setGoodId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setHeadUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLoginName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUqq(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GoodBelike entity, long rowId) {
        // USER_ID is an INTEGER PRIMARY KEY and so is SQLite's rowid, which means the returned
        // rowId is the user id; e.g. inserting with UserId null lets SQLite pick a value such as
        // 7, and the entity then gets UserId 7.
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GoodBelike entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
