package com.welmelor.supervise.main.presenter;

import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.main.ui.VerifyActivity;

/**
 * Placeholder until its area joins it.
 */
public class VerifyPresenter extends BasePresenter {

    public VerifyPresenter(VerifyActivity owner) {
    }

    public void verifykey(String key, String weChatId) {
    }
}
