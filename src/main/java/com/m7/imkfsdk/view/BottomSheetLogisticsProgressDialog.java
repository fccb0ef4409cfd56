/*
 * Shows a list of logistics trace entries in a bottom sheet, or a "no data" text when the list is
 * empty. onAttach stores the context that onCreateDialog then uses to inflate the content view
 * once and bind the list adapter. On each dialog creation the view is attached, the sheet is fixed
 * at four fifths of the screen height, and after layout the peek height is set to the content
 * height. onStart then expands the sheet, and onDestroy detaches the view so a later dialog can
 * attach it again.
 */
package com.m7.imkfsdk.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.m7.imkfsdk.R;
import com.m7.imkfsdk.utils.DisplayUtils;
import com.m7.imkfsdk.chat.adapter.LogisticsProgressListAdapter;
import com.m7.imkfsdk.chat.model.LogisticsTrace;

import java.util.List;

@SuppressLint("ValidFragment")
public class BottomSheetLogisticsProgressDialog extends BottomSheetDialogFragment{

    /**
     * Set in onCreateDialog; read by isDialogShowing, the close button and the size lookup.
     */
    protected BottomSheetDialog dialog;
    protected BottomSheetBehavior behavior;
    protected View contentView;
    protected Context context;

    private List<LogisticsTrace> items;


    /**
     * Leaves items null, so onCreateDialog shows the list view rather than the empty text.
     */
    public BottomSheetLogisticsProgressDialog() {
    }

    public BottomSheetLogisticsProgressDialog(List<LogisticsTrace> items){
        this.items = items;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The inflated view is kept in contentView and reused if the dialog is created again.
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (contentView == null) {
            // context comes from onAttach, which runs before the dialog is created.
            contentView = View.inflate(context, R.layout.layout_bottomsheet_progress, null);
            TextView tvNoData = (TextView) contentView.findViewById(R.id.tv_no_data);

            ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_bottom_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            RecyclerView rvSwitch = (RecyclerView) contentView.findViewById(R.id.rv_switch);
            rvSwitch.setLayoutManager(new LinearLayoutManager(context));
            LogisticsProgressListAdapter adapter = new LogisticsProgressListAdapter(items, true);
            rvSwitch.setAdapter(adapter);

            // Only a non-null empty list shows the empty text. A null list falls to the else
            // branch and shows the list.
            if (items != null && items.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                rvSwitch.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.GONE);
                rvSwitch.setVisibility(View.VISIBLE);
            }

        }
        dialog.setContentView(contentView);
        // The sheet behaviour is taken from the parent view that setContentView wraps around the
        // content, so this must come after that call.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        // With collapsing skipped and hiding allowed, a downward drag hides the sheet instead of
        // stopping at a collapsed height.
        behavior.setSkipCollapsed(true);
        behavior.setHideable(true);
        if (dialog != null) {
            // 弹窗高度为屏幕高度的 4/5
            dialog.findViewById(R.id.design_bottom_sheet).getLayoutParams().height = DisplayUtils.getScreenHeight(getContext()) * 4 / 5;
        }
        // Posted so it runs after layout, when getHeight returns the real content height rather
        // than 0.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                behavior.setPeekHeight(contentView.getHeight());
            }
        });
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // behavior was set in onCreateDialog, which runs before onStart, so the sheet opens fully
        // expanded.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the view from its old parent lets the reused contentView be passed to
        // setContentView again.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        parent.removeView(contentView);
    }

    public boolean isDialogShowing() {
        return (dialog != null) && dialog.isShowing();
    }

    /**
     * true slides the sheet to the hidden state through the behaviour; false dismisses the
     * fragment.
     */
    public void hideSheet(boolean realHide) {
        if (realHide) {
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        } else {
            dismiss();
        }
    }
}
