// State of the stand-in backend: its users, the SMS codes it issued, and the shop data of data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class State {

    public static class User {
        public int id;
        public String phone = "";
        transient String password = "";
        public String token;
        public String nickName = "";
        public String portrait = "";
        public String portraitThumb = "";
        public String userCode;
        public String superiorCode = "";
        transient int inviterId;
        public long regDate = System.currentTimeMillis();
        public long lastOnlineDate = System.currentTimeMillis();
        public int balance;
        public int totalIncome;
        public int unwithdrawn;
        public int alipayBound;
        public String alipayNickname = "";
        public int hasWithdrawPwd;
        transient String withdrawPwd;
        public int taobaoAuthStatus;
        public int showTaobaoAuthPage = 1;
        public int hasInviter;
        public String inviteUrl;
        public int inService;
        public String wechatId = "";
        transient String openId;
        transient String unionId;
        transient String pushId;
        // Team, tasks and super buys: the unlocked medal and the task points.
        public int medalType;
        public transient int integral;
    }

    public final List<User> users = new ArrayList<>();
    /** phone + "/" + type -> the last code issued, with the time it was issued. */
    private final Map<String, long[]> smsCodes = new HashMap<>();
    public final JsonObject data;
    private final Random random = new Random();
    public static final long SMS_VALID_MILLIS = 5 * 60 * 1000;

    State(JsonObject data) {
        this.data = data;
    }

    static State load(File file) {
        return new State(new Gson().fromJson(Backend.readFile(file), JsonObject.class));
    }

    public JsonArray array(String name) {
        JsonElement e = data.get(name);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    public User newUser(String phone) {
        User u = new User();
        u.id = users.size() + 1;
        u.phone = phone == null ? "" : phone;
        u.userCode = String.valueOf(100000 + u.id);
        u.inviteUrl = "http://service.app.example/invite?code=" + u.userCode;
        u.nickName = "用户" + u.userCode;
        users.add(u);
        return u;
    }

    /** Gives the user a new token, as every login does. */
    public User login(User u) {
        u.token = UUID.randomUUID().toString();
        u.lastOnlineDate = System.currentTimeMillis();
        return u;
    }

    public User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    public User byPhone(String phone) {
        for (User u : users) if (!u.phone.isEmpty() && u.phone.equals(phone)) return u;
        return null;
    }

    public User byId(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public User byCode(String code) {
        for (User u : users) if (u.userCode.equals(code)) return u;
        return null;
    }

    /** Issues a fresh 6-digit code for the phone and the type. */
    public String issueSms(String phone, String type) {
        int code = 100000 + random.nextInt(900000);
        smsCodes.put(phone + "/" + type, new long[]{code, System.currentTimeMillis()});
        return String.valueOf(code);
    }

    /** The code last issued for the phone and type, for a test to read; null when none. */
    public String smsCode(String phone, String type) {
        long[] c = smsCodes.get(phone + "/" + type);
        return c == null ? null : String.valueOf(c[0]);
    }

    /** Accepts only the code issued for that phone and type, within its validity; a used code is spent. */
    public void checkSms(String phone, String type, String code) {
        long[] c = smsCodes.get(phone + "/" + type);
        if (c == null || !String.valueOf(c[0]).equals(code)) throw new Backend.Fail("验证码错误");
        if (System.currentTimeMillis() - c[1] > SMS_VALID_MILLIS) throw new Backend.Fail("验证码已过期");
        smsCodes.remove(phone + "/" + type);
    }

    // Team, tasks and super buys: the orders placed through super buys.
    public final List<SuperOrder> superOrders = new ArrayList<>();

    public static class SuperOrder {
        public final long superId, userId, time;

        public SuperOrder(long superId, long userId, long time) {
            this.superId = superId;
            this.userId = userId;
            this.time = time;
        }
    }

    // Orders and money area (MoneyRoutes): the platforms' orders (userId 0 until claimed) and the incomes credited to users.
    public final List<Map<String, Object>> orders = new ArrayList<>();
    public final List<Map<String, Object>> incomes = new ArrayList<>();

    /** Credits a settled income (businessType 1 own purchase, 2 from the team, 3 activity) to the user's total and balance. */
    public Map<String, Object> credit(User u, int amount, int businessType, int platform, long date, User from) {
        u.totalIncome += amount;
        u.balance += amount;
        Map<String, Object> r = new HashMap<>();
        r.put("id", incomes.size() + 1);
        r.put("userId", u.id);
        r.put("businessType", businessType);
        r.put("businessTypeName", new String[]{"", "自购收益", "推广收益", "活动奖励"}[businessType]);
        r.put("platform", platform);
        r.put("platformName", new String[]{"", "淘宝", "京东", "拼多多"}[platform]);
        r.put("amount", amount);
        r.put("status", 2);
        r.put("statusName", "已结算");
        r.put("createDate", date);
        r.put("fromUserId", from.id);
        r.put("fromNickname", from.nickName);
        r.put("fromPortrait", from.portrait);
        r.put("balance", u.balance);
        r.put("totalIncome", u.totalIncome);
        incomes.add(r);
        return r;
    }

    // Settings area: the feedback received, the verCodes the update check was asked about.
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    public final List<Long> updateChecks = new ArrayList<>();
}
