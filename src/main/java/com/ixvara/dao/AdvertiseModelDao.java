/*
 * Maps AdvertiseModel objects to rows of the ADVERTISE_MODEL table for greenDAO. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes in bindValues and the cursor offsets
 * in readEntity all follow one sequence from id to sortOrder, so a column added or moved must
 * change in all four places. Inserts go through bindValues, then updateKeyAfterInsert writes the
 * SQLite row id back into the entity; loads go through readKey and readEntity. A null field
 * becomes SQL NULL and a NULL column becomes a null field, so values round-trip unchanged.
 */
package com.ixvara.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ADVERTISE_MODEL.
*/
public class AdvertiseModelDao extends AbstractDao<AdvertiseModel, Long> {

    /**
     * The library builds its own statements with this name, so it must match the name used in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "ADVERTISE_MODEL";

    /**
     * Properties of entity AdvertiseModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position in a row, the same number readEntity adds to
         * offset; true marks id as the primary key, which readKey reads at position 0.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property width = new Property(2, Integer.class, "width", false, "WIDTH");
        public final static Property height = new Property(3, Integer.class, "height", false, "HEIGHT");
        public final static Property imageUrl = new Property(4, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property linkUrl = new Property(5, String.class, "linkUrl", false, "LINK_URL");
        public final static Property sortOrder = new Property(6, Long.class, "sortOrder", false, "SORT_ORDER");
    };

    public AdvertiseModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false it fails when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite treats an INTEGER PRIMARY KEY column as the row id, so inserting with a null id
        // gets a fresh number, which updateKeyAfterInsert then stores.
        db.execSQL("CREATE TABLE " + constraint + "'ADVERTISE_MODEL' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'TITLE' TEXT," + // 1: title
                "'WIDTH' INTEGER," + // 2: width
                "'HEIGHT' INTEGER," + // 3: height
                "'IMAGE_URL' TEXT," + // 4: imageUrl
                "'LINK_URL' TEXT," + // 5: linkUrl
                "'SORT_ORDER' INTEGER);"); // 6: sortOrder
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ADVERTISE_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AdvertiseModel entity) {
        // SQLite keeps bindings on a reused statement until they are cleared; without this, a
        // field that is null now would still carry the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, so each one is its Properties ordinal plus one.
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            // The Integer is widened to long for binding and read back with getInt.
            stmt.bindLong(3, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(4, height);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(5, imageUrl);
        }
 
        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(6, linkUrl);
        }
 
        Long sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(7, sortOrder);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query on this
        // table.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AdvertiseModel readEntity(Cursor cursor, int offset) {
        AdvertiseModel entity = new AdvertiseModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // width
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // height
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imageUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // linkUrl
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // sortOrder
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AdvertiseModel entity, int offset) {
        // Unlike the method above, this overwrites the fields of an existing object, so a loaded
        // instance can be refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWidth(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setHeight(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setImageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLinkUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortOrder(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AdvertiseModel entity, long rowId) {
        // For example, inserting with a null id into a table whose largest id is 7 usually yields
        // row id 8, which is set on the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AdvertiseModel entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the library write the key back into the entity after an insert.
        return true;
    }
}
