/*
 * Placeholder screen: getContentLayout returns 0 and every init hook is empty.
 */
package com.welmelor.supervise.main.ui;

import android.os.Bundle;

import com.welmelor.supervise.base.BaseActivity;

public class QuestionActivity extends BaseActivity {
    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }
}
