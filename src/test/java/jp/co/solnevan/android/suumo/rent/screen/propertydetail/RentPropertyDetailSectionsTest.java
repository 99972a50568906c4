package jp.co.solnevan.android.suumo.rent.screen.propertydetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;
import jp.co.solnevan.android.suumo.rent.screen.shoplist.RentShopListActivity;

/**
 * The detail opened as the rent list opens it fills its sections from the server's property, and
 * the section buttons that the load wires open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class RentPropertyDetailSectionsTest {

    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void sectionsShowTheServersPropertyAndOpenTheirScreens() throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(),
                RentPropertyDetailActivity.class, RentDetailParamDto.Companion.fromPropertyCd("1000000000"));
        RentPropertyDetailActivity activity = Robolectric.buildActivity(RentPropertyDetailActivity.class, intent).setup().get();
        TextView rent = activity.binding.summaryRangeTextView;
        for (int i = 0; i < 200 && rent.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals("50000", rent.getText().toString());
        assertEquals("東京都新宿区", activity.binding.summaryShopCityTextView.getText().toString());

        activity.binding.topSectionPhotoSlideView.getActionListener().onPhotoClicked(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IxmeNexActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.binding.shopButtonSectionSelectShopButtonView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RentShopListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPropertyTheServerNoLongerListsEndsInTheEndOfListingDialog() throws InterruptedException {
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(),
                RentPropertyDetailActivity.class, RentDetailParamDto.Companion.fromPropertyCd("9999999999"));
        RentPropertyDetailActivity activity = Robolectric.buildActivity(RentPropertyDetailActivity.class, intent).setup().get();
        DialogFragment alert = null;
        for (int i = 0; i < 200 && alert == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alertBack");
        }

        assertEquals(activity.getString(R.string.msg_common_printing_end_property_dialog_body),
                alert.requireArguments().getString(AlertDialogFragmentX.Arguments.KEY_MESSAGE));
        assertEquals(0, activity.binding.summaryRangeTextView.getText().length());
        assertNull(activity.viewModel.getProperty());
    }
}
