package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in API server ({@link ApiServer}): the app's event-log collector ({@code teresa_url}),
 * which takes the JSON batch that TeresaSenderWorker posts ({@code {"Data":{"records":[..]}}}), keeps each
 * record's page id, and answers in the {@code {"SequenceNumber":..,"ShardId":..}} shape that TeresaParser
 * reads, the number being how many records it holds. A batch without records is refused (400).
 */
public final class Teresa {

    /** The page ids of the records taken, in the order received. */
    public static final List<String> PAGE_IDS = Collections.synchronizedList(new ArrayList<>());

    private static final Pattern PAGE_ID = Pattern.compile("\"page_id\"\\s*:\\s*\"([^\"]*)\"");

    private Teresa() {
    }

    static void register(ApiServer server) {
        server.route("/teresa", Teresa::post);
    }

    private static ApiServer.Response post(Map<String, List<String>> p) {
        List<String> taken = new ArrayList<>();
        Matcher m = PAGE_ID.matcher(String.valueOf(RentSearch.first(p, ApiServer.BODY)));
        while (m.find()) {
            taken.add(m.group(1));
        }
        if (taken.isEmpty()) {
            return new ApiServer.Response(400, "text/plain; charset=UTF-8", "no records");
        }
        PAGE_IDS.addAll(taken);
        return ApiServer.Response.json(Json.object().put("SequenceNumber", String.valueOf(PAGE_IDS.size()))
                .put("ShardId", "shardId-000000000000").toString());
    }
}
