/*
 * Robolectric tests for the push registry SDK, each using the application context. They cover
 * state rollback and its persisted copy, how AppInfo rewrites saved values when it serializes
 * them, and how Api maps HTTP status codes to results.
 */
package calvizo.pusna.rs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calvizo.pusna.rs.internal.data.api.Api;
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/** The push registry SDK: its state history, the saved app info and the server's answers. */
@RunWith(RobolectricTestRunner.class)
public class PusnaRsTest {

    @Test
    public void rollbackRestoresTheLastStateOnceAndSavesIt() {
        Context context = RuntimeEnvironment.getApplication();
        PusnaRsStateController controller = new PusnaRsStateController(context);
        controller.setState(PusnaRsState.REGISTERED);
        controller.setState(PusnaRsState.UNREGISTERING);

        // After REGISTERED and then UNREGISTERING, one rollback returns to REGISTERED and also
        // writes it to the preference.
        controller.rollbackState();
        assertEquals(PusnaRsState.REGISTERED, controller.getState());
        assertEquals(PusnaRsState.REGISTERED, PusnaRsPreference.INSTANCE.getState(context));

        // A second rollback leaves REGISTERED in place, so only one previous state is kept.
        controller.rollbackState();
        assertEquals(PusnaRsState.REGISTERED, controller.getState());
    }

    @Test
    public void savedAppInfoReadsDigitOnlyValuesAsNumbers() {
        AppInfo info = AppInfo.Factory.fromJson("{\"appId\":\"a\",\"app\":{\"n\":\"007\",\"s\":\"-5\"}}");
        assertEquals("a", info.getAppId());
        // "007" is digits only and is written as the number 7, losing its leading zeros. "-5" has
        // a sign, so it stays a string.
        assertEquals(true, info.toJson2().contains("\"app\":{\"n\":7,\"s\":\"-5\"}"));
    }

    @Test
    public void onlyForbiddenAndUnavailableAreTreatedApart() {
        assertEquals(Api.Result.INVALID_REQUEST, Api.Companion.toResult(response(403)));
        assertEquals(Api.Result.SERVER_ERROR, Api.Companion.toResult(response(503)));
        // 500 is neither 403 nor 503, so it falls into the generic FAILED result.
        assertEquals(Api.Result.FAILED, Api.Companion.toResult(response(500)));
    }

    private static Response response(int code) {
        // OkHttp's builder needs a request, a protocol, a code and a message before build()
        // succeeds. Only the code varies between calls.
        return new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/device").build())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("status")
                .build();
    }

    @Test
    public void savedAppInfoWithAnEmptyValueIsRestored() {
        AppInfo info = AppInfo.Factory.fromJson("{\"appId\":\"a\",\"app\":{\"e\":\"\"}}");
        assertNotNull(info);
        // An empty value comes back as an empty string rather than being dropped or turned into a
        // number.
        assertEquals(true, info.toJson2().contains("\"app\":{\"e\":\"\"}"));
    }
}
