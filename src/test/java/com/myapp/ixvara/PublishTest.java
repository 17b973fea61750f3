package com.myapp.ixvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.myapp.bean.ImageItem;
import com.myapp.test.AppTestRunner;
import com.myapp.test.TestSupport;
import com.myapp.tool.AlbumHelper;
import com.myapp.tool.SelectedImages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Publishing: picking album pictures (from the form, or folder by folder), previewing and deleting
 * them, taking a photo, and uploading a product with the publish form.
 */
@RunWith(AppTestRunner.class)
public class PublishTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // The selection is static: it outlives each test's activities.
        SelectedImages.items.clear();
        SelectedImages.currentItems.clear();
        SelectedImages.loadedCount = 0;
    }

    @Test
    public void albumFoldersShowWithCountsAndAFolderOpensThePickerOnItsPictures() throws Exception {
        addPicture("DCIM/Camera", "1");
        addPicture("DCIM/Camera", "1");
        String shop = addPicture("Pictures/Shop", "2");
        // The helper keeps the folders it read first for the JVM's life; read this test's album.
        AlbumHelper.getInstance().init(app);
        AlbumHelper.getInstance().getImageFolders(true);

        TestPicActivity folders = Robolectric.buildActivity(TestPicActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) folders.findViewById(R.id.gridview);
        assertEquals(2, grid.getChildCount());
        assertEquals("DCIM 2", folderText(grid.getChildAt(0)));
        assertEquals("Pictures 1", folderText(grid.getChildAt(1)));

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent intent = shadowOf(folders).getNextStartedActivity();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, intent).setup().get();
        assertEquals(1, picker.adapter.getCount());
        assertEquals(shop, ((ImageItem) picker.adapter.getItem(0)).imagePath);
    }

    @Test
    public void pickingStopsAtNinePicturesInAllAndUnpickingThereLeavesThePictureOut() throws Exception {
        for (int i = 0; i < 8; i++) {
            SelectedImages.items.add(new ImageItem());
        }
        addPicture("DCIM/Camera", "1");
        addPicture("DCIM/Camera", "1");
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) picker.findViewById(R.id.image_grid_view);
        assertEquals("完成(8)", picker.doneButton.getText().toString());

        tap(grid, 0);
        assertEquals("完成(9)", picker.doneButton.getText().toString());
        tap(grid, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最多选择9张图片", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.image_grid_item_selected).getVisibility());

        tap(grid, 0);
        assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(R.id.image_grid_item_selected).getVisibility());
        picker.findViewById(R.id.image_grid_done).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(8, SelectedImages.items.size());
    }

    /** A picture in the album folder relativePath (bucket bucketId); returns its file's path. */
    private String addPicture(String relativePath, String bucketId) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "p.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Cursor cursor = app.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        File file = new File(cursor.getString(0));
        cursor.close();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static String folderText(View cell) {
        return ((TextView) cell.findViewById(R.id.bucket_name)).getText() + " "
                + ((TextView) cell.findViewById(R.id.bucket_count)).getText();
    }

    /** Taps the picture in the picker's cell at position. */
    private static void tap(GridView grid, int position) {
        grid.getChildAt(position).findViewById(R.id.image_grid_item_frame).performClick();
    }
}
