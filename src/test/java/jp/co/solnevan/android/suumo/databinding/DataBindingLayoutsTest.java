/*
 * Checks generated data-binding classes through DataBindingUtil. Inflating a layout returns its
 * Impl class, setting a variable and executing pending bindings updates the view, and the
 * click-listener setters accept a plain View.OnClickListener. Layouts inflated with a
 * SuumoBindingComponent get that component passed in for their bindings. Each layout is inflated
 * with no parent and attachToParent false, so its root stands alone.
 */
package jp.co.solnevan.android.suumo.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataBindingUtil finds each layout's binding through the mapper and binds its variables. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets its own inflater from the
     * Robolectric application.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void titleBindingInflatesItsLayoutAndShowsTheTitle() {
        RentRentinquiryrecommendsviewTitleBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.rent_rentinquiryrecommendsview_title, null, false);
        // The mapper resolves this layout to the Impl subclass, not just to the abstract binding
        // type.
        assertTrue(binding instanceof RentRentinquiryrecommendsviewTitleBindingImpl);

        binding.setTitle("Recommended");
        // Setters only schedule the update. executePendingBindings applies it at once, so the text
        // can be read right after.
        binding.executePendingBindings();
        assertEquals("Recommended", binding.titleTextView.getText().toString());
    }

    @Test
    public void mapButtonFollowsItsVisibleFlagThroughTheComponent() {
        RentMapbuttonBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.rent_mapbutton, null, false, new SuumoBindingComponent());
        // The root is tagged with its binding, so getBinding on the root returns this same object.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        binding.setVisibleFlag(false);
        binding.executePendingBindings();
        // false hides the root as GONE, not INVISIBLE.
        assertEquals(View.GONE, binding.getRoot().getVisibility());

        binding.setVisibleFlag(true);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.getRoot().getVisibility());
    }

    @Test
    public void clickSettersTakeAPlainListener() {
        SuumoBindingComponent component = new SuumoBindingComponent();
        // A one-element array lets the lambda count clicks, since a lambda cannot assign a
        // captured local.
        int[] clicks = {0};
        View.OnClickListener plain = v -> clicks[0]++;

        SyleFenMenuViewBinding menu = DataBindingUtil.inflate(
                inflater, R.layout.ui_rent_rentlistmapmenuview, null, false, component);
        menu.setMapMenuClickListener(plain);
        menu.setMapMenuFirstClickListener(plain);
        menu.executePendingBindings();
        // Both setters got the same listener, yet one click on the container counts once. So a
        // single listener answers a container click.
        menu.container.performClick();
        assertEquals(1, clicks[0]);

        WelneVikPhotoPageItemBinding photo = DataBindingUtil.inflate(
                inflater, R.layout.activityx_buy_detail_welnevik_photo_page_item, null, false, component);
        photo.setPhotoClickListener(plain);
        photo.executePendingBindings();
        // This checks only that some listener is set on the caption, not which one.
        assertTrue(photo.captionTextView.hasOnClickListeners());

        RecommendListActivityMsItemBinding msItem = DataBindingUtil.inflate(
                inflater, R.layout.recommend_recommendlist_listitem_ms, null, false, component);
        msItem.setHeaderClickListener(plain);
        msItem.setFooterClickListener(plain);
        msItem.setRowClickListener(plain);
        msItem.setZoomClickListener(plain);
        RentInquiryCardsConfirmBinding cards = DataBindingUtil.inflate(
                inflater, R.layout.activity_rentinquirycardsconfirm, null, false, component);
        cards.setCheckListener(plain);
        cards.setEditListener(plain);
        RentInquiryCardsPreventionDialogFragmentBinding prevention = DataBindingUtil.inflate(
                inflater, R.layout.fragment_rent_dialog_rentinquirycards_preventiondialog, null, false, component);
        prevention.setOkHandler(plain);
        RentRentlistphotoPageItemActionBinding row = DataBindingUtil.inflate(
                inflater, R.layout.rent_rentlistphoto_page_item_action, null, false, component);
        row.setLinearClickListener(plain);
        // The other setters are called only to show they accept a plain listener. Only the row
        // listener's stored field is compared, by identity.
        assertSame(plain, msItem.mRowClickListener);
    }
}

