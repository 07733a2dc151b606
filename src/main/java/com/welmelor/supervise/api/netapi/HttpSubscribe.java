/*
 * Turns typed arguments into server requests and starts them, one static method per operation,
 * with no state kept between calls. Each method packs its arguments in one of four ways: as
 * positional values, as an ArrayMap, as an OkHttp FormBody, or as a multipart or JSON body. It
 * then asks HttpMethods.getInstance().getHttpApi() for an Observable of the reply and passes that
 * Observable, with the caller's DisposableObserver, to toSubscribe. Results reach the caller only
 * through that observer, since every method returns void. An exception while a request is built or
 * handed over is printed in the method's catch and is not passed to the observer. The only shared
 * value is the public static mediaType, which savebodytem reads.
 */
package com.welmelor.supervise.api.netapi;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.welmelor.supervise.api.netutils.HttpMethods;
import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.center.bean.QrCodeUrl;
import com.welmelor.supervise.center.bean.RegisterInfo;
import com.welmelor.supervise.home.bean.AnalyzeList1;
import com.welmelor.supervise.home.bean.AnalyzeList2;
import com.welmelor.supervise.home.bean.ApplyInfo;
import com.welmelor.supervise.home.bean.ApplyList;
import com.welmelor.supervise.home.bean.BodyInfo;
import com.welmelor.supervise.home.bean.BodyInfo2;
import com.welmelor.supervise.home.bean.DayCheckList;
import com.welmelor.supervise.home.bean.DisinfectInfo;
import com.welmelor.supervise.home.bean.EnterpriseInfo;
import com.welmelor.supervise.home.bean.FeedBack2List;
import com.welmelor.supervise.home.bean.FeedBackInfo;
import com.welmelor.supervise.home.bean.FeedBackList;
import com.welmelor.supervise.home.bean.HeadInfo;
import com.welmelor.supervise.home.bean.HeadList;
import com.welmelor.supervise.home.bean.HonestInfo;
import com.welmelor.supervise.home.bean.HonestList1;
import com.welmelor.supervise.home.bean.HonestList2;
import com.welmelor.supervise.home.bean.HonestList3;
import com.welmelor.supervise.home.bean.InteractInfo;
import com.welmelor.supervise.home.bean.InteractList;
import com.welmelor.supervise.home.bean.ListImgUrl;
import com.welmelor.supervise.home.bean.NewsType;
import com.welmelor.supervise.home.bean.PatrolBodyInfo;
import com.welmelor.supervise.home.bean.PlanList;
import com.welmelor.supervise.home.bean.PlanList2;
import com.welmelor.supervise.home.bean.PlanTaskList;
import com.welmelor.supervise.home.bean.SiteInfo;
import com.welmelor.supervise.home.bean.TakeOffer;
import com.welmelor.supervise.home.bean.TakeResult;
import com.welmelor.supervise.home.bean.TaskInfoList;
import com.welmelor.supervise.main.bean.AreaInfo;
import com.welmelor.supervise.main.bean.FaceList;
import com.welmelor.supervise.main.bean.ImgUrl;
import com.welmelor.supervise.main.bean.User;
import com.welmelor.supervise.main.bean.VerifyInfo;
import com.welmelor.supervise.main.bean.VersonCode;
import com.welmelor.supervise.util.DecimalUtil;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

/**
 * Description:自定义请求
 */
@SuppressWarnings("all")
public class HttpSubscribe {
    //application/json上传参数
    public static MediaType mediaType = MediaType.parse("application/json;charset=utf-8");

    //登录
    public static void login2(String OperaLoginCode, String OperaLoginPass, DisposableObserver<User> observer) {
        // Sends the login code and password in a map keyed by their parameter names. ArrayMap
        // accepts null values, so a null argument is not rejected at this point.
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("OperaLoginCode", OperaLoginCode);
            map.put("OperaLoginPass", OperaLoginPass);
            // The API's login is also called by login further down, with a FormBody holding a
            // single id instead of this map.
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().login(map);
            // The observer is handed over here together with the observable. It is the only way
            // anything comes back to the caller, because the method returns nothing.
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            // This block only prints the trace and does not call the observer, so a caller waiting
            // on it gets no callback from this method.
            e.printStackTrace();
        }
    }

    /**
     * NodeTag and JobSpecs are passed on by position, unchanged.
     */
    public static void call_Proc_Park_GetAppTotall_Upkeepplan(String NodeTag, String JobSpecs, DisposableObserver<User> observer) {
        // Unlike login2, the arguments are not gathered into a map. They go to the API method one
        // by one, and that method's own declaration decides how each is sent.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_GetAppTotall_Upkeepplan(NodeTag, JobSpecs);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 维修类型
     */
    public static void call_Proc_Park_GetMissionMType(DisposableObserver<User> observer) {
        // Takes no input besides the observer. The request carries only what the API method itself
        // defines.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_GetMissionMType();
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据任务标识查询 维修类型
     */
    public static void call_Proc_Park_GetMissionType(String MissionMTypeTag, DisposableObserver<User> observer) {
        // MissionMTypeTag is forwarded unchecked, so a null or empty tag reaches the API method as
        // it is.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_GetMissionType(MissionMTypeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据节点标识 获取 供应商的员工信息
     */
    public static void call_Proc_Park_GetStaff(String MissionMTypeTag, String MissionTypeTag, String UserGroupTag, DisposableObserver<User> observer) {
        // Three tags go out in declared order: mission main type, then mission type, then user
        // group. All three are Strings, so the compiler cannot catch a call that mixes them up.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_GetStaff(MissionMTypeTag, MissionTypeTag, UserGroupTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询供应商 信息
     */
    public static void call_Proc_Park_GetSupplier(String MissionMTypeTag, String MissionTypeTag, DisposableObserver<User> observer) {
        // Its two parameters match the first two of call_Proc_Park_GetStaff, in the same order;
        // that call adds the user group tag.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_GetSupplier(MissionMTypeTag, MissionTypeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询用户数据权限范围内的所有节点
     */
    public static void call_Proc_Park_Get_NodeByUser(String UserGroupTag, DisposableObserver<User> observer) {
        // The user group tag is the only input, and it is not checked for null or empty before the
        // call.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_NodeByUser(UserGroupTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 机房部标识（工作计划标识） 获取 计划名称
     */
    public static void call_Proc_Park_Get_JobPlanName(String NodeTag, String MissionMTypeTag, DisposableObserver<User> observer) {
        // NodeTag comes before MissionMTypeTag. Both are Strings, so only the caller keeps this
        // order right.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_JobPlanName(NodeTag, MissionMTypeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据机房部标识和 模糊查询字符 获取 供应商分页 列表 -- 参数有供应商标识进行精确查询
     */
    public static void call_Proc_Park_GetSupplierAllByWh(String NodeTag, String MissionMTypeTag, String SupplierName, int PageSize, int PageNo, DisposableObserver<User> observer) {
        // For the second page of twenty rows, a caller passes PageSize 20 and PageNo 2. These go
        // on exactly as given, and nothing here clamps a zero or negative page or size.
        try {
            // PageSize and PageNo are ints, so they are always sent.
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_GetSupplierAllByWh(NodeTag, MissionMTypeTag, SupplierName, PageSize, PageNo);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进行保养计划表数据的新增
     */
    public static void call_Proc_Park_Insert_Upkeepplan(String JobPlanName, String JobPlanTag, String StartUpKeep, String EndUpKeep,
                                                        String SupplierTag, String SupplierName, String StaffTag, String StaffName,
                                                        String NodeTag, String NodeName, String PicTag, String Score,
                                                        String UpKeepTime, String UserTag, String UserName, String Remark,
                                                        String MaintenanceCount, String MissionTypeTag, DisposableObserver<User> observer) {
        // Builds one map of eighteen entries, one for each String parameter, each stored under a
        // key spelled like its parameter name.
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("JobPlanName", JobPlanName);
            map.put("JobPlanTag", JobPlanTag);
            map.put("StartUpKeep", StartUpKeep);
            map.put("EndUpKeep", EndUpKeep);
            // TextUtils.isEmpty is true for both null and an empty string, so either value skips
            // the conversion and is stored unchanged. Any other SupplierTag is first passed to
            // DecimalUtil.decDigits with 0 as the second argument, and that result is stored
            // instead. Of the eighteen entries only SupplierTag is transformed; StaffTag, PicTag
            // and Score go out as given.
            if (TextUtils.isEmpty(SupplierTag)) {
                map.put("SupplierTag", SupplierTag);
            } else {
                // If decDigits throws for a tag, control jumps to the catch below, so the map is
                // never sent and no request starts.
                String decDigits = DecimalUtil.decDigits(SupplierTag, 0);
                map.put("SupplierTag", decDigits);
            }

            map.put("SupplierName", SupplierName);
            map.put("StaffTag", StaffTag);
            map.put("StaffName", StaffName);
            map.put("NodeTag", NodeTag);
            map.put("NodeName", NodeName);
            map.put("PicTag", PicTag);
            map.put("Score", Score);

            map.put("UpKeepTime", UpKeepTime);
            map.put("UserTag", UserTag);
            map.put("UserName", UserName);
            map.put("Remark", Remark);
            map.put("MaintenanceCount", MaintenanceCount);
            map.put("MissionTypeTag", MissionTypeTag);

            // The whole map goes to the API as one argument. Adding a field therefore means adding
            // a put here, without changing the API method's parameter list.
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Insert_Upkeepplan(map);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询用户自己的保养计划
     */
    public static void call_Proc_Park_GetAppTotall_UpkeepplanBySplit(String UserGroupTag, String DateNew, String MissionMTypeTag, DisposableObserver<User> observer) {
        // DateNew sits between the two tags; all three are Strings passed in this order.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_GetAppTotall_UpkeepplanBySplit(UserGroupTag, DateNew, MissionMTypeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据节点标识 查询安全检查项
     */
    public static void call_Proc_Park_Get_MissionTypeInSafe(String MissionTypeName, DisposableObserver<User> observer) {
        // The only input is MissionTypeName, a name string, forwarded unchanged.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_MissionTypeInSafe(MissionTypeName);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * app端加载调用 ，查询节点下面所有停车区
     */
    public static void call_Proc_Park_Get_AreaParkAll(DisposableObserver<User> observer) {
        // Takes no filter; the API method is called with no arguments at all.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_AreaParkAll();
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有设备类型
     */
    public static void call_Proc_Park_FacilityType(DisposableObserver<User> observer) {
        // As with call_Proc_Park_Get_AreaParkAll, nothing but the API call itself is sent from
        // here.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_FacilityType();
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增维修信息
     */
    public static void call_Proc_Park_Insert_Repair(String NodeTag, String NodeName, String ParkAreaName, String DeviceTypeTag, String DeviceTypeName, String RepairDescribe,
                                                    String StartTime, String BoolPush, String RepairType, DisposableObserver<User> observer) {
        try {
            // Each argument goes out under the key of its parameter's name.
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("NodeTag", NodeTag);
            map.put("NodeName", NodeName);
            map.put("ParkAreaName", ParkAreaName);
            map.put("DeviceTypeTag", DeviceTypeTag);
            map.put("DeviceTypeName", DeviceTypeName);
            map.put("RepairDescribe", RepairDescribe);
            map.put("StartTime", StartTime);
            // BoolPush and RepairType are Strings as well. A caller holding a boolean or a number
            // must turn it into text first, and that exact text is what goes into the map.
            map.put("BoolPush", BoolPush);
            map.put("RepairType", RepairType);

            // All nine entries travel as one map. A null argument stays in the map as a null
            // value, because ArrayMap allows null values.
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Insert_Repair(map);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务部层面 获取所有维修信息
     */
    public static void call_Proc_Park_Get_RepairByWh(String NodeTag, String StartTime, String RepairStatus, String BeginDate, String EndDate, String RepairType, String RespondTime, DisposableObserver<User> observer) {
        // StartTime and the BeginDate and EndDate pair are separate inputs. This method does not
        // relate them, and it does not check that BeginDate comes before EndDate.
        try {
            // Seven Strings are passed on by position. BeginDate and EndDate, and also RepairType
            // and RespondTime, are neighbours of the same type, so a swap among them would not be
            // caught by the compiler.
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_RepairByWh(NodeTag, StartTime, RepairStatus, BeginDate, EndDate, RepairType, RespondTime);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 响应 故障申请响应
     */
    public static void call_Proc_Park_Update_RepairResponse(String RespondTime, String SupplierTag, String SupplierName, String StaffTag, String StaffName, int RepairTag, String Sevicefee, String MaterialCost, DisposableObserver<User> observer) {
        // Sevicefee and MaterialCost travel as Strings, so a fee typed as 12.50 reaches the API as
        // the text "12.50" with no number parsing here.
        try {
            // RepairTag is the only int among eight arguments, so it can never be null. The String
            // arguments are passed on in declared order.
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Update_RepairResponse(RespondTime, SupplierTag, SupplierName, StaffTag, StaffName, RepairTag, Sevicefee, MaterialCost);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理 故障信息
     */
    public static void call_Proc_Park_Update_RepairDispose(String Sevicefee, String MaterialCost, String FaultDetail, String RepairStatus,
                                                           String IfFreeSeviceFee, String RepairTag, String PicTagStr, String PicTagNum,
                                                           String HandleDetail, String Score, String PredictDate, DisposableObserver<User> observer) {
        // Eleven Strings are forwarded in declared order. RepairTag is a String here, although
        // call_Proc_Park_Update_RepairResponse and call_Proc_Park_Get_RepairByWhDetail take it as
        // an int. A caller holding an int must convert it first, as in String.valueOf(37).
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Update_RepairDispose(Sevicefee, MaterialCost, FaultDetail, RepairStatus, IfFreeSeviceFee,
                    RepairTag, PicTagStr, PicTagNum, HandleDetail, Score, PredictDate);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 展示保养信息
     */
    public static void call_Proc_Park_Get_UpKeepByNodeDayMonth(String p_FirstDay, String p_Nodetag, DisposableObserver<User> observer) {
        // Both parameters keep their p_ prefix. p_FirstDay goes first, then p_Nodetag.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_UpKeepByNodeDayMonth(p_FirstDay, p_Nodetag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //查询保养列表归（完成与未保养部分）
    public static void call_Proc_Park_Get_App_Myl_Upkeepplan(String DateNew, String NodeTag, DisposableObserver<User> observer) {
        // DateNew comes first and NodeTag second, which is the reverse of
        // call_Proc_Park_Get_UpkeepDayAll, where NodeTag comes before Date.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_App_Myl_Upkeepplan(DateNew, NodeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param JsonStr 巡检内容
     *                针对巡检结果表进行数据的新增--巡检汇报 新模式
     */
    public static void call_Proc_Park_Insert_Patrolresult(String JsonStr, DisposableObserver<User> observer) {
        // The caller supplies the whole report already serialized as one JSON string. This method
        // only stores it under the key JsonStr and does not parse or check it.
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("JsonStr", JsonStr);
            // The map holds exactly one entry, so the API method receives JsonStr and nothing else
            // from this call.
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Insert_Patrolresult(map);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据巡检标识查询 24小时一级巡检表 的当天内容
     */
    public static void call_Proc_Park_Get_PatrolresultByDay(String Date, String NodeTag, String MissionTypeTag, DisposableObserver<User> observer) {
        // Takes Date, NodeTag and MissionTypeTag in that order.
        // call_Proc_Park_Get_PatrolresultByDayAll takes the same three values but starts with
        // MissionTypeTag and ends with Date.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_PatrolresultByDay(Date, NodeTag, MissionTypeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     *
     * 新增问题单
     */
    public static void call_Proc_Park_Insert_Problem(String JsonStr, DisposableObserver<User> observer) {
        // Same shape as call_Proc_Park_Insert_Patrolresult: one prebuilt JSON string under
        // JsonStr. Nothing parses it here, so a malformed string is not detected by this method.
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("JsonStr", JsonStr);
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Insert_Problem(map);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据服务部标识 获取 所有位置类型
     */
    public static void call_Proc_Park_Get_PositionByWh(String BeginDate, String EndDate, String NodeTag, DisposableObserver<User> observer) {
        // Takes BeginDate, EndDate, then NodeTag, so here the node comes last. Nothing checks that
        // the dates form a valid range.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_PositionByWh(BeginDate, EndDate, NodeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * 故障进度基本信息
     */
    public static void call_Proc_Park_Insert_ProblemDispose(String JsonStr, DisposableObserver<User> observer) {
        // Another JsonStr wrapper, holding a single map entry. The JSON content is passed through
        // untouched.
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("JsonStr", JsonStr);
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Insert_ProblemDispose(map);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对问题单标识设置相应的操作标识，表明该问题单已经在后续 列表（当前位置，废弃位置，挂起位置）存在
     */
    public static void call_Proc_Park_Update_ProblemBit(String PicTag, String DisOperaId, String DisOperaName, String Score, String ClfText, DisposableObserver<User> observer) {
        // Five Strings go on in order. Score is a String here, just as it is in
        // call_Proc_Park_Insert_Upkeepplan.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Update_ProblemBit(PicTag, DisOperaId, DisOperaName, Score, ClfText);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * App 访问 获取 服务部所有的保养单
     */
    public static void call_Proc_Park_Get_UpkeepByWh(String DateNew, String NodeTag, DisposableObserver<User> observer) {
        // Uses the same argument order as call_Proc_Park_Get_App_Myl_Upkeepplan: DateNew first,
        // then NodeTag.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_UpkeepByWh(DateNew, NodeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *根据服务部标识和问题名称查询 问题单  问题单
     */
    public static void call_Proc_Park_GetProblemNameByWh(String MissionTypeTag, String Date, String NodeTag, DisposableObserver<User> observer) {
        // Takes MissionTypeTag, Date and NodeTag in that order, all unchecked.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_GetProblemNameByWh(MissionTypeTag, Date, NodeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * App端 获取问题单的详情
     */
    public static void call_Proc_Park_Get_ProblemDetail(int ProblemId, DisposableObserver<User> observer) {
        // ProblemId is an int, so an id held as text must be parsed by the caller. A
        // NumberFormatException from that parse happens before this method runs and is not caught
        // here.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_ProblemDetail(ProblemId);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询安全检查项列表（APP调用）
     */
    public static void call_Proc_Park_Get_SafeItemApp(String NodeTag, DisposableObserver<User> observer) {
        // Only NodeTag is sent.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_SafeItemApp(NodeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //功能描述 : 对申请单（临时停车，延时停车，放空维修，钝化）的数据新增
    public static void call_Proc_Park_Insert_Apply(String JsonStr, DisposableObserver<User> observer) {
        // Wraps a prebuilt JSON string under JsonStr, like the other insert calls. On the client
        // side, the different kinds of application share this one entry point and differ only in
        // what the JSON carries.
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("JsonStr", JsonStr);
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Insert_Apply(map);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * App态 查询申请单
     */
    public static void call_Proc_Park_Get_Apply(String NodeTag, String ProcessTag, DisposableObserver<User> observer) {
        // Sends NodeTag then ProcessTag, both unchecked.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_Apply(NodeTag, ProcessTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据托底工号 进行申请信息的展示 -》 包含用户标识
     */
    public static void call_Proc_Park_Get_ApplyDetail(String NodeTag, String Id, DisposableObserver<User> observer) {
        // Id is a String here, while call_Proc_Park_Get_ProblemDetail takes its id as an int.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_ApplyDetail(NodeTag, Id);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 安全巡检信息
     */
    public static void call_Porc_Park_Get_Safety(String NodeTag, String Date, DisposableObserver<User> observer) {
        // Sends NodeTag then Date as positional arguments.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Porc_Park_Get_Safety(NodeTag, Date);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询安全巡检记录
    public static void getSecuritypatrol(String NodeTag, String OperaDate, DisposableObserver<User> observer) {
        // Unlike call_Porc_Park_Get_Safety, the two values are put in a map under fixed keys.
        // Their order in the code does not matter; only the key names do.
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("NodeTag", NodeTag);
            map.put("OperaDate", OperaDate);
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().getSecuritypatrol(map);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * (app用） h安全巡检的详情
     */
    public static void call_Porc_Park_Get_SafetyDetail(String NodeTag, String DatetTime, DisposableObserver<User> observer) {
        // DatetTime is forwarded as the second argument, and nothing checks its format.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Porc_Park_Get_SafetyDetail(NodeTag, DatetTime);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询安全巡检记录详情
    public static void getSecuritypatrolDetaill(String NodeTag, String PatrolTimeId, String OperaDate, DisposableObserver<PatrolBodyInfo> observer) {
        // This call is typed PatrolBodyInfo rather than User, so its observer must be a
        // DisposableObserver<PatrolBodyInfo>. The three values go in a map under NodeTag,
        // PatrolTimeId and OperaDate.
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("NodeTag", NodeTag);
            map.put("PatrolTimeId", PatrolTimeId);
            map.put("OperaDate", OperaDate);
            Observable<PatrolBodyInfo> observable = HttpMethods.getInstance().getHttpApi().getSecuritypatrolDetaill(map);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取 安全巡检被人信息
     */
    public static void call_Porc_Park_Get_Porint(String PorinIndex, DisposableObserver<User> observer) {
        // PorinIndex is a String and is sent as the single argument.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Porc_Park_Get_Porint(PorinIndex);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据工作标识和巡检标识查询 汇报的内容
    public static void call_Proc_Park_Get_PatrolresultByDayAll(String MissionTypeTag, String NodeTag, String Date, DisposableObserver<User> observer) {
        // The order here is MissionTypeTag, NodeTag, Date, which differs from
        // call_Proc_Park_Get_PatrolresultByDay. A caller switching between the two calls must
        // reorder its arguments.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_PatrolresultByDayAll(MissionTypeTag, NodeTag, Date);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据节点标识 和 计划日期获取 该节点所有的保养信息
     */
    public static void call_Proc_Park_Get_UpkeepDayAll(String NodeTag, String Date, DisposableObserver<User> observer) {
        // Sends NodeTag then Date, unchanged.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_UpkeepDayAll(NodeTag, Date);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据服务标识 查询 停车区
    public static void call_Proc_Park_Get_ParkArea(String NodeTag, DisposableObserver<User> observer) {
        // Sends NodeTag alone, whereas call_Proc_Park_Get_AreaParkAll takes no node at all.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_ParkArea(NodeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //功能描述 : 对复检进行修改 修改
    public static void call_Proc_Park_Update_Recheck(String NodeTag, String PatrolResultType, DisposableObserver<User> observer) {
        // Two Strings in order; PatrolResultType is passed as text.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Update_Recheck(NodeTag, PatrolResultType);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //功能描述 : 针对复检进行状态 修改
    public static void call_Proc_Park_Update_RecheckDetail(String NodeTag, String OperaDate, int PicTag, DisposableObserver<User> observer) {
        // PicTag is an int here, while call_Proc_Park_Insert_Upkeepplan and
        // call_Proc_Park_Update_ProblemBit take PicTag as a String.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Update_RecheckDetail(NodeTag, OperaDate, PicTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据用户标志对 设备标识进行更新
     */
    public static void call_Proc_Park_Update_user_Devicetoken(String p_device_token, String p_UserTag, DisposableObserver<User> observer) {
        // The keys keep the p_ prefix of the parameter names, so the map carries p_device_token
        // and p_UserTag exactly as spelled.
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("p_device_token", p_device_token);
            map.put("p_UserTag", p_UserTag);
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Update_user_Devicetoken(map);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据节点获取所有位置
     */
    public static void call_Proc_Park_Get_PositionByApp(String NodeTag, DisposableObserver<User> observer) {
        // NodeTag is the only argument, while call_Proc_Park_Get_PositionByWh also takes a date
        // range.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_PositionByApp(NodeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传文件
     */
    public static void UploadImg(File file, DisposableObserver<User> observer) {
        // The part is always labelled image/jpeg and named img.jpg under the form field file,
        // whatever the file really holds. OkHttp's RequestBody.create with a File reads the file
        // only when the body is written. A missing or unreadable file therefore does not throw
        // here; it fails later, while the request is being sent.
        try {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpeg"), file);

            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", "img.jpg", requestFile);

            // The upload reply is read as User, like most of the call_Proc methods above.
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().UploadImg(body);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据 服务标识 监督类型 监督标识 查询 巡检内容 并获取巡检 结果
    public static void call_Proc_Park_Get_SuperviseNewAndResult(String SuperviseTypeTag, String NodeTag, String MissionTypeTag, DisposableObserver<User> observer) {
        // The caller supplies three tags, and the two trailing arguments are the fixed strings "1"
        // and "100000". No caller can change those two values without editing this line.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_SuperviseNewAndResult(SuperviseTypeTag, NodeTag, MissionTypeTag, "1", "100000");
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //针对计划的标识 和 机房部 保养时间获取 所有的任务列表
    public static void call_Proc_Park_Get_AppPlanDetail(String NodeTag, String JobPlanTag, String Dtime, DisposableObserver<User> observer) {
        // Takes NodeTag, JobPlanTag and Dtime in that order. JobPlanTag is a String here but an
        // int in call_Proc_Park_Get_UpkeepByWhTag.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_AppPlanDetail(NodeTag, JobPlanTag, Dtime);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 新增巡检项目的巡检结果
     */
    public static void call_Proc_Park_Insert_SuperviseNew(String JsonStr, DisposableObserver<User> observer) {
        // JsonStr wrapper holding one map entry. As with the other JSON inserts, the string is not
        // checked here.
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("JsonStr", JsonStr);
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Insert_SuperviseNew(map);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据机房部标识和 模糊查询字符 获取 供应商的员工分页 列表接口 -- 参数有标识进行精确查询
     */
    public static void call_Proc_Park_GetStaffAllByWh(String SupplierTag, String NodeTag, String StaffName, int PageSize, int PageNo, DisposableObserver<User> observer) {
        // SupplierTag comes first and NodeTag second, the reverse of the node-first order in
        // call_Proc_Park_GetSupplierAllByWh.
        try {
            // The paging ints follow in the same order as in call_Proc_Park_GetSupplierAllByWh.
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_GetStaffAllByWh(SupplierTag, NodeTag, StaffName, PageSize, PageNo);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取维修明细（APP界面使用）
     */
    public static void call_Proc_Park_Get_RepairByWhDetail(int RepairTag, DisposableObserver<User> observer) {
        try {
            // RepairTag is an int and is passed on unchanged. Nothing here checks its range.
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_RepairByWhDetail(RepairTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据汇报标识 查询巡检和 汇报的内容
    public static void call_Proc_Park_Get_PatrolresultByDayDetail(int Id, DisposableObserver<User> observer) {
        // Id is an int, and the reply is still read as User.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_PatrolresultByDayDetail(Id);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取 保养明细
     */
    public static void call_Proc_Park_Get_UpkeepByWhTag(int JobPlanTag, DisposableObserver<User> observer) {
        // JobPlanTag is an int in this call, while call_Proc_Park_Get_Recheck takes a JobPlanTag
        // as a String. The same tag may need String.valueOf or Integer.parseInt depending on which
        // call it feeds, and parseInt throws on text that is not a number.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_UpkeepByWhTag(JobPlanTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //根据节点标识获取 所有的供应商列表
    public static void call_Proc_Park_GetSupplierByNode(String NodeTag, DisposableObserver<User> observer) {
        // Takes NodeTag only, the same single input as call_Proc_Park_GetStaffByNode.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_GetSupplierByNode(NodeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据节点标识获取 所有员工列表
     */
    public static void call_Proc_Park_GetStaffByNode(String NodeTag, DisposableObserver<User> observer) {
        // NodeTag is sent unchecked, just as in call_Proc_Park_GetSupplierByNode.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_GetStaffByNode(NodeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取 供应商里面的员工信息
     */
    public static void call_Proc_Park_GetSupplierDetail(String SupplierTag, DisposableObserver<User> observer) {
        // SupplierTag is a String here. A non-empty SupplierTag goes through DecimalUtil.decDigits
        // in call_Proc_Park_Insert_Upkeepplan, but this call sends it untouched.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_GetSupplierDetail(SupplierTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取员工的详情
     */
    public static void call_Proc_Park_GetStaffDetail(int StaffTag, DisposableObserver<User> observer) {
        // StaffTag is an int here, while call_Proc_Park_Insert_Upkeepplan sends StaffTag as a
        // String.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_GetStaffDetail(StaffTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据分类标识和问题名称 查询对用的内容
     */
    public static void call_Proc_Park_Get_ProblemByClf(String NodeTag, String ProblemBit, String Month, DisposableObserver<User> observer) {
        // Takes NodeTag, ProblemBit and Month, the same three inputs in the same order as
        // call_Proc_Park_Get_ProblemByClfWy.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_ProblemByClf(NodeTag, ProblemBit, Month);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据问题标识和 机房部标识 查询 问题单
     */
    public static void call_Proc_Park_Get_ProblemByClfWy(String NodeTag, String ProblemBit, String Month, DisposableObserver<User> observer) {
        // Same parameters and order as call_Proc_Park_Get_ProblemByClf; only the API method called
        // differs.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_ProblemByClfWy(NodeTag, ProblemBit, Month);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //根据保养标识 查询指定的保养类型 提供给表格进行动态填充数据
    public static void call_Proc_Park_GetMissionTypeByTag(String MissionTypeTag, String MissionMTypeTag, DisposableObserver<User> observer) {
        // MissionTypeTag comes before MissionMTypeTag. The two names differ by one letter and both
        // are Strings, so a swapped call still compiles.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_GetMissionTypeByTag(MissionTypeTag, MissionMTypeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取 rp
    public static void call_Proc_Park_Get_PurifierApp(String NodeTag, String Date, DisposableObserver<User> observer) {
        // Sends NodeTag then Date, unchanged.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_PurifierApp(NodeTag, Date);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * NodeTag, Date and PlanTimeId are passed on in this order.
     */
    public static void call_Proc_Park_Get_PurifierAppDetail(String NodeTag, String Date, String PlanTimeId, DisposableObserver<User> observer) {
        // PlanTimeId is a String and is not checked here.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_PurifierAppDetail(NodeTag, Date, PlanTimeId);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据节点标识且监督类型 根据日期统计安全巡检
    public static void call_Porc_Park_Get_SafetyAppTj(String NodeTag, String Mode, String ModeDetail, DisposableObserver<User> observer) {
        try {
            // Mode and ModeDetail are two Strings in a row. Swapping them compiles and sends each
            // in the other's place.
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Porc_Park_Get_SafetyAppTj(NodeTag, Mode, ModeDetail);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据节点标识且监督类型 根据日期统计巡检
    public static void call_Proc_Park_Get_PurifierAppTj(String NodeTag, String Mode, String ModeDetail, DisposableObserver<User> observer) {
        // Same three parameters, in the same order, as call_Porc_Park_Get_SafetyAppTj, but sent to
        // a different API method.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_PurifierAppTj(NodeTag, Mode, ModeDetail);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据节点标识和监督结果当天 统计所有巡检
     */
    public static void call_Porc_Park_Get_SafetyAppTjDetail(String NodeTag, String OperaDate, DisposableObserver<User> observer) {
        // Sends NodeTag then OperaDate, the same pair that call_Proc_Park_Get_PurifierAppTjDetail
        // takes.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Porc_Park_Get_SafetyAppTjDetail(NodeTag, OperaDate);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //根据节点标识和监督结果当天 统计所有巡检
    public static void call_Proc_Park_Get_PurifierAppTjDetail(String NodeTag, String OperaDate, DisposableObserver<User> observer) {
        // Same inputs as call_Porc_Park_Get_SafetyAppTjDetail, routed to its own API method.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_PurifierAppTjDetail(NodeTag, OperaDate);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新巡检内容
    public static void call_Proc_Park_Update_patrolresult(String JsonStr, DisposableObserver<User> observer) {
        // Same JsonStr shape as call_Proc_Park_Insert_Patrolresult, but sent to the update method
        // instead of the insert.
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("JsonStr", JsonStr);
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Update_patrolresult(map);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards NodeTag and Date in that order; call_Porc_Park_Get_SafetyAppByDayAll has the same
     * signature.
     */
    public static void call_Porc_Park_Get_PurifierAppByDayAll(String NodeTag, String Date, DisposableObserver<User> observer) {
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Porc_Park_Get_PurifierAppByDayAll(NodeTag, Date);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //功能描述 : 获取所有安全审核记录(app端调用)
    public static void call_Porc_Park_Get_SafetyAppByDayAll(String NodeTag, String Date, DisposableObserver<User> observer) {
        // Takes the same two Strings as call_Porc_Park_Get_PurifierAppByDayAll, sent to a
        // different API method.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Porc_Park_Get_SafetyAppByDayAll(NodeTag, Date);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the positional calls, NodeTag and Month are packed into a map under those two keys
     * and sent through the API's getPatrolDay.
     */
    public static void GetPatrolDay(String NodeTag, String Month, DisposableObserver<User> observer) {
        try {
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("NodeTag", NodeTag);
            map.put("Month", Month);
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().getPatrolDay(map);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //功能描述 : 对申请单进行审核
    public static void call_Proc_Park_Update_applyShJZ(String p_Id, int p_Status, String p_OperaId, String p_OperaName, String Remark,
                                                       String p_EndDate, DisposableObserver<User> observer) {
        // The map is typed ArrayMap<String, Object> so the int p_Status can sit beside the
        // Strings. It is autoboxed on put, so a status of 2 is stored as Integer.valueOf(2), and
        // the API method receives a map of mixed value types.
        try {
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("p_Id", p_Id);
            map.put("p_Status", p_Status);
            map.put("p_OperaId", p_OperaId);
            map.put("p_OperaName", p_OperaName);
            map.put("Remark", Remark);
            map.put("p_EndDate", p_EndDate);
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Update_applyShJZ(map);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据app版本与服务端的版本对比是否需要更新
     */
    public static void call_Proc_Park_Get_Version(String Route, DisposableObserver<User> observer) {
        // Only Route is sent. This method neither reads nor sends the app's own version.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_Version(Route);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //查询复检的列表内容
    public static void call_Proc_Park_Get_Recheck(String JobPlanTag, DisposableObserver<User> observer) {
        // JobPlanTag is a String in this call and is sent unchanged.
        try {
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_Recheck(JobPlanTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户是否上线
     */
    public static void getBoolOnLine(String nodeTag, DisposableObserver<User> observer) {
        // nodeTag, spelled in lower case here, is the only argument.
        try {

            Observable<User> observable = HttpMethods.getInstance().getHttpApi().getBoolOnLine(nodeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //根据用户权限、查询故障待处理数量
    public static void getUntreatedCount(String nodeTag, DisposableObserver<User> observer) {
        try {

            // Takes the same single nodeTag input as getBoolOnLine.
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().getUntreatedCount(nodeTag);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询所有故障状态
     */
    public static void call_Proc_Park_Get_RepairStatusApp(DisposableObserver<User> observer) {
        // Needs no input besides the observer.
        try {

            Observable<User> observable = HttpMethods.getInstance().getHttpApi().call_Proc_Park_Get_RepairStatusApp();
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //登陆
    public static void login(String id, DisposableObserver<User> observer) {
        // Sends id as a form field. OkHttp's FormBody.Builder.add throws on a null value, so a
        // null id ends in the catch and no request starts.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("id", id)
                    .build();
            // Calls the same API method name as login2, but with a form body instead of a map.
            Observable<User> observable = HttpMethods.getInstance().getHttpApi().login(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //校验验证码是否正确
    public static void verifykey(String key, String weChatId, DisposableObserver<VerifyInfo> observer) {
        // Sends key and weChatId as form fields; the reply is read as VerifyInfo.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("key", key)
                    .add("weChatId", weChatId)
                    .build();
            Observable<VerifyInfo> observable = HttpMethods.getInstance().getHttpApi().verifykey(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存负责人信息
    public static void savehead(String nodeTag, String functionaryTag, String functionaryName, String functionaryNo, String functionaryType, String picTag, String index, String createTime, String functionaryDisable, String key, String keyUsed, String nodeName, String functionaryPostition, String weChatId, DisposableObserver<BaseBody> observer) {
        // Sends fourteen form fields, each named after its parameter. Every value must be
        // non-null, because a single null makes FormBody.Builder throw and the whole save is
        // skipped after the stack trace is printed.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("functionaryTag", functionaryTag)
                    .add("functionaryName", functionaryName)
                    .add("functionaryNo", functionaryNo)
                    .add("functionaryType", functionaryType)
                    .add("picTag", picTag)
                    .add("index", index)
                    .add("createTime", createTime)
                    .add("functionaryDisable", functionaryDisable)
                    .add("key", key)
                    .add("keyUsed", keyUsed)
                    .add("nodeName", nodeName)
                    .add("functionaryPostition", functionaryPostition)
                    .add("weChatId", weChatId)
                    .build();
            // The reply is read as BaseBody, the same type most of the later save, update and
            // delete calls use.
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().savehead(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //保存负责人图片
    public static void savehead2(String functionaryTag, String weChatId, String picTag, DisposableObserver<BaseBody> observer) {
        // Sends three fields: the person's tag, weChatId and the picture tag, which are a subset
        // of what savehead sends.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("functionaryTag", functionaryTag)
                    .add("weChatId", weChatId)
                    .add("picTag", picTag)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().savehead2(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //查询企业信息
    public static void enterpriseinfo(String nodeTag, DisposableObserver<EnterpriseInfo> observer) {
        // nodeTag is the single form field, and the reply is read as EnterpriseInfo.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .build();
            Observable<EnterpriseInfo> observable = HttpMethods.getInstance().getHttpApi().enterpriseinfo(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //根据 gis获取环境信息 supervise_site
    public static void siteinfo(String address, DisposableObserver<SiteInfo> observer) {
        // address is sent as one form field, exactly as given, with no formatting here.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("address", address)
                    .build();
            Observable<SiteInfo> observable = HttpMethods.getInstance().getHttpApi().siteinfo(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新新的节点信息
    public static void updateEnterpriseinfo(String nodeTag, String nodeName, String nodeNo, String companyTel, String companyAddress, String companyProvice, String companyCity, String companyArea, String companyVillage, String companyGis, String picTag, String createTime, String aduitType, String failReason, DisposableObserver<BaseBody> observer) {
        // Sends the same fourteen fields, in the same order, as saveEnterpriseinfo; only the API
        // method differs. Adding a field to one body leaves the other unchanged.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("nodeName", nodeName)
                    .add("nodeNo", nodeNo)
                    .add("companyTel", companyTel)
                    .add("companyAddress", companyAddress)
                    .add("companyProvice", companyProvice)
                    .add("companyCity", companyCity)
                    .add("companyArea", companyArea)
                    .add("companyVillage", companyVillage)
                    .add("companyGis", companyGis)
                    .add("picTag", picTag)
                    .add("createTime", createTime)
                    .add("aduitType", aduitType)
                    .add("failReason", failReason)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().updateEnterpriseinfo(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存新的节点信息
    public static void saveEnterpriseinfo(String nodeTag, String nodeName, String nodeNo, String companyTel, String companyAddress, String companyProvice, String companyCity, String companyArea, String companyVillage, String companyGis, String picTag, String createTime, String aduitType, String failReason, DisposableObserver<BaseBody> observer) {
        // Builds the same field list as updateEnterpriseinfo. The caller must pass aduitType and
        // failReason even for a new record, because a null in either makes the builder throw.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("nodeName", nodeName)
                    .add("nodeNo", nodeNo)
                    .add("companyTel", companyTel)
                    .add("companyAddress", companyAddress)
                    .add("companyProvice", companyProvice)
                    .add("companyCity", companyCity)
                    .add("companyArea", companyArea)
                    .add("companyVillage", companyVillage)
                    .add("companyGis", companyGis)
                    .add("picTag", picTag)
                    .add("createTime", createTime)
                    .add("aduitType", aduitType)
                    .add("failReason", failReason)

                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().saveEnterpriseinfo(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //headlist
    public static void headlist(String nodeTag, String pageNum, String pageSize, DisposableObserver<HeadList> observer) {
        // The paging values arrive as Strings, for example pageNum "1" and pageSize "10", and are
        // sent as that text. Unlike call_Proc_Park_GetSupplierAllByWh, nothing forces them to be
        // numbers.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("pageNum", pageNum)
                    .add("pageSize", pageSize)
                    .build();
            Observable<HeadList> observable = HttpMethods.getInstance().getHttpApi().headlist(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //headinfo
    public static void headinfo(String functionaryTag, String weChatId, DisposableObserver<HeadInfo> observer) {
        // functionaryTag and weChatId go as the two form fields, and the reply is read as
        // HeadInfo.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("functionaryTag", functionaryTag)
                    .add("weChatId", weChatId)
                    .build();
            Observable<HeadInfo> observable = HttpMethods.getInstance().getHttpApi().headinfo(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //updateheadinfo
    public static void updateheadinfo(String functionaryName, String functionaryNo, String functionaryPostition, String picTag, String weChatId, String nodeTag, String functionaryTag, DisposableObserver<BaseBody> observer) {
        // Sends seven fields, a subset of the fourteen that savehead sends, listed in a different
        // order.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("functionaryName", functionaryName)
                    .add("functionaryNo", functionaryNo)
                    .add("functionaryPostition", functionaryPostition)
                    .add("picTag", picTag)
                    .add("weChatId", weChatId)
                    .add("nodeTag", nodeTag)
                    .add("functionaryTag", functionaryTag)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().updateheadinfo(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //监督员申请列表
    public static void applylist(String nodeTag, String pageNum, String pageSize, DisposableObserver<ApplyList> observer) {
        // Uses the same nodeTag, pageNum and pageSize form as headlist, with the reply read as
        // ApplyList.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("pageNum", pageNum)
                    .add("pageSize", pageSize)
                    .build();
            Observable<ApplyList> observable = HttpMethods.getInstance().getHttpApi().applylist(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //监督员申请详情
    public static void applyinfo(String index, DisposableObserver<ApplyInfo> observer) {
        // Sends index, a String, as the only form field.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("index", index)
                    .build();
            Observable<ApplyInfo> observable = HttpMethods.getInstance().getHttpApi().applyinfo(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //监督员申请保存
    public static void saveapply(String nodeTag, String functionaryTag, String functionaryName, String functionaryNo, String functionaryTel, String functionaryType, String picTag, String index, String createTime, String aduitType, String updateTime, String failReason, String key, String nodeName, String functionaryPostition, String weChatId, DisposableObserver<BaseBody> observer) {
        // Sends sixteen form fields. saveapply and updateapply build identical bodies from
        // identical parameter lists and differ only in the API method they call.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("functionaryTag", functionaryTag)
                    .add("functionaryName", functionaryName)
                    .add("functionaryNo", functionaryNo)
                    .add("functionaryTel", functionaryTel)
                    .add("functionaryType", functionaryType)
                    .add("picTag", picTag)
                    .add("index", index)
                    .add("createTime", createTime)
                    .add("aduitType", aduitType)
                    .add("updateTime", updateTime)
                    .add("failReason", failReason)
                    .add("key", key)
                    .add("nodeName", nodeName)
                    .add("functionaryPostition", functionaryPostition)
                    .add("weChatId", weChatId)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().saveapply(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //保存安全员信息
    public static void savesafeuser(String nodeTag, String functionaryName, String functionaryNo, String picTag, String nodeName, String functionaryTel, DisposableObserver<BaseBody> observer) {
        // Sends six fields. Compared with saveapply it leaves out functionaryTag, index and
        // weChatId.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("functionaryName", functionaryName)
                    .add("functionaryNo", functionaryNo)
                    .add("picTag", picTag)
                    .add("nodeName", nodeName)
                    .add("functionaryTel", functionaryTel)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().savesafeuser(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //监督员申请修改已过审
    public static void updateapply(String nodeTag, String functionaryTag, String functionaryName, String functionaryNo, String functionaryTel, String functionaryType, String picTag, String index, String createTime, String aduitType, String updateTime, String failReason, String key, String nodeName, String functionaryPostition, String weChatId, DisposableObserver<BaseBody> observer) {
        // Mirrors saveapply field for field; the two bodies stay in step only because both are
        // edited by hand.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("functionaryTag", functionaryTag)
                    .add("functionaryName", functionaryName)
                    .add("functionaryNo", functionaryNo)
                    .add("functionaryTel", functionaryTel)
                    .add("functionaryType", functionaryType)
                    .add("picTag", picTag)
                    .add("index", index)
                    .add("createTime", createTime)
                    .add("aduitType", aduitType)
                    .add("updateTime", updateTime)
                    .add("failReason", failReason)
                    .add("key", key)
                    .add("nodeName", nodeName)
                    .add("functionaryPostition", functionaryPostition)
                    .add("weChatId", weChatId)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().updateapply(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //删除监督员申请
    public static void deleteapply(String index, DisposableObserver<BaseBody> observer) {
        // Sends only the index, as a single form field.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("index", index)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().deleteapply(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //删除负责人信息
    public static void deleteheadinfo(String index, DisposableObserver<BaseBody> observer) {
        // Builds the same single-field body as deleteapply and sends it to a different API method.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("index", index)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().deleteheadinfo(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //计划列表
    public static void planlist(String nodeTag, String pageNum, String pageSize, DisposableObserver<PlanList> observer) {
        // Sends nodeTag with the paging strings, and the reply is read as PlanList.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("pageNum", pageNum)
                    .add("pageSize", pageSize)
                    .build();
            Observable<PlanList> observable = HttpMethods.getInstance().getHttpApi().planlist(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //计划列表
    public static void planlist2(String nodeTag, String planTag, DisposableObserver<PlanList2> observer) {
        // Sends nodeTag and planTag with no paging fields, and the reply is read as PlanList2.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("planTag", planTag)
                    .build();
            Observable<PlanList2> observable = HttpMethods.getInstance().getHttpApi().planlist2(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //计划任务列表
    public static void plantasklist(String nodeTag, String pageNum, String pageSize, DisposableObserver<PlanTaskList> observer) {
        // Uses the same paging form as planlist, with the reply read as PlanTaskList.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("pageNum", pageNum)
                    .add("pageSize", pageSize)
                    .build();
            Observable<PlanTaskList> observable = HttpMethods.getInstance().getHttpApi().plantasklist(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //日常巡检
    public static void daychecklist(String nodeTag, String pageNum, String pageSize, DisposableObserver<DayCheckList> observer) {
        // Again nodeTag plus paging strings, with the reply read as DayCheckList.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("pageNum", pageNum)
                    .add("pageSize", pageSize)
                    .build();
            Observable<DayCheckList> observable = HttpMethods.getInstance().getHttpApi().daychecklist(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //日常巡检内容
    public static void taskinfolist(String id, String pageNum, String pageSize, DisposableObserver<TaskInfoList> observer) {
        // Here the first field is id rather than nodeTag; the paging fields follow as in the node
        // lists.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("id", id)
                    .add("pageNum", pageNum)
                    .add("pageSize", pageSize)
                    .build();
            Observable<TaskInfoList> observable = HttpMethods.getInstance().getHttpApi().taskinfolist(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //日常巡检日志查询
    public static void takeresult(String id, String pageNum, String pageSize, DisposableObserver<TakeResult> observer) {
        // Uses the same id-plus-paging form as taskinfolist, with the reply read as TakeResult.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("id", id)
                    .add("pageNum", pageNum)
                    .add("pageSize", pageSize)
                    .build();
            Observable<TakeResult> observable = HttpMethods.getInstance().getHttpApi().takeresult(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //日常巡检日志查询详情
    public static void takeoffer(String id, DisposableObserver<TakeOffer> observer) {
        // Sends id alone, and the reply is read as TakeOffer.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("id", id)
                    .build();
            Observable<TakeOffer> observable = HttpMethods.getInstance().getHttpApi().takeoffer(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //监督结果列表
    public static void feedbacklist(String nodeTag, String pageNum, String pageSize, DisposableObserver<FeedBackList> observer) {
        // Sends nodeTag with paging strings, and the reply is read as FeedBackList.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("pageNum", pageNum)
                    .add("pageSize", pageSize)
                    .build();
            Observable<FeedBackList> observable = HttpMethods.getInstance().getHttpApi().feedbacklist(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //监督结果列表
    public static void feedback2list(String id, String pageNum, String pageSize, DisposableObserver<FeedBack2List> observer) {
        // Sends id with paging strings, and the reply is read as FeedBack2List.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("id", id)
                    .add("pageNum", pageNum)
                    .add("pageSize", pageSize)
                    .build();
            Observable<FeedBack2List> observable = HttpMethods.getInstance().getHttpApi().feedback2list(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //监督结果详情
    public static void selectfeedback(String id, DisposableObserver<FeedBackInfo> observer) {
        // Sends id alone, and the reply is read as FeedBackInfo.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("id", id)
                    .build();
            Observable<FeedBackInfo> observable = HttpMethods.getInstance().getHttpApi().selectfeedback(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //监督结果修改
    public static void updatefeedback(String subId, String mainIds, String nodeTag, String superviseTypeTag, String superviseTag, String superviseName, String resultTag, String resultValue, String score, String advice, String requst, String picTag, String createTime, String createUserTag, String lastUpdateTime, String lastUpdateUser, String status, String remark, DisposableObserver<BaseBody> observer) {
        // Sends eighteen fields keyed by parameter name, including the requst spelling. The field
        // name on the wire is exactly the string in each add call, so renaming a Java parameter
        // does not rename a field.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("subId", subId)
                    .add("mainIds", mainIds)
                    .add("nodeTag", nodeTag)
                    .add("superviseTypeTag", superviseTypeTag)
                    .add("superviseTag", superviseTag)
                    .add("superviseName", superviseName)
                    .add("resultTag", resultTag)
                    .add("resultValue", resultValue)
                    .add("score", score)
                    .add("advice", advice)
                    .add("requst", requst)
                    .add("picTag", picTag)
                    .add("createTime", createTime)
                    .add("createUserTag", createUserTag)
                    .add("lastUpdateTime", lastUpdateTime)
                    .add("lastUpdateUser", lastUpdateUser)
                    .add("status", status)
                    .add("remark", remark)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().updatefeedback(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //新闻和政策
    public static void newstype(String name, String pageNum, String pageSize, DisposableObserver<NewsType> observer) {
        // Sends name plus the paging strings, and the reply is read as NewsType.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("name", name)
                    .add("pageNum", pageNum)
                    .add("pageSize", pageSize)
                    .build();
            Observable<NewsType> observable = HttpMethods.getInstance().getHttpApi().newstype(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //新闻和政策的列表
    public static void interactlist(String parentId, String authority, String enable, String startTime, String endTime, String id, String name, String pageNum, String pageSize, DisposableObserver<InteractList> observer) {
        // Sends nine fields. parentId, authority, enable, startTime, endTime, id and name are the
        // same filter set that the honest, analyze and area calls send; here pageNum and pageSize
        // are added.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("parentId", parentId)
                    .add("authority", authority)
                    .add("enable", enable)
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .add("id", id)
                    .add("name", name)
                    .add("pageNum", pageNum)
                    .add("pageSize", pageSize)
                    .build();
            Observable<InteractList> observable = HttpMethods.getInstance().getHttpApi().interactlist(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //新闻和政策的详情
    public static void interactinfo(String index, DisposableObserver<InteractInfo> observer) {
        // Sends index alone, and the reply is read as InteractInfo.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("index", index)
                    .build();
            Observable<InteractInfo> observable = HttpMethods.getInstance().getHttpApi().interactinfo(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //级别页面详情
    public static void honestinfo(String parentId, String name, String authority, String enable, String id, String startTime, String endTime, DisposableObserver<HonestInfo> observer) {
        // Sends seven filter fields. The five honest and analyze calls that follow build this same
        // body in this same order and differ only in API method and reply type.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("parentId", parentId)
                    .add("name", name)
                    .add("authority", authority)
                    .add("enable", enable)
                    .add("id", id)
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .build();
            Observable<HonestInfo> observable = HttpMethods.getInstance().getHttpApi().honestinfo(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //一级页面列表
    public static void honestlist1(String parentId, String name, String authority, String enable, String id, String startTime, String endTime, DisposableObserver<HonestList1> observer) {
        // Same body as honestinfo, with the reply read as HonestList1.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("parentId", parentId)
                    .add("name", name)
                    .add("authority", authority)
                    .add("enable", enable)
                    .add("id", id)
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .build();
            Observable<HonestList1> observable = HttpMethods.getInstance().getHttpApi().honestlist1(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //二级页面列表
    public static void honestlist2(String parentId, String name, String authority, String enable, String id, String startTime, String endTime, DisposableObserver<HonestList2> observer) {
        // Same body as honestinfo, with the reply read as HonestList2.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("parentId", parentId)
                    .add("name", name)
                    .add("authority", authority)
                    .add("enable", enable)
                    .add("id", id)
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .build();
            Observable<HonestList2> observable = HttpMethods.getInstance().getHttpApi().honestlist2(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //三级页面列表
    public static void honestlist3(String parentId, String name, String authority, String enable, String id, String startTime, String endTime, DisposableObserver<HonestList3> observer) {
        // Same body as honestinfo, with the reply read as HonestList3.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("parentId", parentId)
                    .add("name", name)
                    .add("authority", authority)
                    .add("enable", enable)
                    .add("id", id)
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .build();
            Observable<HonestList3> observable = HttpMethods.getInstance().getHttpApi().honestlist3(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //一二级页面列表
    public static void analyzelist1(String parentId, String name, String authority, String enable, String id, String startTime, String endTime, DisposableObserver<AnalyzeList1> observer) {
        // Same seven filters, with the reply read as AnalyzeList1.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("parentId", parentId)
                    .add("name", name)
                    .add("authority", authority)
                    .add("enable", enable)
                    .add("id", id)
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .build();
            Observable<AnalyzeList1> observable = HttpMethods.getInstance().getHttpApi().analyzelist1(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //一二级页面列表
    public static void analyzelist2(String parentId, String name, String authority, String enable, String id, String startTime, String endTime, DisposableObserver<AnalyzeList2> observer) {
        // Same seven filters, with the reply read as AnalyzeList2.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("parentId", parentId)
                    .add("name", name)
                    .add("authority", authority)
                    .add("enable", enable)
                    .add("id", id)
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .build();
            Observable<AnalyzeList2> observable = HttpMethods.getInstance().getHttpApi().analyzelist2(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存选择的岗位
    public static void updatesite(String nodeTag, String site, DisposableObserver<BaseBody> observer) {
        // Sends two form fields, nodeTag and site, both of which must be non-null for the builder.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("site", site)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().updatesite(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //uploadimg
    public static void uploadimg(File file, DisposableObserver<ImgUrl> observer) {
        try {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"),
                    file);
            MultipartBody mbody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), fileBody)
                    .addFormDataPart("key", "")
                    .build();
            Observable<ImgUrl> observable = HttpMethods.getInstance().getHttpApi().uploadimg(mbody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //uploadimgs
    public static void uploadimgs(List<File> files, DisposableObserver<ListImgUrl> observer) {
        try {

            // Each file becomes its own part named files, so three photos give three such parts
            // plus the key part added below, four in all.
            MultipartBody.Builder builder = new MultipartBody.Builder();
            for (int i = 0; i < files.size(); i++) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"),
                        files.get(i));
                // Each part takes the real file name from getName, unlike UploadImg, which always
                // names its single part img.jpg.
                builder.addFormDataPart(
                        "files",
                        files.get(i).getName(),
                        fileBody);
            }
            // setType comes after the file parts have been added; the builder only applies the
            // type at build time, so what matters is that it is set before build.
            builder.setType(MultipartBody.FORM);
            // The key part is sent with an empty value every time. It also guarantees at least one
            // part, so an empty file list still builds, because MultipartBody.Builder.build throws
            // when there are no parts. A null list throws at files.size() and ends in the catch.
            builder.addFormDataPart("key", "");
            MultipartBody mbody = builder.build();
            // The reply is read as ListImgUrl, whereas the single-file uploadimg gets an ImgUrl.
            Observable<ListImgUrl> observable = HttpMethods.getInstance().getHttpApi().uploadimgs(mbody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据名称，分组，父级查询下属所有
    public static void areainfo(String name, String authority, String enable, String startTime, String endTime, String id, String parentId, DisposableObserver<AreaInfo> observer) {
        // Uses the same seven filters as honestinfo but in a different order, with name first and
        // parentId last.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("name", name)
                    .add("authority", authority)
                    .add("enable", enable)
                    .add("startTime", startTime)
                    .add("endTime", endTime)
                    .add("id", id)
                    .add("parentId", parentId)
                    .build();
            Observable<AreaInfo> observable = HttpMethods.getInstance().getHttpApi().areainfo(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存人脸标识信息
    public static void facesave(String faceTag, String eigenValue, String name, String picAddress, String functionaryTag, DisposableObserver<BaseBody> observer) {
        // Sends five fields, with eigenValue carried as text.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("faceTag", faceTag)
                    .add("eigenValue", eigenValue)
                    .add("name", name)
                    .add("picAddress", picAddress)
                    .add("functionaryTag", functionaryTag)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().facesave(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询人脸信息
    public static void facesearch(String faceTag, DisposableObserver<FaceList> observer) {
        // Sends faceTag alone, and the reply is read as FaceList.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("faceTag", faceTag)
                    .build();
            Observable<FaceList> observable = HttpMethods.getInstance().getHttpApi().facesearch(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //校验人脸信息
    public static void facetest(String value, String functionaryTag, DisposableObserver<BaseBody> observer) {
        // Sends value and functionaryTag as form fields, and the reply is only a BaseBody.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("value", value)
                    .add("functionaryTag", functionaryTag)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().facetest(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询版本
    public static void versonselect(DisposableObserver<VersonCode> observer) {
        // Sends no request parameters, and the reply is read as VersonCode. Unlike
        // call_Proc_Park_Get_Version, no Route is sent.
        try {
            Observable<VersonCode> observable = HttpMethods.getInstance().getHttpApi().versonselect();
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //注册外包
    public static void register(String nodeName, String nodeTel, String nodeAddr, String province, String city, String area, String village, String functionaryName, String companyGis, String weChatId, DisposableObserver<BaseBody> observer) {
        // Of fourteen fields, four are fixed empty strings: nodeNo, companyPic, functionaryPic and
        // functionaryNo. The caller cannot set them here; updateregister is the call that takes
        // them as parameters.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeName", nodeName)
                    .add("nodeNo", "")
                    .add("nodeTel", nodeTel)
                    .add("nodeAddr", nodeAddr)
                    .add("province", province)
                    .add("city", city)
                    .add("area", area)
                    .add("village", village)
                    .add("functionaryName", functionaryName)
                    .add("companyPic", "")
                    .add("functionaryPic", "")
                    .add("companyGis", companyGis)
                    .add("functionaryNo", "")
                    .add("weChatId", weChatId)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().register(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询体温信息
    public static void selectbody(String nodeTag, DisposableObserver<BodyInfo> observer) {
        // Sends nodeTag alone, and the reply is read as BodyInfo.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .build();
            Observable<BodyInfo> observable = HttpMethods.getInstance().getHttpApi().selectbody(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //体温录入保存
    public static void savebodytem(List<BodyInfo2> bodyInfos, DisposableObserver<BaseBody> observer) {
        // Gson writes the list as JSON text, which JSONArray parses and writes out again, so a
        // non-null list is sent as JSON array text. An empty list sends []. A null list becomes
        // the text null, which JSONArray rejects, so the catch prints the error and nothing is
        // sent.
        try {
            JSONArray addJsonArray = new JSONArray(new Gson().toJson(bodyInfos));
            // mediaType is a public static field read when this line runs, and whatever it holds
            // at that moment labels this body.
            RequestBody mBody = RequestBody.create(mediaType, addJsonArray.toString());

            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().savebodytem(mBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询消杀信息
    public static void selectdis(String nodeTag, String disinfectTime, DisposableObserver<DisinfectInfo> observer) {
        // Sends nodeTag and disinfectTime as form fields; deletedis sends the same two fields.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("disinfectTime", disinfectTime)
                    .build();
            Observable<DisinfectInfo> observable = HttpMethods.getInstance().getHttpApi().selectdis(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除消杀信息
    public static void deletedis(String nodeTag, String disinfectTime, DisposableObserver<BaseBody> observer) {
        // Sends the same two fields as selectdis, and the reply is only a BaseBody.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("disinfectTime", disinfectTime)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().deletedis(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //注册名片信息
    public static void selectregister(String nodeTag, DisposableObserver<RegisterInfo> observer) {
        // Sends nodeTag alone, and the reply is read as RegisterInfo.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .build();
            Observable<RegisterInfo> observable = HttpMethods.getInstance().getHttpApi().selectregister(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //修改注册信息
    public static void updateregister(String nodeName, String nodeTag, String functionaryTag, String nodeNo, String nodeTel, String nodeAddr, String province, String city, String area, String village, String functionaryName, String companyPic, String functionaryPic, String companyGis, String functionaryNo, DisposableObserver<BaseBody> observer) {
        // Sends fifteen fields. nodeNo, companyPic, functionaryPic and functionaryNo come from
        // parameters here, whereas register sends them as empty strings. nodeTag and
        // functionaryTag are added, and no weChatId is sent.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeName", nodeName)
                    .add("nodeTag", nodeTag)
                    .add("functionaryTag", functionaryTag)
                    .add("nodeNo", nodeNo)
                    .add("nodeTel", nodeTel)
                    .add("nodeAddr", nodeAddr)
                    .add("province", province)
                    .add("city", city)
                    .add("area", area)
                    .add("village", village)
                    .add("functionaryName", functionaryName)
                    .add("companyPic", companyPic)
                    .add("functionaryPic", functionaryPic)
                    .add("companyGis", companyGis)
                    .add("functionaryNo", functionaryNo)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().updateregister(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //二维码网址
    public static void qrcodeurl(DisposableObserver<QrCodeUrl> observer) {
        // Sends no parameters, and the reply is read as QrCodeUrl.
        try {
            Observable<QrCodeUrl> observable = HttpMethods.getInstance().getHttpApi().qrcodeurl();
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存消杀信息
    public static void savedis(String nodeTag, String nodeName, String pic, DisposableObserver<BaseBody> observer) {
        // pic is a String, not a file, so this call uploads nothing; all three fields go out as
        // text.
        try {
            FormBody formBody = new FormBody.Builder()
                    .add("nodeTag", nodeTag)
                    .add("nodeName", nodeName)
                    .add("pic", pic)
                    .build();
            Observable<BaseBody> observable = HttpMethods.getInstance().getHttpApi().savedis(formBody);
            HttpMethods.getInstance().toSubscribe(observable, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
