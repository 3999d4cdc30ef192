// Endpoints of the stand-in backend for the main screen and shopping jobs: feed, channels, search, categories.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class ShopRoutes {

    static final int PAGE_SIZE = 6;
    static final int TAB_ALL = 1, TAB_VOLUME = 2, TAB_PRICE = 3, TAB_COUPON = 4;

    static void register(Backend b) {
        State s = b.state;
        /* keyword -> times searched, in the order first searched */
        Map<String, Integer> searched = new LinkedHashMap<>();

        b.on(Routes.API + "api/banner/list", req -> {
            long now = System.currentTimeMillis();
            return objects(s, "banners").stream().filter(o -> o.get("startDate").getAsLong() <= now
                    && (o.get("endDate").getAsLong() == 0 || o.get("endDate").getAsLong() >= now)).collect(Collectors.toList());
        });
        b.on(Routes.API + "api/sale/entries", req -> {
            List<JsonObject> all = onSale(s);
            List<JsonObject> hot = new ArrayList<>(all);
            hot.sort(Comparator.comparingLong((JsonObject o) -> o.get("volume").getAsLong()).reversed());
            List<Object> rows = new ArrayList<>();
            rows.add(row(3, "title", "热销榜"));
            rows.add(row(5, "sales", hot.subList(0, Math.min(6, hot.size()))));
            rows.add(row(3, "title", "为你推荐"));
            for (int i = 0; i + 1 < all.size(); i += 2) rows.add(row(6, "sales", all.subList(i, i + 2)));
            return rows;
        });
        b.on(Routes.API + "api/category/list", req -> {
            String platform = req.str("platform");
            return objects(s, "categories").stream().filter(c -> onSale(s).stream().anyMatch(p ->
                    p.get("categoryId").getAsInt() == c.get("id").getAsInt() && (platform.isEmpty() || platform.equals(str(p, "platform")))))
                    .collect(Collectors.toList());
        });
        b.on(Routes.API + "api/sale/tabs", req -> {
            List<Object> tabs = new ArrayList<>();
            tabs.add(tab(TAB_ALL, "综合", 0));
            if (!"vip".equals(req.str("platform"))) tabs.add(tab(TAB_VOLUME, "销量", 1));
            tabs.add(tab(TAB_PRICE, "价格", 1));
            tabs.add(tab(TAB_COUPON, "有券", 0));
            return tabs;
        });
        Backend.Handler search = req -> {
            String keyword = req.str("keyword").trim();
            if (!keyword.isEmpty() && req.num("pageNo", 0) == 0) searched.merge(keyword, 1, Integer::sum);
            return page(s, req, 0, keyword);
        };
        b.on(Routes.API + "api/sale/search", search);
        b.on(Routes.API + "api/sale/searchpro", search);
        b.on(Routes.API + "api/sale/list", req -> page(s, req, (int) req.num("categoryId", 0), req.str("q").trim()));
        b.on(Routes.API + "api/sale/hotKeywords", req -> {
            List<String> names = new ArrayList<>(searched.keySet());
            names.sort(Comparator.comparing(searched::get).reversed());
            List<Object> hot = new ArrayList<>();
            for (int i = 0; i < Math.min(10, names.size()); i++) hot.add(Map.of("id", i + 1, "name", names.get(i)));
            return hot;
        });
        b.on(Routes.MALL + "taobao/superhb", req -> {
            State.User u = s.byId(req.num("userId", 0));
            if (u == null) throw new Backend.Fail("用户不存在");
            JsonObject hb = s.data.getAsJsonObject("superHb");
            Map<String, Object> m = new HashMap<>();
            m.put("hbFlag", hb.get("active").getAsInt());
            m.put("authFlag", u.taobaoAuthStatus == 1 ? 1 : 0);
            m.put("hbUrl", str(hb, "url") + "?userId=" + u.id);
            m.put("hbShortUrl", str(hb, "shortUrl") + "?code=" + u.userCode);
            return m;
        });
    }

    /** The page pageNo (from 0) of the products on sale matching platform, category, keyword and tab, in the tab's order. */
    static List<JsonObject> page(State s, Backend.Req req, int categoryId, String keyword) {
        String platform = req.str("platform");
        int tab = (int) req.num("tabId", TAB_ALL);
        Map<Integer, String> names = new HashMap<>();
        for (JsonObject c : objects(s, "categories")) {
            names.put(c.get("id").getAsInt(), str(c, "name"));
            c.getAsJsonArray("subs").forEach(sub -> names.put(sub.getAsJsonObject().get("id").getAsInt(), str(sub.getAsJsonObject(), "name")));
        }
        List<JsonObject> found = onSale(s).stream().filter(p -> {
            int cat = p.get("categoryId").getAsInt(), sub = p.get("subCategoryId").getAsInt();
            return (platform.isEmpty() || platform.equals(str(p, "platform")))
                    && (categoryId == 0 || categoryId == cat || categoryId == sub)
                    && (keyword.isEmpty() || str(p, "title").contains(keyword) || names.get(cat).contains(keyword) || names.get(sub).contains(keyword))
                    && (tab != TAB_COUPON || p.get("hasCoupon").getAsInt() == 1);
        }).collect(Collectors.toList());
        String key = tab == TAB_VOLUME ? "volume" : tab == TAB_PRICE ? "zkFinalPrice" : null;
        if (key != null) {
            Comparator<JsonObject> order = Comparator.comparingLong(o -> o.get(key).getAsLong());
            found.sort("desc".equals(req.str("order")) ? order.reversed() : order);
        }
        int from = (int) Math.max(0, req.num("pageNo", 0)) * PAGE_SIZE;
        return from >= found.size() ? new ArrayList<>() : found.subList(from, Math.min(found.size(), from + PAGE_SIZE));
    }

    static List<JsonObject> onSale(State s) {
        return objects(s, "products").stream().filter(p -> p.get("onSale").getAsInt() == 1).collect(Collectors.toList());
    }

    static List<JsonObject> objects(State s, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.array(name)) out.add(e.getAsJsonObject());
        return out;
    }

    static String str(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    static Map<String, Object> row(int type, String key, Object value) {
        Map<String, Object> m = new HashMap<>();
        m.put("type", type);
        m.put(key, value);
        return m;
    }

    static Map<String, Object> tab(int id, String name, int sortable) {
        return Map.of("id", id, "name", name, "sortable", sortable);
    }
}
