package com.welmelor.supervise.home.presenter;

import com.welmelor.supervise.base.BasePresenter;

/**
 * Presenter type of Face2Activity, which makes no backend call of its own.
 */
public class PlanPresenter extends BasePresenter {
}
