package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calvizo.core.util.FeatureUtil;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyShopDetailActivity;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import server.StandInApi;

/** The shop page of a used condo's detail asks before it calls: the dialog names the shop and its number; its call button dials it. */
@RunWith(RobolectricTestRunner.class)
public class BuyTelDialogFragmentTest {

    @BeforeClass
    public static void startServer() {
        StandInApi.start();
    }

    /** A phone: the app asks the package manager once and keeps the answer, so the kept answer is dropped before and after. */
    public static void onAPhone() {
        FeatureUtil.features.remove(PackageManager.FEATURE_TELEPHONY);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
    }

    @After
    public void forgetThePhone() {
        FeatureUtil.features.remove(PackageManager.FEATURE_TELEPHONY);
    }

    /** The used condo's detail as the list opens it (with the search's flow), then its shop section's map of the shop, which opens the shop page. */
    public static BuyShopDetailActivity openShopOf(String projectCd, String type) throws InterruptedException {
        BuyDetailParamDto param = new BuyDetailParamDto();
        param.projectCd = projectCd;
        param.type = type;
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(), KrPropertyDetailActivity.class, param);
        BeaconFlowData rewrite = new BeaconFlowData();
        rewrite.pageType = type;
        BeaconFlowManager.putRewriteData(intent, rewrite);
        BeaconFlowData flow = new BeaconFlowData();
        flow.screenId = type;
        BeaconFlowManager.putFlowData(intent, flow);
        KrPropertyDetailActivity detail = Robolectric.buildActivity(KrPropertyDetailActivity.class, intent).setup().get();
        ScreenTests.idle(40);
        jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivityTest.section(detail,
                jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailShopInfoSection.class);
        ViewGroup map = detail.findViewById(R.id.map_imageview_container1);
        for (int i = 0; i < 100 && map.getChildCount() == 0; i++) {
            ScreenTests.idle(1);
        }
        map.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BuyShopDetailActivity shop = Robolectric.buildActivity(BuyShopDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shop;
    }

    @Test
    public void callButtonDialsTheShopOfTheProperty() throws InterruptedException {
        onAPhone();
        BuyShopDetailActivity shop = openShopOf("2010000000", "011");
        // the number's row of the shop table
        shop.mBinding.shopInfoTable.findViewById(R.id.ui_infotable_tel_row_number_textview).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        BuyTelDialogFragment tel = (BuyTelDialogFragment) shop.getSupportFragmentManager().findFragmentByTag("tel");
        assertEquals("東西不動産 新宿店", ((TextView) tel.getDialog().findViewById(R.id.fragment_dialog_teldialog_company_name_text)).getText().toString());
        assertEquals("03-0000-0001", ((TextView) tel.getDialog().findViewById(R.id.fragment_dialog_teldialog_tel_number_text)).getText().toString());
        // the dialog's window is see-through, so its content has a solid fill of its own: its words don't lie over the screen
        Drawable fill = ((View) tel.getDialog().findViewById(R.id.fragment_dialog_teldialog_buttonsview).getParent()).getBackground();
        assertEquals(PixelFormat.OPAQUE, fill == null ? PixelFormat.TRANSPARENT : fill.getOpacity());

        tel.getDialog().findViewById(R.id.fragment_dialog_teldialog_buttonsview).findViewWithTag(ButtonsView.Tag.telTag).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:03-0000-0001", dial.getDataString());
        // the dialog is gone once the call is started
        assertNull(shop.getSupportFragmentManager().findFragmentByTag("tel"));
    }
}
