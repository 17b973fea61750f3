/*
 * Maps InterestGood objects to and from rows of the SQLite table INTEREST_GOOD_MODEL through
 * greenDAO's AbstractDao, which calls the overridden hooks here. The ordinals in Properties, the
 * column order in createTable, the 1-based slots in bindValues and the cursor positions in both
 * readEntity methods stay aligned, so a property with ordinal n is bound at n + 1 and read at
 * offset + n. Inserting binds every non-null field and then copies the new row id into iGoodId,
 * while loading reads 17 columns per row and attaches the session held by this DAO.
 */
package com.ixvara.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table INTEREST_GOOD_MODEL.
*/
public class InterestGoodModelDao extends AbstractDao<InterestGood, Long> {

    /**
     * Table name, matching the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "INTEREST_GOOD_MODEL";

    /**
     * Properties of entity InterestGood.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; getKey, readKey and updateKeyAfterInsert all
         * use this property.
         */
        public final static Property iGoodId = new Property(0, Long.class, "IGoodId", true, "IGOOD_ID");
        public final static Property igName = new Property(1, String.class, "IGName", false, "IGNAME");
        public final static Property igUrl = new Property(2, String.class, "IGUrl", false, "IGURL");
        public final static Property igWidth = new Property(3, Integer.class, "IGWidth", false, "IGWIDTH");
        public final static Property igHeight = new Property(4, Integer.class, "IGHeight", false, "IGHEIGHT");
        public final static Property igDes = new Property(5, String.class, "IGDes", false, "IGDES");
        /**
         * Unlike a Date property, igTime is declared as String, so it is stored as TEXT and read
         * back without conversion.
         */
        public final static Property igTime = new Property(6, String.class, "IGTime", false, "IGTIME");
        public final static Property iUserId = new Property(7, Long.class, "IUserId", false, "IUSER_ID");
        public final static Property iuLoginName = new Property(8, String.class, "IULoginName", false, "IULOGIN_NAME");
        public final static Property iuName = new Property(9, String.class, "IUName", false, "IUNAME");
        public final static Property iuHeadUrl = new Property(10, String.class, "IUHeadUrl", false, "IUHEAD_URL");
        public final static Property iuPhone = new Property(11, String.class, "IUPhone", false, "IUPHONE");
        public final static Property iuqq = new Property(12, String.class, "IUQQ", false, "IUQQ");
        public final static Property selfUserId = new Property(13, Long.class, "SelfUserId", false, "SELF_USER_ID");
        public final static Property toneUrl = new Property(14, String.class, "ToneUrl", false, "TONE_URL");
        public final static Property toneTime = new Property(15, String.class, "ToneTime", false, "TONE_TIME");
        /**
         * Highest ordinal, 16, so each row takes 17 cursor columns from offset onward and 17 bind
         * slots.
         */
        public final static Property tonePath = new Property(16, String.class, "TonePath", false, "TONE_PATH");
    };

    /**
     * Session passed to every attached entity; it stays null when the DAO is built with the
     * config-only constructor.
     */
    private DaoSession session;


    /**
     * Builds the DAO without a session, so attachEntity will pass null.
     */
    public InterestGoodModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session for attachEntity as well as giving it to the base class.
     */
    public InterestGoodModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is; with false, execSQL throws if
        // the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IGOOD_ID is INTEGER PRIMARY KEY and so is SQLite's row id; inserting it as NULL makes
        // SQLite choose the id.
        db.execSQL("CREATE TABLE " + constraint + "'INTEREST_GOOD_MODEL' (" + //
                "'IGOOD_ID' INTEGER PRIMARY KEY ," + // 0: iGoodId
                "'IGNAME' TEXT," + // 1: igName
                "'IGURL' TEXT," + // 2: igUrl
                "'IGWIDTH' INTEGER," + // 3: igWidth
                "'IGHEIGHT' INTEGER," + // 4: igHeight
                "'IGDES' TEXT," + // 5: igDes
                "'IGTIME' TEXT," + // 6: igTime
                "'IUSER_ID' INTEGER," + // 7: iUserId
                "'IULOGIN_NAME' TEXT," + // 8: iuLoginName
                "'IUNAME' TEXT," + // 9: iuName
                "'IUHEAD_URL' TEXT," + // 10: iuHeadUrl
                "'IUPHONE' TEXT," + // 11: iuPhone
                "'IUQQ' TEXT," + // 12: iuqq
                "'SELF_USER_ID' INTEGER," + // 13: selfUserId
                "'TONE_URL' TEXT," + // 14: toneUrl
                "'TONE_TIME' TEXT," + // 15: toneTime
                "'TONE_PATH' TEXT);"); // 16: tonePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INTEREST_GOOD_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, InterestGood entity) {
        // Clears all slots so each null field below is written as NULL and no value from an
        // earlier binding on this statement carries over.
        stmt.clearBindings();
 
        // A null iGoodId leaves slot 1 NULL so SQLite assigns the id, which updateKeyAfterInsert
        // then writes back into the entity.
        Long iGoodId = entity.getIGoodId();
        if (iGoodId != null) {
            stmt.bindLong(1, iGoodId);
        }
 
        String igName = entity.getIGName();
        if (igName != null) {
            stmt.bindString(2, igName);
        }
 
        String igUrl = entity.getIGUrl();
        if (igUrl != null) {
            stmt.bindString(3, igUrl);
        }
 
        Integer igWidth = entity.getIGWidth();
        if (igWidth != null) {
            // Integer values are bound with bindLong and read back with getInt.
            stmt.bindLong(4, igWidth);
        }
 
        Integer igHeight = entity.getIGHeight();
        if (igHeight != null) {
            stmt.bindLong(5, igHeight);
        }
 
        String igDes = entity.getIGDes();
        if (igDes != null) {
            stmt.bindString(6, igDes);
        }
 
        String igTime = entity.getIGTime();
        if (igTime != null) {
            stmt.bindString(7, igTime);
        }
 
        Long iUserId = entity.getIUserId();
        if (iUserId != null) {
            // The Long user ids are bound directly; NULL in the column reads back as null, not 0.
            stmt.bindLong(8, iUserId);
        }
 
        String iuLoginName = entity.getIULoginName();
        if (iuLoginName != null) {
            stmt.bindString(9, iuLoginName);
        }
 
        String iuName = entity.getIUName();
        if (iuName != null) {
            stmt.bindString(10, iuName);
        }
 
        String iuHeadUrl = entity.getIUHeadUrl();
        if (iuHeadUrl != null) {
            stmt.bindString(11, iuHeadUrl);
        }
 
        String iuPhone = entity.getIUPhone();
        if (iuPhone != null) {
            stmt.bindString(12, iuPhone);
        }
 
        String iuqq = entity.getIUQQ();
        if (iuqq != null) {
            stmt.bindString(13, iuqq);
        }
 
        Long selfUserId = entity.getSelfUserId();
        if (selfUserId != null) {
            stmt.bindLong(14, selfUserId);
        }
 
        String toneUrl = entity.getToneUrl();
        if (toneUrl != null) {
            stmt.bindString(15, toneUrl);
        }
 
        String toneTime = entity.getToneTime();
        if (toneTime != null) {
            stmt.bindString(16, toneTime);
        }
 
        String tonePath = entity.getTonePath();
        if (tonePath != null) {
            // Slot 17 for ordinal 16, the last field.
            stmt.bindString(17, tonePath);
        }
    }

    @Override
    protected void attachEntity(InterestGood entity) {
        // Registers the entity with the base class before handing it the session.
        super.attachEntity(entity);
        // Passes this DAO's session, possibly null, to the entity.
        entity.attachDaoSession(session);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key comes from the first column of this entity's block in the cursor; a NULL key gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InterestGood readEntity(Cursor cursor, int offset) {
        // Builds a new InterestGood from 17 columns starting at offset, checking isNull on each so
        // that NULL becomes null rather than the cursor's default 0 or empty value.
        InterestGood entity = new InterestGood( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // iGoodId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // igName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // igUrl
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // igWidth
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // igHeight
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // igDes
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // igTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // iUserId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // iuLoginName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // iuName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // iuHeadUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // iuPhone
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // iuqq
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // selfUserId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // toneUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // toneTime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // tonePath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InterestGood entity, int offset) {
        // Refreshes an existing InterestGood from the same 17 columns in the same order as the
        // constructor-based readEntity, so the two must be kept in step.
        entity.setIGoodId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIGName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIGUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIGWidth(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIGHeight(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIGDes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIGTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIUserId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setIULoginName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIUName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIUHeadUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIUPhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIUQQ(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSelfUserId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setToneUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setToneTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // tonePath at ordinal 16 is the last column read.
        entity.setTonePath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(InterestGood entity, long rowId) {
        // Writes the row id SQLite assigned into iGoodId and returns it as the key.
        entity.setIGoodId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(InterestGood entity) {
        // Gives null both for a null entity and for one without an iGoodId.
        return entity != null ? entity.getIGoodId() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Allows the base class to update rows and refresh entities in place through the
        // three-argument readEntity.
        return true;
    }
}
