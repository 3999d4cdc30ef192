// Endpoints of the stand-in backend for the settings, support, messages and update jobs.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SettingsRoutes {

    static final String UPDATE = "api.sample.example/";

    static void register(Backend b) {
        State s = b.state;
        Map<String, byte[]> pictures = new HashMap<>();
        // The app's releases, oldest first: verCode, verName, forced, what is new.
        Object[][] releases = {
                {98, "0.9.8", false, "首页改版"},
                {99, "0.9.9", true, "修复提现失败的问题"},
                {100, "1.0.0", false, "新增专属客服"}};

        b.on(Routes.API + "api/user/uploadPortrait", req -> {
            State.User u = req.user();
            if (req.files.isEmpty()) throw new Backend.Fail("请选择图片");
            byte[] file = req.files.values().iterator().next();
            String url = "http://api.example/portrait/" + u.id + "-" + pictures.size() + ".jpg";
            pictures.put(url, file);
            b.on(url.substring("http://".length()), r -> file);
            u.portrait = url;
            u.portraitThumb = url;
            return url;
        });
        b.on(Routes.API + "api/user/changeNickName", req -> {
            State.User u = req.user();
            String name = req.str("nickName").trim();
            if (name.isEmpty()) throw new Backend.Fail("请输入昵称");
            u.nickName = name;
            return u;
        });
        b.on(Routes.API + "api/user/changePhone", req -> {
            State.User u = req.user();
            String phone = req.str("phone");
            if (!phone.matches("^1\\d{10}$")) throw new Backend.Fail("手机号格式不正确");
            if (s.byPhone(phone) != null) throw new Backend.Fail("该手机号已被绑定");
            s.checkSms(phone, "changePhone", req.str("verifyCode"));
            u.phone = phone;
            return u;
        });
        b.on(Routes.API + "api/user/setWechatId", req -> {
            State.User u = req.user();
            String id = req.str("wechatId");
            if (!id.matches("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$")) throw new Backend.Fail("微信号格式不正确");
            u.wechatId = id;
            u.inService = 1;
            return id;
        });
        b.on(Routes.API + "api/user/clearWechatId", req -> {
            State.User u = req.user();
            u.wechatId = "";
            u.inService = 0;
            return "";
        });
        b.on(Routes.API + "api/client/feedback", req -> {
            State.User u = req.user();
            String content = req.str("content").trim();
            if (content.isEmpty()) throw new Backend.Fail("请输入反馈内容");
            Map<String, Object> f = new HashMap<>();
            f.put("userId", u.id);
            f.put("content", content);
            f.put("images", new ArrayList<>(req.files.values()));
            s.feedback.add(f);
            return "感谢您的反馈";
        });
        b.on(Routes.API + "api/user/customerService", req -> {
            State.User manager = s.byCode(req.user().superiorCode);
            if (manager == null) throw new Backend.Fail("暂无专属客服");
            Map<String, Object> m = new HashMap<>();
            m.put("portrait", manager.portrait);
            m.put("nickName", manager.nickName);
            m.put("wechatId", manager.wechatId);
            return m;
        });
        b.on(UPDATE + "api/client/update", req -> {
            long verCode = req.num("verCode", 0);
            s.updateChecks.add(verCode);
            Object[] newest = releases[releases.length - 1];
            boolean forced = false;
            for (Object[] r : releases) forced |= (int) r[0] > verCode && (boolean) r[2];
            Map<String, Object> m = new HashMap<>();
            m.put("platform", req.str("platform"));
            m.put("updatable", (int) newest[0] > verCode);
            m.put("forceUpdate", forced);
            m.put("verCode", newest[0]);
            m.put("verName", newest[1]);
            m.put("updateDesc", newest[3]);
            m.put("downloadUrl", "http://" + UPDATE + "download/honeypot-" + newest[1] + ".apk");
            m.put("fileMd5", "");
            m.put("fileSize", 0);
            m.put("releaseDate", 0);
            return m;
        });
        for (Object[] r : releases) b.on(UPDATE + "download/honeypot-" + r[1] + ".apk", req -> r[1]);
    }
}
