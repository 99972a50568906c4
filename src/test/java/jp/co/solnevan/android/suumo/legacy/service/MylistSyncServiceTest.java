/*
 * Fills StandInApi's mylist directly through RentBuyApi. It then signs in through LoginActivity's
 * JavaScript bridge so the app starts MylistSyncService, and runs that service while pumping the
 * main looper until MylistSyncFinishBroadcast carries a result. The first test checks that the
 * rent room and all sixty homes for sale reach the local bookmark tables. The second starts the
 * service with no token and checks the auth-error result and its message. Both tests clear the
 * broadcast value first, because the wait loop stops at the first non-null value.
 */
package jp.co.solnevan.android.suumo.legacy.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.LoginActivity;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MylistAddRequestDto;
import jp.co.solnevan.android.suumo.legacy.ui.SuumoLoginWebView;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;
import jp.co.solnevan.android.suumo.odan.broadcast.MylistSyncFinishBroadcast;
import server.StandInApi;

/** A sign-in starts the mylist sync, which rebuilds the app's bookmarks from the server's mylist and broadcasts the result. */
@RunWith(RobolectricTestRunner.class)
public class MylistSyncServiceTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @Test
    public void signingInBringsTheServersMylistIntoTheBookmarks() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // the member kept this room on another device
        MylistAddRequestDto add = new MylistAddRequestDto();
        // This is the token that loginSuccess receives below, so the mylist the sync reads is this
        // member's.
        add.accessToken = "sync-token";
        add.serviceShuCd = "040";
        add.prjBknCd = "1000000001";
        assertEquals(0, RentBuyApi.MylistAdd.executeMylistAdd(app, add.toParam()).getErrorCode());
        // and sixty homes for sale, more than one page of fifty
        List<String> forSale = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // i / 12 picks one of five kind codes for each run of twelve homes; for example i = 25
            // gives index 2, so "020".
            add.serviceShuCd = new String[] {"010", "011", "020", "021", "030"}[i / 12];
            // Gives each home its own ten-digit code; for example i = 25 gives "2" + "02" + "0000"
            // + "001", so "2020000001".
            add.prjBknCd = String.format("2%02d0000%03d", i / 12, i % 12);
            forSale.add(add.prjBknCd);
            assertEquals(0, RentBuyApi.MylistAdd.executeMylistAdd(app, add.toParam()).getErrorCode());
        }
        // Before sign-in the room is not a local bookmark, so finding it later shows that the sync
        // brought it in.
        assertNull(new ChintaiBookmarkDao(app).findByBukkenCd("1000000001", true));

        Intent login = new Intent(app, LoginActivity.class).putExtra("from_tutorial", true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // Calls the page's SuumoLogin interface directly, as the login page's script would after a
        // successful sign-in.
        SuumoLoginWebView.LoginBridge page = (SuumoLoginWebView.LoginBridge) shadowOf(activity.loginWebView.webView).getJavascriptInterface("SuumoLogin");
        page.loginSuccess("sync-token", "hash1", false);
        // Idling runs the work that the login posted to the main thread, which includes starting
        // the services.
        shadowOf(Looper.getMainLooper()).idle();
        // The first started service is skipped; the sync service is expected to be the second one.
        shadowOf(app).getNextStartedService();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MylistSyncService.class.getName(), started.getComponent().getClassName());

        MylistSyncFinishBroadcast.INSTANCE.getMylistSyncFinished().setValue(null);
        // startCommand hands the intent to the service the same way a real start would.
        Robolectric.buildService(MylistSyncService.class, started).create().startCommand(0, 1);
        // Polls at most 100 times with 100 ms sleeps, about ten seconds. It idles the main looper
        // each round so that a finish value posted there gets delivered.
        for (int i = 0; i < 100 && MylistSyncFinishBroadcast.INSTANCE.getMylistSyncFinished().getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent finished = MylistSyncFinishBroadcast.INSTANCE.getMylistSyncFinished().getValue();
        assertNotNull(finished);
        // A result of 1 marks a finished sync; -1 is only the default when the extra is missing.
        assertEquals(1, finished.getIntExtra(MylistSyncService.Companion.getEXTRA_RESULT(), -1));
        ChintaiBookmarkDto kept = new ChintaiBookmarkDao(app).findByBukkenCd("1000000001", true);
        assertEquals("大久保ハイツ2", kept.bukkenNm);
        assertEquals(0, kept.syncStatus);
        assertNotNull(kept.seqNo);
        for (String projectCd : forSale) {
            // Every home for sale must be present with contract flag "0", including those past the
            // first page of fifty.
            assertEquals("0", new BaibaiBookmarkDao(app).findByProjectCode(projectCd, true).contractFlg);
        }
    }

    @Test
    public void aSessionTheServerRefusesEndsTheSyncWithItsAuthMessage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // no token left to send: the stand-in refuses the mylist call as an expired session
        MylistSyncFinishBroadcast.INSTANCE.getMylistSyncFinished().setValue(null);
        // The intent carries no login, so the service has no token to send.
        Robolectric.buildService(MylistSyncService.class, new Intent(app, MylistSyncService.class)).create().startCommand(0, 1);
        for (int i = 0; i < 100 && MylistSyncFinishBroadcast.INSTANCE.getMylistSyncFinished().getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent finished = MylistSyncFinishBroadcast.INSTANCE.getMylistSyncFinished().getValue();
        // The result -2 comes with the auth-error string from resources as the message extra.
        assertEquals(-2, finished.getIntExtra(MylistSyncService.Companion.getEXTRA_RESULT(), -1));
        assertEquals(app.getString(R.string.msg_rid_auth_error_005), finished.getStringExtra(MylistSyncService.Companion.getEXTRA_AUTH_ERROR_MESSAGE()));
    }
}
