/*
 * Drives the publishing screens under Robolectric against the test server that setUp starts. The
 * tests share state through the static SelectedImages lists, which setUp empties before each test.
 * addPicture puts real PNG files into the MediaStore album so the folder list and the picker have
 * pictures to read. The path under test runs from the form's add cell to a camera or album popup,
 * and the album choice opens ImageGridActivity, whose picks land in SelectedImages.items. The form
 * shows those picks again once it resumes, a thumbnail opens PhotoActivity, and a successful
 * upload empties the selection.
 */
package com.myapp.ixvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.myapp.bean.ImageItem;
import com.myapp.sprinner.CustomerSpinner;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;
import com.myapp.tool.AlbumHelper;
import com.myapp.tool.SelectedImages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Publishing: picking album pictures (from the form, or folder by folder), previewing and deleting
 * them, taking a photo, and uploading a product with the publish form.
 */
@RunWith(AppTestRunner.class)
public class PublishTest {
    /**
     * The Robolectric application, whose content resolver holds the MediaStore rows that
     * addPicture inserts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each test gets the server, since the upload tests post to it and the failing upload
        // expects its refusal.
        TestSupport.startServer();
        // The selection is static: it outlives each test's activities.
        SelectedImages.items.clear();
        // The picker's own list and counter are reset with the selection, so every test starts
        // from zero picks.
        SelectedImages.currentItems.clear();
        SelectedImages.loadedCount = 0;
    }

    @Test
    public void albumFoldersShowWithCountsAndAFolderOpensThePickerOnItsPictures() throws Exception {
        // Two pictures share bucket 1 under DCIM/Camera and one is in bucket 2, so the folder
        // cells are expected to read "DCIM 2" and "Pictures 1".
        addPicture("DCIM/Camera", "1");
        addPicture("DCIM/Camera", "1");
        String shop = addPicture("Pictures/Shop", "2");
        // The helper keeps the folders it read first for the JVM's life; read this test's album.
        AlbumHelper.getInstance().init(app);
        AlbumHelper.getInstance().getImageFolders(true);

        TestPicActivity folders = Robolectric.buildActivity(TestPicActivity.class).setup().get();
        // Idling the main looper lets the grid build its cells before getChildCount is read.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) folders.findViewById(R.id.gridview);
        assertEquals(2, grid.getChildCount());
        assertEquals("DCIM 2", folderText(grid.getChildAt(0)));
        assertEquals("Pictures 1", folderText(grid.getChildAt(1)));

        // Position 1 is the Pictures folder. The started intent is captured and handed to the
        // picker, so the picker gets whatever extras the click put in and shows only that folder's
        // one picture.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent intent = shadowOf(folders).getNextStartedActivity();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, intent).setup().get();
        assertEquals(1, picker.adapter.getCount());
        assertEquals(shop, ((ImageItem) picker.adapter.getItem(0)).imagePath);
    }

    @Test
    public void pickingStopsAtNinePicturesInAllAndUnpickingThereLeavesThePictureOut() throws Exception {
        // Eight placeholder items put the selection one below the limit of nine that this test
        // checks.
        for (int i = 0; i < 8; i++) {
            SelectedImages.items.add(new ImageItem());
        }
        addPicture("DCIM/Camera", "1");
        addPicture("DCIM/Camera", "1");
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) picker.findViewById(R.id.image_grid_view);
        // The done button counts every selected item, the eight placeholders included.
        assertEquals("完成(8)", picker.doneButton.getText().toString());

        tap(grid, 0);
        assertEquals("完成(9)", picker.doneButton.getText().toString());
        // With nine selected, a tenth tap is refused: a toast is posted and cell 1 is not marked.
        tap(grid, 1);
        // The toast is shown only after the main looper runs the posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.image_grid_item_selected).getVisibility());

        // Untapping cell 0 brings the count back to eight, and done keeps only the placeholders.
        tap(grid, 0);
        assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.image_grid_item_selected).getVisibility());
        assertEquals("完成(8)", picker.doneButton.getText().toString());
        picker.findViewById(R.id.image_grid_done).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(8, SelectedImages.items.size());
    }

    @Test
    public void theFormsAlbumChoiceOpensThePickerWhosePicksTheFormShowsBeforeTheAddCell() throws Exception {
        // Opened from the form with no folder given, the picker is expected to list all three
        // pictures from both folders.
        addPicture("DCIM/Camera", "1");
        addPicture("DCIM/Camera", "1");
        addPicture("Pictures/Shop", "2");
        ActivityController<PublishedActivity> form = Robolectric.buildActivity(PublishedActivity.class).setup();
        openPopup(form.get()).findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent intent = shadowOf(form.get()).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), intent.getComponent().getClassName());

        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, intent).setup().get();
        GridView pictures = (GridView) picker.findViewById(R.id.image_grid_view);
        // Thumbnails load asynchronously, so the test polls until the third cell holds a decoded
        // bitmap before it taps.
        TestSupport.waitFor(() -> pictures.getChildCount() == 3
                && shown(pictures.getChildAt(2).findViewById(R.id.image_grid_item_image)) != null);
        // Tapping 0 and 2 makes two picks, and tapping 2 again drops it, which leaves only the
        // picture at position 0.
        tap(pictures, 0);
        tap(pictures, 2);
        assertEquals("完成(2)", picker.doneButton.getText().toString());
        tap(pictures, 2);
        assertEquals("完成(1)", picker.doneButton.getText().toString());
        assertEquals(View.INVISIBLE, pictures.getChildAt(2).findViewById(R.id.image_grid_item_selected).getVisibility());
        picker.findViewById(R.id.image_grid_done).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(1, SelectedImages.items.size());
        ImageItem picked = SelectedImages.items.get(0);
        assertEquals(((ImageItem) picker.adapter.getItem(0)).imagePath, picked.imagePath);

        // Stepping the form through stop and restart makes it resume as it would when the picker
        // finishes, so it rereads the selection.
        form.pause().stop().restart().start().resume();
        GridView grid = (GridView) form.get().findViewById(R.id.noScrollgridview);
        // Two cells are expected: the one picked picture, then the add cell.
        TestSupport.waitFor(() -> grid.getChildCount() == 2);
        // assertSame checks that the form shows the item's own bitmap object, while the add cell
        // shows some other image.
        assertSame(picked.getBitmap(), shown(grid.getChildAt(0)));
        assertTrue(shown(grid.getChildAt(1)) != picked.getBitmap());
    }

    @Test
    public void aPickedThumbnailOpensThePreviewWhereDeleteDropsItFromTheSelection() throws Exception {
        // Each item carries a 4x4 bitmap and no path, so the form can show it without reading a
        // file.
        for (int i = 0; i < 3; i++) {
            ImageItem item = new ImageItem();
            item.setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
            SelectedImages.items.add(item);
        }
        ImageItem second = SelectedImages.items.get(1);
        PublishedActivity form = Robolectric.buildActivity(PublishedActivity.class).setup().get();
        GridView grid = (GridView) form.findViewById(R.id.noScrollgridview);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the second thumbnail opens the preview, which is expected to start on page 1
        // showing that same item's bitmap.
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        PhotoActivity preview = Robolectric.buildActivity(PhotoActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        assertEquals(1, preview.pager.getCurrentItem());
        assertSame(second.getBitmap(), shown(preview.pageViews.get(preview.selectedIndex)));
        // Delete removes the shown item from the static selection, so 3 items become 2 and the
        // second is gone.
        preview.findViewById(R.id.photo_bt_del).performClick();
        assertEquals(2, SelectedImages.items.size());
        assertTrue(!SelectedImages.items.contains(second));
        preview.findViewById(R.id.photo_bt_exit).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void theCameraChoiceTakesAPhotoThatJoinsTheSelection() {
        PublishedActivity form = Robolectric.buildActivity(PublishedActivity.class).setup().get();
        // The camera entry starts an activity for a result with the standard image-capture action.
        openPopup(form).findViewById(R.id.item_popupwindows_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The captured image comes back as a Bitmap in the "data" extra, as image capture returns
        // a thumbnail. The form adds that exact bitmap as a new item.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(1, SelectedImages.items.size());
        assertSame(photo, SelectedImages.items.get(0).getBitmap());
    }

    @Test
    public void theFormUploadsTheProductWhichThenListsUnderMyUploadsAndItsCategory() throws Exception {
        // The upload needs a logged-in user. The last test shows that without a login the server
        // refuses the picture.
        String userId = TestSupport.logIn(app);
        SelectedImages.items.add(picture(addPicture("DCIM/Camera", "1")));
        SelectedImages.items.add(picture(addPicture("DCIM/Camera", "1")));
        // The nanoTime suffix keeps the name unique on the shared server, so the query below finds
        // exactly one product.
        String name = "A" + System.nanoTime();
        PublishedActivity form = Robolectric.buildActivity(PublishedActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.goodsName)).setText(name);
        ((EditText) form.findViewById(R.id.suggestion)).setText("新款包包");
        ((CustomerSpinner) form.findViewById(R.id.brand)).setSelection(7);
        // The upload runs asynchronously. An emptied selection marks its end, and the toast then
        // reports both pictures.
        form.findViewById(R.id.upload).performClick();
        TestSupport.waitFor(() -> SelectedImages.items.isEmpty());
        assertEquals("成功上传2张图片", ShadowToast.getTextOfLatestToast());

        // Queries the server with type 1016 for this user and expects exactly this product.
        JsonArray mine = TestSupport.packages("type", "1016", "userId", userId);
        assertEquals(name, mine.get(0).getAsJsonObject().get("NAME").getAsString());
        assertEquals(1, mine.size());
        assertTrue(TestSupport.packages("type", "1010", "ID", "2218").toString().contains(name));
    }

    @Test
    public void theFormRefusesMissingFieldsAndAFailedUploadShowsNoSuccess() throws Exception {
        PublishedActivity form = Robolectric.buildActivity(PublishedActivity.class).setup().get();
        EditText name = (EditText) form.findViewById(R.id.goodsName);
        EditText description = (EditText) form.findViewById(R.id.suggestion);
        View upload = form.findViewById(R.id.upload);
        SelectedImages.items.add(picture(addPicture("DCIM/Camera", "1")));
        // Validation stops at the first missing input, and the fields are checked in this order:
        // name, then description, then pictures. Each click is expected to show that field's own
        // toast.
        upload.performClick();
        assertEquals("请您填写商品货号", ShadowToast.getTextOfLatestToast());
        name.setText("A" + System.nanoTime());
        upload.performClick();
        assertEquals("请您填写商品描述", ShadowToast.getTextOfLatestToast());
        description.setText("新款");
        // Clearing the selection leaves the pictures as the only missing input.
        SelectedImages.items.clear();
        upload.performClick();
        assertEquals("请您查看是否选择图片", ShadowToast.getTextOfLatestToast());

        // Not logged in: the server refuses the picture; the form keeps it and says so.
        SelectedImages.items.add(picture(addPicture("DCIM/Camera", "1")));
        // This test never logs in, so the server refuses. The form keeps its one picture after the
        // failure toast.
        upload.performClick();
        TestSupport.waitForToast("图片上传失败，请重试");
        assertEquals(1, SelectedImages.items.size());
    }

    /** A picture in the album folder relativePath (bucket bucketId); returns its file's path. */
    private String addPicture(String relativePath, String bucketId) throws Exception {
        // The bucket id is set directly, so pictures in different relative paths can share or
        // split buckets as a test needs.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "p.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The provider assigns the file path, which is read back from the DATA column. The cursor
        // is assumed to hold the inserted row.
        Cursor cursor = app.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        File file = new File(cursor.getString(0));
        cursor.close();
        // The PNG is written to that path so the row points at a file that decodes. The 8x8 size
        // is distinct from the 4x4 bitmaps built in memory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tests compare this path with ImageItem.imagePath.
        return file.getPath();
    }

    /** Taps the form's add cell, which shows the camera / album popup. */
    private static View openPopup(PublishedActivity form) {
        GridView grid = (GridView) form.findViewById(R.id.noScrollgridview);
        // With an empty selection the add cell is position 0, so this helper relies on the
        // selection being empty, as setUp leaves it.
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Fails here if the add cell did not show the popup.
        assertTrue(form.photoPopup.isShowing());
        return form.photoPopup.getContentView();
    }

    /**
     * The item has a path and no bitmap, so the form must load the picture from the file.
     */
    private static ImageItem picture(String path) {
        ImageItem item = new ImageItem();
        item.imagePath = path;
        return item;
    }

    /** The bitmap an image view shows, or null. */
    private static Bitmap shown(View imageView) {
        // Any drawable other than a BitmapDrawable throws ClassCastException here, and an empty
        // view returns null.
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) imageView).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    private static String folderText(View cell) {
        // Joins the name and the count with one space, for example "DCIM" and "2" give "DCIM 2".
        return ((TextView) cell.findViewById(R.id.bucket_name)).getText() + " "
                + ((TextView) cell.findViewById(R.id.bucket_count)).getText();
    }

    /** Taps the picture in the picker's cell at position. */
    private static void tap(GridView grid, int position) {
        // The tap goes to the cell's frame view and not through the grid's item click, because
        // selection is handled on that frame.
        grid.getChildAt(position).findViewById(R.id.image_grid_item_frame).performClick();
    }
}
