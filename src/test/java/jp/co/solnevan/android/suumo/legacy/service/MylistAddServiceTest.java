/*
 * Runs the app's mylist flow against StandInApi. A rent property is bookmarked locally through
 * MylistUtil, which is expected to start MylistAddService. The test takes that started intent from
 * the shadow application and runs the service by hand. It then checks that the local row is marked
 * synced and that the server's rent mylist holds the code. Removal takes the same path through
 * MylistDeleteService. Both steps share the access token saved through RidUtil, and
 * serversRentCodes reads the mylist with that same token.
 */
package jp.co.solnevan.android.suumo.legacy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MylistListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MylistListResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;
import server.StandInApi;

/** A signed-in member's kept property goes to the server's mylist through the add service, and a removed one leaves it through the delete service. */
@RunWith(RobolectricTestRunner.class)
public class MylistAddServiceTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the tests of this class, so the services and the mylist calls below
        // have a server to reach.
        StandInApi.start();
    }

    /**
     * Asks the server for the member's mylist under the token the test saved and keeps only the
     * rent items' property codes, so an empty mylist gives an empty list.
     */
    private static List<String> serversRentCodes(Application app) {
        MylistListRequestDto request = new MylistListRequestDto();
        request.accessToken = "member-token";
        MylistListResponseDto mylist = (MylistListResponseDto) RentBuyApi.MylistList.executeMylistList(app, request.toParam()).getData();
        return mylist.getRentItems().stream().map(item -> item.cinBukkenCd).collect(Collectors.toList());
    }

    /**
     * Takes the next service the app started and fails if it is not the expected class. It then
     * builds the service and calls onHandleIntent on the test thread, so the assertions after it
     * see the work already done.
     */
    private static void runStartedService(Application app, Class<? extends android.app.IntentService> type) {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(type.getName(), started.getComponent().getClassName());
        android.app.IntentService service = Robolectric.buildService(type, started).create().get();
        // Only the two service types of this test are handled; any other type would fail the cast
        // in the else branch.
        if (service instanceof MylistAddService) {
            ((MylistAddService) service).onHandleIntent(started);
        } else {
            ((MylistDeleteService) service).onHandleIntent(started);
        }
    }

    @Test
    public void keptPropertyIsAddedToTheServersMylistAndRemovedFromIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The services send this token, and serversRentCodes queries with the same value, so both
        // sides see one member's mylist.
        RidUtil.saveAccessToken(app, "member-token");
        // as a list row's mylist button keeps it
        PropertyListResponseDto.Item item = new PropertyListResponseDto.Item();
        // Only these three fields are filled before toChintaiBookmark turns the list item into a
        // bookmark row.
        item.shubetsu = "040";
        item.bukkenCd = "1000000003";
        item.chintaiBukkenNm = "新宿ハイツ4";
        // A result of 0 is what a successful add returns here, and the add is what starts
        // MylistAddService for runStartedService to pick up.
        assertEquals(0, MylistUtil.addChintaiBookmark(app, MylistUtil.toChintaiBookmark(item)));
        runStartedService(app, MylistAddService.class);

        // A syncStatus of 0 and a non-null seqNo, read after the service ran, show that the local
        // row took the server's answer.
        ChintaiBookmarkDto synced = new ChintaiBookmarkDao(app).findByBukkenCd("1000000003", true);
        assertEquals(0, synced.syncStatus);
        assertNotNull(synced.seqNo);
        assertEquals(List.of("1000000003"), serversRentCodes(app));

        // Removing the bookmark starts MylistDeleteService, which must be the next started
        // service.
        MylistUtil.removeChintaiBookmark(app, "1000000003");
        runStartedService(app, MylistDeleteService.class);
        // Once the delete service has run, the row is gone from the local table, not just flagged.
        assertNull(new ChintaiBookmarkDao(app).findByBukkenCd("1000000003", true));
        assertEquals(List.of(), serversRentCodes(app));
    }
}
