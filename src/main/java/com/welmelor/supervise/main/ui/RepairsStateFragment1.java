/*
 * Shows the fields of one repair request in text views. initView finds the views and reads the
 * RepairState1Bean stored under "repairState1Bean" in the fragment arguments. initData then copies
 * the bean's fields into the views, so the arguments must be set before the fragment's view is
 * built.
 */
package com.welmelor.supervise.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.bean.RepairState1Bean;
import com.jalvinor.park.R;

/**
 * 报修发起
 */
public class RepairsStateFragment1 extends BaseFragment {

    TextView tx_area, tx_park, tx_device, tx_type, tx_up, tx_repair_time, tx_descript;
    RepairState1Bean repairState1Bean;
    /**
     * Shared through newInstance; onDestroy clears it, so the next call makes a new fragment.
     */
    private static RepairsStateFragment1 instance;

    public static RepairsStateFragment1 newInstance() {
        if (instance == null) {
            instance = new RepairsStateFragment1();
        }
        return instance;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_repairsadd1;
    }

    @Override
    protected void initView(View view) {
        tx_park = view.findViewById(R.id.tx_park);
        tx_area = view.findViewById(R.id.tx_area);
        tx_device = view.findViewById(R.id.tx_device);
        tx_type = view.findViewById(R.id.tx_type);
        tx_repair_time = view.findViewById(R.id.tx_repair_time);
        tx_up = view.findViewById(R.id.tx_up);
        tx_descript = view.findViewById(R.id.tx_descript);

        // The bean is read only when arguments are present; initData then uses it directly, so
        // callers are expected to supply it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            repairState1Bean = (RepairState1Bean) bundle.get("repairState1Bean");
        }
    }

    @Override
    protected void initData() {
        tx_descript.setText(repairState1Bean.getRepairDescribe());
        // BoolPush 0 shows "未上报" (not reported); any other value shows "已上报" (reported).
        if (repairState1Bean.getBoolPush() == 0) {
            tx_up.setText("未上报");
        } else {
            tx_up.setText("已上报");
        }
        tx_repair_time.setText(repairState1Bean.StartTime);
        tx_type.setText(repairState1Bean.getRepairType());
        tx_device.setText(repairState1Bean.getDeviceTypeName());
        tx_park.setText(repairState1Bean.getNodeName());
        tx_area.setText(repairState1Bean.ParkAreaName);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // newInstance() hands out a new fragment after this one is gone.
        instance = null;
    }
}
