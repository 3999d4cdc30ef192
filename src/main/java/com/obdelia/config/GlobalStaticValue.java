/*
 * Constant groups for account types, SMS purpose codes and withdraw-password states.
 */
package com.obdelia.config;

public final class GlobalStaticValue {

    public static final class AccountTypeValue {
        /**
         * These three account type codes are not final, unlike the other groups, so they can be
         * reassigned.
         */
        public static int ACCOUNT_TYPE_DEFAULT = 0;                //未知(默认)
        public static int ACCOUNT_TYPE_PERSONAL = 1;               //个人
        public static int ACCOUNT_TYPE_BUSINESS = 2;               //企业
    }

    public static final class AccountSmsTypeValue {
        /**
         * SMS purposes are string codes rather than ints, one per verification flow.
         */
        public static final String SMS_REGISTER = "register";                //注册
        public static final String SMS_RESET_PWD = "resetPwd";               //重置登录密码
        public static final String SMS_CHANGE_PHONE = "changePhone";         //更改注册手机号
        public static final String SMS_CHANGE_WITHDRAW_PWD = "changeWithdrawPwd";         //更改提现密码
        public static final String SMS_RESET_WITHDRAW_PWD = "resetWithdrawPwd";         //找回提现密码
        public static final String SMS_OAUTH = "oauth";                      //第三方登录
    }

    public static final class  WithDrawPassword {
        /**
         * Withdraw-password states run from 0 to 3: unset, set, locked and expired.
         */
        public static final int PASSWORD_UNSET = 0;
        public static final int PASSWORD_SET = 1;
        public static final int PASSWORD_LOCKED = 2;
        public static final int PASSWORD_EXPIRED = 3;
    }

}
