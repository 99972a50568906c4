package jp.co.solnevan.android.suumo.rent.screen.top;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.RentRenttopBindingImpl;
import jp.co.solnevan.android.suumo.legacy.ds.master.stable.dao.AreaTodofukenMappingDao;
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;
import jp.co.solnevan.android.suumo.rent.screen.city.RentCityActivity;
import jp.co.solnevan.android.suumo.rent.screen.city.data.RentCityParamDto;

/** The rent top shows the chosen prefecture, and its area button opens the city choice of that prefecture. */
@RunWith(RobolectricTestRunner.class)
public class RentTopActivityTest {

    @Test
    public void areaButtonOpensTheCityChoiceOfThePrefecture() {
        Application app = RuntimeEnvironment.getApplication();
        new AreaTodofukenMappingDao(app).load();
        // as the prefecture screen starts it when Tokyo is chosen
        PreferenceUtil.putString(app, "prefecture_cd", "13");
        FlowTypeParamDto flowType = new FlowTypeParamDto();
        flowType.flowType = 1;
        Intent intent = IntentUtil.createParcelableIntent(app, RentTopActivity.class, flowType);
        BeaconFlowData flow = new BeaconFlowData();
        flow.prefectureCode = "13";
        BeaconFlowManager.putRewriteData(intent, flow);
        RentTopActivity activity = Robolectric.buildActivity(RentTopActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = activity.findViewById(R.id.common_tab_frame_content);
        RentRenttopBindingImpl binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertEquals("東京都", binding.getMboundView1().getText().toString());

        binding.getAreaButton().getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentCityActivity.class.getName(), next.getComponent().getClassName());
        RentCityParamDto param = next.getParcelableExtra(RentCityParamDto.class.getCanonicalName());
        assertEquals(RentCityParamDto.Mode.SEARCH, param.getMode());
        assertEquals("13", BeaconFlowManager.fromIntent(next).prefectureCode);
    }
}
