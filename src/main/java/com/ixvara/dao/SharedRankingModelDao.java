/*
 * Maps SharedRankingModel objects to rows of SHARED_RANKING_MODEL, a table with no declared
 * primary key, which is why the DAO's key type is Void. Reads and writes use the same column
 * layout as the other DAOs: Properties ordinal N is bind index N+1 and cursor column offset+N.
 * readKey, getKey and updateKeyAfterInsert all return null, so no entity ever gets a key from this
 * DAO. SHARED_RANKING_ID is an ordinary nullable column with no uniqueness rule, so inserting the
 * same values twice stores two rows.
 */
package com.ixvara.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SHARED_RANKING_MODEL".
*/
public class SharedRankingModelDao extends AbstractDao<SharedRankingModel, Void> {

    public static final String TABLENAME = "SHARED_RANKING_MODEL";

    /**
     * Properties of entity SharedRankingModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Flagged as not a primary key (fourth argument false) and declared as plain INTEGER in
         * createTable, so its values may repeat or be null.
         */
        public final static Property sharedRankingId = new Property(0, Long.class, "SharedRankingId", false, "SHARED_RANKING_ID");
        public final static Property coverUrl = new Property(1, String.class, "CoverUrl", false, "COVER_URL");
        public final static Property goodDes = new Property(2, String.class, "GoodDes", false, "GOOD_DES");
        public final static Property goodType = new Property(3, String.class, "GoodType", false, "GOOD_TYPE");
        public final static Property count = new Property(4, Integer.class, "Count", false, "COUNT");
        public final static Property selfUserId = new Property(5, Long.class, "SelfUserId", false, "SELF_USER_ID");
    };

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then passes null to each entity.
     */
    private DaoSession session;


    public SharedRankingModelDao(DaoConfig config) {
        super(config);
    }

    public SharedRankingModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // 'SHARED_RANKING_MODEL' (...), so calling it again on an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SHARED_RANKING_MODEL' (" + //
                "'SHARED_RANKING_ID' INTEGER," + // 0: sharedRankingId
                "'COVER_URL' TEXT," + // 1: coverUrl
                "'GOOD_DES' TEXT," + // 2: goodDes
                "'GOOD_TYPE' TEXT," + // 3: goodType
                "'COUNT' INTEGER," + // 4: count
                "'SELF_USER_ID' INTEGER);"); // 5: selfUserId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SHARED_RANKING_MODEL'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, SharedRankingModel entity) {
        // Bindings are cleared first because the statement can be reused; any field skipped below
        // as null is then sent as SQL NULL instead of a value left from an earlier entity.
        stmt.clearBindings();

        Long sharedRankingId = entity.getSharedRankingId();
        if (sharedRankingId != null) {
            // Position 1 is column 0. Unlike a row id column, a null sharedRankingId here is
            // simply stored as NULL and SQLite does not fill it in.
            stmt.bindLong(1, sharedRankingId);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(2, coverUrl);
        }

        String goodDes = entity.getGoodDes();
        if (goodDes != null) {
            stmt.bindString(3, goodDes);
        }

        String goodType = entity.getGoodType();
        if (goodType != null) {
            stmt.bindString(4, goodType);
        }

        Integer count = entity.getCount();
        if (count != null) {
            // The Integer count is unboxed and widened for bindLong, so 7 is bound as 7L.
            stmt.bindLong(5, count);
        }

        Long selfUserId = entity.getSelfUserId();
        if (selfUserId != null) {
            stmt.bindLong(6, selfUserId);
        }
    }

    @Override
    protected void attachEntity(SharedRankingModel entity) {
        // Runs the base bookkeeping first, then hands the entity this DAO's session.
        super.attachEntity(entity);
        entity.attachDaoSession(session);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null because there is no key column; the cursor is not read at all.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public SharedRankingModel readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding sharedRankingId, so offset 2 reads columns 2 to 7.
        // Each column is checked with isNull so NULL becomes a null field instead of 0.
        SharedRankingModel entity = new SharedRankingModel( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sharedRankingId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // coverUrl
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // goodDes
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // goodType
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // count
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // selfUserId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SharedRankingModel entity, int offset) {
        // Overwrites all six fields of the given instance, setting a field to null where its
        // column is NULL.
        entity.setSharedRankingId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCoverUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGoodDes(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSelfUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(SharedRankingModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(SharedRankingModel entity) {
        // Returns null for every entity, null or not, matching the Void key type; the row id
        // SQLite assigns on insert is not kept either, since updateKeyAfterInsert also returns
        // null.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
