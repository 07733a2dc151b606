/*
 * Registers a user and logs in by merchant code, reporting results to a RegisterActivity. Unlike
 * the other presenters, it checks the numeric code field for 1 rather than a Code string. It also
 * passes no context or message to the subscriber wrapper. On login success the response itself is
 * stored as the User, and its token is copied into URLConstant.TOKEN before the activity is told.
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
import com.welmelor.supervise.main.ui.RegisterActivity;

public class RegisterPresenter extends BasePresenter {

    RegisterActivity activity;

    /**
     * The context must be a RegisterActivity, since it is cast here.
     */
    public RegisterPresenter(Context context) {
        activity = (RegisterActivity) context;
    }

    public void register(String RealName, String Mobile, String SFZ, String Email, String WebSite, String FullName, String LinkMan, String Phone, String pwd, String UserName) {
        HttpSubscribe.register( RealName,  Mobile,  SFZ,  Email,  WebSite,  FullName,  LinkMan,
                 Phone,  pwd,  UserName, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody o) {
                // A code of 1 counts as success; any other value shows the server's msg through
                // saveFault.
                if (o.code == 1) {
                    activity.saveSuccess(o.msg);
                }else {
                    activity.saveFault(o.msg);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                // Transport failures go to the same saveFault method as rejected registrations, so
                // the activity shows both alike.
                activity.saveFault(errorMsg);
            }
        }));
    }

    public void login(String merchantcode) {

        HttpSubscribe.login(merchantcode, new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(BaseBody o) {
                if (o.code ==1){
                    // The response is cast to User, so the login call must produce a User body; it
                    // is stored first so that getUser can read its token on the next line.
                    User.setUser((User)o);
                    // TOKEN is set before loginSuccess, so it already holds the new token when
                    // that callback runs.
                    URLConstant.TOKEN=User.getUser(activity).token;
                    activity.loginSuccess();
                }else {
                    activity.saveFault(o.msg);
                }
            }

            // Login failures and non-1 codes show their message, as registration does.
            @Override
            public void onFault(String errorMsg) {
                activity.saveFault(errorMsg);
            }
        }));
    }
}
