package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.app.ChoiceItemDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.WordDrawable;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity;
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity;
import server.StandInApi;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao;
import calvizo.pusna.rs.PusnaRsState;
import calvizo.pusna.rs.PusnaRsStateController;
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference;

/** The used-condo list: an empty result offers the conditions, a sort choice reorders the server's results, a card opens its detail, the matching lead opens the questions and saves its conditions. */
@RunWith(RobolectricTestRunner.class)
public class BuyPropertyListActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /** The list of 新宿区's used condos as the city choice opens it, with the given price bounds. */
    private static BuyPropertyListActivity open(String... price) throws InterruptedException {
        return openKind("011", price);
    }

    /** The list of 新宿区's properties of the kind as the city choice opens it, with the given price bounds. */
    private static BuyPropertyListActivity openKind(String type, String... price) throws InterruptedException {
        return openIn("13104", type, price);
    }

    /** The list of the city's properties of the kind as the city choice opens it, with the given price bounds. */
    private static BuyPropertyListActivity openIn(String city, String type, String... price) throws InterruptedException {
        BuyListParamDto param = new BuyListParamDto();
        param.propertyListRequestDto = new PropertyListRequestDto();
        param.propertyListRequestDto.type.add(type);
        param.propertyListRequestDto.city.add(city);
        param.propertyListRequestDto.price.addAll(List.of(price));
        param.searchType = 7;
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), BuyPropertyListActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = type;
        flow.sourceId = "13";
        flow.prefectureCode = "13";
        BeaconFlowManager.putFlowData(intent, flow);
        BuyPropertyListActivity list = Robolectric.buildActivity(BuyPropertyListActivity.class, intent).setup().get();
        idle();
        return list;
    }

    private static void idle() throws InterruptedException {
        ScreenTests.idle(30);
    }

    @Test
    public void emptyResultOffersToChangeTheConditions() throws InterruptedException {
        // up to 1000万円: the server's cheapest used condo costs 2000万円
        BuyPropertyListActivity list = open("", "1000");
        assertEquals(list.getString(R.string.label_buy_buypropertylist_title_with_number, "0"),
                ((Toolbar) list.findViewById(R.id.buy_buypropertylist_toolbar)).getTitle().toString());
        View empty = list.findViewById(R.id.fragment_buy_buypropertylist_empty_view_button);
        assertTrue(empty.isShown());
        empty.performClick();
        assertEquals(KrConditionsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void priceDescendingSortPutsTheDearestFirst() throws InterruptedException {
        BuyPropertyListActivity list = open();
        assertEquals("パーク大久保1", firstName(list));
        // the sort, tapped on its word
        ScreenTests.layout(list.getWindow().getDecorView());
        ScreenTests.tap(list, list.getString(R.string.label_buy_buypropertylist_sort));
        Dialog sort = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("sort")).getDialog();
        ListView choices = sort.findViewById(R.id.fragment_singlechoicedialog_listview);
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (choices.getItemAtPosition(i) instanceof ChoiceItemDto && "2".equals(((ChoiceItemDto) choices.getItemAtPosition(i)).code)) {
                choices.setItemChecked(i, true);
            }
        }
        sort.findViewById(R.id.fragment_singlechoicedialog_buttonsview).findViewWithTag(ButtonsView.Tag.setTag).performClick();
        idle();
        // 価格高い順: 3310万円, 2579万円, 2000万円
        assertEquals("パーク大久保11", firstName(list));
    }

    @Test
    public void tappedCardOpensTheUsedCondosDetail() throws Exception {
        BuyPropertyListActivity list = open();
        ScreenTests.tap(list, "パーク大久保1");
        Activity detail = ScreenTests.next(list);
        idle();
        assertTrue(detail instanceof KrPropertyDetailActivity);
        assertEquals("パーク大久保1", ((Toolbar) detail.findViewById(R.id.buy_krpropertydetail_toolbar)).getTitle().toString());
    }

    @Test
    public void aLandSearchListsTheLandAndItsCardOpensTheLandsSections() throws Exception {
        BuyPropertyListActivity list = openKind("030");
        // the server's two plots in 新宿区
        assertEquals(list.getString(R.string.label_buy_buypropertylist_title_with_number, "2"),
                ((Toolbar) list.findViewById(R.id.buy_buypropertylist_toolbar)).getTitle().toString());
        ScreenTests.tap(list, "土地新宿7");
        Activity detail = ScreenTests.next(list);
        idle();
        // its base information and description: one lot of one, a bare 144 m² plot at a 5-minute walk, with no building conditions
        View baseInfo = KrPropertyDetailActivityTest.section((KrPropertyDetailActivity) detail,
                jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLandBaseInfoSection.class);
        assertTrue(ScreenTests.shows(baseInfo, "土地新宿7"));
        assertTrue(ScreenTests.shows(baseInfo, "更地"));
        assertTrue(ScreenTests.shows(baseInfo, "1区画"));
        View description = KrPropertyDetailActivityTest.section((KrPropertyDetailActivity) detail,
                jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailLandPropertyDescriptionSection.class);
        assertTrue(ScreenTests.shows(description, "建築条件なし"));
        assertTrue(ScreenTests.shows(description, "即引渡可"));
        assertTrue(ScreenTests.shows(description, "近隣商業地域"));
    }

    @Test
    public void aFeatureLabelIsAFrameSoThatItsWordReadsInItsColour() throws InterruptedException {
        // 渋谷区's used condos: the shop of パーク恵比寿4 takes visit reservations
        BuyPropertyListActivity list = openIn("13113", "011");
        ScreenTests.layout(list.getWindow().getDecorView());
        TextView label = (TextView) ScreenTests.shown(list.getWindow().getDecorView(), list.getString(R.string.label_common_property_feature_pict_visit));
        // its outline in the word's colour, nothing filled under the word
        assertNull(((GradientDrawable) label.getBackground()).getColor());
    }

    @Test
    public void theToolbarsUpReadsBackWholeAndItsTapClosesTheList() throws InterruptedException {
        BuyPropertyListActivity list = open();
        Toolbar toolbar = list.findViewById(R.id.buy_buypropertylist_toolbar);
        ScreenTests.layout(list.getWindow().getDecorView());
        ImageButton up = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            up = toolbar.getChildAt(i) instanceof ImageButton ? (ImageButton) toolbar.getChildAt(i) : up;
        }
        // the up button's picture is its word, with room for the whole word
        assertEquals(list.getString(R.string.label_word_back), ((WordDrawable) up.getDrawable()).getWord().toString());
        assertTrue(up.getWidth() - up.getPaddingLeft() - up.getPaddingRight() >= up.getDrawable().getIntrinsicWidth());
        up.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void savedConditionsAreKeptOnceAndASecondSaveSaysTheyAreThere() throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // a phone with Play services, as the master update and the push SDK leave it (the save needs them)
        run.PlayServicesHost.install(app);
        PreferenceUtil.putInt(app, 3, "master_forced_master_update_version");
        PreferenceUtil.putBoolean(app, "initial_boot_flg", true);
        PusnaRsPreference.INSTANCE.saveDeviceId(app, app.getString(R.string.app_package_name) + "buy-list-save");
        new PusnaRsStateController(app).setState(PusnaRsState.REGISTERED);
        try {
            BuyPropertyListActivity list = open();
            String save = list.getString(R.string.label_ui_buy_krpropertylist_krpropertylistmenubuttonsview_condition_save);
            ScreenTests.tap(list, save);
            for (int i = 0; i < 100 && new MyconditionDao(app).count() == 0; i++) {
                ScreenTests.idle(1);
            }
            assertEquals(1, new MyconditionDao(app).count());
            assertEquals("13", new MyconditionDao(app).findAll().get(0).prefectureCd);

            ScreenTests.tap(list, save);
            Dialog alert = ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("alert")).getDialog();
            assertTrue(ScreenTests.shows(alert.getWindow().getDecorView(), list.getString(R.string.msg_common_property_mycondition_duplication_error_dialog_body)));
            assertEquals(1, new MyconditionDao(app).count());
        } finally {
            PusnaRsStateController.currentState = null;
            ScreenTests.closeAppData();
        }
    }

    /** The list with its matching lead under the first page (its last row), scrolled into sight. */
    private static BuyPropertyListActivity openAtTheLead() throws InterruptedException {
        ScreenTests.loadAddressAndStationMasters();
        BuyPropertyListActivity list = open();
        toTheLastRow(list);
        return list;
    }

    private static void toTheLastRow(BuyPropertyListActivity list) {
        ListView rows = list.propertyListFragment.listView;
        rows.setSelection(rows.getHeaderViewsCount() + list.propertyListFragment.propertyAdapter.getCount() - 1);
        ScreenTests.layout(list.getWindow().getDecorView());
    }

    @Test
    public void matchingLeadEditsAndSavesTheConditions() throws Exception {
        // the lead tapped on its words: change opens the questions, save keeps the list's conditions
        BuyPropertyListActivity list = openAtTheLead();
        ScreenTests.tap(list, list.getString(R.string.label_ui_buy_buypropertylistmatchingconditionleadview_edit_button));
        assertEquals(MatchingConditionActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        ScreenTests.tap(list, list.getString(R.string.label_matching_condition_setting_button_text));
        idle();
        assertEquals(List.of("011"), PreferenceUtil.getList(list, "matching_condition_types", new ArrayList<String>()));
    }

    @Test
    public void savedLeadsCompletionRowOpensTheRecommendations() throws Exception {
        // the saved lead gives way to the completion row, whose button opens the used-condo my page
        BuyPropertyListActivity list = openAtTheLead();
        ScreenTests.tap(list, list.getString(R.string.label_matching_condition_setting_button_text));
        idle();
        // scrolled to it, its button bound
        toTheLastRow(list);
        idle();
        ScreenTests.tap(list, list.getString(R.string.label_matching_condition_show_recommend_button_text));
        assertEquals(KrPersonalizeTopActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    private static String firstName(BuyPropertyListActivity list) {
        return ((TextView) list.findViewById(R.id.ui_buy_krpropertylist_krpropertylistitemcardview_title_textview)).getText().toString();
    }
}
