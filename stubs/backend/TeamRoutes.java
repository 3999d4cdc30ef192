// Endpoints of the stand-in backend for the team, task and super-rebate jobs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class TeamRoutes {

    static final long HOUR = 3600_000L, DAY = 24 * HOUR, SIDE_TASK = 100;
    static final String[] LEVELS = {"", "一级", "二级", "三级", "四级", "五级", "六级", "七级", "八级"};
    /** The points the tasks of each medal level give, and how many main tasks each level has (18 in all). */
    static final int[] MEDAL_POINTS = {100, 900, 2200, 6300, 9000, 40000, 40000}, MEDAL_TASKS = {2, 2, 3, 3, 2, 3, 3};
    static final String[] KINDS = {"shop", "invite", "share"}, TASK_NAMES = {"自购%d单", "邀请%d位好友", "好友下单%d次"};
    static final String[] STATUS = {"", "即将开始", "进行中", "已售罄", "已结束"}, PROFIT_TYPES = {"", "自购返", "分享赚", "排名奖"};

    /** A super buy: a product of data.json sold between start and end. */
    static class Superbuy {
        final long id, start, end;
        final JsonObject p;

        Superbuy(long id, long start, long end, JsonObject p) {
            this.id = id;
            this.start = start;
            this.end = end;
            this.p = p;
        }

        long num(String name) {
            return p.get(name).getAsLong();
        }
    }

    static void register(Backend b) {
        State s = b.state;
        String core = Routes.CORE;
        Map<Integer, Set<Long>> claimed = new HashMap<>();
        List<Map<String, Object>> news = new ArrayList<>();
        String[][] notices = {{"超级团上线", "每期限量秒杀，排名前五分奖金"}, {"任务中心改版", "完成18个任务解锁全部勋章"}, {"邀请有礼", "邀请好友注册即可获得积分"}};
        for (int i = 0; i < notices.length; i++) {
            long t = System.currentTimeMillis() - i * DAY;
            news.add(m("id", i + 1, "title", notices[i][0], "description", notices[i][1], "publisher", "蜜罐儿官方",
                    "publishDate", String.valueOf(t), "publishDateStr", fmt(t), "url", "http://service.app.example/notice/" + (i + 1) + ".html"));
        }
        List<Superbuy> supers = new ArrayList<>();
        JsonArray products = s.array("products");
        long base = System.currentTimeMillis();
        for (int i = 0; i < products.size(); i++) {
            long start = base + (i % 3 == 0 ? -HOUR : i % 3 == 1 ? DAY : -2 * DAY);
            supers.add(new Superbuy(i + 1, start, i % 3 == 2 ? base - HOUR : start + 2 * DAY, products.get(i).getAsJsonObject()));
        }

        b.on(core + "user/team", req -> {
            State.User u = req.user();
            List<State.User> team = team(s, u);
            long[] levels = new long[9];
            team.forEach(x -> levels[level(s, u, x)]++);
            Map<String, Object> stat = new LinkedHashMap<>();
            for (int i = 1; i <= 8; i++) stat.put("level_" + i, levels[i]);
            long now = System.currentTimeMillis();
            return m("userCount", team.size(), "userCountDayAdd", count(team, x -> x.regDate >= today()),
                    "userCountWeekAdd", count(team, x -> x.regDate >= now - 7 * DAY), "userCountDay15Add", count(team, x -> x.regDate >= now - 15 * DAY),
                    "userCountLevel1", levels[1], "userCountLevel2_8", team.size() - levels[1],
                    "userCountRealBuy", count(team, x -> orders(s, x.id, 0) > 0), "orderCountRealBuy", team.stream().mapToLong(x -> orders(s, x.id, 0)).sum(),
                    "orderCountDay1", team.stream().mapToLong(x -> orders(s, x.id, today())).sum(),
                    "orderCountDay7", team.stream().mapToLong(x -> orders(s, x.id, now - 7 * DAY)).sum(),
                    "orderCountDay30", team.stream().mapToLong(x -> orders(s, x.id, now - 30 * DAY)).sum(), "subUserStatistics", stat);
        });
        b.on(core + "user/team/users/level1", req -> {
            State.User u = req.user();
            List<State.User> direct = direct(s, member(s, u, req.num("targetUserId", 0)));
            return m("count", direct.size(), "userList", page(members(s, u, direct), req));
        });
        b.on(core + "user/team/users/search", req -> {
            State.User u = req.user(), x = s.byCode(req.str("userCode"));
            List<Map<String, Object>> found = members(s, u, x != null && level(s, u, x) > 0 ? List.of(x) : List.of());
            return m("count", found.size(), "userList", found);
        });
        b.on(core + "user/team/user", req -> {
            State.User u = req.user(), x = member(s, u, req.num("targetUserId", 0));
            Map<String, Object> r = members(s, u, List.of(x)).get(0);
            List<State.User> direct = direct(s, x), team = team(s, x);
            r.putAll(m("wechatId", x.wechatId, "totalIncome", x.totalIncome, "userCountLevel1", direct.size(), "userCountLevel2_8", team.size() - direct.size()));
            String[] days = {"Day1", "Day7", "Day30"};
            long[] since = {today(), System.currentTimeMillis() - 7 * DAY, System.currentTimeMillis() - 30 * DAY};
            for (int i = 0; i < 3; i++) {
                long t = since[i];
                r.put("selfBuyCount" + days[i], orders(s, x.id, t));
                r.put("userCountLevel1" + days[i], count(direct, y -> y.regDate >= t));
                r.put("userCountLevel2_8" + days[i], count(team, y -> y.regDate >= t) - count(direct, y -> y.regDate >= t));
            }
            return r;
        });
        b.on(core + "user/team/users/add", req -> {
            State.User u = req.user();
            long since = req.num("type", 1) == 1 ? today() : System.currentTimeMillis() - 15 * DAY;
            List<State.User> added = team(s, u).stream().filter(x -> x.regDate >= since).collect(Collectors.toList());
            return m("count", added.size(), "userList", page(members(s, u, added), req));
        });
        b.on(core + "user/team/users/invite", req -> {
            State.User u = req.user();
            long[] range = range(req);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.User x : team(s, u)) {
                long n = count(direct(s, x), y -> y.regDate >= range[0] && y.regDate < range[1]);
                Map<String, Object> r = members(s, u, List.of(x)).get(0);
                r.put("inviteCount", n);
                if (n > 0) rows.add(r);
            }
            rows.sort(Comparator.comparingLong(r -> -(long) r.get("inviteCount")));
            return page(rows, req);
        });
        b.on(core + "user/team/user/invites", req -> {
            State.User u = req.user();
            long[] range = range(req);
            List<State.User> invited = direct(s, member(s, u, req.num("targetUserId", 0))).stream()
                    .filter(y -> y.regDate >= range[0] && y.regDate < range[1]).collect(Collectors.toList());
            return page(members(s, u, invited), req);
        });
        b.on(core + "user/team/medals/statistics", req -> {
            List<State.User> team = team(s, req.user());
            Map<String, Object> r = new LinkedHashMap<>();
            for (int i = 1; i <= 7; i++) {
                int type = i;
                r.put("type" + i + "Count", count(team, x -> x.medalType == type));
            }
            return r;
        });
        b.on(core + "user/team/users/medal", req -> {
            State.User u = req.user();
            List<State.User> list = team(s, u).stream().filter(x -> x.medalType == req.num("type", 0)).collect(Collectors.toList());
            return m("count", list.size(), "userList", page(members(s, u, list), req));
        });
        b.on(Routes.API + "api/team/newmember", req -> {
            State.User u = req.user(), x = member(s, u, req.num("id", 0));
            LocalDate d = LocalDate.now();
            LocalDate[] from = {d, d.with(DayOfWeek.MONDAY), d.withDayOfMonth(1)};
            String[] keys = {"nowday", "currWeek", "currMonth"}, titles = {"今日", "本周", "本月"};
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                long t = from[i].atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                long income = s.superOrders.stream().filter(o -> o.userId == x.id && o.time >= t)
                        .mapToLong(o -> selfbuyReturn(supers.get((int) o.superId - 1))).sum();
                list.add(m(keys[i], titles[i], "orderTimes", orders(s, x.id, t), "income", income, "subordinates", count(direct(s, x), y -> y.regDate >= t)));
            }
            return m("level", LEVELS[level(s, u, x)], "userCode", x.userCode, "superiorCode", x.superiorCode, "nickName", x.nickName, "wechatId", x.wechatId,
                    "regDate", x.regDate, "lastOnlineDate", x.lastOnlineDate, "inService", x.inService, "list", list);
        });

        b.on(core + "user/task", req -> {
            State.User u = req.user();
            Set<Long> done = claimed.computeIfAbsent(u.id, k -> new HashSet<>());
            int next = Math.min(u.medalType + 1, 7);
            List<Object> main = new ArrayList<>();
            for (int i = 0; i < MEDAL_TASKS[next - 1]; i++) main.add(task(s, u, done, next * 10 + i));
            return m("userId", u.id, "userCode", u.userCode, "nickName", u.nickName, "portrait", u.portrait,
                    "guideBannerUrl", "http://service.app.example/task/guide.html", "chargeBannerUrl", "http://service.app.example/task/charge.html",
                    "integral", u.integral, "medalType", u.medalType, "mainTaskCount", 18, "mainTaskCompletedCount", count(done, t -> t != SIDE_TASK),
                    "taskMedalType", next, "taskMedalIntegral", medalPoints(next), "taskMedalCompletedIntegral", Math.min(u.integral, medalPoints(next)),
                    "canUnlock", u.medalType < 7 && u.integral >= medalPoints(next) ? 1 : 0, "mainTaskList", main, "sideTaskList", List.of(task(s, u, done, SIDE_TASK)));
        });
        b.on(core + "user/task/complete", req -> {
            State.User u = req.user();
            Set<Long> done = claimed.computeIfAbsent(u.id, k -> new HashSet<>());
            long tid = req.num("tid", 0), next = Math.min(u.medalType + 1, 7);
            if (tid != SIDE_TASK && (tid / 10 != next || tid % 10 >= MEDAL_TASKS[(int) next - 1])) throw new Backend.Fail("任务未解锁");
            Map<String, Object> task = task(s, u, done, tid);
            if (done.contains(tid)) throw new Backend.Fail("奖励已领取");
            if (!"receive".equals(task.get("action"))) throw new Backend.Fail("任务未完成");
            done.add(tid);
            u.integral += (int) task.get("integral");
            return m("integral", task.get("integral"));
        });
        b.on(core + "user/task/medal/unlock", req -> {
            State.User u = req.user();
            int type = (int) req.num("medalType", 0);
            if (type != u.medalType + 1 || type > 7) throw new Backend.Fail("只能解锁下一枚勋章");
            if (u.integral < medalPoints(type)) throw new Backend.Fail("积分不足，无法解锁");
            u.medalType = type;
            return "解锁成功";
        });
        b.on(core + "task/news", req -> page(news, req));

        b.on(core + "superbuys", req -> page(supers.stream().map(x -> superbuy(s, x)).collect(Collectors.toList()), req));
        b.on(core + "user/superbuy", req -> {
            State.User u = req.user();
            Superbuy x = find(supers, req);
            Map<String, Object> r = superbuy(s, x);
            r.put("orderCount", s.superOrders.stream().filter(o -> o.superId == x.id && (o.userId == u.id || level(s, u, s.byId(o.userId)) == 1)).count());
            r.put("totalIncome", profits(s, u, x).stream().mapToLong(p -> (long) p.get("amount")).sum());
            return r;
        });
        b.on(core + "superbuy/rankingList", req -> {
            Superbuy x = find(supers, req);
            List<Object> rows = new ArrayList<>();
            for (long id : ranking(s, x)) {
                State.User r = s.byId(id);
                rows.add(m("showType", 0, "userId", r.id, "userCode", r.userCode, "nickName", r.nickName, "portrait", r.portrait, "introduce", "",
                        "medalType", r.medalType, "buyCount", s.superOrders.stream().filter(o -> o.superId == x.id && o.userId == id).count()));
            }
            return rows.subList(0, Math.min(10, rows.size()));
        });
        // The wallet's super-buy income: the user's profits on every super buy, summed.
        Backend.Handler wallet = b.route(core + "user/wallet");
        b.on(core + "user/wallet", req -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> w = (Map<String, Object>) wallet.handle(req);
            w.put("groupBuyIncome", supers.stream().flatMap(x -> profits(s, req.user(), x).stream()).mapToLong(p -> (long) p.get("amount")).sum());
            return w;
        });
        b.on(core + "user/superbuy/profits", req -> page(profits(s, req.user(), find(supers, req)), req));
        b.on(core + "user/superbuy/profits/statistics", req -> profitSums(profits(s, req.user(), find(supers, req))));
        b.on(core + "user/superbuys/profit", req -> {
            State.User u = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Superbuy x : supers) {
                List<Map<String, Object>> p = profits(s, u, x);
                Map<String, Object> r = superbuy(s, x);
                r.putAll(profitSums(p));
                if (!p.isEmpty()) rows.add(r);
            }
            return page(rows, req);
        });
        b.on(core + "user/superbuy/share", req -> {
            State.User u = req.user();
            Superbuy x = find(supers, req);
            JsonObject p = x.p;
            return m("id", x.id, "title", p.get("title").getAsString(), "pictUrl", p.get("pictUrl").getAsString(), "platform", p.get("platform").getAsString(),
                    "smallImages", p.get("smallImages"), "itemUrl", p.get("itemUrl").getAsString(), "shareUrl", u.inviteUrl + "&superId=" + x.id,
                    "shareInfo", p.get("note").getAsString(), "reservePrice", x.num("reservePrice"), "zkFinalPrice", x.num("zkFinalPrice"),
                    "couponAmount", x.num("couponAmount"), "sellerId", x.num("sellerId"), "nick", p.get("nick").getAsString(),
                    "provcity", p.get("provcity").getAsString(), "tbcode", "￥SB" + x.id + u.userCode + "￥");
        });
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static long today() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** startDate to endDate ("yyyy-MM-dd"), both days whole. */
    static long[] range(Backend.Req req) {
        ZoneId zone = ZoneId.systemDefault();
        return new long[]{LocalDate.parse(req.str("startDate")).atStartOfDay(zone).toInstant().toEpochMilli(),
                LocalDate.parse(req.str("endDate")).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()};
    }

    static <T> long count(java.util.Collection<T> list, Predicate<T> p) {
        return list.stream().filter(p).count();
    }

    static <T> List<T> page(List<T> list, Backend.Req req) {
        int offset = (int) Math.min(req.num("offset", 0), list.size());
        return new ArrayList<>(list.subList(offset, (int) Math.min(offset + req.num("limit", 10), list.size())));
    }

    /** How far down the user's inviter chain m is: 1 for a direct invite, up to 8; 0 when m is not in the team. */
    static int level(State s, State.User root, State.User m) {
        State.User c = m;
        for (int l = 1; l <= 8 && c != null && !c.superiorCode.isEmpty(); l++) {
            c = s.byCode(c.superiorCode);
            if (c == root) return l;
        }
        return 0;
    }

    static List<State.User> team(State s, State.User root) {
        return s.users.stream().filter(x -> level(s, root, x) > 0).collect(Collectors.toList());
    }

    static List<State.User> direct(State s, State.User root) {
        return s.users.stream().filter(x -> root.userCode.equals(x.superiorCode) && x != root).collect(Collectors.toList());
    }

    /** The user or one of the user's team. */
    static State.User member(State s, State.User u, long id) {
        State.User x = s.byId(id);
        if (x == null || x != u && level(s, u, x) == 0) throw new Backend.Fail("不是您的团队成员");
        return x;
    }

    static long orders(State s, long userId, long since) {
        return count(s.superOrders, o -> o.userId == userId && o.time >= since);
    }

    static List<Map<String, Object>> members(State s, State.User u, List<State.User> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.User x : list) {
            State.User sup = x.superiorCode.isEmpty() ? null : s.byCode(x.superiorCode);
            long buys = orders(s, x.id, 0);
            rows.add(m("userId", x.id, "userCode", x.userCode, "phone", x.phone, "nickName", x.nickName, "portrait", x.portrait, "medalType", x.medalType,
                    "level", level(s, u, x), "userCount", direct(s, x).size(), "buyCount", buys, "orderCount", buys, "totalIncome", x.totalIncome,
                    "regDate", x.regDate, "regDateStr", fmt(x.regDate), "lastOnlineDate", x.lastOnlineDate, "lastOnlineDateStr", fmt(x.lastOnlineDate),
                    "superiorId", sup == null ? 0 : sup.id, "superiorCode", x.superiorCode, "superNickName", sup == null ? "" : sup.nickName,
                    "superPortrait", sup == null ? "" : sup.portrait, "superMedalType", sup == null ? 0 : sup.medalType));
        }
        return rows;
    }

    static int medalPoints(int medal) {
        int sum = 0;
        for (int i = 0; i < medal; i++) sum += MEDAL_POINTS[i];
        return sum;
    }

    /** Main task tid = level * 10 + index (shop, invite, share); progress counts own orders, direct invites, or their orders. */
    static Map<String, Object> task(State s, State.User u, Set<Long> done, long tid) {
        boolean side = tid == SIDE_TASK;
        int kind = side ? 1 : (int) (tid % 10), level = (int) (tid / 10);
        long need = side ? 5 : level;
        List<State.User> direct = direct(s, u);
        long progress = kind == 0 ? orders(s, u.id, 0) : kind == 1 ? direct.size() : direct.stream().mapToLong(x -> orders(s, x.id, 0)).sum();
        int integral = side ? 500 : MEDAL_POINTS[level - 1] / MEDAL_TASKS[level - 1] + (kind == 0 ? MEDAL_POINTS[level - 1] % MEDAL_TASKS[level - 1] : 0);
        String action = done.contains(tid) ? "completed" : progress >= need ? "receive" : KINDS[kind];
        return m("tid", tid, "name", side ? "额外邀请5位好友" : String.format(TASK_NAMES[kind], need), "slogan", "", "desc", "", "completedNeedCount", need,
                "completedCount", Math.min(progress, need), "integral", integral, "action", action, "lockFlag", 0);
    }

    static Superbuy find(List<Superbuy> supers, Backend.Req req) {
        long id = req.num("id", 0);
        if (id < 1 || id > supers.size()) throw new Backend.Fail("活动不存在");
        return supers.get((int) id - 1);
    }

    static long selfbuyReturn(Superbuy x) {
        return x.num("commission") * 3 / 2;
    }

    /** 1 Taobao and Tmall, 2 JD, 3 Pinduoduo, 4 Vipshop. */
    static int platform(Superbuy x) {
        return Math.max(1, List.of("", "taobao", "jd", "pinduoduo", "vip").indexOf(x.p.get("platform").getAsString()));
    }

    static Map<String, Object> superbuy(State s, Superbuy x) {
        long now = System.currentTimeMillis(), commission = x.num("commission");
        int status = now < x.start ? 1 : now < x.end ? 2 : 4;
        JsonObject p = x.p;
        return m("id", x.id, "showType", status == 2 ? 1 : 0, "title", p.get("title").getAsString(), "picurl", p.get("pictUrl").getAsString(),
                "slogan", "超级团限时秒杀", "description", p.get("note").getAsString(), "itemPlatfrom", platform(x),
                "itemId", x.num("id"), "itemTitle", p.get("title").getAsString(), "itemPicurl", p.get("pictUrl").getAsString(), "itemPrice", x.num("reservePrice"),
                "itemPriceSpike", x.num("zkFinalPrice"), "itemCouponAmount", x.num("couponAmount"), "itemCommissionLevel1", commission, "itemCommissionExtra", commission / 2,
                "startTime", fmt(x.start), "endTime", fmt(x.end), "startSec", x.start / 1000, "endSec", x.end / 1000, "showStatus", status, "showStatusStr", STATUS[status],
                "shareInfo", p.get("note").getAsString(), "shareReturn", commission / 2, "selfbuyReturn", selfbuyReturn(x),
                "bonusPool", count(s.superOrders, o -> o.superId == x.id) * commission, "bonusRate", "0.1", "bonusRanking1Rate", "0.5", "bonusRanking2_5Rate", "0.125");
    }

    /** The buyers of the super buy, most orders first (the earlier buyer first on a tie). */
    static List<Long> ranking(State s, Superbuy x) {
        Map<Long, Long> counts = new LinkedHashMap<>();
        s.superOrders.stream().filter(o -> o.superId == x.id).sorted(Comparator.comparingLong(o -> o.time)).forEach(o -> counts.merge(o.userId, 1L, Long::sum));
        return counts.keySet().stream().sorted(Comparator.comparingLong(id -> -counts.get(id))).collect(Collectors.toList());
    }

    /** The user's profit rows on a super buy: own orders, direct invites' orders and, once it ended, the ranking bonus of the first five. */
    static List<Map<String, Object>> profits(State s, State.User u, Superbuy x) {
        List<Map<String, Object>> rows = new ArrayList<>();
        long commission = x.num("commission");
        for (State.SuperOrder o : s.superOrders) {
            State.User from = s.byId(o.userId);
            if (o.superId != x.id || from != u && level(s, u, from) != 1) continue;
            rows.add(profit(x, from == u ? 1 : 2, from == u ? selfbuyReturn(x) : commission / 2, o.time, from));
        }
        int rank = ranking(s, x).indexOf((long) u.id);
        if (System.currentTimeMillis() >= x.end && rank >= 0 && rank < 5) {
            long pool = count(s.superOrders, o -> o.superId == x.id) * commission / 10;
            rows.add(profit(x, 3, rank == 0 ? pool / 2 : pool / 8, x.end, u));
        }
        return rows;
    }

    static Map<String, Object> profit(Superbuy x, int type, long amount, long time, State.User from) {
        return m("id", x.id * 100000 + time % 100000, "businessType", type, "businessTypeName", PROFIT_TYPES[type], "platform", platform(x),
                "amount", amount, "createDate", time, "itemTitle", x.p.get("title").getAsString(), "itemPicurl", x.p.get("pictUrl").getAsString(), "itemNum", 1,
                "payPrice", x.num("zkFinalPrice"), "fromUserId", from.id, "fromNickname", from.nickName);
    }

    static Map<String, Object> profitSums(List<Map<String, Object>> rows) {
        long[] sums = new long[4];
        rows.forEach(r -> sums[(int) r.get("businessType")] += (long) r.get("amount"));
        return m("totalProfit", sums[1] + sums[2] + sums[3], "levelProfit", sums[1], "manageProfit", sums[2], "rankingProfit", sums[3]);
    }
}
