package jp.co.solnevan.android.suumo.legacy.activity.buy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.SupportMapFragment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;

/** The used-house map search opens with its list parts and its map fragment. */
@RunWith(RobolectricTestRunner.class)
public class BuyKrCurrentLocationMapActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void opensWithItsListPartsAndMapFragment() {
        Application app = RuntimeEnvironment.getApplication();
        // as the used-condo top's map search builds it: Tokyo's capital, distance 1
        BuyListParamDto param = new BuyListParamDto();
        param.propertyListRequestDto = new PropertyListRequestDto();
        param.propertyListRequestDto.type.add("011");
        param.searchType = 9;
        param.propertyListRequestDto.distance = "1";
        param.propertyListRequestDto.latitude = 35.689487;
        param.propertyListRequestDto.longitude = 139.691706;
        Intent intent = IntentUtil.createParcelableIntent(app, BuyKrCurrentLocationMapActivity.class, param);
        // the flow that the used-condo top hands on to the screens it starts
        BeaconFlowData flow = new BeaconFlowData().prefecture("13");
        flow.screenId = "011";
        flow.sourceId = "13";
        BeaconFlowManager.putFlowData(intent, flow);
        BuyKrCurrentLocationMapActivity activity = Robolectric.buildActivity(BuyKrCurrentLocationMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_map) instanceof SupportMapFragment);
        assertTrue(activity.findViewById(R.id.buy_buykrcurrentlocationmap_listmenuview).isShown());
        assertTrue(activity.findViewById(R.id.buy_buykrcurrentlocationmap_toolbar).isShown());
    }
}
