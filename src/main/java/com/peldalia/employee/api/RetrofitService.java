/*
 * Declares the server endpoints as Retrofit methods, each returning an RxJava Observable, most
 * typed as BaseResponse so BaseObserver can split success from failure by its code. Every call
 * passes through RequestInterceptor, which sends it as a JSON POST, so the parameter annotations
 * only decide how arguments are gathered. @Field values become keys of one JSON object, @Body
 * objects go as their serialized text, @Query values stay in the URL, and @Part lists go unchanged
 * as multipart.
 */
package com.peldalia.employee.api;

import com.peldalia.employee.model.AuthProModel;
import com.peldalia.employee.model.BaseListModel;
import com.peldalia.employee.model.BaseResponse;
import com.peldalia.employee.model.BuildingModel;
import com.peldalia.employee.model.CityResponseModel;
import com.peldalia.employee.model.CustAuthModel;
import com.peldalia.employee.model.GuestBookModel;
import com.peldalia.employee.model.LoginedModel;
import com.peldalia.employee.model.MessageModel;
import com.peldalia.employee.model.NewVersionModel;
import com.peldalia.employee.model.ProModel;
import com.peldalia.employee.model.ReportTypeModel;
import com.peldalia.employee.model.RoomModel;
import com.peldalia.employee.model.UserRoleModel;
import com.peldalia.employee.model.WorkCloseStaffModel;
import com.peldalia.employee.model.WorkConnectModel;
import com.peldalia.employee.model.WorkConnectUserModel;
import com.peldalia.employee.model.WorkModel;
import com.peldalia.employee.model.WorkRecordResponse;
import com.peldalia.employee.model.WorkStaffModel;
import com.peldalia.employee.model.request.FeedbackRequestModel;
import com.peldalia.employee.model.request.ReportRequestModel;
import com.peldalia.employee.model.request.UploadFaceRequestModel;
import com.peldalia.employee.model.request.WorkAllotRequestModel;
import com.peldalia.employee.model.request.WorkCompleteRequestModel;
import com.peldalia.employee.model.request.WorkListRequestModel;
import com.peldalia.employee.model.request.WorkPointRequestModel;
import com.peldalia.employee.model.request.WorkRecordRequestModel;
import com.peldalia.employee.model.request.WorkSiginRequestModel;
import com.peldalia.employee.ui.worktable.model.AcsDevicesModel;
import com.peldalia.employee.ui.worktable.model.AcsQRCodeModel;
import com.peldalia.employee.ui.worktable.model.OpenDoorRecord;
import com.peldalia.employee.userinfo.UserInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RetrofitService {

    /**
     * post takes its target URL from the caller along with a prebuilt body, and its BaseResponse
     * carries no data type, so callers get the payload untyped. The headers declared here are
     * kept, and RequestInterceptor adds its own next to them.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Need-Auth: 1"})
    @POST
    Observable<BaseResponse> post(@Url String url, @Body RequestBody requestBody);

    /**
     * Besides its Need-Auth value, postNeedAuth differs from post in returning the raw
     * ResponseBody, so the caller parses the payload itself and BaseObserver, typed on
     * BaseResponse, does not fit it. RequestInterceptor has already read and rebuilt this body for
     * logging, so it can still be read once here.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Need-Auth: 2"})
    @POST
    Observable<ResponseBody> postNeedAuth(@Url String url, @Body RequestBody requestBody);


    /**
     * 文件上传
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("app/api/public/system/uploadPicList")
    Observable<BaseResponse<List<String>>> postFile(@Part List<MultipartBody.Part> file);

    /**
     * 人脸文件上传
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("app/api/public/system/faceImageUpload")
    Observable<BaseResponse<String>> postFaceImg(@Part List<MultipartBody.Part> file);


    /**
     * 账号密码登录
     *
     * @param username 用户名
     * @return
     */
    @POST("auth-admin/oauth/token?grant_type=mobile&client_id=CLIENT_ID_PLACEHOLDER&client_secret=CLIENT_SECRET_PLACEHOLDER")
    Observable<BaseResponse<LoginedModel>> loginByPass(@Query("username") String username, @Query("password") String password);

    /**
     * 获取项目城市
     */
    @POST("app/api/pub/pro/getCity")
    Observable<BaseResponse<CityResponseModel>> getCity();


    /**
     * 获取项目
     */
    @POST("app/api/pub/pro/getPro")
    Observable<BaseResponse<List<ProModel>>> getPro(@Query("cityId") String cityId);

    /**
     * 获取所属和管理的项目
     */
    @POST("app/api/staff/sysuser/getAllAuthProject")
    Observable<BaseResponse<List<AuthProModel>>> getMyPro();

    /**
     * 根据项目id 获取楼栋
     */
    @FormUrlEncoded
    @POST("app/api/pub/pro/getBuilding")
    Observable<BaseResponse<BaseListModel<BuildingModel>>> getBuilding(@Field("projectId") String projectId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * 根据楼栋id 获取房间
     */
    @FormUrlEncoded
    @POST("app/api/pub/pro/getRoom")
    Observable<BaseResponse<BaseListModel<RoomModel>>> getRoom(@Field("buildingId") String buildingId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * 获取工单
     */
    @POST("app/api/staff/srs/repairList")
    Observable<BaseResponse<BaseListModel<WorkModel>>> getWorkList(@Body WorkListRequestModel requestModel);

    /**
     * 获取个人所有角色
     */
    @POST("app/api/staff/sysuser/getCurrUserProAndRole")
    Observable<BaseResponse<List<UserRoleModel>>> getRole();

    /**
     * 获取工单详情
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/repairDetail")
    Observable<BaseResponse<WorkModel>> getWorkDetail(@Field("repairId") int repairId);

    /**
     * 获取工单记录
     */
    @POST("app/api/staff/srs/myRepairList")
    Observable<BaseResponse<WorkRecordResponse>> getWorkRecord(@Body WorkRecordRequestModel workRecordRequestModel);


    /**
     * 获取服务类型
     *
     * @return
     */
    @POST("app/api/staff/srs/getRepairType")
    Observable<BaseResponse<List<ReportTypeModel>>> getReportType();

    /**
     * 提交报事
     *
     * @param requestModel
     * @return
     */
    @POST("app/api/staff/srs/subMatter")
    Observable<BaseResponse> subReport(@Body ReportRequestModel requestModel);

    /**
     * 点派
     *
     * @param requestModel
     * @return
     */
    @POST("app/api/staff/srs/orderRepair")
    Observable<BaseResponse> pointStaff(@Body WorkPointRequestModel requestModel);


    /**
     * 改变服务类型
     *
     * @param repairId
     * @param repairTypeId
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/updateRepairType")
    Observable<BaseResponse> changeServiceType(@Field("repairId") int repairId, @Field("repairTypeId") String repairTypeId);


    /**
     * 分配金额
     *
     * @param allotRequestModel
     * @return
     */
    @POST("app/api/staff/srs/repairAllotMoney")
    Observable<BaseResponse> allotMoneyWork(@Body WorkAllotRequestModel allotRequestModel);

    /**
     * 拒绝接单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/refuseToDealRepair")
    Observable<BaseResponse> refuseWork(@Field("repairId") int repairId);

    /**
     * 驳回
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/rebutRepair")
    Observable<BaseResponse> rebutRepair(@Field("repairId") int repairId, @Field("content") String content);

    /**
     * 完工
     *
     * @param workCompleteRequestModel
     * @return
     */
    @POST("app/api/staff/srs/finishRepair")
    Observable<BaseResponse> completeWork(@Body WorkCompleteRequestModel workCompleteRequestModel);

    /**
     * 签到
     *
     * @return
     */
    @POST("app/api/staff/srs/signRepair")
    Observable<BaseResponse> signinWork(@Body WorkSiginRequestModel requestModel);

    /**
     * 取消
     *
     * @param repairId
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/disRepair")
    Observable<BaseResponse> cancelWork(@Field("repairId") int repairId);


    /**
     * 抢单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/recRepair")
    Observable<BaseResponse> grabWork(@Field("repairId") int repairId);


    /**
     * 转单至暂停
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/stopRepair")
    Observable<BaseResponse> pauseWork(@Field("repairId") int repairId, @Field("content") String content);

    /**
     * 暂停后继续处理
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/continueRepair")
    Observable<BaseResponse> continueWork(@Field("repairId") int repairId);

    /**
     * 回退
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/backRepair")
    Observable<BaseResponse> backWork(@Field("repairId") int repairId, @Field("content") String content);


    /**
     * 回访
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/returnVisit")
    Observable<BaseResponse> returnVisitWork(@Field("repairId") int repairId, @Field("content") String content);


    /**
     * 关闭
     *
     * @param repairId
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/closeRepair")
    Observable<BaseResponse> closeWork(@Field("repairId") int repairId);

    /**
     * 获取关闭人员
     *
     * @param repairId
     * @return
     */
    @POST("app/api/staff/srs/getStaffDealByRepairId")
    Observable<BaseResponse<List<WorkCloseStaffModel>>> getCloseStaffList(@Query("repairId") int repairId);


    /**
     * 获取人员列表
     *
     * @param repairId
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/getStaffToRepair")
    Observable<BaseResponse<List<WorkStaffModel>>> getStaffList(@Field("repairId") int repairId);


    /**
     * 添加工单沟通内容
     *
     * @param woId                        工单ID
     * @param communicationContent        沟通内容
     * @param toUserId-可不传（表示公共沟通，有值传入表示私有沟通）
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/orderRepairCommunicate")
    Observable<BaseResponse> orderRepairCommunicate(@Field("woId") int woId, @Field("toUserId") String toUserId, @Field("communicationContent") String communicationContent);

    /**
     * 沟通回复
     *
     * @param woId
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/communicateReply")
    Observable<BaseResponse> replayWorkConnect(@Field("woId") int woId, @Field("content") String content);


    /**
     * 联系人列表
     *
     * @return
     */
    @POST("app/api/staff/srs/getCommunicationUserList")
    Observable<BaseResponse<List<WorkConnectUserModel>>> getConnectUserList();

    /**
     * 获取联系内容列表
     *
     * @param woId
     * @return
     */
    @POST("app/api/staff/srs/getCommunicationContentById")
    Observable<BaseResponse<WorkConnectModel>> getWorkConnectById(@Query("repairId") int woId);


    /**
     * 获取待回复列表
     *
     * @return
     */
    @POST("app/api/staff/srs/getRepliedCommunicationList")
    Observable<BaseResponse<BaseListModel<WorkModel>>> getWorkReplayList(@Body WorkRecordRequestModel workRecordRequestModel);


    /**
     * 我创建的工单
     *
     * @return
     */
    @POST("app/api/staff/srs/myCreateRecRepairList")
    Observable<BaseResponse<BaseListModel<WorkModel>>> getMyCreateWorkList(@Body WorkRecordRequestModel workRecordRequestModel);

    /**
     * 获取可抢单数量
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/recRepairNum")
    Observable<BaseResponse<Integer>> getGrabWorkCount(@Field("projectId") String projectId);

    /**
     * 获取可抢单列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/srs/recRepairList")
    Observable<BaseResponse<BaseListModel<WorkModel>>> getGrabWorkList(@Field("sw") String type, @Field("projectId") String projectId, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);


    /***
     * 未读消息
     *
     * @return
     */
    @POST("app/api/staff/message/getNotReadCount")
    Observable<BaseResponse<Integer>> getMessageUnreadCount(@Query("projectId") String projectId);

    /**
     * 检查app更新
     *
     * @param clientType  0-Android;1-IOS
     * @param versionCode 当值0时，为获取最新版本信息
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/public/system/versionUpdateCheck")
    Observable<BaseResponse<NewVersionModel>> checkVersion(@Field("clientType") String clientType, @Field("versionNum") int versionCode);

    /**
     * 提交反馈信息
     *
     * @return
     */
    @POST("app/api/public/system/insertFeedback")
    Observable<BaseResponse> feedBack(@Body FeedbackRequestModel model);

    /**
     * 提交开门记录
     *
     * @return
     */
    @POST("app/api/staff/accessControl/insertOpenLog")
    Observable<BaseResponse> addOpenDoorLog(@Body List<OpenDoorRecord> model);


    /**
     * 根据房间标识获取门禁授权
     *
     * @return
     */
    @POST("app/api/staff/accessControl/getAllCustAuthByUserightunitId")
    Observable<BaseResponse<List<CustAuthModel>>> getCustAuthByRoomId(@Query("userightunitId") String userightunitId);

    /**
     * 上传人脸
     *
     * @return
     */
    @POST("app/api/staff/accessControl/uploadFace")
    Observable<BaseResponse> uploadAcsFace(@Body UploadFaceRequestModel requestModel);

    /**
     * 修改用户信息,头像/性别
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/sysuser/updateSysUser")
    Observable<BaseResponse> changeHeaderOrSex(@Field("avatar") String avatar, @Field("sex") String sex);

    /**
     * 获取用户信息
     *
     * @return
     */
    @POST("app/api/staff/sysuser/selectAppUserInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    /**
     * 查询个人留言列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/guestbook/guestBookList")
    Observable<BaseResponse<BaseListModel<GuestBookModel>>> getGuestBookList(@Field("projectId") String projectId, @Field("replyStatus") int replyStatus,
                                                                             @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * 查询个人留言详情
     *
     * @return
     */
    @POST("app/api/staff/guestbook/getBoardById")
    Observable<BaseResponse<GuestBookModel>> getGuestBookDetail(@Query("id") int id);

    /**
     * 查询未回复的留言数量
     *
     * @return
     */
    @POST("app/api/staff/guestbook/getBoardNotCount")
    Observable<BaseResponse<Integer>> getUnReplyCount();

    /**
     * 添加留言回复
     *
     * @param parentId
     * @param content
     * @return
     */
    @POST("app/api/staff/guestbook/addReply")
    Observable<BaseResponse> addReply(@Query("boardId") String parentId, @Query("content") String content);

    /**
     * 查询消息列表
     *
     * @param msgType 消息模块( 1-工单 2-留言 3-门禁 ) 非
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/message/getMsgInfoList")
    Observable<BaseResponse<BaseListModel<MessageModel>>> getMessageList(@Field("projectId") String projectId, @Field("channel") String channel,
                                                                         @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize, @Field("msgType") int msgType);

    /**
     * 更新消息已读状态
     *
     * @param ids 更新消息Id列表
     * @return
     */
    @POST("app/api/staff/message/updateReadStatus")
    Observable<BaseResponse> updateReadStatus(@Body List<String> ids);

    /**
     * 记录门禁使用次数
     *
     * @param logType  日志类型( 1-二维码记录 2-密码记录 3-人脸识别记录 ) 4微信记录
     * @param userType 人员类型（ 1-房客 2-普通员工 3-陌生人 ）
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/accessControl/insertACLog")
    Observable<BaseResponse> insertAcsLog(@Field("logType") int logType, @Field("devSn") String devSn, @Field("userType") int userType);

    /**
     * 获取门禁二维码
     *
     * @param firmId
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/accessControl/getErCodeByDevSn")
    Observable<BaseResponse<AcsQRCodeModel>> getQRCode(@Field("devSn") String devSn, @Field("firmId") String firmId);

    /**
     * 搜索门禁设备
     *
     * @param controlType
     * @return
     */
    @FormUrlEncoded
    @POST("app/api/staff/accessControl/getEquipmentListByCondition")
    Observable<BaseResponse<BaseListModel<AcsDevicesModel>>> getAcsDevices(@Field("controlType") String controlType, @Field("devSns") String devSns, @Field("projectId") String projectId,
                                                                           @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);
}
