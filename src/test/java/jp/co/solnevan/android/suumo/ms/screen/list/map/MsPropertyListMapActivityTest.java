package jp.co.solnevan.android.suumo.ms.screen.list.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapCarouselItemBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity;
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.ms.screen.list.map.ui.view.MsPropertyListMapCarouselView;
import jp.co.solnevan.android.suumo.ms.screen.top.MsTopViewModel;
import server.StandInApi;

/** The new-condo list map opens for a city search and pins and lists in its carousel the server's condominiums of that city (the map itself needs Play services). */
@RunWith(RobolectricTestRunner.class)
public class MsPropertyListMapActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeAppData();
        ScreenTests.closeMasterDatabases();
    }

    /** The map of a city search in 新宿区, as the new-condo list hands it to its map, once its pins are in. */
    private static MsPropertyListMapActivity openCityMap() throws InterruptedException {
        MsPropertyListMapActivity map = Robolectric.buildActivity(MsPropertyListMapActivity.class, cityMapIntent()).setup().get();
        for (int i = 0; i < 100 && (map.viewModel.getPinList().getValue() == null || map.viewModel.getPinList().getValue().isEmpty()); i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.idle(3);
        // the carousel's cards on screen once its adapter's differ, on its own thread, has handed it the pins' condominiums
        View carousel = map.findViewById(R.id.carousel_recyclerview);
        String select = map.getString(R.string.label_activityx_buy_mspropertylist_ms_listitem_select);
        for (int i = 0; i < 100 && ScreenTests.shown(carousel, select) == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            ScreenTests.layout(map.getWindow().getDecorView());
        }
        return map;
    }

    /** A city search in 新宿区, as the new-condo list hands it to its map. */
    private static Intent cityMapIntent() {
        Context context = RuntimeEnvironment.getApplication();
        new JushoMasterDao(context).load();
        // a city search in 新宿区, as the new-condo list hands it to its map
        BuyListParamDto param = MsTopViewModel.createBuyListParam();
        param.searchType = 7;
        param.propertyListRequestDto.city.add("13104");
        Intent intent = IntentUtil.createParcelableIntent(context, MsPropertyListMapActivity.class, param);
        BeaconFlowData flow = new BeaconFlowData().prefecture("13");
        flow.screenId = "010";
        BeaconFlowManager.putRewriteData(intent, flow);
        return intent;
    }

    @Test
    public void cityMapPinsTheServersCondominiums() throws InterruptedException {
        MsPropertyListMapActivity map = openCityMap();
        assertFalse(map.isFinishing());
        // the server's four new condominiums in 新宿区, one pin each
        assertEquals(4, map.viewModel.getPinList().getValue().size());
        // and the carousel shows them
        RecyclerView carousel = map.findViewById(R.id.carousel_recyclerview);
        assertTrue(carousel.isShown());
        assertEquals(4, carousel.getAdapter().getItemCount());
    }

    /** A carousel card holds its condominium's photo in a place of its own beside its words. */
    @Test
    public void carouselCardShowsItsCondominiumsPhoto() throws InterruptedException {
        MsPropertyListMapActivity map = openCityMap();
        RecyclerView carousel = map.findViewById(R.id.carousel_recyclerview);
        MsPropertyListMapCarouselItemBindingImpl card = DataBindingUtil.getBinding(carousel.getChildAt(0));
        ScreenTests.assertPhotoShows(card.mboundView6);
    }

    /** The map, its carousel, sort button and worded menu share the screen; a finger on the menu's condition word opens the search's conditions. */
    @Test
    public void menuWordsShowOverTheMapAndOpenTheConditions() throws InterruptedException {
        MsPropertyListMapActivity map = openCityMap();
        View screen = map.getWindow().getDecorView();
        ScreenTests.layout(screen);
        View change = ScreenTests.shown(screen, map.getString(R.string.label_ui_buy_mslistmap_menuview_condition_button));
        View carousel = map.findViewById(R.id.carousel_recyclerview);
        int[] at = new int[2];
        change.getLocationInWindow(at);
        assertTrue(at[1] + change.getHeight() <= 1920);
        assertTrue(map.findViewById(R.id.map_view).getHeight() > carousel.getHeight());
        assertTrue(ScreenTests.shown(screen, map.getString(R.string.label_ui_buy_mslistmap_menuview_list_button)) != null);
        ScreenTests.idle(10);
        ScreenTests.touch(change);
        assertEquals(BuyConditionsActivity.class.getName(), Shadows.shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A finger on the carousel card's Select word ticks its condominium, as the list's Select does; the bulk inquiry
     * button then shows with its word beside the card, not over it, so a second finger on Select unticks it.
     */
    @Test
    public void carouselSelectWordTicksItsCondominium() throws InterruptedException {
        MsPropertyListMapActivity map = openCityMap();
        View screen = map.getWindow().getDecorView();
        ScreenTests.layout(screen);
        CheckBox select = (CheckBox) ScreenTests.shown(map.findViewById(R.id.carousel_recyclerview),
                map.getString(R.string.label_activityx_buy_mspropertylist_ms_listitem_select));
        ScreenTests.touch(select);
        assertTrue(select.isChecked());
        assertTrue(map.viewModel.getProjectFlags().containsKey(0));
        ScreenTests.layout(screen);
        View bulk = ScreenTests.shown(map.findViewById(R.id.carousel_view), map.getString(R.string.label_common_buy_inquiry_button));
        assertTrue(bulk.hasOnClickListeners());

        ScreenTests.touch(select);
        assertFalse(select.isChecked());
        assertFalse(bulk.isShown());
    }

    /** A finger on the carousel opens its sheet; a second one folds it back to the cards' row, not off the screen. */
    @Test
    public void aSecondTapOnTheCarouselCollapsesItsSheet() throws InterruptedException {
        MsPropertyListMapActivity map = openCityMap();
        MsPropertyListMapCarouselView carousel = map.findViewById(R.id.carousel_view);
        View sheet = map.findViewById(R.id.carousel_item_inside_layout);
        for (int tap = 0; tap < 2 && carousel.bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED; tap++) {
            sheet.performClick();
            ScreenTests.idle(5);
        }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, carousel.bottomSheet.getState());
        sheet.performClick();
        ScreenTests.idle(5);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, carousel.bottomSheet.getState());
    }

    /** A sort chosen while the first page is still on its way: the map pins the search's condominiums once each. */
    @Test
    public void aSortChosenWhileTheFirstPageLoadsPinsEachCondominiumOnce() throws InterruptedException {
        ActivityController<MsPropertyListMapActivity> opening = Robolectric.buildActivity(MsPropertyListMapActivity.class, cityMapIntent()).create();
        new MsPropertyListMapSortController(opening.get()).applySort("1");
        MsPropertyListMapActivity map = opening.start().postCreate(null).resume().visible().get();
        for (int i = 0; i < 100 && (map.viewModel.getPinList().getValue() == null || map.viewModel.getPinList().getValue().isEmpty()); i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.idle(3);
        assertEquals(4, map.viewModel.getPinList().getValue().size());
    }

    @Test
    public void sortPopupListsTheChoicesAndAppliesTheChosenOne() throws InterruptedException {
        MsPropertyListMapActivity map = openCityMap();
        ((ViewGroup) map.getSortButtonView()).getChildAt(0).performClick();
        ScreenTests.idle(2);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = (RecyclerView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        ScreenTests.layout(rows);
        // the choices two to a row: 指定なし | 中心緯度経度から近い順, then 価格安い順 | …
        assertEquals(5, rows.getChildCount());
        View cheapest = ScreenTests.shown(rows, "価格安い順");
        ((View) cheapest.getParent()).performClick();
        ScreenTests.idle(3);

        assertFalse(popup.isShowing());
        assertEquals("1", map.getParamDto().propertyListRequestDto.sort);
    }
}
