/*
 * Loads the patrol results of one day's check record, together with its accompanying users, and
 * hands both lists to CheckDetailActivity. Picture names in each result are rewritten in place
 * into full URLs by prefixing URLConstant.IMG_BASE_URL. A missing picture list is replaced with an
 * empty one, so the view never sees null. The activity is called even when Code is not "0000", and
 * then receives two empty lists.
 */
package com.welmelor.supervise.main.presenter;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netapi.URLConstant;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.AccompanyBean;
import com.welmelor.supervise.center.bean.CheckDetailBean;
import com.welmelor.supervise.check.ui.CheckDetailActivity;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @des MVP架构，Model用来给在网络获取数据，view负责UI显示，Presenter负责在网络
 */

public class CheckDetailPresenter extends BasePresenter {
    CheckDetailActivity checkDetailActivity;

    public CheckDetailPresenter(BaseActivity context) {
        checkDetailActivity = (CheckDetailActivity) context;
    }

    public void call_Proc_Park_Get_PatrolresultByDayDetail(int id) {
        HttpSubscribe.call_Proc_Park_Get_PatrolresultByDayDetail(id, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {
                // Created before the status check so that a non-"0000" response still delivers
                // empty lists rather than no callback at all.
                List<CheckDetailBean> beans=new ArrayList<>();
                List<AccompanyBean> accompanyBeans=new ArrayList<>();
                if (res.Code.equals("0000")) {
                    Gson gson = new Gson();
                    ArrayList data = (ArrayList) res.Data;
                    for (int i = 0; i < data.size(); i++) {
                        CheckDetailBean checkDetailBean = gson.fromJson(gson.toJson(data.get(i)), CheckDetailBean.class);
                       List<String > list=checkDetailBean.getPicNameList();
                        if(list!=null){
                            for (int j = 0; j <list .size() ; j++) {
                                String imgPath=list.get(j);
                                // Example: an entry "a.jpg" becomes IMG_BASE_URL followed by
                                // "a.jpg"; the bean's own list is modified directly, so the bean
                                // carries the full URLs.
                                list.set(j,URLConstant.IMG_BASE_URL+imgPath);

                            }
                        }else{
                            checkDetailBean.setPicNameList(new ArrayList<>());
                        }
                        beans.add(checkDetailBean);
                    }
                    // Data1 holds the accompanying users as a second array in the same response
                    // and is parsed the same way as Data.
                    ArrayList data1=(ArrayList) res.Data1;
                    for (int i = 0; i <data1.size() ; i++) {
                        AccompanyBean accompanyUser=gson.fromJson(gson.toJson(data1.get(i)),AccompanyBean.class);
                        accompanyBeans.add(accompanyUser);
                    }

                }
                checkDetailActivity.onSuccess(beans,accompanyBeans);
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, checkDetailActivity, true, "请稍等。。。"));
    }

}
