/*
 * Base fragment that wraps the subclass layout in a title bar with left, right and icon buttons, a
 * title and a no-network panel with a refresh button, and routes each click to an overridable
 * hook. The inflated page view is cached across onCreateView calls and detached from its old
 * parent before reuse, while the title bar around it is rebuilt each time. onActivityCreated
 * registers with EventBus and then calls initPresenter and initViews. A static field shared by
 * every instance holds the host activity of the most recently created or resumed fragment, and the
 * static getters, navigateTo and the default back click all use it.
 */
package com.torrelix.photovoltaic.common.baseaction.view.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrelix.common.base.CommonFragment;
import com.torrelix.common.log.ToastUtils;
import com.torrelix.photovoltaic.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * <pre>
 * @描述: 应用界面基类
 * </pre>
 */

public abstract class BaseFragment extends CommonFragment {
    /**
     * rootView holds the page view strongly, so rootViewRef keeps resolving for as long as the
     * fragment instance lives, and a recreated view reuses the same page.
     */
    protected View rootView;
    protected WeakReference<View> rootViewRef;
    /**
     * rxactivity
     */
    private static RxAppCompatActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an RxAppCompatActivity, or this cast throws ClassCastException; every
        // fragment that is created overwrites the shared static field, whatever its host.
        activity = (RxAppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflates and binds only on the first call or when the cached view is gone; later calls
        // reuse the same page view with its earlier ButterKnife bindings.
        if (rootViewRef == null || rootViewRef.get() == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            rootViewRef = new WeakReference<>(rootView);
            ButterKnife.bind(this, rootViewRef.get());
        }
        // A reused view is still a child of the previous title bar's container, and the addView at
        // the end of addTitleBar would throw IllegalStateException if the view kept that parent.
        ViewGroup parent = (ViewGroup)rootViewRef.get().getParent();
        if (parent != null) {
            parent.removeView(rootViewRef.get());
        }

        // The wrapper returned here, not rootView, becomes the fragment's view.
        return addTitleBar(rootViewRef.get());
    }


    /**
     * 添加标题栏
     */
    private View addTitleBar(View v) {
        // A new title bar is inflated on every call, so all title bar fields are reassigned to the
        // newest bar and the click listeners are attached again.
        View titleBarView = LayoutInflater.from(getActivity()).inflate(R.layout.title_bar_frag, null);
        leftButton = (TextView) titleBarView.findViewById(R.id.tv_left_btn);
        rightButton = (TextView) titleBarView.findViewById(R.id.tv_right_btn);
        titleText = (TextView) titleBarView.findViewById(R.id.tv_mid_title);
        rightIconLayout = (RelativeLayout) titleBarView.findViewById(R.id.rl_right_icon);
        leftIconLayout = (RelativeLayout) titleBarView.findViewById(R.id.rl_left_icon);
        redPointImage = (ImageView) titleBarView.findViewById(R.id.iv_red_point);
        rightImage = (ImageView) titleBarView.findViewById(R.id.iv_right_img);
        leftImage = (ImageView) titleBarView.findViewById(R.id.iv_left_img);
        titleBar = (RelativeLayout) titleBarView.findViewById(R.id.rl_title_bar_fragment);
        noNetworkContainer = (LinearLayout) titleBarView.findViewById(R.id.rl_all_page_bar_fragment);
        // The panel setup needs noNetworkContainer and the margin fix needs titleBar, so both run
        // after the lookups above.
        initNoNetworkView();
        fixTitleBarMargin();
        // getTitleText is read once per view creation; later changes go through setTitleText.
        titleText.setText(getTitleText());
        RelativeLayout baseContainer = (RelativeLayout) titleBarView.findViewById(R.id.rl_base_container);
        setLeftClickListener();
        setRightClickListeners();
        setTitleClickListener();
        setLeftIconClickListeners();
        // GONE frees the bar's space, so the page moves up when isTitleBarVisible returns false.
        if (isTitleBarVisible()) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        baseContainer.addView(v);
        return titleBarView;

    }

    /**
     * 修复标题栏与状态栏遮挡
     */
    private void fixTitleBarMargin() {
        // On API 19 and 20 only, swaps titleBar's params for LinearLayout params of the same size
        // and zero margins.
        if (Build.VERSION.SDK_INT == 19 || Build.VERSION.SDK_INT == 20) {
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(titleBar.getLayoutParams());
            titleParams.setMargins(0, 0, 0, 0);
            titleBar.setLayoutParams(titleParams);
        }
    }

    private LinearLayout noNetworkContainer;
    private TextView refreshButton;

    /**
     * 初始化无网络图
     */
    private void initNoNetworkView() {
        // Inflated with the container as parent for its layout params but not attached, then added
        // as the container's child.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.no_network, noNetworkContainer, false);
        refreshButton = (TextView) header.findViewById(R.id.tv_refresh_no_network);
        setRefreshListener();
        noNetworkContainer.addView(header);
    }

    /**
     * 加载后台数据失败时的提示
     */
    protected void setNoNetwork(boolean visible) {
        // Unlike the activity version, the page stays visible and only the panel container is
        // shown or hidden. Showing it undoes what the refresh click did: it makes the button
        // clickable again, resets its label, and shows a toast. It uses refreshButton, so it must
        // only be called after onCreateView.
        if (visible) {
            refreshButton.setClickable(true);
            refreshButton.setText("刷新");
            noNetworkContainer.setVisibility(View.VISIBLE);
            ToastUtils.showToast("网络开小差了！");
        } else {
            noNetworkContainer.setVisibility(View.GONE);
        }
    }

    private TextView leftButton;
    private TextView rightButton;
    private TextView titleText;
    private ImageView rightImage;


    /**
     * Defaults to an empty title.
     */
    protected String getTitleText() {
        return "";
    }

    /**
     * 设置标题
     */
    protected void setTitleText(String s) {
        // Ignored before onCreateView, since titleText is still null then.
        if (titleText != null) {
            titleText.setText(s);
        }
    }

    private RelativeLayout leftIconLayout;
    private RelativeLayout rightIconLayout;
    protected RelativeLayout titleBar;
    private ImageView redPointImage;
    private ImageView leftImage;


    protected abstract int getLayoutId();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before initViews; the matching unregister call is in onDestroy.
        org.simple.eventbus.EventBus.getDefault().register(this);
        // initPresenter runs before initViews, so the presenter exists when initViews starts a load.
        initPresenter();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Points the shared static field at this host on each resume, so the last resumed fragment
        // decides which activity the static helpers use.
        activity = (RxAppCompatActivity) getActivity();
    }

    protected boolean isTitleBarVisible() {
        return true;
    }

    protected void initViews() {

    }
    protected void initPresenter() {

    }


    /*
    *   以下内容是Title的空实现细节
    * */
    private void setRefreshListener() {
        // The tap disables the button and changes its label before calling onNoNetworkClick, so
        // extra taps do nothing until setNoNetwork(true) restores both.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshButton.setClickable(false);
                refreshButton.setText("刷新中");
                onNoNetworkClick();

            }
        });
    }

    protected void onNoNetworkClick() {

    }

    private void setLeftClickListener() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick();
            }
        });
    }

    /**
     * 点击返回
     */
    protected void onLeftClick() {
        // Finishes the activity held in the shared static field, which is the host of the last
        // fragment created or resumed and not necessarily this fragment's own host.
        activity.finish();
    }

    /**
     * 设置左上角按钮是否可见
     */
    public void setLeftVisible(boolean visible) {
        // INVISIBLE keeps the button's space; the icon setters below use GONE, which frees it.
        if (leftButton != null) {
            if (visible) {
                leftButton.setVisibility(View.VISIBLE);
            } else {
                leftButton.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 如果右上角需要有图标的形式才需要使用
     */
    public void setRightIconVisible(boolean visible) {
        if (rightIconLayout != null) {
            if (visible) {
                rightIconLayout.setVisibility(View.VISIBLE);
            } else {
                rightIconLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 如果左上角需要有图标的形式才需要使用
     */
    public void setLeftIconVisible(boolean visible) {
        if (leftIconLayout != null) {
            if (visible) {
                leftIconLayout.setVisibility(View.VISIBLE);
            } else {
                leftIconLayout.setVisibility(View.GONE);
            }
        }
    }

    /*重置右上角按钮的监听*/
    private void setRightClickListeners() {
        // One listener serves both the text button and the icon layout, so a tap on either calls
        // onRightClick.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        };
        rightButton.setOnClickListener(listener);
        rightIconLayout.setOnClickListener(listener);
    }

    /**
     * 重写该方法可以实现右上角按钮的点击事件，和图片图标的右上角的点击事件
     */
    protected void onRightClick() {

    }

    /*重置左上角按钮的监听*/
    private void setLeftIconClickListeners() {
        // A tap on the left icon layout or on its image calls onLeftIconClick.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftIconClick();
            }
        };
        leftIconLayout.setOnClickListener(listener);
        leftImage.setOnClickListener(listener);
    }

    /**
     * 重写该方法可以实现左上角图标的点击事件
     */
    protected void onLeftIconClick() {

    }

    /**
     * 返回标题指定的view
     */
    public TextView getTitleView() {
        // Returns null until onCreateView has built the title bar.
        if (titleText != null) {
            return titleText;
        } else {
            return null;
        }
    }

    /**
     * 返回左上角指定的view
     */
    public TextView getLeftButton() {
        if (leftButton != null) {
            return leftButton;
        } else {
            return null;
        }
    }

    /* 设置标题的点击事件*/
    private void setTitleClickListener() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleClick();
            }
        };
        titleText.setOnClickListener(listener);
    }

    /**
     * 重写该方法可以实现标题的点击事件
     */
    protected void onTitleClick() {

    }


    // 返回当前Activity
    public static AppCompatActivity getBaseActivity() {
        // Null before any fragment has been created, and again after a fragment of the recorded
        // host is destroyed, until another fragment is created or resumed.
        return activity;
    }

    //返回当前context
    public static Context getAppContext() {
        // Returns the same activity as getBaseActivity, typed as Context, with the same null
        // cases.
        return activity;
    }

    /**
     * 导航跳转到其它Activity
     */
    public static void navigateTo(Class<?> cls) {
        // Dereferences the static field, so it must only be called while a host is recorded.
        activity.startActivity(new Intent(activity, cls));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onActivityCreated.
        org.simple.eventbus.EventBus.getDefault().unregister(this);
        // Lets go of this host only; another host's resumed fragments may have replaced it already.
        if (activity == getActivity()) {
            activity = null;
        }
    }
}
