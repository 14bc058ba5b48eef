/*
 * Drives FullScreen as a user reaches it: each test taps a cell of a real Main2Activity and builds
 * FullScreen from the intent that tap recorded. The tests then check paging, the stub
 * interstitial's dialog, and the four toolbar actions: wallpaper, profile picture, share and
 * download. Loads and saves that run on background threads are awaited with
 * LauncherTest.waitForBackground. Pictures are compared through LauncherTest.colourOf, which keeps
 * only the top bits of the first pixel.
 */
package com.zenlalix.DisneyAllPrincessWallpaper;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import static com.zenlalix.DisneyAllPrincessWallpaper.LauncherTest.colourOf;
import static com.zenlalix.DisneyAllPrincessWallpaper.LauncherTest.shownColour;
import static com.zenlalix.DisneyAllPrincessWallpaper.LauncherTest.waitForBackground;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FullScreenTest {

    /**
     * This is created lazily by tap() and kept for the rest of one test, so a second tap reaches
     * the same launcher. JUnit builds a new instance for each test, so it starts null again every
     * time.
     */
    private Main2Activity launcher;

    @Before
    public void newLoader() throws Exception {
        // This borrows LauncherTest's Glide reset through a throwaway instance; newLoader reads no
        // instance state.
        new LauncherTest().newLoader();
    }

    /** Taps a cell of the launcher's grid and gives the intent of the activity that the tap starts. */
    private Intent tap(int cell) {
        // The interstitial test needs both of its taps to land on this one launcher.
        if (launcher == null) {
            launcher = Robolectric.setupActivity(Main2Activity.class);
        }
        GridView grid = launcher.findViewById(R.id.grid);
        // performClick only runs a listener set on that exact view. The click goes to the cell's
        // R.id.image view, not to the grid item.
        grid.getChildAt(cell).findViewById(R.id.image).performClick();
        // This reads the intent Robolectric recorded for the tap and consumes it. It gives null if
        // the tap started nothing.
        return shadowOf(launcher).getNextStartedActivity();
    }

    /**
     * setup() runs create, start and resume. The controller is returned so a test can pause the
     * activity later.
     */
    private ActivityController<FullScreen> open(int cell) {
        return Robolectric.buildActivity(FullScreen.class, tap(cell)).setup();
    }

    private static void swipeLeft(View pager) {
        long now = SystemClock.uptimeMillis();
        // The finger goes down at x=300 and is dragged to x=20 within 100 ms. That is a 280 px
        // fling leftward, which the test expects to move the pager exactly one page forward.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 20, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20, 100, 0));
        for (int i = 0; i < 20; i++) { // no frames are drawn here: the pager's scroll runs as drawing would run it
            // Twenty rounds of 50 ms give one second of simulated time for the settling scroll.
            // computeScroll then moves the pager to where its scroller should be at that clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pager.computeScroll();
        }
    }

    /** The page in view: the one laid out where the pager has scrolled to. */
    private static ImageView shownPage(ViewPager pager) {
        // Pages are laid out side by side, so the page whose left edge equals scrollX fills the
        // pager. The loop has no bound: if no child matches, getChildAt gives null past the last
        // child and the call throws.
        for (int i = 0; ; i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ImageView) pager.getChildAt(i);
            }
        }
    }

    private static void menu(Activity activity, int item) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void tapOpensFullScreenAtThatWallpaperAndTheNextTapShowsTheInterstitial() {
        Intent intent = tap(2);
        assertEquals(FullScreen.class.getName(), intent.getComponent().getClassName());
        // The whole array travels with the intent, and the tapped cell travels as "position", so
        // FullScreen can page through every wallpaper.
        assertArrayEquals(launcher.imageIds, intent.getIntArrayExtra("urls"));
        assertEquals(2, intent.getIntExtra("position", -1));
        assertNull(ShadowDialog.getLatestDialog());
        // The first tap showed no dialog; the second tap on the same launcher must show the
        // interstitial.
        tap(3);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void swipeMovesOnePageAndTheFifthPageShowsTheInterstitial() throws Exception {
        FullScreen activity = open(3).get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        waitForBackground();
        // Opening at cell 3 must land on page 3 and show that drawable's colour.
        assertEquals(3, pager.getCurrentItem());
        assertEquals(colourOf(activity, activity.imageIds[3]), shownColour(shownPage(pager)));
        assertNull(ShadowDialog.getLatestDialog());

        // Moving from page 3 to page 4, the fifth page, is what brings up the interstitial.
        swipeLeft(pager);
        waitForBackground();
        assertEquals(4, pager.getCurrentItem());
        assertEquals(3, pager.getChildCount()); // pages 3 to 5: page 2 is dropped
        assertEquals(colourOf(activity, activity.imageIds[4]), shownColour(shownPage(pager)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void setAsWallpaperHandsThePageNowShownToTheWallpaperManager() throws Exception {
        // The activity opens at page 0 and the swipe moves it to page 1. The wallpaper must then
        // come from page 1, not from the page FullScreen was opened at.
        FullScreen activity = open(0).get();
        swipeLeft(activity.findViewById(R.id.view_pager));
        menu(activity, R.id.setaswallpaper);
        waitForBackground();
        // Robolectric's WallpaperManager shadow keeps the bitmap set for the home screen under
        // FLAG_SYSTEM.
        assertEquals(colourOf(activity, activity.imageIds[1]), colourOf(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertEquals("Wallpaper changed Succesfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setAsProfileSavesAJpegAndOffersItToAttachData() {
        FullScreen activity = open(1).get();
        // There is no wait before reading the folder, so the test expects the JPEG to be written
        // before the chooser starts.
        menu(activity, R.id.setasprofile);
        File[] saved = Environment.getExternalStoragePublicDirectory("root/" + activity.getString(R.string.filename)).listFiles();
        assertEquals(1, saved.length);
        // The expected name is Set_dp followed by digits, such as Set_dp123.jpg.
        assertTrue(saved[0].getName().matches("Set_dp\\d+\\.jpg"));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser is started for result with request code 200. It wraps the ATTACH_DATA
        // intent, which points straight at the saved file.
        assertEquals(200, chooser.requestCode);
        Intent attach = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.fromFile(saved[0]), attach.getData());
    }

    @Test
    public void shareSendsTheJpegThroughTheFileProvider() throws Exception {
        // As on a device, the public folders lie in external storage, which the file provider serves
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        FullScreen activity = open(1).get();
        menu(activity, R.id.Share);
        // The share copy is expected at Pictures/tempShare.jpg. After the redirect above, that
        // lies under external storage.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tempShare.jpg");
        // The started activity is a chooser; the SEND intent rides inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must go through the app's FileProvider authority, not a file: URI.
        assertEquals("content://com.zenlalix.DisneyAllPrincessWallpaper.provider", stream.getScheme() + "://" + stream.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            // One read must return the whole file, which is sized by the file's length.
            byte[] bytes = new byte[(int) saved.length()];
            assertEquals(bytes.length, in.read(bytes));
            assertArrayEquals(Files.readAllBytes(saved.toPath()), bytes);
            assertEquals((byte) 0xFF, bytes[0]); // JPEG
            assertEquals((byte) 0xD8, bytes[1]);
        }
    }

    @Test
    public void downloadSavesAPngAndToastsWhileResumed() throws Exception {
        FullScreen activity = open(2).get();
        menu(activity, R.id.Download);
        waitForBackground();
        // Downloads go to "<reference> Wallpaper" directly under external storage, not under a
        // public folder.
        File[] saved = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.reference) + " Wallpaper").listFiles();
        assertEquals(1, saved.length);
        assertEquals(colourOf(activity, activity.imageIds[2]), colourOf(BitmapFactory.decodeFile(saved[0].getPath())));
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadNotifiesWhilePausedAndTheNotificationOpensTheLauncher() throws Exception {
        ActivityController<FullScreen> controller = open(2);
        menu(controller.get(), R.id.Download);
        // Pausing before the background save ends means its completion finds the activity paused.
        // The test expects a notification there instead of a toast.
        controller.pause();
        waitForBackground();
        NotificationManager notifications = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow of the notification's PendingIntent keeps the intent it wraps, so the test
        // can check which activity a tap would open.
        Intent opens = shadowOf(shadowOf(notifications).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(Main2Activity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void downloadAsksForStoragePermissionWhenTheFolderCannotBeWritten() throws Exception {
        FullScreen activity = open(2).get();
        // A plain file with the folder's name means the folder cannot be created or written into.
        // The test expects that failure to be reported by the permission toast.
        new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.reference) + " Wallpaper").createNewFile();
        menu(activity, R.id.Download);
        waitForBackground();
        assertTrue(ShadowToast.showedToast("Give permission to access storage from setting"));
    }
}
