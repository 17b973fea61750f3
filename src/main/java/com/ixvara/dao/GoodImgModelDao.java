/*
 * Maps BrandItem objects to GOOD_IMG_MODEL, a table with no primary key, and looks rows up by the
 * G_ID column. The key type is Void, so readKey, getKey and updateKeyAfterInsert all return null,
 * and no loaded object is linked to a row by key. bindValues and both readEntity methods share the
 * column order GDETAIL_IMG_ID, GDETAIL_IMG_NAME, PICURL, G_ID, which matches the Properties
 * ordinals. findByGId builds its query on the first call and reuses it afterwards.
 */
package com.ixvara.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/** 
 * DAO for table GOOD_IMG_MODEL.
*/
public class GoodImgModelDao extends AbstractDao<BrandItem, Void> {

    public static final String TABLENAME = "GOOD_IMG_MODEL";

    /**
     * Properties of entity BrandItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property GDetailImgId = new Property(0, Long.class, "GDetailImgID", false, "GDETAIL_IMG_ID");
        public final static Property GDetailImgName = new Property(1, String.class, "GDetailImgName", false, "GDETAIL_IMG_NAME");
        public final static Property PicUrl = new Property(2, String.class, "PICUrl", false, "PICURL");
        /**
         * Declared as primitive long with a NOT NULL column, so unlike the other three it is bound
         * and read without a null check.
         */
        public final static Property GId = new Property(3, long.class, "gId", false, "G_ID");
    };

    private DaoSession daoSession;

    /**
     * Built by findByGId on first use and then shared by all threads; creation is guarded by
     * synchronizing on this DAO.
     */
    private Query<BrandItem> gIdQuery;

    public GoodImgModelDao(DaoConfig config) {
        super(config);
    }
    
    public GoodImgModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY, so identical rows are allowed and SQLite's hidden
        // rowid never reaches the entity.
        db.execSQL("CREATE TABLE " + constraint + "'GOOD_IMG_MODEL' (" + //
                "'GDETAIL_IMG_ID' INTEGER," + // 0: GDetailImgID
                "'GDETAIL_IMG_NAME' TEXT," + // 1: GDetailImgName
                "'PICURL' TEXT," + // 2: PICUrl
                "'G_ID' INTEGER NOT NULL );"); // 3: gId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GOOD_IMG_MODEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BrandItem entity) {
        stmt.clearBindings();
 
        Long GDetailImgId = entity.getGDetailImgId();
        if (GDetailImgId != null) {
            stmt.bindLong(1, GDetailImgId);
        }
 
        String GDetailImgName = entity.getGDetailImgName();
        if (GDetailImgName != null) {
            stmt.bindString(2, GDetailImgName);
        }
 
        String PicUrl = entity.getPicUrl();
        if (PicUrl != null) {
            stmt.bindString(3, PicUrl);
        }
        // Bound without a null check, in line with the NOT NULL column and the long property type.
        stmt.bindLong(4, entity.getGId());
    }

    @Override
    protected void attachEntity(BrandItem entity) {
        super.attachEntity(entity);
        entity.attach(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so every row yields a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public BrandItem readEntity(Cursor cursor, int offset) {
        BrandItem entity = new BrandItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // GDetailImgId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // GDetailImgName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // PicUrl
            cursor.getLong(offset + 3) // gId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BrandItem entity, int offset) {
        entity.setGDetailImgId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGDetailImgName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPicUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Read without isNull because the column is NOT NULL; gId is the fourth column, at offset
        // + 3.
        entity.setGId(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(BrandItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(BrandItem entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Returns the image rows whose G_ID matches the given good id. */
    public List<BrandItem> findByGId(long gId) {
        // Only creating the shared query is synchronized, so two threads arriving together build
        // it once and every later call skips straight past the check.
        synchronized (this) {
            if (gIdQuery == null) {
                QueryBuilder<BrandItem> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the actual good id is filled in on each
                // call with setParameter.
                queryBuilder.where(Properties.GId.eq(null));
                gIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy bound to the calling thread, so setting the parameter
        // here does not disturb a call for another gId on a different thread; e.g. gId 42 makes
        // the condition G_ID = 42.
        Query<BrandItem> query = gIdQuery.forCurrentThread();
        query.setParameter(0, gId);
        return query.list();
    }

}
