/*
 * Declares the server's REST endpoints, and Retrofit builds the implementation from the
 * annotations. Each method names an HTTP verb and a path relative to the Retrofit base URL, and
 * returns an RxJava Observable of a Gson-parsed bean. Every argument goes as a URL query parameter
 * through @Query or @QueryMap, even on POST, PUT and DELETE, so no call here sends a request body.
 * Many write calls return only BaseBean with statusCode and errorMessage, while reads return a
 * bean for their own screen. The int ids are sent as their decimal text, so joinLeague(7) adds
 * id=7.
 */
package com.sx.gymlink.http;

import com.sx.gymlink.ui.UserAccountBean;
import com.sx.gymlink.ui.find.FindItemBean;
import com.sx.gymlink.ui.find.comment.CommentBean;
import com.sx.gymlink.ui.find.comment.StatusDetailBean;
import com.sx.gymlink.ui.find.fans.FansDetailBean;
import com.sx.gymlink.ui.find.like.LikeDetailBean;
import com.sx.gymlink.ui.find.personal.PersonalPageInfoBean;
import com.sx.gymlink.ui.find.personal.PersonalPageStatusBean;
import com.sx.gymlink.ui.find.published.PublishStatusBean;
import com.sx.gymlink.ui.find.unread.UnreadMgsBean;
import com.sx.gymlink.ui.home.CardBean;
import com.sx.gymlink.ui.home.HomeBean;
import com.sx.gymlink.ui.home.add.LeagueBean;
import com.sx.gymlink.ui.home.buy.buytwo.PayBean;
import com.sx.gymlink.ui.home.create.address.SearchVenueBean;
import com.sx.gymlink.ui.home.create.mes.CreateLeagueBean;
import com.sx.gymlink.ui.home.detail.LeagueMemberBean;
import com.sx.gymlink.ui.home.league.LeagueDeatilBean;
import com.sx.gymlink.ui.mine.card.CardInfoBean;
import com.sx.gymlink.ui.mine.info.PersonalInfoBean;
import com.sx.gymlink.ui.mine.venue.FollowVenueBean;
import com.sx.gymlink.ui.other.QiNiuYunTokenBean;
import com.sx.gymlink.ui.other.login.LoginBean;
import com.sx.gymlink.ui.venue.detail.VenueFocusBean;
import com.sx.gymlink.ui.venue.detail.classes.ClassBean;
import com.sx.gymlink.ui.venue.detail.comments.VenueCommentBean;
import com.sx.gymlink.ui.venue.detail.files.VenueFilesBean;
import com.sx.gymlink.ui.venue.detail.sijiao.CoachBean;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface GymLinkAPI {
    /**
     * 首页
     */
    @GET("web/home/getPageInfo")
    Observable<HomeBean> homeData();
    /**
     * 根据注册号和类型 获取验证码
     */
    @POST("web/registerApp/Insert")
    Observable<BaseBean> getVerifyCode(@Query("phone") String phone);
    /**
     * 注册或登录
     */

    @POST("web/userLoginJudgeApp/first")
    Observable<LoginBean> login(@Query("phone") String phone, @Query("verify") String verify);
    /**
     * 卡片信息
     */

    @GET("web/indentMessageApp/userSelect")
    Observable<CardInfoBean> getMyCard();
    /**
     * 卡片信息
     */

    @GET("web/tonka/getTonkaByType")
    Observable<CardBean> homeCard();
    /**
     * 关注的场馆列表
     */
    @GET("web/venueAttentionApp/selectVenue")
    Observable<FollowVenueBean> getFollowVenue();
    /**
     * 用户个人意见
     **/
    @POST("web/feedback/my")
    Observable<BaseBean> feedback(@Query("feedback") String feedback);
    /**
     * 举报用户
     **/
    @GET("web/userReportApp/personage")
    Observable<BaseBean> userReport(@Query("id") String id,@Query("cause") String cause);

    /**  个人信息修改
     * photo : 头像链接
     */
    @PUT("web/userMessageApp/updatePicture")
    Observable<PersonalInfoBean> updateAvatar(@Query("charge")String photo);

    /**  个人信息修改
     * gender : 0
     */
    @PUT("web/userMessageApp/updateSex")
    Observable<PersonalInfoBean> updateSex(@Query("gender")String gender);
    /**  个人信息修改
     * nickname : 张三
     */
    @PUT("web/userMessageApp/updateNickname")
    Observable<PersonalInfoBean> updateNickName(@Query("nickname")String nickname);
    /**
     * 个人信息修改
     */
    @PUT("web/userMessageApp/updateLocation")
    Observable<PersonalInfoBean> updateLocation(@Query("province") String province,@Query("city") String city);
    /**************************************************社区活动接口*****************************************************/
    /**
     * 动态列表
     * @param time 刷新段时间
     */

    @GET("web/communityManageApp/select")
    Observable<FindItemBean> getStatusList(@Query("time")String time,@Query("type")String type,@Query("id")String id);
    /**
     * 动态明细
     */
    @GET("web/communityManageOneApp/select")
    Observable<StatusDetailBean> getStatusDetail(@Query("id") String id);
    /**
     * 动态 评论列表
     */
    @GET("web/communityManageOneApp/replycomments")
    Observable<CommentBean> getStatusCommentList( @Query("id")String id);
    /**
     * 发布评论
     */
    @POST("web/reportReplyStateApp/add")
    Observable<BaseBean> replyComment(@Query("id")String id,@Query("commentID")String commentID,
                                 @Query("targetId") String targetId, @Query("content")String content);
    /**
     * 活动点赞
     */
    @POST("web/stateLikeApp/add")
    Observable<BaseBean> giveALike(@Query("id") String id);
    /**
     * 取消点赞
     */
    @POST("web/stateLikeApp/delect")
    Observable<BaseBean> cancelALike(@Query("id") String id);
    /**
     * 头像hover 用户概要
     */
    @GET("web/likeParticularsApp/select")
    Observable<PersonalPageInfoBean> getPersonalPageInfo(@Query("id") String id);
    /**
     * 头像hover 点击的用户动态列表
     */
    @GET("web/likeReport/select")
    Observable<PersonalPageStatusBean> getPersonalStatusList(@Query("id") String id,@Query("endDate") String endDate);
    /**
     * 点赞列表
     */
    @GET("web/stateLikeApp/select")
    Observable<LikeDetailBean> getLikeList(@Query("id") String id);
    /**
     * 粉丝信息
     */
    @GET("web/attentionFensApp/select")
    Observable<FansDetailBean> getPersonalFansList(@Query("id")String id);

    /**
     * 被关注信息
     */
    @GET("web/attentionFensApp/selectBy")
    Observable<FansDetailBean> getPersonalFocusList(@Query("id") String id);
    /**
     * 关注用户
     */
    @GET("web/attentionFensApp/add")
    Observable<BaseBean> focusUser(@Query("attentionidby")String by);
    /**
     * 取关用户
     */
    @GET("web/attentionFensApp/delect")
    Observable<BaseBean> unFocusUser(@Query("attentionidby")String by);

    /**
     * 举报动态
     */
    @POST("web/reportStateApp/add")
    Observable<BaseBean> reportStatus(@Query("id")String id,@Query("reason")String reason);

    /**
     * 回复场馆评论
     */
    @POST("web/reportReplyVenue/insertReportReplyVenueInfo")
    Observable<BaseBean> reportVenueComment(@Query("id")String id,@Query("content")String content,@Query("commentID")String commentID,
                                            @Query("replyId")String replyId,@Query("type")String type);
    /**
     * 删除动态
     */
    @DELETE("web/communityManageApp/delect")
    Observable<BaseBean> deleteStatus(@Query("id") String id);
    /**
     * 动态发布
     * @param text 动态内容
     * @param photo 图片链接
     */
    @POST("web/communityManageApp/add")
    Observable<PublishStatusBean> publishStatus(@Query("cmaCharacter") String text,@Query("cmaImageUrl")String photo);
    /**
     * 七牛云
     */
    @GET("web/home/getUpTokenFromQiuNiu")
    Observable<QiNiuYunTokenBean> getQiNiuYunToken();
    /**
     * 未读消息
     */
    @GET("web/unreadAppSms/select")
    Observable<UnreadMgsBean> getUnreadMsgList();
    /**
     * 清空未读消息
     */
    @GET("web/dynamicunreadRemindApp/delect")
    Observable<BaseBean> deleteUnreadMsg();
    /**
     * 用户账户状态
     */
    @GET("web/userLoginJudgeApp/userFrost")
    Observable<UserAccountBean> getUserAccountStatus();

    /**
     *获取场馆评论
     */
    @GET("web/reportCommentVenue/getVenueCommentInfo")
    Observable<VenueCommentBean> getVenueComment(@Query("id")String id);
    /**
     * 对场馆进行评论
     */

    @POST("web/reportCommentVenue/insertReportCommentVenueInfo")
    Observable<BaseBean> createVenueComment(@Query("id")String id,@Query("content")String content);


    /**
     * 找教练
     */
    @GET("web/privateTeacher/findPrivateTeacherList")
    Observable<CoachBean> coachList(@Query("id") String id);
    /**
     * 对私教评论
     */

    @POST("web/reportComment/insertPrivateCommnetInfo")
    Observable<BaseBean> commentCoach(@Query("id")String id,@Query("content")String content);

    /**
     *获取私教评论
     */
    @GET("web/reportComment/getPrivateCommentInfo")
    Observable<CommentBean> getCoachCommentList(@Query("id") String id);
    /**
     * 回复私教评论
     */
    @POST("web/reportReplyPt/insertReportReplyPt")
    Observable<BaseBean> replyCoach(@Query("id")String id,@Query("commentID")String commentID,@Query("replyId")String replyId,
                                    @Query("content")String content);
    /**
     *  场馆更多文档
     */
    @GET("web/venueMessage/selectVenueMessageById")
    Observable<VenueFilesBean> venueFiles(@Query("id")String id);
    /**
     *  搜索场馆
     */
    @POST("web/venueMessage/getVenueMessages")
    Observable<SearchVenueBean> searchVenue(@Query("name")String name);

    /**
     *  是否关注场馆
     */
    @GET("web/venueAttentionApp/getUserAttentionVenue")
    Observable<VenueFocusBean> isVenueFocus(@Query("id")String id);
    /**
     *  关注场馆
     */
    @GET("web/venueAttentionApp/addVenueAttention")
    Observable<BaseBean> venueFocus(@Query("id")String id);
    /***************************GymLink联盟*****************************************/
    /**
     * 联盟集合
     */
    @GET("web/allianceMessage/getAllianceNearByVenue")
    Observable<LeagueBean> recommendLeague(@Query("ids")String ids);

    /**
     * 加入联盟
     */
    @POST("web/joinAlliance/joinInAllianceMessage")
    Observable<BaseBean> joinLeague(@Query("id") int id);
    /**
     * 退出联盟
     */
    @POST("web/allianceMessage/quitOutAllianceMessage")
    Observable<BaseBean> quitLeague(@Query("id") int id);

    /**
     * 联盟新建
     */
    @POST("web/allianceMessage/createAllianceMessage")
    Observable<CreateLeagueBean> createLeague(@QueryMap Map<String,String> leagueData);

    /**
     * 联盟详情
     */
    @GET("web/allianceMessage/selectAllianceMessageById")
    Observable<LeagueDeatilBean> leagueDetail(@Query("id")int id);
    /**
     * 联盟搜索
     */
    @POST("web/allianceMessage/selectAllianceMessageByName")
    Observable<LeagueBean> searchLeague(@Query("keyword")String keyword);

    /**
     * 编辑联盟名称
     */
    @POST("web/allianceMessage/editAllianceMessageName")
    Observable<BaseBean> changeLeagueName(@Query("id") int id, @Query("name")String name);

    /**
     * 编辑联盟公告
     */
    @POST("web/allianceMessage/editAllianceMessageDesc")
    Observable<BaseBean> changeAnnouncent(@Query("id") int id, @Query("announcement")String announcement);

    /**
     * 编辑联盟头像
     */
    @POST("web/allianceMessage/editAllianceMessageImg")
    Observable<BaseBean> changeLeagueHeader(@Query("id") int id, @Query("imageUrl")String imageUrl);
    /**
     * 联盟成员
     */
    @GET("web/joinAlliance/getAllAllianceMember")
    Observable<LeagueMemberBean> getLeagueMember(@Query("id") int id);
    /**
     * 举报联盟
     */
    @POST("web/allianceMessage/reportAlliance")
    Observable<BaseBean> reportAlliance(@Query("id")int id,@Query("reason")String reason);
    /**
     * 团课
     **/
    @GET("web/groupCourse/getGroupCourse")
    Observable<ClassBean> getGroupClass(@Query("id") String id);
/**
 * 购卡，
 * @param channel 支付渠道
 *
 * */
    @POST("web/tonka/createCharge")
    Observable<PayBean> payData(@Query("channel")String channel,@Query("tId")int tId);

}
