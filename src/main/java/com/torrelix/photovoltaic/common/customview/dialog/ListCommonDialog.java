/*
 * Dialog that shows the items of a caller-supplied BaseQuickAdapter in a vertical RecyclerView and
 * closes when the v_gone view is tapped. The constructor builds the content at once and passes it
 * to CommonDialog through setLayout. The adapter should therefore already hold its data: the list
 * height is chosen once, from the item count at that moment.
 */
package com.torrelix.photovoltaic.common.customview.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.common.helper.DensityUtil;

/**
 * Describe: 通用列表dialog
 */
public class ListCommonDialog extends CommonDialog {

    private Context context;
    private BaseQuickAdapter adapter;
    private View outsideView;
    /**
     * Item count above which the list gets a fixed height and scrolls inside it.
     */
    private static final int MAX_LINE = 6;

    public ListCommonDialog(Context context, BaseQuickAdapter adapter) {
        super(context);
        this.context = context;
        this.adapter = adapter;
        setLayout(initEasyDialogContentView(context));
    }

    private View initEasyDialogContentView(Context context) {
        View view = View.inflate(context, R.layout.dialog_list, null);
        // With more than six items, the list height is fixed at 330dp in pixels; with six or
        // fewer, the layout's own height stays. Items added later do not change this choice.
        if (adapter.getData().size() > MAX_LINE) {
            ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.rv_query_dialog).getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(context, 330);
            view.findViewById(R.id.rv_query_dialog).setLayoutParams(layoutParams);
        }
        RecyclerView mRvQueryDialog = view.findViewById(R.id.rv_query_dialog);
        mRvQueryDialog.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRvQueryDialog.setAdapter(adapter);
        // Must be assigned before outSideClicked, which attaches the dismiss listener to it.
        outsideView = view.findViewById(R.id.v_gone);
        outSideClicked();
        return view;
    }

    private void outSideClicked() {
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
