/*
 * Checks Main2Activity's grid and app list. It also holds the helpers FullScreenTest imports: a
 * Glide reset, a wait for background work, and colour probes. The probes compare what the loader
 * shows with the drawable decoded straight from resources. Every check reads only pixel (0,0),
 * masked to its high bits, so the loader's coarser decoding still matches.
 */
package com.zenlalix.DisneyAllPrincessWallpaper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LauncherTest {

    /** The loader outlives a test, its disk cache in a folder that the test's end deletes: a new one each test. */
    @Before
    public void newLoader() throws Exception {
        // Glide keeps its singleton in the private static field "glide". Setting it to null makes
        // the next Glide call build a new one. If the field is missing, getDeclaredField throws
        // and setup fails.
        Field loader = Glide.class.getDeclaredField("glide");
        loader.setAccessible(true);
        loader.set(null, null);
    }

    /** Image loads and tasks finish on background threads: idles the main looper meanwhile. */
    static void waitForBackground() throws InterruptedException {
        // Forty rounds of a 50 ms real sleep plus 50 ms of looper time give about two seconds of
        // each. Work that takes longer is not awaited.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** A picture's colour, top bits only: the loader decodes to a coarser format. */
    static int colourOf(Bitmap picture) {
        // Alpha is dropped and each of red, green and blue keeps its top three bits. For example,
        // 0xFF3A7BC2 masks to 0x2060C0.
        return picture.getPixel(0, 0) & 0xE0E0E0;
    }

    static int colourOf(Context context, int drawable) {
        return colourOf(BitmapFactory.decodeResource(context.getResources(), drawable));
    }

    /** The colour of the picture that the loader put in the view, cross-faded or not. */
    static int shownColour(ImageView view) {
        Drawable shown = view.getDrawable();
        // In a cross-fade, layer 1 is the incoming picture, the one the loader delivered.
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        // This cast throws if the loader put any other kind of drawable in the view.
        return colourOf(((GlideBitmapDrawable) shown).getBitmap());
    }

    @Test
    public void gridShowsEveryWallpaperInTwoByThreeCells() throws Exception {
        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        waitForBackground();
        GridView grid = activity.findViewById(R.id.grid);
        assertEquals(activity.imageIds.length, grid.getChildCount());
        ImageView cell = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            cell = grid.getChildAt(i).findViewById(R.id.image);
            // Each of the 120 px cells fills a third of a 360 px screen, and each cell is 1.5
            // times as tall as it is wide.
            assertEquals(120, cell.getWidth());
            assertEquals(180, cell.getHeight());
            assertEquals(colourOf(activity, activity.imageIds[i]), shownColour(cell));
        }
        // A height spec of 0 is UNSPECIFIED, so the height comes from the width alone.
        cell.measure(View.MeasureSpec.makeMeasureSpec(121, View.MeasureSpec.EXACTLY), 0);
        assertEquals(181, cell.getMeasuredHeight()); // 1.5 x 121, truncated
        View recycled = grid.getChildAt(0);
        // Passing an existing cell as convertView must return that same view. It must still have
        // one child, so it is refilled, not appended to.
        assertEquals(recycled, grid.getAdapter().getView(1, recycled, grid));
        assertEquals(1, ((ViewGroup) recycled).getChildCount());
    }

    @Test
    public void appListNamesAppsAndOpensTheirStorePage() {
        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        ListView apps = activity.findViewById(R.id.apps);
        String[] names = activity.getResources().getStringArray(R.array.app_names);
        assertEquals(names.length, apps.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) apps.getChildAt(i).findViewById(R.id.iappname)).getText().toString());
        }
        View row = apps.getChildAt(1);
        // Row 1's view, reused for position 0, must come back as the same two-child row with its
        // name rewritten to names[0].
        assertEquals(row, apps.getAdapter().getView(0, row, apps));
        assertEquals(2, ((ViewGroup) row).getChildCount());
        assertEquals(names[0], ((TextView) row.findViewById(R.id.iappname)).getText().toString());
        // Clicking row 1 must open the store page for app_ids[1].
        apps.performItemClick(apps.getChildAt(1), 1, 1);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getResources().getStringArray(R.array.app_ids)[1], store.getDataString());
    }
}
