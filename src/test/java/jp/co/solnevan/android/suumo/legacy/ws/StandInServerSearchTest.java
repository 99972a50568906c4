package jp.co.solnevan.android.suumo.legacy.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService;
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil;
import jp.co.solnevan.android.suumo.legacy.api.parser.rent.PropertyDetailParser;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RailwayLineRequestDto;
import jp.co.solnevan.android.suumo.legacy.ws.parser.AddressParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.InquiryParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.RailwayLineParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.PropertyCountParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.PropertyListParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.KrDetailParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.MsDetailParser;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.KrDetailRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto;
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailRequestDto;
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.InquiryResponseDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import server.ApiServer;
import server.Inquiry;

/**
 * The property search and details, the inquiry and the master data against the stand-in API server through the app's ApiTask, signing and parsers,
 * at the URLs that the string resources name (on a free port, so that parallel builds do not clash).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StandInServerSearchTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        FirebaseTestSetup.initialize();
        server = ApiServer.start("127.0.0.1:0");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String url(String resourceUrl) {
        return resourceUrl.replace(ApiServer.DEFAULT_ADDRESS, server.hostPort());
    }

    /** The signed count request, as RentBuyApi.PropertyCount makes it for a v4 (rent) search. */
    private PropertyCountResponseDto count(String... pairs) throws InterruptedException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        List<ApiTask.Param> params = ApiUtil.Companion.createParams(R.string.suumo_api_v4_uid, context, R.string.suumo_api_key);
        for (int i = 0; i < pairs.length; i += 2) {
            params.add(new ApiTask.Param(pairs[i], pairs[i + 1]));
        }
        Object[] result = run(new ApiTask<PropertyCountResponseDto>("get", url(context.getString(R.string.property_count_v4_url)),
                params, new PropertyCountParser()));
        assertEquals(0, result[1]);
        return (PropertyCountResponseDto) result[0];
    }

    /** Runs the task; gives {data, errorCode, httpCode}. */
    private static Object[] run(ApiTask<?> task) throws InterruptedException {
        Object[] result = new Object[3];
        task
                .enqueue(new ApiTask.Callback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        result[0] = data;
                        result[1] = 0;
                    }

                    @Override
                    public void onError(int errorCode, int httpCode) {
                        result[2] = httpCode;
                        result[1] = errorCode;
                    }

                    @Override
                    public void onCancelled() {
                        result[1] = -99;
                    }
                });
        for (int i = 0; i < 500 && result[1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private static int total(PropertyCountResponseDto dto) {
        int sum = 0;
        for (PropertyCountResponseDto.Item item : dto.item) {
            sum += Integer.parseInt(item.count);
        }
        return sum;
    }

    @Test
    public void rentCountsFollowTheConditionsSent() throws Exception {
        PropertyCountResponseDto tokyo = count("SE", "040", "TF", "13", "COUNT_AXIS", "01");
        for (PropertyCountResponseDto.Item item : tokyo.item) {
            assertEquals("13", item.todofukenCd);
            assertTrue(item.shikugunKukuri3Cd.startsWith("13"));
        }
        PropertyCountResponseDto cheap = count("SE", "040", "TF", "13", "COUNT_AXIS", "01", "CHINRYOMAX", "10");
        assertTrue(total(cheap) > 0 && total(cheap) < total(tokyo));

        PropertyCountResponseDto oneCity = count("SE", "040", "SC", tokyo.item.get(0).shikugunKukuri3Cd);
        assertEquals(Arrays.asList(tokyo.item.get(0).count), Arrays.asList(oneCity.item.get(0).count));

        assertEquals("0", count("SE", "040", "TF", "13", "ET", "0").item.get(0).count);
    }

    @Test
    public void rentDetailIsThePropertyAskedForAndUnsignedCallsAreRefused() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // the request that PropertyDetailApi.fetch makes, at the URL it builds
        String url = url(DefaultDomainService.CHINTAI_BUKKEN_SHOSAI_URL.getStringResource(R.string.property_detail_url, context)
                + "chintai/");
        List<ApiTask.Param> query = Arrays.asList(new ApiTask.Param("items", "@all"),
                new ApiTask.Param("filterItems", "bukkenCd"), new ApiTask.Param("filterValues", "1000000003"));
        List<ApiTask.Param> signed = ApiUtil.Companion.createParams(
                DefaultDomainService.CHINTAI_BUKKEN_SHOSAI_UID.getDisplayText(context),
                DefaultDomainService.CHINTAI_BUKKEN_SHOSAI_KEY.getDisplayText(context));
        signed.addAll(query);

        Object[] ok = run(new ApiTask<>("get", url, signed, new PropertyDetailParser()));
        assertEquals(0, ok[1]);
        assertEquals("1000000003", ((PropertyDetailResponseDto.Result) ok[0]).bukkenCd);

        Object[] refused = run(new ApiTask<>("get", url, query, new PropertyDetailParser()));
        assertEquals(-2, refused[1]);
        assertEquals(403, refused[2]);
    }

    /** The inquiry form as InquiryRequestDto.toParam gives it, signed with the inquiry key. */
    private Object[] inquire(String name, String... propertyCds) throws InterruptedException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        List<ApiTask.Param> form = new ArrayList<>();
        for (String cd : propertyCds) {
            form.add(new ApiTask.Param("siryo_fu_cd", cd));
        }
        long stmp = APIKeyGenerateUtil.currentTimeSeconds();
        form.addAll(Arrays.asList(new ApiTask.Param("request_no", "R-" + name), new ApiTask.Param("fmt", "1"),
                new ApiTask.Param("att", APIKeyGenerateUtil.createApiKey(stmp, context.getString(R.string.inquiry_key))),
                new ApiTask.Param("stmp", String.valueOf(stmp)), new ApiTask.Param("sei", name),
                new ApiTask.Param("email", "a@example.com")));
        return run(new ApiTask<>("post", url(context.getString(R.string.inquiry_url)), form, new InquiryParser()));
    }

    @Test
    public void anInquiryIsRecordedAndAnsweredPerProperty() throws Exception {
        Object[] all = inquire("Sato", "1000000003", "1000000004");
        assertEquals(0, all[1]);
        assertEquals("0", ((InquiryResponseDto) all[0]).result.resultCd);
        assertEquals("1", ((InquiryResponseDto) inquire("Kato", "1000000003", "9999")[0]).result.resultCd);
        assertEquals("9", ((InquiryResponseDto) inquire("Ito", "9999")[0]).result.resultCd);
        assertEquals(400, inquire("")[2]);

        Inquiry.Recorded first = Inquiry.recorded().get(0);
        assertEquals("R-Sato", first.requestNo);
        assertEquals(Arrays.asList("1000000003", "1000000004"), first.propertyCds);
    }

    private static String read(java.io.InputStream in) throws java.io.IOException {
        try (java.io.InputStream stream = in) {
            return new String(stream.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void masterUpdateWritesTheServersAddressesAndStationsAsTheAssetsHoldThem() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // the requests of MasterUpdateManager.fetchAddress / fetchRailwayLine
        Object[] address = run(new ApiTask<>("get", url(context.getString(R.string.address_url)),
                MasterApi.buildMasterParams(context, new ArrayList<>(), R.string.suumo_api_uid, R.string.suumo_api_key),
                new AddressParser(context)));
        assertEquals(0, address[1]);
        assertEquals(read(context.getAssets().open("master/jusho_master.tsv")), read(context.openFileInput("jusho_master.tsv")));

        RailwayLineRequestDto tokyo = new RailwayLineRequestDto();
        tokyo.todofukenCd = "13";
        Object[] lines = run(new ApiTask<>("get", url(context.getString(R.string.railway_line_url)),
                MasterApi.buildMasterParams(context, tokyo.toParam(), R.string.suumo_api_uid, R.string.suumo_api_key),
                new RailwayLineParser(android.content.Context.MODE_PRIVATE, context)));
        assertEquals(0, lines[1]);
        StringBuilder tokyoRows = new StringBuilder();
        for (String row : read(context.getAssets().open("master/ensen_eki_master.tsv")).split("\n")) {
            if (row.startsWith("013\t")) {
                tokyoRows.append(row).append('\n');
            }
        }
        assertEquals(tokyoRows.toString(), read(context.openFileInput("ensen_eki_master.tsv")));
    }

    /** The signed list request, as RentBuyApi.PropertyList makes it for a v3 search (the kinds for sale). */
    private PropertyListResponseDto saleList(String... pairs) throws InterruptedException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        List<ApiTask.Param> params = ApiUtil.Companion.createParams(R.string.suumo_api_uid, context, R.string.suumo_api_key);
        for (int i = 0; i < pairs.length; i += 2) {
            params.add(new ApiTask.Param(pairs[i], pairs[i + 1]));
        }
        Object[] result = run(new ApiTask<>("get", url(context.getString(R.string.property_list_url)), params,
                new PropertyListParser()));
        assertEquals(0, result[1]);
        return (PropertyListResponseDto) result[0];
    }

    @Test
    public void saleSearchesFollowTheKindAndPriceSent() throws Exception {
        PropertyListResponseDto newCondos = saleList("SE", "010", "CNT", "100");
        PropertyListResponseDto cheapNewCondos = saleList("SE", "010", "KAMAX", "4000", "CNT", "100");
        assertTrue(cheapNewCondos.totalhits > 0 && cheapNewCondos.totalhits < newCondos.totalhits);
        for (PropertyListResponseDto.Item item : cheapNewCondos.item) {
            assertEquals("010", item.shubetsu);
            assertTrue(Integer.parseInt(item.kakaku.replace("万円", "")) <= 4000);
        }
        // land area is asked of houses only
        PropertyListResponseDto bigPlots = saleList("SE", "011", "SE", "021", "TMENMIN", "100", "CNT", "100");
        assertTrue(bigPlots.totalhits > 0);
        for (PropertyListResponseDto.Item item : bigPlots.item) {
            assertEquals("021", item.shubetsu);
        }
    }

    /** The detail request of MsPropertyDetailApi / KrPropertyDetailApi: signed, format=json, then the DTO's filter. */
    private Object[] saleDetail(int urlId, int uidId, int keyId, List<ApiTask.Param> filter, ApiTask.Parser<?> parser)
            throws InterruptedException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        List<ApiTask.Param> params = ApiUtil.Companion.createParams(uidId, context, keyId);
        params.add(new ApiTask.Param("format", "json"));
        params.addAll(filter);
        return run(new ApiTask<>("get", url(context.getString(urlId)), params, parser));
    }

    @Test
    public void saleDetailsAreThePropertyOfTheKindAskedFor() throws Exception {
        MsDetailRequestDto newCondo = new MsDetailRequestDto();
        newCondo.projectCd = "2000000003";
        Object[] ms = saleDetail(R.string.ms_detail_url, R.string.ms_detail_uid, R.string.ms_detail_key,
                newCondo.toParam(), new MsDetailParser());
        assertEquals(0, ms[1]);
        assertEquals("2000000003", ((MsDetailResponseDto) ms[0]).projectCd);

        KrDetailRequestDto house = new KrDetailRequestDto();
        house.type = "021";
        house.projectCd = "2030000002";
        Object[] kr = saleDetail(R.string.kr_detail_url, R.string.kr_detail_uid, R.string.kr_detail_key,
                house.toParam(), new KrDetailParser());
        assertEquals("2030000002", ((KrDetailResponseDto) kr[0]).bukkenCd);
        // the same code asked as a used condominium: no such property
        house.type = "011";
        assertEquals(null, saleDetail(R.string.kr_detail_url, R.string.kr_detail_uid, R.string.kr_detail_key,
                house.toParam(), new KrDetailParser())[0]);
    }
}
