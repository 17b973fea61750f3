/*
 * Robolectric tests of the greenDAO session that the running AppApplication opened, and of the
 * push message store. Each test writes rows through one of the application's DAO getters. It then
 * reads them back with a query, a load or a relation, and checks that a screen's look-up finds
 * what it should. Where a test clears the session, the reads come from the database itself rather
 * than from cached objects. The fans and collect tests also write through one getter name of a DAO
 * and read through the other.
 */
package com.ixvara.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.myapp.bean.TuiSong;
import com.myapp.database.TuiSongDao;
import com.myapp.test.AppTestRunner;
import com.myapp.weimilan.application.AppApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The local store as the started application hands it out: rows are written as the callbacks
 * write them and found with the queries the screens make.
 */
@RunWith(AppTestRunner.class)
public class LocalStoreTest {

    private AppApplication app;

    @Before
    public void setUp() {
        // The manifest's Application class, started by Robolectric.
        app = (AppApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void followedUserIsFoundForItsOwnerUntilUnfollowed() {
        // As PersonalFollowCallback stores a follow of user 7 by user 1.
        Fans fans = new Fans();
        fans.setId(Long.valueOf(7));
        fans.setRemark("1");
        fans.setCity("http://server.example/head/7.png");
        fans.setAvatarUrl("Ann");
        fans.setSignature("9006");
        app.getFansDao().insertOrReplace(fans);
        // clear() empties the session's identity scope, so the queries below build new objects
        // from the stored row instead of returning the one just inserted.
        app.getDaoSession().clear();

        FansModelDao dao = app.getFansModelDao();
        // Owner "1" with user "7" matches the row; owner "2" with the same user must not.
        assertEquals("Ann", followed(dao, "1", "7").get(0).getAvatarUrl());
        assertTrue(followed(dao, "2", "7").isEmpty());
        // ProfileInfoActivity's list of followed users.
        assertEquals(1, dao.queryBuilder().where(FansModelDao.Properties.fType.eq("9006")).list().size());

        // After deleting by key 7, the same look-up finds nothing.
        dao.deleteByKey(Long.valueOf(7));
        assertTrue(followed(dao, "1", "7").isEmpty());
    }

    /** PersonalHomePageActivity's check whether the current user follows the page's user. */
    private static List<Fans> followed(FansModelDao dao, String currentUserId, String userId) {
        // With limit(1) this is an existence check: at most one row comes back.
        return dao.queryBuilder()
                .where(FansModelDao.Properties.userId.eq(currentUserId), FansModelDao.Properties.fansId.eq(userId))
                .limit(1).list();
    }

    @Test
    public void loggedInUserIsFoundByTheIdKeptInThePreferences() {
        // As LoginResponseCallback stores the login reply.
        UserInfo user = new UserInfo();
        user.setId(Long.valueOf("42"));
        user.setUsername("13800000000");
        user.setHeadUrl("http://server.example/head/42.png");
        user.setUploadUrl("http://server.example/app/client-upload-pic");
        app.getUserInfoDao().insertOrReplace(user);
        app.getDaoSession().clear();

        // IxvaRaPersonalFragment's look-up, with the id as the preferences hold it.
        List<UserInfo> infos = app.getUserInfoDao().queryBuilder()
                .where(UserInfoDao.Properties.userId.eq("42")).limit(1).list();
        // The test passes only if the look-up by the text "42" finds the row that was written with
        // the Long id 42.
        assertEquals("http://server.example/head/42.png", infos.get(0).getHeadUrl());
        assertEquals("http://server.example/app/client-upload-pic", infos.get(0).getUrl());
    }

    @Test
    public void collectedGoodIsKeptUntilRemoved() {
        // As AddCollectCallback and RemoveCollectCallback keep the collect table.
        CollectGoodModel model = new CollectGoodModel();
        model.setId(Long.valueOf(1001));
        model.setUserId(Long.valueOf(42));
        // Written through getCollectGoodDao, then loaded and deleted through getCollectDao; both
        // return the session's one CollectGoodModelDao.
        app.getCollectGoodDao().insertOrReplace(model);
        app.getDaoSession().clear();

        assertEquals(Long.valueOf(42), app.getCollectDao().load(1001L).getUserId());
        app.getCollectDao().deleteByKey(1001L);
        // load gives null once the key is gone.
        assertNull(app.getCollectGoodDao().load(1001L));
    }

    @Test
    public void homePageSearchFindsOnlyThatUsersUploads() {
        // As PackageSearchTask fills the uploads of user 42, stored by PersonalGoodsRefreshCallback.
        app.getUploadGoodModelDao().insertOrReplaceInTx(Arrays.asList(
                upload(1, 42, "red bag"), upload(2, 42, "blue shoes"), upload(3, 43, "green bag")));

        // PersonalSearchRunnable's search for "bag" on user 42's page.
        List<GoodItem> found = app.getUploadGoodModelDao().queryBuilder()
                .where(UploadGoodModelDao.Properties.selfUserId.eq("42"))
                .where(UploadGoodModelDao.Properties.desc.like("%bag%")).list();
        // Of the three uploads, two belong to user 42 and two contain "bag"; only "red bag" meets
        // both conditions, so exactly one row comes back.
        assertEquals(1, found.size());
        assertEquals("red bag", found.get(0).getPoster());
    }

    /**
     * Builds an upload row from an id, a description and an owner.
     */
    private static GoodItem upload(long id, long userId, String description) {
        GoodItem item = new GoodItem();
        item.setId(id);
        item.setDescription(description);
        item.setUserId(userId);
        return item;
    }

    @Test
    public void productDetailListsThePicturesStoredForIt() {
        // As ProductTask stores a product's pictures and then its detail.
        GoodImgModelDao imgDao = app.getGoodImgDao();
        // Two pictures for good 9 and one for good 8 are written before the detail, so getImages
        // has to pick good 9's pictures out of all three.
        imgDao.insertOrReplace(picture(9, 1, "front"));
        imgDao.insertOrReplace(picture(8, 2, "other product"));
        imgDao.insertOrReplace(picture(9, 2, "back"));
        GoodDetail detail = new GoodDetail();
        detail.setId(9L);
        app.getGoodDetailDao().insertOrReplace(detail);

        // Called on the object just inserted, with no session clear, so the detail's picture
        // relation is resolved on this first call.
        List<BrandItem> images = detail.getImages();
        // The two pictures of good 9 are expected, with "back" second.
        assertEquals(2, images.size());
        assertEquals("back", images.get(1).getFileName());
    }

    private static BrandItem picture(long goodId, long code, String name) {
        BrandItem item = new BrandItem();
        item.setGoodId(goodId);
        item.setCode(code);
        item.setName(name);
        return item;
    }

    @Test
    public void pushMessagesAreListedNewestFirst() {
        // This store is got from TuiSongDao.getInstance with the application, not through the DAO
        // session.
        TuiSongDao store = TuiSongDao.getInstance(app);
        store.addSong(new TuiSong("Sale", "Bags at half price", ""));
        // Title and content both hold apostrophes, and the first message's url is empty; the
        // read-back must keep them as written.
        store.addSong(new TuiSong("It's new", "Shoes' week", "http://server.example/page"));

        List<TuiSong> songs = store.getAllSongs();
        // Two messages were added and two are listed, and the later one, "It's new", comes first.
        assertEquals(2, songs.size());
        assertEquals("It's new", songs.get(0).getTitle());
        assertEquals("Shoes' week", songs.get(0).getContent());
    }
}
