/*
 * Shows the size of the app's temp cache folder and deletes that folder on tap. initPresenter
 * builds the folder path under the configured root path and shows its size in MB. A click starts a
 * background thread that deletes the folder recursively; on success it sends message 0 to
 * ClearCacheHandler, which shows a toast and resets the label to 0.0MB. The handler reaches the
 * activity through a weak reference, and onDestroy cancels any toast the handler stored.
 */
package com.torrelix.photovoltaic.module.memodule.view.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.log.FileUtils;
import com.torrelix.common.log.ToastUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;
import com.torrelix.photovoltaic.common.globalconfig.AppConfig;

import java.lang.ref.WeakReference;

public class ClearCacheActivity extends BaseActivity {

    private Toast toast;
    private String cachePath;
    /**
     * It is created while the activity is being constructed, so it is tied to the looper of that
     * thread, and handleMessage later runs there.
     */
    private ClearCacheHandler handler = new ClearCacheHandler(this);

    @BindView(R.id.rl_clear_cache)
    RelativeLayout rl_clear_cache;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        setTitle("设置");
        setVisible(true);
        // The same path string is used both for the size lookup and for the delete, so both act on
        // the same folder.
        cachePath = AppConfig.getInstance().rootPath + "/temp/";
        tv_cache_size.setText(String.valueOf(FileUtils.getFolderSize(cachePath)) + "MB");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clear_cache;
    }

    @OnClick({R.id.rl_clear_cache})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_clear_cache:
                // 清除缓存
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 清除缓存
                        if (FileUtils.deleteRecursive(cachePath, true)) {
                            // 发送消息
                            Message message = Message.obtain();
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    }
                }).start();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * 缓存清除完成后更新界面
     */
    private class ClearCacheHandler extends Handler {
        /**
         * The reference is weak so that a queued message does not keep the activity alive.
         */
        private WeakReference<ClearCacheActivity> activityRef;

        public ClearCacheHandler(ClearCacheActivity activity) {
            activityRef = new WeakReference<ClearCacheActivity>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Code 0 is the only code sent, and the delete thread sends it only after a
                // successful delete.
                case 0:
                    activityRef.get().toast = new Toast(activityRef.get());
                    ToastUtils.showToast("缓存清除");
                    tv_cache_size.setText("0.0MB");
                    break;
                default:
                    break;
            }
        }
    }
}
