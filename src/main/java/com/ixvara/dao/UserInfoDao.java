/*
 * Maps UserInfo objects to the USER_INFO SQLite table through greenDAO's AbstractDao, keyed by the
 * Long id. One column order, ID then LOGIN_NAME through PASSWORD, is shared by Properties,
 * createTable, bindValues and both readEntity methods. bindValues writes it with 1-based statement
 * slots, and the readers read it with 0-based cursor positions plus an offset. After an insert,
 * updateKeyAfterInsert puts SQLite's row id into the entity's id, so later updates and deletes
 * address that row.
 */
package com.ixvara.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table USER_INFO.
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * createTable and dropTable repeat the quoted table name, so renaming the table means changing
     * all three places.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The constant is called userId, but its Java property name is id and its column is ID, so
         * query code must refer to it as Properties.userId. Position 0 and the true flag mark it
         * as the primary key.
         */
        public final static Property userId = new Property(0, Long.class, "id", true, "ID");
        public final static Property loginName = new Property(1, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property headPicUrl = new Property(3, String.class, "headPicUrl", false, "HEAD_PIC_URL");
        public final static Property phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property shareUrl = new Property(5, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property signature = new Property(6, String.class, "signature", false, "SIGNATURE");
        /**
         * Positions 7 to 11 are the five Integer count columns; they are bound with bindLong and
         * read back with getInt into the boxed fields.
         */
        public final static Property updateCount = new Property(7, Integer.class, "updateCount", false, "UPDATE_COUNT");
        public final static Property fansTotal = new Property(8, Integer.class, "fansTotal", false, "FANS_TOTAL");
        public final static Property followedTotal = new Property(9, Integer.class, "followedTotal", false, "FOLLOWED_TOTAL");
        public final static Property sharedTotal = new Property(10, Integer.class, "sharedTotal", false, "SHARED_TOTAL");
        public final static Property noticeNum = new Property(11, Integer.class, "noticeNum", false, "NOTICE_NUM");
        public final static Property uploadUrl = new Property(12, String.class, "uploadUrl", false, "UPLOAD_URL");
        public final static Property password = new Property(13, String.class, "password", false, "PASSWORD");
    };

    /**
     * Hands the config and session to AbstractDao; this class keeps no state of its own.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating a table that
        // already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring ID as INTEGER PRIMARY KEY makes it SQLite's rowid, so an insert with a null id
        // gets a new one, typically one above the current largest, such as 13 after 12.
        db.execSQL("CREATE TABLE " + constraint + "'USER_INFO' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'LOGIN_NAME' TEXT," + // 1: loginName
                "'NAME' TEXT," + // 2: name
                "'HEAD_PIC_URL' TEXT," + // 3: headPicUrl
                "'PHONE' TEXT," + // 4: phone
                "'SHARE_URL' TEXT," + // 5: shareUrl
                "'SIGNATURE' TEXT," + // 6: signature
                "'UPDATE_COUNT' INTEGER," + // 7: updateCount
                "'FANS_TOTAL' INTEGER," + // 8: fansTotal
                "'FOLLOWED_TOTAL' INTEGER," + // 9: followedTotal
                "'SHARED_TOTAL' INTEGER," + // 10: sharedTotal
                "'NOTICE_NUM' INTEGER," + // 11: noticeNum
                "'UPLOAD_URL' TEXT," + // 12: uploadUrl
                "'PASSWORD' TEXT);"); // 13: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a table that is missing makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Null fields below are skipped rather than bound, so every slot is reset to NULL first;
        // otherwise a value left from an earlier binding on this statement would be written for a
        // field that is now null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slot numbers run one above column positions: id at position 0 goes to slot 1, and
            // password at position 13 to slot 14.
            stmt.bindLong(1, id);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(2, loginName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String headPicUrl = entity.getHeadPicUrl();
        if (headPicUrl != null) {
            stmt.bindString(4, headPicUrl);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(6, shareUrl);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(7, signature);
        }
 
        Integer updateCount = entity.getUpdateCount();
        if (updateCount != null) {
            // Each Integer count widens to long for bindLong; a null count is left unbound and so
            // is stored as NULL, not 0.
            stmt.bindLong(8, updateCount);
        }
 
        Integer fansTotal = entity.getFansTotal();
        if (fansTotal != null) {
            stmt.bindLong(9, fansTotal);
        }
 
        Integer followedTotal = entity.getFollowedTotal();
        if (followedTotal != null) {
            stmt.bindLong(10, followedTotal);
        }
 
        Integer sharedTotal = entity.getSharedTotal();
        if (sharedTotal != null) {
            stmt.bindLong(11, sharedTotal);
        }
 
        Integer noticeNum = entity.getNoticeNum();
        if (noticeNum != null) {
            stmt.bindLong(12, noticeNum);
        }
 
        String uploadUrl = entity.getUploadUrl();
        if (uploadUrl != null) {
            // uploadUrl goes to slot 13 and password to slot 14; adding a column between them
            // would shift both slots and the matching cursor offsets.
            stmt.bindString(13, uploadUrl);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(14, password);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0, with the other columns following it; with offset 5,
        // LOGIN_NAME would be column 6 and PASSWORD column 18.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter because a Cursor getter's result on NULL is
        // implementation-defined, and the check keeps SQL NULL as Java null. Values go to
        // UserInfo's fourteen-argument constructor in column order, so this list must change
        // whenever that constructor or the columns do.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // loginName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // headPicUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shareUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // signature
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // updateCount
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // fansTotal
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // followedTotal
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // sharedTotal
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // noticeNum
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // uploadUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // password
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Refills an existing UserInfo through its primary setters, in the same order as the
        // constructor call above; a NULL column sets the field to null rather than keeping the old
        // value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadPicUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShareUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSignature(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setFansTotal(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setFollowedTotal(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSharedTotal(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setNoticeNum(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setUploadUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPassword(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // For this table the row id equals the ID column, so after this the object holds the key
        // it was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key instead of throwing, and so does an entity whose id was
        // never set.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true; the in-place readEntity and updateKeyAfterInsert in this DAO both set
        // fields on an existing UserInfo.
        return true;
    }
}
