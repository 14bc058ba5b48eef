// Stand-in for the image loader's renamed transition: Glide's GlideAnimation.
package com.a.a.h.a;

import com.bumptech.glide.request.animation.GlideAnimation;

public interface c<R> extends GlideAnimation<R> {
}
