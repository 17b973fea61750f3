/*
 * Maps FindOutToday objects to the FIND_OUT_TODAY_MODEL SQLite table for greenDAO's AbstractDao,
 * which calls bindValues when it writes and readKey or readEntity when it loads. The static
 * createTable and dropTable take a raw SQLiteDatabase and build or remove the schema the other
 * methods assume. All twenty-four columns share one order: Properties ordinal n is CREATE column
 * n, statement bind index n + 1 and cursor index offset + n. The full FindOutToday constructor
 * takes its arguments in that same order. Integer fields are stored as SQLite INTEGER through
 * bindLong and read back with getInt, and the single Boolean is stored as 1 or 0.
 */
package com.ixvara.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table FIND_OUT_TODAY_MODEL.
*/
public class FindOutTodayModelDao extends AbstractDao<FindOutToday, Long> {

    /**
     * The CREATE and DROP statements repeat this name literally, so a rename has to touch all
     * three strings.
     */
    public static final String TABLENAME = "FIND_OUT_TODAY_MODEL";

    /**
     * Properties of entity FindOutToday.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument true marks ID as the primary key; every other property passes false.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property imageUrl = new Property(2, String.class, "imageUrl", false, "IMAGE_URL");
        /**
         * Integer.class here matches the INTEGER column CLICK_COUNT that createTable declares, and
         * readEntity reads it with getInt.
         */
        public final static Property clickCount = new Property(3, Integer.class, "clickCount", false, "CLICK_COUNT");
        public final static Property likeCount = new Property(4, Integer.class, "likeCount", false, "LIKE_COUNT");
        public final static Property link = new Property(5, String.class, "link", false, "LINK");
        public final static Property address = new Property(6, String.class, "address", false, "ADDRESS");
        public final static Property phone = new Property(7, String.class, "phone", false, "PHONE");
        public final static Property website = new Property(8, String.class, "website", false, "WEBSITE");
        public final static Property email = new Property(9, String.class, "email", false, "EMAIL");
        public final static Property openTime = new Property(10, String.class, "openTime", false, "OPEN_TIME");
        public final static Property rank = new Property(11, Integer.class, "rank", false, "RANK");
        public final static Property tag = new Property(12, String.class, "tag", false, "TAG");
        public final static Property status = new Property(13, Integer.class, "status", false, "STATUS");
        public final static Property description = new Property(14, String.class, "description", false, "DESCRIPTION");
        public final static Property note = new Property(15, String.class, "note", false, "NOTE");
        public final static Property extra = new Property(16, String.class, "extra", false, "EXTRA");
        public final static Property thumbnail = new Property(17, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property region = new Property(18, String.class, "region", false, "REGION");
        public final static Property city = new Property(19, String.class, "city", false, "CITY");
        public final static Property province = new Property(20, String.class, "province", false, "PROVINCE");
        public final static Property district = new Property(21, String.class, "district", false, "DISTRICT");
        /**
         * BANNER is an ordinary TEXT column. The bean's "" default is not part of the schema, so a
         * missing value stays NULL in the table.
         */
        public final static Property banner = new Property(22, String.class, "banner", false, "BANNER");
        /**
         * Boolean.class sits over an INTEGER column: bindValues writes true as 1 and false as 0.
         */
        public final static Property enabled = new Property(23, Boolean.class, "enabled", false, "ENABLED");
    };

    /**
     * The DaoSession supplies the config with the database and the table metadata the base class
     * uses for this table.
     */
    public FindOutTodayModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // 'FIND_OUT_TODAY_MODEL' (...), which leaves an existing table alone instead of raising an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must stay in Properties ordinal order, because readEntity reads them by
        // position, not by name. ID as INTEGER PRIMARY KEY is the SQLite rowid, so SQLite assigns
        // it when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "'FIND_OUT_TODAY_MODEL' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'IMAGE_URL' TEXT," + // 2: imageUrl
                "'CLICK_COUNT' INTEGER," + // 3: clickCount
                "'LIKE_COUNT' INTEGER," + // 4: likeCount
                "'LINK' TEXT," + // 5: link
                "'ADDRESS' TEXT," + // 6: address
                "'PHONE' TEXT," + // 7: phone
                "'WEBSITE' TEXT," + // 8: website
                "'EMAIL' TEXT," + // 9: email
                "'OPEN_TIME' TEXT," + // 10: openTime
                "'RANK' INTEGER," + // 11: rank
                "'TAG' TEXT," + // 12: tag
                "'STATUS' INTEGER," + // 13: status
                "'DESCRIPTION' TEXT," + // 14: description
                "'NOTE' TEXT," + // 15: note
                "'EXTRA' TEXT," + // 16: extra
                "'THUMBNAIL' TEXT," + // 17: thumbnail
                "'REGION' TEXT," + // 18: region
                "'CITY' TEXT," + // 19: city
                "'PROVINCE' TEXT," + // 20: province
                "'DISTRICT' TEXT," + // 21: district
                "'BANNER' TEXT," + // 22: banner
                "'ENABLED' INTEGER);"); // 23: enabled
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, the DROP raises an SQL error when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FIND_OUT_TODAY_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FindOutToday entity) {
        // The statement is reused from one entity to the next. Clearing it first means any field
        // left unbound below is stored as NULL rather than carrying over the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based: ordinal 0 (id) binds at 1, and ordinal 23 (enabled) binds
            // at 24.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
 
        Integer clickCount = entity.getClickCount();
        if (clickCount != null) {
            // The Integer is widened to long for bindLong. A null count is skipped and stored as
            // NULL, not 0.
            stmt.bindLong(4, clickCount);
        }
 
        Integer likeCount = entity.getLikeCount();
        if (likeCount != null) {
            stmt.bindLong(5, likeCount);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(6, link);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(8, phone);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(9, website);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(10, email);
        }
 
        String openTime = entity.getOpenTime();
        if (openTime != null) {
            stmt.bindString(11, openTime);
        }
 
        Integer rank = entity.getRank();
        if (rank != null) {
            // rank is treated like the other Integer columns: it is bound as a long when present
            // and left NULL when absent.
            stmt.bindLong(12, rank);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(13, tag);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // A status of 0 is bound and stored as 0; only a null status becomes NULL.
            stmt.bindLong(14, status);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(15, description);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(16, note);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(17, extra);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(18, thumbnail);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(19, region);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(20, city);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(21, province);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(22, district);
        }
 
        String banner = entity.getBanner();
        if (banner != null) {
            // An empty banner "" is bound as an empty string and reads back as "". Only a null
            // banner turns into NULL.
            stmt.bindString(23, banner);
        }
 
        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            // true binds 1 and false binds 0. For example, enabled = true stores 1 in ENABLED, and
            // readEntity turns that back into true.
            stmt.bindLong(24, enabled ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column. ID is at offset + 0, and a
        // NULL there returns a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FindOutToday readEntity(Cursor cursor, int offset) {
        // Passes all 24 values to the constructor in column order. Each NULL cell becomes null for
        // its wrapper type, so a missing count does not turn into 0.
        FindOutToday entity = new FindOutToday( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageUrl
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // clickCount
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // likeCount
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // link
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // address
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // phone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // website
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // email
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // openTime
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // rank
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // tag
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // status
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // description
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // note
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // extra
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // thumbnail
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // region
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // city
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // province
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // district
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // banner
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0 // enabled
        );
        // A NULL BANNER arrives here as null, not as the "" that the no-arg constructor would set.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FindOutToday entity, int offset) {
        // Overwrites every field of an existing entity and nulls those whose column is NULL, so no
        // earlier value survives the reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setClickCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLikeCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWebsite(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEmail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOpenTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRank(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setStatus(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setDescription(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setNote(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExtra(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setThumbnail(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRegion(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCity(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setProvince(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDistrict(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // A NULL BANNER sets the field to null, overwriting any "" it held before.
        entity.setBanner(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false; NULL gives
        // null.
        entity.setEnabled(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FindOutToday entity, long rowId) {
        // Copies the SQLite rowid into the entity so that later updates and deletes can address
        // the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FindOutToday entity) {
        // Yields null both for a null entity and for one that has not been inserted and has no id
        // set.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows the base class to update existing FindOutToday rows by id.
        return true;
    }
}
