/*
 * Shows the values stored under the userName, userNo and roleName preference keys. It routes three
 * clickable views to settings, to the announcement list or to a logout confirmation. Confirming
 * the dialog passes the stored token to MemoPresenter.logout, clears all preferences, opens
 * LoginActivity and finishes the host activity; cancelling only dismisses the dialog.
 * createPresenter supplies the presenter, and onDestroy dismisses any dialog still held.
 */
package com.torrelix.photovoltaic.module.memodule.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.log.PreferenceCache;
import com.torrelix.common.log.StatusBarUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.BasePresenter;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;
import com.torrelix.photovoltaic.common.baseaction.view.contract.MvpFragment;
import com.torrelix.photovoltaic.common.customview.CircleImageView;
import com.torrelix.photovoltaic.common.customview.CommonCancelDialog;
import com.torrelix.photovoltaic.module.loginmodule.LoginActivity;
import com.torrelix.photovoltaic.module.memodule.request.MemoPresenter;
import com.torrelix.photovoltaic.module.memodule.view.contract.MemoView;
import com.torrelix.photovoltaic.module.memodule.view.activity.SettingActivity;
import com.torrelix.photovoltaic.module.notice.view.activity.AnnounceMessageActivity;

public class MeFragment extends MvpFragment implements MemoView {

    @BindView(R.id.tv_me_tips)
    TextView meTipsTv;
    @BindView(R.id.iv_me_icon)
    CircleImageView meIconCiv;
    @BindView(R.id.tv_me_name)
    TextView meNameTv;
    /**
     * Holds the tv_footer_size view, into which initViews writes the stored userNo value.
     */
    @BindView(R.id.tv_footer_size)
    TextView mePhoneTv;
    @BindView(R.id.tv_me_position)
    TextView meRoleTv;
    private CommonCancelDialog cancelDialog;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The tips label is hidden on every view setup, whatever the stored data.
        meTipsTv.setVisibility(View.GONE);
        meNameTv.setText(PreferenceCache.getString("userName"));
        mePhoneTv.setText(PreferenceCache.getString("userNo"));
        meRoleTv.setText(PreferenceCache.getString("roleName"));
    }

    @OnClick({R.id.tvw_me_setting, R.id.iv_tips, R.id.btn_quit_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvw_me_setting:
                navigateTo(SettingActivity.class);
                break;
            case R.id.iv_tips:
                navigateTo(AnnounceMessageActivity.class);
                break;
            case R.id.btn_quit_login:
                showQuitDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public <E> void showMemo(E data) {

    }

    private void showQuitDialog() {
        cancelDialog = new CommonCancelDialog(getBaseActivity());
        cancelDialog.show();
        cancelDialog.setOnDialogListener(new CommonCancelDialog.OnQuitDialogListener() {
            @Override
            public void onTrue() {
                // The token is read before clearAll below, which would otherwise remove it before
                // logout could use it.
                String token = PreferenceCache.getString("token");
                ((MemoPresenter) presenter).logout(token, (BaseActivity) getBaseActivity());
                // Preferences are cleared right after logout is called, without waiting for its
                // result.
                PreferenceCache.clearAll();
                navigateTo(LoginActivity.class);
                cancelDialog.dismiss();
                // Finishing the host activity removes it from the back stack, so going back from
                // the login screen does not return here.
                getBaseActivity().finish();
            }

            @Override
            public void onCancel() {
                cancelDialog.dismiss();
            }
        });
    }

    /**
     * Returns a new MemoPresenter on each call; onTrue casts the presenter field to this type.
     */
    protected MemoPresenter createPresenter() {
        return new MemoPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar colour is reset both when the fragment is hidden and when it is shown,
        // because the hidden flag is not checked.
        StatusBarUtils.setStatusBarColor(getBaseActivity(), getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelDialog is set only once the quit dialog has been shown, so it stays null if logout
        // was never tapped.
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog.cancel();
        }
    }
}
