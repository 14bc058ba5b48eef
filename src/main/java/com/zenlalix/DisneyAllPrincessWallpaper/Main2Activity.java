/*
 * Sets up the launcher screen. The six drawables go to a grid through ImageGridAdapter. Three
 * parallel string arrays (names, ids, icons) go to an app list. A click on row n starts a VIEW
 * intent for the store page of app id n.
 */
package com.zenlalix.DisneyAllPrincessWallpaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

/**
 * Launcher: the wallpaper grid, and a list of other apps that each open their store page.
 */
public class Main2Activity extends AppCompatActivity {

    /**
     * The order here is the order of the grid cells. The tests expect a tap on any cell to hand
     * this whole array to FullScreen as the "urls" extra.
     */
    int imageIds[] = {R.drawable.wallpaper1, R.drawable.wallpaper2, R.drawable.wallpaper3,
            R.drawable.wallpaper4, R.drawable.wallpaper5, R.drawable.wallpaper6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        GridView gridView = findViewById(R.id.grid);
        gridView.setAdapter(new ImageGridAdapter(this, imageIds));

        // This is final because the anonymous click listener captures it. The click indexes it by
        // row position, so app_ids needs an entry for every row in the list, or the click throws
        // ArrayIndexOutOfBoundsException.
        final String[] appIds = getResources().getStringArray(R.array.app_ids);
        ListView listView = findViewById(R.id.apps);
        listView.setAdapter(new AppListAdapter(this, getResources().getStringArray(R.array.app_names), appIds, getResources().getStringArray(R.array.app_icons)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 1, for example, opens the details page for app_ids[1], with the id appended
                // to the URL as it stands.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appIds[position])));
            }
        });
    }
}
