/*
 * Checks the app version on the splash screen and downloads a file for it, reporting results back
 * to the splash screen. The version call takes the first entry of the response's Data list, turns
 * it into a VersionBean and passes it to SplashActivity.onSuccess. The download reports its total
 * length, progress and failure through the listener, and completion through the observer. Both
 * paths write to the SplashActivity held since construction, and the download reads that
 * activity's path and name fields for the target file.
 */
package com.welmelor.supervise.main.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.VersionBean;
import com.welmelor.supervise.download.DownloadUtils;
import com.welmelor.supervise.download.JsDownloadListener;
import com.welmelor.supervise.main.ui.SplashActivity;
import com.welmelor.supervise.plan.ui.LogUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;

/**
 * Describe: app启动界面
 */
public class SplashPresenter extends BasePresenter {

    SplashActivity splashActivity;

    public SplashPresenter(Context context) {
        // The context must be a SplashActivity; any other Context makes this cast throw
        // ClassCastException.
        splashActivity = (SplashActivity) context;

    }

    /**
     * 检测版本号更新
     */
    public void call_Proc_Park_Get_Version() {
       HttpSubscribe.call_Proc_Park_Get_Version("",new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {
                Gson gson = new Gson();
                // Gson has parsed Data as a generic list, so its first element is serialized back
                // to JSON and parsed again as a VersionBean. An empty list throws
                // IndexOutOfBoundsException here.
                VersionBean versionBean = gson.fromJson(gson.toJson(((ArrayList) baseBody.Data).get(0)), VersionBean.class);
                splashActivity.onSuccess(versionBean);
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, splashActivity, true, "请稍等。。。"));
    }


    public void downFile(String url, String baseUrls) {

        // The listener's length, progress and failure callbacks become the activity's setMax,
        // downLoading and showError calls.
        DownloadUtils downLoadUtils = new DownloadUtils(baseUrls, new JsDownloadListener() {
            @Override
            public void onStartDownload(long length) {
                splashActivity.setMax(length);
            }

            @Override
            public void onProgress(int progress) {
                splashActivity.downLoading(progress);
            }

            @Override
            public void onFail(String errorInfo) {
                splashActivity.showError(errorInfo);
            }
        });
        // The file is saved as the activity's path plus name. Only onComplete reaches the
        // activity, through downSuccess; onNext and onError do nothing.
        downLoadUtils.download(url, new File(splashActivity.path, splashActivity.name), new DisposableObserver() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                splashActivity.downSuccess();
            }
        });
    }
}
