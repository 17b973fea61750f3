/*
 * Maps Good objects to and from rows of the SQLite table GOOD_MODEL through the greenDAO
 * AbstractDao base class, which drives the overridden hooks below. The Properties ordinals, the
 * column order in createTable, the 1-based bind indexes in bindValues and the cursor positions in
 * both readEntity methods must all line up: a property with ordinal n is column n in the table,
 * bind index n + 1, and cursor column offset + n. On insert, bindValues fills the statement and
 * updateKeyAfterInsert copies the new row id back into goodId. On load, readKey and readEntity
 * turn a cursor row into an object, and attachEntity hands the object the session this DAO was
 * built with.
 */
package com.ixvara.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table GOOD_MODEL.
*/
public class GoodModelDao extends AbstractDao<Good, Long> {

    /**
     * Table name, matching the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "GOOD_MODEL";

    /**
     * Properties of entity Good.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; getKey, readKey and updateKeyAfterInsert all
         * work on this property, and it is bound at index 1 and read at cursor column offset + 0.
         */
        public final static Property goodId = new Property(0, Long.class, "GoodId", true, "GOOD_ID");
        public final static Property name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property productImgUrl = new Property(2, String.class, "ProductImgUrl", false, "PRODUCT_IMG_URL");
        public final static Property description = new Property(3, String.class, "Description", false, "DESCRIPTION");
        public final static Property width = new Property(4, Integer.class, "Width", false, "WIDTH");
        public final static Property height = new Property(5, Integer.class, "Height", false, "HEIGHT");
        public final static Property brandName = new Property(6, String.class, "BrandName", false, "BRAND_NAME");
        public final static Property fhl = new Property(7, String.class, "FHL", false, "FHL");
        public final static Property shl = new Property(8, String.class, "SHL", false, "SHL");
        public final static Property dhl = new Property(9, String.class, "DHL", false, "DHL");
        public final static Property price = new Property(10, String.class, "Price", false, "PRICE");
        /**
         * Declared as Date but stored as an INTEGER of epoch milliseconds: bindValues writes
         * getTime() and both readEntity methods wrap the stored long in a new Date.
         */
        public final static Property timeStamp = new Property(11, java.util.Date.class, "TimeStamp", false, "TIME_STAMP");
        /**
         * Declared as Boolean but stored as an INTEGER 1 or 0; on read any nonzero value becomes
         * true.
         */
        public final static Property attentionType = new Property(12, Boolean.class, "AttentionType", false, "ATTENTION_TYPE");
        public final static Property businessId = new Property(13, String.class, "BusinessId", false, "BUSINESS_ID");
        public final static Property businessName = new Property(14, String.class, "BusinessName", false, "BUSINESS_NAME");
        public final static Property businessTypeId = new Property(15, String.class, "BusinessTypeId", false, "BUSINESS_TYPE_ID");
        public final static Property businessTypeName = new Property(16, String.class, "BusinessTypeName", false, "BUSINESS_TYPE_NAME");
        public final static Property userId = new Property(17, Long.class, "UserId", false, "USER_ID");
        public final static Property userCommentC = new Property(18, Integer.class, "UserCommentC", false, "USER_COMMENT_C");
        public final static Property uqq = new Property(19, String.class, "UQQ", false, "UQQ");
        public final static Property userHeadUrl = new Property(20, String.class, "UserHeadUrl", false, "USER_HEAD_URL");
        public final static Property toneUrl = new Property(21, String.class, "ToneUrl", false, "TONE_URL");
        public final static Property toneTime = new Property(22, String.class, "ToneTime", false, "TONE_TIME");
        /**
         * Highest ordinal, 23, so a GOOD_MODEL row uses 24 cursor columns starting at offset and
         * 24 bind slots.
         */
        public final static Property tonePath = new Property(23, String.class, "TonePath", false, "TONE_PATH");
    };

    /**
     * Session given to each loaded entity in attachEntity; with the config-only constructor it
     * stays null, and that null is what attachEntity passes on.
     */
    private DaoSession session;


    /**
     * Builds the DAO without a session, so session remains null.
     */
    public GoodModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session as well as passing it to the base class, because attachEntity needs it for
     * every entity it attaches.
     */
    public GoodModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS 'GOOD_MODEL'", so
        // calling it on a database that already has the table does nothing; with false, an
        // existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only GOOD_ID is INTEGER PRIMARY KEY, which in SQLite makes it the row id, so a row
        // inserted with GOOD_ID left NULL gets a new id from SQLite; Date and Boolean properties
        // get INTEGER columns and every other String property gets TEXT.
        db.execSQL("CREATE TABLE " + constraint + "'GOOD_MODEL' (" + //
                "'GOOD_ID' INTEGER PRIMARY KEY ," + // 0: goodId
                "'NAME' TEXT," + // 1: name
                "'PRODUCT_IMG_URL' TEXT," + // 2: productImgUrl
                "'DESCRIPTION' TEXT," + // 3: description
                "'WIDTH' INTEGER," + // 4: width
                "'HEIGHT' INTEGER," + // 5: height
                "'BRAND_NAME' TEXT," + // 6: brandName
                "'FHL' TEXT," + // 7: fhl
                "'SHL' TEXT," + // 8: shl
                "'DHL' TEXT," + // 9: dhl
                "'PRICE' TEXT," + // 10: price
                "'TIME_STAMP' INTEGER," + // 11: timeStamp
                "'ATTENTION_TYPE' INTEGER," + // 12: attentionType
                "'BUSINESS_ID' TEXT," + // 13: businessId
                "'BUSINESS_NAME' TEXT," + // 14: businessName
                "'BUSINESS_TYPE_ID' TEXT," + // 15: businessTypeId
                "'BUSINESS_TYPE_NAME' TEXT," + // 16: businessTypeName
                "'USER_ID' INTEGER," + // 17: userId
                "'USER_COMMENT_C' INTEGER," + // 18: userCommentC
                "'UQQ' TEXT," + // 19: uqq
                "'USER_HEAD_URL' TEXT," + // 20: userHeadUrl
                "'TONE_URL' TEXT," + // 21: toneUrl
                "'TONE_TIME' TEXT," + // 22: toneTime
                "'TONE_PATH' TEXT);"); // 23: tonePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GOOD_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Good entity) {
        // Clears all slots first so that a field skipped below because it is null is written as
        // NULL rather than keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        // A null goodId leaves slot 1 NULL, so SQLite assigns the row id on insert and
        // updateKeyAfterInsert then stores it in the entity.
        Long goodId = entity.getGoodId();
        if (goodId != null) {
            stmt.bindLong(1, goodId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String productImgUrl = entity.getProductImgUrl();
        if (productImgUrl != null) {
            stmt.bindString(3, productImgUrl);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            // Integer fields are widened to long for bindLong; readEntity narrows them back with
            // getInt.
            stmt.bindLong(5, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(6, height);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(7, brandName);
        }
 
        String fhl = entity.getFhl();
        if (fhl != null) {
            stmt.bindString(8, fhl);
        }
 
        String shl = entity.getShl();
        if (shl != null) {
            stmt.bindString(9, shl);
        }
 
        String dhl = entity.getDhl();
        if (dhl != null) {
            stmt.bindString(10, dhl);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(11, price);
        }
 
        java.util.Date timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            // Stores the Date as its millisecond count, for example a Date 1500 ms after the epoch
            // is stored as 1500.
            stmt.bindLong(12, timeStamp.getTime());
        }
 
        Boolean attentionType = entity.getAttentionType();
        if (attentionType != null) {
            // true is stored as 1 and false as 0; a null Boolean leaves the column NULL, so three
            // states survive the round trip.
            stmt.bindLong(13, attentionType ? 1l: 0l);
        }
 
        String businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindString(14, businessId);
        }
 
        String businessName = entity.getBusinessName();
        if (businessName != null) {
            stmt.bindString(15, businessName);
        }
 
        String businessTypeId = entity.getBusinessTypeId();
        if (businessTypeId != null) {
            stmt.bindString(16, businessTypeId);
        }
 
        String businessTypeName = entity.getBusinessTypeName();
        if (businessTypeName != null) {
            stmt.bindString(17, businessTypeName);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(18, userId);
        }
 
        Integer userCommentC = entity.getUserCommentC();
        if (userCommentC != null) {
            stmt.bindLong(19, userCommentC);
        }
 
        String uqq = entity.getUqq();
        if (uqq != null) {
            stmt.bindString(20, uqq);
        }
 
        String userHeadUrl = entity.getUserHeadUrl();
        if (userHeadUrl != null) {
            stmt.bindString(21, userHeadUrl);
        }
 
        String toneUrl = entity.getToneUrl();
        if (toneUrl != null) {
            stmt.bindString(22, toneUrl);
        }
 
        String toneTime = entity.getToneTime();
        if (toneTime != null) {
            stmt.bindString(23, toneTime);
        }
 
        String tonePath = entity.getTonePath();
        if (tonePath != null) {
            // Last slot, 24, one past the tonePath ordinal 23, as with every other field.
            stmt.bindString(24, tonePath);
        }
    }

    @Override
    protected void attachEntity(Good entity) {
        // The base class registers the entity first, then the entity receives the session.
        super.attachEntity(entity);
        // Gives the loaded or inserted entity the session this DAO was built with, which is null
        // for a DAO made with the config-only constructor.
        entity.attachDaoSession(session);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block; offset is where that block
        // starts in the cursor, so the same code works when other columns come before it, and a
        // NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Good readEntity(Cursor cursor, int offset) {
        // Builds a new Good from 24 consecutive cursor columns starting at offset; each column is
        // checked with isNull first so that a NULL reaches the constructor as null instead of the
        // 0, false or empty value the cursor getters would give, for example a NULL WIDTH becomes
        // a null Integer rather than 0.
        Good entity = new Good( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // goodId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productImgUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // width
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // height
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // brandName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fhl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dhl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // price
            cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)), // timeStamp
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // attentionType
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // businessId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // businessName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // businessTypeId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // businessTypeName
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // userId
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // userCommentC
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // uqq
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // userHeadUrl
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // toneUrl
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // toneTime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // tonePath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Good entity, int offset) {
        // Refreshes an existing Good in place from the same 24 columns, using the same null checks
        // and conversions as the constructor-based readEntity, so both methods must change
        // together when a column is added or moved.
        entity.setGoodId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWidth(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setHeight(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setBrandName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFhl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDhl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrice(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // A NULL TIME_STAMP clears the field; otherwise the stored milliseconds become a new Date.
        entity.setTimeStamp(cursor.isNull(offset + 11) ? null : new java.util.Date(cursor.getLong(offset + 11)));
        // Reads the flag with getShort and compares it to 0, so a stored 2 also reads as true.
        entity.setAttentionType(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setBusinessId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBusinessName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBusinessTypeId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBusinessTypeName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setUserCommentC(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setUqq(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUserHeadUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setToneUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setToneTime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // tonePath is at ordinal 23, the last of the 24 columns set here.
        entity.setTonePath(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Good entity, long rowId) {
        // Stores the row id SQLite assigned into goodId, so the caller's object carries its key
        // after insert, and returns the same value as the key.
        entity.setGoodId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Good entity) {
        // A null entity gives a null key rather than an exception; a Good that has never been
        // inserted and has no goodId also gives null.
        return entity != null ? entity.getGoodId() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update entities and refresh them in place through the
        // three-argument readEntity.
        return true;
    }
}
