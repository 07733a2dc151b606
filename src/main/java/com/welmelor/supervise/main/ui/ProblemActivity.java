/*
 * Category menu for reporting a problem: each of five rows, when tapped, copies its layout-defined
 * view tag into the static tag field and opens SecurityActivity, while the title bar's left image
 * closes the screen. The chosen category is carried by that static field rather than by the
 * intent, so it holds the last tapped value until another row replaces it.
 */
package com.welmelor.supervise.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

public class ProblemActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it outlives this activity and is shared by every instance; each row needs a tag
     * in the layout, because getTag() is dereferenced directly.
     */
    public static String tag;//问题类型标记

    // 标题栏目
    private TitleNavigatorBar2 titleBar;

    private LinearLayout llMoudle1;
    private LinearLayout llMoudle2;
    private LinearLayout llMoudle3;
    private LinearLayout llMoudle4;
    private LinearLayout ll_other;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar  = this.findViewById(R.id.titleBar);
        llMoudle1 = this.findViewById(R.id.llMoudle1);
        llMoudle2 = this.findViewById(R.id.llMoudle2);
        llMoudle3 = this.findViewById(R.id.llMoudle3);
        llMoudle4 = this.findViewById(R.id.llMoudle4);
        ll_other = this.findViewById(R.id.ll_other);
    }

    /**
     * No data is loaded; the rows and their tags come from the layout.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        llMoudle1.setOnClickListener(this);
        llMoudle2.setOnClickListener(this);
        llMoudle3.setOnClickListener(this);
        llMoudle4.setOnClickListener(this);
        ll_other.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // leftimg1 is the title bar's left image, wired in initEvent, and acts as back.
            case R.id.leftimg1:
                finish();
                break;
            // All five row cases behave the same; only the tag value read from the tapped row
            // differs.
            case R.id.llMoudle1:
                tag = v.getTag().toString();
                Intent intent = new Intent(ProblemActivity.this, SecurityActivity.class);
                startActivity(intent);
                break;
            case R.id.llMoudle2:
                tag = v.getTag().toString();
                Intent intent1 = new Intent(ProblemActivity.this, SecurityActivity.class);
                startActivity(intent1);
                break;
            case R.id.llMoudle3:
                tag = v.getTag().toString();
                Intent intent2 = new Intent(ProblemActivity.this, SecurityActivity.class);
                startActivity(intent2);
                break;
            case R.id.llMoudle4:
                tag = v.getTag().toString();
                Intent intent3 = new Intent(ProblemActivity.this, SecurityActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_other:
                tag = v.getTag().toString();
                Intent intent4 = new Intent(ProblemActivity.this, SecurityActivity.class);
                startActivity(intent4);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_problem;
    }
}
