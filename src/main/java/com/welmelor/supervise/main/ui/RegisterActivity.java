/*
 * Company registration form: name, contact, mobile, a region chosen in a PickerWindow, a detailed
 * address and coordinates from Baidu location. The picker callback stores four region codes. The
 * locate button checks permissions and then restarts the location client, whose listener fills in
 * the address and sets companyGis. updateInfo validates the fields in order and calls the
 * presenter's register. saveSuccess then logs in with the stored weChatId, and loginSuccess opens
 * MainActivity when keyUsed is 1. onStop unregisters the listener and stops location.
 */
package com.welmelor.supervise.main.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.welmelor.supervise.SuperviseApplication;
import com.welmelor.supervise.base.BaseActivity;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.presenter.RegisterPresenter;
import com.welmelor.supervise.util.PermissionUtil;
import com.welmelor.supervise.util.ToastUtil;
import com.welmelor.supervise.util.Utils;
import com.welmelor.supervise.util.view.TitleNavigatorBar;
import com.jalvinor.park.R;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements View.OnClickListener
{
    private EditText textName;
    private EditText textMobile;
    private EditText etLinkman;
    private TitleNavigatorBar titleBar;
    private Button btAdd;
    private ImageView getLocation;
    private TextView textLocation1;
    private EditText textLocation2;
    private PickerWindow pickerView;
    /**
     * The four region codes stay null until the picker callback sets them.
     */
    private String districtCode;
    private String streetCode;
    private String provinceCode;
    private String cityCode;
    /**
     * Holds "longitude,latitude" and stays null until the listener receives a usable fix.
     */
    private String companyGis;

    /**
     * Created and configured in initLocation but started only from passPermissons.
     */
    public LocationClient locationClient = null;
    //所需定位权限
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    protected int getContentLayout() {
        mPresenter = new RegisterPresenter(this);
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        etLinkman = findViewById(R.id.etLinkman);
        textLocation1 = findViewById(R.id.textLocation1);
        getLocation = findViewById(R.id.getLocation);
        textLocation2 = findViewById(R.id.textLocation2);
        textName = findViewById(R.id.textName);
        textMobile = findViewById(R.id.textMobile);
        btAdd = findViewById(R.id.btAdd);
        pickerView = new PickerWindow(this);
        pickerView.setOutsideTouchable(true);
        //设置监听器
        pickerView.setCheckListener(listener);
        // Only builds and configures the client; no location is requested yet.
        initLocation();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initEvent() {
        titleBar.setLeftImage1OnClickListener(this);
        textLocation1.setOnClickListener(this);
        getLocation.setOnClickListener(this);
        btAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftimg1:
                finish();
                break;
            case R.id.textLocation1:
                // The region popup is shown against the root view with id registerActivity.
                pickerView.showWindow(findViewById(R.id.registerActivity));
                break;
            case R.id.getLocation: //获取当前位置信息
                // Permissions are checked on every tap, and the outcome arrives in
                // permissionsResult.
                PermissionUtil.getInstance().chekPermissions(RegisterActivity.this,permissions,permissionsResult);
                break;
            case R.id.btAdd:
                updateInfo();
                break;
        }
    }

    /* 提交企业登记信息
     */
    public void updateInfo() {
        String sname = textName.getText().toString().trim();
        String slinkman = etLinkman.getText().toString().trim();
        String smobile = textMobile.getText().toString().trim();
        String slocation1 = textLocation1.getText().toString().trim();
        String slocation2 = textLocation2.getText().toString().trim();

        // Checks run in this order, and only the first failure shows a toast and stops. For
        // example, an empty name with an empty mobile shows only the name message.
        if (sname.isEmpty()) {
            ToastUtil.showShort(this, "请输入企业名称！");
        } else if (slinkman.isEmpty()) {
            ToastUtil.showShort(this, "请输入联系人名称！");
        } else if (smobile.isEmpty()) {
            ToastUtil.showShort(this, "请输入联系电话！");
        } else if (!Utils.isMobileNO(smobile)) {
            ToastUtil.showShort(this, "请输入正确的手机号！");
        } else if (slocation1.isEmpty()) {
            ToastUtil.showShort(this, "请选择所在地区！");
        } else if (provinceCode == null || cityCode == null || districtCode == null
                || streetCode == null) {
            // The region text can be non-empty while a code is still null. Any missing code blocks
            // registration.
            ToastUtil.showShort(this, "地区错误！");
        } else if (slocation2.isEmpty()) {
            ToastUtil.showShort(this, "请输入详细地址！");
        } else if (companyGis == null) {
            // Registration needs a location fix, so the locate button must have produced
            // companyGis first.
            ToastUtil.showShort(this, "未获取到经纬度！");
        } else {
            // Arguments go in this order: the detailed address follows the mobile, the contact
            // person follows the region codes, and the weChatId comes from the stored user.
            mPresenter.register(sname, smobile, slocation2, provinceCode, cityCode,
                    districtCode, streetCode, slinkman, companyGis, User.getUser(RegisterActivity.this).weChatId);
        }
    }

    /**
     * @param msg 登记结果
     */
    public void saveSuccess(String msg)
    {
        ToastUtil.showShort(this, msg);
        // After registration, logs in with the same stored weChatId.
        mPresenter.login(User.getUser(RegisterActivity.this).weChatId);
    }

    /**
     * @param msg 登记失败信息
     */
    public void saveFault(String msg)
    {
        ToastUtil.showShort(this, msg);
    }

    /* 获取地址选项 返回
     */
    public PickerWindow.checkListener listener = new PickerWindow.checkListener()
    {
        @Override
        public void checkListener(String address, String province, String city, String district, String street) {
            // The display text and all four codes are updated together from one picker selection.
            textLocation1.setText(address);
            provinceCode = province;
            cityCode = city;
            districtCode = district;
            streetCode = street;
        }
    };

    /* 获取当前位置信息
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // A null location or a server-error type is ignored, and any earlier address and
            // coordinates are kept.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                try {
                    final String addr = location.getAddrStr();
                    // The address field is overwritten only when an address string is returned,
                    // but coordinates are stored on every accepted fix. For example, longitude
                    // 116.4 and latitude 39.9 give "116.4,39.9".
                    if (addr != null) {
                        textLocation2.setText(addr);
                    }
                    companyGis = location.getLongitude() + "," + location.getLatitude();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public void initLocation() {
        // Built with the application instance, so the client is not tied to this activity's
        // context.
        locationClient = new LocationClient(SuperviseApplication.getInstance());
        locationClient.registerLocationListener(mListener);
        // 声明LocationClient类实例并配置定位参数
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll makes the longitude and latitude in companyGis use Baidu's coordinate system.
        locationOption.setCoorType("bd09ll");
        locationOption.setIsNeedAddress(true);// 需要地址信息
        locationOption.setIsNeedLocationDescribe(true);// 需要位置描述
        locationOption.setNeedDeviceDirect(false);// 不需要获取设备方向
        locationOption.setLocationNotify(true);// GPS有效时按照1S/1次频率输出GPS结果
        locationOption.setIgnoreKillProcess(true);
        locationOption.setIsNeedLocationDescribe(true);// 需要位置描述
        locationOption.setIsNeedLocationPoiList(true);// 需要返回地址列表
        locationOption.SetIgnoreCacheException(false);// 收集CRASH信息
        locationOption.setOpenGps(true);// 需要开启GPS
        locationOption.setIsNeedAltitude(false);// 不需要获取海拔高度
        locationClient.setLocOption(locationOption);
    }

    /**
     * 获取权限结果
     */
    PermissionUtil.IPermissionsResult permissionsResult = new PermissionUtil.IPermissionsResult() {
        @Override
        public void passPermissons() {
            // The client is only (re)started here, after the locate button is tapped and
            // permissions pass. onStop removed the listener, so it is registered again.
            locationClient.registerLocationListener(mListener);
            locationClient.restart();
        }

        @Override
        public void forbitPermissons() {
            // Missing permissions only produce a hint toast; location is not started.
            ToastUtil.showShort(RegisterActivity.this, getResources().getString(R.string.hint_no_permission));
        }
    };

    /**
     * 在 activity stop 的时候停止定位
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Stops updates while the screen is not visible. A later locate tap registers the listener
        // and restarts the client again.
        if (null != locationClient) {
            //注销监听并停止定位
            locationClient.unRegisterLocationListener(mListener);
            locationClient.stop();
        }
    }
    /* 登录
     */
    public void loginSuccess()
    {
        // keyUsed equal to 1 closes this form and opens MainActivity. Any other value shows a
        // failure toast and leaves the form open.
        if (User.getUser(this).keyUsed == 1)
        {
            finish();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);

        } else
        {
            ToastUtil.showShort(this, "登录失败！");
        }
    }
}
