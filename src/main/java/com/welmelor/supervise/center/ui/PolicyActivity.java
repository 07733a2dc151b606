/*
 * Looks up its three views in initView and gives them one shared click listener in initEvent.
 * onClick tells them apart by view id, and the two buttons both end in answer; initData has
 * nothing to load.
 */
package com.welmelor.supervise.center.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.util.view.TitleNavigatorBar;
import com.jalvinor.park.R;

/**
 * The user agreement and privacy policy. Agreeing or declining returns the answer in the boolean
 * extra "result"; leaving by the back arrow returns no answer (RESULT_CANCELED).
 */
public class PolicyActivity extends BaseActivity implements View.OnClickListener {

    private TitleNavigatorBar titleBar;
    private Button btAgree;
    private Button btDisagree;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_policy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        btAgree = findViewById(R.id.btAgree);
        btDisagree = findViewById(R.id.btDisagree);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        // The title bar's left image has the id leftimg1, which onClick matches to leave the
        // screen.
        titleBar.setLeftImage1OnClickListener(this);
        btAgree.setOnClickListener(this);
        btDisagree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            case R.id.btAgree:
                answer(true);
                break;
            case R.id.btDisagree:
                answer(false);
                break;
            default:
                break;
        }
    }

    private void answer(boolean agree) {
        Intent intent = new Intent();
        intent.putExtra("result", agree);
        // RESULT_OK only marks that an answer exists; declining is also RESULT_OK, with result set
        // to false, so callers must read the extra rather than rely on the code.
        setResult(RESULT_OK, intent);
        // setResult comes before finish so that the caller receives it.
        finish();
    }
}
