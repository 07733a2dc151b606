package com.welmelor.supervise.main.presenter;

import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.main.ui.SafeProductActivity;

/**
 * Placeholder until its area joins it.
 */
public class SafeProductPresenter extends BasePresenter {

    public SafeProductPresenter(SafeProductActivity owner) {
    }

    public void call_Proc_Park_Get_SafeItemApp(String nodeTag) {
    }
}
