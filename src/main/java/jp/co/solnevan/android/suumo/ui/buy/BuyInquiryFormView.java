package jp.co.solnevan.android.suumo.ui.buy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiRequest;
import api.CitySearchApi;
import api.ZipSearchApi;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.dto.ws.request.CitySearchRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.request.ZipSearchRequestDto;
import jp.co.solnevan.android.suumo.dto.ws.response.CitySearchResponseDto;
import jp.co.solnevan.android.suumo.dto.ws.response.CitySearchResponseDto.City;
import jp.co.solnevan.android.suumo.dto.ws.response.ZipSearchResponseDto;
import jp.co.solnevan.android.suumo.ui.ButtonsView;

import collection.ListUtils;
import common.RequestCanceller;
import common.ToastHelper;
import helper.BeaconUserDataHelper;
import master.PrefectureMaster;
import master.PrefectureMaster.Prefecture;
import popup.MailDomainSuggestPopupWindow;
import util.DimensionUtil;
import util.StringUtils;

/**
 * 購入物件問合せの問合せフォーム入力画面
 *
 */
public class BuyInquiryFormView extends FrameLayout implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, AdapterView.OnItemSelectedListener, TextView.OnEditorActionListener, DialogInterface.OnClickListener, MailDomainSuggestPopupWindow.OnSuggestItemClickListener {
    // ---- inner classes
    /** アクションリスナー */
    public interface ActionListener {
        /** 確認ボタンクリック */
        void onConfirmClick(FormData data,boolean isValid);

        /** バリデーションエラー件数変更 */
        void onInvalidCountChanged(int count);
    }

    /** 市区郡情報取得コールバッククラス */
    public final class CitySearchCallback implements ApiRequest.ApiCallback {
        /** 選択されるべき市区郡コード */
        public final String choiceCityCode;
        /**
         * コンストラクタ
         *
         * @param choiceCityCode 選択されるべき市区郡コード
         */
        public CitySearchCallback(String choiceCityCode) {
            this.choiceCityCode = choiceCityCode;
        }
        /** {@inheritDoc} */
        @Override
        public void onCancelled() {
            if (activeCitySearchCallback != this) {
                return;
            }
            citySearchTask = null;
            citySpinner.setSelection(0);
        }
        /** {@inheritDoc} */
        @Override
        public void onSuccess(Object obj) {
            if (activeCitySearchCallback != this) {
                return;
            }
            CitySearchResponseDto response = (CitySearchResponseDto)obj;
            citySearchTask = null;
            if (!ListUtils.isEmpty(response.cityList)) {
                ArrayAdapter<City> adapter = resetCityAdapter();

                int choiceIndex = -1;
                for(int i = 0; i < response.cityList.size(); i++) {
                    City city = response.cityList.get(i);
                    if(!TextUtils.isEmpty(city.shikugunNm)) {
                        adapter.add(city);
                        if (choiceCityCode.equals(city.shikugunCd)) {
                            choiceIndex = adapter.getCount() - 2;
                        }
                    }
                }

                citySpinner.setAdapter(adapter);

                if (choiceIndex > -1) {
                    // +1はスピナー選択肢の分。デフォルトの選択肢文言が1つ追加されているため
                    citySpinner.setSelection(choiceIndex + 1);
                }
            }
        }
        /** {@inheritDoc} */
        @Override
        public void onError(int statusId, int errorCode) {
            if (activeCitySearchCallback != this) {
                return;
            }
            citySearchTask = null;
            showErrorDialog(BuyInquiryFormView.this, context.getString(R.string.msg_common_network_error_dialog_body));
            citySpinner.setSelection(0);
        }
    }

    /** 郵便番号検索コールバッククラス */
    public final class ZipSearchCallback implements ApiRequest.ApiCallback {
        /** {@inheritDoc} */
        @Override
        public void onCancelled() {
            zipSearchTask = null;
            prefectureSpinner.setSelection(0);
        }
        /** {@inheritDoc} */
        @Override
        public void onSuccess(Object obj) {
            ZipSearchResponseDto response = (ZipSearchResponseDto)obj;
            zipSearchTask = null;

            String errMsg = response.errMsg;
            if (TextUtils.isEmpty(errMsg)) {
                zipError.setVisibility(View.GONE);
                // エラーなし
                String prefectureName = response.todofuken;
                if (!TextUtils.isEmpty(prefectureName)) {
                    ArrayAdapter<String> adapter = (ArrayAdapter<String>) prefectureSpinner.getAdapter();
                    // 都道府県名の一致する選択肢を選ぶ
                    for (int i = 0; i < adapter.getCount(); i++) {
                        if(prefectureName.equals(adapter.getItem(i))) {
                            prefectureFromZip = prefectureSpinner.getSelectedItemPosition() != i;
                            prefectureSpinner.setSelection(i);
                            break;
                        }
                    }
                }
                // 市区郡情報を取得する
                searchCities(response.todofukenCd,response.shigunkuCd);

                //郵便番号に対するとりあえずの町域を表示
                String townName = response.ooaza;
                String koaza = response.chome;
                if (!TextUtils.isEmpty(townName)) {
                    StringBuilder sb = new StringBuilder(townName);
                    if (!TextUtils.isEmpty(koaza)) {
                        sb.append(koaza);
                    }
                    townEdit.setText(sb.toString());
                }

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        validateFields(R.id.ui_buy_buyinquiryformview_zip_edittext);
                    }
                }, 200);
            } else {
                zipError.setVisibility(View.VISIBLE);
                String errMsgWithoutBr = errMsg.replaceAll("<[Bb][Rr]\\s*/?>", "");
                zipError.setText(errMsgWithoutBr);
            }
        }
        /** {@inheritDoc} */
        @Override
        public void onError(int statusId, int errorCode) {
            zipSearchTask = null;
            showErrorDialog(BuyInquiryFormView.this, context.getString(R.string.msg_common_network_error_dialog_body));
            prefectureSpinner.setSelection(0);
        }
    }

    /** フィールドの値が変更されたときのワッチャクラス */
    public final class FieldTextWatcher implements TextWatcher {
        /** フィールドを識別するビューID */
        public int viewId;
        /**
         * コンストラクタ
         *
         * @param viewId フィールドを識別するビューID
         */
        public FieldTextWatcher(int viewId) {
            this.viewId = viewId;
        }
        /** {@inheritDoc} */
        @Override
        public void afterTextChanged(Editable s) {
        }
        /** {@inheritDoc} */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        /** {@inheritDoc} */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            validateFields(this.viewId);
            if (viewId == R.id.ui_buy_buyinquiryformview_zip_edittext && start + count == 7) {
                if (zipEdit.isFocused()) {
                    ButtonsView buttonsView = (ButtonsView)findViewById(R.id.ui_buy_buyinquiryformview_address_search_buttonsview);
                    Button button = (Button)buttonsView.findViewWithTag(ButtonsView.ButtonTags.other1Tag);
                    if (button != null) {
                        button.performClick();
                    }
                }
            }
        }
    }

    public static final class FormData {
        // ---- フォーム項目
        // 名前
        public String name;
        // 名前（カナ）
        public String nameKana;
        // e-mailアドレス
        public String mail;
        // 電話番号
        public String tel;
        // 住所（郵便番号）
        public String zip;
        // 住所（都道府県コード）
        public String prefectureCode;
        // 市区郡コード
        public String cityCode;
        // 市区郡名
        public String cityName;
        // 住所（それ以降）
        public String town;
        // ⑧下記の物件の内容を教えてください。（複数可）
        public boolean contentSee;
        public boolean contentAdvise;
        // ⑨その他／⑩メールマガジン
        public String other;
        public boolean mailMagazine;
        //物件売却検討セクション
        public String hasProperty;
        public String saleIntentionSecondary;
        public BuyInquirySaleIntentionView.SaleIntention saleIntention;
    }

    // ---- members
    public EditText nameEdit;
    public ImageView nameIcon;
    public TextView nameError;
    public EditText nameKanaEdit;
    public ImageView nameKanaIcon;
    public TextView nameKanaError;
    public EditText mailEdit;
    public ImageView mailIcon;
    public TextView mailError;
    public EditText telEdit;
    public ImageView telIcon;
    public TextView telError;
    public EditText zipEdit;
    public ImageView addressIcon;
    public TextView zipError;
    public Spinner prefectureSpinner;
    public Spinner citySpinner;
    public EditText townEdit;
    public TextView addressError;
    public TextView townError;
    public CheckBox contentSeeCheckbox;
    public CheckBox contentAdviseCheckbox;
    public ViewGroup otherAddLayout;
    public EditText otherEdit;
    public TextView otherCountText;
    public ImageView otherIcon;
    public TextView otherError;
    public CheckBox mailMagazineCheckbox;
    public BuyInquirySaleIntentionView saleIntentionView;

    public ApiRequest<ZipSearchResponseDto> zipSearchTask;
    public MailDomainSuggestPopupWindow mailSuggestPopup;
    public ApiRequest<CitySearchResponseDto> citySearchTask;
    private CitySearchCallback activeCitySearchCallback;
    public boolean ignorePrefectureSelection = true;
    public boolean ignoreCitySelection = true;
    public boolean prefectureFromZip = false;
    public ActionListener actionListener;
    public Context context;

    public static final int DEFAULT_VIEW_ID = 0;

    /**
     * コンストラクタ
     *
     * @param context {@link Context}
     */
    public BuyInquiryFormView(Context context) {
        this(context, null);
    }

    /**
     * コンストラクタ
     *
     * @param context {@link Context}
     * @param attrs {@link AttributeSet}
     */
    public BuyInquiryFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buyinquiryformview, this);

        LinearLayout backLayout = (LinearLayout)findViewById(R.id.ui_buy_buyinquiryformview_back_layout);

        nameEdit = (EditText)findViewById(R.id.ui_buy_buyinquiryformview_name_edittext);
        nameEdit.addTextChangedListener(new FieldTextWatcher(R.id.ui_buy_buyinquiryformview_name_edittext));
        nameEdit.setOnClickListener(this);
        nameEdit.setOnFocusChangeListener(this);
        nameIcon = (ImageView)findViewById(R.id.ui_buy_buyinquiryformview_name_imageview);
        nameError = (TextView)findViewById(R.id.ui_buy_buyinquiryformview_name_error_textview);

        nameKanaEdit = (EditText)findViewById(R.id.ui_buy_buyinquiryformview_name_kana_edittext);
        nameKanaEdit.setOnClickListener(this);
        nameKanaEdit.setOnFocusChangeListener(this);
        nameKanaIcon = (ImageView)findViewById(R.id.ui_buy_buyinquiryformview_name_kana_imageview);
        nameKanaError = (TextView)findViewById(R.id.ui_buy_buyinquiryformview_name_kana_error_textview);

        mailEdit = (EditText)findViewById(R.id.ui_buy_buyinquiryformview_mail_edittext);
        mailEdit.addTextChangedListener(new FieldTextWatcher(R.id.ui_buy_buyinquiryformview_mail_edittext));
        mailEdit.setOnClickListener(this);
        mailEdit.setOnFocusChangeListener(this);
        mailIcon = (ImageView)findViewById(R.id.ui_buy_buyinquiryformview_mail_imageview);
        mailError = (TextView)findViewById(R.id.ui_buy_buyinquiryformview_mail_error_textview);
        mailSuggestPopup = new MailDomainSuggestPopupWindow(context, this, this.getResources().getStringArray(R.array.arrays_ui_maildomainsuggestpopupwindow_kr_domain));

        telEdit = (EditText)findViewById(R.id.ui_buy_buyinquiryformview_tel_edittext);
        telEdit.addTextChangedListener(new FieldTextWatcher(R.id.ui_buy_buyinquiryformview_tel_edittext));
        telEdit.setOnClickListener(this);
        telEdit.setOnFocusChangeListener(this);
        telIcon = (ImageView)findViewById(R.id.ui_buy_buyinquiryformview_tel_imageview);
        telError = (TextView)findViewById(R.id.ui_buy_buyinquiryformview_tel_error_textview);

        addressIcon = (ImageView)findViewById(R.id.ui_buy_buyinquiryformview_address_imageview);
        addressError = (TextView)findViewById(R.id.ui_buy_buyinquiryformview_prefecture_city_address_error_textview);
        zipEdit = (EditText)findViewById(R.id.ui_buy_buyinquiryformview_zip_edittext);
        zipEdit.addTextChangedListener(new FieldTextWatcher(R.id.ui_buy_buyinquiryformview_zip_edittext));
        zipEdit.setOnClickListener(this);
        zipEdit.setOnFocusChangeListener(this);
        zipError = (TextView)findViewById(R.id.ui_buy_buyinquiryformview_zip_error_textview);

        ButtonsView addressButtons = (ButtonsView)findViewById(R.id.ui_buy_buyinquiryformview_address_search_buttonsview);
        addressButtons.addButton(
                context.getString(R.string.label_ui_buy_buyinquiryformview_address_search),
                4,
                1.2f,
                ButtonsView.ButtonTags.other1Tag,
                this);

        ArrayAdapter<String> prefectureAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        // スピナーの選択肢
        prefectureAdapter.add(context.getString(R.string.label_ui_buy_buyinquiryformview_prefecture_spinner_default));
        // 都道府県の一覧
        for (int i = 1; i < PrefectureMaster.prefectures.size(); i++) {
            Prefecture prefecture = PrefectureMaster.prefectures.get(i);
            prefectureAdapter.add(prefecture.name);
        }
        prefectureAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prefectureSpinner = (Spinner)findViewById(R.id.ui_buy_buyinquiryformview_prefecture_spinner);
        prefectureSpinner.setAdapter(prefectureAdapter);
        prefectureSpinner.setOnItemSelectedListener(this);

        City nonSelectCity = new City();
        nonSelectCity.shikugunNm = context.getString(R.string.label_buy_detail_msinquiryinput_city_spinner_default);
        ArrayAdapter<City> cityAdapter = new ArrayAdapter<City>(context, android.R.layout.simple_spinner_item);
        cityAdapter.add(nonSelectCity);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner = (Spinner)findViewById(R.id.ui_buy_buyinquiryformview_city_spinner);
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setOnItemSelectedListener(this);

        townEdit = (EditText)findViewById(R.id.ui_buy_buyinquiryformview_town_address_edittext);
        townEdit.addTextChangedListener(new FieldTextWatcher(R.id.ui_buy_buyinquiryformview_town_address_edittext));
        townEdit.setOnClickListener(this);
        townEdit.setOnFocusChangeListener(this);
        townError = (TextView)findViewById(R.id.ui_buy_buyinquiryformview_town_address_error_textview);

        saleIntentionView = (BuyInquirySaleIntentionView)findViewById(R.id.ui_buy_buyinquiryformview_sale_intention_view);

        ButtonsView confirmButtons = (ButtonsView)findViewById(R.id.ui_buy_buyinquiryformview_confirm_buttonsview);
        confirmButtons.addButtonFromResourceWithDefaultWeight(R.string.label_ui_buy_buyinquiryformview_button, 5, ButtonsView.ButtonTags.inquiryTag, this);

        contentSeeCheckbox = (CheckBox)findViewById(R.id.ui_buy_buyinquiryformview_content_see_checkbox);
        contentAdviseCheckbox = (CheckBox)findViewById(R.id.ui_buy_buyinquiryformview_content_advise_checkbox);

        otherAddLayout = (ViewGroup)findViewById(R.id.ui_buy_buyinquiryformview_other_add_layout);
        otherAddLayout.setOnClickListener(this);
        otherEdit = (EditText)findViewById(R.id.ui_buy_buyinquiryformview_other_edittext);
        otherEdit.addTextChangedListener(new FieldTextWatcher(R.id.ui_buy_buyinquiryformview_other_edittext));
        otherEdit.setOnClickListener(this);
        otherEdit.setOnFocusChangeListener(this);
        otherEdit.setOnTouchListener(this);
        otherCountText = (TextView)findViewById(R.id.ui_buy_buyinquiryformview_other_count_textview);
        otherIcon = (ImageView)findViewById(R.id.ui_buy_buyinquiryformview_other_imageview);
        otherError = (TextView)findViewById(R.id.ui_buy_buyinquiryformview_other_error_textview);

        // メールマガジン
        mailMagazineCheckbox = (CheckBox)findViewById(R.id.ui_buy_buyinquiryformview_mail_magazine_checkbox);
        // メインの文字列を作成する
        SpannableStringBuilder mailMagazineMainLabel = new SpannableStringBuilder();
        mailMagazineMainLabel.append(context.getString(R.string.label_ui_buy_buyinquiryformview_mail_magazine_main_checkbox));
        ToastHelper.appendStyledText(this.context,mailMagazineMainLabel, this.context.getString(R.string.label_ui_buy_buyinquiryformview_mail_magazine_sub_checkbox), R.style.ui_buy_buyinquiryinput_mail_magazine);
        mailMagazineCheckbox.setText(mailMagazineMainLabel);

        // フォーカス移譲
        backLayout.requestFocus();
    }

    /**
     * ボタン出現設定
     *
     */
    public void setButtonCondition(String text,boolean isEnabled){
        ButtonsView confirmButtons = (ButtonsView)findViewById(R.id.ui_buy_buyinquiryformview_confirm_buttonsview);
        confirmButtons.setButtonEnabled(ButtonsView.ButtonTags.inquiryTag, isEnabled);
        confirmButtons.setButtonText(ButtonsView.ButtonTags.inquiryTag, text);
    }

    /**
     * メールマガジン出現設定
     *
     */
    public void setMailMagazineEnabled(boolean enabled) {
        if (enabled) {
            findViewById(R.id.ui_buy_buyinquiryformview_mail_magazine_layout).setVisibility(View.VISIBLE);
            ((CheckBox) findViewById(R.id.ui_buy_buyinquiryformview_mail_magazine_checkbox)).setChecked(true);
        } else {
            findViewById(R.id.ui_buy_buyinquiryformview_mail_magazine_layout).setVisibility(View.GONE);
            ((CheckBox) findViewById(R.id.ui_buy_buyinquiryformview_mail_magazine_checkbox)).setChecked(false);
        }
    }

    /**
     * その他出現設定
     *
     */
    public void setOthersEnabled(boolean enabled) {
       if (enabled) {
            findViewById(R.id.ui_buy_buyinquiryformview_others_layout).setVisibility(View.VISIBLE);
            ((CheckBox) findViewById(R.id.ui_buy_buyinquiryformview_mail_magazine_checkbox)).setChecked(true);
       } else {
            findViewById(R.id.ui_buy_buyinquiryformview_others_layout).setVisibility(View.GONE);
            ((CheckBox) findViewById(R.id.ui_buy_buyinquiryformview_mail_magazine_checkbox)).setChecked(false);
        }
    }

    public void setSaleIntention(boolean visible){
        saleIntentionView.setVisibility(visible ? View.VISIBLE : View.GONE);
        saleIntentionView.setup(new BuyInquirySaleIntentionView.SaleIntentionListener(){});
        validateFields(DEFAULT_VIEW_ID);
    }

    public void setFormData(FormData formData){
        // フォームデータから、フィールドに自動で入力する

        // 名前
        if (StringUtils.isNotEmpty(formData.name)) {
            nameEdit.setText(formData.name);
        }
        // 名前（カナ）
        if (StringUtils.isNotEmpty(formData.nameKana)) {
            nameKanaEdit.setText(formData.nameKana);
            validateNameKana(false);
        }
        // メールアドレス
        if (StringUtils.isNotEmpty(formData.mail)) {
            mailEdit.setText(formData.mail);
        }
        // 電話番号
        if (StringUtils.isNotEmpty(formData.tel)) {
            telEdit.setText(formData.tel);
        }
        // 郵便番号
        if (StringUtils.isNotEmpty(formData.zip)) {
            zipEdit.setText(formData.zip);
        }
        // 住所のうち都道府県
        if (StringUtils.isNotEmpty(formData.prefectureCode)) {
            Prefecture prefecture = PrefectureMaster.findByCode(formData.prefectureCode);
            if (prefecture != null) {
                ArrayAdapter<String> adapter = (ArrayAdapter) prefectureSpinner.getAdapter();
                // 都道府県が一致する選択肢を選ぶ
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (prefecture.name.equals(adapter.getItem(i))) {
                        prefectureSpinner.setSelection(i);
                        break;
                    }
                }
                // 市区郡情報を取得する
                String shikugunCd = formData.cityCode == null ? "" : formData.cityCode;
                searchCities(formData.prefectureCode, shikugunCd);
            }
        }
        // 住所のうち住所それ以降
        if (StringUtils.isNotEmpty(formData.town)) {
            townEdit.setText(formData.town);
        }
        // 物件売却検討セクション
        saleIntentionView.restoreSelection(formData.hasProperty,formData.saleIntentionSecondary);
    }

    /**
     * 入力されたフォームデータを取得する
     *
     * @return フォームデータ
     */
    public FormData getFormData() {
        FormData formData = new FormData();
        formData.name = nameEdit.getText().toString();
        formData.nameKana = nameKanaEdit.getText().toString();
        formData.mail = mailEdit.getText().toString();
        formData.tel = telEdit.getText().toString();
        formData.zip = zipEdit.getText().toString();
        Prefecture prefecture = PrefectureMaster.findByName((String)prefectureSpinner.getSelectedItem());
        if (prefecture != null) {
            formData.prefectureCode = prefecture.code;
        }
        City city = (City) citySpinner.getSelectedItem();
        formData.cityCode = city.shikugunCd;
        formData.cityName = city.shikugunNm;
        formData.town = townEdit.getText().toString();
        formData.contentSee = contentSeeCheckbox.isChecked();
        formData.contentAdvise = contentAdviseCheckbox.isChecked();
        formData.other = otherEdit.getText().toString();
        formData.mailMagazine = mailMagazineCheckbox.isChecked();
        BuyInquirySaleIntentionView.PrimarySelection hasPropertySelected = saleIntentionView.getHasPropertySelected();
        formData.hasProperty = hasPropertySelected == null ? null : hasPropertySelected.code;
        BuyInquirySaleIntentionView.SecondarySelection saleIntentionSelected = saleIntentionView.getSaleIntentionSelected();
        formData.saleIntentionSecondary = saleIntentionSelected != null ? saleIntentionSelected.code : null;
        formData.saleIntention = saleIntentionView.getSaleIntention();
        return formData;
    }

    /** フォームの入力内容と表示を初期状態に戻す */
    public final void resetForm() {
        prefectureSpinner.setOnItemSelectedListener(null);
        citySpinner.setOnItemSelectedListener(null);
        nameEdit.setText("");
        nameKanaEdit.setText("");
        validateNameKana(false);
        mailEdit.setText("");
        telEdit.setText("");
        zipEdit.setText("");
        prefectureSpinner.setSelection(0, false);
        citySpinner.setSelection(0, false);
        townEdit.setText("");
        prefectureSpinner.setOnItemSelectedListener(this);
        citySpinner.setOnItemSelectedListener(this);
        nameEdit.setBackgroundResource(R.drawable.shape_buy_ui_buyinquiryformview_edittext_backcolor_yellow);
        nameIcon.setBackgroundResource(R.drawable.ic_common_edittext_required);
        nameError.setVisibility(View.GONE);
        nameKanaEdit.setBackgroundResource(R.drawable.shape_buy_ui_buyinquiryformview_edittext_backcolor_white);
        nameKanaIcon.setBackgroundResource(R.drawable.ic_common_edittext_any);
        nameKanaError.setVisibility(View.GONE);
        mailEdit.setBackgroundResource(R.drawable.shape_buy_ui_buyinquiryformview_edittext_backcolor_yellow);
        mailIcon.setBackgroundResource(R.drawable.ic_common_edittext_required);
        mailError.setVisibility(View.GONE);
        telEdit.setBackgroundResource(R.drawable.shape_buy_ui_buyinquiryformview_edittext_backcolor_yellow);
        telIcon.setBackgroundResource(R.drawable.ic_common_edittext_required);
        telError.setVisibility(View.GONE);
        zipEdit.setBackgroundResource(R.drawable.shape_buy_ui_buyinquiryformview_edittext_backcolor_yellow);
        addressIcon.setBackgroundResource(R.drawable.ic_common_edittext_required);
        zipError.setVisibility(View.GONE);
        prefectureSpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_spinner);
        citySpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_spinner);
        addressError.setVisibility(View.GONE);
        townEdit.setBackgroundResource(R.drawable.shape_buy_ui_buyinquiryformview_edittext_backcolor_yellow);
        townError.setVisibility(View.GONE);
        saleIntentionView.restoreSelection(null, null);
    }

    /**
     * アクションリスナーの設定
     *
     * @param listener リスナー
     */
    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /**
     * メールサジェストアイテムクリック。<br>
     * 選択されたアイテムをメールアドレスフィールドに反映する。
     *
     * @param item アイテムテキスト
     */
    @Override
    public void onSuggestItemClick(String item) {
        MailDomainSuggestPopupWindow.applySuggestion(mailEdit, item);
    }

    /**
     * 市区郡スピナーの中身を初期状態に戻す。
     */
    public final ArrayAdapter<City> resetCityAdapter() {
        // 市区郡情報のスピナーに市区郡情報を設定
        ArrayAdapter<City> cityAdapter = (ArrayAdapter<City>)citySpinner.getAdapter();
        cityAdapter.clear();
        City nonSelectCity = new City();
        nonSelectCity.shikugunNm = context.getString(R.string.label_buy_detail_msinquiryinput_city_spinner_default);
        cityAdapter.add(nonSelectCity);
        citySpinner.setSelection(0);
        return cityAdapter;
    }

    /**
     * 指定された都道府県内の市区町村情報を取得
     *
     * @param prefectureCode 都道府県コード
     * @param choiceCityCode 選択されるべき市区郡のコード
     */
    public final void searchCities(final String prefectureCode, String choiceCityCode) {

        if (citySearchTask != null) {
            //問い合わせ中なら前の問い合わせを取り消す。
            RequestCanceller.cancel(null, citySearchTask);
        }

        CitySearchRequestDto citySearchRequestDto = new CitySearchRequestDto();
        citySearchRequestDto.tf = prefectureCode;

        activeCitySearchCallback = new CitySearchCallback(choiceCityCode);
        citySearchTask = CitySearchApi.request(context, activeCitySearchCallback, citySearchRequestDto.toParam());
    }

    /**
     * {@inheritDoc}<br>
     * 実行中の検索リクエストをキャンセルする。
     *
     * @see android.view.View#onDetachedFromWindow()
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RequestCanceller.cancel(zipSearchTask, citySearchTask);
    }

    /**
     * {@inheritDoc}<br>
     * クリックイベント
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ui_buy_buyinquiryformview_mail_edittext) {
            mailSuggestPopup.show((EditText)view);
        } else if (ButtonsView.ButtonTags.other1Tag.equals(view.getTag())) {
            // 住所検索ボタン
            if (validateZip(false) && zipSearchTask == null) {
                // 郵便番号のフィールドの値にエラーがなければ、検索を開始する
                ZipSearchRequestDto zipSearchRequestDto = new ZipSearchRequestDto();
                zipSearchRequestDto.zipcd = zipEdit.getText().toString();
                zipSearchTask = ZipSearchApi.request(context, new ZipSearchCallback(), zipSearchRequestDto.toParam());
            }
        } else if (viewId == R.id.ui_buy_buyinquiryformview_other_add_layout) {
            // その他／メールマガジンレイアウト
            otherAddLayout.setVisibility(View.GONE);
            findViewById(R.id.ui_buy_buyinquiryformview_other_content_layout).setVisibility(View.VISIBLE);
            townEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        else if (ButtonsView.ButtonTags.inquiryTag.equals(view.getTag())) {
            // 確認ボタン
            // 入力された問合せ者情報を作る
            FormData formData = new FormData();
            // 名前
            formData.name = nameEdit.getText().toString();
            // 名前（カナ）
            formData.nameKana = nameKanaEdit.getText().toString();
            // メールアドレス
            formData.mail = mailEdit.getText().toString();
            // 電話番号
            formData.tel = telEdit.getText().toString();
            // 郵便番号
            formData.zip = zipEdit.getText().toString();
            // 住所のうち都道府県
            Prefecture prefecture = PrefectureMaster.findByName((String)prefectureSpinner.getSelectedItem());
            if(prefecture != null) {
                formData.prefectureCode = prefecture.code;
            }
            // 住所のうち市区郡
            City city = (City) citySpinner.getSelectedItem();
            formData.cityCode = city.shikugunCd;
            formData.cityName = city.shikugunNm;
            // 住所のうち住所それ以降
            formData.town = townEdit.getText().toString();
            // ⑧下記の物件の内容を教えてください。
            // 詳細な内容を見たい
            formData.contentSee = contentSeeCheckbox.isChecked();
            // 周辺環境・アクセスの情報が欲しい
            formData.contentAdvise = contentAdviseCheckbox.isChecked();
            // ⑨その他
            formData.other = otherEdit.getText().toString();
            formData.mailMagazine = mailMagazineCheckbox.isChecked();
            //物件売却検討セクション
            BuyInquirySaleIntentionView.PrimarySelection hasPropertySelected = saleIntentionView.getHasPropertySelected();
            formData.hasProperty = hasPropertySelected == null ? null : hasPropertySelected.code;
            BuyInquirySaleIntentionView.SecondarySelection saleIntentionSelected = saleIntentionView.getSaleIntentionSelected();
            formData.saleIntentionSecondary = saleIntentionSelected != null ? saleIntentionSelected.code : null;
            formData.saleIntention = saleIntentionView.getSaleIntention();

            // フォームが正しく入力されているか
            boolean isNameRight = validateName(true);
            boolean isNameKanaRight = validateNameKana(true);
            boolean isMailRight = validateMail(true);
            boolean isTelRight = validateTel(true);
            boolean isZipRight = validateZip(true);
            boolean isPrefectureRight = prefectureSpinner.getSelectedItemPosition() != 0;
            boolean isCityRight = citySpinner.getSelectedItemPosition() != 0;
            boolean isTownRight = validateTown(true);
            boolean isSaleIntentionRight = isSaleIntentionValid();

            boolean isAllRight = isNameRight && isNameKanaRight && isMailRight && isTelRight && isZipRight
                    && isPrefectureRight && isCityRight && isTownRight && isSaleIntentionRight;

            actionListener.onConfirmClick(formData, isAllRight);
        }
    }

    /**
     * @see android.widget.TextView.OnEditorActionListener#onEditorAction(android.widget.TextView, int, android.view.KeyEvent)
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int viewId = v.getId();
        if (viewId == R.id.buy_detail_buyinquiryconfirm_address_textview) {
            // 住所フィールド
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // 完了ボタン
                // その他／メールマガジン項目が表示されているときには、その他／メールマガジンのテキストボックスにフォーカスを当てる
                if (otherAddLayout.getVisibility() == View.GONE) {
                    otherEdit.requestFocus();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View,
     *      boolean)
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int viewId = view.getId();
        if (viewId == R.id.ui_buy_buyinquiryformview_mail_edittext) {
            // メールアドレスフィールド
            if (hasFocus) {
                // 1回postしてからポップアップを表示する
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        mailSuggestPopup.show(mailEdit);
                    }
                });
            } else {
                mailSuggestPopup.dismiss();
            }
        } else if (hasFocus && (viewId == R.id.ui_buy_buyinquiryformview_name_edittext
                             || viewId == R.id.ui_buy_buyinquiryformview_name_kana_edittext
                             || viewId == R.id.ui_buy_buyinquiryformview_tel_edittext
                             || viewId == R.id.ui_buy_buyinquiryformview_zip_edittext
                             || viewId == R.id.ui_buy_buyinquiryformview_town_address_edittext
                             || viewId == R.id.ui_buy_buyinquiryformview_other_edittext)) {
            // フォーカスが当たったフィールドの位置まで、親のスクロールViewをスクロールさせる
            View targetView = view;
            View parentView = view;
            while (parentView != null) {
                parentView = (View)parentView.getParent();
                if (parentView instanceof RecyclerView
                    || parentView instanceof ScrollView) {
                    // RecyclerViewもしくはScrollViewを強制的にスクロールさせる
                    int[] locations = new int[2];
                    targetView.getLocationInWindow(locations);
                    // 第2引数：キーボードとEditTextの間をあける
                    parentView.scrollBy(0, locations[1] - DimensionUtil.dpToPx(view.getContext(), 95));
                    break;
                }
            }
        } else {
            if(!hasFocus) {
                switch (viewId) {
                    case R.id.ui_buy_buyinquiryformview_name_kana_edittext:
                        // 名前（カタカナ）フィールドでフォーカスが外れたとき
                        // すべてのフィールドを横断してバリデーションを実施
                        validateFields(viewId);
                        break;
                }
            }
        }
    }

    /**
     * @see android.widget.AdapterView.OnItemSelectedListener#onItemSelected(android.widget.AdapterView,
     *      android.view.View, int, long)
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int viewId = parent.getId();
        if (viewId == R.id.ui_buy_buyinquiryformview_prefecture_spinner) {
            if (ignorePrefectureSelection) {
                // 都道府県スピナーの最初の項目
                ignorePrefectureSelection = false;
                return;
            }

            if (prefectureFromZip) {
                // 郵便番号検索での都道府県更新
                prefectureFromZip = false;
                return;
            } else {
                // 都道府県スピナーの選択がユーザの操作によって変更された場合
                // 市区郡スピナーには仮の選択肢のみを表示する
                resetCityAdapter();
                // 市区郡の最新化
                Prefecture prefecture = PrefectureMaster.findByName((String)parent.getSelectedItem());
                if (prefecture != null) {
                    // 都道府県が選択されたなら市区郡を再取得する
                    searchCities(prefecture.code, "");
                }
            }
        } else if (viewId == R.id.ui_buy_buyinquiryformview_city_spinner) {
            // 市区郡スピナーの最初の項目
            if (ignoreCitySelection) {
                ignoreCitySelection = false;
                if (context.getString(R.string.label_ui_buy_buyinquiryformview_city_spinner_default).equals(parent.getItemAtPosition(position).toString())) {
                    return;
                }
            }
        }

        // すべてのフィールドを横断してバリデーションを実施
        validateFields(viewId);
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.AdapterView.OnItemSelectedListener#onNothingSelected(android.widget.AdapterView)
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * {@inheritDoc}<br>
     * OnTouchListener。その他／メールマガジン。
     * 本EditTextとネストしているScrollView用に、スクロールの挙動を修正する。
     *
     * @see android.view.View.OnTouchListener#onTouch(android.view.View,
     *      android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int viewId = v.getId();
        if (viewId == R.id.ui_buy_buyinquiryformview_other_edittext) {
            if (otherEdit.getLineCount() >= 8) {
                // 8行以上ある場合は、親にタッチイベントを横取りさせない
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * {@inheritDoc}<br>
     * OnDialogClickListener。エラーダイアログのボタン押下時の処理。
     *
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
     *      int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    /** フィールドの値が適切かどうかバリデーションチェック */
    public final void validateFields(int viewId) {
        // 横断してバリデーションを行う

        // 各入力値の判定結果を保持するリスト
        ArrayList<Boolean> errorList = new ArrayList<Boolean>();
        // 名前のバリデーションチェック
        boolean isNameValidating = viewId != R.id.ui_buy_buyinquiryformview_name_edittext;
        Boolean isNameRight = validateName(isNameValidating);
        errorList.add(isNameRight);
        // 名前（カタカナ）のバリデーションチェック
        boolean isNameKanaValidating = viewId != R.id.ui_buy_buyinquiryformview_name_kana_edittext;
        Boolean isNameKanaRight = validateNameKana(isNameKanaValidating);
        errorList.add(isNameKanaRight);
        // メールアドレスのバリデーションチェック
        boolean isMailValidating = viewId != R.id.ui_buy_buyinquiryformview_mail_edittext;
        Boolean isMailRight = validateMail(isMailValidating);
        errorList.add(isMailRight);
        // 電話番号のバリデーションチェック
        boolean isTelValidating = viewId != R.id.ui_buy_buyinquiryformview_tel_edittext;
        Boolean isTelRight = validateTel(isTelValidating);
        errorList.add(isTelRight);
        // 郵便番号のバリデーションチェック
        // 住所のバリデーションエラーを更新するのに利用
        boolean isZipValidating = viewId != R.id.ui_buy_buyinquiryformview_zip_edittext;
        Boolean isZipRight = validateZip(isZipValidating);
        errorList.add(isZipRight);
        // 住所（都道府県）のバリデーションチェック
        boolean isPrefectureValidating = viewId != R.id.ui_buy_buyinquiryformview_prefecture_spinner;
        boolean isPrefectureRight = prefectureSpinner.getSelectedItemPosition() != 0;
        if(!isPrefectureValidating) {
            // 住所のバリデーションエラーを更新
            validateAddress();
        }
        errorList.add(isPrefectureRight);
        // 住所（市区郡）のバリデーションチェック
        boolean isCityValidating = viewId != R.id.ui_buy_buyinquiryformview_city_spinner;
        boolean isCityRight = citySpinner.getSelectedItemPosition() != 0;
        if(!isCityValidating) {
            // 住所のバリデーションエラーを更新
            validateAddress();
        }
        errorList.add(isCityRight);
        // 住所（それ以降）のバリデーションチェック
        boolean isTownValidating = viewId != R.id.ui_buy_buyinquiryformview_town_address_edittext;
        Boolean isTownRight = validateTown(isTownValidating);
        errorList.add(isTownRight);
        // 物件売却検討セクションのバリデーションチェック
        Boolean isSaleIntentionRight = isSaleIntentionValid();
        errorList.add(isSaleIntentionRight);
        // その他／メールマガジンのバリデーションチェック
        if (findViewById(R.id.ui_buy_buyinquiryformview_others_layout).getVisibility() != View.GONE) {
            boolean isOtherValidating = viewId != R.id.ui_buy_buyinquiryformview_other_edittext;
            boolean isOtherOk = true;
            if (!TextUtils.isEmpty(otherEdit.getText()) && !otherEdit.getText().toString().matches("^[\\u0020\\u0061-\\u007A\\u0041-\\u005A0-9\\u0020-\\u002F\\u003A-\\u0041\\u005B-\\u0061\\u007B-\\u007E\\u4E00-\\u9FA0\\u3041-\\u3093\\u30A1-\\u30F6\\uFF10-\\uFF19\\uFF41-\\uFF5A\\uFF21-\\uFF3A\\u3000\\u3001\\u3002\\uFF0C\\uFF0E\\u30FB\\uFF1A\\uFF1B\\uFF1F\\uFF01\\u309B\\u309C\\u00B4\\uFF40\\u00A8\\uFF3E\\uFFE3\\uFF3F\\u30FD\\u30FE\\u309D\\u309E\\u3003\\u4EDD\\u3005\\u3006\\u3007\\u30FC\\u2015\\u2010\\uFF0F\\uFF3C\\uFF5E\\u2225\\uFF5C\\u2026\\u2025\\u2018\\u2019\\u201C\\u201D\\uFF08\\uFF09\\u3014\\u3015\\uFF3B\\uFF3D\\uFF5B\\uFF5D\\u3008\\u3009\\u300A\\u300B\\u300C\\u300D\\u300E\\u300F\\u3010\\u3011\\uFF0B\\uFF0D\\u00B1\\u00D7\\u00F7\\uFF1D\\u2260\\uFF1C\\uFF1E\\u2266\\u2267\\u221E\\u2234\\u2642\\u2640\\u00B0\\u2032\\u2033\\u2103\\uFFE5\\uFF04\\uFFE0\\uFFE1\\uFF05\\uFF03\\uFF06\\uFF0A\\uFF20\\u00A7\\u2606\\u2605\\u25CB\\u25CF\\u25CE\\u25C7\\u25C6\\u25A1\\u25A0\\u25B3\\u25B2\\u25BD\\u25BC\\u203B\\u3012\\u2192\\u2190\\u2191\\u2193\\u3013\\u2208\\u220B\\u2286\\u2287\\u2282\\u2283\\u222A\\u2229\\u2227\\u2228\\uFFE2\\u21D2\\u21D4\\u2200\\u2203\\u2220\\u22A5\\u2312\\u2202\\u2207\\u2261\\u2252\\u226A\\u226B\\u221A\\u223D\\u221D\\u2235\\u222B\\u222C\\u212B\\u2030\\u266F\\u266D\\u266A\\u2020\\u2021\\u00B6\\u25EF\\u0391-\\u03A9\\u03B1-\\u03C9\\u0410-\\u042F\\u0401\\u0430-\\u044F\\u0451\\u2500\\u2502\\u250C\\u2510\\u2518\\u2514\\u251C\\u252C\\u2524\\u2534\\u253C\\u2501\\u2503\\u250F\\u2513\\u251B\\u2517\\u2523\\u2533\\u252B\\u253B\\u254B\\u2520\\u252F\\u2528\\u2537\\u253F\\u251D\\u2530\\u2525\\u2538\\u2542\\r\\n|\\n|\\r\u301c]+$")) {
                isOtherOk = false;
            }
            if (!isOtherValidating) {
                // その他／メールマガジンの残り文字数を更新
                int otherCount = 100 - otherEdit.getText().length();
                otherCountText.setText(context.getString(R.string.label_ui_buy_buyinquiryformview_other_count, otherCount));
                // その他／メールマガジンのエラー表示を更新
                if (TextUtils.isEmpty(otherEdit.getText())) {
                    otherEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_white_edittext);
                    otherIcon.setBackgroundResource(R.drawable.ic_common_edittext_any);
                    otherError.setVisibility(View.GONE);
                } else if (isOtherOk) {
                    otherEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_white_edittext);
                    otherIcon.setBackgroundResource(R.drawable.ic_common_edittext_ok);
                    otherError.setVisibility(View.GONE);
                } else {
                    otherEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_pink_edittext);
                    otherIcon.setBackgroundResource(R.drawable.ic_common_edittext_required);
                    otherError.setText(context.getString(R.string.msg_ui_buy_buyinquiryformview_other_error));
                    otherError.setVisibility(View.VISIBLE);
                }
            }
            // その他／メールマガジンのバリデーション追加
            errorList.add(isOtherOk);
        }
        // フィールド外の住所のステータス更新
        boolean isAddressValidating = viewId == R.id.ui_buy_buyinquiryformview_zip_edittext
                                   || viewId == R.id.ui_buy_buyinquiryformview_prefecture_spinner
                                   || viewId == R.id.ui_buy_buyinquiryformview_city_spinner
                                   || viewId == R.id.ui_buy_buyinquiryformview_town_address_edittext;
        if (isAddressValidating) {
            // フィールド以外の住所アイコン更新
            // エラーメッセージはvalidateAddress()でのみ表示する
            boolean isAddressRight = isZipRight && isPrefectureRight && isCityRight && isTownRight;
            addressIcon.setBackgroundResource(isAddressRight ? R.drawable.ic_common_edittext_ok : R.drawable.ic_common_edittext_required );
        }

        // 不正な入力値の数を確認
        int errorCount = 0;
        for (Boolean isRight : errorList) {
            if (Boolean.FALSE.equals(isRight)) {
                ++errorCount;
            }
        }

        actionListener.onInvalidCountChanged(errorCount);
    }

    /** 問合せ者情報のメールアドレスフィールドに関するバリデーションチェック */
    public final boolean validateMail(boolean isValidating) {
        String errorText = null;
        if(TextUtils.isEmpty(mailEdit.getText())) {
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_mail_required);
        }
        if(errorText == null && !mailEdit.getText().toString().matches("^[!#\\$%&'\\*\\+\\-\\./=\\?\\^\\_`\\{\\|\\}~\\[\\]0-9a-zA-Z]+@([a-z0-9\\-\\_]+\\.)+[a-z0-9\\-\\_]+$")) {
            // 入力形式が決められたものか
            errorText = context.getString(R.string.msg_ui_buy_buyinquiryformview_error_mail_taboo);
        }
        boolean isRight = errorText == null;

        if (!isValidating) {
            if (isRight) {
                mailEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_white_edittext);
                mailIcon.setBackgroundResource(R.drawable.ic_common_edittext_ok);
                mailError.setVisibility(View.GONE);
            } else {
                mailEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_pink_edittext);
                mailIcon.setBackgroundResource(R.drawable.ic_common_edittext_required);
                mailError.setText(errorText);
                mailError.setVisibility(View.VISIBLE);
            }
        }

        return isRight;
    }

    /** 問合せ者情報の物件売却検討セクションに関するバリデーション */
    public final boolean isSaleIntentionValid() {
        // 表示されていない場合にエラーとしない。
        if (saleIntentionView.getVisibility() != View.VISIBLE){
            return true;
        }

        return saleIntentionView.getSaleIntention() != null;
    }

    /** 問合せ者情報の名前フィールドに関するバリデーションチェック */
    public final boolean validateName(boolean isValidating) {
        String errorText = null;
        if(StringUtils.isBlank((nameEdit.getText()))) {
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_name_required);
        }
        if(errorText == null && !BeaconUserDataHelper.isValidText(nameEdit.getText().toString())) {
            // 使用禁止文字列が入っているか
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_name_taboo);
        }
        boolean isRight = errorText == null;

        if (!isValidating) {
            if (isRight) {
                nameEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_white_edittext);
                nameIcon.setBackgroundResource(R.drawable.ic_common_edittext_ok);
                nameError.setVisibility(View.GONE);
            } else {
                nameEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_pink_edittext);
                nameIcon.setBackgroundResource(R.drawable.ic_common_edittext_required);
                nameError.setText(errorText);
                nameError.setVisibility(View.VISIBLE);
            }
        }

        return isRight;
    }

    /** 問合せ者情報の名前（カタカナ）フィールドに関するバリデーションチェック */
    public final boolean validateNameKana(boolean isValidating) {
        boolean isRight;
        if(TextUtils.isEmpty(nameKanaEdit.getText())) {
            // 未入力は任意項目として表示する
            isRight = true;
            nameKanaEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_white_edittext);
            nameKanaIcon.setBackgroundResource(R.drawable.ic_common_edittext_any);
            nameKanaError.setVisibility(View.GONE);
            return isRight;
        }

        String errorText = null;
        if(!nameKanaEdit.getText().toString().matches("^[\\u30A0-\\u30FF]+$")) {
            // 入力形式が決められたものか
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_namekana_taboo);
        }
        isRight = errorText == null;

        if (!isValidating) {
            if (isRight) {
                nameKanaEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_white_edittext);
                nameKanaIcon.setBackgroundResource(R.drawable.ic_common_edittext_ok);
                nameKanaError.setVisibility(View.GONE);
            } else {
                nameKanaEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_pink_edittext);
                nameKanaIcon.setBackgroundResource(R.drawable.ic_common_edittext_any);
                nameKanaError.setText(errorText);
                nameKanaError.setVisibility(View.VISIBLE);
            }
        }

        return isRight;
    }

    /** 問合せ者情報の電話番号フィールドに関するバリデーションチェック */
    public final boolean validateTel(boolean isValidating) {
        String errorText = null;
        if(TextUtils.isEmpty(telEdit.getText())) {
            // 未入力値は受け付けない
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_tel_required);
        }
        if(errorText == null && !telEdit.getText().toString().matches("^[0-9]{10,11}$")) {
            // 入力形式が決められたものか
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_tel_taboo);
        }
        boolean isRight = errorText == null;

        if (!isValidating) {
            if (isRight) {
                telEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_white_edittext);
                telIcon.setBackgroundResource(R.drawable.ic_common_edittext_ok);
                telError.setVisibility(View.GONE);
            } else {
                telEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_pink_edittext);
                telIcon.setBackgroundResource(R.drawable.ic_common_edittext_required);
                telError.setText(errorText);
                telError.setVisibility(View.VISIBLE);
            }
        }

        return isRight;
    }

     /** 問合せ者情報の郵便番号フィールドに関するバリデーションチェック */
    public final boolean validateZip(boolean isValidating) {
        String errorText = null;
        if(TextUtils.isEmpty(zipEdit.getText())) {
            // 未入力値は受け付けない
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_zip_required);
        }
        if(errorText == null && !zipEdit.getText().toString().matches("^[0-9]{7}")) {
            // 入力形式が決められたものか
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_zip_taboo);
        }
        boolean isRight = errorText == null;

        if (!isValidating) {
            if (isRight) {
                zipEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_white_edittext);
                zipError.setVisibility(View.GONE);
            } else {
                zipEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_pink_edittext);
                zipError.setText(errorText);
                zipError.setVisibility(View.VISIBLE);
            }
        }

        return isRight;
    }

    /** 問合せ者情報の住所フィールドに関するバリデーションチェック */
    public final boolean validateTown(boolean isValidating) {
        String errorText = null;
        if(TextUtils.isEmpty(townEdit.getText())) {
            // 未入力値は受け付けない
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_town_required);
        }
        boolean isRight = errorText == null;

        if (!isValidating) {
            if (isRight) {
                townEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_white_edittext);
                townError.setVisibility(View.GONE);
            } else {
                townEdit.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_backcolor_pink_edittext);
                townError.setText(errorText);
                townError.setVisibility(View.VISIBLE);
            }
        }

        return isRight;
    }

    /** 住所の表記を見て、エラーの有無を表示する。 */
    public final void validateAddress() {
        if (prefectureSpinner.getSelectedItemPosition() == 0) {
            // 都道府県が選択されていない
            addressError.setText(context.getString(R.string.label_ui_buy_buyinquiryformview_error_prefecture_city_required));
            addressError.setVisibility(View.VISIBLE);
            prefectureSpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_error_spinner);
            citySpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_error_spinner);
        } else if (citySpinner.getSelectedItemPosition() == 0) {
            // 都道府県は選択されているが、市区郡が選択されていない
            addressError.setText(context.getString(R.string.label_ui_buy_buyinquiryformview_error_city_required));
            addressError.setVisibility(View.VISIBLE);
            prefectureSpinner.setBackgroundResource(R.drawable.shape_ui_buy_buyinquiryformview_address_spinner);
            citySpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_error_spinner);
        } else {
            // 都道府県、市区郡ともに選択されている場合はエラーメッセージを非表示
            addressError.setVisibility(View.GONE);
            prefectureSpinner.setBackgroundResource(R.drawable.shape_ui_buy_buyinquiryformview_address_spinner);
            citySpinner.setBackgroundResource(R.drawable.shape_ui_buy_buyinquiryformview_address_spinner);
        }
    }

    /** エラーダイアログを表示する */
    public static void showErrorDialog(BuyInquiryFormView view, String message) {
        if (!((Activity)view.context).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.context);
            builder.setMessage(message);
            // OKボタン押下時処理
            builder.setPositiveButton(view.context.getString(R.string.label_common_ok_button), view);
            builder.setCancelable(false);
            builder.show();
        }
    }
}
