/*
 * Shows a stored repair response without allowing edits: the supplier, staff name, response time,
 * service fee and material cost are read from a RepairState2Bean. initView binds the views and
 * takes the bean from the "repairState2Bean" argument, and initData then writes its values into
 * the views. That argument must therefore be supplied before the fragment is shown. newInstance
 * hands out one cached instance until onDestroy clears it.
 */
package com.welmelor.supervise.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.center.bean.RepairState2Bean;
import com.jalvinor.park.R;

public class RepairsStateFragment2_3 extends BaseFragment {


    /**
     * Cached by newInstance and cleared in onDestroy.
     */
    private static RepairsStateFragment2_3 instance;



    private Button btNext;
    TextView tx_department;
    TextView tx_staff;
    TextView tx_time;
    TextView ed_service;
    TextView ed_material;

    RepairState2Bean repairState2Bean;

    public static RepairsStateFragment2_3 newInstance() {
        if (instance == null)
            instance = new RepairsStateFragment2_3();
        return instance;
    }


    @Override
    protected void initView(View view) {


        btNext = view.findViewById(R.id.btNext);
        tx_department = view.findViewById(R.id.tx_department);
        tx_staff = view.findViewById(R.id.tx_staff);
        tx_time = view.findViewById(R.id.tx_time);
        ed_service = view.findViewById(R.id.ed_service);
        ed_material = view.findViewById(R.id.ed_material);

        // The cast expects a RepairState2Bean under this key; any other type throws a
        // ClassCastException.
        Bundle arguments = getArguments();
        if (arguments != null)
            repairState2Bean = (RepairState2Bean) arguments.get("repairState2Bean");

    }


    @Override
    protected void initData() {
        // Reads the getters for supplier, staff and time, and the public fields Sevicefee and
        // MaterialCost for the two fees.
        tx_department.setText(repairState2Bean.getSupplierName());
        tx_staff.setText(repairState2Bean.getStaffName());
        tx_time.setText(repairState2Bean.getRespondTime());
        ed_service.setText(repairState2Bean.Sevicefee);
        ed_material.setText(repairState2Bean.MaterialCost);

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        // The only difference from RepairsStateFragment2_2 is this layout.
        return R.layout.fragment_repairsadd2_3;
    }



    @Override
    protected void initEvent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // newInstance() hands out a new fragment after this one is gone.
        instance = null;
    }
}
