// Endpoints of the stand-in backend for the product jobs: detail, links, favourites, clipboard.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ProductRoutes {

    static void register(Backend b) {
        State s = b.state;
        // user id -> (favourite id -> product id), newest last
        Map<Integer, LinkedHashMap<Long, Long>> favs = new HashMap<>();
        // every promotion link and code handed out -> its product id
        Map<String, Long> named = new HashMap<>();
        long[] nextFav = {1};

        b.on(Routes.API + "api/sale/detail", req -> detail(s, favs, product(s, req.num("goodId", 0), req.str("platform")), req));
        b.on(Routes.API + "api/sale/newpromotionUrls", req -> {
            JsonObject p = product(s, req.num("goodId", 0), req.str("platform"));
            String code = code(p, req.user());
            String url = "http://promo.app.example/" + p.get("platform").getAsString() + "/" + p.get("id") + "?code=" + code;
            String shortUrl = "http://s.app.example/" + code;
            named.put(url, p.get("id").getAsLong());
            named.put(shortUrl, p.get("id").getAsLong());
            Map<String, String> urls = new HashMap<>();
            for (String k : new String[]{"url", "mobileUrl", "weAppWebViewUrl", "putaoPromotionUrls"}) urls.put(k, url);
            for (String k : new String[]{"shortUrl", "mobileShortUrl", "weAppWebViewShortUrl"}) urls.put(k, shortUrl);
            return urls;
        });
        b.on(Routes.API + "api/sale/tpwd", req -> {
            JsonObject p = product(s, req.num("id", 0), "");
            String tpwd = "￥" + code(p, req.user()) + "￥";
            named.put(tpwd, p.get("id").getAsLong());
            return tpwd;
        });
        b.on(Routes.API + "api/sale/checkTpwd", req -> {
            Long id = named.get(req.str("tpwd").trim());
            if (id == null) throw new Backend.Fail("口令无效或已过期");
            return detail(s, favs, product(s, id, ""), req);
        });
        b.on(Routes.API + "api/sale/clipboard", req -> {
            String text = req.str("clipboard");
            for (Map.Entry<String, Long> e : named.entrySet()) {
                if (text.contains(e.getKey())) return detail(s, favs, product(s, e.getValue(), ""), req);
            }
            for (JsonElement e : s.array("products")) {
                JsonObject p = e.getAsJsonObject();
                for (String k : new String[]{"itemUrl", "couponUrl"}) {
                    if (!p.get(k).getAsString().isEmpty() && text.contains(p.get(k).getAsString())) return detail(s, favs, p, req);
                }
            }
            throw new Backend.Fail("没有找到该商品");
        });

        b.on(Routes.API + "api/fav/add", req -> {
            long saleId = product(s, req.num("saleId", 0), req.str("platform")).get("id").getAsLong();
            LinkedHashMap<Long, Long> mine = favs.computeIfAbsent(req.user().id, k -> new LinkedHashMap<>());
            mine.values().remove(saleId);
            if (req.num("cancel", 0) == 1) return "已取消收藏";
            mine.put(nextFav[0]++, saleId);
            return "收藏成功";
        });
        b.on(Routes.API + "api/fav/list", req -> {
            List<Map<String, Object>> results = new ArrayList<>();
            favs.getOrDefault(req.user().id, new LinkedHashMap<>()).forEach((id, saleId) -> {
                Map<String, Object> row = new HashMap<>();
                row.put("id", id);
                row.put("sale", product(s, saleId, ""));
                results.add(0, row);
            });
            Map<String, Object> page = new HashMap<>();
            page.put("results", results);
            page.put("hasMore", false);
            return page;
        });
        b.on(Routes.API + "api/fav/delete", req -> {
            LinkedHashMap<Long, Long> mine = favs.getOrDefault(req.user().id, new LinkedHashMap<>());
            for (String id : req.str("ids").split(",")) {
                if (mine.remove(Long.parseLong(id.trim())) == null) throw new Backend.Fail("收藏不存在");
            }
            return "删除成功";
        });

        // The Taobao authorisation page: completing it marks the user as authorised.
        b.on("auth.example/taobao/auth", req -> {
            State.User u = s.byId(req.num("userId", 0));
            if (u == null) throw new Backend.Fail("用户不存在");
            u.taobaoAuthStatus = 1;
            return "授权成功";
        });
    }

    /** The product of the id, on the platform when one is given. */
    static JsonObject product(State s, long id, String platform) {
        for (JsonElement e : s.array("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsLong() == id && (platform.isEmpty() || platform.equals(p.get("platform").getAsString()))) return p;
        }
        throw new Backend.Fail("商品不存在或已下架");
    }

    /** The product with the asking user's favourite state. */
    static JsonObject detail(State s, Map<Integer, LinkedHashMap<Long, Long>> favs, JsonObject p, Backend.Req req) {
        State.User u = s.byToken(req.token);
        JsonObject d = p.deepCopy();
        d.addProperty("favStatus", u != null && favs.getOrDefault(u.id, new LinkedHashMap<>()).containsValue(p.get("id").getAsLong()) ? 1 : 0);
        return d;
    }

    /** A code made for the product and the user. */
    static String code(JsonObject p, State.User u) {
        return Long.toString(p.get("id").getAsLong() * 100000 + u.id, 36).toUpperCase();
    }
}
