package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in API server ({@link ApiServer}): the banners of the buy top screens
 * ({@code buy_top_banner_*_url}), in the E7 {@code {"banners":[..]}} shape that BuyTopBannerParser
 * reads. Per kind, three banners whose periods are computed from the date of the request: one
 * running, one that has ended, and one running but not enabled; the app shows the first only. Their
 * images are plain PNGs of one colour per kind, served at {@code /buy/top/banner/image/<kind>.png}.
 * Also the new-condominium housing campaign, its banner image and its page.
 */
final class Banner {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    /** The kinds: path and image colour. */
    private static final String[][] KINDS = {
            {"land", "#8d6e63"}, {"new/house", "#43a047"}, {"used/house", "#1e88e5"}, {"used/mansion", "#8e24aa"}};

    private Banner() {
    }

    static void register(ApiServer server) {
        for (String[] kind : KINDS) {
            String name = kind[0].replace('/', '-');
            server.route("/buy/top/banner/" + kind[0], p -> banners(name))
                    .route("/buy/top/banner/image/" + name + ".png", p -> image(kind[1]));
        }
        server.route("/ms/jukatsu/campaign", p -> campaign())
                .route("/ms/jukatsu/campaign/image.png", p -> image("#fb8c00"))
                .route("/ms/jukatsu/campaign/page", p -> campaignPage());
    }

    /**
     * The new-condominium housing campaign ({@code ms_jukatsu_campaign_url}), in the shape that
     * MsJukatsuCampaignParser reads: shown while some new condominium takes part in it.
     */
    private static ApiServer.Response campaign() {
        String base = "http://" + ApiServer.DEFAULT_ADDRESS + "/ms/jukatsu/campaign/";
        boolean shown = RentData.PROPERTIES.stream().anyMatch(RentData.Property::jukatsu);
        return ApiServer.Response.json(Json.object()
                .put("is_disp", shown ? "1" : "0")
                .put("link", base + "page")
                .put("top_banner_path", base + "image.png")
                .put("detail_soku_banner_path", base + "image.png").put("detail_kengaku-hankyo_banner_path", base + "image.png")
                .put("list_text", "住活キャンペーン対象")
                .put("android_annotation", "※対象物件のみ").toString());
    }

    /** The campaign's page: the names of the new condominiums in it. */
    private static ApiServer.Response campaignPage() {
        StringBuilder html = new StringBuilder("<html><body><ul>");
        RentData.PROPERTIES.stream().filter(RentData.Property::jukatsu).forEach(r -> html.append("<li>").append(r.bukkenNm).append("</li>"));
        return new ApiServer.Response(200, "text/html; charset=UTF-8", html.append("</ul></body></html>").toString());
    }

    private static ApiServer.Response banners(String name) {
        long now = System.currentTimeMillis();
        return ApiServer.Response.json(Json.object().put("banners", Json.array()
                .add(banner(name, 1, now - DAY, now + 30 * DAY, true))
                .add(banner(name, 2, now - 30 * DAY, now - DAY, true))
                .add(banner(name, 3, now - DAY, now + 30 * DAY, false))).toString());
    }

    private static Json banner(String name, int n, long start, long end, boolean enable) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN);
        String base = "http://" + ApiServer.DEFAULT_ADDRESS + "/buy/top/banner/";
        String image = base + "image/" + name + ".png";
        return Json.object()
                .put("android_url", base + name + "/" + n)
                .put("image_url_phone", image)
                .put("image_url_tablet", image)
                .put("start_date", format.format(new Date(start)))
                .put("end_date", format.format(new Date(end)))
                .put("enable", enable);
    }

    static ApiServer.Response image(String colour) throws IOException {
        BufferedImage image = new BufferedImage(320, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(colour));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new ApiServer.Response(200, "image/png", png.toByteArray());
    }
}
