/*
 * Loads one problem's details, with its picture links and two status numbers, for the problem
 * screen, and sends a status update for a problem. call_Proc_Park_Get_ProblemDetail parses Data
 * rows into ProblemDetailBean and turns their picture names into full URLs. It then reads
 * ProblemBit and TjTypeIntNew from the first Data1 row and passes all three to onSuccess.
 * call_Proc_Park_Update_ProblemBit calls onResove. Both act only on "0000" and only log faults.
 */
package com.welmelor.supervise.main.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netapi.URLConstant;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.ProblemDetailBean;
import com.welmelor.supervise.main.ui.ProblemFindActivity;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ProblemFindPresenter extends BasePresenter {

    ProblemFindActivity problemFindActivity;

    public ProblemFindPresenter(Activity context) {
        // The cast requires a ProblemFindActivity; any other Activity fails here with
        // ClassCastException.
        problemFindActivity = (ProblemFindActivity) context;
    }

    public void call_Proc_Park_Get_ProblemDetail(int problemId) {

        HttpSubscribe.call_Proc_Park_Get_ProblemDetail(problemId, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {

                String code = baseBody.Code;
                if (code.equals("0000")) {
                    Gson gson = new Gson();
                    List<ProblemDetailBean> list = new ArrayList<>();
                    ArrayList<Object> datas = (ArrayList<Object>) baseBody.Data;
                    for (int i = 0; i < datas.size(); i++) {
                        ProblemDetailBean problemDetailBean = gson.fromJson(gson.toJson(datas.get(i)), ProblemDetailBean.class);
                        // Picture names come back relative; prefix them with the image base URL
                        List<String> picNameList = problemDetailBean.getPicNameList();
                        // The rewrite changes the bean's own list in place, and a missing list is
                        // replaced with an empty one, so the activity never receives a null
                        // picture list. For example, "a.jpg" becomes IMG_BASE_URL followed by
                        // "a.jpg".
                        if (picNameList != null) {
                            for (int j = 0; j < picNameList.size(); j++) {
                                String oldPath = picNameList.get(j);
                                String newPath = URLConstant.IMG_BASE_URL + oldPath;
                                picNameList.set(j, newPath);
                            }
                        } else {
                            problemDetailBean.setPicNameList(new ArrayList<String>());
                        }

                        list.add(problemDetailBean);
                    }

                    // Data1 must hold at least one map in which both keys have numeric values.
                    // Gson reads untyped JSON numbers as Double, which is why each value is cast
                    // to Double before it is unboxed to double.
                    ArrayList<LinkedTreeMap> datas1 = (ArrayList<LinkedTreeMap>) baseBody.Data1;
                    double ProblemBit = (Double) datas1.get(0).get("ProblemBit");
                    double TjTypeIntNew = (Double) datas1.get(0).get("TjTypeIntNew");
                    LogUtil.d("ProblemBit=" + ProblemBit + ",TjTypeIntNew=" + TjTypeIntNew);
                    problemFindActivity.onSuccess(list, ProblemBit, TjTypeIntNew);

                }


            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, problemFindActivity, true, "请稍等。。。"));
    }

    /**
     * Every argument goes into the request as a string, including the id and the bit value, so the
     * caller is responsible for formatting them.
     */
    public void call_Proc_Park_Update_ProblemBit(String problemId, String problemBit, String status, String remark, String userTag) {

        HttpSubscribe.call_Proc_Park_Update_ProblemBit(problemId, problemBit, status, remark, userTag, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {

                String code = baseBody.Code;
                if (code.equals("0000")) {

                    problemFindActivity.onResove();
                }


            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, problemFindActivity, true, "请稍等。。。"));
    }



}
