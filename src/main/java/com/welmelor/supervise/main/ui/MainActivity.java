/*
 * Runs the app's main screen: two tabs hosted in a TabHost (HomeActivity and CenterActivity), a
 * row of shortcuts that open other screens, and a picker for the current park. onCreate sets up
 * the status bar, looks up the views, loads data, attaches listeners and requests permissions, in
 * that order. initData asks MainPresenter for the parks of the user's group. onSuccess,
 * getBoolOnLineSuccess and getUntreatedCountSuccess take the park list, the sign-in state and the
 * untreated count. The chosen park is kept in parkIndex and in the static NodeTag and NodeName
 * fields, and onResume uses parkIndex to refresh the sign state. An empty park list sends the user
 * to LoginActivity2.
 */
package com.welmelor.supervise.main.ui;

import android.Manifest;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welmelor.supervise.backup.ui.BackupActivity;
import com.welmelor.supervise.center.bean.ParkInfoBean;
import com.welmelor.supervise.center.bean.SignBean;
import com.welmelor.supervise.center.bean.UntreatBean;
import com.welmelor.supervise.center.ui.CenterActivity;
import com.welmelor.supervise.check.ui.CheckActivity;
import com.welmelor.supervise.check.ui.CheckHomeActivity;
import com.welmelor.supervise.home.ui.HomeActivity;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.presenter.MainPresenter;
import com.welmelor.supervise.plan.ui.LogUtil;
import com.welmelor.supervise.plan.ui.PlanTaskActivity;
import com.welmelor.supervise.trail.ui.TrailHomeActivity;
import com.welmelor.supervise.util.PermissionUtil;
import com.welmelor.supervise.util.RoleConstant;
import com.welmelor.supervise.util.ToastUtil;
import com.welmelor.supervise.util.titlebar.StatusBarUtil;
import com.welmelor.supervise.util.view.ShapeCornerBgView;
import com.jalvinor.park.R;

import io.agora.rtm.RemoteInvitation;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends TabActivity implements View.OnClickListener {

    private final String TAG = MainActivity.class.getSimpleName();
    private LinearLayout ll_home;
    private LinearLayout ll_center;
    private LinearLayout ll_setting;
    private LinearLayout ll_plan;
    private LinearLayout ll_trail;
    private LinearLayout ll_repairs;
    private LinearLayout ll_problem;
    private LinearLayout ll_check;
    private LinearLayout ll_safe;
    private LinearLayout ll_backup;
    private LinearLayout ll_safe_product;
    private ImageView tab_bar_iv1;
    private ImageView tab_bar_iv2;
    private TextView tab_bar_tv1;
    private TextView tab_bar_tv2;

    /**
     * Static and shared by every instance of the class. initTabHost assigns it and onClick uses it
     * to switch tabs by tag.
     */
    private static TabHost tabHost;

    /**
     * Holds the tags read from the a1001_tabSpec resource. The first two entries become tab tags
     * and labels. onClick switches with the tags tab1 and tab2, so the entries must match those
     * tags for the tab buttons to take effect.
     */
    private String[] tabSpec;
    /**
     * Tag of the park picked in setType. It is public and static, so it is readable without an
     * instance, and it is passed to SafeActivity as an extra. It stays null until a park has been
     * selected.
     */
    public static String NodeTag;
    /**
     * Runtime permissions that initPermission passes to PermissionUtil at startup.
     */
    private static final String permissions[] = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    TextView tx_message;
    TextView tx_username;
    TextView tx_area;
    RelativeLayout rl_area;
    RelativeLayout rl_sign;
    MainPresenter mainPresenter;
    /**
     * Index i is paired with tabSpec[i] in initTabHost, so HomeActivity becomes the first tab and
     * CenterActivity the second.
     */
    private Class[] tabclasses = {HomeActivity.class, CenterActivity.class};
    /**
     * Stays null until onSuccess receives a non-empty park list. The rl_area tap checks it for
     * null before showing it.
     */
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Starts empty, so the size check in onResume is false until onSuccess replaces the list with
     * the fetched parks.
     */
    private List<ParkInfoBean> parkInfoBeanList = new ArrayList<>();
    ShapeCornerBgView sh_count;
    SignBean signBean;

    private RemoteInvitation invitation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Order matters here. initView must run before initData sets tx_username and before
        // initEvent attaches listeners, or those views are still null. initData also creates
        // mainPresenter, which onResume needs; Android calls onResume after onCreate.
        initBar();
        initView();
        initData();
        initEvent();
        initPermission();
    }

    protected void initView() {
        ll_home = findViewById(R.id.ll_home);
        ll_center = findViewById(R.id.ll_center);
        tab_bar_iv1 = findViewById(R.id.tab_bar_iv1);
        tab_bar_iv2 = findViewById(R.id.tab_bar_iv2);
        tab_bar_tv1 = findViewById(R.id.tab_bar_tv1);
        tab_bar_tv2 = findViewById(R.id.tab_bar_tv2);

        ll_plan = findViewById(R.id.ll_plan);
        ll_trail = findViewById(R.id.ll_trail);
        ll_repairs = findViewById(R.id.ll_repairs);
        ll_problem = findViewById(R.id.ll_problem);
        ll_check = findViewById(R.id.ll_check);
        ll_safe = findViewById(R.id.ll_safe);
        ll_backup = findViewById(R.id.ll_backup);
        ll_setting = findViewById(R.id.ll_setting);
        ll_safe_product = findViewById(R.id.ll_safe_product);

        tx_message = findViewById(R.id.tx_message);
        tx_username = findViewById(R.id.tx_username);
        tx_area = findViewById(R.id.tx_area);
        rl_area = findViewById(R.id.rl_area);
        rl_sign = findViewById(R.id.rl_sign);
        sh_count = findViewById(R.id.sh_count);
    }



    /**
     * Builds the two tabs, shows the stored user name, creates the presenter and requests the park
     * nodes for the user's group tag.
     */
    protected void initData() {
        initTabHost();
        tx_username.setText(User.getUser(this).getUserName());
        mainPresenter = new MainPresenter(this);
        LogUtil.d("User.getUser(this).getUserGroupTag()=" + User.getUser(this).getUserGroupTag());
        mainPresenter.call_Proc_Park_Get_NodeByUser(User.getUser(this).getUserGroupTag());

    }


    /**
     * Keeps the bean so a later tap on rl_sign can pass its mission tag and plan tag to
     * CheckActivity. The mission type name is shown in tx_message.
     */
    public void getBoolOnLineSuccess(SignBean sign) {
        signBean = sign;
        tx_message.setText(signBean.getMissionTypeName());
    }

    /**
     * The check is a text comparison. "0" hides the badge, and any other string, for example "3",
     * is shown as it is.
     */
    public void getUntreatedCountSuccess(UntreatBean untreatBean) {
        String count = untreatBean.getUntreatedCount();
        if (count.equals("0")) {
            sh_count.setVisibility(View.GONE);
        } else {
            sh_count.setVisibility(View.VISIBLE);
            sh_count.setText(count);
        }


    }

    /**
     * A non-empty list is stored, the picker is built over it, and the first park is selected with
     * setType(0). A null or empty list closes this screen and opens the login screen instead.
     */
    public void onSuccess(List<ParkInfoBean> list) {
        if (list != null && list.size() != 0) {
            parkInfoBeanList = list;
            initOptionsPicker();
            setType(0);
        } else {
            // Finishing first keeps this screen out of the back stack, so pressing back on the
            // login screen does not return here.
            finish();
            startActivity(new Intent(this, LoginActivity2.class));
        }


    }

    protected void initEvent() {
        ll_home.setOnClickListener(this);
        ll_center.setOnClickListener(this);
        ll_plan.setOnClickListener(this);
        ll_trail.setOnClickListener(this);
        ll_repairs.setOnClickListener(this);
        ll_problem.setOnClickListener(this);
        ll_check.setOnClickListener(this);
        ll_safe.setOnClickListener(this);
        ll_backup.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        rl_sign.setOnClickListener(this);
        ll_safe_product.setOnClickListener(this);
        rl_area.setOnClickListener(this);

    }

    /**
     * Adds one tab per entry of tabclasses. Each tab's content is an Intent, so the TabHost runs
     * that activity inside the tab.
     */
    private void initTabHost() {
        tabHost = getTabHost();
        tabSpec = getResources().getStringArray(R.array.a1001_tabSpec);

        // The fixed count of 2 matches tabclasses and needs at least two strings in the tabSpec
        // resource array.
        for (int i = 0; i < 2; i++) {
            Intent intent = new Intent(this, tabclasses[i]);
            TabHost.TabSpec tabSpec2 = tabHost.newTabSpec(tabSpec[i]).setIndicator(tabSpec[i])
                    .setContent(intent);
            tabHost.addTab(tabSpec2);
        }

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            public void onTabChanged(String tabId) {

                if ("tab1".equals(tabId)) {

                } else if ("tab2".equals(tabId)) {

                }

            }

        });
    }


    /**
     * The two tab buttons restyle the bar and switch tabs. Every other id opens a separate screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                // Resetting both tabs first means that only the tapped tab ends up highlighted,
                // whichever one was active before.
                tabBarReset();
                tab_bar_iv1.setImageDrawable(getResources().getDrawable(R.mipmap.tab_bar_1_1));
                tab_bar_tv1.setTextColor(getResources().getColor(R.color.theme_blue));
                tabHost.setCurrentTabByTag("tab1");
                break;
            case R.id.ll_center:
                tabBarReset();
                tab_bar_iv2.setImageDrawable(getResources().getDrawable(R.mipmap.tab_bar_2_2));
                tab_bar_tv2.setTextColor(getResources().getColor(R.color.theme_blue));
                tabHost.setCurrentTabByTag("tab2");
                break;
            case R.id.ll_plan:
                startActivity(new Intent(this, PlanTaskActivity.class));
                break;
            case R.id.ll_trail:
                startActivity(new Intent(this, TrailHomeActivity.class));
                break;
            case R.id.ll_repairs:
                startActivity(new Intent(this, RepairsActivity.class));
                break;
            case R.id.ll_problem:
                // Users whose role tag equals ROLE_TAG_PROPERTY get ProblemFindBeforeActivity. All
                // other roles get ProblemActivity.
                if (User.getUser(this).getRoleTag().equals(RoleConstant.ROLE_TAG_PROPERTY)) {
                    startActivity(new Intent(this, ProblemFindBeforeActivity.class));
                } else {
                    startActivity(new Intent(this, ProblemActivity.class));
                }

                break;
            case R.id.ll_safe:
                Intent intent2 = new Intent(this, SafeActivity.class);
                // Passes the currently selected park's tag, which is null if no park has been
                // chosen yet.
                intent2.putExtra("NodeTag", NodeTag);
                startActivity(intent2);

                break;
            case R.id.ll_check:
                startActivity(new Intent(this, CheckHomeActivity.class));

                break;
            case R.id.ll_backup:
                startActivity(new Intent(this, BackupActivity.class));
                break;
            case R.id.ll_setting:
                startActivity(new Intent(this, SettingActivity.class));

                break;

            case R.id.ll_safe_product:
                startActivity(new Intent(this, SafeProductActivity.class));

                break;
            case R.id.rl_area:
                // The picker exists only after a non-empty park list has arrived, so a tap before
                // that does nothing.
                if (pvNoLinkOptions != null) {
                    pvNoLinkOptions.show(view);
                }

                break;
            case R.id.rl_sign:
                // signBean is set only by getBoolOnLineSuccess; until then the tap is ignored.
                if (signBean == null) {
                    break;
                }
                Intent intent = new Intent(this, CheckActivity.class);
                // Appending "" turns the mission tag into a String whatever type the getter
                // returns. For example, 5 becomes "5", and a null tag becomes "null".
                intent.putExtra("tag", signBean.getMissionTypeTag() + "");
                intent.putExtra("p_JobPlanTag", signBean.p_JobPlanTag);
                startActivity(intent);

                break;


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the sign state for the park at parkIndex each time the screen returns to the
        // foreground. The size check keeps get(parkIndex) off an empty list before onSuccess has
        // run.
        if (parkInfoBeanList.size() > 0) {
            ParkInfoBean parkInfoBean = parkInfoBeanList.get(parkIndex);
            mainPresenter.getBoolOnLine(parkInfoBean.getNodeTag());
        }

        // The untreated-count badge is requested again on every resume, whether or not parks have
        // loaded.
        mainPresenter.getUntreatedCount(User.getUser(this).getUserGroupTag());
    }

    /**
     * Puts both tabs back to their unselected icon and gray text.
     */
    private void tabBarReset() {
        tab_bar_iv1.setImageDrawable(getResources().getDrawable(R.mipmap.tab_bar_1));
        tab_bar_iv2.setImageDrawable(getResources().getDrawable(R.mipmap.tab_bar_2));

        tab_bar_tv1.setTextColor(getResources().getColor(R.color.theme_gray));
        tab_bar_tv2.setTextColor(getResources().getColor(R.color.theme_gray));
    }

    public void initBar() {

        // When dark status-bar icons are not supported, the 0x55000000 fallback has alpha 0x55,
        // which is 85 of 255, about one third opaque black.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        //所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格, 否则你可以选择性注释掉这个if内容
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * PermissionUtil calls back into permissionsResult, and a denial shows a toast.
     */
    public void initPermission() {
        //检测 权限

        PermissionUtil.getInstance().chekPermissions(this, permissions, permissionsResult);
    }

    /**
     * Only the denial branch acts, by showing the no-permission hint. A grant takes no further
     * step.
     */
    PermissionUtil.IPermissionsResult permissionsResult = new PermissionUtil.IPermissionsResult() {
        @Override
        public void passPermissons() {

        }

        @Override
        public void forbitPermissons() {
            ToastUtil.showShort(MainActivity.this, getResources().getString(R.string.hint_no_permission));
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results that carry PermissionUtil's request code are forwarded. Results from other
        // requests stop at the superclass call.
        if (requestCode == PermissionUtil.REQUEST_CODE) {
            PermissionUtil.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * Name of the selected park, set next to NodeTag in setType.
     */
    public static String NodeName;
    /**
     * Index into parkInfoBeanList of the current park. It defaults to 0, is updated by setType and
     * is read by onResume.
     */
    int parkIndex;

    /**
     * Makes the park at index current: it updates the label and both static fields, requests the
     * sign state and records the index. For example, choosing the second picker row calls
     * setType(1), so tx_area shows list[1]'s name, NodeTag becomes list[1]'s tag, and later
     * resumes query list[1].
     */
    private void setType(int index) {
        tx_area.setText(parkInfoBeanList.get(index).getNodeName());
        NodeTag = parkInfoBeanList.get(index).getNodeTag();
        NodeName = parkInfoBeanList.get(index).getNodeName();
        ParkInfoBean parkInfoBean = parkInfoBeanList.get(index);
        mainPresenter.getBoolOnLine(parkInfoBean.getNodeTag());
        parkIndex = index;
    }

    /**
     * Builds a one-column picker. The first-column position of the chosen row goes straight to
     * setType. Three rows are visible, and a tap outside the picker does not close it.
     */
    private void initOptionsPicker() {//条件选择器初始化
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
              setType( options1);

            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setItemVisibleCount(3) //可见条目数
                .setOutSideCancelable(false)//点击外部背景是否消失


                .build();

        // Passing the list as the first level and null for the other two gives three independent,
        // unlinked columns, of which only the first has data.
        pvNoLinkOptions.setNPicker(parkInfoBeanList, null, null);//只用一级
        // Preselects row 0 so the picker agrees with the setType(0) call that follows in
        // onSuccess.
        pvNoLinkOptions.setSelectOptions(0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }
}
