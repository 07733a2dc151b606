// Stand-in for the Umeng push SDK (com.umeng.message; its served AAR carries native libraries that
// do not load on the JVM): the outcome of PushAgent.register, with the device token on success.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
