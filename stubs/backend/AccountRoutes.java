// Endpoints of the stand-in backend for the account jobs: login, register, SMS, binding, logout.
package backend;

import java.util.HashMap;
import java.util.Map;

class AccountRoutes {

    static void register(Backend b) {
        State s = b.state;
        String A = Routes.API, C = Routes.CORE;
        b.on(A + "api/sms/send", req -> {
            if (req.str("phone").length() != 11) throw new Backend.Fail("手机号格式错误");
            s.issueSms(req.str("phone"), req.str("type"));
            return null;
        });
        b.on(A + "api/sms/valid", req -> {
            s.checkSms(req.user().phone, req.str("type"), req.str("smsCode"));
            return null;
        });
        b.on(A + "api/user/login", req -> {
            State.User u = s.byPhone(req.str("phone"));
            if (u == null) throw new Backend.Fail("该手机号未注册");
            if (u.password.isEmpty() || !u.password.equals(req.str("loginPwd"))) throw new Backend.Fail("密码错误");
            return s.login(u);
        });
        b.on(A + "api/user/register", req -> {
            String phone = req.str("phone");
            if (s.byPhone(phone) != null) throw new Backend.Fail("该手机号已注册");
            State.User inviter = s.byCode(req.str("superiorCode"));
            if (inviter == null) throw new Backend.Fail("邀请码不存在");
            s.checkSms(phone, "register", req.str("verifyCode"));
            State.User u = s.newUser(phone);
            u.password = req.str("loginPwd");
            invitedBy(u, inviter);
            return s.login(u);
        });
        b.on(A + "api/user/resetPwd", req -> {
            State.User u = s.byPhone(req.str("phone"));
            if (u == null) throw new Backend.Fail("该手机号未注册");
            s.checkSms(u.phone, "resetPwd", req.str("verifyCode"));
            u.password = req.str("loginPwd");
            return null;
        });
        b.on(C + "phone/exist", req -> Map.of("isExist", s.byPhone(req.str("phone")) == null ? 0 : 1));
        b.on(C + "inviter", req -> {
            State.User u = s.byCode(req.str("userCode"));
            if (u == null) throw new Backend.Fail("邀请码不存在");
            return Map.of("id", u.id, "userCode", u.userCode, "phone", u.phone, "nickName", u.nickName,
                    "portrait", u.portrait, "portraitThumb", u.portraitThumb);
        });
        b.on(C + "wx/auth", req -> {
            State.User u = byUnionId(s, req.str("unionId"));
            if (u == null) {
                u = s.newUser(null);
                u.unionId = req.str("unionId");
                u.nickName = req.str("nickName");
                u.portrait = u.portraitThumb = req.str("headImgUrl");
            }
            u.openId = req.str("openId");
            if (!u.phone.isEmpty()) s.login(u);
            State.User inviter = s.byId(u.inviterId);
            Map<String, Object> m = session(u);
            m.put("phone", u.phone);
            m.put("superiorId", u.inviterId);
            m.put("superUserCode", inviter == null ? "" : inviter.userCode);
            return m;
        });
        b.on(C + "phone/bind", req -> {
            String phone = req.str("phone");
            State.User u = byUnionId(s, req.str("unionId"));
            if (u == null) throw new Backend.Fail("请先微信授权");
            if (s.byPhone(phone) != null) throw new Backend.Fail("该手机号已注册");
            State.User inviter = s.byId(req.num("superiorId", 0));
            if (inviter == null) throw new Backend.Fail("邀请人不存在");
            s.checkSms(phone, "register", req.str("verifyCode"));
            u.phone = phone;
            u.password = req.str("pwd");
            invitedBy(u, inviter);
            return session(s.login(u));
        });
        b.on(C + "phone/login/yzm", req -> {
            State.User u = s.byPhone(req.str("phone"));
            if (u == null) throw new Backend.Fail("该手机号未注册");
            s.checkSms(u.phone, "register", req.str("verifyCode"));
            return session(s.login(u));
        });
        b.on(A + "api/user/findolduser", req -> {
            State.User u = s.byPhone(req.headers.getFirst("phone"));
            if (u == null) throw new Backend.Fail("未找到该手机号的账号");
            if (u.unionId == null) throw new Backend.Fail(1000, "请授权微信找回账号");
            return Map.of("phone", u.phone);
        });
        b.on(A + "api/oauth/wechat/check", req -> {
            State.User u = s.byPhone(req.str("phone"));
            return Map.of("exists", u == null ? 0 : 1, "superiorCode", u == null ? "" : u.superiorCode);
        });
        b.on(A + "api/oauth/wechat/inviter/bind", req -> {
            String phone = req.str("phone");
            State.User u = s.byPhone(phone);
            State.User inviter = s.byCode(req.str("superiorCode"));
            if (u == null && inviter == null) throw new Backend.Fail("邀请码不存在");
            s.checkSms(phone, "oauth", req.str("verifyCode"));
            if (u == null) invitedBy(u = s.newUser(phone), inviter);
            for (State.User o : s.users) if (o != u && req.str("unionId").equals(o.unionId)) o.unionId = null;
            u.unionId = req.str("unionId");
            u.openId = req.str("openId");
            return s.login(u);
        });
        b.on(A + "api/user/bindDevice", req -> {
            req.user().pushId = req.str("deviceToken");
            return null;
        });
        b.on(A + "api/user/logout", req -> {
            req.user().token = null;
            return null;
        });
    }

    static State.User byUnionId(State s, String unionId) {
        for (State.User u : s.users) if (!unionId.isEmpty() && unionId.equals(u.unionId)) return u;
        return null;
    }

    static void invitedBy(State.User u, State.User inviter) {
        u.inviterId = inviter.id;
        u.superiorCode = inviter.userCode;
        u.hasInviter = 1;
    }

    static Map<String, Object> session(State.User u) {
        Map<String, Object> m = new HashMap<>();
        m.put("token", u.token);
        m.put("userId", u.id);
        m.put("userCode", u.userCode);
        return m;
    }
}
