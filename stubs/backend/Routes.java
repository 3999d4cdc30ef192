// The endpoints of the stand-in backend, by host and path, as src/main/java/com/obdelia/honeypot/api/*.java names them.
package backend;

import com.google.gson.JsonObject;

public class Routes {

    static final String API = "api.example/";
    static final String CORE = "core.example/";
    static final String MALL = "mall.example/";

    static void register(Backend b) {
        State s = b.state;
        b.on(API + "api/client/splash", req -> s.data.get("splash"));
        b.on(API + "api/user/info", req -> req.user());
        AccountRoutes.register(b);
        ShopRoutes.register(b);
        ProductRoutes.register(b);
        MoneyRoutes.register(b);
        TeamRoutes.register(b);
        SettingsRoutes.register(b);
    }
}
