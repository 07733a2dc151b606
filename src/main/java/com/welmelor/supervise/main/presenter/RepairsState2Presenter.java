/*
 * Supports the response step of a repair in RepairsStateFragment2: it loads suppliers, then the
 * staff of a chosen supplier, then submits the response with its fees. The supplier and staff
 * loaders both pass an empty string, 99 and 1 as their last three request arguments. They report
 * to the fragment only on "0000". Suppliers are read field by field into EnterpriseInfoBean
 * objects, and staff by Gson round trip into StaffBean. The update reports onSubmit on "0000", and
 * all three calls only log failures.
 */
package com.welmelor.supervise.main.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BaseFragment;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.EnterpriseInfoBean;
import com.welmelor.supervise.center.bean.StaffBean;
import com.welmelor.supervise.main.ui.MainActivity;
import com.welmelor.supervise.main.ui.RepairsStateFragment2;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RepairsState2Presenter extends BasePresenter {

    RepairsStateFragment2 repairsStateFragment2;

    public RepairsState2Presenter(BaseFragment baseFragment) {
        // The fragment must be a RepairsStateFragment2, since it is cast here and later supplies
        // both the callbacks and the context.
        repairsStateFragment2 = (RepairsStateFragment2) baseFragment;
    }

    public void call_Proc_Park_Update_RepairResponse(String RespondTime, String SupplierTag, String SupplierName, String StaffTag, String StaffName, int RepairTag, String Sevicefee, String MaterialCost) {
        // All arguments go to HttpSubscribe in the order they arrive; the two fee values stay
        // strings and are not checked here.
        HttpSubscribe.call_Proc_Park_Update_RepairResponse(RespondTime, SupplierTag, SupplierName, StaffTag, StaffName, RepairTag, Sevicefee, MaterialCost, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody o) {
                if (o.Code.equals("0000")) {
                    repairsStateFragment2.onSubmit();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, repairsStateFragment2.getContext(), true, "请稍等。。。"));
    }

    public void call_Proc_Park_GetSupplierAllByWh() {

        // The node comes from the static MainActivity.NodeTag rather than a parameter, so that
        // field must be set before this runs; "3" is fixed as the second argument.
        HttpSubscribe.call_Proc_Park_GetSupplierAllByWh(MainActivity.NodeTag, "3", "", 99, 1, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody o) {
                if (o.Code.equals("0000")) {
                    Gson gson = new Gson();
                    List<EnterpriseInfoBean> list = new ArrayList<>();
                    ArrayList<Object> ds = (ArrayList<Object>) o.Data;
                    EnterpriseInfoBean supplierInfo;
                    for (int i = 0; i < ds.size(); i++) {
                        JsonParser parser = new JsonParser();  //创建JSON解析器
                        JsonObject object = parser.parse(gson.toJson(ds.get(i))).getAsJsonObject();  //创建JsonObject对象
                        supplierInfo = new EnterpriseInfoBean();
                        // NodeTag here holds MissionMTypeTag and NodeName holds the supplier name.
                        // Each value's JSON text has its quotes stripped, so a SupplierName of
                        // "North" is stored as North.
                        supplierInfo.setNodeTag(object.get("MissionMTypeTag").toString().replaceAll("\"", ""));
                        supplierInfo.setNodeName(object.get("SupplierName").toString().replaceAll("\"", ""));
                        // The public SupplierTag field is written directly, with quotes stripped
                        // the same way as the two fields above.
                        supplierInfo.SupplierTag=object.get("SupplierTag").toString().replaceAll("\"", "");
                        list.add(supplierInfo);
                    }
                    repairsStateFragment2.onGetEnterpriseInfo(list);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, repairsStateFragment2.getContext(), true, "请稍等。。。"));
    }

    /**
     * Unlike the supplier loader, the node tag is taken as a parameter here, and the supplier tag
     * comes first.
     */
    public void call_Proc_Park_GetStaffAllByWh(String SupplierTag, String NodeTag) {

        HttpSubscribe.call_Proc_Park_GetStaffAllByWh(SupplierTag, NodeTag, "", 99, 1, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody o) {
                if (o.Code.equals("0000")) {
                    Gson gson = new Gson();
                    List<StaffBean> list = new ArrayList<>();
                    ArrayList<Object> ds = (ArrayList<Object>) o.Data;
                    for (int i = 0; i < ds.size(); i++) {
                        list.add(gson.fromJson(gson.toJson(ds.get(i)), StaffBean.class));
                    }
                    // Called only on "0000", with an empty list when Data has no rows.
                    repairsStateFragment2.onGetStaff(list);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, repairsStateFragment2.getContext(), true, "请稍等。。。"));
    }
}
