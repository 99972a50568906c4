package server;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in API server ({@link ApiServer}): the review request's settings
 * ({@code review_popup_url}), in the four plain-text lines that ReviewPopupParser reads: the
 * suppression flag (YES or NO), the number of app starts from which the request is shown, the number
 * of declines after which it is no longer shown, and the message. The values are this server's own
 * settings below.
 */
final class Review {

    /** Whether the server holds the request back. */
    static final boolean SUPPRESSED = false;
    /** The app start from which the request is shown. */
    static final int START_THRESHOLD = 3;
    /** The number of declines after which the request is no longer shown. */
    static final int DECLINE_THRESHOLD = 3;
    static final String MESSAGE = "アプリの評価をお願いします。";

    private Review() {
    }

    static void register(ApiServer server) {
        server.route("/review/popup", Review::popup);
    }

    private static ApiServer.Response popup(Map<String, List<String>> p) {
        return new ApiServer.Response(200, "text/plain; charset=UTF-8",
                (SUPPRESSED ? "YES" : "NO") + "\n" + START_THRESHOLD + "\n" + DECLINE_THRESHOLD + "\n" + MESSAGE);
    }
}
