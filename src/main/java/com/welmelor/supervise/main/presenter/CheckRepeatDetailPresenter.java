/*
 * Sends a recheck detail query, image uploads and a patrol result submission to the server, and
 * hands each result back to the recheck detail activity. Every request goes through HttpSubscribe
 * wrapped in an OnSuccessAndFaultSub. Each success callback acts only when the body's Code is
 * "0000" and otherwise does nothing. Every fault is only logged, so the activity hears back solely
 * on that code.
 */
package com.welmelor.supervise.main.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.CheckBean;
import com.welmelor.supervise.check.ui.CheckRepeatDetailActivity;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.DecimalUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CheckRepeatDetailPresenter extends BasePresenter {
    CheckRepeatDetailActivity checkRepeatDetailActivity;

    public CheckRepeatDetailPresenter(BaseActivity context) {
        // The cast means this presenter can only be built with a CheckRepeatDetailActivity; any
        // other BaseActivity throws ClassCastException here.
        checkRepeatDetailActivity = (CheckRepeatDetailActivity) context;
    }

    public void call_Proc_Park_Update_RecheckDetail(String NodeTag, String OperaDate, int PicTag) {

        HttpSubscribe.call_Proc_Park_Update_RecheckDetail(NodeTag, OperaDate, PicTag, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {

                String code = baseBody.Code;
                if (code.equals("0000")) {
                    Gson gson = new Gson();
                    List<CheckBean> list = new ArrayList<>();

                    ArrayList<Object> datas = (ArrayList<Object>) baseBody.Data;
                    for (int i = 0; i < datas.size(); i++) {
                        // Each element is written back to JSON and parsed as CheckBean, which
                        // turns the loosely typed entry of Data into a typed bean. Data must be a
                        // list; an empty list still reaches onSuccess, as an empty list.
                        CheckBean checkBean = gson.fromJson(gson.toJson(datas.get(i)), CheckBean.class);
                        // SuperviseNo is replaced by whatever DecimalUtil.decDigits returns for it
                        // with 0 before the bean is added.
                        checkBean.SuperviseNo = DecimalUtil.decDigits(checkBean.SuperviseNo, 0);
                        list.add(checkBean);
                    }
                    checkRepeatDetailActivity.onSuccess(list);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, checkRepeatDetailActivity, true, "请稍等。。。"));
    }

    public void UploadImg(int itemIndex, String path) {

        HttpSubscribe.UploadImg(new File(path), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {

                String code = baseBody.Code;
                if (code.equals("0000")) {
                    ArrayList<String> paths = baseBody.UploadPath;
                    // Only the first entry of UploadPath is used. itemIndex is handed back
                    // unchanged so the activity can match the server path to the item that started
                    // the upload.
                    checkRepeatDetailActivity.onUploadSuccess(itemIndex, paths.get(0));
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, checkRepeatDetailActivity, true, "请稍等。。。"));
    }
    /**
     * Works like UploadImg but keys the result by the local path and deletePath instead of an
     * index. It passes false as the third OnSuccessAndFaultSub argument, where the other requests
     * here pass true.
     */
    public void UploadImg2(String path,String deletePath) {

        HttpSubscribe.UploadImg(new File(path), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {

                String code = baseBody.Code;
                if (code.equals("0000")) {
                    ArrayList<String> paths = baseBody.UploadPath;
                    checkRepeatDetailActivity.onUploadSuccess2(path,deletePath,paths.get(0));
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, checkRepeatDetailActivity, false, "请稍等。。。"));
    }

    public void call_Proc_Park_Update_patrolresult(String json_str) {

        // The payload is logged exactly as the caller built it; this method neither checks nor
        // changes it.
        LogUtil.d("json=" + json_str);
        HttpSubscribe.call_Proc_Park_Update_patrolresult(json_str, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {
                String code = baseBody.Code;
                if (code.equals("0000")) {
                    checkRepeatDetailActivity.onSubmit();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, checkRepeatDetailActivity, true, "请稍等。。。"));
    }
}
