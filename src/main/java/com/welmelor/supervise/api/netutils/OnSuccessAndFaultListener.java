package com.welmelor.supervise.api.netutils;

import com.welmelor.supervise.base.BaseBody;

/**
 * Receives the answer of one backend call: the body, or a message saying why it failed.
 */
public interface OnSuccessAndFaultListener<T extends BaseBody> {

    void onSuccess(T baseBody);

    void onFault(String errorMsg);
}
