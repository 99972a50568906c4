package jp.co.solnevan.android.suumo.common.screen.editapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.setting.SettingApiUrlActivity;
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService;
import jp.co.solnevan.android.suumo.common.screen.solnolia.SolnoLiaActivity;
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyDetailRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;

/** The environment picked for a web service on the developer screens is kept for the service's next URL lookup, and the next request goes there. */
@RunWith(RobolectricTestRunner.class)
public class EditApiActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    /** The row of the list that shows {@code value}. */
    private static View row(RecyclerView rows, String value) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (value.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.value_textview)).getText())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** The app's next rent detail request (its PropertyDetailApi, made as its repositories make it): the property, or the HTTP status. */
    private static Object nextRentDetailAnswer(Application app) throws InterruptedException {
        PropertyDetailRequestDto request = new PropertyDetailRequestDto();
        request.propertyCd = "1000000000";
        AtomicReference<Object> answer = new AtomicReference<>();
        new PropertyDetailApi(app).fetch(new ApiTask.Callback<PropertyDetailResponseDto.Result>() {
            @Override public void onSuccess(PropertyDetailResponseDto.Result result) { answer.set(result.bukkenCd); }
            @Override public void onError(int errorCode, int httpCode) { answer.set(httpCode); }
            @Override public void onCancelled() { }
        }, request.toParam());
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
    }

    /**
     * "product" picked for the rent detail's URL on the developer screens: the next rent detail request goes to the
     * product address ({@code product_property_detail_url} + "chintai/"), which lacks the slash of the default one, so the
     * stand-in, which serves the default path, answers 404 where the default address gave the property.
     */
    @Test
    public void pickedEnvironmentIsUsedByTheNextRequest() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("1000000000", nextRentDetailAnswer(app));

        SettingApiUrlActivity developer = Robolectric.buildActivity(SettingApiUrlActivity.class).setup().get();
        developer.findViewById(R.id.setting_settingapiurl_edit_api_textview).performClick();
        EditApiActivity list = Robolectric.buildActivity(EditApiActivity.class, shadowOf(developer).getNextStartedActivity()).setup().get();
        RadioGroup areas = list.findViewById(R.id.radio_group);
        for (int i = 0; i < areas.getChildCount(); i++) {
            if ("RENT".contentEquals(((RadioButton) areas.getChildAt(i)).getText())) {
                areas.getChildAt(i).performClick();
            }
        }
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The list differ works off the main thread.
        for (int i = 0; i < 100 && row(rows, app.getString(R.string.property_detail_url)) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 2000);
        }
        row(rows, app.getString(R.string.property_detail_url)).performClick();
        ActivityController<SolnoLiaActivity> picking = Robolectric.buildActivity(SolnoLiaActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        ((ListView) picking.get().findViewById(R.id.list_view)).performItemClick(null, 1, 1);
        picking.pause().stop().destroy();

        assertEquals(404, nextRentDetailAnswer(app));
    }

    @Test
    public void pickedEnvironmentIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        SettingApiUrlActivity developer = Robolectric.buildActivity(SettingApiUrlActivity.class).setup().get();
        developer.findViewById(R.id.setting_settingapiurl_edit_api_textview).performClick();
        EditApiActivity list = Robolectric.buildActivity(EditApiActivity.class, shadowOf(developer).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        View login = row(rows, app.getString(R.string.rid_login_url));
        assertNotNull(login);
        assertEquals(DefaultDomainService.ENV_DEFAULT, ((TextView) login.findViewById(R.id.key_textview)).getText().toString());
        login.performClick();

        Intent input = shadowOf(list).getNextStartedActivity();
        ActivityController<SolnoLiaActivity> picking = Robolectric.buildActivity(SolnoLiaActivity.class, input).setup();
        ListView environments = picking.get().findViewById(R.id.list_view);
        environments.performItemClick(null, 1, 1);
        picking.pause().stop().destroy();

        assertEquals(DefaultDomainService.ENV_PRODUCT, DefaultDomainService.AUTHENTICATION_PLATFORM.resolveEnvironment(app).getFirst());

        // Opened again and left with nothing picked, the picker stores nothing: the kept pick stays.
        Robolectric.buildActivity(SolnoLiaActivity.class, input).setup().pause().stop().destroy();
        assertEquals(DefaultDomainService.ENV_PRODUCT, DefaultDomainService.AUTHENTICATION_PLATFORM.resolveEnvironment(app).getFirst());
    }
}
