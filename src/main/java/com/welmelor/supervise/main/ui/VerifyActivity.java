/*
 * Lets the user enter an activation key and send it, together with the stored user's WeChat id, to
 * VerifyPresenter, but only after agreeing to the user policy. The single flag isAgree is the
 * shared state: a tap on the check icon toggles it, the policy screen's result sets it, and the
 * verify and register buttons read it. verifySuccess takes a VerifyInfo and the key and moves on
 * by its flag, either to the bind screen or to the basic-info screen, closing this one.
 */
package com.welmelor.supervise.main.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.ui.PolicyActivity;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.bean.VerifyInfo;
import com.welmelor.supervise.main.presenter.VerifyPresenter;
import com.welmelor.supervise.util.ToastUtil;
import com.jalvinor.park.R;

public class VerifyActivity extends BaseActivity<VerifyPresenter> implements View.OnClickListener {

    private final String TAG = VerifyActivity.class.getSimpleName();
    /**
     * Gates both the verify and register buttons; it starts false, so the user must agree before
     * either does anything but show a toast.
     */
    public boolean isAgree = false;
    private EditText key;
    private Button verify;
    private TextView tvPolicy;
    private Button btRegister;
    public ImageView ivPolicy;
    /**
     * Request code passed to startActivityForResult for the policy screen and matched again in
     * onActivityResult.
     */
    private int GET_CODE = 101;

    @Override
    protected int getContentLayout() {
        // The presenter is assigned here along with returning the layout id; onClick relies on
        // mPresenter being set before any tap.
        mPresenter = new VerifyPresenter(this);
        return R.layout.activity_verify;

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        key = findViewById(R.id.key);
        verify = findViewById(R.id.verify);
        tvPolicy = findViewById(R.id.tvPolicy);
        btRegister = findViewById(R.id.btRegister);
        ivPolicy = findViewById(R.id.ivPolicy);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void initEvent() {
        verify.setOnClickListener(this);
        btRegister.setOnClickListener(this);
        tvPolicy.setOnClickListener(this);
        ivPolicy.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verify:
                if (isAgree) {
                    // Trimmed, so a key of only spaces counts as empty and gets the prompt toast
                    // instead of a request.
                    String activateKey = key.getText().toString().trim();
                    if (activateKey.isEmpty()) {
                        Toast.makeText(this, "请输入激活码！", Toast.LENGTH_SHORT).show();
                    } else {
                        mPresenter.verifykey(activateKey, User.getUser(this).weChatId);
                    }
                } else {
                    ToastUtil.showShort(this, "请先阅读并同意用户协议与隐私政策！");
                }


                break;

            case R.id.btRegister:
                if (isAgree) {
                    // Finishing first removes this screen, so pressing back from registration does
                    // not return here.
                    finish();
                    startActivity(new Intent(this, RegisterActivity.class));
                } else {
                    ToastUtil.showShort(this, "请先阅读并同意用户协议与隐私政策！");
                }

                break;

            case R.id.tvPolicy:
                Intent intent = new Intent(this, PolicyActivity.class);
                // The policy screen is started for a result; its answer arrives in
                // onActivityResult under GET_CODE.
                intent.putExtra("policyType", 1);
                startActivityForResult(intent, GET_CODE);
                break;

            case R.id.ivPolicy:
                // The icon itself holds the checkbox state: if its current drawable shares the
                // checked image's ConstantState, it is checked and a tap unchecks it; any other
                // drawable counts as unchecked and a tap checks it.
                Drawable.ConstantState c1 = ivPolicy.getDrawable().getCurrent().getConstantState();
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.desinfect_checked_y);
                Drawable.ConstantState c2 = drawable.getConstantState();
                if (c1.equals(c2)) {
                    ivPolicy.setImageResource(R.mipmap.desinfect_checked_n);
                    isAgree = false;
                } else {
                    ivPolicy.setImageResource(R.mipmap.desinfect_checked_y);
                    isAgree = true;
                }


                break;

            default:
                break;
        }
    }

    /**
     * Flag "3" only shows a failure toast; "1" opens BindActivity with id, name as nodeName and
     * the key; "2" opens BasicActivity with the id alone; any other flag does nothing and the
     * screen stays.
     */
    public void verifySuccess(VerifyInfo verifyInfo, String key) {
        if (verifyInfo.flag.equals("3")) {
            ToastUtil.showShort(this, "激活失败!");
        } else if (verifyInfo.flag.equals("1")) {
            finish();
            Intent intent = new Intent(this, BindActivity.class);
            intent.putExtra("id", verifyInfo.id);
            intent.putExtra("nodeName", verifyInfo.name);
            intent.putExtra("key", key);
            startActivity(intent);
        } else if (verifyInfo.flag.equals("2")) {
            finish();
            Intent intent = new Intent(this, BasicActivity.class);
            intent.putExtra("id", verifyInfo.id);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result leaves isAgree and the icon unchanged; otherwise the "result" extra
        // sets both, with a missing extra treated as false.
        if (requestCode == GET_CODE && resultCode != RESULT_CANCELED) {
            isAgree = data.getBooleanExtra("result", false);
            if (isAgree) {
                ivPolicy.setImageResource(R.mipmap.desinfect_checked_y);
            } else {
                ivPolicy.setImageResource(R.mipmap.desinfect_checked_n);
            }
        }
    }

}
