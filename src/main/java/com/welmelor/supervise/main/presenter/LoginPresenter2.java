/*
 * Signs a user in and registers the device for push messages, and tells the login activity only
 * after both steps. login sends the name together with the MD5 of the password. On "0000" it
 * stores the first returned user, serialized in preferences and through User.setUser, starts and
 * enables the push agent, and then calls call_Proc_Park_Update_user_Devicetoken. The callbacks of
 * that second request are what finally call loginSuccess.
 */
package com.welmelor.supervise.main.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welmelor.supervise.SuperviseApplication;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.ui.LoginActivity2;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.util.MD5Util;
import com.welmelor.supervise.util.PreferenceUtil;
import com.welmelor.supervise.util.SerializeUtil;
import com.welmelor.supervise.util.ToastUtil;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;

public class LoginPresenter2 extends BasePresenter {

    LoginActivity2 loginActivity2;

    public LoginPresenter2(Context context) {
        loginActivity2 = (LoginActivity2) context;

    }

    public void login(String name, String passWord) {
        // The password goes through MD5Util.MD5 before it is put into the request.
        HttpSubscribe.login2(name, MD5Util.MD5(passWord), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {

                String code = baseBody.Code;
                if (code.equals("0000")) {
                    ArrayList<Object> datas = (ArrayList<Object>) baseBody.Data;
                    Gson gson = new Gson();
                    // Only the first element of Data is read as the user, so Data must hold at
                    // least one element whenever Code is "0000".
                    String userString = gson.toJson(datas.get(0));
                    User user = gson.fromJson(userString, User.class);
                    PreferenceUtil.setUse(SerializeUtil.serialize(user));
                    User.setUser(user);

                    PushAgent.getInstance(loginActivity2).onAppStart();
                    // The outcome of enabling push is only logged. The device token call below
                    // runs straight after this call and does not wait for either callback.
                    PushAgent.getInstance(loginActivity2).enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.i("通知开启成功");
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            LogUtil.i("通知开启失败" + s + "," + s1);
                        }
                    });
                    call_Proc_Park_Update_user_Devicetoken(SuperviseApplication.deviceToken, user.getUserTag());


                } else {
                    // Any code other than "0000" shows this toast and ends the flow, so
                    // loginSuccess is never reached. A network fault on this request only logs.
                    ToastUtil.showShort(loginActivity2, "用户名或密码错误");


                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);

            }
        }, loginActivity2, true, "登录中。。。"));

    }

    public void call_Proc_Park_Update_user_Devicetoken(String devicetoken, String usertag) {

        HttpSubscribe.call_Proc_Park_Update_user_Devicetoken(devicetoken, usertag, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody baseBody) {
                // Code is not checked here, so any answer from the server completes the login.
                loginActivity2.loginSuccess();

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
                // The person is signed in already; only the push token is not stored.
                loginActivity2.loginSuccess();
            }
        }, loginActivity2, true, "登录中。。。"));

    }

}
