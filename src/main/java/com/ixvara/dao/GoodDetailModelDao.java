/*
 * Maps GoodDetail objects to the 24-column GOOD_DETAIL_MODEL SQLite table through the hooks that
 * greenDAO's AbstractDao calls on save and load. createTable and dropTable manage the schema, and
 * bindValues writes an entity's fields as statement parameters. The two readEntity methods and
 * readKey read those fields back from a cursor, and getKey with updateKeyAfterInsert expose
 * GOOD_ID as the key. All of these depend on the column order given by the Properties ordinals 0
 * to 23, so moving or adding a column means changing createTable, bindValues, both readEntity
 * methods and Properties together. The three Boolean fields are stored as INTEGER 0 or 1 and
 * converted on each side.
 */
package com.ixvara.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table GOOD_DETAIL_MODEL.
*/
public class GoodDetailModelDao extends AbstractDao<GoodDetail, Long> {

    public static final String TABLENAME = "GOOD_DETAIL_MODEL";

    /**
     * Properties of entity GoodDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * GoodId is the only property marked as primary key, so the table keeps at most one row
         * per good id; UserId further down is a plain column here and may repeat across rows.
         */
        public final static Property GoodId = new Property(0, Long.class, "GoodId", true, "GOOD_ID");
        public final static Property GName = new Property(1, String.class, "GName", false, "GNAME");
        public final static Property GPrice = new Property(2, String.class, "GPrice", false, "GPRICE");
        public final static Property GDescription = new Property(3, String.class, "GDescription", false, "GDESCRIPTION");
        public final static Property GShareUrl = new Property(4, String.class, "GShareUrl", false, "GSHARE_URL");
        public final static Property Category = new Property(5, String.class, "Category", false, "CATEGORY");
        public final static Property TimeStamp = new Property(6, String.class, "TimeStamp", false, "TIME_STAMP");
        /**
         * Boolean properties map to INTEGER columns because SQLite has no boolean type; bindValues
         * and readEntity do the 0/1 conversion.
         */
        public final static Property AttentionType = new Property(7, Boolean.class, "AttentionType", false, "ATTENTION_TYPE");
        public final static Property BsId = new Property(8, String.class, "BsId", false, "BS_ID");
        public final static Property BsName = new Property(9, String.class, "BsName", false, "BS_NAME");
        public final static Property BsTypeId = new Property(10, String.class, "BsTypeId", false, "BS_TYPE_ID");
        public final static Property BsTypeName = new Property(11, String.class, "BsTypeName", false, "BS_TYPE_NAME");
        public final static Property BsAttentionType = new Property(12, Boolean.class, "BsAttentionType", false, "BS_ATTENTION_TYPE");
        public final static Property UserId = new Property(13, Long.class, "UserId", false, "USER_ID");
        public final static Property UserHeadUrl = new Property(14, String.class, "UserHeadUrl", false, "USER_HEAD_URL");
        public final static Property ULoginName = new Property(15, String.class, "ULoginName", false, "ULOGIN_NAME");
        public final static Property UName = new Property(16, String.class, "UName", false, "UNAME");
        public final static Property UPhone = new Property(17, String.class, "UPhone", false, "UPHONE");
        public final static Property UNoticeNum = new Property(18, String.class, "UNoticeNum", false, "UNOTICE_NUM");
        public final static Property Uqq = new Property(19, String.class, "UQQ", false, "UQQ");
        public final static Property IsCollect = new Property(20, Boolean.class, "IsCollect", false, "IS_COLLECT");
        public final static Property ToneUrl = new Property(21, String.class, "ToneUrl", false, "TONE_URL");
        public final static Property ToneTime = new Property(22, String.class, "ToneTime", false, "TONE_TIME");
        /**
         * Highest ordinal, 23; a new property would take ordinal 24, a column at the end of
         * createTable, bind index 25 and cursor offset + 24.
         */
        public final static Property TonePath = new Property(23, String.class, "TonePath", false, "TONE_PATH");
    };

    /**
     * Session passed to each entity in attachEntity; null when the one-argument constructor is
     * used.
     */
    private DaoSession daoSession;


    public GoodDetailModelDao(DaoConfig config) {
        super(config);
    }
    
    public GoodDetailModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS ..., so repeating
        // it on an existing table is harmless instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GOOD_ID INTEGER PRIMARY KEY makes the good id SQLite's rowid, which updateKeyAfterInsert
        // depends on; no other column carries a constraint, so any of them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "'GOOD_DETAIL_MODEL' (" + //
                "'GOOD_ID' INTEGER PRIMARY KEY ," + // 0: GoodId
                "'GNAME' TEXT," + // 1: GName
                "'GPRICE' TEXT," + // 2: GPrice
                "'GDESCRIPTION' TEXT," + // 3: GDescription
                "'GSHARE_URL' TEXT," + // 4: GShareUrl
                "'CATEGORY' TEXT," + // 5: Category
                "'TIME_STAMP' TEXT," + // 6: TimeStamp
                "'ATTENTION_TYPE' INTEGER," + // 7: AttentionType
                "'BS_ID' TEXT," + // 8: BsId
                "'BS_NAME' TEXT," + // 9: BsName
                "'BS_TYPE_ID' TEXT," + // 10: BsTypeId
                "'BS_TYPE_NAME' TEXT," + // 11: BsTypeName
                "'BS_ATTENTION_TYPE' INTEGER," + // 12: BsAttentionType
                "'USER_ID' INTEGER," + // 13: UserId
                "'USER_HEAD_URL' TEXT," + // 14: UserHeadUrl
                "'ULOGIN_NAME' TEXT," + // 15: ULoginName
                "'UNAME' TEXT," + // 16: UName
                "'UPHONE' TEXT," + // 17: UPhone
                "'UNOTICE_NUM' TEXT," + // 18: UNoticeNum
                "'UQQ' TEXT," + // 19: Uqq
                "'IS_COLLECT' INTEGER," + // 20: IsCollect
                "'TONE_URL' TEXT," + // 21: ToneUrl
                "'TONE_TIME' TEXT," + // 22: ToneTime
                "'TONE_PATH' TEXT);"); // 23: TonePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table together with all stored rows; with ifExists false, execSQL throws an
        // SQLException when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GOOD_DETAIL_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GoodDetail entity) {
        // The statement is reused across entities, so old bindings are cleared first; any field
        // left null below stays unbound and SQLite stores NULL for it instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        Long GoodId = entity.getGoodId();
        if (GoodId != null) {
            // Throughout this method the bind index is the property ordinal plus one, because
            // statement parameters are 1-based and cursor offsets 0-based: GoodId ordinal 0 binds
            // at 1, TonePath ordinal 23 at 24.
            stmt.bindLong(1, GoodId);
        }
 
        String GName = entity.getGName();
        if (GName != null) {
            stmt.bindString(2, GName);
        }
 
        String GPrice = entity.getGPrice();
        if (GPrice != null) {
            stmt.bindString(3, GPrice);
        }
 
        String GDescription = entity.getGDescription();
        if (GDescription != null) {
            stmt.bindString(4, GDescription);
        }
 
        String GShareUrl = entity.getGShareUrl();
        if (GShareUrl != null) {
            stmt.bindString(5, GShareUrl);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(6, Category);
        }
 
        String TimeStamp = entity.getTimeStamp();
        if (TimeStamp != null) {
            stmt.bindString(7, TimeStamp);
        }
 
        Boolean AttentionType = entity.getAttentionType();
        if (AttentionType != null) {
            // A Boolean is written as 1 or 0, e.g. AttentionType true binds 1; a null Boolean is
            // not bound and ends up NULL, so the column keeps three states: true, false and
            // unknown.
            stmt.bindLong(8, AttentionType ? 1l: 0l);
        }
 
        String BsId = entity.getBsId();
        if (BsId != null) {
            stmt.bindString(9, BsId);
        }
 
        String BsName = entity.getBsName();
        if (BsName != null) {
            stmt.bindString(10, BsName);
        }
 
        String BsTypeId = entity.getBsTypeId();
        if (BsTypeId != null) {
            stmt.bindString(11, BsTypeId);
        }
 
        String BsTypeName = entity.getBsTypeName();
        if (BsTypeName != null) {
            stmt.bindString(12, BsTypeName);
        }
 
        Boolean BsAttentionType = entity.getBsAttentionType();
        if (BsAttentionType != null) {
            stmt.bindLong(13, BsAttentionType ? 1l: 0l);
        }
 
        Long UserId = entity.getUserId();
        if (UserId != null) {
            // Bound as a number like the key, but in this table the user id is an ordinary column
            // with no uniqueness.
            stmt.bindLong(14, UserId);
        }
 
        String UserHeadUrl = entity.getUserHeadUrl();
        if (UserHeadUrl != null) {
            stmt.bindString(15, UserHeadUrl);
        }
 
        String ULoginName = entity.getULoginName();
        if (ULoginName != null) {
            stmt.bindString(16, ULoginName);
        }
 
        String UName = entity.getUName();
        if (UName != null) {
            stmt.bindString(17, UName);
        }
 
        String UPhone = entity.getUPhone();
        if (UPhone != null) {
            stmt.bindString(18, UPhone);
        }
 
        String UNoticeNum = entity.getUNoticeNum();
        if (UNoticeNum != null) {
            stmt.bindString(19, UNoticeNum);
        }
 
        String Uqq = entity.getUqq();
        if (Uqq != null) {
            stmt.bindString(20, Uqq);
        }
 
        Boolean IsCollect = entity.getIsCollect();
        if (IsCollect != null) {
            stmt.bindLong(21, IsCollect ? 1l: 0l);
        }
 
        String ToneUrl = entity.getToneUrl();
        if (ToneUrl != null) {
            stmt.bindString(22, ToneUrl);
        }
 
        String ToneTime = entity.getToneTime();
        if (ToneTime != null) {
            stmt.bindString(23, ToneTime);
        }
 
        String TonePath = entity.getTonePath();
        if (TonePath != null) {
            stmt.bindString(24, TonePath);
        }
    }

    @Override
    protected void attachEntity(GoodDetail entity) {
        super.attachEntity(entity);
        // Runs after the base class has registered the entity, then gives the entity this DAO's
        // session.
        entity.attach(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, so it is read at offset + 0, where offset is the cursor
        // index of this entity's first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GoodDetail readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so SQL NULL becomes a Java null rather than 0
        // or false; the constructor arguments must stay in the same order as the columns.
        GoodDetail entity = new GoodDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // GoodId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // GName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // GPrice
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // GDescription
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // GShareUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Category
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // TimeStamp
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // AttentionType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // BsId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // BsName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // BsTypeId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // BsTypeName
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // BsAttentionType
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // UserId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // UserHeadUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ULoginName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // UName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // UPhone
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // UNoticeNum
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Uqq
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // IsCollect
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ToneUrl
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ToneTime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // TonePath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodDetail entity, int offset) {
        // Refills an existing object in place with the same null handling, for when the base class
        // updates an entity it already holds.
        entity.setGoodId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGPrice(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGShareUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategory(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimeStamp(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // A stored 0 reads as false and any other number as true, e.g. 1 or 2 both give true; NULL
        // gives null, matching how bindValues leaves null Booleans unbound.
        entity.setAttentionType(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setBsId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBsName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBsTypeId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBsTypeName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBsAttentionType(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setUserId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setUserHeadUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setULoginName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUPhone(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUNoticeNum(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUqq(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIsCollect(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setToneUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setToneTime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTonePath(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GoodDetail entity, long rowId) {
        // Since GOOD_ID is the rowid, the rowId returned by the insert is the good id; e.g.
        // inserting with GoodId null lets SQLite pick a value such as 12, and the entity then
        // carries GoodId 12.
        entity.setGoodId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GoodDetail entity) {
        // A null entity yields a null key rather than a NullPointerException.
        if(entity != null) {
            return entity.getGoodId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells the base class that existing GoodDetail objects may be refreshed in place through
        // the three-argument readEntity.
        return true;
    }
    
}
