package com.welmelor.supervise.base;

/**
 * Base of every presenter. The screen that owns a presenter calls onDestroy when it is destroyed.
 */
public class BasePresenter {

    public void onDestroy() {
    }
}
