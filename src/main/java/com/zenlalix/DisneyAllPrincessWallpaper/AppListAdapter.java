/*
 * Supplies list rows from three parallel arrays. Each row shows names[position] as text and loads
 * iconUrls[position] into its icon with Glide, with a loader drawable as a thumbnail until the
 * real image arrives. Items and ids are plain positions.
 */
package com.zenlalix.DisneyAllPrincessWallpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class AppListAdapter extends BaseAdapter {

    private Context context;
    private String[] names,appIds,iconUrls;
    private LayoutInflater inflater;


    public AppListAdapter(Context context, String[] names, String[] appIds,String[] iconUrls)
    {
        this.context=context;
        this.names=names;
        this.appIds = appIds;
        this.iconUrls = iconUrls;
        // The inflater is fetched once here and reused for every new row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count comes from appIds, so names and iconUrls must be at least as long, or
        // getView indexes past their end.
        return appIds.length;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Passing false inflates the row without attaching it, because the list adds the returned
        // view itself.
        View row = view != null ? view : inflater.inflate(R.layout.allappview, viewGroup, false);

        TextView name = row.findViewById(R.id.iappname);
        ImageView imageView = row.findViewById(R.id.iicon);

        // The memory cache is skipped while the disk cache keeps everything, so an icon scrolled
        // back into view is decoded again from disk.
        Glide.with(context).load(iconUrls[position]).thumbnail(Glide.with(context).load(R.drawable.dribbbleloadergreen)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).centerCrop().crossFade().into(imageView);

        name.setText(names[position]);

        return row;
    }
}
