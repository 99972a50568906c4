package jp.co.solnevan.android.suumo.rent.screen.propertycards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.propertycards.data.RentPropertyCardsParamDto;

/** The cards stack the properties handed over, the first on top, with the count of cards left. */
@RunWith(RobolectricTestRunner.class)
public class RentPropertyCardsActivityTest {

    @Test
    public void cardsShowTheHandedPropertiesAndTheCountLeft() {
        Application app = RuntimeEnvironment.getApplication();
        // as the personalize top hands over the recently viewed properties
        List<PropertyListResponseDto.Item> items = new ArrayList<>();
        for (String[] property : new String[][] {{"1000000000", "新宿ハイツ1"}, {"1000000010", "新宿ハイツ11"}}) {
            PropertyListResponseDto.Item item = new PropertyListResponseDto.Item();
            item.bukkenCd = property[0];
            item.chintaiBukkenNm = property[1];
            items.add(item);
        }
        Intent intent = IntentUtil.createParcelableIntent(app, RentPropertyCardsActivity.class, new RentPropertyCardsParamDto(items, null));
        RentPropertyCardsActivity activity = Robolectric.buildActivity(RentPropertyCardsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = new ArrayList<>();
        collectTexts(activity.findViewById(android.R.id.content), texts);
        assertTrue(texts.contains(app.getString(R.string.label_rent_rentpropertycards_remain) + 2
                + app.getString(R.string.label_rent_rentpropertycards_count)));
        ViewGroup cards = activity.findViewById(R.id.cardContainer);
        List<String> top = new ArrayList<>();
        collectTexts(cards.getChildAt(0), top);
        assertEquals("新宿ハイツ1", top.get(0));
    }

    private static void collectTexts(View view, List<String> into) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
