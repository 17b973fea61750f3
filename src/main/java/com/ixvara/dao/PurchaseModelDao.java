/*
 * Maps PurchaseModel objects to rows of the 22-column PURCHASE_MODEL SQLite table for greenDAO,
 * keyed by the nullable Long id. Each field keeps one position everywhere: Properties ordinal N is
 * column N in createTable, bind index N+1 in bindValues, and cursor column offset+N in both
 * readEntity methods, so adding or moving a column means editing all four together. Integer fields
 * are widened to long when bound and read back with getInt. The Boolean attentionType is stored as
 * 1 or 0 and read back as nonzero-means-true. After an insert, updateKeyAfterInsert writes
 * SQLite's row id into the entity, and attachEntity hands each entity the session from the
 * two-argument constructor.
 */
package com.ixvara.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PURCHASE_MODEL".
*/
public class PurchaseModelDao extends AbstractDao<PurchaseModel, Long> {

    /**
     * Same name as the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PURCHASE_MODEL";

    /**
     * Properties of entity PurchaseModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only primary-key property; the Java constant is purchaseId, but its property name is
         * Id, its column is ID, and the entity accessors used below are getId and setId.
         */
        public final static Property purchaseId = new Property(0, Long.class, "Id", true, "ID");
        public final static Property name = new Property(1, String.class, "Name", false, "NAME");
        public final static Property imgUrl = new Property(2, String.class, "ImgUrl", false, "IMG_URL");
        public final static Property coverImgUrl = new Property(3, String.class, "CoverImgUrl", false, "COVER_IMG_URL");
        public final static Property content = new Property(4, String.class, "Content", false, "CONTENT");
        /**
         * width, height, commentCount and userId are Integer fields stored in INTEGER columns.
         */
        public final static Property width = new Property(5, Integer.class, "Width", false, "WIDTH");
        public final static Property height = new Property(6, Integer.class, "Height", false, "HEIGHT");
        public final static Property brandName = new Property(7, String.class, "BrandName", false, "BRAND_NAME");
        public final static Property fhl = new Property(8, String.class, "FHL", false, "FHL");
        public final static Property shl = new Property(9, String.class, "SHL", false, "SHL");
        public final static Property dhl = new Property(10, String.class, "DHL", false, "DHL");
        public final static Property price = new Property(11, String.class, "Price", false, "PRICE");
        public final static Property commentCount = new Property(12, Integer.class, "CommentCount", false, "COMMENT_COUNT");
        /**
         * Boolean field stored in an INTEGER column as 1 or 0, because SQLite has no boolean type.
         */
        public final static Property attentionType = new Property(13, Boolean.class, "AttentionType", false, "ATTENTION_TYPE");
        public final static Property userId = new Property(14, Integer.class, "UserId", false, "USER_ID");
        public final static Property userName = new Property(15, String.class, "UserName", false, "USER_NAME");
        public final static Property shareUrl = new Property(16, String.class, "ShareUrl", false, "SHARE_URL");
        public final static Property userHeadUrl = new Property(17, String.class, "UserHeadUrl", false, "USER_HEAD_URL");
        public final static Property uqq = new Property(18, String.class, "UQQ", false, "UQQ");
        public final static Property toneUrl = new Property(19, String.class, "ToneUrl", false, "TONE_URL");
        public final static Property toneTime = new Property(20, String.class, "ToneTime", false, "TONE_TIME");
        public final static Property tonePath = new Property(21, String.class, "TonePath", false, "TONE_PATH");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession session;

    public PurchaseModelDao(DaoConfig config) {
        super(config);
    }
    
    public PurchaseModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'PURCHASE_MODEL'
        // (...), so calling it again on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID declared INTEGER PRIMARY KEY is SQLite's row id alias, so inserting with a null id
        // lets SQLite choose the key.
        db.execSQL("CREATE TABLE " + constraint + "'PURCHASE_MODEL' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'IMG_URL' TEXT," + // 2: imgUrl
                "'COVER_IMG_URL' TEXT," + // 3: coverImgUrl
                "'CONTENT' TEXT," + // 4: content
                "'WIDTH' INTEGER," + // 5: width
                "'HEIGHT' INTEGER," + // 6: height
                "'BRAND_NAME' TEXT," + // 7: brandName
                "'FHL' TEXT," + // 8: fhl
                "'SHL' TEXT," + // 9: shl
                "'DHL' TEXT," + // 10: dhl
                "'PRICE' TEXT," + // 11: price
                "'COMMENT_COUNT' INTEGER," + // 12: commentCount
                "'ATTENTION_TYPE' INTEGER," + // 13: attentionType
                "'USER_ID' INTEGER," + // 14: userId
                "'USER_NAME' TEXT," + // 15: userName
                "'SHARE_URL' TEXT," + // 16: shareUrl
                "'USER_HEAD_URL' TEXT," + // 17: userHeadUrl
                "'UQQ' TEXT," + // 18: uqq
                "'TONE_URL' TEXT," + // 19: toneUrl
                "'TONE_TIME' TEXT," + // 20: toneTime
                "'TONE_PATH' TEXT);"); // 21: tonePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PURCHASE_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PurchaseModel entity) {
        // Bindings are cleared first because the statement can be reused; any field skipped below
        // as null is then sent as SQL NULL instead of a value left from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, one above the column ordinal; a null id stays unbound so
            // SQLite assigns one on insert.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(3, imgUrl);
        }
 
        String coverImgUrl = entity.getCoverImgUrl();
        if (coverImgUrl != null) {
            stmt.bindString(4, coverImgUrl);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            // The Integer is unboxed and widened for bindLong, so a width of 640 is bound as 640L.
            stmt.bindLong(6, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(7, height);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(8, brandName);
        }
 
        String fhl = entity.getFhl();
        if (fhl != null) {
            stmt.bindString(9, fhl);
        }
 
        String shl = entity.getShl();
        if (shl != null) {
            stmt.bindString(10, shl);
        }
 
        String dhl = entity.getDhl();
        if (dhl != null) {
            stmt.bindString(11, dhl);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(12, price);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(13, commentCount);
        }
 
        Boolean attentionType = entity.getAttentionType();
        if (attentionType != null) {
            // true is bound as 1L and false as 0L; a null attentionType leaves position 14
            // unbound, so the column holds NULL.
            stmt.bindLong(14, attentionType ? 1L: 0L);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(15, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(16, userName);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(17, shareUrl);
        }
 
        String userHeadUrl = entity.getUserHeadUrl();
        if (userHeadUrl != null) {
            stmt.bindString(18, userHeadUrl);
        }
 
        String uqq = entity.getUqq();
        if (uqq != null) {
            stmt.bindString(19, uqq);
        }
 
        String toneUrl = entity.getToneUrl();
        if (toneUrl != null) {
            stmt.bindString(20, toneUrl);
        }
 
        String toneTime = entity.getToneTime();
        if (toneTime != null) {
            stmt.bindString(21, toneTime);
        }
 
        String tonePath = entity.getTonePath();
        if (tonePath != null) {
            // Position 22 is the last column, ordinal 21; a new column goes after it here, in
            // createTable, in Properties and in both readEntity methods.
            stmt.bindString(22, tonePath);
        }
    }

    /**
     * Runs the base bookkeeping first, then hands the entity this DAO's session.
     */
    @Override
    protected void attachEntity(PurchaseModel entity) {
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
    public PurchaseModel readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding id, with the other 21 columns following, so offset 0
        // reads columns 0 to 21 and offset 5 reads columns 5 to 26. Each column is checked with
        // isNull so NULL becomes a null field. attentionType uses getShort != 0, so a stored 0
        // reads false, a 1 or any other nonzero value reads true, and NULL stays null.
        PurchaseModel entity = new PurchaseModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coverImgUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // width
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // height
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // brandName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fhl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dhl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // price
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // commentCount
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // attentionType
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // userId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // shareUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // userHeadUrl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // uqq
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // toneUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // toneTime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // tonePath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PurchaseModel entity, int offset) {
        // Overwrites every field of the given instance from the row, including setting a field to
        // null where its column is NULL, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImgUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWidth(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHeight(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setBrandName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFhl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDhl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPrice(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCommentCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        // Same conversion as in the constructor call above: 0 gives false, nonzero gives true,
        // NULL gives null.
        entity.setAttentionType(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setUserId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setUserName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setShareUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUserHeadUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUqq(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setToneUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setToneTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTonePath(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PurchaseModel entity, long rowId) {
        // Receives the row id SQLite returned for the insert; storing it through setId lets later
        // updates or deletes of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PurchaseModel entity) {
        // A null entity yields a null key instead of throwing; an entity not yet inserted can also
        // yield null.
        if(entity != null) {
            return entity.getId();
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
