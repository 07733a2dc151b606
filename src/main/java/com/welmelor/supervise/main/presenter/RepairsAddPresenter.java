/*
 * Backs the repair-creation screen: it loads park areas and facility types for its pickers and
 * then submits the new repair. Each call goes through HttpSubscribe and reports to the
 * RepairsAddActivity only when the server answers "0000". Other codes produce no callback, and
 * failures are only logged. Areas are rebuilt as RepairAreaBean objects by a Gson round trip,
 * while facility types are read field by field into DeviceTypeInfoBean objects.
 */
package com.welmelor.supervise.main.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmelor.supervise.api.netapi.HttpSubscribe;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultListener;
import com.welmelor.supervise.api.netutils.OnSuccessAndFaultSub;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.base.BasePresenter;
import com.welmelor.supervise.center.bean.DeviceTypeInfoBean;
import com.welmelor.supervise.center.bean.RepairAreaBean;
import com.welmelor.supervise.main.ui.RepairsAddActivity;
import com.welmelor.supervise.plan.ui.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RepairsAddPresenter extends BasePresenter {

    RepairsAddActivity repairsAddActivity;

    public RepairsAddPresenter(Activity activity) {
        // The activity must be a RepairsAddActivity because of this cast.
        repairsAddActivity = (RepairsAddActivity) activity;
    }

    public void call_Proc_Park_Get_ParkArea(String NodeTag) {


        HttpSubscribe.call_Proc_Park_Get_ParkArea(NodeTag, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody o) {
                if (o.Code.equals("0000")) {
                    Gson gson = new Gson();
                    List<RepairAreaBean> list = new ArrayList<>();
                    ArrayList<Object> ds = (ArrayList<Object>) o.Data;
                    for (int i = 0; i < ds.size(); i++) {
                        list.add(gson.fromJson(gson.toJson(ds.get(i)), RepairAreaBean.class));
                    }
                    // onGetAreaInfo runs only on "0000"; there is no empty-list fallback, unlike
                    // the problem list presenters.
                    repairsAddActivity.onGetAreaInfo(list);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, repairsAddActivity, true, "请稍等。。。"));

    }

    public void call_Proc_Park_FacilityType() {

        HttpSubscribe.call_Proc_Park_FacilityType( new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody o) {
                if (o.Code.equals("0000")) {
                    Gson gson = new Gson();
                    List<DeviceTypeInfoBean> list = new ArrayList<>();
                    ArrayList<Object> ds = (ArrayList<Object>) o.Data;
                    DeviceTypeInfoBean d_info;
                    for (int i = 0; i < ds.size(); i++) {
                        d_info = new DeviceTypeInfoBean();
                        // Each row is written back to JSON and parsed as a JsonObject so that
                        // single fields can be read by name.
                        JsonParser parser = new JsonParser();  //创建JSON解析器
                        JsonObject object = parser.parse(gson.toJson(ds.get(i))).getAsJsonObject();  //创建JsonObject对象

                        // JsonElement.toString gives the value's JSON text, so a string id would
                        // keep its surrounding quotes here. The name on the next line has them
                        // stripped, so a FacilityTypeName of "Pump" is read as the quoted text and
                        // stored as Pump.
                        d_info.setNodeTag(object.get("id").toString());
                        d_info.setNodeName( object.get("FacilityTypeName").toString().replaceAll("\"",""));
                        list.add(d_info);
                    }
                    // The activity gets the whole list at once, after every row has been
                    // converted.
                    repairsAddActivity.onGetDeviceTypeInfo(list);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, repairsAddActivity, true, "请稍等。。。"));

    }

    public void call_Proc_Park_Insert_Repair(String NodeTag, String NodeName, String DeviceTypeTag, String DeviceTypeName, String RepairDescribe, String StartTime, String BoolPush, String RepairType, String ParkAreaName) {

        // ParkAreaName is passed third here although it is the last parameter of this method. Keep this
        // order when editing either signature.
        HttpSubscribe.call_Proc_Park_Insert_Repair(NodeTag, NodeName, ParkAreaName, DeviceTypeTag, DeviceTypeName, RepairDescribe, StartTime, BoolPush, RepairType, new OnSuccessAndFaultSub<BaseBody>(new OnSuccessAndFaultListener<BaseBody>() {
            @Override
            public void onSuccess(BaseBody o) {
                if (o.Code.equals("0000")) {
                    // onSuccess carries no data; the activity only learns that the insert answered
                    // "0000".
                    repairsAddActivity.onSuccess();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                LogUtil.d(errorMsg);
            }
        }, repairsAddActivity, true, "请稍等。。。"));

    }
}
