/*
 * Builds the rows of the server-destination settings list from a list of item DTOs. The
 * constructor passes the items to ArrayAdapter and gets a LayoutInflater from the activity.
 * getView inflates or reuses a row and caches its three text views in a ViewHolder stored as the
 * row's tag. It then styles the row by item: an item with an empty apiDomain becomes a header that
 * shows only its name on the header background. Other items show the domain plus a production or
 * inspection label, and isProduct decides that label's color, size and background.
 */
package jp.co.solnevan.android.suumo.legacy.activity.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.setting.SettingApiUrlActivity;
import jp.co.solnevan.android.suumo.legacy.dto.app.SettingApiUrlItemDto;

import calvizo.core.util.StringUtil;

/**
 * 接続先サーバ設定一覧のリスト項目アダプタ。
 */
public class SettingApiUrlAdapter extends ArrayAdapter<SettingApiUrlItemDto> {

    // 画面情報
    public final SettingApiUrlActivity activity;
    /**
     * Fetched once in the constructor, so getView can inflate rows without another system-service
     * lookup.
     */
    public final LayoutInflater inflater;

    /**
     * コンストラクタ
     *
     * @param activity 接続先サーバ設定Activity
     * @param items 一覧項目Dtoのリスト
     */
    public SettingApiUrlAdapter(final SettingApiUrlActivity activity, final ArrayList<SettingApiUrlItemDto> items) {
        // Resource id 0 is enough here because getView always inflates its own layout and never
        // uses ArrayAdapter's default row creation.
        super(activity, 0, items);
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final boolean isEnabled(final int position) {
        // Every position reports enabled, header rows included, so headers can be tapped like
        // entries.
        return true;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;

        // A null convertView means no recycled row is available; a new row gets its ViewHolder
        // stored as the tag, so later reuse can skip the findViewById calls.
        if (view == null) {
            view = this.inflater.inflate(R.layout.setting_setttingapiurl_listitem, null);

            viewHolder = new ViewHolder();
            viewHolder.apiNameView = (TextView) view.findViewById(R.id.setting_setttingapiurl_listitem_api_name_textview);
            viewHolder.apiUrlView = (TextView) view.findViewById(R.id.setting_setttingapiurl_listitem_api_url_textview);
            viewHolder.directionView = (TextView) view.findViewById(R.id.setting_setttingapiurl_listitem_direction_textview);

            view.setTag(viewHolder);
        } else {
            // A recycled row already carries the ViewHolder set when it was first inflated.
            viewHolder = (ViewHolder) view.getTag();
        }

        SettingApiUrlItemDto item = this.getItem(position);

        // The name is set for headers and entries alike; the code below handles only the domain
        // and label fields.
        viewHolder.apiNameView.setText(item.apiName);

        // 以下、API情報項目
        if (StringUtil.isEmpty(item.apiDomain)) {
            // ドメインが空＝ヘッダー項目
            viewHolder.apiUrlView.setVisibility(View.GONE);
            viewHolder.directionView.setVisibility(View.GONE);
            view.setBackgroundResource(R.color.setting_settingapiurl_header_background); // ヘッダーだけ背景色変更
        } else {
            // Visibility is set back to VISIBLE because a recycled row may have been a header
            // whose URL and label were hidden.
            viewHolder.apiUrlView.setText(item.apiDomain);
            viewHolder.apiUrlView.setVisibility(View.VISIBLE);
            viewHolder.directionView.setVisibility(View.VISIBLE);

            // Production entries get a red label at 20sp on the entry background, and inspection
            // entries get a blue label at 15sp with no background, so the two stand apart in the
            // list.
            if (item.isProduct) {
                viewHolder.directionView.setText(R.string.label_setting_setttingapiurl_production);
                viewHolder.directionView.setTextColor(activity.getResources().getColor(R.color.red));
                viewHolder.directionView.setTextSize(20);
                view.setBackgroundResource(R.color.setting_settingapiurl_background);
            } else {
                viewHolder.directionView.setText(R.string.label_setting_setttingapiurl_inspection);
                viewHolder.directionView.setTextColor(activity.getResources().getColor(R.color.blue));
                viewHolder.directionView.setTextSize(15);
                // Resource 0 removes any background, clearing a header or production color left on
                // a recycled row.
                view.setBackgroundResource(0);
            }
        }

        return view;
    }

    /**
     * 一覧表示用のViewHolder
     */
    public static class ViewHolder {
        public TextView apiNameView;      // API名項目
        public TextView apiUrlView;       // URL項目
        public TextView directionView;    // 向き項目
    }
}
