// Stand-in for the Umeng push SDK (com.umeng.message; its served AAR carries native libraries that
// do not load on the JVM): the outcome of PushAgent.enable / disable.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String errorCode, String errorMessage);
}
