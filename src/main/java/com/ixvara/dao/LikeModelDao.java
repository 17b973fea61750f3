/*
 * Maps LikeModel objects to rows of the LIKE_MODEL SQLite table for greenDAO, with the nullable
 * Long likeId as the primary key. Each entity field has one fixed position: Properties ordinal N
 * is column N in createTable, bind index N+1 in bindValues, and cursor column offset+N in both
 * readEntity methods, so these four places must change together. Writes go through bindValues,
 * reads go through readEntity or readKey, and updateKeyAfterInsert copies the row id SQLite
 * assigns back onto the entity. Each entity passed to attachEntity also receives the session kept
 * by the two-argument constructor.
 */
package com.ixvara.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "LIKE_MODEL".
*/
public class LikeModelDao extends AbstractDao<LikeModel, Long> {

    /**
     * Same name as the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "LIKE_MODEL";

    /**
     * Properties of entity LikeModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only likeId is flagged as primary key (fourth argument true); ordinals 0 to 9 must
         * follow the column order used in createTable, bindValues and readEntity.
         */
        public final static Property likeId = new Property(0, Long.class, "LikeId", true, "LIKE_ID");
        public final static Property lGoodId = new Property(1, String.class, "LGoodId", false, "LGOOD_ID");
        public final static Property lGoodDes = new Property(2, String.class, "LGoodDes", false, "LGOOD_DES");
        public final static Property likerId = new Property(3, Long.class, "LikerId", false, "LIKER_ID");
        public final static Property likerLoName = new Property(4, String.class, "LikerLoName", false, "LIKER_LO_NAME");
        public final static Property likerName = new Property(5, String.class, "LikerName", false, "LIKER_NAME");
        public final static Property likerHeadUrl = new Property(6, String.class, "LikerHeadUrl", false, "LIKER_HEAD_URL");
        public final static Property likerPhone = new Property(7, String.class, "LikerPhone", false, "LIKER_PHONE");
        public final static Property likerTime = new Property(8, String.class, "LikerTime", false, "LIKER_TIME");
        public final static Property selfUserId = new Property(9, Long.class, "SelfUserId", false, "SELF_USER_ID");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession session;

    public LikeModelDao(DaoConfig config) {
        super(config);
    }
    
    public LikeModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'LIKE_MODEL' (...),
        // so calling it again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LIKE_ID declared INTEGER PRIMARY KEY is SQLite's row id alias, so an insert with a null
        // likeId gets a key chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'LIKE_MODEL' (" + //
                "'LIKE_ID' INTEGER PRIMARY KEY ," + // 0: likeId
                "'LGOOD_ID' TEXT," + // 1: lGoodId
                "'LGOOD_DES' TEXT," + // 2: lGoodDes
                "'LIKER_ID' INTEGER," + // 3: likerId
                "'LIKER_LO_NAME' TEXT," + // 4: likerLoName
                "'LIKER_NAME' TEXT," + // 5: likerName
                "'LIKER_HEAD_URL' TEXT," + // 6: likerHeadUrl
                "'LIKER_PHONE' TEXT," + // 7: likerPhone
                "'LIKER_TIME' TEXT," + // 8: likerTime
                "'SELF_USER_ID' INTEGER);"); // 9: selfUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LIKE_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LikeModel entity) {
        // The statement can be reused across entities, so bindings are cleared first; any field
        // left null below is then sent as SQL NULL instead of a value from an earlier entity.
        stmt.clearBindings();
 
        Long likeId = entity.getLikeId();
        if (likeId != null) {
            // Bind positions are 1-based, one above the column ordinal; a null likeId stays
            // unbound so SQLite assigns the key on insert.
            stmt.bindLong(1, likeId);
        }
 
        String lGoodId = entity.getLGoodId();
        if (lGoodId != null) {
            stmt.bindString(2, lGoodId);
        }
 
        String lGoodDes = entity.getLGoodDes();
        if (lGoodDes != null) {
            stmt.bindString(3, lGoodDes);
        }
 
        Long likerId = entity.getLikerId();
        if (likerId != null) {
            stmt.bindLong(4, likerId);
        }
 
        String likerLoName = entity.getLikerLoName();
        if (likerLoName != null) {
            stmt.bindString(5, likerLoName);
        }
 
        String likerName = entity.getLikerName();
        if (likerName != null) {
            stmt.bindString(6, likerName);
        }
 
        String likerHeadUrl = entity.getLikerHeadUrl();
        if (likerHeadUrl != null) {
            stmt.bindString(7, likerHeadUrl);
        }
 
        String likerPhone = entity.getLikerPhone();
        if (likerPhone != null) {
            stmt.bindString(8, likerPhone);
        }
 
        String likerTime = entity.getLikerTime();
        if (likerTime != null) {
            stmt.bindString(9, likerTime);
        }
 
        Long selfUserId = entity.getSelfUserId();
        if (selfUserId != null) {
            stmt.bindLong(10, selfUserId);
        }
    }

    /**
     * Runs the base bookkeeping first, then hands the entity this DAO's session.
     */
    @Override
    protected void attachEntity(LikeModel entity) {
        super.attachEntity(entity);
        entity.attachDaoSession(session);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in column offset+0; a NULL there gives null rather than the 0 getLong would
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LikeModel readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding likeId and the other nine follow in order, so offset
        // 3 reads likeId from column 3 and selfUserId from column 12. Each column is checked with
        // isNull first so a NULL becomes a null field instead of 0.
        LikeModel entity = new LikeModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // likeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lGoodId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lGoodDes
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // likerId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // likerLoName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // likerName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // likerHeadUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // likerPhone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // likerTime
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // selfUserId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LikeModel entity, int offset) {
        // Overwrites every field of the given instance from the row, including setting a field to
        // null where its column is NULL, so no earlier value survives.
        entity.setLikeId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLGoodId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLGoodDes(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLikerId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLikerLoName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLikerName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLikerHeadUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLikerPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLikerTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSelfUserId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LikeModel entity, long rowId) {
        // Receives the row id SQLite returned for the insert; storing it in likeId lets later
        // updates or deletes of the same object find its row.
        entity.setLikeId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LikeModel entity) {
        // A null entity yields a null key instead of throwing; an entity not yet inserted can also
        // yield null.
        if(entity != null) {
            return entity.getLikeId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // true lets greenDAO update existing rows, which reuses bindValues and its column order.
        return true;
    }
    
}
