// Stand-in for Android-PickerView (com.bigkoo.pickerview, not usable in this build): the shared frame
// of a picker, a panel with a cancel and a confirm button over its columns, shown in a Dialog
// anchored at the bottom of the screen.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions options;
    protected final Context context;
    /** Holds the columns, left to right. */
    protected final LinearLayout columnsLayout;
    private final LinearLayout contentContainer;
    private final TextView btnCancel;
    private final TextView btnSubmit;
    private final Dialog dialog;
    private View clickView;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        this.context = options.context;

        FrameLayout rootView = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setBackgroundColor(0xFFF5F5F5);
        btnCancel = barButton("取消");
        btnSubmit = barButton("确定");
        topBar.addView(btnCancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        topBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        topBar.addView(btnSubmit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer.addView(topBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        columnsLayout = new LinearLayout(context);
        columnsLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.addView(columnsLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BasePickerView.this.options.cancelListener != null) {
                    BasePickerView.this.options.cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(clickView);
                dismiss();
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!options.isDialog) {
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    private TextView barButton(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF057DFF);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setClickable(true);
        return button;
    }

    protected int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    /** The confirm button was tapped; report the columns' selection. */
    protected abstract void onSubmit(View clickView);

    public void show() {
        show(null);
    }

    /**
     * @param v handed back to the select listener as the view that opened the picker
     */
    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** The picker's Dialog when it was built with isDialog(true), else null. */
    public Dialog getDialog() {
        return options.isDialog ? dialog : null;
    }

    /** The panel holding the buttons and columns; it sits in a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /** A user can only tap a picker that is on screen. */
    protected void requireShowing() {
        if (!isShowing()) {
            throw new IllegalStateException("the picker is not showing");
        }
    }

    /** Taps the confirm button as a user would. */
    protected void tapSubmit() {
        requireShowing();
        btnSubmit.performClick();
    }
}
