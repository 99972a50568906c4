/*
 * Drives RentPropertyDetailActivity under Robolectric against the server started once for the
 * class, and checks what the loaded screen shows and which activity each touched control starts.
 * Tests either build the activity from a parcelable intent that carries a property code and then
 * poll the main looper until a loaded value appears, or take an already loaded screen from
 * ScreenTests.openLoadedRentDetail. Started activities are read back with getNextStartedActivity,
 * so each check consumes the intent started by the touch just before it. Code 1000000000 is
 * expected to load, and 9999999999 to end in the end-of-listing dialog.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.databinding.RentShopAppealPointViewBinding;
import jp.co.solnevan.android.suumo.legacy.ScreenTests;
import jp.co.solnevan.android.suumo.legacy.activity.rent.detail.RentShopMistakeReportActivity;
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiBookmarkDao;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.rent.api.rentrecommenddetail.RentRecommendDetailResponseDto;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.RentInquiryConfirmActivity;
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.data.RentInquiryConfirmParamDto;
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto;
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.ShopAppealSectionVariable;
import jp.co.solnevan.android.suumo.rent.screen.propertymap.RentPropertyMapActivity;
import jp.co.solnevan.android.suumo.rent.screen.propertymap.data.RentPropertyMapParamDto;
import jp.co.solnevan.android.suumo.rent.screen.shoplist.RentShopListActivity;
import jp.co.solnevan.android.suumo.rent.ui.RentShopAppealPointView;

/**
 * The detail opened as the rent list opens it fills its sections from the server's property, and
 * the section buttons that the load wires open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class RentPropertyDetailSectionsTest {

    /**
     * Runs once before any test, so every test in the class shares the one server started here,
     * and no test here stops it.
     */
    @BeforeClass
    public static void startServer() {
        server.StandInApi.start();
    }

    @Test
    public void sectionsShowTheServersPropertyAndOpenTheirScreens() throws InterruptedException {
        // The detail param is built from the property code alone through the companion factory and
        // wrapped with IntentUtil's parcelable helper.
        Intent intent = IntentUtil.createParcelableIntent(RuntimeEnvironment.getApplication(),
                RentPropertyDetailActivity.class, RentDetailParamDto.Companion.fromPropertyCd("1000000000"));
        RentPropertyDetailActivity activity = Robolectric.buildActivity(RentPropertyDetailActivity.class, intent).setup().get();
        TextView rent = activity.binding.summaryRangeTextView;
        // A real 50 ms sleep lets work outside the main looper progress, and idleFor then runs 100
        // ms of posted main-looper work. The loop stops once the rent text is non-empty or after
        // 200 rounds, about 10 s of sleep. On timeout the loop ends silently, and the assertion
        // below reports the failure.
        for (int i = 0; i < 200 && rent.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The server's property for 1000000000 must show its rent as the bare digits 50000 and its
        // city as the given text.
        assertEquals("50000", rent.getText().toString());
        assertEquals("東京都新宿区", activity.binding.summaryShopCityTextView.getText().toString());

        // Calls the photo slide's listener directly for the first photo instead of clicking a
        // view. Idling the looper afterward runs any posted start before the started activity is
        // read.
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
        // Polls until the fragment manager holds a fragment under the tag alertBack, casting
        // whatever is there to DialogFragment. If none appears within 200 rounds, alert stays null
        // and the next line throws instead of failing an assertion.
        for (int i = 0; i < 200 && alert == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alertBack");
        }

        // The dialog's message argument must be the end-of-listing body, and nothing may have been
        // filled: the rent text is empty and the view model holds no property.
        assertEquals(activity.getString(R.string.msg_common_printing_end_property_dialog_body),
                alert.requireArguments().getString(AlertDialogFragmentX.Arguments.KEY_MESSAGE));
        assertEquals(0, activity.binding.summaryRangeTextView.getText().length());
        assertNull(activity.viewModel.getProperty());
    }

    @Test
    public void aTappedRecommendationOpensItsDetail() throws Exception {
        // Recommendations arrive apart from the main load, so after the loaded screen opens, the
        // loop idles until the view model holds a recommend detail.
        RentPropertyDetailActivity activity = ScreenTests.openLoadedRentDetail("1000000000");
        for (int i = 0; i < 200 && activity.viewModel.getRecommendDetail() == null; i++) {
            ScreenTests.idle(1);
        }
        // Takes the second property of the first content, so the server must return at least two
        // properties there or get(1) throws.
        RentRecommendDetailResponseDto.Content.Bukken second = activity.viewModel.getRecommendDetail().contents.get(0).bukkens.get(1);

        // Touches the view showing that property's name. The next detail must target the same
        // activity class, carry the touched property's code, and have a detail loop count of 1.
        ScreenTests.tap(activity, second.bukkenNm);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentPropertyDetailActivity.class.getName(), next.getComponent().getClassName());
        RentDetailParamDto param = next.getParcelableExtra(RentDetailParamDto.class.getCanonicalName());
        assertEquals(second.bukkenCd, param.getPropertyCd());
        assertEquals(1, param.getDetailLoopCount());
    }

    @Test
    public void summaryMapButtonOpensTheMapOfTheProperty() throws InterruptedException {
        run.PlayServicesHost.install(RuntimeEnvironment.getApplication());
        RentPropertyDetailActivity activity = ScreenTests.openLoadedRentDetail("1000000000");

        // The map button is clicked on its binding's root view. The map param must carry the
        // property code and the latitude string 35.68638 that the server gives for this property.
        activity.binding.mapButton.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentPropertyMapActivity.class.getName(), next.getComponent().getClassName());
        RentPropertyMapParamDto param = next.getParcelableExtra(RentPropertyMapParamDto.class.getCanonicalName());
        assertEquals("1000000000", param.getPropertyCd());
        assertEquals("35.68638", param.getLatitude());
    }

    /** The summary's mylist word, touched where it shows, keeps the room in the device's mylist. */
    @Test
    public void summaryMylistWordKeepsTheRoom() throws InterruptedException {
        RentPropertyDetailActivity activity = ScreenTests.openLoadedRentDetail("1000000000");

        // shown finds the view under the mylist layout that displays the add-mylist label, and
        // touch presses it. The check then queries the bookmark table directly, so it passes only
        // if the touch wrote a row for 1000000000.
        ScreenTests.touch(ScreenTests.shown(activity.binding.summarySectionMylistLayout,
                activity.getString(R.string.label_activityx_rentpropertydetail_add_mylist)));
        assertNotNull(new ChintaiBookmarkDao(activity).findByBukkenCd("1000000000", false));
    }

    /**
     * The shop-list, mistake-report and summary confirm buttons, touched on their words, open their screens
     * (the confirm with the form's name).
     */
    @Test
    public void wordButtonsOpenTheirScreens() throws Exception {
        RentPropertyDetailActivity activity = ScreenTests.openLoadedRentDetail("1000000000");

        // The shop-list button is looked up by the inquiry text view's current words, so the test
        // follows whatever label the load set instead of a fixed string.
        ScreenTests.touch(ScreenTests.shown(activity.binding.shopButtonSectionSelectShopButtonView,
                activity.binding.shopButtonSectionInquiryTextView.getText().toString()));
        assertEquals(RentShopListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The mistake-report word is searched for over the whole decor view, not within one
        // section.
        ScreenTests.touch(ScreenTests.shown(activity.getWindow().getDecorView(),
                activity.getString(R.string.label_activityx_rentpropertydetail_shop_property_mistake)));
        assertEquals(RentShopMistakeReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ((EditText) activity.binding.formSectionInquiryFormView.findViewById(R.id.name_editText)).setText("Hanako");
        ((EditText) activity.binding.formSectionInquiryFormView.findViewById(R.id.mail_editText)).setText("hanako@example.com");
        // The inquiry form's name and mail fields are set first. The confirm screen's param must
        // then carry the typed name.
        ScreenTests.touch(ScreenTests.shown(activity.binding.summarySectionConfirmButtonView,
                activity.getString(R.string.label_activityx_rentpropertydetail_confirm_button)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentInquiryConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Hanako", next.<RentInquiryConfirmParamDto>getParcelableExtra(RentInquiryConfirmParamDto.class.getCanonicalName()).getName());
    }

    /** A shop's appeal point comes closed, its details hidden under the open word; a tap on the word shows them. */
    @Test
    public void shopAppealPointComesClosedAndItsOpenWordShowsTheDetails() throws Exception {
        RentPropertyDetailActivity activity = ScreenTests.openLoadedRentDetail("1000000000");
        // Builds a shop-appeal section by hand with one appeal point and posts it through the view
        // model's error live data. After the looper idles, the point is expected as the first
        // child of the shop-appeal container.
        ShopAppealSectionVariable section = new ShopAppealSectionVariable();
        section.setVariable(new ShopAppealSectionVariable.Variable());
        section.getVariable().setItems(List.of(new RentShopAppealPointView.AppealPoint("Point 1", null, "Near the station", null, "Open late", true)));
        activity.viewModel.getErrorLiveData().setValue(section);
        shadowOf(Looper.getMainLooper()).idle();
        RentShopAppealPointViewBinding point = ((RentShopAppealPointView) activity.binding.shopAppealSectionItemContainer.getChildAt(0)).getBinding();
        // The point comes closed, with its details layout GONE.
        assertEquals(View.GONE, point.detailsLayout.getVisibility());

        // Touching the open word in the bottom layout makes the details VISIBLE, and the same
        // layout then shows the close word.
        ScreenTests.touch(ScreenTests.shown(point.bottomLayout, activity.getString(R.string.label_common_rent_open)));
        assertEquals(View.VISIBLE, point.detailsLayout.getVisibility());
        assertNotNull(ScreenTests.shown(point.bottomLayout, activity.getString(R.string.label_common_rent_close)));
    }
}
