/*
 * Turns an RxJava stream into a two-method listener, optionally behind a cancelable progress
 * dialog. onStart opens the dialog when the call is subscribed, onNext passes each body to the
 * listener, and either onComplete or onError closes the dialog. Before it reaches the listener,
 * onError turns the throwable into a short message for the user. The class is raw, so the cast in
 * onNext is unchecked.
 */
package com.welmelor.supervise.api.netutils;

import android.app.ProgressDialog;
import android.content.Context;

import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.plan.ui.LogUtil;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Observer of one backend call: shows the given progress text while the call runs (when asked to),
 * then hands the body or an error message to the listener. It observes any body type (the calls
 * are declared with User or another bean), which the listener receives as T.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class OnSuccessAndFaultSub<T extends BaseBody> extends DisposableObserver {

    private final OnSuccessAndFaultListener<T> listener;
    private final Context context;
    private final boolean showProgress;
    private final String progressText;
    private ProgressDialog progressDialog;

    /**
     * A call that shows no progress.
     */
    public OnSuccessAndFaultSub(OnSuccessAndFaultListener<T> listener) {
        this(listener, null, false, null);
    }

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener<T> listener, Context context, boolean showProgress, String progressText) {
        this.listener = listener;
        this.context = context;
        this.showProgress = showProgress;
        this.progressText = progressText;
    }

    @Override
    protected void onStart() {
        // Without a Context no dialog can be built, so progress is skipped without notice.
        if (showProgress && context != null) {
            try {
                progressDialog = new ProgressDialog(context);
                progressDialog.setMessage(progressText);
                progressDialog.setCancelable(true);
                // Cancelling the dialog disposes the subscription, after which neither onSuccess
                // nor onFault is called for this call.
                progressDialog.setOnCancelListener(dialog -> dispose());
                progressDialog.show();
            } catch (Exception e) {
                LogUtil.d("progress not shown: " + e);
                progressDialog = null;
            }
        }
    }

    @Override
    public void onNext(Object body) {
        // Runs before onComplete, so the dialog is still up while the listener handles the body.
        listener.onSuccess((T) body);
    }

    @Override
    public void onError(Throwable e) {
        // An error ends the stream without onComplete, so the dialog must also be closed here.
        dismissProgress();
        String message;
        // Checks go from the most specific case down: a timeout, then a refused connection or
        // unknown host, then a non-2xx HTTP status with its code (for example 500), and otherwise
        // the throwable's own message.
        if (e instanceof SocketTimeoutException) {
            message = "网络连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            message = "网络连接失败";
        } else if (e instanceof HttpException) {
            message = "服务器错误 " + ((HttpException) e).code();
        } else {
            message = "请求失败: " + e.getMessage();
        }
        listener.onFault(message);
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                LogUtil.d("progress not dismissed: " + e);
            }
        }
        // Cleared even when dismissal fails, so a second call does nothing.
        progressDialog = null;
    }
}
