package jp.co.solnevan.android.suumo.legacy.activity.mycondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.android.controller.ActivityController;

import calvizo.pusna.rs.PusnaRsState;
import calvizo.pusna.rs.PusnaRsStateController;
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.MycondtionMaedashiViewPropertyListItemBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity;
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiJokenHistoryDao;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyListActivity;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.mycondition.MyconditionParamDto;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;

/** With no saved condition, the saved-conditions screen offers the last search, and tapping it runs that search again. */
@RunWith(RobolectricTestRunner.class)
public class MyconditionActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    private static void idle() throws InterruptedException {
        ScreenTests.idle(40);
    }

    @Test
    public void lastSearchIsOfferedAndRunsAgain() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ChintaiJokenHistoryDto search = new ChintaiJokenHistoryDto();
        search.searchKind = "1";
        search.searchCategory = "040";
        search.todofukenCd = "13";
        search.ekiCd = "0005:00551";
        search.registDate = System.currentTimeMillis();
        search.updateDate = search.registDate;
        DaoUtil.insert2(new ChintaiJokenHistoryDao(context).createQueryParam(), search.toContentValues());

        Intent start = IntentUtil.createParcelableIntent(context, MyconditionActivity.class, new MyconditionParamDto());
        MyconditionActivity activity = Robolectric.buildActivity(MyconditionActivity.class, start).setup().get();
        idle();
        assertEquals(View.VISIBLE, activity.binding.searchConditionEmptyView.getVisibility());
        assertEquals("駅", activity.binding.searchPlaceInfoText.getText().toString());

        activity.binding.searchCardView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentPropertyListActivity.class.getName(), next.getComponent().getClassName());
        RentListParamDto param = next.getParcelableExtra(RentListParamDto.class.getCanonicalName());
        assertEquals(List.of("0005:00551"), param.getPropertyListRequestDto().station);
        // the list that the tap opens shows the server's 4 rents at that station
        RentPropertyListActivity rents = Robolectric.buildActivity(RentPropertyListActivity.class, next).setup().get();
        idle();
        assertEquals(4, rents.viewModel.getItems().getValue().stream()
                .filter(item -> item instanceof RentPropertyListVariables.PropertyItemVariable).count());
    }

    /** The last used-condo search, offered on the search card, runs again in its prefecture. */
    @Test
    public void lastUsedCondoSearchRunsAgain() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        ScreenTests.loadAddressAndStationMasters();
        BaibaiJokenHistoryDto search = new BaibaiJokenHistoryDto();
        search.searchKind = "7";
        search.searchCategory = "011";
        search.todofukenCd = "13";
        search.shigunkuCd = "13104";
        search.registDate = System.currentTimeMillis();
        search.updateDate = search.registDate;
        DaoUtil.insert2(new BaibaiJokenHistoryDao(context).createQueryParam(), search.toContentValues());

        Intent start = IntentUtil.createParcelableIntent(context, MyconditionActivity.class, new MyconditionParamDto());
        MyconditionActivity activity = Robolectric.buildActivity(MyconditionActivity.class, start).setup().get();
        idle();
        // the card, tapped on its word
        ScreenTests.tap(activity, "エリア");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyPropertyListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13", BeaconFlowManager.fromIntent(next).prefectureCode);
        // the list opens and keeps the search in Tokyo's history (it looks the city up by that prefecture)
        Robolectric.buildActivity(BuyPropertyListActivity.class, next).setup();
        idle();
    }

    /** A condition saved from the rent conditions screen (kept by the notice server) is listed after the screen's sync with that server; a tap on its kind word (賃貸) runs it again on the server. */
    @Test
    public void aSavedConditionIsListedFromTheServerAndRunsAgain() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        try {
            saveShinjukuRentCondition(app, "mycondition-rerun");

            Intent start = IntentUtil.createParcelableIntent(app, MyconditionActivity.class, new MyconditionParamDto());
            MyconditionActivity activity = Robolectric.buildActivity(MyconditionActivity.class, start).setup().get();
            idle();
            assertEquals(View.VISIBLE, activity.binding.listView.getVisibility());
            ListView list = activity.binding.listView;
            ScreenTests.layout(list);
            ScreenTests.tap(activity, "賃貸");
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertTrue(next != null);
            assertEquals(RentPropertyListActivity.class.getName(), next.getComponent().getClassName());

            RentPropertyListActivity rents = Robolectric.buildActivity(RentPropertyListActivity.class, next).setup().get();
            idle();
            // Shinjuku's 8 rent properties on the server
            assertEquals(8, rents.viewModel.getItems().getValue().stream()
                    .filter(item -> item instanceof RentPropertyListVariables.PropertyItemVariable).count());
        } finally {
            PusnaRsStateController.currentState = null;
        }
    }

    /** A saved rent condition's new-arrival row, flicked sideways, shows the same rooms when the screen comes back to the front and its list binds the row again. */
    @Test
    public void aNewArrivalRowKeepsItsSidewaysPositionWhenRebound() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        try {
            saveShinjukuRentCondition(app, "mycondition-maedashi");
            Intent start = IntentUtil.createParcelableIntent(app, MyconditionActivity.class, new MyconditionParamDto());
            ActivityController<MyconditionActivity> screen = Robolectric.buildActivity(MyconditionActivity.class, start).setup();
            idle();
            // the list as the screen lays it out (a layout at another size would bind its rows again as their photos come in)
            ListView list = screen.get().binding.listView;
            RecyclerView row = list.getChildAt(0).findViewById(R.id.recyclerView);
            // its last room: the cards wrap their content, so several stand side by side
            row.smoothScrollToPosition(row.getAdapter().getItemCount() - 1);
            idle();
            int shown = ((LinearLayoutManager) row.getLayoutManager()).findFirstVisibleItemPosition();
            assertTrue(shown > 0);

            // the user opens another screen and comes back: the list binds the row again
            screen.pause().stop().restart().resume();
            idle();
            RecyclerView again = list.getChildAt(0).findViewById(R.id.recyclerView);
            assertEquals(shown, ((LinearLayoutManager) again.getLayoutManager()).findFirstVisibleItemPosition());
        } finally {
            PusnaRsStateController.currentState = null;
        }
    }

    /** A saved rent condition's new-arrival row holds each room's photo in a place of its own. */
    @Test
    public void aNewArrivalRowsCardShowsItsRoomsPhoto() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        try {
            saveShinjukuRentCondition(app, "mycondition-photo");
            MyconditionActivity screen = Robolectric.buildActivity(MyconditionActivity.class,
                    IntentUtil.createParcelableIntent(app, MyconditionActivity.class, new MyconditionParamDto())).setup().get();
            ListView list = screen.binding.listView;
            RecyclerView row = null;
            for (int i = 0; i < 100 && (row == null || row.getChildCount() == 0); i++) {
                ScreenTests.idle(1);
                row = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.recyclerView);
            }
            ScreenTests.assertPhotoShows(((MycondtionMaedashiViewPropertyListItemBindingImpl) DataBindingUtil.getBinding(row.getChildAt(0))).mboundView1);
        } finally {
            PusnaRsStateController.currentState = null;
        }
    }

    /** A used-condo condition saved from its list: a tap on its words opens its list in its prefecture. */
    @Test
    public void aSavedUsedCondoConditionsWordsOpenItsList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a phone with Play services after the master update, registered for push (the save needs them)
        run.PlayServicesHost.install(app);
        PreferenceUtil.putInt(app, 3, "master_forced_master_update_version");
        PreferenceUtil.putBoolean(app, "initial_boot_flg", true);
        ScreenTests.loadAddressAndStationMasters();
        PusnaRsPreference.INSTANCE.saveDeviceId(app, app.getString(R.string.app_package_name) + "mycondition-used");
        new PusnaRsStateController(app).setState(PusnaRsState.REGISTERED);
        try {
            BuyListParamDto param = new BuyListParamDto();
            param.propertyListRequestDto = new PropertyListRequestDto();
            param.propertyListRequestDto.type.add("011");
            param.propertyListRequestDto.city.add("13104");
            param.searchType = 7;
            BuyPropertyListActivity list = Robolectric.buildActivity(BuyPropertyListActivity.class,
                    ScreenTests.forTokyo(BuyPropertyListActivity.class, param, "011")).setup().get();
            idle();
            ScreenTests.tap(list, list.getString(R.string.label_ui_buy_krpropertylist_krpropertylistmenubuttonsview_condition_save));
            for (int i = 0; i < 100 && new MyconditionDao(app).count() == 0; i++) {
                ScreenTests.idle(1);
            }

            Intent start = IntentUtil.createParcelableIntent(app, MyconditionActivity.class, new MyconditionParamDto());
            MyconditionActivity activity = Robolectric.buildActivity(MyconditionActivity.class, start).setup().get();
            idle();
            ScreenTests.layout(activity.getWindow().getDecorView());
            // the condition, tapped on its area's words
            ScreenTests.tap(activity, "東京都 | 新宿区");
            android.app.Activity result = ScreenTests.next(activity);
            idle();
            assertEquals("13", BeaconFlowManager.fromIntent(result.getIntent()).prefectureCode);
            // the server's 3 used condos in 新宿区
            assertEquals(result.getString(R.string.label_buy_buypropertylist_title_with_number, "3"),
                    ((androidx.appcompat.widget.Toolbar) result.findViewById(R.id.buy_buypropertylist_toolbar)).getTitle().toString());
        } finally {
            PusnaRsStateController.currentState = null;
        }
    }

    /** With 50 kept (the limit), a new-arrival room's mylist control on a saved condition keeps no more and shows the limit dialog. */
    @Test
    public void aFullMylistsKeepOnANewArrivalShowsTheLimitDialog() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        try {
            saveShinjukuRentCondition(app, "mycondition-full");
            for (int i = 0; i < 50; i++) {
                PropertyListResponseDto.Item item = new PropertyListResponseDto.Item();
                item.shubetsu = "040";
                item.bukkenCd = String.valueOf(1100000000 + i);
                MylistUtil.addChintaiBookmark(app, MylistUtil.toChintaiBookmark(item));
            }
            Intent start = IntentUtil.createParcelableIntent(app, MyconditionActivity.class, new MyconditionParamDto());
            MyconditionActivity activity = Robolectric.buildActivity(MyconditionActivity.class, start).setup().get();
            idle();
            ListView list = activity.binding.listView;
            ScreenTests.layout(list);
            // the first new arrival's rent (新宿ハイツ1's), a space, then its fee
            assertTrue(ScreenTests.shows(list, "50000 " + app.getString(R.string.label_common_rent_list_administrative_expense, "-")));
            ScreenTests.tapPicture(list, app.getString(R.string.label_word_list_mylist_add));
            idle();
            androidx.fragment.app.Fragment alert = activity.getSupportFragmentManager().findFragmentByTag("alert");
            assertEquals(true, alert != null && ScreenTests.shows(((androidx.fragment.app.DialogFragment) alert).getDialog().getWindow().getDecorView(),
                    app.getString(R.string.label_common_mylist_limit_dialog_body)));
            assertEquals(50, MylistUtil.loadAllBookmarks(app).size());
        } finally {
            PusnaRsStateController.currentState = null;
        }
    }

    /** A new-arrival room's mylist control reads one word, whole on its card, that follows its state: a tap keeps the room and it reads ✓ Mylist. */
    @Test
    public void aNewArrivalsMylistControlReadsOneWordThatFollowsItsState() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        try {
            saveShinjukuRentCondition(app, "mycondition-keep");
            Intent start = IntentUtil.createParcelableIntent(app, MyconditionActivity.class, new MyconditionParamDto());
            MyconditionActivity activity = Robolectric.buildActivity(MyconditionActivity.class, start).setup().get();
            ListView list = activity.binding.listView;
            // the new arrivals' cards, once the server's answer is in
            for (int i = 0; i < 200 && ScreenTests.picture(list, app.getString(R.string.label_word_list_mylist_add)) == null; i++) {
                ScreenTests.idle(1);
                ScreenTests.layout(list);
            }
            ImageView keep = ScreenTests.tapPicture(list, app.getString(R.string.label_word_list_mylist_add));
            // no other word in the control's frame
            assertEquals(1, ((ViewGroup) keep.getParent()).getChildCount());
            ImageView kept = null;
            for (int i = 0; i < 100 && kept == null; i++) {
                ScreenTests.idle(1);
                ScreenTests.layout(list);
                kept = ScreenTests.picture(list, app.getString(R.string.label_word_list_mylist_added));
            }
            // whole on its card
            assertTrue(ScreenTests.onScreen((View) kept.getParent().getParent().getParent()).contains(ScreenTests.onScreen(kept)));
            assertEquals(1, MylistUtil.loadAllBookmarks(app).size());
        } finally {
            PusnaRsStateController.currentState = null;
        }
    }

    /** Saves Shinjuku's rent search from the rent conditions screen, as a device registered for push (the notice server keeps it). */
    private static void saveShinjukuRentCondition(Application app, String device) throws InterruptedException {
        PusnaRsPreference.INSTANCE.saveDeviceId(app, app.getString(R.string.app_package_name) + device);
        new PusnaRsStateController(app).setState(PusnaRsState.REGISTERED);
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        request.city = List.of("13104");
        Intent conditions = IntentUtil.createParcelableIntent(app, RentConditionsActivity.class, new RentConditionsParamDto(request, 2, true));
        BeaconFlowManager.putRewriteData(conditions, new BeaconFlowData().prefecture("13"));
        RentConditionsActivity save = Robolectric.buildActivity(RentConditionsActivity.class, conditions).setup().get();
        idle();
        View button = ScreenTests.withText(save.findViewById(android.R.id.content),
                save.getString(R.string.label_fragment_conditions_condition_save_button));
        while (!button.isClickable()) {
            button = (View) button.getParent();
        }
        button.performClick();
        idle();
        assertEquals(1, new MyconditionDao(app).count());
    }
}
