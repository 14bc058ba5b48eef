// Stand-in for the image loader's renamed entry class and its request builders: every call is
// handed on to Glide 3.7.0.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.d.b.b_2;
import com.a.a.h.b.g;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class g_2 {

    private final RequestManager manager;
    private DrawableTypeRequest<Object> request;

    private g_2(RequestManager manager) {
        this.manager = manager;
    }

    /** The request manager of the context. */
    public static g_2 b(Context context) {
        return new g_2(Glide.with(context));
    }

    /** load(model) */
    public g_2 a(Object model) {
        g_2 load = new g_2(manager);
        load.request = manager.load(model);
        return load;
    }

    /** thumbnail(request) */
    public g_2 a(g_2 thumbnail) {
        request.thumbnail(thumbnail.request);
        return this;
    }

    /** diskCacheStrategy(strategy) */
    public g_2 a(b_2 strategy) {
        request.diskCacheStrategy(DiskCacheStrategy.valueOf(strategy.name()));
        return this;
    }

    /** skipMemoryCache(skip) */
    public g_2 a(boolean skip) {
        request.skipMemoryCache(skip);
        return this;
    }

    /** centerCrop() */
    public g_2 c() {
        request.centerCrop();
        return this;
    }

    /** crossFade() */
    public g_2 b() {
        request.crossFade();
        return this;
    }

    /** into(view) */
    public void a(ImageView view) {
        request.into(view);
    }

    /** asBitmap().into(target) */
    public Bitmaps h() {
        return new Bitmaps();
    }

    public class Bitmaps {
        public void a(g<Bitmap> target) {
            request.asBitmap().into(target);
        }
    }
}
