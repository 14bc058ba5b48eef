/*
 * Finds the launcher activity from the manifest through the package manager's launch intent and
 * brings it up to resume. It waits for image loads, then draws the window's decor view into a
 * bitmap twice, with a second wait between draws. It writes the picture as a PNG and prints the
 * grid's cell count and each app name the list shows.
 */
package com.zenlalix.DisneyAllPrincessWallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not a test: the host's part. Launches the manifest's launcher activity at a phone's
 * size, saves the screen to target/start.png and prints what it lists.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The cast is unchecked, so the manifest must declare a launcher activity. With none, the
        // launch intent is null and this line throws.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        LauncherTest.waitForBackground();

        View screen = activity.getWindow().getDecorView();
        // In NATIVE graphics mode, draw() produces real pixels. At xhdpi's scale of 2, the 360dp
        // by 640dp screen is 720 px wide and 1280 px tall.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        LauncherTest.waitForBackground(); // the cross-fades that the first draw started
        // This redraws after the fades, so the file shows the finished pictures, not their first
        // frames.
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        GridView grid = activity.findViewById(R.id.grid);
        System.out.println(launcher.getSimpleName() + ": " + grid.getChildCount() + " wallpapers in the grid");
        ListView apps = activity.findViewById(R.id.apps);
        // Only rows the list has laid out are children, so rows that do not fit on screen are not
        // printed.
        for (int i = 0; i < apps.getChildCount(); i++) {
            System.out.println("app: " + ((TextView) apps.getChildAt(i).findViewById(R.id.iappname)).getText());
        }
        System.out.println("screen saved to target/start.png");
    }
}
