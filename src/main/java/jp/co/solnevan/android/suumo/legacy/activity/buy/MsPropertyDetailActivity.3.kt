/*
 * Builds the bottom action buttons of a condominium property detail screen (inquiry with balloon,
 * telephone, visit or quick visit) and routes their taps, the tab switch, the appeal view and the
 * two suggestion dialogs to beacon tracking and follow-up screens. Most methods read the shared
 * response fields detailResponse, quickVisitInfo and jukatsuCampaign, which stay null until filled
 * elsewhere, so every check on them tolerates null. Dialogs and the quick-visit button take their
 * image from balloonCount(), and the dialogs fall back to a fixed drawable when balloonIconRes is
 * unset. Beacon calls take their class from currentFragment(viewPager), so viewPager must be
 * initialized before any tap or tab handler runs.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import java.util.Calendar

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailInquiryButtonsViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyDetailQuickButtonsViewBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiHistoryDao
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MsJukatsuCampaignResponseDto
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailFeatureFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailImageFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailModelRoomFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailPremiumFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.MsPropertyDetailRoomLayoutFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.RalvoVelSuggestPopupDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog.MsTelCancelSuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.ui.buy.DgMsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsQuickVisitInfoView
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsReportsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertydetail.MsPropertyDetailAppealView
import jp.co.solnevan.android.suumo.legacy.ui.ms.MsButtonsView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

//=========================================================
//
//	MsPropertyDetailActivity(物件詳細)
//
//=========================================================
//

class MsPropertyDetailActivity
: BaseActivity(),
View.OnClickListener,
AlertDialogFragment.DialogListener,
ConfirmDialogFragment.DialogListener,
TabLayout.OnTabSelectedListener,
ViewPager.OnPageChangeListener,
Toolbar.OnMenuItemClickListener,
MsReportsView.OnReportClickListener,
TelDialogFragment.DialogListener,
RalvoVelSuggestPopupDialogFragment.DialogListener,
MsQuickVisitInfoView.ActionListener,
DgMsQuickVisitInfoView.ActionListener,
MsTelCancelSuggestDialogFragment.DialogListener,
MsPropertyDetailFeatureFragment.ActionListener,
MsPropertyDetailAppealView.ActionListener
{


	/** パラメータ保持用DTO */
	lateinit var detailParamDto : BuyDetailParamDto


	/** リスト詳細レスポンスDTO */
	var propertyListDetail : PropertyListDetailResponseDto? = null

	/** 物件詳細レスポンスDTO */
	var detailResponse : MsDetailResponseDto? = null

	/** クイック来場受付レスポンスDTO */
	var quickVisitInfo : MsQuickVisitInfoResponseDto? = null


	/** 住活キャンペーンレスポンスDTO */
	var jukatsuCampaign : MsJukatsuCampaignResponseDto? = null


	/** カレンダーインスタンス */
	var calendar : Calendar? = null

	// Set to "404" by F1 just before sendBeaconForCurrentPage, so that call runs after the value
	// has changed.
	var baseKbn : String? = null

	// Passed unchanged to trackRepeatFloatMessageView when the listed property has no band.
	var hideInfo : Boolean = false


	/** 問い合わせサジェスト判定済みフラグ */
	var balloonShown : Boolean = false

	/** 問い合わせバルーン画像IDのResource */
	var balloonIconRes : Int? = null

	/** バルーン画像Viewのリスト */
	val balloonImageViews : ArrayList<ImageView> = ArrayList()

	/** 2分バルーンアピールView */
	lateinit var appealView : MsPropertyDetailAppealView


	/** ViewPager（横） */
	lateinit var viewPager : ViewPager

	/** ViewPager(横)で表示されるページ情報の保持Class */
	class Page( pageTitle : String, fragmentClassName : String?, arguments : Bundle? ) {


		/** ページタイトル */
		val title : String

		/** Fragmentのクラス名 */
		val fragmentClassName : String?

		/** 引数 */
		val arguments : Bundle?

		/** 表示順序 */
		var order : Int


		/**
		 * order starts at -1 and keeps that value until other code assigns a real display order;
		 * title, class name and arguments are fixed at construction.
		 */
		init {

			this.title = pageTitle
			this.fragmentClassName = fragmentClassName
			this.arguments = arguments
			order = -1

		}	// End of init


	}	// End of Class Page


	/** ページリスト保持用 */
	var pages : ArrayList<Page> = ArrayList()


	/** DataBinding用Component */
	val bindingComponent : SuumoBindingComponent = SuumoBindingComponent()

	/**
	 * 問い合わせバルーンボタンの追加
	 */
	fun addInquiryBalloonButton( buttonsView : MsButtonsView, weight : Float, hankyoSuffix : String ) {

		// ボタン文言（無料表記付き）
		val builder = SpannableStringBuilder()
		applicationContext
		// The label is built as button text, a styled space and a styled free mark, so it reads as
		// the label followed by a separately styled free tag.
		SuumoViewUtil.appendText( builder, getString( R.string.label_common_buy_inquiry_button ) )
		SuumoViewUtil.appendTextAppearance( applicationContext, builder, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview )
		SuumoViewUtil.appendTextAppearance( applicationContext, builder, getString( R.string.label_buy_mspropertydetail_free_button ),
			R.style.ui_mspropertydetail_floatbar_free_textview )

		// バルーン付きボタンレイアウト
		val binding = DataBindingUtil.inflate<MsPropertyDetailInquiryButtonsViewBinding>( LayoutInflater.from( this ),
			R.layout.ui_msinquiryballoonbuttonsview, buttonsView, false, SuumoBindingComponent() )
		// When no balloon icon resource has been chosen yet, the layout's own image is kept.
		balloonIconRes?.let { binding.balloonImageView.setImageResource( it ) }
		// Every call appends another image view, so the list grows by one for each inquiry button
		// added.
		balloonImageViews.add( binding.balloonImageView )

		val group = binding.root as ViewGroup
		// The inflated group is added as the INQUIRY button, and setText then replaces its label
		// with the styled builder text.
		buttonsView.addCustomButton( group, weight, MsButtonsView.Tag.INQUIRY, this )
		// If no descendant carries the INQUIRY tag, findViewWithTag returns null and the setTag
		// call below throws; for a suffix "_x" the stored value is "hankyo_x".
		buttonsView.setText( MsButtonsView.Tag.INQUIRY, builder )

		// 反響種別をタグに保持
		buttonsView.findViewWithTag<View>( MsButtonsView.Tag.INQUIRY ).setTag( R.integer.common_buy_ms_hankyo_type_tag, "hankyo$hankyoSuffix" )

	}	// End of addInquiryBalloonButton

	/**
	 * 電話ボタンの追加
	 */
	fun addTelButton( buttonsView : MsButtonsView ) {

		// 発信可能かつ電話番号がある場合のみ有効
		val telEnabled = IntentUtil.hasTelephonyFeature( applicationContext ) && !detailResponse?.netToiawaseTel.isNullOrBlank()

		val builder = SpannableStringBuilder()
		applicationContext
		SuumoViewUtil.appendText( builder, getString( R.string.label_buy_mspropertydetail_tel_button ) )
		// The free mark is appended only when netToiawaseMuryo is exactly "1"; it is drawn in the
		// disabled style when calling is not possible, so it matches the greyed button.
		if ( "1" == detailResponse?.netToiawaseMuryo ) {

			SuumoViewUtil.appendTextAppearance( applicationContext, builder, " ",
				R.style.ui_mspropertydetail_floatbar_free_space_textview )
			SuumoViewUtil.appendTextAppearance( applicationContext, builder,
				getString( R.string.label_buy_mspropertydetail_free_button ),
				if ( telEnabled ) R.style.ui_mspropertydetail_floatbar_free_textview
				else R.style.ui_mspropertydetail_floatbar_free_disable_textview )

		}	// End of if

		// The telephone button always gets weight 1.0f, unlike the inquiry and visit buttons,
		// which take the caller's weight.
		buttonsView.addButton( builder, 4, 1.0f, MsButtonsView.Tag.TEL, this )
		buttonsView.setIcon( MsButtonsView.Tag.TEL, if ( telEnabled ) R.drawable.ic_ui_buy_msbuttonsview_tel else R.drawable.ic_ui_buy_msbuttonsview_tel_disable )
		// telEnabled is false when the device cannot place calls or when detailResponse or its
		// number is null or blank, so the button, icon and free mark all switch to their disabled
		// forms together.
		buttonsView.setButtonEnabled( MsButtonsView.Tag.TEL, telEnabled )

	}	// End of addTelButton

	/**
	 * 来場予約ボタンの追加（クイック来場時はバルーン付き）
	 */
	fun addVisitButton( buttonsView : MsButtonsView, weight : Float, quickVisit : Boolean, hankyoSuffix : String ) {

		val builder = SpannableStringBuilder()
		applicationContext
		SuumoViewUtil.appendText( builder, getString( R.string.label_common_buy_visit_button ) )
		SuumoViewUtil.appendTextAppearance( applicationContext, builder, " ", R.style.ui_mspropertydetail_floatbar_free_space_textview )
		SuumoViewUtil.appendTextAppearance( applicationContext, builder, getString( R.string.label_buy_mspropertydetail_free_button ),
			R.style.ui_mspropertydetail_floatbar_free_textview )

		// The ordinary path adds a plain-text button, then overwrites it with the styled label and
		// tags it "kengaku" plus the suffix; the return keeps the quick layout from also being
		// added.
		if ( !quickVisit ) {

			// 通常の来場予約ボタン
			buttonsView.addButton( buttonsView.context.getString( R.string.label_common_buy_visit_button ), 1, weight, MsButtonsView.Tag.VISIT, this )
			buttonsView.setText( MsButtonsView.Tag.VISIT, builder )
			buttonsView.findViewWithTag<View>( MsButtonsView.Tag.VISIT ).setTag( R.integer.common_buy_ms_hankyo_type_tag, "kengaku$hankyoSuffix" )
			return

		}	// End of if

		// クイック来場のバルーン付きボタン
		val binding = DataBindingUtil.inflate<MsPropertyDetailQuickButtonsViewBinding>( LayoutInflater.from( this ),
			R.layout.ui_msquickballoonbuttonsview, buttonsView, false, bindingComponent )
		// The result of balloonCount() is used directly as a drawable resource ID; this image view
		// is not added to balloonImageViews and ignores balloonIconRes.
		binding.balloonImageView.setImageResource( balloonCount() )

		val group = binding.root as ViewGroup
		buttonsView.addCustomButton( group, weight, MsButtonsView.Tag.QUICK_VISIT, this )
		buttonsView.setText( MsButtonsView.Tag.QUICK_VISIT, builder )
		// The quick-visit button is tagged "soku" plus the suffix, e.g. "soku_x", under the same
		// tag key as the other buttons.
		buttonsView.findViewWithTag<View>( MsButtonsView.Tag.QUICK_VISIT ).setTag( R.integer.common_buy_ms_hankyo_type_tag, "soku$hankyoSuffix" )

	}	// End of addVisitButton

	// Switches pages for the given tab, sends the page beacon and rescheduling calls, and wraps
	// these steps between the two viewPager calls.
	override fun F1( tab : TabLayout.Tab ) {

		// タブの表示切替
		val tabSelectedPageOrder : Int


		// まずページチェンジリスナーを外す
		viewPager.U?.remove( this )


		// The value read from the tab is used both as the page position and as the index into
		// pages, so tabs and pages must stay in the same order; a value past the end of pages
		// throws.
		tabSelectedPageOrder = tab.d
		selectTab( tabSelectedPageOrder, false, pages[ tabSelectedPageOrder ].order )

		baseKbn = "404"
		// baseKbn is assigned first so the beacon sent here sees it.
		sendBeaconForCurrentPage()


		// 物件に帯がない場合
		if ( propertyListDetail?.isObi != true ) {

			// Runs only when isObi is not true, which includes a null propertyListDetail.
			trackRepeatFloatMessageView( hideInfo )

		}


		scheduleFirstShow()


		// ページチェンジリスナーの復活
		viewPager.b( this )


	}	// End of F1

	// Intentionally empty: this tab callback does nothing.
	override fun I0( tab : TabLayout.Tab ) {

		// 何もしない

	}	// End of I0

	// Returns silently when appealView has never been assigned, because reading an unset lateinit
	// property would throw.
	override fun showAppealView() {

		// 表示するか判定する
		if ( !::appealView.isInitialized ) return

		// 非表示にされた物件なら表示しない
		val hiddedMustFile = PreferenceUtil.getList( applicationContext, "ms_appeal_view_hidded", emptyList() )
		// Projects whose projectCd is stored in the "ms_appeal_view_hidded" preference list never
		// show the view again.
		if ( hiddedMustFile.contains( detailResponse?.projectCd ) ) return

		// 表示アニメーション
		val animation = AnimationUtils.loadAnimation( appealView.context, R.anim.buy_mspropertydetail_mspropertydetailappealview_show_alpha )


		// 表示する
		appealView.startAnimation( animation )

		// The fade-in animation is started before the view becomes visible, and the beacon carries
		// the class of the fragment currently shown.
		appealView.visibility = View.VISIBLE


		// ビーコン送信（現在のフラグメントのクラス）
		val currentFragmentClazz = currentFragment( viewPager ).javaClass

		val data = BeaconData( currentFragmentClazz )

		BeaconTracker.trackEvent( this, "TwoMinAppealShow", data, 0 )

	}	// End of showAppealView

	/**
	 * 問い合わせボタンクリック時（詳細画面共通）
	 */
	fun trackHankyoClick( hankyoType : String ) {

		// 反響ビーコン送信（物件詳細）
		sendHankyoBeacon( "hankyo_bukken-top$hankyoType", false )

		// 問い合わせ入力画面へ
		openInquiryInput()

	}	// End of trackHankyoClick

	/**
	 * 問い合わせ入力画面へ
	 */
	fun openInquiryInput() {

		// ms問い合わせパラメータの生成
		val ralvoVelInputParamDto = RalvoVelInputParamDto().apply {
			// Only the single project code from detailParamDto is sent, so detailParamDto must be
			// set before this runs.
			projectCds.add(
				detailParamDto.projectCd
			)
		}

		// 問い合わせ入力画面を開く
		ralvoVelInputParamDto.fromCd = 2
		// The parameter DTO travels to the input screen as a parcelable extra built by IntentUtil.
		startActivity(IntentUtil.createParcelableIntent(this, RalvoVelInputActivity::class.java, ralvoVelInputParamDto))

	}	// End of openInquiryInput

	/**
	 * 問い合わせサジェストポップアップの表示判定
	 */
	fun checkInquirySuggestPopup() {

		// Set before any check, so the flag is true even when the method returns early without
		// showing a dialog.
		balloonShown = true

		val hidden = PreferenceManager.getDefaultSharedPreferences( this )
			.getBoolean( "ms_inquiry_suggest_popup_hidden", false )

		// 閲覧回数（2, 4, 6, 8回目に表示）
		val visitCount = BaibaiHistoryDao( applicationContext ).find( detailParamDto.projectCd ).visitCount

		// Shown only when not hidden and on the 2nd, 4th, 6th or 8th view of this project; e.g.
		// visitCount 4 shows it, while 3 or 10 falls through to the else branch.
		if ( !hidden && ( visitCount == 2 || visitCount == 4 || visitCount == 6 || visitCount == 8 ) ) {

			// Quick visit takes priority over a normal visit reservation, which takes priority
			// over no visit.
			val visitType = if ( MsDetailUtil.isQuickVisitAvailable( quickVisitInfo ) ) {
				RalvoVelSuggestPopupDialogFragment.VisitType.QUICK_VISIT
			} else if ( MsDetailUtil.isRaijoYoyakuAvailable( detailResponse ) ) {
				RalvoVelSuggestPopupDialogFragment.VisitType.VISIT
			} else {
				RalvoVelSuggestPopupDialogFragment.VisitType.NOT_VISIT
			}

			val inquiryType = if ( "1" == detailResponse?.shiryoSeikyuFlg ) {
				RalvoVelSuggestPopupDialogFragment.InquiryType.INQUIRY
			} else {
				RalvoVelSuggestPopupDialogFragment.InquiryType.NOT_INQUIRY
			}

			// With nothing to offer the method returns here, and onInquirySuggestHandled is not
			// called for this case.
			if ( visitType == RalvoVelSuggestPopupDialogFragment.VisitType.NOT_VISIT
					&& inquiryType == RalvoVelSuggestPopupDialogFragment.InquiryType.NOT_INQUIRY ) return

			DialogUtil.show(
				supportFragmentManager,
				RalvoVelSuggestPopupDialogFragment.newInstance( visitType, inquiryType, balloonCount(), ( balloonIconRes ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon ) )
			)
			// true is reported only after the dialog has been handed to DialogUtil.
			onInquirySuggestHandled( true )

		} else {

			// 非表示設定中は回数を数え、3回で非表示を解除
			if ( hidden ) {

				// Each call made while the popup is hidden adds one to a stored counter, including
				// visits that would otherwise have shown it.
				PreferenceUtil.putInt( this, PreferenceUtil.getInt( this, 0, "ms_inquiry_suggest_popup_count" ) + 1,
					"ms_inquiry_suggest_popup_count" )
				// When the counter reaches 3, e.g. a stored 2 incremented to 3, the counter is
				// reset to 0 and the hidden flag cleared, so a later qualifying visit can show the
				// popup again.
				if ( PreferenceManager.getDefaultSharedPreferences( this ).getInt( "ms_inquiry_suggest_popup_count", 0 ) >= 3 ) {

					PreferenceUtil.putInt( this, 0, "ms_inquiry_suggest_popup_count" )
					PreferenceUtil.putBoolean( this, "ms_inquiry_suggest_popup_hidden", false )

				}

			}	// End of if

			// false is reported for every path through this branch, whether hidden or not on a
			// qualifying visit count.
			onInquirySuggestHandled( false )

		}	// End of if

	}	// End of checkInquirySuggestPopup

	/**
	 * 住活キャンペーンのタップ
	 */
	fun openJukatsuCampaign( isBanner : Boolean ) {

		// The tap beacon is sent first and always, even when the campaign has no link to open.
		val data = BeaconData( currentFragment( viewPager ).javaClass )
		// The tap parameter is "banner" for banner taps and "text" otherwise.
		data.params.add( Param( "tap", if ( isBanner ) "banner" else "text" ) )
		data.params.add( NcParam( detailResponse?.projectCd ) )
		BeaconTracker.trackEvent( this, "JukatsuTap", data, 0 )

		// リンクがあれば開く
		val link = jukatsuCampaign?.link
		// A null campaign, null link or empty link skips opening the browser.
		if ( !link.isNullOrEmpty() ) {

			startActivity( IntentUtil.createWebIntent( link ) )

		}

	}	// End of openJukatsuCampaign

	// The popup's accept tap sends the beacon with "hankyo_bukken-top_popup" and then opens the
	// same input screen as the floating inquiry button.
	override fun onInquirySuggestAccepted() {

		// OKタップ時反響ビーコン送信（物件詳細）
		sendHankyoBeacon( "hankyo_bukken-top_popup", true )

		// 問い合わせ入力画面へ
		openInquiryInput()

	}	// End of onInquirySuggestAccepted

	/**
	 * クイック来場情報画面へ
	 */
	fun openQuickVisitInfo() {

		// クイック来場データ
		val response = this.quickVisitInfo ?: return


		// クイック来場情報へIntent
		val intent = MsDetailUtil.createQuickVisitIntent( this, response, calendar )
		// Nothing happens when quickVisitInfo is null; calendar may be null and is passed on as it
		// is.
		startActivity( intent )

	}	// End of openQuickVisitInfo

	// Sends a "CloseTelCancelPopup" beacon carrying the current fragment class and the project
	// code.
	override fun onTelCancelPopupClosed() {

		// closeタップ時ビーコン送信
		val currentClass = currentFragment( viewPager ).javaClass
		val data = BeaconData( currentClass )
		val param = NcParam( detailResponse?.projectCd )
		data.params.add( param )
		BeaconTracker.trackEvent( this, "CloseTelCancelPopup", data, 0 )


	}	// End of onTelCancelPopupClosed

	/**
	 * 電話キャンセル時のサジェスト表示
	 */
	fun showTelCancelSuggest( trackSource : String? ) {

		// 来場種別の判定
		var visitType = MsTelCancelSuggestDialogFragment.VisitType.NOT_VISIT


		// Same priority as the inquiry popup: quick visit first, then a normal visit reservation,
		// else no visit.
		if ( MsDetailUtil.isQuickVisitAvailable( quickVisitInfo ) ) visitType = MsTelCancelSuggestDialogFragment.VisitType.QUICK_VISIT else if ( MsDetailUtil.isRaijoYoyakuAvailable( detailResponse ) ) visitType = MsTelCancelSuggestDialogFragment.VisitType.VISIT

		// 資料請求判定
		var inquiryType = MsTelCancelSuggestDialogFragment.InquiryType.NOT_INQUIRY

		if ( "1" == detailResponse?.shiryoSeikyuFlg ) {

			// Requesting materials is offered only when shiryoSeikyuFlg is exactly "1".
			inquiryType = MsTelCancelSuggestDialogFragment.InquiryType.INQUIRY

		}	// End of if


		// 両方NOT...のときは表示しない
		if ( visitType == MsTelCancelSuggestDialogFragment.VisitType.NOT_VISIT && inquiryType == MsTelCancelSuggestDialogFragment.InquiryType.NOT_INQUIRY ) return


		// 現在開いているフラグメントにより計測タグを変える
		val fragment = currentFragment( viewPager )

		// Stays empty when the current fragment matches none of the listed tabs, giving the dialog
		// tag "_telcancelPopup".
		var baibaiTrackingTagSuffix = ""


		// 物件特徴タブ
		if ( fragment is MsPropertyDetailFeatureFragment ) {
			baibaiTrackingTagSuffix = "_bukken-top"
		} else
		// 間取りタブ
			if ( fragment is MsPropertyDetailRoomLayoutFragment ) {
				// e.g. on the floor-plan tab the dialog tag becomes
				// "_bukken-madori_telcancelPopup".
				baibaiTrackingTagSuffix = "_bukken-madori"
			} else
			// プレミアムタブ
				if ( fragment is MsPropertyDetailPremiumFragment ) {
					baibaiTrackingTagSuffix = "_bukken-report-index"
				} else
				// 写真タブ
					if ( fragment is MsPropertyDetailImageFragment ) {
						baibaiTrackingTagSuffix = "_bukken-photo"
					} else
					// モデルルームタブ
						if ( fragment is MsPropertyDetailModelRoomFragment ) {
							baibaiTrackingTagSuffix = "_bukken-mr"
						}	// End of if


		// The suffix chosen above plus "_telcancelPopup" becomes the fragment tag passed to
		// showWithTag.
		val telCancelTrackingTag = baibaiTrackingTagSuffix + "_telcancelPopup"


		// ダイアログの表示
		DialogUtil.showWithTag(
			supportFragmentManager,
			MsTelCancelSuggestDialogFragment.newInstance( visitType, inquiryType, balloonCount(), ( balloonIconRes ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon ) ),
			telCancelTrackingTag
		)

		// イベントタグの送信
		val trackingName : String

		// 計測タグの生成
		trackingName = if ( isTelokTrackingTag( trackSource ) ) {

			// The non-null assertion throws if trackSource is null; a source like "abc_telok"
			// becomes "abc_telcancel".
			val string = trackSource!!
			string.replace( "telok", "telcancel" )

		} else {

			// Without a matching source, the name comes from buildTrackingName with "telcancel".
			buildTrackingName( "telcancel" )

		}

		// データ生成
		val currentClass = currentFragment( viewPager ).javaClass
		// currentFragment is called again here, so the beacon class matches the fragment used for
		// the dialog tag as long as the page has not changed in between.
		val data = BeaconData( currentClass )

		// NC
		val param = NcParam( detailResponse?.projectCd )
		data.params.add( param )

		// 計測タグ
		val param2 = (Param( "hankyo_type", trackingName ))
		// The hankyo_type value is the name built above, sent with the project code in a
		// "TelCancel" event.
		data.addParam( param2 )

		BeaconTracker.trackEvent( this, "TelCancel", data, 0 )

	}	// End of showTelCancelSuggest


}	// End of class
