/*
 * Maps GoodItem objects to the UPLOAD_GOOD_MODEL SQLite table through greenDAO's AbstractDao, with
 * a Long primary key. Properties, createTable, bindValues and both readEntity methods must agree
 * on one column order, from ID through SELF_USER_ID. bindValues writes that order with 1-based
 * statement slots, and the readers read it with 0-based cursor positions shifted by an offset.
 * After an insert, updateKeyAfterInsert copies SQLite's row id back into the entity, so later
 * updates and deletes address the same row.
 */
package com.ixvara.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table UPLOAD_GOOD_MODEL.
*/
public class UploadGoodModelDao extends AbstractDao<GoodItem, Long> {

    /**
     * createTable and dropTable spell the quoted table name out again, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "UPLOAD_GOOD_MODEL";

    /**
     * Properties of entity GoodItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column position and must match the cursor offsets
         * in readEntity. The third is the Java property name, which is description for desc and
         * userId for selfUserId. The last is the SQL column name.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property thumbnailUrl = new Property(2, String.class, "thumbnailUrl", false, "THUMBNAIL_URL");
        public final static Property width = new Property(3, Integer.class, "width", false, "WIDTH");
        public final static Property height = new Property(4, Integer.class, "height", false, "HEIGHT");
        public final static Property desc = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property price = new Property(7, String.class, "price", false, "PRICE");
        public final static Property selfUserId = new Property(8, Long.class, "userId", false, "SELF_USER_ID");
    };

    public UploadGoodModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because ID is declared INTEGER PRIMARY KEY, SQLite uses it as the rowid: inserting a
        // null ID lets SQLite pick one, typically one above the largest, so 8 when the highest
        // existing ID is 7.
        db.execSQL("CREATE TABLE " + constraint + "'UPLOAD_GOOD_MODEL' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'THUMBNAIL_URL' TEXT," + // 2: thumbnailUrl
                "'WIDTH' INTEGER," + // 3: width
                "'HEIGHT' INTEGER," + // 4: height
                "'DESCRIPTION' TEXT," + // 5: description
                "'TYPE' TEXT," + // 6: type
                "'PRICE' TEXT," + // 7: price
                "'SELF_USER_ID' INTEGER);"); // 8: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'UPLOAD_GOOD_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, GoodItem entity) {
        // Null fields below are skipped rather than bound, so clearing first resets every slot to
        // NULL; otherwise a value left from an earlier binding on this statement would be written
        // in place of a null field.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement slots are 1-based, one above the column position: id at position 0 binds
            // to slot 1, and userId at position 8 binds to slot 9.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String thumbnailUrl = entity.getThumbnailUrl();
        if (thumbnailUrl != null) {
            stmt.bindString(3, thumbnailUrl);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            // The Integer width and height widen to long for bindLong and are stored as INTEGER; a
            // null one stays unbound and is stored as NULL, not 0.
            stmt.bindLong(4, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(5, height);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(8, price);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(9, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at offset + 0; an offset lets this entity's columns start later in a
        // cursor, so with offset 3 ID is read from column 3 and PRICE from column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GoodItem readEntity(Cursor cursor, int offset) {
        // isNull is tested before each getter because a Cursor getter's result on NULL is
        // implementation-defined, and the test turns SQL NULL into Java null. The values are
        // passed to GoodItem's constructor in column order, so this list must change whenever that
        // order does.
        GoodItem entity = new GoodItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // thumbnailUrl
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // width
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // height
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // price
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GoodItem entity, int offset) {
        // Fills an existing GoodItem in place, in the same column-to-field order as the
        // constructor call above; a NULL column overwrites the field with null rather than keeping
        // the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setThumbnailUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWidth(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setHeight(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(GoodItem entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the row id equals the ID column, so after this the
        // object carries the key it was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GoodItem entity) {
        // A null entity gives a null key instead of throwing, and so does an entity whose id was
        // never set.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true; the in-place readEntity and updateKeyAfterInsert in this DAO both change
        // fields of an existing GoodItem.
        return true;
    }
}
