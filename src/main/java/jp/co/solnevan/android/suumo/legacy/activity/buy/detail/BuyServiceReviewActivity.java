/*
 * Shows the buy service review screen: a header with overall and per-star scores, a paged list of
 * review comments, and footer buttons for an inquiry and a phone call. loadSurvey sends the survey
 * request built from mSurveyRequestDto, and SurveyTaskCallback fills the header and list from the
 * response and moves the request on to the next page. Click handlers change the sort, the star
 * filter or the page and call loadSurvey again; a page of 1 means "start over" and cancels any
 * pending read-more. The dialog callbacks come back through tag strings and lead to finishing, a
 * retry, the inquiry input screen or the inquiry suggestion dialog. mEnabledTelSuggest, shared by
 * the inquiry paths, decides whether that screen gets the phone suggestion data.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.adapter.BuyServiceReviewAdapter;
import jp.co.solnevan.android.suumo.legacy.constants.ApiRequestConstants;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyServiceReviewParamDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.SurveyRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.SurveyResponseDto;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyInquirySuggestDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.BuyTelSuggestDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.SingleChoiceDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.PullupHeaderView;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyReviewStarView;
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil;
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil;
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil;
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.parser.SurveyParser;

import calvizo.core.util.StringUtil;

/**
 * Every dialog this screen opens reports back through one of these listener interfaces, and each
 * handler tells its dialogs apart only by the TAG_ constants below, so a new dialog needs its own
 * tag and a branch in each handler that should react to it.
 */
public class BuyServiceReviewActivity extends BaseActivity implements PullupHeaderView.OnCloseButtonClickListener, AlertDialogFragment.DialogListener, ConfirmDialogFragment.DialogListener, View.OnClickListener, SingleChoiceDialogFragment.DialogListener, ProgressDialogFragment.DialogListener, TelDialogFragment.DialogListener, BuyInquirySuggestDialogFragment.DialogListener {

	// ------------------------------------------------------
	// Constants
	// ------------------------------------------------------

	private static final String TAG_ALERT_BACK = "alertBack";
	/**
	 * The full-screen progress dialog is used only for page-1 loads, so it is dismissed only then
	 * on success, but on every error.
	 */
	private static final String TAG_PROGRESS_BACK = "progressBack";
	private static final String TAG_SORT = "sort";
	private static final String TAG_TEL = "tel";
	private static final String TAG_KENPIN_INQUIRY = "kenpinInquiry";
	/**
	 * Tag of the suggestion dialog shown after a phone dialog is cancelled or closed; no handler
	 * here branches on it.
	 */
	private static final String TAG_INQUIRY_SUGGEST = "inquirySuggest";	

	// ------------------------------------------------------
	// Widgets
	// ------------------------------------------------------

	public ListView mCommentListView;
	/**
	 * Stays GONE until the first successful load, so the buttons never appear over an empty
	 * screen.
	 */
	public ButtonsView mFooterButtonsView;

	// ------------------------------------------------------
	// Views
	// ------------------------------------------------------

	public TextView mFooterReadMoreView;
	/**
	 * Inflated once and added as a non-selectable list header; each successful load rebinds its
	 * scores, star rows, condition text and click listeners.
	 */
	public View mHeaderView;
	/**
	 * Child 0 holds the read-more or retry text and child 1 is shown while a later page loads; the
	 * whole switcher is removed from the list and added back only when more comments remain.
	 */
	public ViewSwitcher mFooterSwitcher;
	/**
	 * Made visible only when a load fails while the list is still empty; tapping it hides it and
	 * repeats the same request.
	 */
	public Button mResearchButton;

	// ------------------------------------------------------
	// Member Variables
	// ------------------------------------------------------
	
	public BuyServiceReviewParamDto mParam;
	/**
	 * Carries the current sort number, star filter and page for the next request. Handlers change
	 * it before calling loadSurvey, and onSuccess moves the page forward by one.
	 */
	public final SurveyRequestDto mSurveyRequestDto = new SurveyRequestDto();
	public BuyServiceReviewAdapter mAdapter;
	/**
	 * Non-null only while a request is in flight; loadSurvey uses it to drop duplicate requests,
	 * and every callback path clears it.
	 */
	public ApiTask mSurveyTask;
	public SurveyResponseDto mSurveyResponseDto;
	/**
	 * The sort, filter and next page of the last successful load, copied back into the request on
	 * an error so that it again matches the list on screen; the sort and filter are null before
	 * the first success.
	 */
	public String mSavedSortNo;
	public String mSavedScore;
	public int mSavedPage = 1;
	/**
	 * True when the inquiry input screen should get the phone suggestion data; onConfirmed sets it
	 * false and openInquiryInput and the kenpin dialog handlers set it back to true.
	 */
	public boolean mEnabledTelSuggest = true;

	// ------------------------------------------------------
	// Lifecycle Methods
	// ------------------------------------------------------

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_detail_buyservicereview);

		// Every later step reads mParam, so this screen can only be started with a
		// BuyServiceReviewParamDto extra under its canonical class name.
		mParam = getIntent().getParcelableExtra(BuyServiceReviewParamDto.class.getCanonicalName());

		PullupHeaderView pullupHeaderView = (PullupHeaderView)findViewById(R.id.buy_detail_buyservicereview_pullupheaderview);
		pullupHeaderView.setTitle(R.string.label_buy_detail_buyservicereview_title);
		pullupHeaderView.setOnCloseButtonListener(this);

		mFooterButtonsView = (ButtonsView)findViewById(R.id.buy_detail_buyservicereview_footer_buttonsview);
		// Type 5 is the inquiry button; its tag is what onClick matches against.
		mFooterButtonsView.addButtonFromResourceNoWeight(R.string.label_buy_detail_buyservicereview_inquiry_button, 5, ButtonsView.Tag.inquiryTag, this);
		//チェックして資料請求ボタンを制御(falseの場合はdisabledにする)
		if(!mParam.canInquiry) {
			mFooterButtonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, false);
		}
		// Outside buy hours the tel icon button (type 7, its art shows the tel word) takes the tel
		// slot instead of the labelled type-2 one. It still uses telTag, so the enable check and
		// click routing below apply to it too.
		if (BuyDateUtil.isWithinBuyHours()) {
			// beaconFlowData is not declared in this class; a page type of "010" picks the
			// review-specific tel label, and any other value picks the common tel contact label.
			mFooterButtonsView.addButtonFromResourceNoWeight("010".equals(beaconFlowData.pageType)? R.string.label_buy_detail_buyservicereview_tel_button: R.string.label_common_buy_tel_contact_button, 2, ButtonsView.Tag.telTag, this);
		}
		else {
			mFooterButtonsView.addWeightedButton("", 7, ButtonsView.Tag.telTag, this);
		}
		// A blank number or a device without telephony disables whichever tel button was added,
		// since both use telTag.
		if(StringUtil.isBlank(mParam.phoneNumber) || !IntentUtil.hasTelephonyFeature(this)) {
			mFooterButtonsView.setButtonEnabled(ButtonsView.Tag.telTag, false);
		}

		// Hidden here and shown by onSuccess, so the buttons stay hidden if the first load never
		// succeeds.
		mFooterButtonsView.setVisibility(View.GONE);

		mCommentListView = (ListView)findViewById(R.id.buy_detail_buyservicereview_comment_listview);

		LayoutInflater inflater = LayoutInflater.from(this);

		// Inflated with no parent because ListView owns the header once it is added.
		mHeaderView = inflater.inflate(R.layout.buy_detail_buyservicereview_comment_listheader, null);

		mFooterSwitcher = (ViewSwitcher)inflater.inflate(R.layout.buy_detail_buyservicereview_comment_listfooter, null);
		mFooterReadMoreView = (TextView)mFooterSwitcher.findViewById(R.id.buy_detail_buyservicereview_comment_listfooter_readmore_textview);
		mFooterReadMoreView.setOnClickListener(this);

		// Starts empty; onSuccess fills it page by page. The expanded-position list and the back
		// reference are set here before the adapter is attached.
		mAdapter = new BuyServiceReviewAdapter(this, 0, new ArrayList<>(0));
		mAdapter.expandedPositions = new ArrayList<>();
		mAdapter.activity = this;

		// Header and footer are added before setAdapter, which older ListView versions require;
		// passing false makes neither row selectable.
		mCommentListView.addHeaderView(mHeaderView, null, false);
		mCommentListView.addFooterView(mFooterSwitcher, null, false);
		// The footer is added here but removed and re-added by each successful load, depending on
		// whether more comments remain.
		mCommentListView.setAdapter(mAdapter);

		mResearchButton = (Button)findViewById(R.id.buy_detail_buyservicereview_research_button);
		mResearchButton.setOnClickListener(this);

		// Survey情報取得
		loadSurvey();

		// ビーコン送信
		BeaconData beaconData = new BeaconData(getClass());
		// Every beacon on this screen is built the same way: page id from the flow's sort type,
		// the category segment from mParam.type, and the two flow parameters.
		beaconData.pageId = beaconFlowData.sortType;
		beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(mParam.type));
		beaconData.params.add(beaconFlowData.krSnetParam);
		beaconData.params.add(beaconFlowData.krReviewParam);
		BeaconTracker.trackView(this, beaconData, 0);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Cancelling the pending request keeps its callback from touching views after the activity
		// is gone.
		TaskUtil.cancel(mSurveyTask);
	}

	/**
	 * The header's close button closes the screen.
	 */
	@Override
	public final void onClose() {
		finish();
	}

	// ------------------------------------------------------
	// Click Event Handlers
	// ------------------------------------------------------

	@Override
	public void onClick(View v) {
		// Footer buttons carry String tags from ButtonsView and the star rows carry "1" to "5"
		// from bindStarRow, so branches matching tags come before the ones matching view ids.
		String tag = (String)v.getTag();
		int id = v.getId();

		// [資料請求]ボタン
		if (ButtonsView.Tag.inquiryTag.equals(tag)) {
			// The beacon is sent before the URL check, so it is logged whichever branch follows.
			sendHankyoBeacon();

			if(UrlCheckUtil.isInquiryUrlSame(this)) {
				openInquiryInput();
				return;
			}
			else {
				// 建ピンページのURLが使えない場合はエラーを表示
				DialogUtil.showSimpleConfirmDialog(getSupportFragmentManager(), null, TAG_KENPIN_INQUIRY, getString(R.string.label_common_kenpin_shiryo_seikyu_title), getString(R.string.msg_common_kenpin_shiryo_seikyu));
				return;
			}
		}
		// [電話]ボタン
		else if (ButtonsView.Tag.telTag.equals(tag)) {
			BeaconData beaconData = new BeaconData(getClass());
			beaconData.pageId = beaconFlowData.sortType;
			beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(mParam.type));
			beaconData.params.add(beaconFlowData.krSnetParam);
			beaconData.params.add(beaconFlowData.krReviewParam);
			BeaconTracker.trackEvent(this, "Tel", beaconData, 0);

			// 電話をかける
			DialogUtil.showTelDialog(getSupportFragmentManager(), null, TAG_TEL, mParam.phoneNumber, mParam.isFree, mParam.contactName, mParam.tenpoHosoku, null, 2);

			return;
		}
		else if (v.equals(mFooterReadMoreView)) {

			// onSuccess has already advanced the page, so this loads the next one; it is also the
			// retry after a failed later page, where the request was restored to the saved page.
			loadSurvey();

			return;
		}
		else if (id == R.id.buy_detail_buyservicereview_comment_listheader_sort_textview) {

			// The current sort number preselects the choice; the chosen value comes back through
			// onChoiceConfirmed.
			DialogUtil.showSingleChoiceDialog(getSupportFragmentManager(), null, TAG_SORT, getString(R.string.label_buy_buypropertylist_sort), mSurveyRequestDto.sortNo, ApiRequestConstants.Survey.sortOrderNames, getString(R.string.label_common_search_button));

			return;
		}
		else if(id == R.id.buy_detail_buyservicereview_comment_listheader_star5_count_textview
				|| id == R.id.buy_detail_buyservicereview_comment_listheader_star4_count_textview
				|| id == R.id.buy_detail_buyservicereview_comment_listheader_star3_count_textview
				|| id == R.id.buy_detail_buyservicereview_comment_listheader_star2_count_textview
				|| id == R.id.buy_detail_buyservicereview_comment_listheader_star1_count_textview
				|| id == R.id.buy_detail_buyservicereview_comment_listheader_star5_bargraph_progressbar
				|| id == R.id.buy_detail_buyservicereview_comment_listheader_star4_bargraph_progressbar
				|| id == R.id.buy_detail_buyservicereview_comment_listheader_star3_bargraph_progressbar
				|| id == R.id.buy_detail_buyservicereview_comment_listheader_star2_bargraph_progressbar
				|| id == R.id.buy_detail_buyservicereview_comment_listheader_star1_bargraph_progressbar) {

			// The star number is the view tag set by bindStarRow, so a count text and its bar log
			// the same event.
			if("1".equals(v.getTag())) {
				BeaconData beaconData = new BeaconData(getClass());
				beaconData.pageId = beaconFlowData.sortType;
				beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(mParam.type));
				beaconData.params.add(beaconFlowData.krSnetParam);
				beaconData.params.add(beaconFlowData.krReviewParam);
				BeaconTracker.trackEvent(this, "Star1Comment", beaconData, 0);
			}
			else if("2".equals(v.getTag())) {
				BeaconData beaconData = new BeaconData(getClass());
				beaconData.pageId = beaconFlowData.sortType;
				beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(mParam.type));
				beaconData.params.add(beaconFlowData.krSnetParam);
				beaconData.params.add(beaconFlowData.krReviewParam);
				BeaconTracker.trackEvent(this, "Star2Comment", beaconData, 0);
			}
			else if("3".equals(v.getTag())) {
				BeaconData beaconData = new BeaconData(getClass());
				beaconData.pageId = beaconFlowData.sortType;
				beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(mParam.type));
				beaconData.params.add(beaconFlowData.krSnetParam);
				beaconData.params.add(beaconFlowData.krReviewParam);
				BeaconTracker.trackEvent(this, "Star3Comment", beaconData, 0);
			}
			else if("4".equals(v.getTag())) {
				BeaconData beaconData = new BeaconData(getClass());
				beaconData.pageId = beaconFlowData.sortType;
				beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(mParam.type));
				beaconData.params.add(beaconFlowData.krSnetParam);
				beaconData.params.add(beaconFlowData.krReviewParam);
				BeaconTracker.trackEvent(this, "Star4Comment", beaconData, 0);
			}
			else if("5".equals(v.getTag())) {
				BeaconData beaconData = new BeaconData(getClass());
				beaconData.pageId = beaconFlowData.sortType;
				beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(mParam.type));
				beaconData.params.add(beaconFlowData.krSnetParam);
				beaconData.params.add(beaconFlowData.krReviewParam);
				BeaconTracker.trackEvent(this, "Star5Comment", beaconData, 0);
			}

			// Page 1 makes loadSurvey cancel any pending read-more and makes onSuccess clear the
			// list before adding the filtered comments.
			mSurveyRequestDto.score = (String)v.getTag();
			mSurveyRequestDto.page = 1;

			loadSurvey();

			return;
		}
		else if (id == R.id.buy_detail_buyservicereview_comment_listheader_show_all_textview) {
			// 条件解除
			mSurveyRequestDto.score = "";
			mSurveyRequestDto.page = 1;

			loadSurvey();

			return;
		}
		else if (id == R.id.buy_detail_buyservicereview_comment_listheader_about_textview) {

			Intent intent = IntentUtil.createWebIntent(getString(R.string.about_service_review_url));
			startActivity(intent);

			return;
		}
		else if (v.equals(mResearchButton)) {
			// The request is left as the failure left it, so the retry repeats it unchanged.
			mResearchButton.setVisibility(View.GONE);
			loadSurvey();
			return;
		}
	}
	
	// ------------------------------------------------------
	// Event Handlers
	// ------------------------------------------------------

	@Override
	public final void onChoiceConfirmed(String tag, String data) {

		// Only the sort dialog reports a choice here; the data is the chosen sort number, and page
		// 1 restarts the list under the new order.
		if (TAG_SORT.equals(tag)) {
			// 並び替えの選択
			mSurveyRequestDto.sortNo = data;
			mSurveyRequestDto.page = 1;
			loadSurvey();
		}
	}

	@Override
	public final void onCancelled2(String tag) {
		// TAG_ALERT_BACK is the alert shown for error code -101, so cancelling it also leaves the
		// screen.
		if (TAG_ALERT_BACK.equals(tag)) {
			finish();
		}
		else if(TAG_KENPIN_INQUIRY.equals(tag)) {
			// The kenpin dialog was opened from a path that may have turned the suggestion off, so
			// dismissing it turns it back on.
			mEnabledTelSuggest = true;
		}
		else if(TAG_TEL.equals(tag)) {
			// After a phone dialog is dismissed, the inquiry suggestion is offered only when
			// inquiries are allowed and the type is not "010".
			if(!"010".equals(mParam.type) && mParam.canInquiry) {
				DialogUtil.showDialogWithTag(getSupportFragmentManager(), new BuyInquirySuggestDialogFragment(), TAG_INQUIRY_SUGGEST);
			}
		}
	}

	@Override
	public final void onPositiveClick(String tag) {

		// OK on the -101 alert also leaves the screen.
		if (TAG_ALERT_BACK.equals(tag)) {
			finish();
		}
		else if (TAG_TEL.equals(tag)) {
			BeaconData beaconData = new BeaconData(getClass());
			beaconData.pageId = beaconFlowData.sortType;
			beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(mParam.type));
			beaconData.params.add(beaconFlowData.krSnetParam);
			beaconData.params.add(beaconFlowData.krReviewParam);
			// The phone dialog is assumed to place the call itself; this handler only logs the
			// event.
			BeaconTracker.trackEvent(this, "TelOK", beaconData, 0);

			//电话拨号对话框【确认】
			return;
		}
		else if (TAG_KENPIN_INQUIRY.equals(tag)) {
			// OK on the kenpin dialog goes ahead to the inquiry input screen with
			// mEnabledTelSuggest as it stands.
			openInquiryInput();
		}
	}

	/**
	 * The kenpin confirm dialog (ConfirmDialogFragment) answers through the same handlers as the
	 * alert dialogs: OK opens the inquiry, cancel and close re-enable the tel suggestion.
	 */
	@Override
	public final void onDialogPositive(String tag) {
		onPositiveClick(tag);
	}

	@Override
	public final void onDialogNegative(String tag) {
		// A negative answer counts as a close, so the kenpin dialog re-enables the suggestion and
		// the phone dialog may offer the inquiry suggestion.
		onClosed(tag);
	}

	@Override
	public final void onDialogCancel(String tag) {
		onCancelled2(tag);
	}

	@Override
	public final void onClosed(final String tag) {
		if(TAG_KENPIN_INQUIRY.equals(tag)) {
			mEnabledTelSuggest = true;
		}
		else if(TAG_TEL.equals(tag)) {
			if(!"010".equals(mParam.type) && mParam.canInquiry) {
				DialogUtil.showDialogWithTag(getSupportFragmentManager(), new BuyInquirySuggestDialogFragment(), TAG_INQUIRY_SUGGEST);
			}
		}
	}
	
	@Override
	public final void onConfirmed(final String tag) {
		// Follows the same path as the inquiry button but with the suggestion turned off first, so
		// the inquiry input screen gets no phone data. If the URL check fails, the flag stays
		// false until the kenpin dialog is answered.
		sendHankyoBeacon();
		mEnabledTelSuggest = false;
		if(UrlCheckUtil.isInquiryUrlSame(this)) {
			openInquiryInput();
		}
		else {
			// 建ピンページのURLが使えない場合はエラーを表示
			DialogUtil.showSimpleConfirmDialog(getSupportFragmentManager(), null, TAG_KENPIN_INQUIRY, getString(R.string.label_common_kenpin_shiryo_seikyu_title), getString(R.string.msg_common_kenpin_shiryo_seikyu));
			return;
		}
	}

	// ------------------------------------------------------
	// Methods
	// ------------------------------------------------------

	/**
	 * 半響先行送信
	 */
	public final void sendHankyoBeacon() {
		// Built like every other beacon here and sent as a "Hankyo" event; both inquiry entry
		// paths call it before checking the URL.
		BeaconData beaconData = new BeaconData(getClass());
		beaconData.pageId = beaconFlowData.sortType;
		beaconData.replacePageIdSegment(BeaconUtil.normalizeCategoryCode(mParam.type));
		beaconData.params.add(beaconFlowData.krSnetParam);
		beaconData.params.add(beaconFlowData.krReviewParam);
		BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0);
	}

	/**
	 * 建ピン（資料請求）入力画面遷移
	 */
	public final void openInquiryInput() {
		BuyInquiryInputParamDto inquiryParam = new BuyInquiryInputParamDto();
		// Only this screen's single project code is sent.
		inquiryParam.projectCds.add(mParam.projectCd);
		
		// When the suggestion is off, telSuggestInfo stays unset and the input screen gets no
		// phone data.
		if(mEnabledTelSuggest) {
			inquiryParam.telSuggestInfo = new BuyTelSuggestDialogFragment.TelInfo();
			inquiryParam.telSuggestInfo.telNumber = mParam.phoneNumber;
			inquiryParam.telSuggestInfo.companyName = mParam.contactName;
			inquiryParam.telSuggestInfo.telFree = mParam.isFree;
			// remarks takes the staff image URL, and hasDetailedHours is always false from this
			// screen.
			inquiryParam.telSuggestInfo.remarks = mParam.staffImageUrl;
			inquiryParam.telSuggestInfo.businessHours = mParam.tenpoHosoku;
			inquiryParam.telSuggestInfo.hasDetailedHours = false;
		}
		
		Intent intent = IntentUtil.createParcelableIntent(this, BuyInquiryInputActivity.class, inquiryParam);

		// ビーコン用のflowManagerにkrSnetParam、krReviewParamを入れないようにする
		BeaconFlowData resetFlowData = new BeaconFlowData();
		// These blank values are written over the flow data the next screen inherits, so its
		// beacons carry no sort type and none of the review parameters.
		resetFlowData.sortType = "";
		resetFlowData.krSnetParam = null;
		resetFlowData.krReviewParam = null;
		BeaconFlowManager.putRewriteData(intent, resetFlowData);

		startActivity(intent);
		
		// Reset once the screen has been started, so the next inquiry from here offers the
		// suggestion again unless onConfirmed turns it off.
		mEnabledTelSuggest = true;
	}

	// ------------------------------------------------------
	// Inner Classes
	// ------------------------------------------------------

	public class SurveyTaskCallback implements ApiTask.Callback<SurveyResponseDto> {

		/**
		 * Handles one response. page still holds the page just fetched here and is advanced only
		 * at the end, so page 1 here means a fresh sort or filter.
		 */
		@Override
		public final void onSuccess(SurveyResponseDto result) {
			// Cleared first so that loadSurvey accepts the next request.
			mSurveyTask = null;
			mSurveyResponseDto = result;

			// A page-1 response replaces the list; a later page is appended to it.
			if(mSurveyRequestDto.page == 1) mAdapter.clear();

			mFooterButtonsView.setVisibility(View.VISIBLE);

			// All header scores and this page's comments come from the first result entry.
			SurveyResponseDto.Result resultAarticle = mSurveyResponseDto.result.get(0);

			// Removed every time and added back below only if more comments remain, so it is never
			// attached twice.
			mCommentListView.removeFooterView(mFooterSwitcher);

			// ListHeader
			((TextView)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_about_textview))                         .setOnClickListener(BuyServiceReviewActivity.this);

			((BuyReviewStarView)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_buyreviewstarview))             .setScore(resultAarticle.tempoSogoScore, true);
			((TextView)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_understanding_textview))                 .setText(resultAarticle.tempoRikaiScore);
			((TextView)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_arrangement_textview))                   .setText(resultAarticle.tempoSeiriScore);
			((TextView)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_proposal_textview))                      .setText(resultAarticle.tempoTeianScore);

			// Each row's tag is its star number, which onClick reads back as the filter; the
			// percentage drives the bar and the count drives the label and clickability.
			bindStarRow((ProgressBar)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star5_bargraph_progressbar), (TextView)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star5_count_textview), "5", resultAarticle.tempoScore5CntHiritsu, resultAarticle.tempoScore5Cnt);
			bindStarRow((ProgressBar)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star4_bargraph_progressbar), (TextView)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star4_count_textview), "4", resultAarticle.tempoScore4CntHiritsu, resultAarticle.tempoScore4Cnt);
			bindStarRow((ProgressBar)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star3_bargraph_progressbar), (TextView)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star3_count_textview), "3", resultAarticle.tempoScore3CntHiritsu, resultAarticle.tempoScore3Cnt);
			bindStarRow((ProgressBar)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star2_bargraph_progressbar), (TextView)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star2_count_textview), "2", resultAarticle.tempoScore2CntHiritsu, resultAarticle.tempoScore2Cnt);
			bindStarRow((ProgressBar)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star1_bargraph_progressbar), (TextView)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_star1_count_textview), "1", resultAarticle.tempoScore1CntHiritsu, resultAarticle.tempoScore1Cnt);

			TextView conditionTextView = (TextView)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_condition_textview);
			TextView showAllTextView = (TextView)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_show_all_textview);
			// A blank score shows the total hit count for all reviews and hides the show-all link;
			// a set score shows it with the score and offers the link.
			if(StringUtil.isBlank(mSurveyRequestDto.score)) {
				// 全条件
				conditionTextView.setText(getString(R.string.label_buy_detail_buyservicereview_condition_text_all, mSurveyResponseDto.additionalData.totalHits));
				showAllTextView.setVisibility(View.GONE);
			}
			else {
				// 一部条件
				conditionTextView.setText(getString(R.string.label_buy_detail_buyservicereview_condition_text_part, mSurveyRequestDto.score, mSurveyResponseDto.additionalData.totalHits));
				showAllTextView.setVisibility(View.VISIBLE);
				showAllTextView.setOnClickListener(BuyServiceReviewActivity.this);
			}

			TextView sortTextView = (TextView)mHeaderView.findViewById(R.id.buy_detail_buyservicereview_comment_listheader_sort_textview);
			sortTextView.setOnClickListener(BuyServiceReviewActivity.this);
			// The label is looked up by the current sort number in the same table the sort dialog
			// uses.
			sortTextView.setText((CharSequence) ApiRequestConstants.Survey.sortOrderNames.get(mSurveyRequestDto.sortNo));

			// ListFooter
			mAdapter.addAll(resultAarticle.tempoKuchikomiList);
			// totalHits is a string in the response and has to parse as an integer here.
			int totalHits = Integer.parseInt(mSurveyResponseDto.additionalData.totalHits);

			// Read-more appears only when at least 10 comments are loaded and fewer than the
			// total. With 25 hits: after 10 loaded the label reads 11 to 20; after 20, fewer than
			// 10 remain, so it reads 21 to 25; after 25 no footer is added.
			if(mAdapter.getCount() >= 10
					&& mAdapter.getCount() < totalHits) {
				if(10 > totalHits - mAdapter.getCount()) {
					mFooterReadMoreView.setText(getString(R.string.label_buy_detail_buyservicereview_read_more_button, mAdapter.getCount()+1, totalHits));
				}
				else {
					mFooterReadMoreView.setText(getString(R.string.label_buy_detail_buyservicereview_read_more_button, mAdapter.getCount()+1, mAdapter.getCount()+10));
				}
				mFooterSwitcher.setDisplayedChild(0);
				mCommentListView.addFooterView(mFooterSwitcher, null, false);
			}

			mCommentListView.setVisibility(View.VISIBLE);

			// Later pages used the footer loading view instead of the progress dialog, so only
			// page 1 has a dialog to dismiss.
			if(mSurveyRequestDto.page == 1) {
				DialogUtil.dismissDialog(getSupportFragmentManager(), TAG_PROGRESS_BACK);
			}

			// The snapshot keeps the next page to request, so restoring it after an error makes
			// read-more ask for the same next page again.
			mSurveyRequestDto.page = mSurveyRequestDto.page + 1;
			mSavedSortNo = mSurveyRequestDto.sortNo;
			mSavedScore = mSurveyRequestDto.score;
			mSavedPage  = mSurveyRequestDto.page;
		}

		@Override
		public final void onError(final int code, final int requestType) {
			// Cleared first so that a retry is accepted.
			mSurveyTask = null;

			DialogUtil.dismissDialog(getSupportFragmentManager(), TAG_PROGRESS_BACK);

			// Code -101 shows an alert under TAG_ALERT_BACK; OK or cancel on it finishes the
			// screen, and no retry state or toast is set up for it.
			if (code == -101) {
				DialogUtil.showAlertDialog(getSupportFragmentManager(), null, TAG_ALERT_BACK, "",
						getString(R.string.msg_common_printing_end_content_dialog_body));
				return;
			}

			// With nothing loaded, the full-screen retry button appears and the request keeps its
			// failed values.
			if (mAdapter.getCount() == 0) {
				mResearchButton.setVisibility(View.VISIBLE);
			}
			else {
				//ロード中もしくは条件変更のエラーの場合は条件を戻す。
				mSurveyRequestDto.sortNo = mSavedSortNo;
				mSurveyRequestDto.score = mSavedScore;
				mSurveyRequestDto.page = mSavedPage;
				if( mSurveyRequestDto.page > 1) {
					// The footer, now showing child 0 again, offers a retry; tapping it reaches
					// loadSurvey through the read-more branch of onClick.
					mFooterReadMoreView.setText(getString(R.string.label_common_research));
					mFooterSwitcher.setDisplayedChild(0);
				}
			}
			SuumoViewUtil.showToast(BuyServiceReviewActivity.this
					, Toast.LENGTH_SHORT
					, getString(R.string.msg_common_network_error_dialog_body));
		}

		@Override
		public final void onCancelled() {
			// The canceller has already cleared mSurveyTask, which may now hold its replacement.
		}
	}

	public final void loadSurvey() {
		// A new sort or filter (page 1) replaces a pending read-more.
		if (mSurveyRequestDto.page == 1) {
			TaskUtil.cancel(mSurveyTask);
			mSurveyTask = null;
		}
		// 重複リクエスト防止
		if (mSurveyTask != null) {
			return;
		}

		// Later pages show the footer loading view, page 1 the blocking progress dialog.
		if (1 < mSurveyRequestDto.page) {
			mFooterSwitcher.setDisplayedChild(1);
		}
		else {
			DialogUtil.showProgressDialog(getSupportFragmentManager(), null, TAG_PROGRESS_BACK);
		}
		// The company and contact codes are copied from the screen parameters on every request, so
		// they always match mParam.
		mSurveyRequestDto.companyCd = mParam.companyCd;
		mSurveyRequestDto.contactCd = mParam.contactCd;
		SurveyTaskCallback callback = new SurveyTaskCallback();
		List<ApiTask.Param> paramList = mSurveyRequestDto.toParam();
		{
			// API認証
			long time = APIKeyGenerateUtil.currentTimeSeconds();
			List<ApiTask.Param> keyParamList = new ArrayList<ApiTask.Param>();
			keyParamList.add(new ApiTask.Param("STMP", String.valueOf(time)));
			keyParamList.add(new ApiTask.Param("ATT", APIKeyGenerateUtil.createApiKey(time, this.getResources().getString(R.string.survey_key))));
			keyParamList.add(new ApiTask.Param("UID", this.getResources().getString(R.string.survey_uid)));
			keyParamList.add(new ApiTask.Param("format", "json"));
			// The request's own parameters follow the auth and format parameters.
			keyParamList.addAll(paramList);
			ApiTask task = new ApiTask<SurveyResponseDto>("get", getResources().getString(R.string.survey_url), keyParamList, new SurveyParser());
			// The task is stored right after it is queued, and the callbacks clear it again.
			task.enqueue(callback);
			this.mSurveyTask = task;
		}
	}

	/**
	 * スターのバーに値をセット
	 * @param progressBar
	 * @param commentCountView
	 * @param selectStar
	 * @param percentage
	 * @param countStr
	 */
	public final void bindStarRow(ProgressBar progressBar, TextView commentCountView, String selectStar, String percentage, String countStr) {
		// The percentage string is parsed as a double and truncated, so "37.8" sets a progress of
		// 37.
		progressBar.setProgress((int) Double.parseDouble(percentage));
		// The listener and tag are set first and the zero-count branch takes the listeners off
		// again, so a star with no comments cannot be picked as a filter.
		progressBar.setOnClickListener(this);
		progressBar.setTag(selectStar);

		commentCountView.setText(getString(R.string.label_buy_detail_buyservicereview_comment_count_per_star, countStr));
		commentCountView.setTag(selectStar);
		commentCountView.setOnClickListener(this);

		// Only the exact string "0" counts as an empty star; such a row gets the grey look
		// whatever filter is active.
		if("0".equals(countStr)) {
			progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_buy_detail_buyservicereview_bargraph_normal_progressbar));
			progressBar.setOnClickListener(null);
			commentCountView.setBackgroundResource(R.drawable.shape_buy_detail_buyservicereview_count_zero_textview);
			commentCountView.setTextColor(ContextCompat.getColor(this, R.color.color_gray_2));
			commentCountView.setOnClickListener(null);
		} else {
			// The row for the active filter gets the selected look, and all other non-empty rows
			// get the normal look.
			if(selectStar.equals(mSurveyRequestDto.score)) {
				//スターパレットが選択されている場合
				progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_buy_detail_buyservicereview_bargraph_selected_progressbar));
				commentCountView.setBackgroundResource(R.drawable.shape_buy_detail_buyservicereview_count_selected_textview);
				commentCountView.setTextColor(ContextCompat.getColor(this, R.color.white));
			} else {
				progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_buy_detail_buyservicereview_bargraph_normal_progressbar));
				commentCountView.setBackgroundResource(R.drawable.shape_buy_detail_buyservicereview_count_normal_textview);
				commentCountView.setTextColor(ContextCompat.getColor(this, R.color.black));
			}
		}
	}
}
