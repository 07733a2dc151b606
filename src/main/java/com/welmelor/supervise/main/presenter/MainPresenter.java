/*
 * Loads the main screen's data for a user: a ParkInfoBean list from call_Proc_Park_Get_NodeByUser,
 * a SignBean from getBoolOnLine and an UntreatBean from getUntreatedCount. Each method makes one
 * request and passes its parsed result to a matching MainActivity callback. The methods share only
 * the activity reference and need no order among them. Faults are only logged.
 */
package com.welmelor.supervise.main.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.ParkInfoBean;
import com.welmelor.supervise.center.bean.SignBean;
import com.welmelor.supervise.center.bean.UntreatBean;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter {

    MainActivity mainActivity;
    public MainPresenter(Activity activity) {
        // The cast requires a MainActivity; any other Activity fails here with ClassCastException.
        mainActivity=(MainActivity)activity;
    }
    public void call_Proc_Park_Get_NodeByUser(String usertag) {

        HttpSubscribe.call_Proc_Park_Get_NodeByUser(usertag, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {

                String code =baseBody.Code;
                // The list is created before the code check, so onSuccess also runs, with an empty
                // list, when Code is not "0000".
                List<ParkInfoBean> list=new ArrayList<>();

                if(code.equals("0000")){
                    Gson gson=new Gson();


                    ArrayList<Object> datas = (ArrayList<Object>) baseBody.Data;
                    for (int i = 0; i < datas.size(); i++) {
                        ParkInfoBean parkInfoBean=gson.fromJson(gson.toJson(datas.get(i)),ParkInfoBean.class);
                        list.add(parkInfoBean);
                    }

                }
                mainActivity.onSuccess(list);
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, mainActivity, true, "请稍等。。。"));

    }

    public void getBoolOnLine(String userTag) {

        HttpSubscribe.getBoolOnLine(userTag, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {

                String code =baseBody.Code;
                if(code.equals("0000")){
                    Gson gson=new Gson();
                    // Here Data must be a single JSON object rather than a list. toJsonTree builds
                    // a tree from it, and getAsJsonObject throws if that tree is not an object.
                    // The object is then printed as a JSON string and parsed as SignBean.
                    JsonObject jsonObject=gson.toJsonTree(baseBody.Data).getAsJsonObject();
                    SignBean signBean=gson.fromJson(jsonObject.toString(),SignBean.class);

                    mainActivity.getBoolOnLineSuccess(signBean);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, mainActivity, true, "请稍等。。。"));

    }
    public void getUntreatedCount(String userTag) {

        HttpSubscribe.getUntreatedCount(userTag, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {

                String code =baseBody.Code;
                if(code.equals("0000")){
                    Gson gson=new Gson();
                    // Follows the same object-to-bean path as getBoolOnLine but ends in
                    // UntreatBean; only "0000" reaches getUntreatedCountSuccess.
                    JsonObject jsonObject=gson.toJsonTree(baseBody.Data).getAsJsonObject();
                    UntreatBean untreatBean=gson.fromJson(jsonObject.toString(),UntreatBean.class);

                    mainActivity.getUntreatedCountSuccess(untreatBean);
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, mainActivity, true, "请稍等。。。"));

    }
}
