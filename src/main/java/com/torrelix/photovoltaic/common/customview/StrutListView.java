/*
 * ListView that, unless setHaveScrollbar(true) is called, measures itself tall enough for all rows
 * so it does not scroll on its own. The flag is read only in onMeasure, and the setter does not
 * request a new layout.
 */
package com.torrelix.photovoltaic.common.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class StrutListView extends ListView {

    private boolean haveScrollbar = false;

    public StrutListView(Context context) {
        super(context);
    }

    public StrutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrutListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHaveScrollbar(boolean haveScrollbar) {
        this.haveScrollbar = haveScrollbar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!haveScrollbar) {
            // An AT_MOST spec with a very large bound makes ListView measure and sum every row's
            // height instead of fitting the parent's offered height.
            super.onMeasure(widthMeasureSpec,MeasureSpec.makeMeasureSpec((1 << 29) - 1,MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
    }
}
