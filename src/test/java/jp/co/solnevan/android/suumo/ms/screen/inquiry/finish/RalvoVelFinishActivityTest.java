package jp.co.solnevan.android.suumo.ms.screen.inquiry.finish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.RalvoVelRecommendViewItemBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto;
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto;
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelFinishParamDto;
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView;
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity;

/** After an inquiry about a new condominium, the finish screen recommends the server's nearest other new condominiums. */
@RunWith(RobolectricTestRunner.class)
public class RalvoVelFinishActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @After
    public void closeDatabases() {
        ScreenTests.closeMasterDatabases();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheServersRecommendations() throws InterruptedException {
        // the finish parameters as the confirmation passes them after the inquiry about ザ・新宿1
        RalvoVelFinishParamDto param = new RalvoVelFinishParamDto();
        param.nameSei = "山田";
        param.nameMei = "太郎";
        param.mail = "taro@example.com";
        param.fromCd = 1;
        RalvoVelFinishParamDto.Property property = new RalvoVelFinishParamDto.Property();
        property.projectCd = "2000000000";
        property.propertyType = "010";
        property.propertyName = "ザ・新宿1";
        param.properties.add(property);
        RalvoVelFinishActivity finish = Robolectric.buildActivity(RalvoVelFinishActivity.class,
                ScreenTests.forTokyo(RalvoVelFinishActivity.class, param, "010")).setup().get();
        LinearLayout rows = ((RalvoVelRecommendView) finish.findViewById(R.id.recommendView)).getBinding().recommendListLayout;
        // the view shows its rows once the server's details of them are in
        for (int i = 0; i < 100 && (rows.getChildCount() == 0 || !rows.isShown()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // ten of the other new condominiums, nearest first: ザ・新宿11 at the same station, with its price from the server
        assertEquals(10, rows.getChildCount());
        RalvoVelRecommendViewItemBinding first = DataBindingUtil.getBinding(rows.getChildAt(0));
        assertEquals("ザ・新宿11", first.floorPlanView.getText().toString());
        assertEquals("4310万円～", first.priceView.getText().toString());
        // the row shows the name above its price
        ScreenTests.layout(finish.getWindow().getDecorView());
        assertTrue(ScreenTests.shown(first.getRoot(), "ザ・新宿11").getTop() < ScreenTests.shown(first.getRoot(), "4310万円～").getTop());
        // below the rows, the continue word shows on its white type's own fill, not the theme's tint
        View next = ScreenTests.shown(finish.getWindow().getDecorView(), finish.getString(R.string.label_buy_detail_msinquiryfinish_continue));
        Bitmap drawn = Bitmap.createBitmap(next.getWidth(), next.getHeight(), Bitmap.Config.ARGB_8888);
        next.draw(new Canvas(drawn));
        assertEquals(Color.WHITE, drawn.getPixel(8, next.getHeight() / 2));
        // the check that asks about every recommended condominium belongs to the input and the confirm, not the finish
        assertNull(ScreenTests.shown(finish.getWindow().getDecorView(),
                finish.getString(R.string.label_ui_buy_msinquiryrecommendview_bulk_check)));

        // the row's terms link opens the terms page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ScreenTests.tap(finish, finish.getString(R.string.label_ui_buy_msinquiryrecommendview_item_terms));
        assertEquals(finish.getString(R.string.rule_url), shadowOf(finish).getNextStartedActivity().getDataString());

        // the row's company link shows the server's companies of that condominium over the screen, until closed
        RalvoVelRecommendView recommendView = finish.findViewById(R.id.recommendView);
        for (int i = 0; i < 100 && recommendView.getCompanyInfoMap().isEmpty(); i++) {
            ScreenTests.idle(1);
        }
        View layer = finish.findViewById(R.id.privacyPolicyView);
        assertEquals(View.GONE, layer.getVisibility());
        ScreenTests.tap(finish, finish.getString(R.string.label_ui_buy_msinquiryrecommendview_item_detail));
        assertTrue(layer.isShown());
        assertTrue(ScreenTests.shown(layer, "ザ・新宿11") != null);
        assertTrue(ScreenTests.shown(layer, "売主南北住宅 横浜店　売主東西不動産 新宿店") != null);
        ScreenTests.tap(finish, finish.getString(R.string.label_common_close_button));
        assertEquals(View.GONE, layer.getVisibility());
    }

    /** The finish of an inquiry about that new condominium, started as the confirmation starts it. */
    private static RalvoVelFinishActivity finishOfInquiryAbout(String projectCd) {
        RalvoVelFinishParamDto param = new RalvoVelFinishParamDto();
        RalvoVelFinishParamDto.Property property = new RalvoVelFinishParamDto.Property();
        property.projectCd = projectCd;
        property.propertyType = "010";
        param.properties.add(property);
        return Robolectric.buildActivity(RalvoVelFinishActivity.class,
                ScreenTests.forTokyo(RalvoVelFinishActivity.class, param, "010")).setup().get();
    }

    /** The finish of an inquiry about that new condominium, once its visit button shows; the button tapped; the screen started. */
    private static Intent tapVisitButtonAfterInquiryAbout(String projectCd) throws InterruptedException {
        RalvoVelFinishActivity finish = finishOfInquiryAbout(projectCd);
        View visit = finish.findViewById(R.id.visit_reservation_layout);
        for (int i = 0; i < 100 && visit.getVisibility() != View.VISIBLE; i++) {
            ScreenTests.idle(1);
        }
        ScreenTests.idle(5);
        assertEquals(View.VISIBLE, visit.getVisibility());
        ((View) finish.findViewById(R.id.free_label_text_view).getParent()).performClick();
        return shadowOf(finish).getNextStartedActivity();
    }

    @Test
    public void offersTheVisitReservationOfACondominiumThatTakesThem() throws InterruptedException {
        // the inquiry about ザ・水戸13, whose detail on the server takes visit reservations: the visit button shows,
        // and a tap opens the visit reservation of that condominium
        Intent next = tapVisitButtonAfterInquiryAbout("2000000012");
        assertEquals(BuyVisitActivity.class.getName(), next.getComponent().getClassName());
        BuyVisitParamDto visitParam = next.getParcelableExtra(BuyVisitParamDto.class.getCanonicalName());
        assertEquals("2000000012", visitParam.projectCd);
        assertEquals("010", visitParam.type);
    }

    @Test
    public void offersTheQuickVisitOfACondominiumThatTakesThem() throws InterruptedException {
        // the inquiry about ザ・つくば14, which the server's quick visit info lists for same-day visits: the button
        // shows, and a tap opens the quick visit of that condominium on the server's booking page
        Intent next = tapVisitButtonAfterInquiryAbout("2000000013");
        assertEquals(MsQuickVisitActivity.class.getName(), next.getComponent().getClassName());
        MsQuickVisitParamDto quickParam = next.getParcelableExtra(MsQuickVisitParamDto.class.getCanonicalName());
        assertEquals("2000000013", quickParam.projectCd);
        assertEquals("010", quickParam.type);
        assertEquals("/buy/ms/visit", Uri.parse(quickParam.url).getPath());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    public void showsEachRecommendedRowsWordsWholeBesideItsPhoto() throws InterruptedException {
        // the finish of the inquiry about ザ・新宿1
        RalvoVelFinishActivity finish = finishOfInquiryAbout("2000000000");
        LinearLayout rows = ((RalvoVelRecommendView) finish.findViewById(R.id.recommendView)).getBinding().recommendListLayout;
        for (int i = 0; i < 100 && (rows.getChildCount() == 0 || !rows.isShown()); i++) {
            ScreenTests.idle(1);
        }
        RalvoVelRecommendViewItemBinding first = DataBindingUtil.getBinding(rows.getChildAt(0));
        // the building photo of ザ・新宿11 comes in, and the next frame lays the row out with it
        ScreenTests.assertPhotoShows(first.saleImageView);
        ScreenTests.idle(1);
        assertTrue(first.saleImageView.isShown());

        // its name, price, layout, access and address stand beside the photo, each on one line of its own, whole
        int photoEnd = ScreenTests.onScreen(first.saleImageView).right;
        for (TextView words : new TextView[] {first.floorPlanView, first.priceView, first.areaView, first.stationView, first.addressView}) {
            String text = words.getText().toString();
            assertTrue(text, words.isShown() && ScreenTests.onScreen(words).left >= photoEnd);
            assertEquals(text, 1, words.getLayout().getLineCount());
            assertEquals(text, 0, words.getLayout().getEllipsisCount(0));
        }
    }
}
