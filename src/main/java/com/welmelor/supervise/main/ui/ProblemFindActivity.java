/*
 * Detail screen for one problem: it asks ProblemFindPresenter for the problem named by the
 * p_ProblemId intent extra and gets back, through onSuccess, the thread entries plus a status
 * value and a reply flag. onSuccess hands the entries to the adapter and, from the status, the
 * user's role and the flag, chooses whether the reply button or the operate bar is shown.
 * Resolving goes through a rating dialog and the presenter's update call; onResove then posts
 * event 6 and closes. Replying opens ProblemReplyActivity, and a type 7 event reloads the detail.
 */
package com.welmelor.supervise.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.center.adapter.ProblemFindRecycleAdapter;
import com.welmelor.supervise.center.bean.ProblemDetailBean;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.presenter.ProblemFindPresenter;
import com.welmelor.supervise.util.EventMessage;
import com.welmelor.supervise.util.PhotoLoader;
import com.welmelor.supervise.util.RoleConstant;
import com.welmelor.supervise.util.view.CustomDialog2;
import com.welmelor.supervise.util.view.ShapeCornerBgView;
import com.welmelor.supervise.util.view.TitleNavigatorBar2;
import com.jalvinor.park.R;

import indi.liyi.viewer.ImageViewer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProblemFindActivity extends BaseActivity<ProblemFindPresenter> implements View.OnClickListener {

    private TitleNavigatorBar2 titleBar;
    RecyclerView rcy_plan;
    TextView tx_resolve;
    ShapeCornerBgView sh_continue;
    ShapeCornerBgView sh_do;
    RelativeLayout rl_park_operate;

    int p_ProblemId; // 问题Id
    private ImageViewer imageViewer;

    ProblemFindRecycleAdapter problemFindRecycleAdapter;
    View fragment_security2_head;

    @Override
    protected int getContentLayout() {
        // mPresenter is assigned here, and initData, the click handlers and the event handler call
        // it without a null check.
        mPresenter = new ProblemFindPresenter(this);
        return R.layout.activity_problemfind;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar  = this.findViewById(R.id.titleBar);
        rcy_plan = this.findViewById(R.id.rcy_plan);
        tx_resolve = this.findViewById(R.id.tx_resolve);
        sh_continue = this.findViewById(R.id.sh_continue);
        sh_do = this.findViewById(R.id.sh_do);
        rl_park_operate = this.findViewById(R.id.rl_park_operate);

        imageViewer = this.findViewById(R.id.imageViewer);
        imageViewer.imageLoader(new PhotoLoader());
        // The adapter is built with imageViewer, so this runs only after the viewer is found and
        // given its loader.
        initRecycleView();
    }

    public void initRecycleView(){
        problemFindRecycleAdapter = new ProblemFindRecycleAdapter(this, imageViewer);
        problemFindRecycleAdapter.addHeaderView(fragment_security2_head);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        rcy_plan.setLayoutManager(linearLayoutManager);
        rcy_plan.setAdapter(problemFindRecycleAdapter);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing; the same id is reused for reloads, resolving
        // and replying.
        p_ProblemId = getIntent().getIntExtra("p_ProblemId",0);
        mPresenter.call_Proc_Park_Get_ProblemDetail(p_ProblemId);
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        tx_resolve.setOnClickListener(this);
        sh_continue.setOnClickListener(this);
        sh_do.setOnClickListener(this);
    }

    /**
     * Compared as exact doubles: tag 2 (handled) hides both controls. Otherwise property staff see
     * the operate bar only when bit is 1 (replied) and the reply button in every other case, while
     * other roles see the operate bar only when bit is 0. Example: a manager with tag 1 and bit 0
     * gets sh_do hidden and rl_park_operate shown.
     */
    public void onSuccess(List<ProblemDetailBean> data,double tag,double bit) {
        problemFindRecycleAdapter.setData(data);

        if(tag == 2){//问题已处理
            sh_do.setVisibility(View.GONE);
            rl_park_operate.setVisibility(View.GONE);
        }else{
            if(User.getUser(this).getRoleTag().equals(RoleConstant.ROLE_TAG_PROPERTY)){//员工
                if(bit==1){//已回复
                    sh_do.setVisibility(View.GONE);
                    rl_park_operate.setVisibility(View.VISIBLE);
                }else{
                    sh_do.setVisibility(View.VISIBLE);
                    rl_park_operate.setVisibility(View.GONE);
                }
            }else{//管理人员
                if(bit==0){//未回复
                    sh_do.setVisibility(View.GONE);
                    rl_park_operate.setVisibility(View.VISIBLE);
                }else{
                    sh_do.setVisibility(View.VISIBLE);
                    rl_park_operate.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Posts type 6 before finish(), while this screen is still registered on the bus; this class
     * itself reacts only to type 7.
     */
    public void onResove() {
        EventBus.getDefault().post(new EventMessage(6,""));
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            case R.id.tx_resolve://解决问题
                new CustomDialog2( this )
                        .setConfirmClick( new CustomDialog2.Confirm() {
                            @Override
                            public void onConfirm(float p_TrustValue,String content) {
                                User user = User.getUser(ProblemFindActivity.this);
                                // The id and the rating are sent as strings built by
                                // concatenation, e.g. id 12 gives "12", a rating of 4.5f gives
                                // "4.5" and 5f gives "5.0".
                                mPresenter.call_Proc_Park_Update_ProblemBit(p_ProblemId+"",user.getUserTag(),user.getUserName(),p_TrustValue+"",content);
                            }

                        } ).show();
                break;
            // Both buttons open the same reply screen for this problem; this screen reloads when a
            // type 7 event arrives, whatever posts it.
            case R.id.sh_continue://继续回复
            case R.id.sh_do://我来回复
                Intent intent = new Intent(ProblemFindActivity.this,ProblemReplyActivity.class);
                intent.putExtra("p_ProblemId",p_ProblemId);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns to the foreground, and EventBus rejects
        // registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only here, so type 7 events still reload the detail while the screen is
        // stopped in the background.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        // Only type 7 is handled; it re-requests the detail so onSuccess refreshes both the list
        // and the controls.
        if(msg.getType() == 7){
            mPresenter.call_Proc_Park_Get_ProblemDetail(p_ProblemId);
        }

    }

}
