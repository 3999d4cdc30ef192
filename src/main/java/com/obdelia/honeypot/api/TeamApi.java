package com.obdelia.honeypot.api;

import com.obdelia.honeypot.bean.MedalsStatisticsBean;
import com.obdelia.honeypot.bean.TeamMemberInfoBean;
import com.obdelia.honeypot.bean.UserAdd;
import com.obdelia.honeypot.bean.UserInvites;
import com.obdelia.honeypot.bean.UserLevel1;
import com.obdelia.honeypot.bean.UserTeamBean;
import com.obdelia.honeypot.bean.UsersInvite;
import com.obdelia.honeypot.bean.UsersMedal;
import com.obdelia.honeypot.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @desc 团队相关
 */
public interface TeamApi {

    /**
     * 获取团队信息
     */
    @GET("user/team")
    Observable<BaseEntity<UserTeamBean>> getUserTeam();

    /**
     * 获取团队成员增长信息
     */
    @GET("/user/team/users/add")
    Observable<BaseEntity<UserAdd>> getUsersAdd(@Query("type") int type, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 获取单个成员信息
     */
    @GET("/user/team/user")
    Observable<BaseEntity<TeamMemberInfoBean>> getTeamMemberInfo(@Query("targetUserId") long targetUserId);

    /**
     * 获取一级成员列表
     */
    @GET("/user/team/users/level1")
    Observable<BaseEntity<UserLevel1>> getTeamLevel1Users(@Query("targetUserId") long targetUserId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 获取单个成员邀请列表
     */
    @GET("user/team/user/invites")
    Observable<BaseEntity<List<UserInvites>>> getTeamUserInvites(@Query("targetUserId") long targetUserId, @Query("startDate") String startDate, @Query("endDate") String endDate, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 搜索成员
     */
    @GET("user/team/users/search")
    Observable<BaseEntity<UserLevel1>> searchTeamUsers(@Query("userCode") String userCode);


    /**
     * 获取成员邀请列表
     */
    @GET("user/team/users/invite")
    Observable<BaseEntity<List<UsersInvite>>> getUsersInvite(@Query("startDate") String startDate, @Query("endDate") String endDate, @Query("offset") int offset, @Query("limit") int limit);


    /**
     * 获取奖章统计
     */
    @GET("user/team/medals/statistics")
    Observable<BaseEntity<MedalsStatisticsBean>> getMedalsStatistics();

    /**
     * 获取成员奖章列表
     */
    @GET("user/team/users/medal")
    Observable<BaseEntity<UsersMedal>> getUsersMedal(@Query("type") int type, @Query("offset") int offset, @Query("limit") int limit);

}
