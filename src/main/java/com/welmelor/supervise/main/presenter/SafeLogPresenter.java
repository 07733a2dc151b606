package com.welmelor.supervise.main.presenter;

import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.main.ui.SafeLogFragment;

/**
 * Placeholder until its area joins it.
 */
public class SafeLogPresenter extends BasePresenter {

    public SafeLogPresenter(SafeLogFragment owner) {
    }

    public void call_Proc_Park_Get_UpkeepByWh(String date, String nodeTag) {
    }

    public void call_Proc_Park_Get_UpkeepDayAll(String nodeTag, String month) {
    }
}
