/*
 * Route path constants grouped by their first segment: bare group paths, then individual screens
 * under /shop, /me, /share, /browser, /product and /super, plus two keys for passing account data.
 */
package com.obdelia.config;

/**
 * Description:路由地址接口
 */

public interface RouterPath {

    //账户类型Key标志
    String ACCOUNT_BACK_KEY = "account_back";
    /**
     * Like ACCOUNT_BACK_KEY above, this is a key string, not a route path, and has no leading
     * slash.
     */
    String ACCOUNT_TYPE_KEY = "account_type";

    //自动填充地址标志
    String ROUTE_SHOP = "/shop";
    /**
     * Each group path is the first segment of the screen paths below; for example ROUTE_ME_MEMBER,
     * /me/member, lies under ROUTE_ME.
     */
    String ROUTE_ME = "/me";
    String ROUTE_SHARE = "/share";
    String ROUTE_BROWSER = "/browser";
    String ROUTE_PRODUCT = "/product";
    String ROUTE_SUPER = "/super";

    //独立界面——优惠券
    String ROUTE_SHOP_ACCOUNT = "/shop/account";
    String ROUTE_SHOP_MAIN = "/shop/main";
    String ROUTE_ME_MEMBER = "/me/member";
    String ROUTE_ME_COLLECTIONS = "/me/collections";
    String ROUTE_ME_ACCOUNT = "/me/account";
    String ROUTE_ME_HISTORY = "/me/history";
    String ROUTE_ME_WITHDRAW = "/me/withdraw";
    String ROUTE_ME_SHARE = "/me/share";
    String ROUTE_SHARE_PRODUCT = "/share/product";
    String ROUTE_SHARE_PRODUCT2 = "/share/product2";
    String ROUTE_ME_INCOME_DETAIL = "/me/incomedetail";
    String ROUTE_ME_WITHDRAW_DETAIL = "/me/withdraw_detail";
    String ROUTE_ME_WITHDRAW_PASSWORD = "/me/withdraw_password";
    String ROUTE_ME_GRAPE_COUPON = "/me/grape_coupon";   //葡萄优惠券
    String ROUTE_ME_MY_WALLET = "/me/my_wallet";   //我的钱包
    String ROUTE_ME_MY_TEAM = "/me/my_team";   //我的团队
    String ROUTE_ME_MY_TEAM_ADD = "/me/my_team_add";   //添加土豪礼包
    String ROUTE_ME_MY_TEAM_ADD_15 = "/me/my_team_add_15";   //添加15勋章会员
    String ROUTE_ME_MY_TEAM_INVITER = "/me/my_team_inviter";   //邀请好友
    String ROUTE_ME_MY_TEAM_MEDAL = "/me/my_team_medal";   //勋章队员
    String ROUTE_ME_MY_TEAM_MEDAL_MEMBER = "/me/my_team_medal_member";   //勋章队员列表
    String ROUTE_ME_NOTICE_LIST = "/me/notice_list";   //全部公告
    String ROUTE_ME_NOTICE_DETAILS = "/me/notice_details";   //消息详情

    //独立界面——其他
    String ROUTE_BROWSER_DETAIL = "/browser/detail";
    String ROUTE_BROWSER_AUTH = "/browser/auth";
    /**
     * Sits under the /shop group although listed among the other screens.
     */
    String ROUTE_SHOP_FIND_ORDER = "/shop/findorder";
    String ROUTE_PRODUCT_DETAIL = "/product/detail";
    String ROUTE_ME_WXSERVICE = "/me/wxservice";

    //超级会员模块
    String ROUTE_SUPER_MAIN = "/super/main";   //超级会员首页
    /**
     * This block mixes groups: the /me paths here and /shop/message at the end belong to their own
     * groups, not to /super.
     */
    String ROUTE_ME_QUESTION = "/me/question";   //超级福利申请
    String ROUTE_ME_FORM = "/me/form";   //问题列表
    String ROUTE_ME_QUESTION_DETAIL = "/me/questiondetail";   //问题解答
    /**
     * Three segments deep: these paths nest under /super/main, which is itself a route.
     */
    String ROUTE_SUPER_MAIN_MY = "/super/main/my";   //我的超级会员
    String ROUTE_SUPER_MAIN_DETAIL = "/super/main/detail";   //超级会员详情
    String ROUTE_SUPER_MAIN_PRIOR = "/super/main/prior";   //特权介绍
    String ROUTE_SUPER_MAIN_SHARE = "/super/main/share";   //分享赚钱
    String ROUTE_ME_BIND_PHONE = "/me/bindphone";   //关于绑定手机号的身份验证
    String ROUTE_ME_PASS_PHONE = "/me/passphone";   //旧手机号验证通过，输入新号码
    String ROUTE_SHOP_MESSAGE = "/shop/message";   //消息中心
}
