package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in API server ({@link ApiServer}): a shop's service reviews ({@code survey_url}),
 * as SurveyRequestDto asks for them (filterItems kaishaCd, mdgCd, p, sortNo, score, cnt), in the
 * {@code {"resultList":[..],"additionalData":{"totalHits":..}}} shape that SurveyParser reads: the
 * shop's averages and its count and share of each star over all its reviews, and the page {@code p}
 * of {@code cnt} reviews with the overall star {@code score} (all when none), in the order of
 * {@code sortNo} (1 newest first, 2 oldest first, 3 best first, 4 worst first); totalHits counts the
 * reviews that the star leaves. The list is empty for a shop that has no review.
 */
final class Survey {

    /** A review of a shop: its date, the overall star and the three part scores, the reviewer and the two comments. */
    static final class Entry {
        final RentData.Shop shop;
        final String date;
        final int score;
        final int understanding;
        final int arrangement;
        final int proposal;
        final String avatar;
        final String nickname;
        final String state;
        final String comment;
        final String shopComment;

        Entry(RentData.Shop shop, String date, int score, int understanding, int arrangement, int proposal,
                String avatar, String nickname, String state, String comment, String shopComment) {
            this.shop = shop;
            this.date = date;
            this.score = score;
            this.understanding = understanding;
            this.arrangement = arrangement;
            this.proposal = proposal;
            this.avatar = avatar;
            this.nickname = nickname;
            this.state = state;
            this.comment = comment;
            this.shopComment = shopComment;
        }
    }

    /** Three reviews of the Shinjuku shop and one of the Shibuya shop; the other two shops have none. */
    static final List<Entry> ENTRIES = List.of(
            new Entry(RentData.SHOPS.get(0), "2026-10-01", 5, 5, 4, 5, "01", "みどり", "2",
                    "駅に近い中古マンションを丁寧に案内してもらえました。", "ご購入ありがとうございました。"),
            new Entry(RentData.SHOPS.get(0), "2026-11-15", 4, 4, 4, 3, "02", "たかし", "1",
                    "資金計画の相談にも乗ってもらえました。", null),
            new Entry(RentData.SHOPS.get(0), "2026-09-20", 4, 3, 5, 4, "03", "はるか", "2",
                    "書類の整理が早く助かりました。", null),
            new Entry(RentData.SHOPS.get(1), "2026-08-30", 3, 3, 3, 3, "04", "けんじ", "1",
                    "対応は普通でした。", null));

    private Survey() {
    }

    static void register(ApiServer server) {
        server.routeSigned("/survey", Survey::survey);
    }

    private static ApiServer.Response survey(Map<String, List<String>> p) {
        String kaishaCd = RentDetail.filterValue(p, "kaishaCd");
        String mdgCd = RentDetail.filterValue(p, "mdgCd");
        List<Entry> all = new ArrayList<>();
        for (Entry e : ENTRIES) {
            if (e.shop.kaishaCd.equals(kaishaCd) && (mdgCd == null || e.shop.mdgCd.equals(mdgCd))) {
                all.add(e);
            }
        }
        Json results = Json.array();
        Json additional = Json.object().put("totalHits", "0");
        if (!all.isEmpty()) {
            Json result = Json.object()
                    .put("tempoSogoScore", average(all, e -> e.score))
                    .put("tempoRikaiScore", average(all, e -> e.understanding))
                    .put("tempoSeiriScore", average(all, e -> e.arrangement))
                    .put("tempoTeianScore", average(all, e -> e.proposal))
                    .put("tempoSogoCnt", String.valueOf(all.size()));
            for (int star = 1; star <= 5; star++) {
                final int s = star;
                long n = all.stream().filter(e -> e.score == s).count();
                result.put("tempoScore" + star + "Cnt", String.valueOf(n))
                        .put("tempoScore" + star + "CntHiritsu", String.format(Locale.ROOT, "%.1f", n * 100.0 / all.size()));
            }
            String score = RentDetail.filterValue(p, "score");
            List<Entry> hits = new ArrayList<>();
            for (Entry e : all) {
                if (score == null || String.valueOf(e.score).equals(score)) {
                    hits.add(e);
                }
            }
            Comparator<Entry> newest = Comparator.comparing((Entry e) -> e.date).reversed();
            switch (String.valueOf(RentDetail.filterValue(p, "sortNo"))) {
                case "2": hits.sort(newest.reversed()); break;
                case "3": hits.sort(Comparator.comparingInt((Entry e) -> -e.score).thenComparing(newest)); break;
                case "4": hits.sort(Comparator.comparingInt((Entry e) -> e.score).thenComparing(newest)); break;
                default: hits.sort(newest);
            }
            int count = RentSearch.intOr(RentDetail.filterValue(p, "cnt"), 10);
            int from = (Math.max(RentSearch.intOr(RentDetail.filterValue(p, "p"), 1), 1) - 1) * count;
            Json comments = Json.array();
            for (Entry e : hits.subList(Math.min(from, hits.size()), Math.min(from + count, hits.size()))) {
                comments.add(Json.object().put("cusAvatarCd", e.avatar).put("cusNickname", e.nickname)
                        .put("cusComment", e.comment).put("tempoComment", e.shopComment)
                        .put("shcSogoScore", String.valueOf(e.score)).put("shcRikaiScore", String.valueOf(e.understanding))
                        .put("shcSeiriScore", String.valueOf(e.arrangement)).put("shcTeianScore", String.valueOf(e.proposal))
                        .put("kounyuSoudanKbn", e.state).put("cusInfoDisp", e.date.replace('-', '/') + " 投稿"));
            }
            results.add(result.put("tempoKuchikomiList", comments));
            additional.put("totalHits", String.valueOf(hits.size()));
        }
        return ApiServer.Response.json(Json.object().put("resultList", results).put("additionalData", additional).toString());
    }

    static String average(List<Entry> entries, java.util.function.ToIntFunction<Entry> part) {
        return String.format(Locale.ROOT, "%.1f", entries.stream().mapToInt(part).average().orElse(0));
    }
}
