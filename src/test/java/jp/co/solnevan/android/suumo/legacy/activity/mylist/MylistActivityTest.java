/*
 * Drives MylistActivity under Robolectric against StandInApi's server. Properties reach the mylist
 * in four ways: written straight through MylistUtil, kept from rent and condo lists, kept from a
 * detail screen's menu, or synced from the server's mylist for a signed-in member. The tests then
 * check what the screen does with them: listing, sorting, ticking within the selection limit,
 * removing after a confirmation, the ended-listings header, the footer's inquiry buttons, the
 * title count and the History tab. Most tests keep first, then build the activity and idle before
 * reading its view model or laid-out rows.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MylistListRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MylistListResponseDto;
import jp.co.solnevan.android.suumo.legacy.service.MylistAddService;
import jp.co.solnevan.android.suumo.legacy.util.RidUtil;
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyListActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto;
import jp.co.solnevan.android.suumo.rent.screen.top.RentTopViewModel;
import jp.co.solnevan.android.suumo.databinding.MylistActivityBuyItemBinding;
import jp.co.solnevan.android.suumo.databinding.MylistActivityRentItemBinding;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.history.HistoryListActivity;
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto;

/** The mylist shows the kept properties of each kind, orders them as the server sorts them, and removes one after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MylistActivityTest {

    /**
     * Runs once before any test, since the mylist and lists load from this server.
     */
    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /**
     * Runs after each test, so properties kept by one test are not listed in the next.
     */
    @After
    public void closeDatabase() {
        ScreenTests.closeAppData();
    }

    /** Keeps a property as a list row's mylist button does, from the list item (codes of the stand-in server). */
    private static void keep(String se, String code, String name) {
        // Fills only kind, code, place and name; every other field of the item keeps its default.
        PropertyListResponseDto.Item item = new PropertyListResponseDto.Item();
        item.shubetsu = se;
        item.bukkenCd = code;
        item.todofuken = "東京都";
        item.shigunku = "新宿区";
        // Kind "040" takes the rent path: the item becomes a rent bookmark named from
        // chintaiBukkenNm. Any other kind is kept as a buy item, with the same code reused as its
        // project code and bukkenNm as its name.
        if (se.equals("040")) {
            item.chintaiBukkenNm = name;
            MylistUtil.addChintaiBookmark(RuntimeEnvironment.getApplication(), MylistUtil.toChintaiBookmark(item));
        } else {
            item.projectCd = code;
            item.bukkenNm = name;
            MylistUtil.addBaibaiItemBookmark(RuntimeEnvironment.getApplication(), item);
        }
    }

    private static void idle() throws InterruptedException {
        ScreenTests.idle(40);
    }

    /**
     * Reads names in the view model's order. Rent rows give their property name, buy rows their
     * project name, and items of any other type are skipped, so the result can be shorter than the
     * adapter's count.
     */
    private static List<String> names(MylistActivity activity) {
        List<String> names = new ArrayList<>();
        for (MylistActivity.ItemVariable item : activity.viewModel.getItemVariables().getValue()) {
            if (item instanceof MylistActivity.RentPropertyItemVariable) {
                names.add(((MylistActivity.RentPropertyItemVariable) item).getPropertyName());
            } else if (item instanceof MylistActivity.BuyProjectItemVariable) {
                names.add(((MylistActivity.BuyProjectItemVariable) item).getProjectName());
            }
        }
        return names;
    }

    @Test
    public void showsKeptPropertiesOfEachKind() throws InterruptedException {
        keep("040", "1000000000", "新宿ハイツ1");
        keep("011", "2010000000", "パーク大久保1");
        MylistActivity activity = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        // The condo, kept second, is listed before the rent room kept first.
        assertEquals(List.of("パーク大久保1", "新宿ハイツ1"), names(activity));
        // Two adapter rows for two properties, so the screen adds no row of its own here.
        assertEquals(2, activity.adapter.getItemCount());
    }

    @Test
    public void sortByPriceOrdersAsTheServerSends() throws InterruptedException {
        keep("040", "1000000001", "大久保ハイツ2");
        keep("040", "1000000000", "新宿ハイツ1");
        MylistActivity activity = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        // The sort bar's "1" and "2" entries give opposite orders. The expected lists are the
        // server's answers; nothing here sorts them.
        activity.getSortBarProperties().get("1").performClick();
        idle();
        assertEquals(List.of("新宿ハイツ1", "大久保ハイツ2"), names(activity));
        activity.getSortBarProperties().get("2").performClick();
        idle();
        assertEquals(List.of("大久保ハイツ2", "新宿ハイツ1"), names(activity));
    }

    @Test
    public void comparisonTutorialShowsOnceAndStartsBulkSelect() throws InterruptedException {
        keep("040", "1000000000", "新宿ハイツ1");
        keep("040", "1000000001", "大久保ハイツ2");
        keep("040", "1000000002", "高田馬場ハイツ3");
        MylistActivity activity = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        // With three rooms kept, the tutorial header is attached, bulk select is on, and all three
        // rooms start selected.
        View tutorial = activity.getBulkSelectHeaderView();
        assertEquals(true, tutorial != null && tutorial.getParent() != null);
        assertEquals(true, activity.isBulkSelect());
        assertEquals(3, activity.viewModel.getSelectedCodes().size());
        // Tapping the tutorial takes it off the list, and bulk-select mode stays on.
        tutorial.findViewById(R.id.mylist_comparison_tutorial_parent).performClick();
        idle();
        assertEquals(null, tutorial.getParent());
        assertEquals(true, activity.viewModel.getBulkSelectMode().getValue());
        // A second activity in the same test shows no tutorial, so the shown-once mark outlives
        // the first activity.
        MylistActivity again = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        assertEquals(null, again.getBulkSelectHeaderView());
    }

    @Test
    public void removeAsksThenDeletesTheProperty() throws InterruptedException {
        keep("040", "1000000000", "新宿ハイツ1");
        keep("040", "1000000001", "大久保ハイツ2");
        MylistActivity activity = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        RecyclerView list = activity.binding.recyclerView;
        // The list is measured and laid out at a fixed 1080 by 1920, so that RecyclerView creates
        // view holders; before layout, findViewHolderForAdapterPosition gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // both rows are laid out on one screen
        assertEquals(true, list.findViewHolderForAdapterPosition(1) != null);
        MylistActivityRentItemBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        // The name is read before removal, so the checks can look for its absence afterwards.
        String removed = ((TextView) row.nameTextView).getText().toString();
        // the row's remove control, tapped on its word
        View remove = ScreenTests.withText(row.getRoot(), activity.getString(R.string.label_activityx_mylist_rent_listitem_remove_button));
        // Climbs from the word to the nearest ancestor with a click listener, since the text view
        // itself need not take the click.
        while (!remove.hasOnClickListeners()) {
            remove = (View) remove.getParent();
        }
        remove.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The row is gone both from the screen's list and from storage: two kept, one left.
        assertEquals(1, names(activity).size());
        assertEquals(false, names(activity).contains(removed));
        assertEquals(1, MylistUtil.loadAllBookmarks(RuntimeEnvironment.getApplication()).size());
    }

    /** Eleven kept rooms, ten ticked (the limit): the eleventh row's tick is refused with the limit dialog. */
    @Test
    public void eleventhTickShowsTheLimitDialog() throws InterruptedException {
        // Codes run from 1100000000 to 1100000010. Even the largest, 1,100,000,010, stays below
        // Integer.MAX_VALUE (2,147,483,647), so the int addition does not overflow.
        for (int i = 0; i < 11; i++) {
            keep("040", String.valueOf(1100000000 + i), "kept " + i);
        }
        MylistActivity activity = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        // Only ten of the eleven rooms start ticked, which is the selection limit.
        assertEquals(10, activity.viewModel.getSelectedCodes().size());
        RecyclerView list = activity.binding.recyclerView;
        // Scrolls to the eleventh row and lays the list out, so that row has a view holder.
        list.scrollToPosition(10);
        ScreenTests.layout(list);
        MylistActivityRentItemBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(10).itemView);
        row.checkBox.performClick();
        idle();
        // The limit dialog is a dialog fragment added under the tag "alert".
        androidx.fragment.app.Fragment alert = activity.getSupportFragmentManager().findFragmentByTag("alert");
        assertEquals(true, alert != null && ScreenTests.shows(((androidx.fragment.app.DialogFragment) alert).getDialog().getWindow().getDecorView(),
                activity.getString(R.string.msg_common_property_inquiry_comparison_share_limit_dialog_body)));
        // The refused tick leaves the selection at ten.
        assertEquals(10, activity.viewModel.getSelectedCodes().size());
    }

    /** One of two kept rooms ended: the ended-listings header's delete asks; Cancel keeps it, OK removes it alone. */
    @Test
    public void endedListingsDeleteAsksAndRemovesOnlyOnOk() throws InterruptedException {
        keep("040", "1000000000", "新宿ハイツ1");
        keep("040", "1000000001", "大久保ハイツ2");
        Application app = RuntimeEnvironment.getApplication();
        // Sets the second room's contractFlg to "1" straight in the database before the mylist
        // opens; the sync test below shows "1" is how an ended room is marked.
        ChintaiBookmarkDao dao = new ChintaiBookmarkDao(app);
        jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto ended = dao.findByBukkenCd("1000000001", false);
        ended.contractFlg = "1";
        dao.updateById(ended);
        MylistActivity activity = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        RecyclerView list = activity.binding.recyclerView;
        ScreenTests.layout(list);
        String deleteAll = activity.getString(R.string.label_activityx_mylist_publishheader_delete_all);
        // Finds the delete word on screen and clicks its clickable view.
        ScreenTests.clickable(ScreenTests.shown(list, deleteAll)).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, MylistUtil.loadAllBookmarks(app).size());
        // Laid out again before the second search, because the list may have been rebound after
        // the dialog closed.
        ScreenTests.layout(list);
        ScreenTests.clickable(ScreenTests.shown(list, deleteAll)).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // OK removes only the ended room; the live room stays both in storage and on screen.
        assertEquals(1, MylistUtil.loadAllBookmarks(app).size());
        assertEquals(List.of("新宿ハイツ1"), names(activity));
    }

    /**
     * Signed in, a room kept on the server's mylist whose listing has since ended: the mylist sync brings it back as ended,
     * under the ended-listings header, whose delete asks and removes it.
     */
    @Test
    public void aKeptRoomWhoseListingEndedSyncsUnderTheEndedHeader() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A saved access token makes the app act as a signed-in member.
        RidUtil.saveAccessToken(app, "run-h3-member");
        jp.co.solnevan.android.suumo.legacy.dto.ws.request.MylistAddRequestDto add = new jp.co.solnevan.android.suumo.legacy.dto.ws.request.MylistAddRequestDto();
        add.accessToken = "run-h3-member";
        add.serviceShuCd = "040";
        add.areaCd = "030";
        add.prjBknCd = "1000000009";
        // Puts room 1000000009 on the server's mylist directly through the API; an error code of 0
        // is taken as success.
        assertEquals(0, RentBuyApi.MylistAdd.executeMylistAdd(app, add.toParam()).getErrorCode());
        StandInApi.endListings("1000000009");
        Intent start = new Intent(app, jp.co.solnevan.android.suumo.legacy.service.MylistSyncService.class);
        // Starts the sync service with flags 0 and start id 1.
        Robolectric.buildService(jp.co.solnevan.android.suumo.legacy.service.MylistSyncService.class, start).create().startCommand(0, 1);
        ChintaiBookmarkDao dao = new ChintaiBookmarkDao(app);
        // Polls up to 100 times, 50 ms apart (about 5 seconds), until the synced row appears in
        // the database. If it never does, the next line fails on the missing row.
        for (int i = 0; i < 100 && dao.findByBukkenCd("1000000009", true) == null; i++) {
            Thread.sleep(50);
        }
        assertEquals("1", dao.findByBukkenCd("1000000009", true).contractFlg);
        MylistActivity activity = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        RecyclerView list = activity.binding.recyclerView;
        ScreenTests.layout(list);
        // Among rent rows, only 1000000009 carries the ended flag "1".
        assertEquals(List.of("1000000009"), activity.viewModel.getItemVariables().getValue().stream()
                .filter(item -> item instanceof MylistActivity.RentPropertyItemVariable && "1".equals(((MylistActivity.RentPropertyItemVariable) item).getContractFlg()))
                .map(item -> ((MylistActivity.RentPropertyItemVariable) item).getPropertyCd()).collect(java.util.stream.Collectors.toList()));
        ScreenTests.clickable(ScreenTests.shown(list, activity.getString(R.string.label_activityx_mylist_publishheader_delete_all))).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // That room was the only thing kept, so deleting the ended listings empties the mylist.
        assertEquals(List.of(), names(activity));
    }

    /**
     * Signed out, a kept room whose listing has since ended: its detail, opened from the mylist, ends in the
     * end-of-listing dialog, and the mylist, come back to, lists the room under the ended-listings header.
     */
    @Test
    public void aKeptRoomWhoseListingEndedShowsEndedOnceItsDetailIsSeen() throws Exception {
        keep("040", "1000000000", "新宿ハイツ1");
        keep("040", "1000000001", "大久保ハイツ2");
        StandInApi.endListings("1000000001");
        // The controller is kept so the test can stop the mylist and later restart it, as leaving
        // for a detail and coming back would do.
        org.robolectric.android.controller.ActivityController<MylistActivity> shown = Robolectric.buildActivity(MylistActivity.class).setup();
        MylistActivity mylist = shown.get();
        idle();
        RecyclerView list = mylist.binding.recyclerView;
        ScreenTests.layout(list);
        // Tapping the ended room's name opens its detail.
        ScreenTests.tap(mylist, "大久保ハイツ2");
        shown.pause().stop();
        // Builds the detail from the intent the mylist started.
        RentPropertyDetailActivity detail = (RentPropertyDetailActivity) ScreenTests.next(mylist);
        androidx.fragment.app.DialogFragment alert = null;
        // Idles one step at a time, up to 200 times, until the detail adds its "alertBack" dialog
        // fragment.
        for (int i = 0; i < 200 && alert == null; i++) {
            ScreenTests.idle(1);
            alert = (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("alertBack");
        }
        assertTrue(ScreenTests.shows(alert.getDialog().getWindow().getDecorView(), detail.getString(R.string.msg_common_printing_end_property_dialog_body)));
        ((AlertDialog) alert.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // OK on the end-of-listing dialog finishes the detail.
        assertTrue(detail.isFinishing());
        // Brings the mylist back through restart and resume; the checks below show it now marks
        // the room as ended.
        shown.restart().resume();
        idle();

        ScreenTests.layout(list);
        // The ended-listings header's delete word is on screen.
        assertNotNull(ScreenTests.shown(list, mylist.getString(R.string.label_activityx_mylist_publishheader_delete_all)));
        assertEquals(List.of("1000000001"), mylist.viewModel.getItemVariables().getValue().stream()
                .filter(item -> item instanceof MylistActivity.RentPropertyItemVariable && "1".equals(((MylistActivity.RentPropertyItemVariable) item).getContractFlg()))
                .map(item -> ((MylistActivity.RentPropertyItemVariable) item).getPropertyCd()).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void comparisonIsOffWhileNothingIsSelected() throws InterruptedException {
        keep("040", "1000000000", "新宿ハイツ1");
        keep("040", "1000000001", "大久保ハイツ2");
        MylistActivity activity = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        String comparison = OdanButtonsView.Tag.INSTANCE.getComparisonTag();
        // Kept rooms start selected, so comparison starts enabled.
        assertEquals(true, activity.binding.filterButtons.isButtonEnabled(comparison));
        RecyclerView list = activity.binding.recyclerView;
        List<MylistActivityRentItemBinding> rows = new ArrayList<>();
        // Scrolls to each row and lays the list out again, so that row's view holder exists when
        // it is read.
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            rows.add(DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(i).itemView));
        }
        // both rows unticked, as a user does
        for (MylistActivityRentItemBinding row : rows) {
            row.checkBox.performClick();
            idle();
        }
        // Both unticked leaves no selection, and comparison turns off.
        assertEquals(0, activity.viewModel.getSelectedCodes().size());
        assertEquals(false, activity.binding.filterButtons.isButtonEnabled(comparison));
    }

    /** The Shinjuku rent list (as the city choice opens it): the first room's mylist button keeps it; the bottom tab's mylist shows it with the server's rent. */
    @Test
    public void aRentKeptFromTheListShowsInTheMylist() throws InterruptedException {
        RentPropertyListActivity rents = openShinjukuRents();
        // findViewById returns the first match in the tree, which is the first room's mylist
        // button.
        rents.findViewById(R.id.mylist_button).performClick();
        // The bottom tab's mylist frame is tapped to start the mylist.
        rents.findViewById(R.id.fragment_bottomtab_mylist_frameLayout).performClick();
        Intent next = shadowOf(rents).getNextStartedActivity();
        assertEquals(MylistActivity.class.getName(), next.getComponent().getClassName());
        MylistActivity mylist = Robolectric.buildActivity(MylistActivity.class, next).setup().get();
        idle();
        MylistActivity.RentPropertyItemVariable row = (MylistActivity.RentPropertyItemVariable) mylist.viewModel.getItemVariables().getValue().get(0);
        // Name and rent text are joined by a space: "新宿ハイツ1" and "50000Rent list expense: -" give
        // the expected string.
        assertEquals("新宿ハイツ1 50000Rent list expense: -", row.getPropertyName() + " " + row.getRentAndManagementExpense());
    }

    @Test
    public void aUsedCondoKeptFromTheListShowsInTheMylist() throws InterruptedException {
        // 新宿区's used condos, as the city choice opens the list
        BuyListParamDto param = new BuyListParamDto();
        param.propertyListRequestDto = new PropertyListRequestDto();
        // The request asks for kind "011" in city "13104".
        param.propertyListRequestDto.type.add("011");
        param.propertyListRequestDto.city.add("13104");
        param.searchType = 7;
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyPropertyListActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = "011";
        flow.sourceId = "13";
        flow.prefectureCode = "13";
        // Flow data is put on the intent before the activity is built, so onCreate can read it.
        BeaconFlowManager.putFlowData(intent, flow);
        BuyPropertyListActivity condos = Robolectric.buildActivity(BuyPropertyListActivity.class, intent).setup().get();
        idle();
        // The first condo row's mylist button keeps it.
        condos.findViewById(R.id.ui_buy_krpropertylist_mylist_button).performClick();
        idle();
        MylistActivity mylist = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        // The condo kept from the list is the one the mylist then shows.
        assertEquals(List.of("パーク大久保1"), names(mylist));
        // the row's photo card shows the server's photo (the image loader fits it into the photo's laid-out size)
        MylistActivityBuyItemBinding row = DataBindingUtil.getBinding(mylist.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        // A drawable is set, so the photo loaded.
        assertNotNull(row.iconImageView.getDrawable());
    }

    /**
     * Opens the same city's rent list the way ComparisonActivityTest does, then idles until it has
     * loaded.
     */
    private static RentPropertyListActivity openShinjukuRents() throws InterruptedException {
        PropertyListRequestDto request = RentTopViewModel.Companion.createRentListRequest();
        request.city = List.of("13104");
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), RentPropertyListActivity.class,
                new RentListParamDto(2, request, "60", null, null, false));
        BeaconFlowManager.putRewriteData(intent, new BeaconFlowData().prefecture("13"));
        RentPropertyListActivity rents = Robolectric.buildActivity(RentPropertyListActivity.class, intent).setup().get();
        idle();
        return rents;
    }

    /**
     * Signed out, a kept property stays on the device (no call to the server's mylist); signed in (the sign-in stand-in
     * signs no one in, so the test saves a member token), the list's mylist button hands it to the add service, which puts
     * it on the server's mylist.
     */
    @Test
    public void keptSignedOutStaysOnTheDeviceAndSignedInGoesToTheServersMylist() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RentPropertyListActivity rents = openShinjukuRents();
        rents.findViewById(R.id.mylist_button).performClick();
        // Kept while signed out, the room is stored with syncStatus 0.
        assertEquals(0, new ChintaiBookmarkDao(app).findByBukkenCd("1000000000", false).syncStatus);
        // No service is started for a signed-out keep.
        assertNull(shadowOf(app).getNextStartedService());
        // A second tap on the same button takes the room out again, leaving nothing kept.
        rents.findViewById(R.id.mylist_button).performClick();
        assertEquals(0, MylistUtil.loadAllBookmarks(app).size());

        RidUtil.saveAccessToken(app, "run-h-member");
        // Signed in, the third tap keeps the room again and starts the add service.
        rents.findViewById(R.id.mylist_button).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MylistAddService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a started service on its own, so the test builds it and calls
        // onHandleIntent on this thread.
        Robolectric.buildService(MylistAddService.class, started).create().get().onHandleIntent(started);
        MylistListRequestDto request = new MylistListRequestDto();
        request.accessToken = "run-h-member";
        // Reads the server's mylist with the same token, to see what the add service sent.
        MylistListResponseDto servers = (MylistListResponseDto) RentBuyApi.MylistList.executeMylistList(app, request.toParam()).getData();
        assertEquals("1000000000", servers.getRentItems().get(0).cinBukkenCd);
        // Exactly one rent room is on the server: the later local remove and re-keep did not add a
        // second.
        assertEquals(1, servers.getRentItems().size());
    }

    /** With 50 kept (the limit), the list's mylist button keeps no more and tells so with the limit alert. */
    @Test
    public void aFullMylistRefusesOneMoreFromTheList() throws InterruptedException {
        // Fifty rooms, coded 1100000000 to 1100000049, fill the mylist to its limit.
        for (int i = 0; i < 50; i++) {
            keep("040", String.valueOf(1100000000 + i), "kept " + i);
        }
        RentPropertyListActivity rents = openShinjukuRents();
        // Tries to keep the list's first room as a fifty-first.
        rents.findViewById(R.id.mylist_button).performClick();
        idle();
        androidx.fragment.app.Fragment alert = rents.getSupportFragmentManager().findFragmentByTag("alert");
        assertEquals(true, alert != null && ScreenTests.shows(((androidx.fragment.app.DialogFragment) alert).getDialog().getWindow().getDecorView(),
                rents.getString(R.string.label_common_mylist_limit_dialog_body)));
        // The count stays at fifty after the refusal.
        assertEquals(50, MylistUtil.loadAllBookmarks(RuntimeEnvironment.getApplication()).size());
    }

    /** The rent detail's mylist menu item keeps the shown property; the mylist then lists it. */
    @Test
    public void aRentKeptFromTheDetailShowsInTheMylist() throws InterruptedException {
        RentPropertyDetailActivity detail = ScreenTests.openLoadedRentDetail("1000000001");
        // Fires the toolbar's mylist menu item as if the user had chosen it.
        detail.binding.toolbar.getMenu().performIdentifierAction(R.id.menu_common_detail_mylist, 0);
        idle();
        MylistActivity mylist = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        assertEquals(List.of("大久保ハイツ2"), names(mylist));
    }

    /** Taps the footer's button with that label (each row has an inquiry button with the same word). */
    private static void tapFooter(MylistActivity activity, int label) throws InterruptedException {
        // Searches only the footer's filter buttons, so the row's inquiry button with the same
        // word is not found instead.
        View button = ScreenTests.shown(activity.binding.filterButtons, activity.getString(label));
        // Climbs to the nearest ancestor with a click listener, as in the remove test.
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        button.performClick();
        idle();
    }

    /** Three kept rooms, the first unticked: the footer's inquiry button opens the rent inquiry with the other two. */
    @Test
    public void inquiryButtonSendsTheSelectedRoomsToTheRentInquiry() throws InterruptedException {
        keep("040", "1000000000", "新宿ハイツ1");
        keep("040", "1000000001", "大久保ハイツ2");
        keep("040", "1000000002", "高田馬場ハイツ3");
        MylistActivity activity = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        RecyclerView list = activity.binding.recyclerView;
        ScreenTests.layout(list);
        MylistActivityRentItemBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        // The first row's property code is read before its tick is cleared.
        String unticked = ((MylistActivity.RentPropertyItemVariable) activity.viewModel.getItemVariables().getValue().get(0)).getPropertyCd();
        row.checkBox.performClick();
        idle();
        tapFooter(activity, R.string.label_activityx_mylist_rent_listitem_inquiry_button);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentInquiryInputActivity.class.getName(), next.getComponent().getClassName());
        List<String> asked = next.<RentInquiryInputParamDto>getParcelableExtra(RentInquiryInputParamDto.class.getCanonicalName()).getPropertyCds();
        // Three kept, one unticked: two codes go to the inquiry.
        assertEquals(2, asked.size());
        assertEquals(false, asked.contains(unticked));
    }

    /** Two new condos kept from their detail's mylist button: the footer's inquiry button opens the new-condo inquiry with both. */
    @Test
    public void inquiryButtonSendsKeptNewCondosToTheNewCondoInquiry() throws InterruptedException {
        for (String code : List.of("2000000000", "2000000001")) {
            // Each detail's mylist button keeps its condo as a buy item.
            MsPropertyDetailActivity detail = MsPropertyDetailActivityTest.open(code);
            detail.findViewById(R.id.menu_ms_detail_mylist).performClick();
            idle();
        }
        MylistActivity activity = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        tapFooter(activity, R.string.label_activityx_mylist_buy_listitem_inquiry_button);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RalvoVelInputActivity.class.getName(), next.getComponent().getClassName());
        RalvoVelInputParamDto param = next.getParcelableExtra(RalvoVelInputParamDto.class.getCanonicalName());
        // The codes are sorted before the compare, because their order in the parameter is not
        // checked.
        assertEquals(List.of("2000000000", "2000000001"), param.projectCds.stream().sorted().toList());
    }

    /** The title's count is the number of kept properties. */
    @Test
    public void titleCountsTheKeptProperties() throws InterruptedException {
        keep("040", "1000000000", "新宿ハイツ1");
        keep("040", "1000000001", "大久保ハイツ2");
        keep("011", "2010000000", "パーク大久保1");
        MylistActivity activity = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        // The count includes both kinds: two rent rooms and one condo make "3".
        assertEquals("3", activity.binding.countText.getText().toString());
        // the count stands beside the title, in the toolbar
        assertEquals(activity.binding.toolbar, activity.binding.countText.getParent().getParent());
        assertEquals(true, ScreenTests.shown(activity.binding.toolbar, activity.getString(R.string.label_mylist_mylist_title)) != null);
    }

    /** One of two kept rooms unticked: select-all, tapped on its word, ticks both again. */
    @Test
    public void selectAllTappedOnItsWordTicksEveryKeptRoom() throws InterruptedException {
        keep("040", "1000000000", "新宿ハイツ1");
        keep("040", "1000000001", "大久保ハイツ2");
        MylistActivity activity = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        RecyclerView list = activity.binding.recyclerView;
        ScreenTests.layout(list);
        MylistActivityRentItemBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        // Unticking one of the two leaves one selected.
        row.checkBox.performClick();
        idle();
        assertEquals(1, activity.viewModel.getSelectedCodes().size());
        View word = ScreenTests.shown(activity.binding.getRoot(), activity.getString(R.string.label_mylist_mylist_select_all));
        // Climbs from the word to its nearest clickable ancestor.
        while (!word.hasOnClickListeners()) {
            word = (View) word.getParent();
        }
        word.performClick();
        idle();
        // Select-all ticks both rooms again.
        assertEquals(2, activity.viewModel.getSelectedCodes().size());
    }

    /** The mylist stands above the tab bar, as the other tab screens do: its History tab opens the history. */
    @Test
    public void theMylistsHistoryTabOpensTheHistory() throws InterruptedException {
        // Nothing is kept; the tab bar is shown regardless.
        MylistActivity activity = Robolectric.buildActivity(MylistActivity.class).setup().get();
        idle();
        assertTrue(ScreenTests.shows(activity.getWindow().getDecorView(), "History"));
        ScreenTests.tap(activity, "History");
        // Tapping the History tab starts HistoryListActivity.
        assertEquals(HistoryListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
