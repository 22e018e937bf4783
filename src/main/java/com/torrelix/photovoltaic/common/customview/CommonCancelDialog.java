/*
 * Bottom dialog with a title and confirm and cancel buttons that forwards every tap to one
 * listener. The confirm button reports onTrue. The cancel button and taps anywhere else on the
 * inflated root report onCancel. The title view exists only after onCreate has run setLayoutView,
 * so callers must fetch it through getTitleText once the dialog has been shown.
 */
package com.torrelix.photovoltaic.common.customview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torrelix.photovoltaic.R;

public class CommonCancelDialog extends CommonBottomDialog {
    private TextView quitTitleText;

    private Context mContext;
    private OnQuitDialogListener mOnDialogListener;


    public CommonCancelDialog(Context context) {
        super(context, true, true);
        mContext = context;
    }

    @Override
    public View setLayoutView() {
        View view = View.inflate(mContext, R.layout.item_quit_dialog, null);
        quitTitleText = (TextView) view.findViewById(R.id.tv_quit_title);
        TextView quitTrueBtn = (TextView) view.findViewById(R.id.tv_quit_true);
        TextView quitCancelBtn = (TextView) view.findViewById(R.id.tv_quit_cancel);
        // The listener is read when the click happens, so setOnDialogListener must be called
        // before the user can tap, or the click throws a NullPointerException.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDialogListener.onCancel();
            }
        });
        quitTrueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDialogListener.onTrue();
            }
        });
        quitCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDialogListener.onCancel();
            }
        });
        return view;
    }

    /**
     * Returns null until onCreate has run setLayoutView.
     */
    public TextView getTitleText() {
        return this.quitTitleText != null ? quitTitleText : null;
    }

    public void setOnDialogListener(OnQuitDialogListener onDialogListener) {
        this.mOnDialogListener = onDialogListener;
    }

    /**
     * Neither callback is followed by a dismiss here, so implementations close the dialog
     * themselves if it should go away.
     */
    public interface OnQuitDialogListener {
        void onCancel();

        void onTrue();
    }

}
