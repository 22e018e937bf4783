/*
 * Wraps a translucent Dialog whose content is a full-screen outside frame holding one container
 * frame, which in turn holds the caller's layout. The placement setters only record options and
 * return this for chaining, and show turns them into the container's layout params. The layout,
 * the colours and the dismiss flag take effect at once. Clicks on the outside frame close the
 * dialog while touchOutsideDismiss is true.
 */
package com.torrelix.photovoltaic.common.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A full-screen dialog that places its layout below a view of the screen (or centred), over a
 * coloured outside area that may close it when touched.
 */
public class CommonDialog {
    private final Dialog dialog;
    private final FrameLayout outside;
    private final FrameLayout container;
    private View attachedView;
    private int gravity = Gravity.CENTER;
    private boolean matchParent;
    private int marginLeft;
    private int marginRight;
    private boolean touchOutsideDismiss = true;

    public CommonDialog(Context context) {
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        outside = new FrameLayout(context);
        container = new FrameLayout(context);
        outside.addView(container);
        outside.setOnClickListener(v -> {
            if (touchOutsideDismiss) {
                dismiss();
            }
        });
        // Without this, taps on empty parts of the layout would fall through to the outside frame
        // and close the dialog.
        container.setClickable(true);
        setOutsideColor(Color.TRANSPARENT);
        dialog.setContentView(outside, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public CommonDialog setLayout(View layout) {
        container.removeAllViews();
        container.addView(layout);
        return this;
    }

    public CommonDialog setBackgroundColor(int color) {
        container.setBackgroundColor(color);
        return this;
    }

    public CommonDialog setLocationByAttachedView(View view) {
        attachedView = view;
        return this;
    }

    public CommonDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CommonDialog setTouchOutsideDismiss(boolean touchOutsideDismiss) {
        this.touchOutsideDismiss = touchOutsideDismiss;
        // Also sets the Dialog's own cancel-on-touch-outside flag, alongside the check in the
        // outside frame's click listener.
        dialog.setCanceledOnTouchOutside(touchOutsideDismiss);
        return this;
    }

    public CommonDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        return this;
    }

    public CommonDialog setMarginLeftAndRight(int left, int right) {
        marginLeft = left;
        marginRight = right;
        return this;
    }

    public CommonDialog setOutsideColor(int color) {
        outside.setBackgroundColor(color);
        return this;
    }

    public void show() {
        // Width fills the space between the margins when matchParent is set and wraps otherwise;
        // height always wraps.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = marginLeft;
        params.rightMargin = marginRight;
        if (attachedView != null) {
            // Just below the attached view; the dialog window starts at the top of the screen.
            int[] location = new int[2];
            // The attached view must already be laid out, or its location and height read as zero.
            attachedView.getLocationOnScreen(location);
            // For example, a view at screen y 200 with height 48 puts the top of the layout at
            // 248.
            params.topMargin = location[1] + attachedView.getHeight();
            // Only the horizontal part of gravity is kept, because the vertical position comes
            // from topMargin. For example, CENTER becomes TOP | CENTER_HORIZONTAL.
            params.gravity = Gravity.TOP | (gravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        } else {
            params.gravity = gravity;
        }
        container.setLayoutParams(params);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background and a full-screen window size let the outside frame
            // cover the whole screen in its own colour.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
