// Endpoints of the stand-in backend for the orders and money jobs: orders, wallet, withdraw, coupons.
package backend;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;

class MoneyRoutes {

    static final int MIN_WITHDRAW = 100;
    static final int PAGE = 10;

    static void register(Backend b) {
        State s = b.state;
        String A = Routes.API, C = Routes.CORE;
        KeyPair keys;
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            keys = g.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        Map<Integer, List<Map<String, Object>>> withdrawals = new HashMap<>();

        b.on(A + "api/order/list", req -> {
            List<Map<String, Object>> list = orders(s, req.user().id, req.str("platform"), req.num("tabId", -2));
            return page(list, (int) req.num("pageNo", 0));
        });
        b.on(A + "api/order/statistic", req -> {
            List<Map<String, Object>> counts = new ArrayList<>();
            for (int tab : new int[]{-2, 1, 2, -1}) {
                counts.add(Map.of("status", tab, "count", orders(s, req.user().id, req.str("platform"), tab).size()));
            }
            return Map.of("list", counts);
        });
        b.on(A + "api/order/get", req -> {
            int me = req.user().id;
            return find(s, req.str("orderId"), req.str("platform")).stream()
                    .filter(o -> (int) o.get("userId") == 0 || (int) o.get("userId") == me).collect(Collectors.toList());
        });
        b.on(A + "api/order/claim", req -> {
            State.User u = req.user();
            List<Map<String, Object>> found = find(s, req.str("orderId"), req.str("platform"));
            if (found.isEmpty()) throw new Backend.Fail("未找到该订单");
            for (Map<String, Object> o : found) {
                if ((int) o.get("userId") != 0) throw new Backend.Fail((int) o.get("userId") == u.id ? "该订单已认领" : "该订单已被他人认领");
            }
            found.forEach(o -> o.put("userId", u.id));
            return null;
        });

        b.on(A + "api/user/mywallet", req -> {
            State.User u = req.user();
            List<Map<String, Object>> mine = incomes(s, u.id, i -> true);
            Map<String, Object> w = new HashMap<>();
            w.put("balance", u.balance);
            w.put("withdrawn", sum(withdrawals.getOrDefault(u.id, List.of()), r -> true));
            w.put("totalIncome", u.totalIncome);
            w.put("selfPurchaseIncome", sum(mine, i -> (int) i.get("businessType") == 1));
            w.put("brokerageIncome", sum(mine, i -> (int) i.get("businessType") == 2));
            w.put("minWithdrawAmount", MIN_WITHDRAW);
            int[] day = line(mine, ChronoUnit.DAYS, 15), week = line(mine, ChronoUnit.WEEKS, 8), month = line(mine, ChronoUnit.MONTHS, 12);
            w.put("nowdayIncome", day[0]);
            w.put("yestodayIncome", day[1]);
            w.put("currWeekIncome", week[0]);
            w.put("lastWeekIncome", week[1]);
            w.put("currMonthIncome", month[0]);
            w.put("lastMonthIncome", month[1]);
            Map<String, Integer> l = new LinkedHashMap<>();
            long type = req.num("linetype", 0);
            for (int i = 0; type == 1 && i < 15; i++) l.put(i == 0 ? "currdayIncome" : "last" + i + "dayIncome", day[i]);
            for (int i = 0; type == 2 && i < 8; i++) l.put(i == 0 ? "nowWeekIncome" : i == 1 ? "lastWeek0Income" : "lastweek" + (i - 1) + "Income", week[i]);
            for (int i = 0; type == 3 && i < 12; i++) l.put(i == 0 ? "nowMonthIncome" : "lastMonth" + i + "Income", month[i]);
            if (type >= 1 && type <= 3) w.put(new String[]{"", "dayIncomeLine", "weekIncomeLine", "monthIncomeLine"}[(int) type], l);
            return w;
        });
        b.on(C + "user/wallet", req -> {
            List<Map<String, Object>> mine = incomes(s, req.user().id, i -> true);
            Map<String, Object> w = new HashMap<>();
            w.put("totalIncome", sum(mine, i -> true));
            String[] names = {"", "selfPurchaseIncome", "brokerageIncome", "activityIncome"};
            for (int t = 1; t < names.length; t++) {
                int type = t;
                w.put(names[t], sum(mine, i -> (int) i.get("businessType") == type));
            }
            return w;
        });
        b.on(C + "user/profits", req -> {
            int me = req.user().id;
            List<Map<String, Object>> list = req.num("type", 1) == 2 ? withdrawals.getOrDefault(me, List.of()) : incomes(s, me, i -> true);
            int from = (int) Math.min(req.num("offset", 0), list.size());
            return list.subList(from, (int) Math.min(from + req.num("limit", PAGE), list.size()));
        });
        b.on(A + "api/user/incomeDetail", req -> incomeDetail(s, req.user(), (int) req.num("platform", 0), (int) req.num("pageNo", 0), false, withdrawals));
        b.on(A + "api/user/myincomeDetail", req -> incomeDetail(s, req.user(), (int) req.num("platform", 0), (int) req.num("pageNo", 0), true, withdrawals));
        b.on(A + "api/user/withdrawDetail", req -> {
            List<Map<String, Object>> list = withdrawals.getOrDefault(req.user().id, List.of());
            return paged(list, (int) req.num("pageNo", 0));
        });

        b.on(A + "api/user/publicKey", req -> Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        b.on(A + "api/user/setWithdrawPwd", req -> {
            State.User u = req.user();
            String pwd = decrypt(keys, req.str("pwd"));
            if (!pwd.matches("\\d{6}")) throw new Backend.Fail("提现密码为6位数字");
            u.withdrawPwd = pwd;
            u.hasWithdrawPwd = 1;
            return null;
        });
        b.on(A + "api/user/newWithdraw", req -> {
            State.User u = req.user();
            int amount = (int) req.num("amount", 0);
            if (u.alipayBound == 0) throw new Backend.Fail("请先绑定支付宝");
            if (u.hasWithdrawPwd == 0) throw new Backend.Fail("请先设置提现密码");
            if (!decrypt(keys, req.str("pwd")).equals(u.withdrawPwd)) throw new Backend.Fail("提现密码错误");
            if (amount < MIN_WITHDRAW) throw new Backend.Fail("最低提现金额" + MIN_WITHDRAW / 100 + "元");
            if (amount > u.balance) throw new Backend.Fail("余额不足");
            u.balance -= amount;
            Map<String, Object> r = new HashMap<>();
            List<Map<String, Object>> list = withdrawals.computeIfAbsent(u.id, k -> new ArrayList<>());
            r.put("id", list.size() + 1);
            r.put("amount", amount);
            r.put("balance", u.balance);
            r.put("totalIncome", u.totalIncome);
            r.put("businessType", 4);
            r.put("businessTypeName", "提现到支付宝(" + u.alipayNickname + ")");
            r.put("createDate", System.currentTimeMillis());
            r.put("status", 2);
            r.put("statusName", "提现成功");
            list.add(0, r);
            return null;
        });

        b.on(A + "api/user/alipayInfoStr", req -> "apiname=com.alipay.account.auth&app_id=2019000000000000&biz_type=openservice"
                + "&method=alipay.open.auth.sdk.code.get&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=" + req.user().id);
        b.on(A + "api/user/bindAlipay", req -> {
            State.User u = req.user();
            if (req.str("authCode").isEmpty()) throw new Backend.Fail("支付宝授权失败");
            u.alipayBound = 1;
            u.alipayNickname = "支付宝用户" + req.str("authCode");
            return u;
        });
        b.on(A + "api/user/unbindAlipay", req -> {
            State.User u = req.user();
            u.alipayBound = 0;
            u.alipayNickname = "";
            return u;
        });

        b.on(A + "api/user/putaocoupon", req -> {
            State.User u = req.user();
            List<Map<String, Object>> coupons = new ArrayList<>();
            State.User inviter = u.superiorCode.isEmpty() ? null : s.byCode(u.superiorCode);
            if (inviter != null) coupons.add(coupon(s, 1, inviter, u, u));
            for (State.User v : s.users) {
                if (v != u && u.userCode.equals(v.superiorCode)) coupons.add(coupon(s, 2, v, v, u));
            }
            return coupons;
        });
    }

    /** The user's orders of the platform (Taobao includes Tmall) and tab (-2 all, else the status), newest first. */
    static List<Map<String, Object>> orders(State s, int userId, String platform, long tab) {
        return s.orders.stream().filter(o -> (int) o.get("userId") == userId && on(o, platform)
                        && (tab == -2 || (int) o.get("status") == tab))
                .sorted(Comparator.comparingLong(o -> -(long) o.get("createTime"))).collect(Collectors.toList());
    }

    static boolean on(Map<String, Object> o, String platform) {
        String type = (String) o.get("type");
        return platform.isEmpty() || type.equals(platform) || platform.equals("taobao") && type.equals("tmall");
    }

    static List<Map<String, Object>> find(State s, String orderId, String platform) {
        return s.orders.stream().filter(o -> !orderId.isEmpty() && on(o, platform)
                && (orderId.equals(o.get("orderId")) || orderId.equals(o.get("parentOrderId")))).collect(Collectors.toList());
    }

    static List<Map<String, Object>> incomes(State s, int userId, Predicate<Map<String, Object>> which) {
        return s.incomes.stream().filter(i -> (int) i.get("userId") == userId && which.test(i))
                .sorted(Comparator.comparingLong(i -> -(long) i.get("createDate"))).collect(Collectors.toList());
    }

    static int sum(List<Map<String, Object>> list, Predicate<Map<String, Object>> which) {
        return list.stream().filter(which).mapToInt(i -> (int) i.get("amount")).sum();
    }

    /** Income per day, week (from Monday) or month: index 0 is the current one, index n the one n back. */
    static int[] line(List<Map<String, Object>> incomes, ChronoUnit unit, int n) {
        int[] out = new int[n];
        LocalDate today = LocalDate.now();
        for (Map<String, Object> i : incomes) {
            LocalDate d = Instant.ofEpochMilli((long) i.get("createDate")).atZone(ZoneId.systemDefault()).toLocalDate();
            long back = unit == ChronoUnit.DAYS ? ChronoUnit.DAYS.between(d, today)
                    : unit == ChronoUnit.WEEKS ? ChronoUnit.WEEKS.between(d.with(DayOfWeek.MONDAY), today.with(DayOfWeek.MONDAY))
                    : ChronoUnit.MONTHS.between(YearMonth.from(d), YearMonth.from(today));
            if (back >= 0 && back < n) out[(int) back] += (int) i.get("amount");
        }
        return out;
    }

    static <T> List<T> page(List<T> list, int pageNo) {
        int from = Math.min(pageNo * PAGE, list.size());
        return list.subList(from, Math.min(from + PAGE, list.size()));
    }

    static Map<String, Object> paged(List<Map<String, Object>> list, int pageNo) {
        Map<String, Object> p = new HashMap<>();
        p.put("pageNo", pageNo);
        p.put("records", list.size());
        p.put("pages", (list.size() + PAGE - 1) / PAGE);
        p.put("hasMore", (pageNo + 1) * PAGE < list.size());
        p.put("results", page(list, pageNo));
        return p;
    }

    /** The user's incomes of a platform (0 all) by page, with the totals; team incomes only when asked. */
    static Map<String, Object> incomeDetail(State s, State.User u, int platform, int pageNo, boolean team,
                                            Map<Integer, List<Map<String, Object>>> withdrawals) {
        List<Map<String, Object>> all = incomes(s, u.id, i -> true);
        Predicate<Map<String, Object>> onPlatform = i -> platform == 0 || (int) i.get("platform") == platform;
        Predicate<Map<String, Object>> broken = i -> (int) i.get("businessType") == 2;
        Map<String, Object> p = paged(all.stream().filter(onPlatform.and(team ? broken : i -> true)).collect(Collectors.toList()), pageNo);
        p.put("incomeByPlatform", sum(all, onPlatform));
        p.put("incomeByPlatformAndBroken", sum(all, onPlatform.and(broken)));
        p.put("incomeByAllPlatform", sum(all, i -> (int) i.get("platform") != 0));
        p.put("incomeByAllPlatformAndBroken", sum(all, broken));
        p.put("incomeByAllPlatformPurchase", sum(all, i -> (int) i.get("businessType") == 1));
        p.put("incomeByAllActivity", sum(all, i -> (int) i.get("businessType") == 3));
        p.put("totalWithDraw", sum(withdrawals.getOrDefault(u.id, List.of()), r -> true));
        return p;
    }

    /** A coupon of the owner, got by inviting (way 2) or by being invited (way 1); active once the buyer has paid an order. */
    static Map<String, Object> coupon(State s, int way, State.User named, State.User buyer, State.User owner) {
        long paid = s.orders.stream().filter(o -> (int) o.get("userId") == buyer.id && ((int) o.get("status") == 1 || (int) o.get("status") == 2))
                .mapToLong(o -> (long) o.get("createTime")).min().orElse(0);
        Map<String, Object> c = new HashMap<>();
        c.put("status", paid == 0 ? 0 : 1);
        c.put("getUserNickName", named.nickName);
        c.put("getWay", way);
        c.put("getDate", way == 1 ? owner.regDate : named.regDate);
        c.put("activateDate", paid);
        return c;
    }

    static String decrypt(KeyPair keys, String text) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(c.doFinal(Base64.getDecoder().decode(text)), "UTF-8");
        } catch (Exception e) {
            throw new Backend.Fail("密码解密失败");
        }
    }
}
