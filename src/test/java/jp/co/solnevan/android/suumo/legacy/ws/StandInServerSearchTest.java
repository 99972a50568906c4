package jp.co.solnevan.android.suumo.legacy.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.parser.PropertyCountParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import server.ApiServer;

/**
 * The rent count through the app's ApiTask and PropertyCountParser against the stand-in API server,
 * at the URL that the string resource names (on a free port, so that parallel builds do not clash).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StandInServerSearchTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        FirebaseTestSetup.initialize();
        server = ApiServer.start("127.0.0.1:0");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PropertyCountResponseDto count(String... pairs) throws InterruptedException {
        List<ApiTask.Param> params = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            params.add(new ApiTask.Param(pairs[i], pairs[i + 1]));
        }
        String url = RuntimeEnvironment.getApplication().getString(R.string.property_count_v4_url)
                .replace(ApiServer.DEFAULT_ADDRESS, server.hostPort());
        Object[] result = new Object[2];
        new ApiTask<PropertyCountResponseDto>("get", url, params, new PropertyCountParser())
                .enqueue(new ApiTask.Callback<PropertyCountResponseDto>() {
                    @Override
                    public void onSuccess(PropertyCountResponseDto data) {
                        result[0] = data;
                        result[1] = 0;
                    }

                    @Override
                    public void onError(int errorCode, int httpCode) {
                        result[1] = errorCode;
                    }

                    @Override
                    public void onCancelled() {
                        result[1] = -99;
                    }
                });
        for (int i = 0; i < 500 && result[1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, result[1]);
        return (PropertyCountResponseDto) result[0];
    }

    private static int total(PropertyCountResponseDto dto) {
        int sum = 0;
        for (PropertyCountResponseDto.Item item : dto.item) {
            sum += Integer.parseInt(item.count);
        }
        return sum;
    }

    @Test
    public void rentCountsFollowTheConditionsSent() throws Exception {
        PropertyCountResponseDto tokyo = count("SE", "040", "TF", "13", "COUNT_AXIS", "01");
        for (PropertyCountResponseDto.Item item : tokyo.item) {
            assertEquals("13", item.todofukenCd);
            assertTrue(item.shikugunKukuri3Cd.startsWith("13"));
        }
        PropertyCountResponseDto cheap = count("SE", "040", "TF", "13", "COUNT_AXIS", "01", "CHINRYOMAX", "10");
        assertTrue(total(cheap) > 0 && total(cheap) < total(tokyo));

        PropertyCountResponseDto oneCity = count("SE", "040", "SC", tokyo.item.get(0).shikugunKukuri3Cd);
        assertEquals(Arrays.asList(tokyo.item.get(0).count), Arrays.asList(oneCity.item.get(0).count));

        assertEquals("0", count("SE", "040", "TF", "13", "ET", "0").item.get(0).count);
    }
}
