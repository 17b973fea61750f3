/*
 * Creates, drops and registers the fourteen DAO tables of one database schema. The static helpers
 * run each DAO's createTable or dropTable in turn, and OpenHelper calls them when SQLiteOpenHelper
 * first creates the database. The constructor registers each DAO class, which builds the config
 * map that every DaoSession clones from, so a DAO added here must also be added to
 * createAllTables, dropAllTables and the DaoSession constructor.
 */
package com.ixvara.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO: knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes an existing database run onUpgrade the next
     * time it is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Each call issues one CREATE TABLE, so on a failure the earlier tables remain created.
        GoodModelDao.createTable(db, ifNotExists);
        GoodImgModelDao.createTable(db, ifNotExists);
        GoodDetailModelDao.createTable(db, ifNotExists);
        GoodBelikeModelDao.createTable(db, ifNotExists);
        InterestGoodModelDao.createTable(db, ifNotExists);
        LikeModelDao.createTable(db, ifNotExists);
        PurchaseModelDao.createTable(db, ifNotExists);
        SharedRankingModelDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        FansModelDao.createTable(db, ifNotExists);
        CollectGoodModelDao.createTable(db, ifNotExists);
        AdvertiseModelDao.createTable(db, ifNotExists);
        UploadGoodModelDao.createTable(db, ifNotExists);
        FindOutTodayModelDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        GoodModelDao.dropTable(db, ifExists);
        GoodImgModelDao.dropTable(db, ifExists);
        GoodDetailModelDao.dropTable(db, ifExists);
        GoodBelikeModelDao.dropTable(db, ifExists);
        InterestGoodModelDao.dropTable(db, ifExists);
        LikeModelDao.dropTable(db, ifExists);
        PurchaseModelDao.dropTable(db, ifExists);
        SharedRankingModelDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        FansModelDao.dropTable(db, ifExists);
        CollectGoodModelDao.dropTable(db, ifExists);
        AdvertiseModelDao.dropTable(db, ifExists);
        UploadGoodModelDao.dropTable(db, ifExists);
        FindOutTodayModelDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because onUpgrade is not implemented here; a subclass must supply it.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough because onCreate runs only on a database that has no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops every table with all of its rows, then rebuilds them empty.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps a table missing from the old schema from aborting the drop.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Each registration builds a DaoConfig from the DAO class, stored in daoConfigMap under that
     * class for later sessions.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(GoodModelDao.class);
        registerDaoClass(GoodImgModelDao.class);
        registerDaoClass(GoodDetailModelDao.class);
        registerDaoClass(GoodBelikeModelDao.class);
        registerDaoClass(InterestGoodModelDao.class);
        registerDaoClass(LikeModelDao.class);
        registerDaoClass(PurchaseModelDao.class);
        registerDaoClass(SharedRankingModelDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(FansModelDao.class);
        registerDaoClass(CollectGoodModelDao.class);
        registerDaoClass(AdvertiseModelDao.class);
        registerDaoClass(UploadGoodModelDao.class);
        registerDaoClass(FindOutTodayModelDao.class);
    }
    
    public DaoSession newSession() {
        // The default session caches entities by key for the life of the session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
