// The endpoints of the stand-in backend, by host and path, as src/main/java/com/obdelia/honeypot/api/*.java names them.
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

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
        // The images that data.json names: a small PNG each, of one colour taken from the path's hash.
        Matcher image = Pattern.compile("http://(img\\.app\\.example/[^\"]+)").matcher(s.data.toString());
        while (image.find()) {
            String path = image.group(1);
            b.on(path, req -> png(new Color(path.hashCode() & 0xffffff)));
        }
    }

    static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
