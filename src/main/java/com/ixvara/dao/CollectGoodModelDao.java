/*
 * Maps CollectGoodModel objects to rows of the COLLECT_GOOD_MODEL table for greenDAO. Properties
 * ordinals, CREATE TABLE columns, bind indexes and cursor offsets all follow the same sixteen-step
 * order from id to remark, so changing one of them means changing all four. Writing runs through
 * bindValues, where null fields become SQL NULL; reading runs through readKey and the two
 * readEntity forms, where NULL columns become null fields. After an insert, updateKeyAfterInsert
 * copies the SQLite row id into the entity.
 */
package com.ixvara.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table COLLECT_GOOD_MODEL.
*/
public class CollectGoodModelDao extends AbstractDao<CollectGoodModel, Long> {

    /**
     * Must equal the table name used in createTable and dropTable, since the library builds its
     * own statements from it.
     */
    public static final String TABLENAME = "COLLECT_GOOD_MODEL";

    /**
     * Properties of entity CollectGoodModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position in a row, matching the offset readEntity
         * adds; true marks id as the primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property userId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property url = new Property(3, String.class, "url", false, "URL");
        public final static Property price = new Property(4, String.class, "price", false, "PRICE");
        /**
         * The Java field desc maps to the column DESCRIPTION, so queries must use this property,
         * or that column name, rather than the field name.
         */
        public final static Property desc = new Property(5, String.class, "desc", false, "DESCRIPTION");
        public final static Property type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property shopName = new Property(7, String.class, "shopName", false, "SHOP_NAME");
        public final static Property shopUrl = new Property(8, String.class, "shopUrl", false, "SHOP_URL");
        public final static Property imageUrl = new Property(9, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property thumbUrl = new Property(10, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property tag = new Property(11, String.class, "tag", false, "TAG");
        /**
         * Declared Integer, so the column is bound with bindLong and read with getInt.
         */
        public final static Property count = new Property(12, Integer.class, "count", false, "COUNT");
        public final static Property author = new Property(13, String.class, "author", false, "AUTHOR");
        public final static Property contact = new Property(14, String.class, "contact", false, "CONTACT");
        public final static Property remark = new Property(15, String.class, "remark", false, "REMARK");
    };

    public CollectGoodModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, CREATE TABLE fails if the table already exists; with true it
        // leaves an existing table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite treats an INTEGER PRIMARY KEY column as the row id, so a row inserted with a set
        // id keeps that number, and one inserted with a null id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "'COLLECT_GOOD_MODEL' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'USER_ID' INTEGER," + // 1: userId
                "'NAME' TEXT," + // 2: name
                "'URL' TEXT," + // 3: url
                "'PRICE' TEXT," + // 4: price
                "'DESCRIPTION' TEXT," + // 5: desc
                "'TYPE' TEXT," + // 6: type
                "'SHOP_NAME' TEXT," + // 7: shopName
                "'SHOP_URL' TEXT," + // 8: shopUrl
                "'IMAGE_URL' TEXT," + // 9: imageUrl
                "'THUMB_URL' TEXT," + // 10: thumbUrl
                "'TAG' TEXT," + // 11: tag
                "'COUNT' INTEGER," + // 12: count
                "'AUTHOR' TEXT," + // 13: author
                "'CONTACT' TEXT," + // 14: contact
                "'REMARK' TEXT);"); // 15: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COLLECT_GOOD_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CollectGoodModel entity) {
        // The statement is reused for each insert and SQLite keeps old bindings until cleared;
        // without this, a null field would inherit the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Bind index is the Properties ordinal plus one, since SQLite parameters start at 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            // For example, price has ordinal 4, so it binds at index 5, the fifth column, PRICE.
            stmt.bindString(5, price);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(6, desc);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(8, shopName);
        }
 
        String shopUrl = entity.getShopUrl();
        if (shopUrl != null) {
            stmt.bindString(9, shopUrl);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(10, imageUrl);
        }
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(11, thumbUrl);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(12, tag);
        }
 
        Integer count = entity.getCount();
        if (count != null) {
            // count is unboxed and widened to long; a null count is left unbound and stored as
            // NULL.
            stmt.bindLong(13, count);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(14, author);
        }
 
        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(15, contact);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            // remark, ordinal 15, is the last parameter at index 16; a new column would take index
            // 17 and ordinal 16.
            stmt.bindString(16, remark);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor, 0 for a query on this
        // table alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CollectGoodModel readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, since getLong, getInt and getString on a NULL
        // column would not give null.
        CollectGoodModel entity = new CollectGoodModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // price
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // desc
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shopName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shopUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // imageUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // thumbUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tag
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // count
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // author
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // contact
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // remark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollectGoodModel entity, int offset) {
        // Refreshes an existing object in place, with the same column order as the constructor
        // form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrice(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShopName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShopUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImageUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setThumbUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTag(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setAuthor(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setContact(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRemark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CollectGoodModel entity, long rowId) {
        // When the caller set id to a product id, such as 1234, the row id equals it and 1234 is
        // returned; a plain insert of a second row with that id fails on the primary-key
        // constraint.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CollectGoodModel entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the library write the key back into the entity after an insert.
        return true;
    }
}
