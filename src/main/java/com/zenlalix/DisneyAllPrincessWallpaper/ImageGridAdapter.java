/*
 * Fills a grid with drawable resource ids, loading each cell's image with Glide behind a loader
 * thumbnail. Tapping a cell starts FullScreen with the whole id array as "urls" and the tapped
 * index as "position". It then shows an interstitial if one is loaded, and starts a load if none
 * is in progress. The constructor creates the ad but never loads it, so the first tap never shows
 * an ad.
 */
package com.zenlalix.DisneyAllPrincessWallpaper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ImageGridAdapter extends BaseAdapter {

    private static LayoutInflater inflater = null;
    public Context context;
    public int[] imageIds;
    public String[] titles;
    private InterstitialAd interstitialAd;

    public ImageGridAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
        this.titles = titles;
        interstitialAd = new InterstitialAd(this.context);
        interstitialAd.setAdUnitId(context.getString(R.string.interStitialid));
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int i) {
        // The grid uses only getCount and getView, so no item object or id is provided here.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view is reused as it is. With null, a new view is inflated.
        View grid = view != null ? view : inflater.inflate(R.layout.grid1, viewGroup, false);

        ImageView imageView = grid.findViewById(R.id.image);

        // The memory cache is skipped, so scrolling a cell back into view decodes its image from
        // the disk cache.
        Glide.with(context).load(imageIds[position]).thumbnail(Glide.with(context).load(R.drawable.dribbbleloadergreen)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).centerCrop().crossFade().into(imageView);

        // A new listener is set on each call, so a recycled cell opens the position it now shows
        // rather than its old one.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,FullScreen.class);
                // The whole array is passed so FullScreen can page through every image, not just
                // the tapped one.
                intent.putExtra("urls",imageIds);
                intent.putExtra("position",position);
                context.startActivity(intent);
                // The ad is shown after FullScreen is started, so it appears over the new screen.
                if(interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }
                if(!interstitialAd.isLoading())
                {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            }
        });
        return grid;
    }
}
