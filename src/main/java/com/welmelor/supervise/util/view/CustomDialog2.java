/*
 * A rating dialog built on a fixed layout that holds a title, a message, a rating bar, a memo
 * field and confirm and cancel buttons. The constructor inflates and binds everything, so every
 * setter works right after construction. Both buttons start out only dismissing. A confirm
 * callback, once set, is handed the current star rating and memo text at click time. show()
 * applies cancelability and then sizes the window to full width, content height and centered
 * gravity.
 */
package com.welmelor.supervise.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalvinor.park.R;

/*
 * 自定义Dialog 样式
 * */
public class CustomDialog2 extends Dialog {
    private TextView tx_title;
    private TextView tx_message;
    private TextView tx_confirm;
    private TextView tx_cancle;
    private boolean isCancle;
    public Confirm confirm;
    public Cancel cancel;
    /**
     * Read only when a confirm callback fires. Their values are never passed to the cancel
     * callback.
     */
    RatingBar rc_rate;
    EditText ed_memo;

    /**
     * The layout is fixed here, so the dialog is usable at once, with no separate setLayout call.
     */
    public CustomDialog2(Context context) {
        super(context, R.style.dialog);

        View inflate = View.inflate(getContext(), R.layout.custom_dialog2,null);
        addContentView(inflate,new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        initView(inflate);

    }

    /**
     * Set nowhere in this class, so the window stays centered unless code in the same package
     * assigns the field before show().
     */
    int gravity = Gravity.CENTER;

    /**
     * The default listeners only close the dialog. Until setConfirmClick gets a non-null callback,
     * the rating and memo are thrown away.
     */
    private void initView(View inflate) {
        tx_title =  inflate.findViewById(R.id.tx_title);
        tx_message = inflate.findViewById(R.id.tx_message);
        tx_confirm = inflate.findViewById(R.id.tx_confirm);
        tx_cancle =  inflate.findViewById(R.id.tx_cancle);
        rc_rate = inflate.findViewById(R.id.rc_rate);
        ed_memo = inflate.findViewById(R.id.ed_memo);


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
     * Replaces the confirm listener, and null keeps the previous one. At click time it reads the
     * bar and the memo text, for example 3.5f and "good", and passes onConfirm(3.5f, "good")
     * before dismissing. An empty memo field is passed as "".
     */
    public CustomDialog2 setConfirmClick(Confirm confirm1) {
        confirm = confirm1;
        if (confirm != null) {
            tx_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    float rating = rc_rate.getRating();
                    String memo = ed_memo.getText().toString();
                    confirm.onConfirm(rating,memo);
                    dismiss();
                }
            });

        }
        return this;
    }

    /**
     * Cancel does not read the rating or memo. Back-key or outside-touch closes, when allowed,
     * skip this callback.
     */
    public CustomDialog2 setCancleClick(Cancel cancel1) {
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

    public CustomDialog2 setShowMessage(String title, String message) {

        tx_title.setText(title);
        tx_message.setText(message);

        return this;
    }

    public CustomDialog2 setConfirmText(String text) {

        tx_confirm.setText(text);

        return this;
    }
    /**
     * False by default, which leaves the dialog closable only through its buttons. Applied at the
     * next show().
     */
    public CustomDialog2 setIsCancle(boolean is) {

        isCancle=is;

        return this;
    }

    @Override
    public void show() {
        // The cancel flags must be set before the window appears, and the layout params are
        // applied right after it does.
        setCancelable(isCancle);
        setCanceledOnTouchOutside(isCancle);
        super.show();



        WindowManager.LayoutParams params = getWindow() . getAttributes();
        params . gravity = gravity;
        params . width = ViewGroup . LayoutParams . MATCH_PARENT;
        params . height = ViewGroup . LayoutParams . WRAP_CONTENT;
        getWindow() . setAttributes(params);

    }

    public interface Confirm {
        void onConfirm(float rating,String memo);
    }

    public interface Cancel {
        void onCancel();
    }


}
