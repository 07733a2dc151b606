/*
 * Sends profile updates and openId logins for BasicActivity and reports the results back to it.
 * Unlike the park procedures, these endpoints report status in the integer code field. Failures
 * produce no callback to the activity.
 */
package com.welmelor.supervise.main.presenter;

import android.content.Context;

import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netapi.URLConstant;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.ui.BasicActivity;

public class BasicPresenter extends BasePresenter{
    BasicActivity activity;
public BasicPresenter(Context context){
    activity= (BasicActivity) context;
}
    public void savehead2(String username, String phone, String code) {
        HttpSubscribe.savehead2( username,  phone,  code,new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody res) {
                // The raw code is forwarded whatever its value, so the activity decides what
                // counts as success.
                activity.saveSuccess(res.code);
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
                    // The response must actually be a User instance for this cast; the user is
                    // stored first because the next line reads the token back through
                    // User.getUser, and TOKEN is set before loginSuccess is called.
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
