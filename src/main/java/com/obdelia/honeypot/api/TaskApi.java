package com.obdelia.honeypot.api;

import com.obdelia.honeypot.bean.BlackboardNews;
import com.obdelia.honeypot.bean.TaskComplete;
import com.obdelia.honeypot.bean.UserTask;
import com.obdelia.honeypot.http.BaseEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc 任务列表
 */
public interface TaskApi {

    /**
     * 获取当前任务
     */
    @GET("user/task")
    Observable<BaseEntity<UserTask>> getUserTask();

    /**
     * 解锁奖章
     */
    @POST("/user/task/medal/unlock")
    Observable<BaseEntity<String>> unlockMedal(@Query("medalType") int medalType);

    /**
     * 获取任务广播信息
     */
    @GET("/task/news")
    Observable<BaseEntity<List<BlackboardNews>>> getTaskNews(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * 完成任务
     */
    @POST("/user/task/complete")
    Observable<BaseEntity<TaskComplete>> completeTask(@Query("tid") long tid);


}
