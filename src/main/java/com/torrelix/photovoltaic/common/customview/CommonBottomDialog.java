/*
 * Base for dialogs pinned to the bottom of the screen at full width. The constructor only stores
 * the two cancel flags. Building happens in onCreate: it asks the subclass for its content through
 * setLayoutView, applies the flags, then resizes the window. Subclass views are therefore created
 * when the dialog is first created, not at construction.
 */
package com.torrelix.photovoltaic.common.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torrelix.photovoltaic.R;

public abstract class CommonBottomDialog extends Dialog {
    private boolean isCancelable;
    private boolean isCanceledOnTouchOutside;
    private Context context;
    
    public CommonBottomDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.isCancelable = cancelable;
        this.isCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass's view is requested only here, so any view fields a subclass sets in
        // setLayoutView stay null until the dialog has been created.
        setContentView(setLayoutView());
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The window attributes are read after the content is set and written back, so width spans
        // the screen and height follows the content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 设置dialog布局
     */
    public abstract View setLayoutView();
}
