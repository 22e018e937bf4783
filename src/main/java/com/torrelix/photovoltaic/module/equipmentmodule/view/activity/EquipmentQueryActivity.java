/*
 * Lets the user type an inverter name and search a station's equipment. initPresenter tints the
 * status bar transparent and prefills the text and station values from the extras. setupListeners
 * then focuses the field with the keyboard shown and wires the search action and the clear icon. A
 * search from the keyboard, the search label or the query icon opens EquipmentActivity with
 * isSearch true and closes this screen.
 */
package com.torrelix.photovoltaic.module.equipmentmodule.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.common.log.StatusBarUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.helper.ActivityNavigator;
import com.torrelix.photovoltaic.common.helper.AppUtil;
import com.torrelix.photovoltaic.common.helper.DensityUtil;
import com.torrelix.photovoltaic.common.baseaction.view.activity.BaseActivity;

public class EquipmentQueryActivity extends BaseActivity {


    @BindView(R.id.et_query_equipment)
    EditText editText;
    /**
     * These fields default to empty text. When extras are present they are overwritten with the
     * bundle values, which are null for any key the bundle lacks.
     */
    private String inverterName = "";
    private String stationId = "";
    private String stationName = "";
    @BindView(R.id.iv_delete_input_query_equipment)
    ImageView mDeleteImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_query;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.transparent));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            inverterName = bundle.getString("inverterName");
            stationId = bundle.getString("stationId");
            stationName = bundle.getString("stationName");
            // The prefill happens before setupListeners adds the text watcher, so the clear icon's
            // visibility is not updated by this text.
            editText.setText(inverterName);
        }
        setupListeners();
    }

    private void setupListeners() {
        // 设置输入框焦点
        focusEditText(this, editText);

        // 输入框回车回调
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard search action is consumed. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchEquipment();
                    handled = true;
                }
                return handled;
            }
        });

        // 输入框输入改变监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
                //根据输入框有没有内容显示按钮
                if (!TextUtils.isEmpty(AppUtil.getText(editText))) {
                    mDeleteImg.setVisibility(View.VISIBLE);
                } else {
                    mDeleteImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    /**
     * 让输入框获取焦点并弹出软键盘
     *
     * @param activity 页面相关活动
     * @param editText 文本
     */
    public static void focusEditText(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.rl_back, R.id.tv_search_equipment, R.id.iv_delete_input_query_equipment, R.id.iv_query})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_input_query_equipment://清除输入框内容
                editText.setText("");
                break;
            case R.id.tv_search_equipment:
            case R.id.iv_query:
                searchEquipment();
                break;
            case R.id.iv_back:
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Passes the current text without checking it, so an empty search still navigates. The
     * keyboard is hidden and this activity finished, so going back from the results skips the
     * query screen.
     */
    private void searchEquipment() {
        Bundle bundle = new Bundle();
        bundle.putString("inverterName", editText.getText().toString());
        bundle.putString("stationId", stationId);
        bundle.putString("stationName", stationName);
        bundle.putBoolean("isSearch", true);
        ActivityNavigator.navigateTo(this, EquipmentActivity.class, bundle);
        DensityUtil.hideSoftInput(this);
        finish();
    }
}
