package com.torrelix.photovoltaic.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrelix.photovoltaic.R;

public class TextViewWidget extends RelativeLayout {

    public TextViewWidget(Context context) {
        super(context);
        initView(context, null);
    }

    public TextViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TextViewWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.item_textview_widget, null);

        TextView leftTxt = view.findViewById(R.id.tv_left_txt);
        ImageView rightImg = view.findViewById(R.id.iv_right_img);
        ImageView leftIcon = view.findViewById(R.id.iv_left_icon);

        // Attributes are read by index within R.styleable.TextViewWidget, so reordering that
        // styleable changes which value each read returns.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewWidget);
        String textStr = a.getString(5);
        int textColor = a.getColor(6, context.getResources().getColor(R.color.gray_333333));
        float textSize = a.getDimension(8, 0f);
        int paddingWidth = (int) a.getDimension(7, 0f);
        int leftIconId = a.getResourceId(0, R.mipmap.icon_user_invite);
        int marginLeft = (int) a.getDimension(2, 0f);
        // The raw value is passed to setVisibility, so 0, the default, leaves the icon visible.
        int leftIconVisibility = a.getInteger(3, 0);
        // Width and height default to 0 px, so the icon takes no space unless both are set in XML.
        int leftIconWith = (int) a.getDimension(4, 0f);
        int leftIconHeight = (int) a.getDimension(1, 0f);
        int rightIconId = a.getResourceId(9, R.mipmap.mine_into_icon);
        // Values are copied out before recycle, since the TypedArray must not be read afterwards.
        a.recycle();

        leftTxt.setText(textStr);
        // Dimensions come back in pixels, hence the PX unit. With no attribute set, the size is 0.
        leftTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        leftTxt.setTextColor(textColor);
        leftTxt.setPadding(paddingWidth, 0, 0, 0);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(leftIconWith, leftIconHeight);
        layoutParams.setMargins(marginLeft, 0, 0, 0);

        leftIcon.setLayoutParams(layoutParams);
        leftIcon.setBackgroundResource(leftIconId);
        leftIcon.setVisibility(leftIconVisibility);
        rightImg.setBackgroundResource(rightIconId);

        addView(view);
    }

}
