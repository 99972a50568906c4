/*
 * Binds a list of search-history entries to two row layouts: date-divider rows for entries whose
 * history is a DateDividerJokenHistoryDto, and normal rows that show type picts, a station-or-area
 * line, condition text and a save button. getItemViewType picks the layout, and getView reuses
 * recycled rows through a ViewHolder kept in the view tag. Each entry's display labels are built
 * once and cached on its SearchHistory item. A tap on a row's save button reaches onClick, which
 * reads the row position from the button tag and hands that entry's history to the owning
 * fragment's openMyCondition.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.history.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.DateDividerJokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.JokenHistoryDto;
import jp.co.solnevan.android.suumo.legacy.fragment.history.SearchHistoryFragment;
import jp.co.solnevan.android.suumo.legacy.ui.PictsView;
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil;
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil;
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 絞り込み条件検索履歴のアダプター
 */
public class SearchHistoryAdapter extends ArrayAdapter<SearchHistoryAdapter.SearchHistory> implements View.OnClickListener {

    /**
     * Type ids returned by getItemViewType; they must stay within 0 to getViewTypeCount() - 1, so
     * adding a type means raising that count too.
     */
    public static class ViewType {
        public static final int NORMAL = 0;
        public static final int DATE_DIVIDER = 1;
    }

    /**
     * Holds the child views of a normal row so a recycled row is rebound without repeating the
     * findViewById lookups.
     */
    public static class ViewHolder {
        public PictsView pictGrid;     //種別ピクトグリッド
        public ImageView stationAreaIcon;   //駅・エリアアイコン
        public TextView stationAreaLabel;   //駅・エリア見出し
        public TextView stationAreaText;    //駅・エリア文字列
        public TextView conditionText;      //条件文字列
        public TextView saveConditionText; //条件を保存文字列
    }

    /**
     * One list entry; labels starts null, is filled on the first bind and is reused after that.
     */
    public static class SearchHistory {
        public JokenHistoryDto jokenHistory;
        /**
         * Display strings from ConditionTextUtil.describeHistory; getView reads index 0 for the
         * picts, 1 for the station or area text and 2 for the condition text, so the array needs
         * at least three entries.
         */
        public String[] labels;
        /**
         * Compared with 3 in getView: the save button appears only while this is below 3.
         */
        public int savedCount;
    }

    public interface ActionListener {
    }

    public final LayoutInflater inflater;
    public final SearchHistoryFragment fragment;

    /**
     * コンストラクタ
     *
     * @param context アクティビティ
     * @param histories 検索条件リスト
     * @param fragment フラグメント
     */
    public SearchHistoryAdapter(final FragmentActivity context, final ArrayList<SearchHistory> histories, final SearchHistoryFragment fragment) {
        // Resource id 0 is passed because getView inflates its own layouts and never uses
        // ArrayAdapter's default row.
        super(context, 0, histories);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragment = fragment;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle divider rows and normal rows separately, so a convertView
        // handed to getView matches the layout for its position.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        final SearchHistory history = getItem(position);
        if (history.jokenHistory instanceof DateDividerJokenHistoryDto) {
            return ViewType.DATE_DIVIDER;
        } else {
            return ViewType.NORMAL;
        }
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        final int viewType = getItemViewType(position);
        //---------------------------------------------------------------------
        // 日付区切り線
        //---------------------------------------------------------------------
        if (viewType == ViewType.DATE_DIVIDER) {
            if (view == null) {
                view = inflater.inflate(R.layout.history_historytop_item_date_divider, parent, false);
            }
            final SearchHistory item = getItem(position);
            final DateDividerJokenHistoryDto jokenHistory = (DateDividerJokenHistoryDto)item.jokenHistory;
            if (jokenHistory != null) {
                TextView textView = (TextView)view.findViewById(R.id.history_historytop_item_date_divider_textview);
                textView.setText(jokenHistory.label);

                View spaceView = view.findViewById(R.id.history_historytop_item_date_divider_top_space);
                // The gap above a divider is hidden on the first row so the list starts flush;
                // position 0 gets GONE, position 5 gets VISIBLE.
                spaceView.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
            }
            return view;
        }

        //---------------------------------------------------------------------
        // 通常
        //---------------------------------------------------------------------
        ViewHolder viewHolder;

        // アイテムのレイアウトファイルから、 レイアウトを取得
        if (view == null) {
            // レイアウトIDを元にビューオブジェクトを構築
            view = this.inflater.inflate(R.layout.fragment_searchhistory_searchhistory_listitem, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.pictGrid = (PictsView) view.findViewById(R.id.fragment_searchhistory_searchhistory_listitem_type_pictgrid);
            viewHolder.stationAreaIcon = (ImageView) view.findViewById(R.id.fragment_searchhistory_searchhistory_listitem_station_area_label_imageview);
            viewHolder.stationAreaLabel = (TextView) view.findViewById(R.id.fragment_searchhistory_searchhistory_listitem_station_area_label_textview);
            viewHolder.stationAreaText = (TextView) view.findViewById(R.id.fragment_searchhistory_searchhistory_listitem_station_area_textview);
            viewHolder.conditionText = (TextView) view.findViewById(R.id.fragment_searchhistory_searchhistory_listitem_condition_textview);
            //クリックリスナ設定
            viewHolder.saveConditionText = (TextView) view.findViewById(R.id.fragment_searchhistory_searchhistory_listitem_savecondition_textview);
            // The adapter itself is the listener; the row a click belongs to is found later from
            // the position stored in the button tag.
            viewHolder.saveConditionText.setOnClickListener(this);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 条件テキストの生成
        SearchHistory item = getItem(position);
        JokenHistoryDto jokenHistory = item.jokenHistory;
        // Labels are built only when missing, so describeHistory runs once per entry however often
        // the row is rebound.
        if (item.labels == null) {
            item.labels = ConditionTextUtil.describeHistory((Activity)view.getContext(), jokenHistory);
        }

        // A recycled row still holds the previous entry's picts, so the grid is cleared and hidden
        // first and shown again only if at least one pict was added.
        viewHolder.pictGrid.clear();
        viewHolder.pictGrid.setVisibility(View.GONE);
        String value = item.labels[0];
        // Splits on a comma followed by exactly two spaces, so "A,  B" gives A and B; a string
        // without that separator becomes a single pict.
        String[] labels = value.split(", {2}");
        for (String label : labels) {
            // "賃貸物件" is shortened to "賃貸" for the pict; other labels are shown as they are.
            viewHolder.pictGrid.addPict(StringUtils.equals(label, "賃貸物件") ? "賃貸" : label, PictsView.Pict.WHITE);
        }
        if (viewHolder.pictGrid.getCount() > 0) {
            viewHolder.pictGrid.setVisibility(View.VISIBLE);
        }

        // 駅 or エリア
        boolean hasStation = false;
        // The history is converted into a list request and counted as a station search when that
        // request has no cities; a history of any other class keeps hasStation false and shows the
        // area icon and label.
        if(jokenHistory instanceof ChintaiJokenHistoryDto) {
            hasStation = ConditionHistoryUtil.toRentListParam((Activity)view.getContext(), (ChintaiJokenHistoryDto)jokenHistory).getPropertyListRequestDto().city.isEmpty();
        } else if(jokenHistory instanceof BaibaiJokenHistoryDto) {
            hasStation = ConditionHistoryUtil.toBuyListParam((Activity)view.getContext(), (BaibaiJokenHistoryDto)jokenHistory).propertyListRequestDto.city.isEmpty();
        }
        if (hasStation) {
            viewHolder.stationAreaIcon.setImageResource(R.drawable.ic_fragment_searchhistory_searchhistory_station);
            viewHolder.stationAreaLabel.setText("駅");
        } else {
            viewHolder.stationAreaIcon.setImageResource(R.drawable.ic_fragment_searchhistory_searchhistory_area);
            viewHolder.stationAreaLabel.setText("エリア");
        }
        SuumoViewUtil.setTextOrDash(viewHolder.stationAreaText, item.labels[1]);
        SuumoViewUtil.setTextOrDash(viewHolder.conditionText, item.labels[2]);

        // 条件保存ボタン作成
        viewHolder.saveConditionText.setVisibility(View.GONE);
        // The button is hidden first and shown only for savedCount 0, 1 or 2; at 3 or more it
        // stays GONE, so a hidden button with a stale tag cannot be tapped.
        if (item.savedCount < 3) {
            // The position is rewritten on every bind because a recycled row can move to a
            // different position.
            viewHolder.saveConditionText.setTag(Integer.valueOf(position));
            viewHolder.saveConditionText.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * 条件保存ボタンのクリック時に、該当する検索条件をフラグメントに渡す
     * @param v 条件保存ボタン
     */
    @Override
    public void onClick(final View v) {
        // Only the save button registers this listener, so its id is the one case handled.
        switch (v.getId()) {
            case R.id.fragment_searchhistory_searchhistory_listitem_savecondition_textview:
                int position = (Integer)v.getTag();
                JokenHistoryDto jokenHistoryDto = getItem(position).jokenHistory;
                this.fragment.openMyCondition(jokenHistoryDto);
                break;
        }
    }

}
