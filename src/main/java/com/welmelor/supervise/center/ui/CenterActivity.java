/*
 * Shows the signed-in user's name and phone and opens MessageActivity when the message row is
 * tapped. BaseActivity calls initView before initData, so the views exist before the user's
 * details are written into them.
 */
package com.welmelor.supervise.center.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.ui.MessageActivity;
import com.jalvinor.park.R;

/**
 * The personal centre tab of MainActivity: the signed-in user, and the user's messages.
 */
public class CenterActivity extends BaseActivity implements View.OnClickListener {

    TextView tx_name;
    TextView tx_tel;
    LinearLayout ll_message;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_center;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tx_name = findViewById(R.id.tx_name);
        tx_tel = findViewById(R.id.tx_tel);
        ll_message = findViewById(R.id.ll_message);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read once, at creation; changes made to the user later appear only after the screen is
        // created again.
        User user = User.getUser(this);
        tx_name.setText(user.getUserName());
        tx_tel.setText(user.getUserTel());
    }

    @Override
    protected void initEvent() {
        ll_message.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the message row is wired to this listener, so any other id falls through the
        // switch.
        switch (v.getId()) {
            case R.id.ll_message:
                startActivity(new Intent(this, MessageActivity.class));
                break;
        }
    }
}
