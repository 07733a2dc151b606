/*
 * Uploads images, saves binding details and logs in by openId on behalf of BindActivity. Each call
 * checks the integer code field of the response, and network failures are not reported back to the
 * activity.
 */
package com.welmelor.supervise.main.presenter;

import android.content.Context;

import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netapi.URLConstant;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.main.bean.ImgUrl;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.ui.BindActivity;

import java.io.File;

public class BindPresenter extends BasePresenter{
    BindActivity activity;
public BindPresenter(Context context){
    activity= (BindActivity) context;
}


    public void uploadimg(File file,int imgType) {
        // imgType is captured by the callback and returned with the uploaded URL, so the activity
        // can tell which image a result belongs to when several uploads are in flight.
        HttpSubscribe.uploadimg(file,new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {
                if(res.code==1){
                    // Only code 1 reaches this cast, which relies on the upload endpoint
                    // delivering an ImgUrl instance.
                    ImgUrl imgUrl=(ImgUrl)res;
                    activity.upSuccess(imgUrl.data,imgType);
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }
    public void savehead(String username,String idcard,String phone,
                         String localcodes, String localaddress,
                         String xaddress,
                         String xid,String code) {
        // Fields this form does not collect are filled with empty strings; the argument order must
        // match HttpSubscribe.savehead exactly, because every parameter is a string and a shifted
        // argument would still compile.
        HttpSubscribe.savehead( username, "", idcard, phone, "",localcodes,"", "", "", localaddress,"",xaddress,xid,code,new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {
                activity.bindSuccess(res.code);
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }
    public void login(String openId) {
        HttpSubscribe.login(openId, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {
                if(res.code==1){
                    // Follows the same order as BasicPresenter.login: store the user, copy its
                    // token into URLConstant.TOKEN, then notify the activity.
                    User.setUser((User) res);
                    URLConstant.TOKEN = User.getUser(activity).token;
                    activity.loginSuccess();
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }
}
