/*
 * Shows a swipeable full-screen pager of drawable resource ids received through the intent extras
 * "urls" and "position", with a banner and an interstitial ad. The menu runs four actions on the
 * current page: set the wallpaper, hand the image to another app to use, share it, or save it to
 * storage. onOptionsItemSelected copies the pager's current item into the shared position field
 * before each action. DownloadTask refreshes that field in the background and reads it again in
 * onPostExecute for its notification icon. isResumed, kept by onPause and onResume, decides
 * whether a finished download is reported by toast or by notification.
 */
package com.zenlalix.DisneyAllPrincessWallpaper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class FullScreen extends AppCompatActivity {

    /**
     * position is the page last acted on. imageIds holds drawable resource ids. fileCounter is
     * static, so it is shared by every instance in the process.
     */
    int position=0,imageIds[];
    private ProgressDialog progressDialog;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * True between onResume and onPause, and read by DownloadTask.onPostExecute.
     */
    private boolean isResumed;
    private ViewPager viewPager;
    static int fileCounter = 0;

    private class FullScreenPagerAdapter extends PagerAdapter
    {
        /**
         * Copied once when the adapter is created. Assigning FullScreen.imageIds again later does not
         * reach this field.
         */
        int imageIds[]=FullScreen.this.imageIds;

        @Override
        public int getCount() {
            return imageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a page's view
            // matches its key only by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {

            FullScreen context=FullScreen.this;

            ImageView image=new ImageView(context);
            // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);

            // Loads the full image with the fullloader drawable as a thumbnail. Skipping the
            // memory cache means each page that is re-created is decoded again from the disk
            // cache.
            Glide.with(getApplicationContext())
                    .load(imageIds[position])
                    .thumbnail(Glide.with(context)
                            .load(R.drawable.fullloader))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .crossFade()
                    .into(image);

            parent.addView(image, 0);

            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem returned as the key.
            container.removeView((ImageView) object);
        }



    }
    public void shareImage(int position) {

        // Decodes the whole resource at full size on the calling UI thread.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageIds[position]);

        // The file name is fixed, so each share overwrites the previous temporary file.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+ "/tempShare.jpg";
        OutputStream out = null; File file = new File(path);
        // A write failure is only printed, and nothing is shared.
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush(); out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // FileProvider turns the file into a content URI. The authority string must match a
        // provider declared for the app, or this call throws.
        Uri bmpUri = FileProvider.getUriForFile(FullScreen.this, "com.zenlalix.DisneyAllPrincessWallpaper.provider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String recommendation = "\nLet me recommend you this application " + getString(R.string.reference) + " Wallpaper" + " for more wallpaper like this\n\n";
        shareIntent.putExtra(Intent.EXTRA_TEXT, recommendation + "https://play.google.com/store/apps/details?id=com.zenlalix.DisneyAllPrincessWallpaper" + " \n\n");
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
        // The image MIME type makes the chooser list apps that accept images. The text extra
        // carries the recommendation and the store link.
        shareIntent.setType("image/*");
        startActivity(Intent.createChooser(shareIntent, "Share with"));

    }

    /**
     * setBitmap runs inside the onResourceReady callback below, so the toast appears only once the
     * bitmap arrives. An IOException shows the failure toast instead.
     */
    public void setAsWallpaper(int position)
    {
        Glide.with(getApplicationContext()).load(imageIds[position]).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                try {
                    wallpaperManager.setBitmap(bitmap);
                    Toast.makeText(getApplicationContext(),"Wallpaper changed Succesfully",Toast.LENGTH_SHORT).show();
                } catch (IOException e) {

                    Toast.makeText(getApplicationContext(),"Wallpaper Not changed,Something went wrong ",Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

            }
        });
    }

    public Bitmap setAsProfile(int position)
    {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageIds[position]);
        try {
            // The timestamp in the name makes each call write a new file rather than reuse one.
            File f = new File(Environment.getExternalStoragePublicDirectory("root/"+getString(R.string.filename)), "Set_dp" + System.currentTimeMillis() + ".jpg");
            // mkdirs creates every missing directory in the chain up to the target folder.
            f.getParentFile().mkdirs();
            FileOutputStream fileOutputStream = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.close();
            Uri uri = Uri.fromFile(f);
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // The chooser result comes back with request code 200.
            startActivityForResult(Intent.createChooser(intent, "Set As"), 200);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The decoded bitmap is returned even when writing fails, and onOptionsItemSelected
        // ignores it.
        return bitmap;
    }

    /**
     * onPreExecute shows the dialog on the UI thread and onPostExecute dismisses it on both of its
     * branches, or the failure toast's runnable does.
     */
    class DownloadTask extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Refreshes the shared position field, which onPostExecute later reads for the
                // notification's large icon.
                position=viewPager.getCurrentItem();

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),imageIds[position]);
                // Saves under the external storage root, in a folder named from the reference
                // string plus " Wallpaper".
                String baseDir = Environment.getExternalStorageDirectory().toString();
                File filePath = new File(baseDir + "/" + getString(R.string.reference)+ " Wallpaper");
                // The counter is read before it is incremented, so the first save in a process
                // ends in "0.png".
                String fileName = new Date().toString() + fileCounter + ".png";
                // Date.toString has one-second resolution, so the counter keeps two saves within
                // the same second from sharing a name, for example "...2025" then "...2026" after
                // earlier saves.
                fileCounter+=1;
                if (!filePath.exists()) {
                    // mkdir creates only the last directory level, which is enough because the
                    // storage root already exists.
                    filePath.mkdir();
                }
                File file = new File(filePath, fileName);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            }catch (Exception e)
            {
                // Cancelled, so onPostExecute does not report completion.
                cancel(false);
                // Toasts must be shown from the UI thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Toast.makeText(FullScreen.this,"Give permission to access storage from setting",Toast.LENGTH_LONG).show();
                    }
                });
            }
            // The result carries no data; a failure is signalled only through cancel and the
            // runnable above.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (isResumed) {
                progressDialog.dismiss();
                Toast.makeText(FullScreen.this, "Download Completed", Toast.LENGTH_SHORT).show();
            } else {
                // The activity is in the background, so report completion with a notification
                Bitmap bitmap = BitmapFactory.decodeResource(FullScreen.this.getResources(), imageIds[position]);

                NotificationCompat.Builder notification = new NotificationCompat.Builder(FullScreen.this)
                        .setSmallIcon(R.drawable.disney_icon)
                        .setLargeIcon(bitmap)
                        .setContentTitle("Download")
                        .setContentText("Download Completed");

                Intent intent = new Intent(FullScreen.this, Main2Activity.class);
                // Tapping the notification opens Main2Activity.
                PendingIntent pendingIntent = PendingIntent.getActivity(FullScreen.this, 0, intent, 0);
                notification.setContentIntent(pendingIntent);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification id is always 0, so a later download replaces the previous
                // notification instead of adding one.
                notificationManager.notify(0, notification.build());
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(FullScreen.this);
            progressDialog.setTitle("Please Wait...");
            progressDialog.setMessage("Downloading Image...");
            progressDialog.show();
        }
    }

    public void download()
    {
        new DownloadTask().execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The first interstitial load starts here so an ad may be ready by the first trigger.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interStitialid));
        if(!interstitialAd.isLoading())
        {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        adView= findViewById(R.id.banner1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Intent intent = getIntent();
        // imageIds must be set before the adapter is built below, since the adapter copies it in its
        // field initializer.
        imageIds = intent.getIntArrayExtra("urls");
        // Defaults to the first image when the extra is absent.
        position = intent.getIntExtra("position", 0);
        viewPager=findViewById(R.id.view_pager);
        FullScreenPagerAdapter adapter=new FullScreenPagerAdapter();
        viewPager.setAdapter(adapter);
        // Opens the pager on the image that was tapped.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Show an interstitial ad on every fifth page
                if((position+1)%5==0)
                {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                    if(!interstitialAd.isLoading())
                    {
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.full_screen_action_bar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Reads the visible page afresh so each action acts on what is shown.
        position=viewPager.getCurrentItem();

        switch(id)
        {
            case R.id.setaswallpaper:
                setAsWallpaper(position);
                // The ad shows after the wallpaper request has started. Here a reload is requested
                // only when an ad was shown.
                if(interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                    if(!interstitialAd.isLoading())
                    {
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }
                return true;

            case R.id.setasprofile:
                // Starts no ad, unlike wallpaper and share.
                setAsProfile(position);
                return true;

            case R.id.Share:
                shareImage(position);
                if(interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                    if(!interstitialAd.isLoading())
                    {
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                }
                return true;

            case R.id.Download:
                download();
                return true;

        }

        // Items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets DownloadTask notice that the activity is no longer in the foreground.
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

}
