/*
 * Runs the app's request paths end to end against the ApiServer from the server package. Each
 * helper builds parameters the way the named app class does, signs them with ApiUtil or
 * APIKeyGenerateUtil, and sends them through ApiTask or an app Api class with the app's parser.
 * Every call ends in a three-slot array of data, errorCode and httpCode: into() fills it, and
 * await or waitFor poll it while pumping the paused main looper. Effects on the server side are
 * read back through Inquiry and Mylist.
 */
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
import jp.co.solnevan.android.suumo.legacy.api.parser.CompanyParser;
import jp.co.solnevan.android.suumo.legacy.api.parser.rent.PropertyDetailParser;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CompanyRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CompanyResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.NoticeAddRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.NoticeDeleteRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.NoticeListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.NoticeReadRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.NoticeAddResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.NoticeListResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoDateUtil;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MylistAddRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MylistDeleteRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MylistListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MylistAddResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MylistDeleteResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MylistListResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.parser.MylistAddParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.MylistDeleteParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.MylistListParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.MemberParser;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MemberRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MemberResponseDto;
import jp.co.solnevan.android.suumo.rent.api.mylistdelete.RentMylistDeleteApi;
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailApi;
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailRequestDto;
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailResponseDto;
import jp.co.solnevan.android.suumo.rent.api.mylistregister.RentMylistRegisterApi;
import jp.co.solnevan.android.suumo.kr.api.krpropertydetailrecommend.KrPropertyDetailRecommendApi;
import jp.co.solnevan.android.suumo.kr.api.krpropertydetailrecommend.KrPropertyDetailRecommendRequestDto;
import jp.co.solnevan.android.suumo.kr.api.krpropertydetailrecommend.KrPropertyDetailRecommendResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.BuyTopBannerResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.parser.BuyTopBannerParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.NoticeAddParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.NoticeDeleteParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.NoticeListParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.NoticeReadParser;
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
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailParser;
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
import server.Mylist;

/**
 * The property search and details, the inquiry and the master data against the stand-in API server through the app's ApiTask, signing and parsers,
 * at the URLs that the string resources name (on a free port, so that parallel builds do not clash).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StandInServerSearchTest {

    /**
     * A new server is started in setUp and stopped in tearDown, so each test has its own.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        FirebaseTestSetup.initialize();
        // Port 0 in the address lets the OS pick a free port, and hostPort() reports the one that
        // was bound.
        server = ApiServer.start("127.0.0.1:0");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String url(String resourceUrl) {
        // Swaps ApiServer.DEFAULT_ADDRESS in a resource URL for the running server's host and
        // port; a URL without that text comes back unchanged.
        return resourceUrl.replace(ApiServer.DEFAULT_ADDRESS, server.hostPort());
    }

    /** The signed count request, as RentBuyApi.PropertyCount makes it for a v4 (rent) search. */
    private PropertyCountResponseDto count(String... pairs) throws InterruptedException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // createParams starts the list with the signing parameters for the v4 uid and key, and the
        // search pairs go after them, so the returned list must be mutable.
        List<ApiTask.Param> params = ApiUtil.Companion.createParams(R.string.suumo_api_v4_uid, context, R.string.suumo_api_key);
        // The pairs alternate name and value; an odd count would read past the end of the array on
        // the last name.
        for (int i = 0; i < pairs.length; i += 2) {
            params.add(new ApiTask.Param(pairs[i], pairs[i + 1]));
        }
        Object[] result = run(new ApiTask<PropertyCountResponseDto>("get", url(context.getString(R.string.property_count_v4_url)),
                params, new PropertyCountParser()));
        // On success, slot 1 is set to 0, so a failed count stops here rather than at the cast
        // below.
        assertEquals(0, result[1]);
        return (PropertyCountResponseDto) result[0];
    }

    /** Runs the task; gives {data, errorCode, httpCode}. */
    private static Object[] run(ApiTask<?> task) throws InterruptedException {
        // Slot 1 stays null until a callback runs, and await polls exactly that slot.
        Object[] result = new Object[3];
        task.enqueue(into(result));
        return await(result);
    }

    /** A callback that puts data, errorCode and httpCode into {@code result}. */
    private static <T> ApiTask.Callback<T> into(Object[] result) {
        return new ApiTask.Callback<T>() {
            @Override
            public void onSuccess(T data) {
                // Slot 1 is written last here and in onError, because a non-null slot 1 ends the
                // wait; the data and the HTTP code are already in place when the poller sees it.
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
                // Cancellation is marked with -99, which no test here expects, so a cancelled call
                // fails any errorCode assertion.
                result[1] = -99;
            }
        };
    }

    private static Object[] await(Object[] result) throws InterruptedException {
        // After at most 500 polls of 10 ms the array comes back as it is, so a call that never
        // answers leaves slot 1 null and fails on its assertions.
        waitFor(() -> result[1] != null);
        return result;
    }

    private static int total(PropertyCountResponseDto dto) {
        int sum = 0;
        for (PropertyCountResponseDto.Item item : dto.item) {
            // Each count is a decimal string; a count that is not a number throws and fails the
            // test.
            sum += Integer.parseInt(item.count);
        }
        return sum;
    }

    @Test
    public void rentCountsFollowTheConditionsSent() throws Exception {
        // With TF 13 and COUNT_AXIS 01, every item returned must carry 13 as both its prefecture
        // code and its first grouping code.
        PropertyCountResponseDto tokyo = count("SE", "040", "TF", "13", "COUNT_AXIS", "01");
        for (PropertyCountResponseDto.Item item : tokyo.item) {
            assertEquals("13", item.todofukenCd);
            assertEquals("13", item.shikugunKukuri1Cd);
        }
        PropertyCountResponseDto cheap = count("SE", "040", "TF", "13", "COUNT_AXIS", "01", "CHINRYOMAX", "10");
        // Adding a CHINRYOMAX cap must narrow the hits without emptying them: the total stays
        // above zero and below the uncapped total.
        assertTrue(total(cheap) > 0 && total(cheap) < total(tokyo));

        // the app sends a city as its prefecture code and its own code
        PropertyCountResponseDto oneCity = count("SE", "040", "SC", "13" + tokyo.item.get(0).shikugunKukuri3Cd);
        // SC is 13 followed by the first Tokyo item's shikugunKukuri3Cd, so the one-city count
        // must equal that item's count; the one-element lists only wrap the two strings.
        assertEquals(Arrays.asList(tokyo.item.get(0).count), Arrays.asList(oneCity.item.get(0).count));

        // With ET 0 added, the first item's count is the string "0".
        assertEquals("0", count("SE", "040", "TF", "13", "ET", "0").item.get(0).count);
    }

    @Test
    public void rentDetailIsThePropertyAskedForAndUnsignedCallsAreRefused() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // the request that PropertyDetailApi.fetch makes, at the URL it builds
        String url = url(DefaultDomainService.CHINTAI_BUKKEN_SHOSAI_URL.getStringResource(R.string.property_detail_url, context)
                + "chintai/");
        // The query asks for all items, filtered on bukkenCd to the one code 1000000003.
        List<ApiTask.Param> query = Arrays.asList(new ApiTask.Param("items", "@all"),
                new ApiTask.Param("filterItems", "bukkenCd"), new ApiTask.Param("filterValues", "1000000003"));
        // The signing parameters come first and the query is appended, so the two calls below
        // differ only by the signature.
        List<ApiTask.Param> signed = ApiUtil.Companion.createParams(
                DefaultDomainService.CHINTAI_BUKKEN_SHOSAI_UID.getDisplayText(context),
                DefaultDomainService.CHINTAI_BUKKEN_SHOSAI_KEY.getDisplayText(context));
        signed.addAll(query);

        Object[] ok = run(new ApiTask<>("get", url, signed, new PropertyDetailParser()));
        assertEquals(0, ok[1]);
        // The detail parser hands back the Result object itself, not a wrapping response DTO.
        assertEquals("1000000003", ((PropertyDetailResponseDto.Result) ok[0]).bukkenCd);

        Object[] refused = run(new ApiTask<>("get", url, query, new PropertyDetailParser()));
        // Without the signing parameters the server answers 403, which ApiTask reports as -2 along
        // with the HTTP code.
        assertEquals(-2, refused[1]);
        assertEquals(403, refused[2]);
    }

    /** The inquiry form as InquiryRequestDto.toParam gives it, signed with the inquiry key. */
    private Object[] inquire(String name, String... propertyCds) throws InterruptedException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        List<ApiTask.Param> form = new ArrayList<>();
        // Each property code becomes its own siryo_fu_cd parameter, so the name repeats once per
        // code.
        for (String cd : propertyCds) {
            form.add(new ApiTask.Param("siryo_fu_cd", cd));
        }
        // att is derived from this timestamp in seconds and the inquiry key, and stmp sends the
        // same value, so both must come from one reading of the clock.
        long stmp = APIKeyGenerateUtil.currentTimeSeconds();
        form.addAll(Arrays.asList(new ApiTask.Param("request_no", "R-" + name), new ApiTask.Param("fmt", "1"),
                new ApiTask.Param("att", APIKeyGenerateUtil.createApiKey(stmp, context.getString(R.string.inquiry_key))),
                new ApiTask.Param("stmp", String.valueOf(stmp)), new ApiTask.Param("sei", name),
                new ApiTask.Param("email", "a@example.com")));
        return run(new ApiTask<>("post", url(context.getString(R.string.inquiry_url)), form, new InquiryParser()));
    }

    @Test
    public void anInquiryIsRecordedAndAnsweredPerProperty() throws Exception {
        // With 1000000003 and 1000000004 the result code is "0". With 9999 beside a listed code it
        // is "1", and with only 9999 it is "9". An empty name and no codes is refused with HTTP
        // 400.
        Object[] all = inquire("Sato", "1000000003", "1000000004");
        assertEquals(0, all[1]);
        assertEquals("0", ((InquiryResponseDto) all[0]).result.resultCd);
        assertEquals("1", ((InquiryResponseDto) inquire("Kato", "1000000003", "9999")[0]).result.resultCd);
        assertEquals("9", ((InquiryResponseDto) inquire("Ito", "9999")[0]).result.resultCd);
        assertEquals(400, inquire("")[2]);

        // The first recorded inquiry keeps the request number built from its name and its property
        // codes in the order they were sent.
        Inquiry.Recorded first = Inquiry.recorded().get(0);
        assertEquals("R-Sato", first.requestNo);
        assertEquals(Arrays.asList("1000000003", "1000000004"), first.propertyCds);
    }

    private static String read(java.io.InputStream in) throws java.io.IOException {
        // try-with-resources closes the stream whether or not the read succeeds, and the whole
        // stream is decoded as UTF-8.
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
        // AddressParser writes jusho_master.tsv into the app's files as it parses, and that text
        // must equal the bundled asset of the same name.
        assertEquals(0, address[1]);
        assertEquals(read(context.getAssets().open("master/jusho_master.tsv")), read(context.openFileInput("jusho_master.tsv")));

        RailwayLineRequestDto tokyo = new RailwayLineRequestDto();
        tokyo.todofukenCd = "13";
        Object[] lines = run(new ApiTask<>("get", url(context.getString(R.string.railway_line_url)),
                MasterApi.buildMasterParams(context, tokyo.toParam(), R.string.suumo_api_uid, R.string.suumo_api_key),
                new RailwayLineParser(android.content.Context.MODE_PRIVATE, context)));
        assertEquals(0, lines[1]);
        StringBuilder tokyoRows = new StringBuilder();
        // The expected text is the asset's rows that start with 013 and a tab, each with its
        // newline restored, since split drops it. The parser's file for the prefecture sent as 13
        // must equal exactly those rows.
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
        // The v3 list is signed with suumo_api_uid, where count() uses the v4 uid.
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
        // CNT 100 is the page size asked for. totalhits is compared across the two searches, while
        // the loop checks the items that came back.
        PropertyListResponseDto newCondos = saleList("SE", "010", "CNT", "100");
        PropertyListResponseDto cheapNewCondos = saleList("SE", "010", "KAMAX", "4000", "CNT", "100");
        assertTrue(cheapNewCondos.totalhits > 0 && cheapNewCondos.totalhits < newCondos.totalhits);
        for (PropertyListResponseDto.Item item : cheapNewCondos.item) {
            assertEquals("010", item.shubetsu);
            // kakaku carries the 万円 suffix; once that is stripped, the rest must parse as an
            // integer no greater than the 4000 sent as KAMAX.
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
        // urlId, uidId and keyId select each kind's own endpoint and credentials, so one helper
        // serves both detail APIs.
        List<ApiTask.Param> params = ApiUtil.Companion.createParams(uidId, context, keyId);
        params.add(new ApiTask.Param("format", "json"));
        params.addAll(filter);
        return run(new ApiTask<>("get", url(context.getString(urlId)), params, parser));
    }

    @Test
    public void saleDetailsAreThePropertyOfTheKindAskedFor() throws Exception {
        MsDetailRequestDto newCondo = new MsDetailRequestDto();
        newCondo.projectCd = "2000000003";
        // MsDetailParser hands back the response DTO itself, which carries projectCd at its top
        // level.
        Object[] ms = saleDetail(R.string.ms_detail_url, R.string.ms_detail_uid, R.string.ms_detail_key,
                newCondo.toParam(), new MsDetailParser());
        assertEquals(0, ms[1]);
        assertEquals("2000000003", ((MsDetailResponseDto) ms[0]).projectCd);

        KrDetailRequestDto house = new KrDetailRequestDto();
        house.type = "021";
        house.projectCd = "2030000002";
        Object[] kr = saleDetail(R.string.kr_detail_url, R.string.kr_detail_uid, R.string.kr_detail_key,
                house.toParam(), new KrDetailParser());
        // This call's error code is not checked; a failed call leaves slot 0 null and this line
        // throws.
        assertEquals("2030000002", ((KrDetailResponseDto) kr[0]).bukkenCd);
        // the same code asked as a used condominium: no such property
        house.type = "011";
        // Changing only type to 011 must give null data for the same projectCd.
        assertEquals(null, saleDetail(R.string.kr_detail_url, R.string.kr_detail_uid, R.string.kr_detail_key,
                house.toParam(), new KrDetailParser())[0]);
    }

    @Test
    public void theShopOfAListedPropertyIsFoundByItsCodes() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // BC 1000000005 lists that one rent property by its code; its company and shop codes drive
        // the requests below.
        PropertyListResponseDto.Item listed = saleList("SE", "040", "BC", "1000000005").item.get(0);
        // the request of RentPropertyRepository: the listed property's company and shop, through CompanyApi
        CompanyRequestDto shop = new CompanyRequestDto();
        shop.company = listed.kaishaCd;
        shop.contact = listed.madoCd;
        shop.type = "2";
        List<ApiTask.Param> params = ApiUtil.Companion.createParams(R.string.suumo_api_uid, context, R.string.suumo_api_key);
        params.addAll(shop.toParam());
        Object[] found = run(new ApiTask<>("get", url(context.getString(R.string.company_url)), params, new CompanyParser()));
        assertEquals(0, found[1]);
        List<CompanyResponseDto.ItemH> shops = ((CompanyResponseDto) found[0]).itemH;
        // Exactly one shop comes back, and its kaisyaNm equals the listing's kaishaNm; the two
        // DTOs spell the field differently.
        assertEquals(1, shops.size());
        assertEquals(listed.kaishaNm, shops.get(0).kaisyaNm);
        // the shop list screen asks by kiss codes; its own properties are found by the same code
        CompanyRequestDto byKiss = new CompanyRequestDto();
        // A kiss code is kaishaCd followed by madoCd; the code "none" matches nothing, so the
        // count stays at one.
        byKiss.kissCds = Arrays.asList(listed.kaishaCd + listed.madoCd, "none");
        params = ApiUtil.Companion.createParams(R.string.suumo_api_uid, context, R.string.suumo_api_key);
        params.addAll(byKiss.toParam());
        found = run(new ApiTask<>("get", url(context.getString(R.string.company_url)), params, new CompanyParser()));
        assertEquals(1, ((CompanyResponseDto) found[0]).itemH.size());
        // KC with the same joined code limits the list to that shop's properties, and each one
        // shows the listing's company name.
        for (PropertyListResponseDto.Item item : saleList("SE", "040", "KC", listed.kaishaCd + listed.madoCd, "CNT", "100").item) {
            assertEquals(listed.kaishaNm, item.kaishaNm);
        }
    }

    /** The list request of NoticeClient.sendListRequest: the device's conditions, each by its joken_id. */
    private NoticeListResponseDto.Condition notice(String deviceId, String jokenId) throws InterruptedException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        NoticeListRequestDto list = new NoticeListRequestDto();
        list.deviceId = deviceId;
        Object[] listed = run(new ApiTask<>("get", url(context.getString(R.string.notice_list_url)), list.toParam(),
                new NoticeListParser()));
        assertEquals(0, listed[1]);
        // item is a list of maps keyed by joken_id. The first map holding jokenId gives the
        // condition, and null means the device has none by that id.
        for (java.util.Map<String, NoticeListResponseDto.Condition> item : ((NoticeListResponseDto) listed[0]).item) {
            if (item.containsKey(jokenId)) {
                return item.get(jokenId);
            }
        }
        return null;
    }

    @Test
    public void aSavedSearchNoticeListsWhatItsConditionFindsUntilItIsDeleted() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // NoticeClient.sendAddNotice: the condition URL, its name and its kinds
        NoticeAddRequestDto add = new NoticeAddRequestDto();
        add.deviceId = "device-1";
        add.conditionUrl = "http://example.com/search?SE=040&TF=13&CHINRYOMAX=8";
        add.conditionDisp = "東京都 8万円以下";
        // extractSeCodes takes the SE codes out of the condition URL's query and uses them as the
        // condition's kinds.
        add.type = MyconditionUtil.extractSeCodes(add.conditionUrl);
        Object[] added = run(new ApiTask<>("get", url(context.getString(R.string.notice_add_url)), add.toParam(),
                new NoticeAddParser()));
        assertEquals(0, added[1]);
        // The server assigns jokenId, and every later call names the condition by it.
        String jokenId = ((NoticeAddResponseDto) added[0]).jokenId;

        NoticeListResponseDto.Condition condition = notice("device-1", jokenId);
        // A new condition starts unread, with readFlg "0".
        assertEquals("0", condition.readFlg);
        assertTrue(!condition.bukkenCd.isEmpty());
        // The notice lists as many property codes as the count API finds for the same SE, TF and
        // CHINRYOMAX, summed over its items.
        assertEquals(condition.bukkenCd.size(), count("SE", "040", "TF", "13", "CHINRYOMAX", "8").item.stream()
                .mapToInt(item -> Integer.parseInt(item.count)).sum());
        // Conditions belong to a device: another device sees nothing under the same id.
        assertEquals(null, notice("device-2", jokenId));

        NoticeReadRequestDto read = new NoticeReadRequestDto();
        read.deviceId = "device-1";
        read.conditionId = jokenId;
        assertEquals(0, run(new ApiTask<>("get", url(context.getString(R.string.notice_read_url)), read.toParam(),
                new NoticeReadParser()))[1]);
        // After the read call, the next list shows readFlg "1".
        assertEquals("1", notice("device-1", jokenId).readFlg);

        NoticeDeleteRequestDto delete = new NoticeDeleteRequestDto();
        delete.deviceId = "device-1";
        delete.conditionId = Arrays.asList(jokenId);
        assertEquals(0, run(new ApiTask<>("get", url(context.getString(R.string.notice_delete_url)), delete.toParam(),
                new NoticeDeleteParser()))[1]);
        // After the delete call, the list no longer holds the condition.
        assertEquals(null, notice("device-1", jokenId));

        // a condition without a name: error 2 of the add API
        add.conditionDisp = "";
        // The error comes back through errorCode as 102, apart from ApiTask's own negative codes.
        assertEquals(102, run(new ApiTask<>("get", url(context.getString(R.string.notice_add_url)), add.toParam(),
                new NoticeAddParser()))[1]);
    }

    @Test
    public void ofTheBannersOnlyTheOneRunningTodayAndEnabledPassesTheBannerViewsCheck() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The banner list is fetched with no parameters, so the request is unsigned.
        Object[] result = run(new ApiTask<>("get", url(context.getString(R.string.buy_top_banner_land_url)), null,
                new BuyTopBannerParser()));
        assertEquals(0, result[1]);
        // BuyTopBannerView's check of each banner: enabled and within its period, now
        String now = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss", java.util.Locale.JAPAN).format(new java.util.Date());
        List<String> shown = new ArrayList<>();
        for (BuyTopBannerResponseDto.Banner banner : ((BuyTopBannerResponseDto) result[0]).banners) {
            if (banner.isEnable && SuumoDateUtil.isDateBetween(now, banner.startDate, banner.endDate, "yyyy/MM/dd HH:mm:ss")) {
                shown.add(banner.url);
            }
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).endsWith("/land/1"));
    }

    private Object[] mylistAdd(String accessToken, String se, String code) throws InterruptedException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        MylistAddRequestDto add = new MylistAddRequestDto();
        add.accessToken = accessToken;
        // areaCd is fixed at 030 for every add, while se and code change from call to call.
        add.areaCd = "030";
        add.serviceShuCd = se;
        add.prjBknCd = code;
        return run(new ApiTask<>("post", url(context.getString(R.string.mylist_add_url)), add.toParam(), new MylistAddParser()));
    }

    private MylistListResponseDto mylist(String accessToken) throws InterruptedException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        MylistListRequestDto list = new MylistListRequestDto();
        list.accessToken = accessToken;
        Object[] result = run(new ApiTask<>("post", url(context.getString(R.string.mylist_list_url)), list.toParam(),
                new MylistListParser()));
        assertEquals(0, result[1]);
        return (MylistListResponseDto) result[0];
    }

    @Test
    public void aMembersMylistHoldsWhatWasAddedUntilItIsDeleted() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The rent entry's seqNo is kept so that this entry can be deleted later.
        String rentSeqNo = ((MylistAddResponseDto) mylistAdd("token-a", "040", "1000000007")[0]).seqNo;
        mylistAdd("token-a", "010", "2000000003");
        // Code 9999 gives -4, an API error in an answer that did arrive, while a missing token
        // gives -10005.
        assertEquals(-4, mylistAdd("token-a", "040", "9999")[1]);
        assertEquals(-10005, mylistAdd(null, "040", "1000000007")[1]);

        MylistListResponseDto mine = mylist("token-a");
        // The list keeps entries apart by kind: the 040 add shows in getRentPropertyCds and the
        // 010 add in getBuyProjectCds.
        assertEquals(Arrays.asList("1000000007"), mine.getRentPropertyCds());
        assertEquals(Arrays.asList("2000000003"), mine.getBuyProjectCds());
        // Entries belong to the token that added them.
        assertTrue(mylist("token-b").getRentPropertyCds().isEmpty());

        MylistDeleteRequestDto delete = new MylistDeleteRequestDto();
        delete.accessToken = "token-a";
        delete.seqNo = rentSeqNo;
        Object[] deleted = run(new ApiTask<>("post", url(context.getString(R.string.mylist_delete_url)), delete.toParam(),
                new MylistDeleteParser()));
        // count "1" reports the one entry removed.
        assertEquals("1", ((MylistDeleteResponseDto) deleted[0]).count);
        assertTrue(mylist("token-a").getRentPropertyCds().isEmpty());

        // the member of a token: one user id per token; no token, ERROR_005
        MemberRequestDto member = new MemberRequestDto();
        member.accessToken = "token-a";
        String userA = ((MemberResponseDto) run(new ApiTask<>("post", url(context.getString(R.string.member_url)),
                member.toParam(), new MemberParser()))[0]).cusUserId;
        member.accessToken = "token-b";
        assertTrue(!userA.equals(((MemberResponseDto) run(new ApiTask<>("post", url(context.getString(R.string.member_url)),
                member.toParam(), new MemberParser()))[0]).cusUserId));
        member.accessToken = null;
        // A null token on the member API gives the same -10005 as on the add API.
        assertEquals(-10005, run(new ApiTask<>("post", url(context.getString(R.string.member_url)),
                member.toParam(), new MemberParser()))[1]);
    }

    /** The recommended codes of KrPropertyDetailRecommendApi.post for one used house, less those dropped. */
    private List<String> krRecommend(String houseCd, List<String> drop) throws InterruptedException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // One target with the house code, 030 and 021; drop goes into the request's exclusion
        // slot, and the other slots stay empty or null.
        KrPropertyDetailRecommendRequestDto request = new KrPropertyDetailRecommendRequestDto("uu-1", "", null,
                new KrPropertyDetailRecommendRequestDto.InputBukken(
                        Arrays.asList(new KrPropertyDetailRecommendRequestDto.Target(houseCd, "030", "021"))),
                drop, null, "Android");
        Object[] result = new Object[3];
        // The Api class takes the rewritten URL and reports to the same into() callback, so await
        // works here just as it does for ApiTask.
        new KrPropertyDetailRecommendApi(context, url(context.getString(R.string.kr_property_detail_recommend_url)))
                .post(into(result), request);
        assertEquals(0, await(result)[1]);
        List<String> codes = new ArrayList<>();
        for (KrPropertyDetailRecommendResponseDto.Content.Bukken bukken : ((KrPropertyDetailRecommendResponseDto) result[0]).getContents().getBukkens()) {
            // getNc gives each recommended property's code, kept in the order of the answer.
            codes.add(bukken.getNc());
        }
        return codes;
    }

    @Test
    public void theKrDetailRecommendsOtherHousesOfItsKindLessThoseDropped() throws Exception {
        List<String> recommended = krRecommend("2030000002", new ArrayList<>());
        // The house asked about is never among its own recommendations.
        assertTrue(!recommended.isEmpty() && !recommended.contains("2030000002"));
        for (String code : recommended) {
            // Every code must start with 203, the prefix of the asked house's code.
            assertTrue(code, code.startsWith("203"));
        }
        List<String> afterDrop = krRecommend("2030000002", Arrays.asList(recommended.get(0)));
        assertTrue(!afterDrop.contains(recommended.get(0)));
        // Dropping the first recommendation moves the second one into first place, so the rest of
        // the order holds.
        assertEquals(recommended.get(1), afterDrop.get(0));
    }

    @Test
    public void rentFavouritesAreCountedUpAndDownPerProperty() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // fire-and-forget: the app's calls, then the server's count
        RentMylistRegisterApi register = new RentMylistRegisterApi(context, url(context.getString(R.string.rent_mylist_register_url)));
        // post takes no callback, so the test polls the server's count instead of waiting for a
        // result.
        register.post("1000000011");
        register.post("1000000011");
        // Two registrations of the same code raise its count to 2, and one delete brings it back
        // to 1.
        waitFor(() -> Mylist.rentFavourites("1000000011") == 2);
        new RentMylistDeleteApi(context, url(context.getString(R.string.rent_mylist_delete_url))).post("1000000011");
        waitFor(() -> Mylist.rentFavourites("1000000011") == 1);
        // Checked again because waitFor returns quietly when it times out.
        assertEquals(1, Mylist.rentFavourites("1000000011"));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, idling the paused main looper each round so
        // posted callbacks run on this thread, and returns without failing on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theRentDetailRecommendsTheCountAskedOfTheNearestRentProperties() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // One target, 1000000003, and a count parameter rec of "3": the first content of the
        // answer must list exactly three codes.
        RentRecommendDetailRequestDto request = new RentRecommendDetailRequestDto("uu-1",
                Arrays.asList(new RentRecommendDetailRequestDto.InputBukken("target",
                        Arrays.asList(new RentRecommendDetailRequestDto.InputBukken.Bukken("1000000003")))),
                Arrays.asList(new RentRecommendDetailRequestDto.CountParameter("rec", "3")));
        Object[] result = new Object[3];
        new RentRecommendDetailApi(context, url(context.getString(R.string.rent_recommend_detail_url)))
                .post(into(result), request);
        assertEquals(0, await(result)[1]);
        // The codes are compared as a set, so the order of the recommendations is not checked.
        java.util.Set<String> codes = new java.util.HashSet<>();
        for (RentRecommendDetailResponseDto.Content.Bukken bukken : ((RentRecommendDetailResponseDto) result[0]).contents.get(0).bukkens) {
            codes.add(bukken.bukkenCd);
        }
        // the three other rent properties at the same station
        assertEquals(new java.util.HashSet<>(Arrays.asList("1000000013", "1000000023", "1000000033")), codes);
    }
}
