/*
 * Robolectric tests that drive the Me tab end to end. Each test gets a fresh TestApp in setUp and
 * stops it in tearDown, then logs in, switches to the Me tab and taps through to one page. The
 * helpers mine, tapMe and meTab find the MineFragment's own view among HomeActivity's fragments,
 * so that taps land on the tab's views. Assertions check both the screen and what the page wrote
 * back to the backend tables or to shared preferences. Native graphics mode gives real pixels,
 * which the PNG files and the QR decode both need.
 */
package com.bravavik.common.ui.activity;

import static com.bravavik.common.ui.activity.AccountLoginTest.assertToast;
import static com.bravavik.common.ui.activity.AccountLoginTest.comeBackTo;
import static com.bravavik.common.ui.activity.AccountLoginTest.letTapsThrough;
import static com.bravavik.common.ui.activity.AccountLoginTest.settle;
import static com.bravavik.common.ui.activity.AccountLoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavik.common.R;
import com.bravavik.common.TestApp;
import com.bravavik.common.ctrl.CosUploader;
import com.bravavik.common.ui.fragment.MineFragment;
import com.bravavik.common.utils.FileUtils2;
import com.bravavik.common.widget.EntryView;
import com.galsania.avlib.widget.BasePlayView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.norbenia.projectframe.base.ProjectContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

/** The Me tab's own pages: profile, the local album, my QR code and the web pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountMineTest {
    /**
     * Holds the app and backend for one test; setUp replaces it before every test.
     */
    private TestApp test;

    @Before
    public void setUp() throws Exception {
        test = TestApp.start();
    }

    @After
    public void tearDown() {
        test.stop();
    }

    /** HomeActivity on its Me tab. */
    private HomeActivity mine() throws Exception {
        letTapsThrough();
        HomeActivity home = test.logIn();
        // radio_button_2 selects the Me tab, and idling runs the fragment switch so that meTab can
        // find MineFragment's view afterwards.
        TestApp.tap(home.findViewById(R.id.radio_button_2));
        TestApp.idle();
        return home;
    }

    /** A view of the Me tab (MineFragment), tapped. */
    private static void tapMe(HomeActivity home, int id) throws Exception {
        letTapsThrough();
        TestApp.tap(meTab(home).findViewById(id));
        TestApp.idle();
    }

    /**
     * Returns the root view of the first MineFragment attached to HomeActivity. It throws an
     * AssertionError when the tab was never created, so the test fails with a clear message rather
     * than a later NullPointerException.
     */
    private static View meTab(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) return fragment.getView();
        }
        throw new AssertionError("no Me tab");
    }

    @Test
    public void nicknameChangeIsKeptAndShownOnTheMeTab() throws Exception {
        HomeActivity home = mine();
        tapMe(home, R.id.rl_head_lay);
        PersonalCenterActivity profile = TestApp.open(home, PersonalCenterActivity.class);
        tap(profile, R.id.ev_modify_nickname);
        // The edit dialog's input is fetched once and reused when the dialog opens the second
        // time.
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_ios_edit_input);
        name.setText("Bad-name!");
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_edit_right));
        assertToast(profile.getString(R.string.hint_wrong_name));
        // The rejected name must not reach the backend, so the nickname keeps its starting value,
        // which this test expects to equal the phone number.
        assertEquals(TestApp.PHONE, test.backend.user(TestApp.PHONE).get("nickname"));

        tap(profile, R.id.ev_modify_nickname);
        name.setText("Grandma");
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_edit_right));
        // settle lets the update request finish before the backend and the profile entry are read.
        settle();
        assertEquals("Grandma", test.backend.user(TestApp.PHONE).get("nickname"));
        assertEquals("Grandma", ((EntryView) profile.findViewById(R.id.ev_modify_nickname)).getTvRightMore().getText().toString());
        profile.finish();
        // Returning to HomeActivity makes the Me tab show the user again, and settle waits for
        // that before its name label is read.
        comeBackTo(home);
        settle();
        assertEquals("Grandma", ((TextView) meTab(home).findViewById(R.id.tv_user_name)).getText().toString());
    }

    /** A picked picture, cropped, goes up through the COS stand-in; its URL is the user's profile. */
    @Test
    public void avatarIsUploadedAndItsUrlKept() throws Exception {
        // A qcloud row with bucket "avatars" is added before login so the uploader can configure
        // itself; the test waits for CosUploader.isReady, and the final URL must contain the
        // bucket name.
        test.backend.table("qcloud").add(Map.of("qcloud_bucket", "avatars", "qcloud_region", "local"));
        HomeActivity home = mine();
        TestApp.waitFor(CosUploader.getInstance()::isReady);
        tapMe(home, R.id.rl_head_lay);
        PersonalCenterActivity profile = TestApp.open(home, PersonalCenterActivity.class);
        // Granting storage access up front keeps the picker path from stopping at a permission
        // request.
        shadowOf(test.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(profile, R.id.camera_setting);
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_ios_functions);
        // Item 1 of the photo dialog is the album choice, as the ACTION_PICK assertion below
        // confirms.
        TestApp.tap(items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item_ios));

        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Handing back the picked URI makes the page start the crop intent, which must carry that
        // same URI as its data.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getData());

        // the cropper writes the picture into the MediaStore entry the app made for it
        ShadowContentResolver resolver = shadowOf(test.app.getContentResolver());
        // The last insert recorded by the shadow resolver is the entry the app made for the crop,
        // and its RELATIVE_PATH plus DISPLAY_NAME under external storage gives the file path. The
        // same PNG bytes are written to that file and registered as the stream for the crop's
        // EXTRA_OUTPUT URI, so the page finds the picture whether it reads by path or through the
        // resolver.
        ContentValues entry = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1).getContentValues();
        File cropped = new File(Environment.getExternalStorageDirectory(), entry.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
                + File.separator + entry.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        byte[] png = png();
        cropped.getParentFile().mkdirs();
        Files.write(cropped.toPath(), png);
        resolver.registerInputStream(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(png));
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);

        // Upload and the profile update run off the test thread, so the test polls the backend
        // until the stored profile value, read as a string, is no longer empty.
        TestApp.waitFor(() -> !String.valueOf(test.backend.user(TestApp.PHONE).get("profile")).isEmpty());
        String url = (String) test.backend.user(TestApp.PHONE).get("profile");
        // The URL must be a file: URL containing the bucket name and must point to a file that
        // exists, which shows that the upload itself landed.
        assertTrue(url, url.startsWith("file:") && url.contains("avatars"));
        assertTrue(new File(Uri.parse(url).getPath()).exists());
        profile.finish();
        comeBackTo(home);
        settle();
        // After returning home, shared preferences must hold the same URL under "profile".
        assertEquals(url, ProjectContext.sharedPreferUtils.getString("profile"));
    }

    /** The album lists the snapshots and recordings the app saved; a video plays; photos are deleted. */
    @Test
    public void albumListsPlaysAndDeletes() throws Exception {
        // Files are written where FileUtils2 puts new snapshots and recordings so that the album
        // finds them. Adding "1" before ".jpg" keeps the two photo paths apart, and every file,
        // the video included, holds the same PNG bytes.
        File photo1 = save(FileUtils2.getNewPicturePath());
        File photo2 = save(FileUtils2.getNewPicturePath().replace(".jpg", "1.jpg"));
        File video = save(FileUtils2.getNewVideoPath());
        // ShadowMediaPlayer needs MediaInfo for the data source: the duration is 65000 ms, that is
        // 1 min 5 s, which is why the duration label must show "01:05"; the preparation delay is
        // 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(65000, 0));
        HomeActivity home = mine();
        tapMe(home, R.id.ev_album);
        ProfileActivity album = TestApp.open(home, ProfileActivity.class);
        RecyclerView photos = (RecyclerView) album.fragments.get(0).getView().findViewById(R.id.recycler_view);
        // Each list counts one item more than its files: three here for two photos, and two in the
        // video list for one recording.
        assertEquals(3, photos.getAdapter().getItemCount());

        tap(album, R.id.tv_delete);
        // Deleting with nothing selected must give the not-selected toast.
        TestApp.tap(album.fragments.get(0).getView().findViewById(R.id.iv_delete_select));
        assertToast(album.getString(R.string.album_not_select_picture));
        TextView chosen = album.fragments.get(0).getView().findViewById(R.id.tv_select_num);
        TestApp.tap(album.fragments.get(0).getView().findViewById(R.id.ll_select_all)); // all, then none again
        // Select-all sets the counter to album_selected_x_pictures with 2; the second tap returns
        // it to 0.
        TestApp.waitFor(() -> chosen.getText().toString().equals(album.getString(R.string.album_selected_x_pictures, 2)));
        TestApp.tap(album.fragments.get(0).getView().findViewById(R.id.ll_select_all));
        TestApp.waitFor(() -> chosen.getText().toString().equals(album.getString(R.string.album_selected_x_pictures, 0)));
        // This selects a single photo. Which file it is does not matter, because the check after
        // deletion only requires that exactly one of the two is gone.
        TestApp.tap(photos.findViewHolderForAdapterPosition(1).itemView);
        TestApp.idle();
        TestApp.tap(album.fragments.get(0).getView().findViewById(R.id.iv_delete_select));
        TestApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ios_choices_right));
        // the page deletes on a worker thread, then posts the list's refresh: no layout in between
        for (int i = 0; i < 100 && photo1.exists() && photo2.exists(); i++) Thread.sleep(20);
        // The loop polls for up to 100 × 20 ms, 2 s, until either photo file disappears; this
        // extra 200 ms covers the gap before the refresh is posted, and idle then runs it.
        Thread.sleep(200);
        TestApp.idle();
        // The photo count drops from 3 to 2.
        assertEquals(2, photos.getAdapter().getItemCount());
        assertTrue(photo1.exists() != photo2.exists());

        // fragment_rb_right switches to the second fragment, the video list.
        TestApp.tap(album.findViewById(R.id.fragment_rb_right));
        TestApp.idle();
        RecyclerView videos = (RecyclerView) album.fragments.get(1).getView().findViewById(R.id.recycler_view);
        assertEquals(2, videos.getAdapter().getItemCount());
        assertTrue(((TextView) videos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_duration)).getText().toString().contains("01:05"));
        DevicePageTest.afterAPause(); // the lists ignore a tap within 0.3 s of the last
        TestApp.tap(videos.findViewHolderForAdapterPosition(1).itemView);
        VideoActivity player = TestApp.open(album, VideoActivity.class);
        // The player's title bar must show the recording's file name.
        assertEquals(video.getName(), ((TextView) player.findViewById(R.id.NavBar_Title)).getText().toString());
        // Advancing the main looper by one second lets the player start before isCallPlay is
        // checked on the BasePlayView found in its window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(playView(player.getWindow().getDecorView()).isCallPlay());
    }

    /** My QR code reads back as the user's code. */
    @Test
    public void myQrCodeDecodesToTheUsersCode() throws Exception {
        HomeActivity home = mine();
        tapMe(home, R.id.ev_user_qrcode);
        MyQrCodeActivity qr = TestApp.open(home, MyQrCodeActivity.class);
        ImageView image = qr.findViewById(R.id.iv_qrcode);
        // The QR image may be set after the page opens, so the test waits for a drawable.
        TestApp.waitFor(() -> image.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The pixels are copied out of the bitmap and decoded with ZXing; decode throws when no
        // code is found, which fails the test.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        // The expected text is this fixed prefix followed by the backend's user_id for the
        // logged-in user.
        assertEquals("zhidekanzhishenghuouser_" + test.backend.user(TestApp.PHONE).get("user_id"), text);
    }

    /** Help, contact and cloud service open the stand-in's pages in the app's browser. */
    @Test
    public void webEntriesOpenTheirPagesInTheBrowser() throws Exception {
        HomeActivity home = mine();
        // Each pair is a Me tab view id, looked up by name through getIdentifier, and the page
        // path the browser must load.
        String[][] entries = {{"tv_us", "/h5/help_xzzn.html"}, {"ev_public_code", "/h5/contact_us_xzzn.html"},
                {"ev_cloud_service", "/h5/cloud_service_new.html"}};
        for (String[] entry : entries) {
            tapMe(home, home.getResources().getIdentifier(entry[0], "id", home.getPackageName()));
            BrowserActivity browser = TestApp.open(home, BrowserActivity.class);
            String url = shadowOf((WebView) browser.findViewById(R.id.Browser_WV)).getLastLoadedUrl();
            assertEquals(test.backend.baseUrl() + entry[1], url);
            // The page is fetched from the backend, and its body must contain its own path.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(entry[1]));
            }
            // The browser is finished so that the next open call finds the new BrowserActivity.
            browser.finish();
        }
    }

    /**
     * Depth-first search for the first BasePlayView in the tree; it returns null if there is none.
     * The loop condition rechecks ViewGroup, so leaf views are never cast.
     */
    private static BasePlayView playView(View view) {
        if (view instanceof BasePlayView) return (BasePlayView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BasePlayView found = playView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Creates the parent folders, writes the PNG bytes to the path and returns the file.
     */
    private static File save(String path) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), png());
        return file;
    }

    /**
     * An 8×8 bitmap filled with one colour, encoded as PNG; PNG is lossless, so the quality value
     * 100 has no effect.
     */
    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
