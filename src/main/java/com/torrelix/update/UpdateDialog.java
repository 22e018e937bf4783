/*
 * Shows a non-cancellable update prompt with the version name and change text from UpdateInfo,
 * sized to a fixed 252 by 321 dp. Pressing the confirm button calls onUpdateConfirmed on the
 * listener, and either button then cancels the dialog. A forced update hides the decline button.
 */
package com.torrelix.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A更新提示框
 * <p/>
 */
public class UpdateDialog extends Dialog {

  private Context context;
  private UpdateDialogListener listener;
  private UpdateInfo updateInfo;

  public UpdateDialog(Context context, UpdateInfo updateInfo, UpdateDialogListener listener) {
    super(context, R.style.Dialog);
    this.context = context;
    this.updateInfo = updateInfo;
    this.listener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  public void initView() {
    View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
    setContentView(contentView);
    setCanceledOnTouchOutside(false);
    // Back presses and outside touches are both disabled, so only the buttons close the dialog.
    setCancelable(false);

    TextView tvUpdateVersion = (TextView) contentView.findViewById(R.id.tv_update_version);
    TextView tvUpdateContent = (TextView) contentView.findViewById(R.id.tv_update_content);
    TextView tvNo = (TextView) contentView.findViewById(R.id.tv_update_no);
    TextView tvYes = (TextView) contentView.findViewById(R.id.tv_update_yes);

    tvUpdateVersion.setText(updateInfo.versionName);
    tvUpdateContent.setText(updateInfo.updateContent);
    if (updateInfo.isForce) {
      tvNo.setVisibility(View.GONE);
    } else {
      tvNo.setVisibility(View.VISIBLE);
    }
    tvNo.setOnClickListener(new ButtonClickListener());
    tvYes.setOnClickListener(new ButtonClickListener());

    Window dialogWindow = getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.gravity = Gravity.CENTER;

    float density = context.getResources().getDisplayMetrics().density;
    // Dp become pixels by multiplying by density and adding 0.5 before truncation, which rounds
    // the result. At density 2.0 the height is 642.5, giving 642 px, and the width is 504.5,
    // giving 504 px.
    lp.height = (int) (321 * density + 0.5f);
    lp.width = (int) (252 * density + 0.5f);

    dialogWindow.setAttributes(lp);
  }

  private class ButtonClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      int id = v.getId();
      // The decline button only cancels; the confirm button notifies the listener first and then
      // cancels.
      if (id == R.id.tv_update_yes) {
        listener.onUpdateConfirmed();
      }
      UpdateDialog.this.cancel();
    }
  }
}
