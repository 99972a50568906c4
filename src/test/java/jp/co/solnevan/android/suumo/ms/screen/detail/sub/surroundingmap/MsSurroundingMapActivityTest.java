package jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap;

import static jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.ms.data.param.MsSurroundingMapParamDto;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity;
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivityTest;

/** The surroundings map, started with the server's detail centred on the property, opens with its title (the map itself needs Play services). */
@RunWith(RobolectricTestRunner.class)
public class MsSurroundingMapActivityTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void opensOnTheServersDetail() throws InterruptedException {
        MsPropertyDetailActivity detail = open(MsPropertyDetailActivityTest.PROJECT_CD);
        MsSurroundingMapParamDto dto = new MsSurroundingMapParamDto();
        dto.msDetailResponseDto = detail.getDetailResponse();
        dto.center = MsSurroundingMapParamDto.CENTER_LOCAL;
        Intent intent = IntentUtil.createParcelableIntent(detail, MsSurroundingMapActivity.class, dto);

        MsSurroundingMapActivity screen = Robolectric.buildActivity(MsSurroundingMapActivity.class, intent).setup().get();

        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.label_buy_detail_mssurroundingmap_title),
                ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
