/*
 * Base activity that builds its content from the subclass layout, by default wrapped in a shared
 * title bar with a back button, a title and a no-network panel. onCreate fixes the order of the
 * hooks: content view, view binding, EventBus registration, status bar colour, then initViews,
 * initData and initPresenter, so subclasses can rely on bound views in all three. Without a title
 * bar, the title, back-button and no-network helpers do nothing or return null, because their
 * fields are never set.
 */
package com.torrelix.photovoltaic.common.baseaction.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrelix.common.base.CommonActivity;
import com.torrelix.common.log.StatusBarUtils;
import com.torrelix.common.log.ToastUtils;
import com.torrelix.photovoltaic.R;

import org.simple.eventbus.EventBus;

/**
 * <pre>
 * @描述: 应用界面基类
 * </pre>
 */

public abstract class BaseActivity extends CommonActivity {


    @LayoutRes
    protected abstract int getLayoutId();

    protected boolean hasTitleBar() {
        return true;
    }

    protected void initViews() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hasTitleBar chooses between inflating the page layout alone and wrapping it in the title
        // bar layout; either way it must become the content view before ButterKnife binds, since
        // binding looks views up in it.
        setContentView(hasTitleBar() ? inflateTitleBar() : View.inflate(this, getLayoutId(), null));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // currentActivity is an instance field, so once onCreate has run it always points at this
        // activity; it is null before that.
        currentActivity = this;
        setStatusBarColor();
        initViews();
        initData();
        initPresenter();
    }

    protected void initPresenter() {//指定Presenter，在继承时，如果之间有和Presenter断开联系的，需要重写该方法。
    }

    protected void initData() {
    }

    /**
     * Inflates the title bar with no parent and stores its child views in fields for the helpers
     * below, then inflates the page layout with baseContainer as parent only for its layout params
     * (not attached) and adds it to the container.
     */
    private View inflateTitleBar() {
        View baseView = View.inflate(this, R.layout.title_bar, null);
        leftButton = (TextView) baseView.findViewById(R.id.tv_left_btn);
        rightButton = (TextView) baseView.findViewById(R.id.tv_right_btn);
        titleText = (TextView) baseView.findViewById(R.id.tv_mid_title);
        titleLayout = (RelativeLayout) baseView.findViewById(R.id.rl_title);
        titleBarLayout = (LinearLayout) baseView.findViewById(R.id.ll_title_bar);
        fixTitleBarMargin();
        initNoNetworkView();
        baseContainer = (RelativeLayout) baseView.findViewById(R.id.rl_base_container);
        setLeftClickListener();
        View view = LayoutInflater.from(this).inflate(getLayoutId(), baseContainer, false);
        baseContainer.addView(view);
        return baseView;
    }

    /**
     * 修复标题栏与状态栏遮挡
     */
    private void fixTitleBarMargin() {
        // On API 19 and 20 only, replaces the title layout's params with LinearLayout params of
        // the same width and height and zero margins.
        if (Build.VERSION.SDK_INT == 19 || Build.VERSION.SDK_INT == 20) {
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(titleLayout.getLayoutParams());
            titleParams.setMargins(0, 0, 0, 0);
            titleLayout.setLayoutParams(titleParams);
        }
    }

    /**
     * 初始化无网络图
     */
    private void initNoNetworkView() {
        // Inflated without a parent, so its layout params are set by hand to fill the parent
        // before it is added to titleBarLayout beside the page container.
        noNetworkView = LayoutInflater.from(this).inflate(R.layout.no_network, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        noNetworkView.setLayoutParams(params);
        setNoNetworkClickListener();
        titleBarLayout.addView(noNetworkView);
    }

    /**
     * 加载后台数据失败时的提示
     */
    protected void setNoNetwork(boolean visible) {
        // Without a title bar there is no no-network view to switch to.
        if (baseContainer == null) {
            return;
        }
        // Showing the panel hides the page container with GONE, re-enables the panel click that
        // the click handler switches off, and shows a toast; hiding it restores the page.
        if (visible) {
            baseContainer.setVisibility(View.GONE);
            noNetworkView.setClickable(true);
            noNetworkView.setVisibility(View.VISIBLE);
            ToastUtils.showToast("网络开小差了！");
        } else {
            baseContainer.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
        }
    }

    private TextView leftButton;
    private RelativeLayout titleLayout;
    private TextView rightButton;
    private TextView titleText;
    private LinearLayout titleBarLayout;
    private RelativeLayout baseContainer;
    private View noNetworkView;

    private void setLeftClickListener() {
        // The back button finishes this activity.
        leftButton.setOnClickListener(v -> finish());
    }

    private void setNoNetworkClickListener() {
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clickability is switched off before the refresh hook, so further taps do nothing
                // until setNoNetwork(true) turns it back on.
                noNetworkView.setClickable(false);
                onNoNetworkClick();
            }
        });

    }

    /**
     * 点击无网络提示图后的刷新事件
     */
    protected void onNoNetworkClick() {
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Activity.setTitle without calling super, so only the title bar text changes,
        // and nothing happens at all without a title bar.
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // Overrides Activity.setVisible without calling super: it only shows the back button or
        // makes it INVISIBLE, which keeps its space in the bar.
        if (leftButton != null) {
            if (visible) {
                leftButton.setVisibility(View.VISIBLE);
            } else {
                leftButton.setVisibility(View.INVISIBLE);
            }
        }

    }


    /**
     * 返回左上角指定的view
     */
    public TextView getLeftButton() {
        // Returns null when the activity has no title bar.
        if (leftButton != null) {
            return leftButton;
        } else {
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only this class assigns the field, and always to this, so the value here cannot change.
        currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回当前Activity
     */
    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 导航跳转到其它Activity
     */
    public void navigateTo(Class<?> cls) {
        // Starts the target through currentActivity, so it must only be called after onCreate,
        // when that field is no longer null.
        currentActivity.startActivity(new Intent(currentActivity, cls));
    }

    private BaseActivity currentActivity = null;

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBarColor() {
        // Runs before initViews; subclasses can override it to use another colour.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    /**
     * The lint suppression covers isDestroyed, which exists only from API 17; these three
     * overrides only delegate to super.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean isDestroyed() {
        return super.isDestroyed();
    }


}
