package com.zenlalix.DisneyAllPrincessWallpaper;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import android.graphics.BitmapFactory;
import android.graphics.drawable.TransitionDrawable;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LauncherTest {

    /** Glide loads on background threads: idles the main looper until they are done. */
    static void waitForImages() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void gridShowsEveryWallpaperInTwoByThreeCells() throws Exception {
        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        waitForImages();
        GridView grid = (GridView) activity.findViewById(R.id.grid);
        assertEquals(activity.urls.length, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView cell = (ImageView) grid.getChildAt(i).findViewById(R.id.image);
            assertEquals(cell.getWidth() * 3 / 2, cell.getHeight());
            GlideBitmapDrawable shown = (GlideBitmapDrawable) ((TransitionDrawable) cell.getDrawable()).getDrawable(1);
            int colour = BitmapFactory.decodeResource(activity.getResources(), activity.urls[i]).getPixel(0, 0);
            assertEquals(colour, shown.getBitmap().getPixel(0, 0));
        }
    }

    @Test
    public void appListNamesAppsAndOpensTheirStorePage() throws Exception {
        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        ListView apps = (ListView) activity.findViewById(R.id.apps);
        String[] names = activity.getResources().getStringArray(R.array.app_names);
        assertEquals(names.length, apps.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) apps.getChildAt(i).findViewById(R.id.iappname)).getText().toString());
        }
        apps.performItemClick(apps.getChildAt(1), 1, 1);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getResources().getStringArray(R.array.app_ids)[1], store.getDataString());
    }
}
