package com.welmelor.supervise.api.netutils;

import com.welmelor.supervise.base.BaseBody;

/**
 * Receives the answer of one backend call: the body, or a message saying why it failed.
 */
public interface OnSuccessAndFaultListener {

    void onSuccess(BaseBody baseBody);

    void onFault(String errorMsg);
}
