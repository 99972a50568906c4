/*
 * Shows a property's photos in a horizontally swiped pager with previous and next arrows, a page
 * counter and an action footer for inquiry and, when enabled, property detail. onCreate reads the
 * RentListPhotoParamDto from the intent, reorders the photos, builds the PhotoPagerAdapter and
 * opens on the page whose URL matches initialUrl. After that setup and on each w callback,
 * updatePageText and then toggleFooterVisibility run; both depend on the current pager item and
 * the adapter's c() value. Clicks and dialog callbacks either finish the screen, move the pager,
 * or log a beacon and launch the detail or inquiry screen.
 */
package jp.co.solnevan.android.suumo.activity.rent;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.i_2;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adapter.PhotoPagerAdapter;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import beacon.BeaconParamFactory;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import collection.ListUtils;
import dialog.ActionDialogHost;
import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.BaseActivity;
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity;
import jp.co.solnevan.android.suumo.dto.app.PhotoDto;
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto;
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto;
import jp.co.solnevan.android.suumo.dto.param.rent.RentListPhotoParamDto;
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyDetailResponseDto;
import jp.co.solnevan.android.suumo.log.beacon.param.Param;
import jp.co.solnevan.android.suumo.ui.rent.RentButtonView;
import strings.StringUtils;
import util.MylistHelper;
import util.SpanUtils;

/**
 * 横スワイプ画面のアクティビティ.
 */
public class RentListPhotoActivity extends BaseActivity implements View.OnClickListener, ViewPager.j_2, ActionDialogHost.ActionDialogListener, PhotoPagerAdapter.Listener {

	/**
	 * Set once in onCreate from the intent extras; startInquiry and onClick read its propertyCd
	 * and isFromList later.
	 */
	public RentListPhotoParamDto paramDto;
	public View navigationLayout;
	public TextView pageTextView;
	public ImageView previousArrowImageView;
	public ImageView nextArrowImageView;
	public LinearLayout footerLayout;
	/**
	 * Loaded in onCreate; toggleFooterVisibility plays these when it switches the footer between
	 * VISIBLE and INVISIBLE.
	 */
	public Animation footerShowAnimation;
	public Animation footerHideAnimation;
	public ViewPager viewPager;
	public PhotoPagerAdapter photoAdapter;

	@Override
	public final void onCallCancelled(final String s) {
		// Only the dialog tagged "alertBack" closes the screen, and cancelling it acts the same as
		// pressing its button; other tags are ignored.
		if ("alertBack".equals(s)) {
			this.finish();
		}
	}

	@Override
	public final void onDialogButtonClicked(final String s) {
		if ("alertBack".equals(s)) {
			this.finish();
		}
	}

	/**
	 * isFromList picks the plain or _personalize family of hankyo_type and b picks the _last
	 * variant; for example, isFromList false and b true gives hankyo_list_photo_last_personalize.
	 * The same value is logged with the Hankyo event and handed to the inquiry screen, so both
	 * agree. The inquiry button in onClick passes false. b is unboxed, so a null argument throws
	 * NullPointerException.
	 */
	public final void startInquiry(final Boolean b) {
		String s;
		if (this.paramDto.isFromList) {
			if (b) {
				s = "hankyo_list_photo_last";
			} else {
				s = "hankyo_list_photo";
			}
		} else if (b) {
			s = "hankyo_list_photo_last_personalize";
		} else {
			s = "hankyo_list_photo_personalize";
		}
		final BeaconData beaconData = new BeaconData(this.getClass());
		beaconData.items.addAll(BeaconParamFactory.createCommonItems(logContext.pageInfo));
		beaconData.items.add(logContext.kissParam);
		beaconData.items.add(new Param("hankyo_type", s));
		BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0);
		final RentInquiryInputParamDto rentInquiryInputParamDto = new RentInquiryInputParamDto();
		// The one property code goes into both propertyCds and jukoTopPropertyCds.
		rentInquiryInputParamDto.propertyCds.add(this.paramDto.propertyCd);
		rentInquiryInputParamDto.jukoTopPropertyCds.add(this.paramDto.propertyCd);
		rentInquiryInputParamDto.hankyoType = s;
		this.startActivity(i_2.C(this.getApplicationContext(), RentInquiryInputActivity.class, rentInquiryInputParamDto));
	}

	public final void toggleFooterVisibility() {
		// 0 and 4 are View.VISIBLE and View.INVISIBLE. The footer is hidden with the hide
		// animation only when the pager is on its last item and the footer is showing. Otherwise
		// an invisible footer is shown again with the show animation. INVISIBLE keeps the footer's
		// layout space, unlike GONE.
		if (this.isLastPage() && this.footerLayout.getVisibility() == 0) {
			this.footerLayout.startAnimation(this.footerHideAnimation);
			this.footerLayout.setVisibility(4);
		} else if (this.footerLayout.getVisibility() == 4) {
			this.footerLayout.startAnimation(this.footerShowAnimation);
			this.footerLayout.setVisibility(0);
		}
	}

	public final void updatePageText() {
		// Everything is made visible first so that hiding from an earlier page does not carry
		// over; then at most one branch hides views.
		this.previousArrowImageView.setVisibility(View.VISIBLE);
		this.nextArrowImageView.setVisibility(View.VISIBLE);
		this.pageTextView.setVisibility(View.VISIBLE);
		// When c() is 1, both arrows go but the page text stays. On item 0 only the previous arrow
		// goes. On the last item the next arrow and the page text go.
		if (this.photoAdapter.c() == 1) {
			this.previousArrowImageView.setVisibility(View.GONE);
			this.nextArrowImageView.setVisibility(View.GONE);
		} else if (this.viewPager.getCurrentItem() == 0) {
			this.previousArrowImageView.setVisibility(View.GONE);
		} else if (this.isLastPage()) {
			this.nextArrowImageView.setVisibility(View.GONE);
			this.pageTextView.setVisibility(View.GONE);
		}
		// The counter shows the current item counted from 1, over c() minus 1; for example, with
		// c() of 5 and current item 2 it shows 3 and 4.
		this.pageTextView.setText(this.getString(R.string.label_rent_rentlistphoto_page_textview, new Object[] { String.valueOf(this.viewPager.getCurrentItem() + 1), String.valueOf(this.photoAdapter.c() - 1) }));
	}

	@Override
	public void onClick(final View view) {
		final int id = view.getId();
		if (id == R.id.rent_rentlistphoto_close_button) {
			this.finish();
		} else if (id == R.id.rent_rentlistphoto_previous_arrow_imageview) {
			// Arrow clicks step the pager by one with smooth scrolling; updatePageText hides
			// whichever arrow would step past either end.
			this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() - 1, true);
		} else if (id == R.id.rent_rentlistphoto_next_arrow_imageview) {
			this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() + 1, true);
		} else if (id == R.id.rent_rentlistphoto_action_footer_showdetail_buttonview) {
			final BeaconData beaconData = new BeaconData(this.getClass());
			beaconData.items.addAll(BeaconParamFactory.createCommonItems(logContext.pageInfo));
			BeaconTracker.trackEvent(this, "PhotoPropertyDetail", beaconData, 0);
			final RentDetailParamDto of = RentDetailParamDto.of(this.paramDto.propertyCd);
			// The detail screen opens with jukoTop set, and this screen then finishes, so it is
			// not left on the back stack.
			of.setJukoTop(true);
			this.startActivity(i_2.C(this, RentPropertyDetailActivity.class, of));
			this.finish();
		} else if (id == R.id.rent_rentlistphoto_action_footer_inquiry_buttonview) {
			this.startInquiry(false);
		}
	}

	@Override
	public final void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.rent_rentlistphoto);
		this.paramDto = (RentListPhotoParamDto)this.getIntent().getExtras().getParcelable(RentListPhotoParamDto.class.getCanonicalName());
		this.navigationLayout = this.findViewById(R.id.rent_rentlistphoto_navigation_layout);
		this.pageTextView = (TextView)this.findViewById(R.id.rent_rentlistphoto_page_textView);
		// Placeholder text, replaced when updatePageText runs at the end of onCreate.
		this.pageTextView.setText(this.getString(R.string.label_rent_rentlistphoto_page_textview, new Object[] { "-", "-" }));
		this.viewPager = (ViewPager)this.findViewById(R.id.rent_rentlistphoto_viewpager);
		this.findViewById(R.id.rent_rentlistphoto_close_button).setOnClickListener(this);
		(this.previousArrowImageView = (ImageView)this.findViewById(R.id.rent_rentlistphoto_previous_arrow_imageview)).setOnClickListener(this);
		(this.nextArrowImageView = (ImageView)this.findViewById(R.id.rent_rentlistphoto_next_arrow_imageview)).setOnClickListener(this);
		this.footerLayout = (LinearLayout)this.findViewById(R.id.rent_rentlistphoto_action_footer_layout);
		this.footerShowAnimation = AnimationUtils.loadAnimation(this.getApplication(), R.anim.common_property_list_footer_show_translate);
		this.footerHideAnimation = AnimationUtils.loadAnimation(this.getApplication(), R.anim.common_property_list_footer_hide_translate);
		final RentButtonView footButtonView = (RentButtonView)this.findViewById(R.id.rent_rentlistphoto_action_footer_inquiry_buttonview);
		final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
		// isShowDetail decides the footer: either a two-line inquiry label with an active detail
		// button, or a one-line label with the detail button set to GONE (8).
		if (this.paramDto.isShowDetail) {
			SpanUtils.appendStyledText(this.getApplication(), spannableStringBuilder, this.getString(R.string.label_common_inquiry_vacant_room_button_first_line), R.style.ui_rent_rentbuttonsview_text_first_line);
			SpanUtils.appendStyledText(this.getApplication(), spannableStringBuilder, this.getString(R.string.label_common_inquiry_vacant_room_button_second_line), R.style.ui_rent_rentbuttonsview_text_second_line);
			this.findViewById(R.id.rent_rentlistphoto_action_footer_showdetail_buttonview).setOnClickListener(this);
		} else {
			SpanUtils.appendStyledText(this.getApplication(), spannableStringBuilder, this.getString(R.string.label_common_inquiry_vacant_room_button), R.style.ui_rent_rentbuttonsview_text);
			this.findViewById(R.id.rent_rentlistphoto_action_footer_showdetail_buttonview).setVisibility(8);
		}
		footButtonView.setText(spannableStringBuilder);
		footButtonView.setOnClickListener(this);
		final BeaconData beaconData = new BeaconData(this.getClass());
		beaconData.items.addAll(BeaconParamFactory.createCommonItems(logContext.pageInfo));
		beaconData.items.add(logContext.kissParam);
		BeaconTracker.trackView(this, beaconData, 0);
		final ArrayList<String> list = new ArrayList<String>();
		final List<PropertyDetailResponseDto.Gazo> gazoList = this.paramDto.gazoList;
		final ArrayList<PhotoDto> list2 = new ArrayList<PhotoDto>();
		if (!ListUtils.isEmpty(gazoList)) {
			final Iterator<PropertyDetailResponseDto.Gazo> iterator = gazoList.iterator();
			// frontCount is where the next category "01" photo is inserted, so those photos move
			// ahead of the rest and both groups keep their original order; for example, categories
			// 02, 01, 03, 01 become 01, 01, 02, 03.
			int frontCount = 0;
			while (iterator.hasNext()) {
				final PropertyDetailResponseDto.Gazo gazo = iterator.next();
				// category "01" photos go to the front
				if (StringUtils.isEqual("01", gazo.gazoCategoryLarge)) {
					list2.add(frontCount++, new PhotoDto(gazo.getImageUrl(), gazo.gazoCaption));
				}
                else {
					list2.add(new PhotoDto(gazo.getImageUrl(), gazo.gazoCaption));
				}
			}
		}
		if (ListUtils.isNotEmpty(list2)) {
			final Iterator<PhotoDto> iterator2 = list2.iterator();
			while (iterator2.hasNext()) {
				list.add(iterator2.next().url);
			}
		} else {
			// With no photos, one empty URL is added so the adapter still gets a list with one
			// entry.
			list.add("");
		}
		// The adapter is told whether MylistHelper.findMylist finds this property code with
		// argument 1.
		final boolean b = MylistHelper.findMylist(this, 1, this.paramDto.propertyCd) != null;
		(this.photoAdapter = new PhotoPagerAdapter(this, list, b)).listener = this;
		String originalGazoUrl = "";
		if (ListUtils.isNotEmpty(this.paramDto.gazoList)) {
			// The summary image comes from the first entry of the original gazoList, not from the
			// reordered photo list.
			originalGazoUrl = this.paramDto.gazoList.get(0).originalGazoUrl;
		}
		this.photoAdapter.propertySummary = this.photoAdapter.new PropertySummary(originalGazoUrl, this.paramDto.rent, this.paramDto.expense, this.paramDto.jushoTotalDisp);
		this.viewPager.b(this);
		this.viewPager.setAdapter(this.photoAdapter);
		// Opens on the photo whose URL equals initialUrl; if no URL matches, it starts at item 0.
		int indexOf = list.indexOf(this.paramDto.initialUrl);
		if (indexOf == -1) {
			indexOf = 0;
		}
		this.viewPager.setCurrentItem(indexOf);
		this.updatePageText();
		this.toggleFooterVisibility();
	}

	@Override
	public final void D1(final int n) {
	}

	@Override
	public final void i2(final int n, final float n2) {
	}

	/**
	 * Runs the same refresh as the end of onCreate, in the same order.
	 */
	@Override
	public final void w(final int n) {
		this.updatePageText();
		this.toggleFooterVisibility();
	}

	/**
	 * True when the current item equals c() minus 1; updatePageText and toggleFooterVisibility
	 * both use it.
	 */
	public final Boolean isLastPage() {
		return this.viewPager.getCurrentItem() == this.photoAdapter.c() - 1;
	}
}
