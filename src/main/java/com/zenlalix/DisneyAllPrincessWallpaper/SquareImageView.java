/*
 * An AppCompatImageView whose height is always derived from its width. onMeasure passes the width
 * spec through unchanged and replaces the height spec with an EXACTLY spec of 1.5 times the width
 * size.
 */
package com.zenlalix.DisneyAllPrincessWallpaper;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Height is one and a half times the measured width
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a width of 200 px gives an exact height of 300 px, whatever height the
        // parent offered.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int) (1.5F * View.MeasureSpec.getSize(widthMeasureSpec)), View.MeasureSpec.EXACTLY));
    }
}
