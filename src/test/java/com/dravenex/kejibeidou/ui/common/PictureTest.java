/*
 * Robolectric tests for three flows: choosing several pictures from the album and previewing them,
 * adding a camera photo to a story, and cropping a new head picture chosen from the album.
 * MediaStoreStandIn is registered under the "media" authority, so the album screens read three
 * generated PNG files from the app's cache dir; picture() writes those files. Bimp.drr is a static
 * list of chosen paths shared by the screens; setUp clears it, and the tests read it to see what
 * was picked. Where the app would start the camera, the system picker or uCrop, the test writes
 * the expected output file itself. In the crop test it also answers with receiveResult.
 */
package com.dravenex.kejibeidou.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.AndroidHost;
import backend.Store;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.ui.application.PublishStoryActivity;
import com.dravenex.kejibeidou.ui.common.imageoperate.HeadPreviewAndChangeActivity;
import com.dravenex.kejibeidou.ui.common.multilpicselect.Bimp;
import com.dravenex.kejibeidou.ui.common.multilpicselect.ImageGridActivity;
import com.dravenex.kejibeidou.ui.common.multilpicselect.SelectPicsActivity;
import com.dravenex.kejibeidou.ui.common.photoview.PhotoViewViewPager;
import com.dravenex.kejibeidou.ui.common.photoview.PreviewPhotoViewActivity;

import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/** Picking several pictures from the album and previewing them; cropping a new head picture. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {

    /** The device's media store: the pictures files under the app's cache, in one album "Camera". */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * The provider keeps no state; each answer is built when it is requested.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the external images table is served; any other uri gets null.
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                return null;
            }
            // The columns the album screens read: row id, file path, bucket id and bucket name.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            // Three rows with ids 1 to 3, each a real PNG at <cache>/p<i>.png. Their red component
            // is 60, 120 and 180, and all three sit in bucket "7" named "Camera", so the album
            // list shows one album counted "(3)". Every query rewrites the files.
            for (int i = 1; i <= 3; i++) {
                c.addRow(new Object[]{i, picture("p" + i, Color.rgb(60 * i, 90, 200)), "7", "Camera"});
            }
            return c;
        }

        /** Scanning the file arg (as a camera intent's output is): the file keeps its own uri. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Whatever method is called, the answer carries the file uri of arg under
            // EXTRA_STREAM.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri is typed as PNG, matching the files picture writes.
            return "image/png";
        }

        /**
         * The provider is read-only: insert, delete and update change nothing and report no rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a 40x30 PNG filled with color to <cache>/<name>.png, replacing any file of that name,
     * and returns its absolute path. An I/O failure becomes an IllegalStateException, so callers
     * need no checked exception.
     */
    static String picture(String name, int color) {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return f.getAbsolutePath();
    }

    /** Lets ButterKnife's click guard (static, shared by all screens) open again before the next test. */
    @After
    public void tearDown() throws Exception {
        AndroidHost.waitFor(0, () -> false);
    }

    @Before
    public void setUp() {
        AndroidHost.backend();
        // "media" is the authority MediaStore uris use, so the app's image queries reach this
        // provider instead of the device's.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // Bimp.drr is static and outlives each test; clearing it keeps one test's picks out of the
        // next.
        Bimp.drr.clear();
    }

    @Test
    public void pickTwoPicturesAndPreviewThem() throws Exception {
        Activity albums = AndroidHost.launch(SelectPicsActivity.class, null);
        ListView list = (ListView) albums.findViewById(R.id.lv_select_pics);
        // One album, holding all three pictures.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("(3)", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_select_pics_bucket_count)).getText().toString());
        AndroidHost.tapRow(list, 0);
        Activity grid = AndroidHost.next(5000);
        assertTrue(grid instanceof ImageGridActivity);
        GridView gridView = (GridView) grid.findViewById(R.id.gridview);
        AndroidHost.visible(gridView);
        // Selects the first and third pictures; the counter then reads "2/9".
        AndroidHost.tap(gridView.getChildAt(0).findViewById(R.id.iv_image_grid_selected));
        AndroidHost.tap(gridView.getChildAt(2).findViewById(R.id.iv_image_grid_selected));
        assertEquals("2/9 完成", ((TextView) grid.findViewById(R.id.bt)).getText().toString());

        // The preview shows only the selected pictures: two pages, starting on "1/2".
        AndroidHost.tap(grid.findViewById(R.id.textView_preview_activity_imageGrid));
        Activity preview = AndroidHost.next(5000);
        assertTrue(preview instanceof PreviewPhotoViewActivity);
        assertEquals(2, ((PhotoViewViewPager) preview.findViewById(R.id.viewpager_activity_photoview)).getAdapter().getCount());
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.image_number_activity_photoview)).getText().toString());
        AndroidHost.tap(preview.findViewById(R.id.sure_button_activity_photoview));
        // Gives the closing screens time to run before the shared list is read.
        AndroidHost.waitFor(200, () -> false);
        String dir = RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
        // p1 and p3, in the order they were selected; p2 was never tapped.
        assertEquals(Arrays.asList(dir + "/p1.png", dir + "/p3.png"), Bimp.drr);
        assertTrue(preview.isFinishing() && grid.isFinishing() && albums.isFinishing());
    }

    /** A photo taken for a story joins its pictures once the camera hands back. */
    @Test
    public void aPhotoTakenForAStoryJoinsItsPictures() throws Exception {
        // Built through ActivityController so the test can pause and resume it later, the way
        // returning from the camera does.
        ActivityController<PublishStoryActivity> story = Robolectric.buildActivity(PublishStoryActivity.class).setup();
        GridView pics = (GridView) story.get().findViewById(R.id.gv_publish_story_pics);
        // With no pictures yet, the first cell opens a choice sheet.
        AndroidHost.tapRow(pics, 0);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AndroidHost.tap(AndroidHost.withText(sheet, story.get().getString(R.string.str_emcc_company_manage_company_logo_photo)));
        // The camera intent is only recorded, not run, so the test fills the photo file itself
        // below.
        Intent camera = shadowOf(story.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The target file comes from EXTRA_OUTPUT. A picture is copied there, as the camera would
        // write it.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        java.nio.file.Files.copy(new File(picture("shot", Color.RED)).toPath(), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Pausing and resuming makes the story screen take up the file that now exists at the
        // output path.
        story.pause().resume();
        assertEquals(Arrays.asList(photo.getPath()), Bimp.drr);
        assertEquals(2, pics.getAdapter().getCount());   // the photo and the add cell
    }

    @Test
    public void cropANewHeadPictureFromTheAlbum() throws Exception {
        // A fresh user is stored on the backend and signed in, because the new head picture is
        // saved to the signed-in user.
        String mobile = RegistTest.newMobile();
        JsonObject user = new JsonObject();
        user.addProperty("code", "u" + mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("loginName", mobile);
        user.addProperty("name", "周八");
        user.addProperty("password", "pass1234");
        AndroidHost.backend().store().insert("users", user);
        RegistTest.signIn(AndroidHost.launch(LoginActivity.class, null), mobile, "pass1234");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadPreviewAndChangeActivity.class);
        // An empty images extra: the screen opens with no current picture.
        intent.putExtra(HeadPreviewAndChangeActivity.BUNDLE_KEY_IMAGES, "");
        intent.putExtra(HeadPreviewAndChangeActivity.BUNDLE_KEY_TITLE, "个人头像");
        Activity head = AndroidHost.launch(HeadPreviewAndChangeActivity.class, intent);
        // rightlayout opens the sheet; the album entry is chosen by its label.
        AndroidHost.tap(head.findViewById(R.id.rightlayout));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AndroidHost.tap(AndroidHost.withText(sheet, head.getString(R.string.str_emcc_company_manage_company_logo_album)));

        // The album pick is started for a result; the test answers it with a file uri, as the
        // system picker would.
        ShadowActivity.IntentForResult pick = shadowOf(head).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(picture("head", Color.GREEN));
        shadowOf(head).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // uCrop's screen: crops the picture into the output it was given
        ShadowActivity.IntentForResult crop = shadowOf(head).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The picked uri goes to uCrop unchanged, as its input.
        assertEquals(Uri.fromFile(picked), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The output folder may not exist yet, so it is created first; the copy then acts as the
        // cropped picture.
        new File(out.getPath()).getParentFile().mkdirs();
        java.nio.file.Files.copy(picked.toPath(), new File(out.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Returning EXTRA_OUTPUT_URI hands back the crop result, and the screen then uploads the
        // picture.
        shadowOf(head).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));

        // Waits up to 5 s for the success toast, since the upload answers on another thread.
        AndroidHost.waitFor(5000, () -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        // The backend stored the uploaded image's url on the user; the app's signed-in user must
        // carry the same url.
        String url = Store.str(AndroidHost.backend().store().get("users", "u" + mobile), "graphicUrl");
        assertTrue(url, url.endsWith("image.jpg"));
        assertEquals(url, BaseApplication.getBaseApplication().getLoginUser().getGraphicUrl());
    }
}
