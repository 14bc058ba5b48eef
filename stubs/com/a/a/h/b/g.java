// Stand-in for the image loader's renamed simple target: Glide's SimpleTarget, whose ready
// resource goes to a(resource, transition).
package com.a.a.h.b;

import com.a.a.h.a.c;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public abstract class g<Z> extends SimpleTarget<Z> {

    public abstract void a(Z resource, c<? super Z> transition);

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        a(resource, animation == null ? null : animation::animate);
    }
}
