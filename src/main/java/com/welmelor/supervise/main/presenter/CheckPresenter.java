/*
 * Drives CheckFragment: it loads supervision items with their results, uploads pictures and
 * submits patrol results. Loading rewrites each SuperviseNo through DecimalUtil.decDigits before
 * the list is delivered. The two upload methods differ in what they hand back, either a group id
 * or a file name plus a source path, and the second passes false instead of true as the subscriber
 * flag. A submit reports success to the fragment and otherwise shows the server's Mess text as a
 * short toast.
 */
package com.welmelor.supervise.main.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.CheckBean;
import com.welmelor.supervise.check.ui.CheckFragment;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.DecimalUtil;
import com.welmelor.supervise.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @des MVP架构，Model用来给在网络获取数据，view负责UI显示，Presenter负责在网络
 */

public class CheckPresenter extends BasePresenter {
    CheckFragment checkFragment;

    public CheckPresenter(BaseFragment context) {
        checkFragment = (CheckFragment) context;
    }

    public void call_Proc_Park_Get_SuperviseNewAndResult(String sawCheckNo) {
        // The first argument is always an empty string and the fragment's tag field is sent as the
        // third, so what comes back depends on the tag the fragment holds.
        HttpSubscribe.call_Proc_Park_Get_SuperviseNewAndResult("", sawCheckNo,checkFragment.tag, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {

                if (res.Code.equals("0000")) {
                    Gson gson = new Gson();
                    List<CheckBean> beanList = new ArrayList<>();
                    ArrayList data = (ArrayList) res.Data;
                    for (int i = 0; i < data.size(); i++) {
                        CheckBean checkBean = gson.fromJson(gson.toJson(data.get(i)), CheckBean.class);
                        checkBean.SuperviseNo=DecimalUtil.decDigits(checkBean.SuperviseNo,0);
                        beanList.add(checkBean);
                    }
                    checkFragment.onSuccess(beanList);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, checkFragment.getContext(), true, "请稍等。。。"));
    }

    /**
     * groupId is not sent to the server; it is only captured so that onUploadSuccess can attach
     * the returned path to the right group.
     */
    public void UploadImg(int groupId, String filePath) {
        HttpSubscribe.UploadImg(new File(filePath), new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {

                if (res.Code.equals("0000")) {
                    // Only the first returned upload path is used, since each call sends a single
                    // file.
                    checkFragment.onUploadSuccess(groupId, res.UploadPath.get(0));
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, checkFragment.getContext(), true, "请稍等。。。"));
    }
    public void UploadImg2(String filename,String srcPath) {
        // The File is built from filename, while srcPath is passed along untouched and handed back
        // with the result, so the fragment can pair the upload with its source.
        HttpSubscribe.UploadImg(new File(filename), new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {

                if (res.Code.equals("0000")) {
                    checkFragment.onUploadSuccess2(filename,srcPath,res.UploadPath.get(0));
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, checkFragment.getContext(), false, "请稍等。。。"));
    }
    public void call_Proc_Park_Insert_Patrolresult(String json) {
        // The full JSON body is logged before it is sent.
        LogUtil.d("json=" + json);
        HttpSubscribe.call_Proc_Park_Insert_Patrolresult(json, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {

                if (res.Code.equals("0000")) {
                    checkFragment.onSubmit();
                } else {
                    // When the code is not "0000", the server message is shown instead of calling
                    // onSubmit, so the fragment learns of a rejection only through this toast.
                    ToastUtil.showShort(checkFragment.getContext(), res.Mess);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, checkFragment.getContext(), true, "请稍等。。。"));
    }

}
