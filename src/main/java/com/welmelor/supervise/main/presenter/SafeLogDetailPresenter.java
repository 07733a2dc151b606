package com.welmelor.supervise.main.presenter;

import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.main.ui.SafeLogDetailActivity;

/**
 * Placeholder until its area joins it.
 */
public class SafeLogDetailPresenter extends BasePresenter {

    public SafeLogDetailPresenter(SafeLogDetailActivity owner) {
    }

    public void call_Proc_Park_Get_UpkeepByWhTag(int p_JobPlanTag) {
    }
}
