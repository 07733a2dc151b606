/*
 * Declares the HTTP service contract that Retrofit turns into working network calls for the app.
 * Each abstract method pairs an endpoint path, resolved against the base URL given to the Retrofit
 * builder, with an HTTP verb and its parameters. Calls return RxJava Observables, so nothing goes
 * over the network until a caller subscribes, and the caller chooses the threads. Most of the
 * stored-procedure style endpoints take query strings, form fields or a Map body and answer with a
 * User wrapper. The later endpoints take a prebuilt RequestBody and map to a bean type per screen.
 * The interface holds no state, so its methods can be called in any order and from any number of
 * places.
 */
package com.welmelor.supervise.api.netapi;

import com.welmelor.supervise.base.BaseBody;
import com.welmelor.supervise.center.bean.QrCodeUrl;
import com.welmelor.supervise.center.bean.RegisterInfo;
import com.welmelor.supervise.home.bean.AnalyzeList1;
import com.welmelor.supervise.home.bean.AnalyzeList2;
import com.welmelor.supervise.home.bean.ApplyInfo;
import com.welmelor.supervise.home.bean.ApplyList;
import com.welmelor.supervise.home.bean.BodyInfo;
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

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation of this interface. It parses each method's annotations the
 * first time that method is invoked and caches the result, so a bad annotation combination fails
 * at that first call rather than at compile time. The Observable return type only works if the
 * Retrofit instance has an RxJava call adapter registered. The bean return types and the Map
 * bodies need a registered converter. Only HTTP and network failures reach onError; a non-2xx
 * status becomes an error instead of a parsed bean.
 */
public interface HttpApi {

    /**
     * The Map is passed through the converter registered on the Retrofit instance. The keys
     * therefore reach the server exactly as the caller spells them, and the converter alone
     * decides the wire format. Any typo in a key compiles fine and only shows up as a server-side
     * rejection.
     */
    @POST("Login/Login")
    Observable<User> login(@Body Map<String, String> body);

    /**
     * Uses the same path as the Map overload, but a RequestBody bypasses the converter and is sent
     * as given, with whatever media type the caller attached. The caller owns the encoding. Java
     * chooses between the two overloads by the static type of the argument, so a Map variable
     * declared as Object would not compile against either.
     */
    @POST("Login/Login")
    Observable<User> login(@Body RequestBody body);

    @Multipart
    @POST("UploadImg/UploadImg")
    Observable<User> UploadImg(@Part MultipartBody.Part file);

    //版本检测
    @GET("Login/Call_Proc_Park_Get_Version")
    Observable<User> call_Proc_Park_Get_Version(@Query("p_route") String route);

    @FormUrlEncoded
    @PUT("Repair/Call_Proc_Park_Update_RepairDispose")
    Observable<User> call_Proc_Park_Update_RepairDispose(@Field("Sevicefee") String Sevicefee,
                                                         @Field("MaterialCost") String MaterialCost,
                                                         @Field("FaultDetail") String FaultDetail,
                                                         @Field("RepairStatus") String RepairStatus,
                                                         @Field("IfFreeSeviceFee") String IfFreeSeviceFee,
                                                         @Field("RepairTag") String RepairTag,
                                                         @Field("PicTagStr") String PicTagStr,
                                                         @Field("PicTagNum") String PicTagNum,
                                                         @Field("HandleDetail") String HandleDetail,
                                                         @Field("Score") String Score,
                                                         @Field("PredictDate") String PredictDate
    );

    //权限方法
    @POST("Apply/Call_Proc_Park_Insert_Apply")
    Observable<User> call_Proc_Park_Insert_Apply(@Body Map<String, String> mapValue);

    //更新权限方法
    @POST("Apply/Call_Proc_Park_Update_applyShJZ")
    Observable<User> call_Proc_Park_Update_applyShJZ(@Body Map<String, Object> mapValue);

    //GetApply

    @GET("Apply/Call_Proc_Park_Get_Apply")
    Observable<User> call_Proc_Park_Get_Apply(@Query("p_NodeTag") String NodeTag, @Query("p_processTag") String p_processTag);

    /**
     * GET with both identifiers in the query string. Retrofit drops a query parameter whose value
     * is null, so a null p_id produces a request without that key at all rather than p_id=null.
     * The server then receives only the node tag.
     */
    @GET("Apply/Call_Proc_Park_Get_ApplyDetail")
    Observable<User> call_Proc_Park_Get_ApplyDetail(@Query("p_NodeTag") String NodeTag, @Query("p_id") String p_id);

    /*MISSION*/
    //获取保养画面  1 总数
    @GET("PlanTask/Call_Proc_Park_Get_UpKeepByNodeDayMonth")
    Observable<User> call_Proc_Park_Get_UpKeepByNodeDayMonth(@Query("p_FirstDay") String p_FirstDay,
                                                             @Query("p_Nodetag") String p_Nodetag);

    //获取保养列表    2
    @GET("PlanTask/Call_Proc_Park_Get_App_Myl_Upkeepplan")
    Observable<User> call_Proc_Park_Get_App_Myl_Upkeepplan(@Query("p_DateNew") String p_DateNew,
                                                           @Query("p_NodeTag") String p_NodeTag);

    //获取巡检结果   3
    @GET("Patrolresult/Call_Proc_Park_Get_PatrolresultByDay")
    Observable<User> call_Proc_Park_Get_PatrolresultByDay(@Query("p_Date") String p_Date,
                                                          @Query("p_nodeTag") String p_nodeTag,
                                                          @Query("p_MissionTypeTag") String p_MissionTypeTag);

    //获取全部巡检结果
    @GET("Patrolresult/Call_Proc_Park_Get_PatrolresultByDayAll")
    Observable<User> call_Proc_Park_Get_PatrolresultByDayAll(@Query("p_MissionTypeTag") String p_MissionTypeTag,
                                                             @Query("p_nodeTag") String p_nodeTag,
                                                             @Query("p_Date") String p_Date);

    //获取巡检结果摘要
    @GET("Patrolresult/Call_Proc_Park_Get_PatrolresultByDayDetail")
    Observable<User> call_Proc_Park_Get_PatrolresultByDayDetail(@Query("p_id") int p_id);

    //获取巡检结果&再检明细
    @GET("Patrolresult/Call_Proc_Park_Get_Recheck")
    Observable<User> call_Proc_Park_Get_Recheck(@Query("p_JobPlanTag") String p_JobPlanTag);


    /**
     * Paged staff query. The page size and page number are primitive ints, so they are always
     * sent, zero included. Any of the three String filters that is null is left out of the URL.
     * For example, arguments (null, "N1", null, 20, 1) produce the query
     * NodeTag=N1&p_PageSize=20&p_PageNo=1.
     */
    @GET("OperationEmp/Call_Proc_Park_GetStaffAllByWh")
    Observable<User> call_Proc_Park_GetStaffAllByWh(@Query("SupplierTag") String SupplierTag,
                                                    @Query("NodeTag") String NodeTag,
                                                    @Query("StaffName") String StaffName,
                                                    @Query("p_PageSize") int p_PageSize,
                                                    @Query("p_PageNo") int p_PageNo
    );


    /**
     * PUT that carries all its data in the query string and declares no body. For a PUT without a
     * body parameter, Retrofit sends an empty request body, because the verb requires one. Each
     * argument is URL-encoded into the query, and null arguments are skipped, as with GET.
     */
    @PUT("Problem/Call_Proc_Park_Update_ProblemBit")
    Observable<User> call_Proc_Park_Update_ProblemBit(@Query("p_PicTag") String p_PicTag,
                                                      @Query("p_DisOperaId") String p_DisOperaId,
                                                      @Query("P_DisOperaName") String P_DisOperaName,
                                                      @Query("p_Score") String p_Score,
                                                      @Query("p_ClfText") String p_ClfText
    );


    /**
     * Form-encoded PUT with the same encoding rules as the dispose call above. RepairTag here is
     * an int, so it is always present in the form as its decimal text, while a null String field
     * is dropped. For example, RepairTag 42 with a null MaterialCost yields a body containing
     * RepairTag=42 and no MaterialCost pair.
     */
    @FormUrlEncoded
    @PUT("Repair/Call_Proc_Park_Update_RepairResponse")
    Observable<User> call_Proc_Park_Update_RepairResponse(@Field("RespondTime") String RespondTime,
                                                          @Field("SupplierTag") String SupplierTag,
                                                          @Field("SupplierName") String SupplierName,
                                                          @Field("StaffTag") String StaffTag,
                                                          @Field("StaffName") String StaffName,
                                                          @Field("RepairTag") int RepairTag,
                                                          @Field("Sevicefee") String Sevicefee,
                                                          @Field("MaterialCost") String MaterialCost

    );

    /**
     * The Map body goes through the registered converter, so the payload travels in the request
     * body rather than in the URL. This differs from the recheck calls that follow, which pass
     * their values as query parameters. Key names must match what the server expects, since
     * nothing here checks them.
     */
    @POST("Recheck/Call_Proc_Park_Update_patrolresult")
    Observable<User> call_Proc_Park_Update_patrolresult(@Body Map<String, String> map);

    //再检更新
    @GET("Recheck/call_Proc_Park_Update_Recheck")
    Observable<User> call_Proc_Park_Update_Recheck(@Query("p_NodeTag") String p_NodeTag,
                                                   @Query("p_patrolResultType") String p_patrolResultType);

    //再检明细更新
    @GET("Recheck/Call_Proc_Park_Update_RecheckDetail")
    Observable<User> call_Proc_Park_Update_RecheckDetail(@Query("p_NodeTag") String p_NodeTag,
                                                         @Query("p_OperaDate") String p_OperaDate,
                                                         @Query("p_PicTag") int p_PicTag);


    //获取安全检查报表，按日按月按季按年
    @GET("Safe/Call_Porc_Park_Get_SafetyAppTj")
    Observable<User> call_Porc_Park_Get_SafetyAppTj(@Query("NodeTag") String NodeTag,
                                                    @Query("Mode") String Mode,
                                                    @Query("ModeDetail") String Mode_Detail);

    //获取安全检查报表，按季
    @GET("Safe/Call_Porc_Park_Get_SafetyAppTjDetail")
    Observable<User> call_Porc_Park_Get_SafetyAppTjDetail(@Query("NodeTag") String NodeTag,
                                                          @Query("OperaDate") String OperaDate);

    //获取安全检查
    @GET("Safe/Call_Porc_Park_Get_Safety")
    Observable<User> call_Porc_Park_Get_Safety(@Query("p_NodeTag") String p_NodeTag, @Query("p_Date") String p_Date);

    //获取安全检查明细
    @GET("Safe/Call_Porc_Park_Get_SafetyDetail")
    Observable<User> call_Porc_Park_Get_SafetyDetail(@Query("p_NodeTag") String p_NodeTag, @Query("p_DatetTime") String p_DatetTime);


    //获取安全检查结果   一级菜单
    @GET("Safe/Call_Porc_Park_Get_SafetyAppByDayAll")
    Observable<User> call_Porc_Park_Get_SafetyAppByDayAll(@Query("p_nodeTag") String p_nodeTag, @Query("p_Date") String p_Date);

    //补零:2.3，得到02.030.3的数量    3 呼叫存储过程
    @GET("Safe/Call_Porc_Park_Get_Porint")
    Observable<User> call_Porc_Park_Get_Porint(@Query("p_PorinIndex") String p_PorinIndex);


    //获取filter清洗列表
    @GET("Upkeep/Call_Proc_Park_Get_PurifierAppTj")
    Observable<User> call_Proc_Park_Get_PurifierAppTj(@Query("NodeTag") String NodeTag,
                                                      @Query("Mode") String Mode,
                                                      @Query("ModeDetail") String Mode_Detail);


    //巡洗完成所有请求
    @GET("Upkeep/Call_Proc_Park_Get_PurifierAppTjDetail")
    Observable<User> call_Proc_Park_Get_PurifierAppTjDetail(@Query("NodeTag") String NodeTag,
                                                            @Query("OperaDate") String OperaDate);

    //获取filter清洗列表
    @GET("Upkeep/Call_Proc_Park_Get_PurifierApp")
    Observable<User> call_Proc_Park_Get_PurifierApp(
            @Query("p_NodeTag") String p_NodeTag,
            @Query("p_Date") String p_Date);


    /**
     * Sends three query values. The Java parameter p_planTimeId goes out under the annotation key
     * p_PlanTimeId, because Retrofit uses only the annotation string as the key. All three
     * arguments are Strings, so swapping their order at a call site is not caught by the compiler.
     */
    @GET("Upkeep/Call_Proc_Park_Get_PurifierAppDetail")
    Observable<User> call_Proc_Park_Get_PurifierAppDetail(@Query("p_NodeTag") String p_NodeTag, @Query("p_Date") String p_Date, @Query("p_PlanTimeId") String p_planTimeId);


    //获取每日安全检查结果
    @GET("Upkeep/Call_Proc_Park_Get_UpkeepDayAll")
    Observable<User> call_Proc_Park_Get_UpkeepDayAll(@Query("p_nodeTag") String p_nodeTag, @Query("p_Date") String p_Date);

    //获取每日保养清洗更换检查结果
    @GET("Upkeep/Call_Proc_Park_Get_UpkeepByWh")
    Observable<User> call_Proc_Park_Get_UpkeepByWh(@Query("p_DateNew") String p_date, @Query("p_NodeTag") String p_nodetag);


    //获取故障分类数据-饼图
    @GET("Problem/Call_Proc_Park_Get_ProblemByClf")
    Observable<User> call_Proc_Park_Get_ProblemByClf(@Query("p_NodeTag") String p_NodeTag,
                                                     @Query("p_ProblemBit") String p_ProblemBit,
                                                     @Query("p_Month") String p_Month
    );

    //获取故障分类数据-饼图
    @GET("Problem/Call_Proc_Park_Get_ProblemByClfWy")
    Observable<User> call_Proc_Park_Get_ProblemByClfWy(@Query("p_NodeTag") String p_NodeTag,
                                                       @Query("p_ProblemBit") String p_ProblemBit,
                                                       @Query("p_Month") String p_Month

    );


    //获取每日保养清洗更换检查结果简介
    @GET("Upkeep/Call_Proc_Park_Get_UpkeepByWhTag")
    Observable<User> call_Proc_Park_Get_UpkeepByWhTag(@Query("p_JobPlanTag") int p_JobPlanTag);

    //维修
    @POST("Repair/Call_Proc_Park_Insert_Repair")
    Observable<User> call_Proc_Park_Insert_Repair(@Body Map<String, String> mapValue);

    //上传巡检消息
    @POST("Patrolresult/Call_Proc_Park_Insert_Patrolresult")
    Observable<User> call_Proc_Park_Insert_Patrolresult(@Body Map<String, String> mapValue);

    //新建问题
    @POST("Problem/Call_Proc_Park_Insert_Problem")
    Observable<User> call_Proc_Park_Insert_Problem(@Body Map<String, String> mapValue);

    //问题处理
    @POST("Problem/Call_Proc_Park_Insert_ProblemDispose")
    Observable<User> call_Proc_Park_Insert_ProblemDispose(@Body Map<String, String> mapValue);

    //保养
    @POST("Upkeep/Call_Proc_Park_Insert_Upkeep")
    Observable<User> call_Proc_Park_Insert_Upkeepplan(@Body Map<String, String> mapValue);


    //得到维修
    @GET("Repair/Call_Proc_Park_Get_RepairByWh")
    Observable<User> call_Proc_Park_Get_RepairByWh(
            @Query("NodeTag") String p_nodeTag,
            @Query("StartTime") String p_StartTime,
            @Query("RepairStatus") String p_RepairStatus,
            @Query("BeginDate") String p_BeginDate,
            @Query("EndDate") String p_EndDate,
            @Query("RepairType") String p_RepairType,
            @Query("RespondTime") String p_RespondTime
    );

    /**
     * Looks up one repair by its numeric tag. Because the parameter is an int, the key is always
     * sent; for example, 7 gives p_RepairTag=7. A caller holding the tag as text has to parse it
     * first, and a malformed string fails in the caller, not here.
     */
    @GET("Repair/Call_Proc_Park_Get_RepairByWhDetail")
    Observable<User> call_Proc_Park_Get_RepairByWhDetail(@Query("p_RepairTag") int p_RepairTag);


    /**
     * Area query scoped to one node tag. A null tag sends the request with an empty query string,
     * leaving the server to handle the missing filter.
     */
    @GET("Repair/Call_Proc_Park_Get_ParkArea")
    Observable<User> call_Proc_Park_Get_ParkArea(@Query("p_NodeTag") String p_NodeTag);

    /**
     * Takes no parameters, so the request URL is just the base URL plus this path. The answer
     * depends only on what the server returns for it.
     */
    @GET("Repair/Call_Proc_Park_FacilityType")
    Observable<User> call_Proc_Park_FacilityType();

    /**
     * Parameterless lookup. The returned Observable is cold, so each subscription sends a new
     * request; a caller that wants to reuse the list across screens has to keep it.
     */
    @GET("Repair/Call_Proc_Park_Get_AreaParkAll")
    Observable<User> call_Proc_Park_Get_AreaParkAll();

    /**
     * Parameterless status list. Like the other legacy lookups, it returns the generic User
     * wrapper, so the caller has to pick the payload out of that wrapper's fields.
     */
    @GET("Repair/Call_Proc_Park_Get_RepairStatusApp")
    Observable<User> call_Proc_Park_Get_RepairStatusApp();

    //获取对应NODE供应商及工作人员
    @GET("OperationCom/Call_Proc_Park_GetSupplierByNode")
    Observable<User> call_Proc_Park_GetSupplierByNode(@Query("p_NodeTag") String NodeTag);

    //获取供应商信息
    @GET("OperationCom/Call_Proc_Park_GetSupplierDetail")
    Observable<User> call_Proc_Park_GetSupplierDetail(@Query("p_SupplierTag") String p_SupplierTag);


    //获取对应NODE工作人员
    @GET("OperationCom/Call_Proc_Park_GetStaffByNode")
    Observable<User> call_Proc_Park_GetStaffByNode(@Query("p_NodeTag") String NodeTag);

    //获取工作人员信息
    @GET("OperationEmp/Call_Proc_Park_GetStaffDetail")
    Observable<User> call_Proc_Park_GetStaffDetail(@Query("p_StaffTag") int p_StaffTag);


    //获取序列保养计划
    @GET("PlanTask/Call_Proc_Park_GetAppTotall_UpkeepplanBySplit")
    Observable<User> call_Proc_Park_GetAppTotall_UpkeepplanBySplit(@Query("p_UserGroupTag") String p_UserGroupTag,
                                                                   @Query("p_DateNew") String p_DateNew,
                                                                   @Query("p_MissionMTypeTag") String p_MissionMTypeTag
    );

    //获取计划保养内容
    @GET("PlanTask/Call_Proc_Park_Get_AppPlanDetail")
    Observable<User> call_Proc_Park_Get_AppPlanDetail(@Query("p_nodeTag") String p_nodeTag, @Query("p_JobPlanTag") String p_JobPlanTag, @Query("p_dtime") String p_dtime);


    //获取序列保养计划
    @GET("PlanTask/Call_Proc_Park_GetAppTotall_Upkeepplan")
    Observable<User> call_Proc_Park_GetAppTotall_Upkeepplan(@Query("p_NodeTag") String p_nodeTag, @Query("p_JobSpecs") String p_JobSpecs);


    //获取版本更新
    @GET("PlanTask/GetBoolOnLine")
    Observable<User> getBoolOnLine(@Query("p_NodeTag") String p_nodeTag);

    //获取人员状态
    @GET("User/Call_Proc_Park_Get_PositionByApp")
    Observable<User> call_Proc_Park_Get_PositionByApp(@Query("p_NodeTag") String p_nodeTag);


    /**
     * The query key is p_nodeTag with a lowercase n, while the Java parameter is named p_NodeTag.
     * The server sees only the annotation key, so renaming the Java parameter changes nothing on
     * the wire, and editing the annotation changes the request.
     */
    @GET("Upkeep/Call_Porc_Park_Get_PurifierAppByDayAll")
    Observable<User> call_Porc_Park_Get_PurifierAppByDayAll(@Query("p_nodeTag") String p_NodeTag, @Query("p_Date") String p_Date);


    //获取工作任务模块信息
    @GET("OperationCom/Call_Proc_Park_GetMissionType")
    Observable<User> call_Proc_Park_GetMissionType(
            @Query("p_MissionMTypeTag") String p_MissionMTypeTag
    );

    //根据Tag获取工作任务模块信息
    @GET("OperationCom/Call_Proc_Park_GetMissionTypeByTag")
    Observable<User> call_Proc_Park_GetMissionTypeByTag(
            @Query("p_MissionTypeTag") String p_MissionTypeTag,
            @Query("p_MissionMTypeTag") String p_MissionMTypeTag
    );

    //巡检人员状态查询
    @GET("Problem/Call_Proc_Park_Get_PositionByWh")
    Observable<User> call_Proc_Park_Get_PositionByWh(@Query("BeginDate") String BeginDate,
                                                     @Query("EndDate") String EndDate,
                                                     @Query("NodeTag") String NodeTag
    );


    /**
     * Supplier list filtered by the two mission type tags, which are appended to the query in
     * declaration order. Either tag may be null, in which case it is left out of the URL.
     */
    @GET("OperationCom/Call_Proc_Park_GetSupplier")
    Observable<User> call_Proc_Park_GetSupplier(
            @Query("p_MissionMTypeTag") String p_MissionMTypeTag,
            @Query("p_MissionTypeTag") String p_MissionTypeTag
    );


    //获取供应商信息
    @GET("OperationCom/Call_Proc_Park_GetSupplierAllByWh")
    Observable<User> call_Proc_Park_GetSupplierAllByWh(

            @Query("NodeTag") String p_nodeTag,
            @Query("p_MissionMTypeTag") String p_MissionMTypeTag,
            @Query("SupplierName") String p_SupplierName,
            @Query("p_PageSize") int p_PageSize,
            @Query("p_PageNo") int p_PageNo
    );

    //获取职员信息
    @GET("OperationEmp/Call_Proc_Park_GetStaff")
    Observable<User> call_Proc_Park_GetStaff(
            @Query("p_MissionMTypeTag") String p_MissionMTypeTag,
            @Query("p_MissionTypeTag") String p_MissionTypeTag,
            @Query("p_UserGroupTag") String p_UserGroupTag
    );


    //获取计划列表
    @GET("PlanTask/Call_Proc_Park_Get_JobPlanName")
    Observable<User> call_Proc_Park_Get_JobPlanName(
            @Query("p_NodeTag") String p_NodeTag,
            @Query("p_MissionMTypeTag") String p_MissionMTypeTag
    );


    //保养推送Token获取
    @POST("Umeng/Call_Proc_Park_Update_user_Devicetoken")
    Observable<User> call_Proc_Park_Update_user_Devicetoken(@Body Map<String, String> mapValue);


    //ChangeNode【Office】
    @GET("NodeInfo/Call_Proc_Park_Get_NodeByUser")
    Observable<User> call_Proc_Park_Get_NodeByUser(@Query("p_UserGroupTag") String p_UserGroupTag);

    //获取公告列表【POLICY】
    @GET("SuperviseTypeNew/Call_Proc_Park_Get_SuperviseNewAndResult")
    Observable<User> call_Proc_Park_Get_SuperviseNewAndResult(@Query("SuperviseTypeTag") String p_SuperviseTypeTag,
                                                              @Query("NodeTag") String p_NodeTag,
                                                              @Query("MissionTypeTag") String p_MissionTypeTag,
                                                              @Query("p_PageNo") String p_PageNo,
                                                              @Query("P_PageSize") String p_PageSize
    );

    //提交分享事件【POLICY】
    @POST("SuperviseNew/Call_Proc_Park_Insert_SuperviseNew")
    Observable<User> call_Proc_Park_Insert_SuperviseNew(@Body Map<String, String> map);


    //获取任务状态
    @GET("OperationCom/Call_Proc_Park_GetMissionMType")
    Observable<User> call_Proc_Park_GetMissionMType();

    //新Problem获取Problem模块
    @GET("SafeProject/Call_Proc_Park_Get_MissionTypeInSafe")
    Observable<User> call_Proc_Park_Get_MissionTypeInSafe(@Query("p_MissionTypeName") String p_MissionTypeName
    );

    //获取安全检查项
    @GET("SafeProject/Call_Proc_Park_Get_SafeItemApp")
    Observable<User> call_Proc_Park_Get_SafeItemApp(@Query("NodeTag") String NodeTag);

    //获取Problem名称
    @GET("Problem/Call_Proc_Park_GetProblemNameByWh")
    Observable<User> call_Proc_Park_GetProblemNameByWh(
            @Query("p_MissionTypeTag") String p_MissionTypeTag,
            @Query("p_Date") String p_Date,
            @Query("p_NodeTag") String p_NodeTag
    );


    /**
     * Fetches a problem's detail by an int id. The value is always sent, so this endpoint cannot
     * be called without an id; 0 is sent as p_ProblemId=0.
     */
    @GET("Problem/Call_Proc_Park_Get_ProblemDetail")
    Observable<User> call_Proc_Park_Get_ProblemDetail(@Query("p_ProblemId") int p_ProblemId);

    //巡更
    //获取巡更状态
    @POST("Patrol/GetPatrolDay")
    Observable<User> getPatrolDay(@Body Map<String, String> view);


    //巡更列表获取
    @POST("Patrol/GetSecuritypatrol")
    Observable<User> getSecuritypatrol(@Body Map<String, String> view);


    //巡更详情
    @POST("Patrol/GetSecuritypatrolDetail")
    Observable<PatrolBodyInfo> getSecuritypatrolDetaill(@Body Map<String, String> view);


    /**
     * Count query per node, returned as User like the other legacy GETs, so the count has to be
     * read out of that wrapper. A null node tag sends the request with no query string.
     */
    @GET("PlanTask/GetUntreatedCount")
    Observable<User> getUntreatedCount(@Query("p_NodeTag") String p_NodeTag);

    //apph5

    //qrcode
    //获取URL
    @GET("app/sys/selectHealthUri")
    Observable<QrCodeUrl> qrcodeurl();

    //verifykey
    //验证token
    @POST("app/nodeInfo/checkKey")
    Observable<VerifyInfo> verifykey(@Body RequestBody body);

    //temperature
    //获取Temperature
    @POST("app/functionaryTemperature/selectFunctionaryTemperature")
    Observable<BodyInfo> selectbody(@Body RequestBody body);

    //上传温度
    @POST("app/functionaryTemperature/saveOrUpdateFunctionaryTemperature")
    Observable<BaseBody> savebodytem(@Body RequestBody body);

    //safe
    //查询
    @POST("app/functionary/selectFunctionaryForaduitByIndex")
    Observable<ApplyInfo> applyinfo(@Body RequestBody body);

    //保存
    @POST("app/functionary/saveFunctionaryForaduit")
    Observable<BaseBody> saveapply(@Body RequestBody body);

    //编辑
    @POST("app/functionary/updateFunctionaryForaduit")
    Observable<BaseBody> updateapply(@Body RequestBody body);

    //删除
    @POST("app/functionary/deleteFunctionary")
    Observable<BaseBody> deleteapply(@Body RequestBody body);

    //列表
    @POST("app/companyInfo/selectCompanyInfoFunctionaryForAduit")
    Observable<ApplyList> applylist(@Body RequestBody body);

    //新增安全人员
    @POST(" app/functionary/addFunctionaryNew")
    Observable<BaseBody> savesafeuser(@Body RequestBody body);

    //faceorder
    //保存用户
    @POST("app/faceRecognition/saveFaceRecognition")
    Observable<BaseBody> facesave(@Body RequestBody body);

    //查询个人数据
    @POST("app/faceRecognition/selectFaceRecognition")
    Observable<FaceList> facesearch(@Body RequestBody body);

    //人脸测试
    @POST("app/faceRecognition/checlFace")
    Observable<BaseBody> facetest(@Body RequestBody body);

    //headlink
    //保存
    @POST("app/functionary/functionary")
    Observable<BaseBody> savehead(@Body RequestBody body);

    //查询
    @POST("app/functionary/selectFunctionaryBackUp")
    Observable<HeadInfo> headinfo(@Body RequestBody body);

    //修改
    @POST("app/functionary/updateFunctionaryForaduit")
    Observable<BaseBody> updateheadinfo(@Body RequestBody body);

    //删除
    @POST("app/companyInfo/companyInfo")
    Observable<BaseBody> deleteheadinfo(@Body RequestBody body);

    //保存负责人
    @POST("app/functionary/updateWeChatIdById")
    Observable<BaseBody> savehead2(@Body RequestBody body);

    //列表
    @POST("app/functionary/selectFunctionaryByNodeTag")
    Observable<HeadList> headlist(@Body RequestBody body);

    //interaction
    //查询
    @POST("app/information/selectInformationById")
    Observable<InteractInfo> interactinfo(@Body RequestBody body);

    //列表
    @POST("app/information/information")
    Observable<InteractList> interactlist(@Body RequestBody body);

    //newstype
    //分类
    @POST("app/columned/columned")
    Observable<NewsType> newstype(@Body RequestBody body);

    //区域
    @POST("app/area/selectAreaById")
    Observable<AreaInfo> areainfo(@Body RequestBody body);

    //register
    //查询
    @POST("app/nodeInfo/selectNodeCompanyFunctionaryInfo")
    Observable<RegisterInfo> selectregister(@Body RequestBody body);

    //保存
    @POST("app/nodeInfo/addNodeFunctionaryInfo")
    Observable<BaseBody> register(@Body RequestBody body);

    //更新
    @POST("app/nodeInfo/updateNodeCompanyFunctionaryInfo")
    Observable<BaseBody> updateregister(@Body RequestBody body);

    //经纬度信息
    @POST("app/map/geocoding")
    Observable<SiteInfo> siteinfo(@Body RequestBody body);

    //上传点
    @POST("app/map/site")
    Observable<BaseBody> updatesite(@Body RequestBody body);

    //turnover
    //查询
    @POST("app/analysis/selectRadar")
    Observable<HonestList1> honestlist1(@Body RequestBody body);

    //查询
    @POST("app/analysis/selectLine")
    Observable<HonestList2> honestlist2(@Body RequestBody body);

    //查询
    @POST("app/analysis/selectAnalysisScore")
    Observable<HonestList3> honestlist3(@Body RequestBody body);

    //查询
    @POST("app/analysis/selectAnalysisNodeInfo")
    Observable<HonestInfo> honestinfo(@Body RequestBody body);

    //feedback
    //查询
    @POST("app/sperviseInfo/selectSuperviseInfoSubById")
    Observable<FeedBackInfo> selectfeedback(@Body RequestBody body);

    //查询带类型
    @POST("app/sperviseInfo/selectSuperviseRectifyByNode")
    Observable<FeedBackList> feedbacklist(@Body RequestBody body);

    //无类型
    @POST("app/sperviseInfo/selectSuperviseRectifyTree")
    Observable<FeedBack2List> feedback2list(@Body RequestBody body);

    //更新
    @POST("app/sperviseInfo/updateSuperviseInfoSubById")
    Observable<BaseBody> updatefeedback(@Body RequestBody body);

    //company
    @POST("app/companyInfo/selectCompanyInfoById")
    Observable<EnterpriseInfo> enterpriseinfo(@Body RequestBody body);

    /**
     * Update counterpart of the company lookup above. The caller builds the RequestBody, so field
     * names and media type are set at the call site, and only the generic BaseBody result comes
     * back. Any error the server reports inside a successful HTTP response has to be read from
     * that BaseBody, not from onError.
     */
    @POST("app/companyInfo/updateCompanyInfoForaduit")
    Observable<BaseBody> updateEnterpriseinfo(@Body RequestBody body);

    /**
     * Save variant for the same company record. It has the same signature as the update call and
     * differs only in path, so picking the wrong one of the two at a call site still compiles.
     */
    @POST("app/companyInfo/saveCompanyInfoForaduit")
    Observable<BaseBody> saveEnterpriseinfo(@Body RequestBody body);


    //disinfect
    @POST("app/Disinfect/selectDisinfect")
    Observable<DisinfectInfo> selectdis(@Body RequestBody body);

    /**
     * Saves a disinfection entry from a caller-built RequestBody. HTTP and network failures arrive
     * through onError. A refusal that the server reports inside a 2xx response still reaches
     * onNext and must be checked in the BaseBody.
     */
    @POST("app/Disinfect/saveDisinfect")
    Observable<BaseBody> savedis(@Body RequestBody body);

    /**
     * Delete uses the same POST verb and body type as save. The record to remove has to be
     * identified inside the RequestBody, since nothing is placed in the URL.
     */
    @POST("app/Disinfect/deleteDisinfect")
    Observable<BaseBody> deletedis(@Body RequestBody body);

    //防疫任务
    @POST("app/spervisePlan/selectSupervisePlanByNode")
    Observable<PlanList> planlist(@Body RequestBody body);

    //防疫任务内容
    @POST("app/spervisePlan/selectSupervisePlanDetailByIds")
    Observable<PlanList2> planlist2(@Body RequestBody body);

    //防疫任务
    @POST("app/sperviseInfo/selectSuperviseInfoByNodePlan")
    Observable<PlanTaskList> plantasklist(@Body RequestBody body);

    //防疫任务保存
    @POST("app/sperviseInfo/selectSuperviseInfoByIdPlan")
    Observable<TaskInfoList> taskinfolist(@Body RequestBody body);

    //新版防疫改
    //检查项列表
    @POST("app/sperviseInfo/selectSuperviseInfoByNode")
    Observable<DayCheckList> daychecklist(@Body RequestBody body);

    //安全检查:树形
    @POST("app/sperviseInfo/selectSuperviseInfoDetailTree")
    Observable<TakeResult> takeresult(@Body RequestBody body);

    //安全检查:根据id回显
    @POST("app/sperviseInfo/selectSuperviseInfoAdviceById")
    Observable<TakeOffer> takeoffer(@Body RequestBody body);

    //分析
    @POST("app/analysis/selectPie")
    Observable<AnalyzeList1> analyzelist1(@Body RequestBody body);

    //zhoutubu
    @POST("app/analysis/selectTypeColumn")
    Observable<AnalyzeList2> analyzelist2(@Body RequestBody body);

    //获取版本
    @GET("version/selectAppVersionById")
    Observable<VersonCode> versonselect();

    //图片上传
    @POST("upload/img")
    Observable<ImgUrl> uploadimg(@Body RequestBody body);

    //图片上传
    @POST("upload/imgs")
    Observable<ListImgUrl> uploadimgs(@Body RequestBody body);

}
