/*
 * Runs the settings screen. At start it shows the app version and the current total cache size.
 * Its click handler either clears the cache or opens AboutActivity. Clearing runs
 * CacheUtil.clearAllCache on an RxJava io thread and emits one item; on the main thread the
 * subscriber then shows a toast and reads the cache size again for the label. The clear starts
 * only when AppUtil.isFastClick returns true.
 */
package com.torrelix.photovoltaic.module.memodule.view.activity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.customview.dialog.CustomProgressDialogUtils;
import com.torrelix.common.log.ToastUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.helper.AppUtil;
import com.torrelix.photovoltaic.common.helper.CacheUtil;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_setting_clear_cache)
    RelativeLayout settingClearCacheRl;
    @BindView(R.id.rl_setting_about_me)
    RelativeLayout settingAboutMeRl;
    @BindView(R.id.tv_me_clear_cache_num)
    TextView meClearCacheNumTv;
    @BindView(R.id.tv_setting_version)
    TextView tvSettingVersion;
    private CustomProgressDialogUtils progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        setTitle(getResources().getString(R.string.setting_name));
        tvSettingVersion.setText(AppUtil.getVersionName(this));
        // getCurrentActivity supplies the context for the size lookup; the same call is repeated
        // after clearing so the label shows what is left.
        meClearCacheNumTv.setText(CacheUtil.getTotalCacheSize(this.getCurrentActivity()));
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.rl_setting_clear_cache, R.id.rl_setting_about_me})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_clear_cache:
                if (AppUtil.isFastClick()) {
                    // The emitter sends one value and never completes; the subscriber uses that
                    // value only as a signal to refresh the label.
                    Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                        CacheUtil.clearAllCache(getCurrentActivity());
                        emitter.onNext(true);
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((result) -> {
                                // 成功
                                ToastUtils.showToast("缓存清除");
                                meClearCacheNumTv.setText(CacheUtil.getTotalCacheSize(getCurrentActivity()));
                            });
                }
                break;
            case R.id.rl_setting_about_me:
                navigateTo(AboutActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismissProgress();
        }
    }
}
