package jp.co.solnevan.android.suumo.legacy.ui.buy;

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
import android.view.inputmethod.InputMethodManager;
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

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CitySearchRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.ZipSearchRequestDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CitySearchResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ZipSearchResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView;
import jp.co.solnevan.android.suumo.legacy.ui.MailDomainSuggestPopupWindow;
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil;
import jp.co.solnevan.android.suumo.legacy.util.FormUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil;
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask;
import jp.co.solnevan.android.suumo.legacy.ws.parser.CitySearchParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.ZipSearchParser;

import calvizo.core.util.DisplayUtil;
import calvizo.core.util.StringUtil;

public class BuyInquiryFormView extends FrameLayout implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener, AdapterView.OnItemSelectedListener, TextView.OnEditorActionListener, DialogInterface.OnClickListener, MailDomainSuggestPopupWindow.OnSuggestClickListener {

    /**
     * エラー背景
     */
    public static final int errorBackground = R.drawable.shape_buy_detail_buyinquiryinput_backcolor_pink_edittext;
    /**
     * 通常背景
     */
    public static final int normalBackground = R.drawable.shape_buy_detail_buyinquiryinput_backcolor_white_edittext;

    /**
     * 必須Icon
     */
    public static final int requiredIcon = R.drawable.ic_common_edittext_required;
    /**
     * 任意Icon
     */
    public static final int anyIcon = R.drawable.ic_common_edittext_any;
    /**
     * OkIcon
     */
    public static final int okIcon = R.drawable.ic_common_edittext_ok;

    public final Context context;
    public final EditText nameEdit;
    public final ImageView nameIcon;
    public final TextView nameError;
    public final EditText nameKanaEdit;
    public final ImageView nameKanaIcon;
    public final TextView nameKanaError;
    public final EditText mailEdit;
    public final ImageView mailIcon;
    public final TextView mailError;
    public final MailDomainSuggestPopupWindow mailSuggestPopup;
    public final EditText telEdit;
    public final ImageView telIcon;
    public final TextView telError;
    public final ImageView addressIcon;
    public final TextView prefectureCityError;
    public final EditText zipEdit;
    public final TextView zipError;
    public final Spinner prefectureSpinner;
    public final Spinner citySpinner;
    public final EditText townEdit;
    public final TextView townError;
    public final BuyInquirySaleIntentionView saleIntentionView;
    public final CheckBox seeCheckBox;
    public final CheckBox adviseCheckBox;
    public final ViewGroup otherAddLayout;
    public final EditText otherEdit;
    public final TextView otherCountText;
    public final ImageView otherIcon;
    public final TextView otherError;
    public final CheckBox mailMagazineCheckBox;

    public ApiTask zipSearchTask;
    public ApiTask citySearchTask;
    private CitySearchTaskCallback citySearchCallback;
    public ActionListener actionListener;

    public boolean skipPrefectureEvent = true;
    public boolean firstCityEvent = true;
    public boolean prefectureSetByZip = false;

    public BuyInquiryFormView(Context context) {
        this(context, null);
    }

    public BuyInquiryFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // レイアウト読み込み
        LayoutInflater.from(context).inflate(R.layout.ui_buy_buyinquiryformview, this);

        // 背景
        final LinearLayout backLayout = (LinearLayout) findViewById(R.id.ui_buy_buyinquiryformview_back_layout);
        // 名前
        nameEdit = (EditText) findViewById(R.id.ui_buy_buyinquiryformview_name_edittext);
        nameEdit.addTextChangedListener(new InputFieldTextWatcher(R.id.ui_buy_buyinquiryformview_name_edittext));
        nameEdit.setOnClickListener(this);
        nameEdit.setOnFocusChangeListener(this);
        // 名前Icon
        nameIcon = (ImageView) findViewById(R.id.ui_buy_buyinquiryformview_name_imageview);
        // 名前エラー
        nameError = (TextView) findViewById(R.id.ui_buy_buyinquiryformview_name_error_textview);
        // 名前カナ
        nameKanaEdit = (EditText) findViewById(R.id.ui_buy_buyinquiryformview_name_kana_edittext);
        nameKanaEdit.setOnClickListener(this);
        nameKanaEdit.setOnFocusChangeListener(this);
        // 名前カナIcon
        nameKanaIcon = (ImageView) findViewById(R.id.ui_buy_buyinquiryformview_name_kana_imageview);
        // 名前カナエラー
        nameKanaError = (TextView) findViewById(R.id.ui_buy_buyinquiryformview_name_kana_error_textview);
        // メールアドレス
        mailEdit = (EditText) findViewById(R.id.ui_buy_buyinquiryformview_mail_edittext);
        mailEdit.addTextChangedListener(new InputFieldTextWatcher(R.id.ui_buy_buyinquiryformview_mail_edittext));
        mailEdit.setOnClickListener(this);
        mailEdit.setOnFocusChangeListener(this);
        // メールアドレスIcon
        mailIcon = (ImageView)findViewById(R.id.ui_buy_buyinquiryformview_mail_imageview);
        // メールアドレスエラーTextView
        mailError = (TextView) findViewById(R.id.ui_buy_buyinquiryformview_mail_error_textview);
        mailSuggestPopup = new MailDomainSuggestPopupWindow(context, this, getResources().getStringArray(R.array.arrays_ui_maildomainsuggestpopupwindow_kr_domain));

        // 電話番号
        telEdit = (EditText) findViewById(R.id.ui_buy_buyinquiryformview_tel_edittext);
        telEdit.addTextChangedListener(new InputFieldTextWatcher(R.id.ui_buy_buyinquiryformview_tel_edittext));
        telEdit.setOnClickListener(this);
        telEdit.setOnFocusChangeListener(this);
        // 電話番号Icon
        telIcon = (ImageView)findViewById(R.id.ui_buy_buyinquiryformview_tel_imageview);
        // 電話番号エラー
        telError = (TextView) findViewById(R.id.ui_buy_buyinquiryformview_tel_error_textview);
        // お住まい
        addressIcon = (ImageView) findViewById(R.id.ui_buy_buyinquiryformview_address_imageview);
        // 都道府県市区町村選択エラー
        prefectureCityError = (TextView) findViewById(R.id.ui_buy_buyinquiryformview_prefecture_city_address_error_textview);
        // 郵便番号
        zipEdit = (EditText) findViewById(R.id.ui_buy_buyinquiryformview_zip_edittext);
        zipEdit.addTextChangedListener(new InputFieldTextWatcher(R.id.ui_buy_buyinquiryformview_zip_edittext));
        zipEdit.setOnClickListener(this);
        zipEdit.setOnFocusChangeListener(this);
        // 郵便番号エラー
        zipError = (TextView) findViewById(R.id.ui_buy_buyinquiryformview_zip_error_textview);
        // お住まい(住所検索ボタン)
        final ButtonsView addressButtonsView = (ButtonsView) findViewById(R.id.ui_buy_buyinquiryformview_address_search_buttonsview);
        addressButtonsView.addButton(context.getString(R.string.label_ui_buy_buyinquiryformview_address_search), 4, 1.2f, ButtonsView.Tag.other1Tag, this);
        // ベース都道府県リスト
        final ArrayAdapter<String> prefectureAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item);
        prefectureAdapter.add(context.getString(R.string.label_ui_buy_buyinquiryformview_prefecture_spinner_default));
        for (int i = 1; i < Prefectures.prefectures.size(); i++) {
            prefectureAdapter.add(((Prefectures.Prefecture) Prefectures.prefectures.get(i)).name);
        }
        // 都道府県リストレイアウト
        prefectureAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 都道府県SpinnerView
        prefectureSpinner = (Spinner) findViewById(R.id.ui_buy_buyinquiryformview_prefecture_spinner);
        prefectureSpinner.setAdapter(prefectureAdapter);
        prefectureSpinner.setOnItemSelectedListener(this);
        // ベース市区町村リスト
        final CitySearchResponseDto.City city = new CitySearchResponseDto.City();
        city.shikugunNm = this.context.getString(R.string.label_buy_detail_msinquiryinput_city_spinner_default);
        final ArrayAdapter<CitySearchResponseDto.City> cityAdapter = new ArrayAdapter<CitySearchResponseDto.City>(this.context, android.R.layout.simple_spinner_item);
        cityAdapter.add(city);
        // 市区町村リストレイアウト
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 市区町村SpinnerView
        citySpinner = (Spinner)findViewById(R.id.ui_buy_buyinquiryformview_city_spinner);
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setOnItemSelectedListener(this);
        // 町域
        townEdit = (EditText) findViewById(R.id.ui_buy_buyinquiryformview_town_address_edittext);
        townEdit.addTextChangedListener(new InputFieldTextWatcher(R.id.ui_buy_buyinquiryformview_town_address_edittext));
        townEdit.setOnClickListener(this);
        townEdit.setOnFocusChangeListener(this);
        // 町域エラー
        townError = (TextView) findViewById(R.id.ui_buy_buyinquiryformview_town_address_error_textview);
        // 売却意向
        saleIntentionView = (BuyInquirySaleIntentionView) findViewById(R.id.ui_buy_buyinquiryformview_sale_intention_view);
        // 確定ボタン
        final ButtonsView confirmButtonsView = (ButtonsView) findViewById(R.id.ui_buy_buyinquiryformview_confirm_buttonsview);
        confirmButtonsView.addButtonFromResourceNoWeight(R.string.label_ui_buy_buyinquiryformview_button, 5, ButtonsView.Tag.inquiryTag, this);
        // 見学 チェックボックス
        seeCheckBox = (CheckBox) findViewById(R.id.ui_buy_buyinquiryformview_content_see_checkbox);
        // 相談 チェックボックス
        adviseCheckBox = (CheckBox) findViewById(R.id.ui_buy_buyinquiryformview_content_advise_checkbox);
        // その他追加レイアウト
        otherAddLayout = (ViewGroup) findViewById(R.id.ui_buy_buyinquiryformview_other_add_layout);
        otherAddLayout.setOnClickListener(this);
        // その他
        otherEdit = (EditText) findViewById(R.id.ui_buy_buyinquiryformview_other_edittext);
        otherEdit.addTextChangedListener(new InputFieldTextWatcher(R.id.ui_buy_buyinquiryformview_other_edittext));
        otherEdit.setOnClickListener(this);
        otherEdit.setOnFocusChangeListener(this);
        otherEdit.setOnTouchListener(this);
        // その他入力文字列カウント
        otherCountText = (TextView) findViewById(R.id.ui_buy_buyinquiryformview_other_count_textview);
        // その他任意Icon
        otherIcon = (ImageView) findViewById(R.id.ui_buy_buyinquiryformview_other_imageview);
        // その他 入力エラーTextView
        otherError = (TextView) findViewById(R.id.ui_buy_buyinquiryformview_other_error_textview);
        // メールマガジン
        mailMagazineCheckBox = (CheckBox)findViewById(R.id.ui_buy_buyinquiryformview_mail_magazine_checkbox);
        // メール配信を希望する
        final SpannableStringBuilder mailMagazineLabel = new SpannableStringBuilder();
        mailMagazineLabel.append(this.context.getString(R.string.label_ui_buy_buyinquiryformview_mail_magazine_main_checkbox));
        SuumoViewUtil.appendTextAppearance(this.context, mailMagazineLabel, this.context.getString(R.string.label_ui_buy_buyinquiryformview_mail_magazine_sub_checkbox), R.style.ui_buy_buyinquiryinput_mail_magazine);
        mailMagazineCheckBox.setText(mailMagazineLabel);

        // 背景にフォーカスを移しておく
        backLayout.requestFocus();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TaskUtil.cancel(zipSearchTask, citySearchTask);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.ui_buy_buyinquiryformview_mail_edittext) {
            mailSuggestPopup.showSuggestions((EditText)v);
            return;
        }
        final Object tag = v.getTag();
        if (ButtonsView.Tag.other1Tag.equals(tag)) {
            // チェック
            if (!validateZip(false)) {
                return;
            }
            if (zipSearchTask != null) {
                return;
            }
            // 郵便番号検索
            final ZipSearchRequestDto req = new ZipSearchRequestDto();
            req.zipcd = zipEdit.getText().toString();
            final ApiTask apiTask = new ApiTask<ZipSearchResponseDto>("get"
                , context.getResources().getString(R.string.zip_search_url)
                , req.toParam()
                , new ZipSearchParser());
            apiTask.enqueue(new ZipSearchTaskCallback());
            zipSearchTask = apiTask;
        } else if (id == R.id.ui_buy_buyinquiryformview_other_add_layout) {
            // その他の項目追加リクエスト
            otherAddLayout.setVisibility(View.GONE);
            findViewById(R.id.ui_buy_buyinquiryformview_other_content_layout).setVisibility(View.VISIBLE);
            townEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        } else if (ButtonsView.Tag.inquiryTag.equals(tag)) {
            // 問い合わせ確定リクエスト
            boolean valid = true;
            final FormData formData = new FormData();
            formData.name = nameEdit.getText().toString();
            formData.nameKana = nameKanaEdit.getText().toString();
            formData.mail = mailEdit.getText().toString();
            formData.tel = telEdit.getText().toString();
            formData.zip = zipEdit.getText().toString();
            final Prefectures.Prefecture prefecture = Prefectures.findByName((String)prefectureSpinner.getSelectedItem());
            if (prefecture != null) {
                formData.prefectureCode = prefecture.code;
            }
            final CitySearchResponseDto.City city = (CitySearchResponseDto.City) citySpinner.getSelectedItem();
            formData.cityCode = city.shikugunCd;
            formData.cityName = city.shikugunNm;
            formData.town = townEdit.getText().toString();
            formData.seeChecked = seeCheckBox.isChecked();
            formData.adviseChecked = adviseCheckBox.isChecked();
            formData.other = otherEdit.getText().toString();
            formData.mailMagazine = mailMagazineCheckBox.isChecked();
            formData.saleIntention = saleIntentionView.getSaleIntention();

            // 全フィールドのバリデーション
            valid &= validateName(true);
            valid &= validateNameKana(true);
            valid &= validateMail(true);
            valid &= validateTel(true);
            valid &= validateZip(true);
            valid &= (prefectureSpinner.getSelectedItemPosition() != 0);
            valid &= (citySpinner.getSelectedItemPosition() != 0);
            valid &= validateTown(true);
            valid &= (saleIntentionView.getVisibility() != View.VISIBLE || saleIntentionView.getSaleIntention() != null);

            actionListener.onConfirm(formData, valid);
        }
    }

    // onItemSelected
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int viewId = parent.getId();
        if (viewId == R.id.ui_buy_buyinquiryformview_prefecture_spinner) {
            if (skipPrefectureEvent) {
                skipPrefectureEvent = false;
                return;
            }
            if (prefectureSetByZip) {
                prefectureSetByZip = false;
                return;
            } else {
                // 市区町村リセット
                resetCitySpinner();
                // 市区町村リクエスト
                final Prefectures.Prefecture prefecture = Prefectures.findByName((String)parent.getSelectedItem());
                if (prefecture != null) {
                    searchCities(prefecture.code, "");
                }
            }
        } else if (viewId == R.id.ui_buy_buyinquiryformview_city_spinner) {
            // 初回選択時のバリデート回避
            if (firstCityEvent) {
                firstCityEvent = false;
                // 選択されている項目が"市区町村を選ぶ"の場合はバリデーションしない。
                if(context.getString(R.string.label_ui_buy_buyinquiryformview_city_spinner_default).equals(parent.getItemAtPosition(position).toString())){
                    return;
                }
            }
        }
        // 値変更
        validateFields(viewId);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing.
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        final int id = v.getId();
        if (id == R.id.ui_buy_buyinquiryformview_mail_edittext) {
            if (hasFocus) {
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        mailSuggestPopup.showSuggestions(mailEdit);
                    }
                });
            } else {
                mailSuggestPopup.dismiss();
            }
        } else if(hasFocus && (
            id == R.id.ui_buy_buyinquiryformview_name_edittext
         || id == R.id.ui_buy_buyinquiryformview_name_kana_edittext
         || id == R.id.ui_buy_buyinquiryformview_tel_edittext
         || id == R.id.ui_buy_buyinquiryformview_zip_edittext
         || id == R.id.ui_buy_buyinquiryformview_town_address_edittext
         || id == R.id.ui_buy_buyinquiryformview_other_edittext)) {
            View v2 = v;
            while (true) {
                if (v2 == null) {
                    break;
                }
                v2 = (View) v2.getParent();
                if (v2 instanceof RecyclerView || v2 instanceof ScrollView) {
                    // フォーカスしたフィールドが上端から95dpの位置に来るようスクロール
                    final int[] location = new int[2];
                    v.getLocationInWindow(location);
                    v2.scrollBy(0, location[1] - DisplayUtil.dpToPx(95, v.getContext()));
                    break;
                }
            }
        } else if(!hasFocus) {
            if(id == R.id.ui_buy_buyinquiryformview_name_kana_edittext) {
                validateFields(id);
            }
        }
    }

    /**
     * メールドメインサジェストがクリックされたらそこで選択されたドメインを入力値に適用
     * @param domain サジェストされたドメイン
     */
    @Override
    public void onSuggestClick(String domain) {
        MailDomainSuggestPopupWindow.replaceMailDomain(mailEdit, domain);
    }

    // onEditorAction
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v.getId() == R.id.buy_detail_buyinquiryconfirm_address_textview
         && actionId == EditorInfo.IME_ACTION_DONE
         && otherAddLayout.getVisibility() == View.GONE) {
            // ソフトキーボードのエンターからその他にフォーカスを移す。
            otherEdit.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.ui_buy_buyinquiryformview_other_edittext) {
         if (otherEdit.getLineCount() >= 8) {
             v.getParent().requestDisallowInterceptTouchEvent(true);
         }
        }
        return super.onTouchEvent(event);
    }

    public void clearForm() {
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
        nameIcon.setBackgroundResource(requiredIcon);
        nameError.setVisibility(View.GONE);
        nameKanaEdit.setBackgroundResource(R.drawable.shape_buy_ui_buyinquiryformview_edittext_backcolor_white);
        nameKanaIcon.setBackgroundResource(anyIcon);
        nameKanaError.setVisibility(View.GONE);
        mailEdit.setBackgroundResource(R.drawable.shape_buy_ui_buyinquiryformview_edittext_backcolor_yellow);
        mailIcon.setBackgroundResource(requiredIcon);
        mailError.setVisibility(View.GONE);
        telEdit.setBackgroundResource(R.drawable.shape_buy_ui_buyinquiryformview_edittext_backcolor_yellow);
        telIcon.setBackgroundResource(requiredIcon);
        telError.setVisibility(View.GONE);
        zipEdit.setBackgroundResource(R.drawable.shape_buy_ui_buyinquiryformview_edittext_backcolor_yellow);
        addressIcon.setBackgroundResource(requiredIcon);
        zipError.setVisibility(View.GONE);
        prefectureSpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_spinner);
        citySpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_spinner);
        prefectureCityError.setVisibility(View.GONE);
        townEdit.setBackgroundResource(R.drawable.shape_buy_ui_buyinquiryformview_edittext_backcolor_yellow);
        townError.setVisibility(View.GONE);
        saleIntentionView.applyStatusCodes(null, null);
    }

    public void searchCities(String prefectureCode, String selectedCityCode) {
        if (citySearchTask != null) {
            // 問い合わせ中なら前の問い合わせを取り消す
            TaskUtil.cancel(citySearchTask);
        }
        // 市区町村リクエスト
        final CitySearchRequestDto req = new CitySearchRequestDto();
        req.tf = prefectureCode;
        final CitySearchTaskCallback callback = new CitySearchTaskCallback(selectedCityCode);
        citySearchCallback = callback;
        final ApiTask apiTask = new ApiTask<CitySearchResponseDto>("get"
                , context.getResources().getString(R.string.city_search_url)
                , req.toParam()
                , new CitySearchParser());
        apiTask.enqueue(callback);
        citySearchTask = apiTask;
    }

    public ArrayAdapter resetCitySpinner() {
        final ArrayAdapter<CitySearchResponseDto.City> adapter = (ArrayAdapter<CitySearchResponseDto.City>) citySpinner.getAdapter();
        adapter.clear();
        // ベース市区町村リスト
        final CitySearchResponseDto.City city = new CitySearchResponseDto.City();
        city.shikugunNm = context.getString(R.string.label_buy_detail_msinquiryinput_city_spinner_default);
        adapter.add(city);
        citySpinner.setSelection(0);
        return adapter;
    }

    public boolean validateName(boolean showError) {
        String errorText = null;
        if (StringUtil.isBlank(nameEdit.getText())) {
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_name_required);
        }
        if(errorText == null && !FormUtil.isValidInputText(nameEdit.getText().toString())) {
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_name_taboo);
        }

        final boolean valid = (errorText == null);
        if(showError) {
            return valid;
        }

        if (valid) {
            nameEdit.setBackgroundResource(normalBackground);
            nameIcon.setBackgroundResource(okIcon);
            nameError.setVisibility(View.GONE);
        } else {
            nameEdit.setBackgroundResource(errorBackground);
            nameIcon.setBackgroundResource(requiredIcon);
            nameError.setText(errorText);
            nameError.setVisibility(View.VISIBLE);
        }
        return valid;
    }

    public boolean validateNameKana(boolean showError) {
        // カタカナのみ
        String errorText = null;
        if(TextUtils.isEmpty(nameKanaEdit.getText())) {
            // 任意
            nameKanaEdit.setBackgroundResource(normalBackground);
            nameKanaIcon.setBackgroundResource(anyIcon);
            nameKanaError.setVisibility(View.GONE);
            return true;
        }
        if(!nameKanaEdit.getText().toString().matches("^[\\u30A0-\\u30FF]+$")) {
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_namekana_taboo);
        }

        final boolean valid = (errorText == null);
        if(showError) {
            return valid;
        }

        if (valid) {
            nameKanaEdit.setBackgroundResource(normalBackground);
            nameKanaIcon.setBackgroundResource(okIcon);
            nameKanaError.setVisibility(View.GONE);
        } else {
            nameKanaEdit.setBackgroundResource(errorBackground);
            nameKanaIcon.setBackgroundResource(anyIcon);
            nameKanaError.setText(errorText);
            nameKanaError.setVisibility(View.VISIBLE);
        }
        return valid;
    }

    public boolean validateMail(boolean showError) {
        String errorText = null;
        if (TextUtils.isEmpty(mailEdit.getText())) {
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_mail_required);
        }
        // メールアドレス形式
        if(errorText == null && !mailEdit.getText().toString().matches("^[!#\\$%&'\\*\\+\\-\\./=\\?\\^\\_`\\{\\|\\}~\\[\\]0-9a-zA-Z]+@([a-z0-9\\-\\_]+\\.)+[a-z0-9\\-\\_]+$")) {
            errorText = context.getString(R.string.msg_ui_buy_buyinquiryformview_error_mail_taboo);
        }

        final boolean valid = (errorText == null);
        if(showError) {
            return valid;
        }

        if (valid) {
            mailEdit.setBackgroundResource(normalBackground);
            mailIcon.setBackgroundResource(okIcon);
            mailError.setVisibility(View.GONE);
        } else {
            mailEdit.setBackgroundResource(errorBackground);
            mailIcon.setBackgroundResource(requiredIcon);
            mailError.setText(errorText);
            mailError.setVisibility(View.VISIBLE);
        }
        return valid;
    }

    public boolean validateTel(boolean showError) {
        String errorText = null;
        if (TextUtils.isEmpty(telEdit.getText())) {
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_tel_required);
        }
        // 数字10〜11桁（スペースハイフンなし）
        if(errorText == null && !telEdit.getText().toString().matches("^[0-9]{10,11}$")) {
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_tel_taboo);
        }

        final boolean valid = (errorText == null);
        if(showError) {
            return valid;
        }

        if (valid) {
            telEdit.setBackgroundResource(normalBackground);
            telIcon.setBackgroundResource(okIcon);
            telError.setVisibility(View.GONE);
        } else {
            telEdit.setBackgroundResource(errorBackground);
            telIcon.setBackgroundResource(requiredIcon);
            telError.setText(errorText);
            telError.setVisibility(View.VISIBLE);
        }
        return valid;
    }
    
    public boolean validateZip(boolean showError) {
        String errorText = null;
        if (TextUtils.isEmpty(zipEdit.getText())){
            // 必須
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_zip_required);
        }
        // 数字7桁
        if(errorText == null && !zipEdit.getText().toString().matches("^[0-9]{7}")) {
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_zip_taboo);
        }

        final boolean valid = (errorText == null);
        if(showError) {
            return valid;
        }

        if (valid) {
            zipEdit.setBackgroundResource(normalBackground);
            zipError.setVisibility(View.GONE);
        } else {
            zipEdit.setBackgroundResource(errorBackground);
            zipError.setText(errorText);
            zipError.setVisibility(View.VISIBLE);
        }
        return valid;
    }

    public boolean validateTown(boolean showError) {
        String errorText = null;
        if (TextUtils.isEmpty(townEdit.getText())) {
            // 必須
            errorText = context.getString(R.string.label_ui_buy_buyinquiryformview_error_town_required);
        }

        final boolean valid = (errorText == null);
        if(showError) {
            return valid;
        }

        if (valid) {
            townEdit.setBackgroundResource(normalBackground);
            townError.setVisibility(View.GONE);
        } else {
            townEdit.setBackgroundResource(errorBackground);
            townError.setText(errorText);
            townError.setVisibility(View.VISIBLE);
        }
        return valid;
    }

    /**
     * 都道府県・市区町村選択のバリデーションと表示更新
     */
    public void validatePrefectureCity() {
        final boolean prefectureSelected = (prefectureSpinner.getSelectedItemPosition() != 0);
        final boolean citySelected = (citySpinner.getSelectedItemPosition() != 0);

        if (!prefectureSelected) {
            prefectureCityError.setText(context.getString(R.string.label_ui_buy_buyinquiryformview_error_prefecture_city_required));
            prefectureCityError.setVisibility(View.VISIBLE);
            prefectureSpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_error_spinner);
            citySpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_error_spinner);
        } else {
            if (!citySelected) {
                prefectureCityError.setText(context.getString(R.string.label_ui_buy_buyinquiryformview_error_city_required));
                prefectureCityError.setVisibility(View.VISIBLE);
                prefectureSpinner.setBackgroundResource(R.drawable.shape_ui_buy_buyinquiryformview_address_spinner);
                citySpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_error_spinner);
            } else {
                prefectureCityError.setVisibility(View.GONE);
                prefectureSpinner.setBackgroundResource(R.drawable.shape_ui_buy_buyinquiryformview_address_spinner);
                citySpinner.setBackgroundResource(R.drawable.shape_ui_buy_buyinquiryformview_address_spinner);
            }
        }
    }

    /**
     * すべてのフィールドをバリデートし、エラー数を通知する。
     *
     * @param target 変更されたフィールドのID（このフィールドのみ表示を更新する）
     */
    public void validateFields(int target) {
        final ArrayList<Boolean> result = new ArrayList<Boolean>();
        result.add(validateName(target != R.id.ui_buy_buyinquiryformview_name_edittext));
        result.add(validateNameKana(target != R.id.ui_buy_buyinquiryformview_name_kana_edittext));
        result.add(validateMail(target != R.id.ui_buy_buyinquiryformview_mail_edittext));
        result.add(validateTel(target != R.id.ui_buy_buyinquiryformview_tel_edittext));
        final boolean zipValid = validateZip(target != R.id.ui_buy_buyinquiryformview_zip_edittext);
        result.add(zipValid);

        final boolean expectPrefecture = (target != R.id.ui_buy_buyinquiryformview_prefecture_spinner);
        final boolean prefectureSelected = (prefectureSpinner.getSelectedItemPosition() != 0);
        if (!expectPrefecture) {
            validatePrefectureCity();
        }
        result.add(prefectureSelected);

        final boolean expectCity = (target != R.id.ui_buy_buyinquiryformview_city_spinner);
        final boolean citySelected = (citySpinner.getSelectedItemPosition() != 0);
        if (!expectCity) {
            validatePrefectureCity();
        }
        result.add(citySelected);

        final boolean townValid = validateTown(target != R.id.ui_buy_buyinquiryformview_town_address_edittext);
        result.add(townValid);

        result.add(saleIntentionView.getVisibility() != View.VISIBLE || saleIntentionView.getSaleIntention() != null);

        // その他エリア表示時のバリデーション
        if (findViewById(R.id.ui_buy_buyinquiryformview_others_layout).getVisibility() != View.GONE) {
            final boolean expectOther = (target != R.id.ui_buy_buyinquiryformview_other_edittext);
            final boolean otherValid = validateOther();
            final EditText otherEdit = this.otherEdit;
            if (!expectOther) {
                // 残り入力可能文字数（最大100文字）
                otherCountText.setText(context.getString(R.string.label_ui_buy_buyinquiryformview_other_count, 100 - otherEdit.getText().length()));
                if (TextUtils.isEmpty(otherEdit.getText())) {
                    otherEdit.setBackgroundResource(normalBackground);
                    otherIcon.setBackgroundResource(anyIcon);
                    otherError.setVisibility(View.GONE);
                } else {
                    if (otherValid) {
                        otherEdit.setBackgroundResource(normalBackground);
                        otherIcon.setBackgroundResource(okIcon);
                        otherError.setVisibility(View.GONE);
                    } else {
                        otherEdit.setBackgroundResource(errorBackground);
                        otherIcon.setBackgroundResource(requiredIcon);
                        otherError.setText(context.getString(R.string.msg_ui_buy_buyinquiryformview_other_error));
                        otherError.setVisibility(View.VISIBLE);
                    }
                }
            }
            result.add(otherValid);
        }
        // 住所関連フィールド変更時はお住まいIconを更新する
        if (target == R.id.ui_buy_buyinquiryformview_zip_edittext
                || target == R.id.ui_buy_buyinquiryformview_prefecture_spinner
                || target == R.id.ui_buy_buyinquiryformview_city_spinner
                || target == R.id.ui_buy_buyinquiryformview_town_address_edittext) {
            final boolean valid = zipValid && prefectureSelected && citySelected && townValid;
            addressIcon.setBackgroundResource(valid ? okIcon : requiredIcon);
        }
        int errorCount = 0;
        for (final Boolean b : result) {
            if (Boolean.FALSE.equals(b)) {
                errorCount++;
            }
        }
        // エラー数通知
        actionListener.onErrorCountChanged(errorCount);
    }

    /**
     * その他フィールドのバリデーション（未入力は可）
     * @return true:OK, false:NG
     */
    private boolean validateOther() {
        // 文字種チェック
        if (!TextUtils.isEmpty(otherEdit.getText()) && !otherEdit.getText().toString().matches("^[\\u0020\\u0061-\\u007A\\u0041-\\u005A0-9\\u0020-\\u002F\\u003A-\\u0041\\u005B-\\u0061\\u007B-\\u007E\\u4E00-\\u9FA0\\u3041-\\u3093\\u30A1-\\u30F6\\uFF10-\\uFF19\\uFF41-\\uFF5A\\uFF21-\\uFF3A\\u3000\\u3001\\u3002\\uFF0C\\uFF0E\\u30FB\\uFF1A\\uFF1B\\uFF1F\\uFF01\\u309B\\u309C\\u00B4\\uFF40\\u00A8\\uFF3E\\uFFE3\\uFF3F\\u30FD\\u30FE\\u309D\\u309E\\u3003\\u4EDD\\u3005\\u3006\\u3007\\u30FC\\u2015\\u2010\\uFF0F\\uFF3C\\uFF5E\\u2225\\uFF5C\\u2026\\u2025\\u2018\\u2019\\u201C\\u201D\\uFF08\\uFF09\\u3014\\u3015\\uFF3B\\uFF3D\\uFF5B\\uFF5D\\u3008\\u3009\\u300A\\u300B\\u300C\\u300D\\u300E\\u300F\\u3010\\u3011\\uFF0B\\uFF0D\\u00B1\\u00D7\\u00F7\\uFF1D\\u2260\\uFF1C\\uFF1E\\u2266\\u2267\\u221E\\u2234\\u2642\\u2640\\u00B0\\u2032\\u2033\\u2103\\uFFE5\\uFF04\\uFFE0\\uFFE1\\uFF05\\uFF03\\uFF06\\uFF0A\\uFF20\\u00A7\\u2606\\u2605\\u25CB\\u25CF\\u25CE\\u25C7\\u25C6\\u25A1\\u25A0\\u25B3\\u25B2\\u25BD\\u25BC\\u203B\\u3012\\u2192\\u2190\\u2191\\u2193\\u3013\\u2208\\u220B\\u2286\\u2287\\u2282\\u2283\\u222A\\u2229\\u2227\\u2228\\uFFE2\\u21D2\\u21D4\\u2200\\u2203\\u2220\\u22A5\\u2312\\u2202\\u2207\\u2261\\u2252\\u226A\\u226B\\u221A\\u223D\\u221D\\u2235\\u222B\\u222C\\u212B\\u2030\\u266F\\u266D\\u266A\\u2020\\u2021\\u00B6\\u25EF\\u0391-\\u03A9\\u03B1-\\u03C9\\u0410-\\u042F\\u0401\\u0430-\\u044F\\u0451\\u2500\\u2502\\u250C\\u2510\\u2518\\u2514\\u251C\\u252C\\u2524\\u2534\\u253C\\u2501\\u2503\\u250F\\u2513\\u251B\\u2517\\u2523\\u2533\\u252B\\u253B\\u254B\\u2520\\u252F\\u2528\\u2537\\u253F\\u251D\\u2530\\u2525\\u2538\\u2542\\r\\n|\\n|\\r\u301c]+$")) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }


    public static void showErrorDialog(final BuyInquiryFormView self, final String message) {
        if (((Activity)self.context).isFinishing()) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(self.context);
        builder.setMessage(message);
        builder.setPositiveButton(self.context.getString(R.string.label_common_ok_button), self);
        builder.setCancelable(false);
        builder.show();
    }

    public void setFormData(FormData formData) {
        if (StringUtil.isNotBlank(formData.name)) {
            nameEdit.setText(formData.name);
        }
        if (StringUtil.isNotBlank(formData.nameKana)) {
            nameKanaEdit.setText(formData.nameKana);
            validateNameKana(false);
        }
        if (StringUtil.isNotBlank(formData.mail)) {
            mailEdit.setText(formData.mail);
        }
        if (StringUtil.isNotBlank(formData.tel)) {
            telEdit.setText(formData.tel);
        }
        if (StringUtil.isNotBlank(formData.zip)) {
            zipEdit.setText(formData.zip);
        }
        if (StringUtil.isNotBlank(formData.prefectureCode)) {
            final Prefectures.Prefecture prefecture = Prefectures.findByCode(formData.prefectureCode);
            if (prefecture != null) {
                final ArrayAdapter adapter = (ArrayAdapter) prefectureSpinner.getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (prefecture.name.equals(adapter.getItem(i))) {
                        prefectureSpinner.setSelection(i);
                        break;
                    }
                }
                searchCities(formData.prefectureCode, formData.cityCode != null ? formData.cityCode : "");
            }
        }
        if (StringUtil.isNotBlank(formData.town)) {
            townEdit.setText(formData.town);
        }
        final String primaryStatusCode = formData.primaryStatusCode;
        final String secondaryStatusCode = formData.secondaryStatusCode;
        saleIntentionView.applyStatusCodes(primaryStatusCode, secondaryStatusCode);
    }

    public FormData getFormData() {
        final FormData formData = new FormData();
        formData.name = nameEdit.getText().toString();
        formData.nameKana = nameKanaEdit.getText().toString();
        formData.mail = mailEdit.getText().toString();
        formData.tel = telEdit.getText().toString();
        formData.zip = zipEdit.getText().toString();
        final Prefectures.Prefecture prefecture = Prefectures.findByName((String) prefectureSpinner.getSelectedItem());
        if (prefecture != null) {
            formData.prefectureCode = prefecture.code;
        }
        final CitySearchResponseDto.City city = (CitySearchResponseDto.City) citySpinner.getSelectedItem();
        formData.cityCode = city.shikugunCd;
        formData.cityName = city.shikugunNm;
        formData.town = townEdit.getText().toString();
        formData.seeChecked = seeCheckBox.isChecked();
        formData.adviseChecked = adviseCheckBox.isChecked();
        formData.other = otherEdit.getText().toString();
        formData.mailMagazine = mailMagazineCheckBox.isChecked();
        final BuyInquirySaleIntentionView.PrimarySelection primarySelection = saleIntentionView.getHasPropertySelected();
        formData.primaryStatusCode = primarySelection == null ? null : primarySelection.getStatusCode();
        final BuyInquirySaleIntentionView.SecondarySelection secondarySelection = saleIntentionView.getSaleIntentionSelected();
        formData.secondaryStatusCode = secondarySelection == null ? null : secondarySelection.getStatusCode();
        formData.saleIntention = saleIntentionView.getSaleIntention();
        return formData;
    }

    public void setButtonCondition(String buttonMessage, boolean buttonActive) {
        final ButtonsView confirmButtonsView = (ButtonsView) findViewById(R.id.ui_buy_buyinquiryformview_confirm_buttonsview);
        confirmButtonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, buttonActive);
        confirmButtonsView.setButtonText(ButtonsView.Tag.inquiryTag, buttonMessage);
    }

    public void setSaleIntention(boolean visible) {
        saleIntentionView.setVisibility(visible ? View.VISIBLE : View.GONE);
        saleIntentionView.setup(new BuyInquirySaleIntentionView.ActionListener() {
            @Override
            public void onSaleIntentionChanged() {
                validateFields(R.id.ui_buy_buyinquiryformview_sale_intention_view);
            }
        });
        validateFields(0);
    }

    public void setOthersEnabled(boolean others) {
        if (others) {
            findViewById(R.id.ui_buy_buyinquiryformview_others_layout).setVisibility(View.VISIBLE);
            CheckBox checkBox = findViewById(R.id.ui_buy_buyinquiryformview_mail_magazine_checkbox);
            checkBox.setChecked(true);
        } else {
            findViewById(R.id.ui_buy_buyinquiryformview_others_layout).setVisibility(View.GONE);
            CheckBox checkBox = findViewById(R.id.ui_buy_buyinquiryformview_mail_magazine_checkbox);
            checkBox.setChecked(false);
        }
    }
    public void setMailMagazineEnabled(boolean mailMagazine) {
        if (mailMagazine) {
            findViewById(R.id.ui_buy_buyinquiryformview_mail_magazine_layout).setVisibility(View.VISIBLE);
            CheckBox checkBox = findViewById(R.id.ui_buy_buyinquiryformview_mail_magazine_checkbox);
            checkBox.setChecked(true);
        } else {
            findViewById(R.id.ui_buy_buyinquiryformview_mail_magazine_layout).setVisibility(View.GONE);
            CheckBox checkBox = findViewById(R.id.ui_buy_buyinquiryformview_mail_magazine_checkbox);
            checkBox.setChecked(false);
        }
    }

    public class InputFieldTextWatcher implements TextWatcher {
        public final int fieldId;

        public InputFieldTextWatcher(int fieldId) {
            this.fieldId = fieldId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // do nothing.
        }

        /**
         * 入力変更時に対象フィールドをバリデートする。
         *
         * @param s 入力文字列
         * @param start 変更開始位置
         * @param before 置き換えられた文字数
         * @param count 追加された文字数
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            validateFields(fieldId);

            // 郵便番号の場合は７桁入力されたら自動的に住所検索
            if (fieldId == R.id.ui_buy_buyinquiryformview_zip_edittext
             && start + count == 7
             && zipEdit.isFocused()) {
                final ButtonsView buttonsView = (ButtonsView) findViewById(R.id.ui_buy_buyinquiryformview_address_search_buttonsview);
                final Button searchButton = (Button)buttonsView.findViewWithTag(ButtonsView.Tag.other1Tag);
                if (searchButton != null) {
                    searchButton.performClick();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // do nothing.
        }
    }

    public class ZipSearchTaskCallback implements ApiTask.Callback<ZipSearchResponseDto> {
        @Override
        public void onSuccess(ZipSearchResponseDto response) {
            zipSearchTask = null;
            if (!TextUtils.isEmpty(response.errMsg)) {
                zipError.setVisibility(View.VISIBLE);
                zipError.setText(response.errMsg.replaceAll("<[Bb][Rr]\\s*/?>", ""));
                return;
            } else {
                zipError.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(response.todofuken)) {
                final ArrayAdapter adapter = (ArrayAdapter) prefectureSpinner.getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (response.todofuken.equals(adapter.getItem(i))) {
                        prefectureSetByZip = (i != prefectureSpinner.getSelectedItemPosition());
                        prefectureSpinner.setSelection(i);
                        break;
                    }
                }
            }
            searchCities(response.todofukenCd, response.shigunkuCd);
            if (!TextUtils.isEmpty(response.ooaza)) {
                final StringBuilder sb = new StringBuilder(response.ooaza);
                if (!TextUtils.isEmpty(response.chome)) {
                    sb.append(response.chome);
                }
                townEdit.setText(sb.toString());
            }
            // 200ミリ秒待つ
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // 住所検索結果反映後
                        if (prefectureSpinner.getSelectedItemPosition() == 0
                         || citySpinner.getSelectedItemPosition() == 0) {
                            // 都道府県または市区町村が未選択
                            return;
                        }
                        // 住所検索結果取得後に町域にフォーカスする
                        townEdit.requestFocus();
                        townEdit.setSelection(townEdit.getText().length());

                        // ソフトキーボードを明示的に表示する
                        final InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(townEdit, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                }
            , 200);

        }

        @Override
        public void onError(int err1, int err2) {
            zipSearchTask = null;
            final BuyInquiryFormView self = BuyInquiryFormView.this;
            showErrorDialog(BuyInquiryFormView.this, self.context.getString(R.string.msg_common_network_error_dialog_body));
            prefectureSpinner.setSelection(0);
        }

        @Override
        public void onCancelled() {
            zipSearchTask = null;
            prefectureSpinner.setSelection(0);
        }
    }

    public class CitySearchTaskCallback implements ApiTask.Callback<CitySearchResponseDto> {
        public final String selectedCityCode;

        public CitySearchTaskCallback(String selectedCityCode) {
            this.selectedCityCode = selectedCityCode;
        }

        @Override
        public void onSuccess(CitySearchResponseDto response) {
            citySearchTask = null;

            // 市区町村リスト
            if (!ArrayUtil.isNullOrEmpty(response.cityList)) {
                final ArrayAdapter<CitySearchResponseDto.City> adapter = resetCitySpinner();
                int selected = -1;
                for (int i = 0; i < response.cityList.size(); i++) {
                    final CitySearchResponseDto.City city = response.cityList.get(i);
                    if (!TextUtils.isEmpty(city.shikugunNm)) {
                        adapter.add(city);
                        if (selectedCityCode.equals(city.shikugunCd)) {
                            selected = adapter.getCount() - 2;
                        }
                    }
                }
                citySpinner.setAdapter(adapter);
                if (selected > -1) {
                    citySpinner.setSelection(selected + 1);
                }
            }
        }

        @Override
        public void onError(int err1, int err2) {
            citySearchTask = null;
            final BuyInquiryFormView self = BuyInquiryFormView.this;
            showErrorDialog(self, self.context.getString(R.string.msg_common_network_error_dialog_body));
            citySpinner.setSelection(0);
        }

        @Override
        public void onCancelled() {
            // A search replaced by a newer one leaves the newer one's task and spinner alone.
            if (this != citySearchCallback) {
                return;
            }
            citySearchTask = null;
            citySpinner.setSelection(0);
        }
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ActionListener {
        void onConfirm(FormData formData, boolean isError);
        void onErrorCountChanged(int errorCount);
    }

    public static class FormData {
        public String name;
        public String nameKana;
        public String mail;
        public String tel;
        public String zip;
        public String prefectureCode;
        public String cityCode;
        public String cityName;
        public String town;
        public boolean seeChecked; // 見学
        public boolean adviseChecked;
        public String other;
        public boolean mailMagazine;
        public String primaryStatusCode;
        public String secondaryStatusCode;
        public BuyInquirySaleIntentionView.SaleIntention saleIntention;
    }
}
