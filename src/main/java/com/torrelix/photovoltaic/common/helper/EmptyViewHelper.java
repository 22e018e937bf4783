/*
 * Inflates one empty-state layout and fills its icon, title and message. The WithCall variant can
 * also reveal a row that opens the phone dialer.
 */
package com.torrelix.photovoltaic.common.helper;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrelix.common.log.ToastUtils;
import com.torrelix.photovoltaic.R;

/**
 * Builds the shared empty-state view from common_empty_view. The views are looked up per call and
 * kept nowhere else, so a closed screen's empty view is not held on to.
 */
public class EmptyViewHelper {

    /**
     * Attaches no handler to the call row, so its visibility and behavior are whatever the layout
     * defines.
     */
    public static View showEmptyView(FragmentActivity activity, int emptyIconResource, String emptyObjName, String content) {
        // Inflated with a null parent, so the root's layout attributes are not applied until the
        // caller adds the view to a container with its own layout params.
        View emptyView = activity.getLayoutInflater().inflate(R.layout.common_empty_view, null);
        ImageView iconView = emptyView.findViewById(R.id.iv_empty);
        TextView nameView = emptyView.findViewById(R.id.tv_empty_name);
        TextView contentView = emptyView.findViewById(R.id.tv_empty_content);
        LinearLayout callLayout = emptyView.findViewById(R.id.ll_call_photo_empty_view);
        nameView.setText(emptyObjName);
        contentView.setText(content);
        iconView.setImageResource(emptyIconResource);
        return emptyView;

    }

    public static View showEmptyViewWithCall(FragmentActivity activity, int emptyIconResource, String emptyObjName, String content, boolean callIsShow) {
        View emptyView = activity.getLayoutInflater().inflate(R.layout.common_empty_view, null);
        ImageView iconView = emptyView.findViewById(R.id.iv_empty);
        TextView nameView = emptyView.findViewById(R.id.tv_empty_name);
        TextView contentView = emptyView.findViewById(R.id.tv_empty_content);
        // 拨打客服电话的入口
        LinearLayout callLayout = emptyView.findViewById(R.id.ll_call_photo_empty_view);
        nameView.setText(emptyObjName);
        contentView.setText(content);
        iconView.setImageResource(emptyIconResource);
        // When false the row is left as the layout has it; its visibility is never set to GONE
        // here.
        if (callIsShow) {
            callLayout.setVisibility(View.VISIBLE);
            callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Uri uri = Uri.parse("tel:" + "4000000000");
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.showToast("此设备不支持电话功能");
                    }

                }
            });
        }
        return emptyView;

    }
}
