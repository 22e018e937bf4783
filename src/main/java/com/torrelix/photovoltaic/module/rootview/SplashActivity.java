/*
 * Shows the launch screen and asks for phone-state and storage-read permissions on Android 6.0 and
 * later. It then opens either the login screen or the home screen after a 500 ms delay. Navigation
 * goes through handler messages posted by scheduleNavigation, which reads the saved "go_type"
 * preference to pick the target. Each target method starts its activity and finishes this one.
 * onDestroy drops pending messages so that no screen opens after the splash is gone.
 */
package com.torrelix.photovoltaic.module.rootview;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.torrelix.common.log.LogUtils;
import com.torrelix.common.log.PreferenceCache;
import com.torrelix.common.log.StatusBarUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.helper.ActivityInitializer;
import com.torrelix.photovoltaic.module.loginmodule.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate and used as the Context for the permission prompt and the intents,
     * so it is null before onCreate runs.
     */
    public SplashActivity activity;

    /**
     * message codes for the delayed navigation
     */
    private final int loginMsgWhat = 2;
    private final int homeMsgWhat = 3;

    /**
     * Returning false lets the message also reach Handler.handleMessage, which does nothing by
     * default. Codes other than 2 and 3 are ignored.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case loginMsgWhat:
                navigateToLogin();
                break;
            case homeMsgWhat:
                navigateToHome();
                break;
            default:
                break;
        }
        return false;
    });

    /**
     * to navigate to Login Activity
     */
    protected void navigateToLogin() {
        startActivity(new Intent(activity, LoginActivity.class));
        finish();
    }

    /**
     * to navigate to Home Activity
     */
    protected void navigateToHome() {
        startActivity(new Intent(activity, HomeActivity.class));
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ActivityInitializer.setup(this);
        setStatusBarColor();
        requestPermissions();
    }

    /**
     * to sense the permission states
     */
    private void requestPermissions() {
        //高于 Android 6.0 时申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each PermissionItem pairs a permission with its prompt label ("手机状态", phone state;
            // "读SD状态", read SD state) and an icon.
            List<PermissionItem> permissions = new ArrayList<>();
            permissions.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "手机状态",
                    R.drawable.permission_ic_phone));
            permissions.add(
                    new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读SD状态", R.drawable.permission_ic_phone));
            HiPermission.create(activity)
                    .title("亲爱的用户")
                    .permissions(permissions)
                    .msg("为了更好的使用，开启这些权限吧")
                    .style(R.style.PermissionBlueStyle)
                    .checkMutiPermission(new PermissionCallback() {
                        // Closing the prompt goes on as well, the same as onFinish().
                        @Override public void onClose() {
                            LogUtils.log("onClose");
                            scheduleNavigation();
                        }

                        @Override public void onFinish() {
                            LogUtils.log("完成");
                            scheduleNavigation();
                        }

                        @Override
                        public void onDeny(String permission, int position) {
                            // Schedules navigation, the same as onFinish().
                            scheduleNavigation();
                        }

                        @Override
                        public void onGuarantee(String permission, int position) {
                            // A granted permission is only logged; navigation is left to the other
                            // callbacks.
                            LogUtils.log("onGuarantee");
                        }
                    });
        } else {
            // Below Android 6.0, permissions are granted at install time, so navigation is
            // scheduled at once.
            scheduleNavigation();
        }
    }

    /**
     * 设置状态栏颜色
     */
    private void setStatusBarColor() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.transparent));
    }

    /**
     * to esimate the navigation destination
     */
    private void scheduleNavigation() {
        // Only the value -1 selects login; any other stored value, including 0, goes to home. Both
        // paths wait 500 ms, so the splash stays visible briefly.
        if (-1 == PreferenceCache.getInt("go_type")) {
            handler.sendEmptyMessageDelayed(loginMsgWhat, 500);
        } else {
            handler.sendEmptyMessageDelayed(homeMsgWhat, 500);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Both codes are removed because either one may be pending, and a message that fires
            // after destruction would start an activity from a finished screen.
            handler.removeMessages(loginMsgWhat);
            handler.removeMessages(homeMsgWhat);
        }
    }
}
