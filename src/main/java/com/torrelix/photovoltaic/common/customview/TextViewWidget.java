/*
 * Builds a row from a left icon, a label and a right image, set entirely from XML attributes.
 * Every constructor inflates the row layout, reads the TextViewWidget attributes with their
 * defaults, applies them to the three child views, and adds the row as a child. None of the child
 * views are kept in fields, so this class offers no way to change them after construction.
 */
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

        // When attrs is null, only theme values and the defaults below can apply.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewWidget);
        String textStr = a.getString(R.styleable.TextViewWidget_leftText);
        int textColor = a.getColor(R.styleable.TextViewWidget_leftTextColor, context.getResources().getColor(R.color.gray_333333));
        // The default of 0 is later applied as a pixel size, so the label renders at size zero
        // unless leftTextSize is given.
        float textSize = a.getDimension(R.styleable.TextViewWidget_leftTextSize, 0f);
        int paddingWidth = (int) a.getDimension(R.styleable.TextViewWidget_leftTextPaddingLeft, 0f);
        int leftIconId = a.getResourceId(R.styleable.TextViewWidget_leftIcon, R.mipmap.icon_user_invite);
        int marginLeft = (int) a.getDimension(R.styleable.TextViewWidget_leftIconMarginLeft, 0f);
        // The value goes straight to setVisibility, so it must be 0 (visible), 4 (invisible) or 8
        // (gone); the default of 0 shows the icon.
        int leftIconVisibility = a.getInteger(R.styleable.TextViewWidget_leftIconVisibility, 0);
        int leftIconWidth = (int) a.getDimension(R.styleable.TextViewWidget_leftIconWidth, 0f);
        int leftIconHeight = (int) a.getDimension(R.styleable.TextViewWidget_leftIconHeight, 0f);
        int rightIconId = a.getResourceId(R.styleable.TextViewWidget_rightIcon, R.mipmap.mine_into_icon);
        // Recycled only after every value has been read; the TypedArray must not be touched after
        // this.
        a.recycle();

        leftTxt.setText(textStr);
        leftTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        leftTxt.setTextColor(textColor);
        leftTxt.setPadding(paddingWidth, 0, 0, 0);

        // The icon size comes only from the attributes, so with the zero defaults the icon is laid
        // out with no width or height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(leftIconWidth, leftIconHeight);
        layoutParams.setMargins(marginLeft, 0, 0, 0);

        leftIcon.setLayoutParams(layoutParams);
        // Both icons are set as backgrounds, so they stretch to the view bounds instead of
        // following ImageView scaling.
        leftIcon.setBackgroundResource(leftIconId);
        leftIcon.setVisibility(leftIconVisibility);
        rightImg.setBackgroundResource(rightIconId);

        addView(view);
    }

}
