/*
 * Entry menu with two rows that lead to problem lists: the first stores its layout-defined view
 * tag in the static tag field and opens ProblemListActivity2, the second opens ProblemListActivity
 * without touching tag. So tag keeps whatever the first row last set, or stays null if that row
 * was never tapped.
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

public class ProblemFindBeforeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Separate from ProblemActivity.tag; static, so its value persists across instances of this
     * screen.
     */
    public static String tag;//问题类型标记

    // 标题栏目
    private TitleNavigatorBar2 titleBar;

    private LinearLayout llMoudle1;
    private LinearLayout llMoudle2;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar  = this.findViewById(R.id.titleBar);
        llMoudle1 = this.findViewById(R.id.llMoudle1);
        llMoudle2 = this.findViewById(R.id.llMoudle2);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        llMoudle1.setOnClickListener(this);
        llMoudle2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            case R.id.llMoudle1:
                tag = v.getTag().toString();
                Intent intent = new Intent(ProblemFindBeforeActivity.this, ProblemListActivity2.class);
                startActivity(intent);
                break;
            // Unlike the first row, no tag is read here, so this row needs none in the layout.
            case R.id.llMoudle2:
                Intent intent2 = new Intent(ProblemFindBeforeActivity.this, ProblemListActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_problemfind_before;
    }
}
