/*
 * A general-purpose modal dialog. setLayout inflates a caller-chosen layout, finds its title,
 * message, confirm and cancel text views, and gives both buttons a listener that only dismisses.
 * The chainable setters then fill in text, optional callbacks and cancelability. show() applies
 * the cancel flags, shows the window, and then pins it to full width, content height and the
 * chosen gravity. A setLayout overload must run before any other setter, because the views are
 * only looked up there.
 */
package com.welmelor.supervise.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvinor.park.R;

/*
 * 自定义Dialog 样式
 * */
public class CustomDialog extends Dialog {
    /**
     * These four views stay null until setLayout runs initView. The inflated layout needs all four
     * ids, or wiring their click listeners fails.
     */
    private TextView tx_title;
    private TextView tx_message;
    private TextView tx_confirm;
    private TextView tx_cancle;
    /**
     * Defaults to false. Unless setIsCancle(true) is called, neither the back key nor a touch
     * outside closes the dialog, only the two buttons.
     */
    private boolean isCancle;
    public Confirm confirm;
    public Cancel cancel;

    public CustomDialog(Context context) {
        super(context, R.style.dialog);

    }


    /**
     * Inflates with no parent and adds the view at full width and wrap-content height. Gravity
     * keeps whatever value it already has, which is CENTER unless the two-argument overload was
     * used.
     */
    public CustomDialog setLayout(int inflate_id){
        View inflate = View.inflate(getContext(), inflate_id, null);
        addContentView(inflate,new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        initView(inflate);
        return this;
    }

    /**
     * Read only in show(), so a gravity set after show() has no effect until the next show().
     */
    int gravity = Gravity.CENTER;
    public CustomDialog setLayout(int inflate_id,int gravity){
        View inflate = View.inflate(getContext(), inflate_id, null);
        addContentView(inflate,new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        initView(inflate);
        this.gravity=gravity;
        return this;
    }


    /**
     * These default listeners let both buttons close the dialog even when no callback is ever
     * registered.
     */
    private void initView(View inflate) {
        tx_title =  inflate.findViewById(R.id.tx_title);
        tx_message = inflate.findViewById(R.id.tx_message);
        tx_confirm = inflate.findViewById(R.id.tx_confirm);
        tx_cancle =  inflate.findViewById(R.id.tx_cancle);


        tx_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tx_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
    }

    /**
     * Swaps out the confirm listener. A null argument leaves the current listener, the default
     * dismiss or an earlier callback, in place. The callback runs before dismiss(), while the
     * dialog is still showing.
     */
    public CustomDialog setConfirmClick(Confirm confirm1) {
        confirm = confirm1;
        if (confirm != null) {
            tx_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm.onConfirm();
                    dismiss();
                }
            });

        }
        return this;
    }

    /**
     * Works like setConfirmClick, but for the cancel button. Closing through the back key or an
     * outside touch does not call this callback.
     */
    public CustomDialog setCancleClick(Cancel cancel1) {
        cancel = cancel1;
        if (cancel != null) {
            tx_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel.onCancel();
                    dismiss();
                }
            });

        }
        return this;
    }

    public CustomDialog setShowMessage(String title, String message) {

        tx_title.setText(title);
        tx_message.setText(message);

        return this;
    }

    public CustomDialog setConfirmText(String text) {

        tx_confirm.setText(text);

        return this;
    }
    /**
     * Only stored here; it takes effect at the next show().
     */
    public CustomDialog setIsCancle(boolean is) {

        isCancle=is;

        return this;
    }

    @Override
    public void show() {
        // Both cancel flags are taken from the one isCancle value, set before the window is shown.
        setCancelable(isCancle);
        setCanceledOnTouchOutside(isCancle);
        super.show();



        // The gravity and size are applied after super.show(). Width matches the parent and height
        // wraps content, so a bottom gravity gives a full-width sheet.
        WindowManager.LayoutParams params = getWindow() . getAttributes();
        params . gravity = gravity;
        params . width = ViewGroup . LayoutParams . MATCH_PARENT;
        params . height = ViewGroup . LayoutParams . WRAP_CONTENT;
        getWindow() . setAttributes(params);

    }

    public interface Confirm {
        public void onConfirm();
    }

    public interface Cancel {
        public void onCancel();
    }


}
