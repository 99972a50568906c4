/*
 * Adapter for the map's nearby-property dialog that leaves the rendering to each MapItemDto.
 * getView inflates layoutResId only when no recycled view is passed, then returns whatever the
 * item's own getView builds on that view.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import jp.co.solnevan.android.suumo.legacy.dto.app.MapItemDto;

/**
 * 地図周辺の物件情報ダイアログ用のアダプター.
 */
public class MapPropertyDialogAdapter extends ArrayAdapter<MapItemDto> {

    /** LayoutInflater. */
    public final LayoutInflater inflater;

    /** 表示リソースID. */
    public final int layoutResId;

    /**
     * コンストラクタ.
     * @param layoutResId 表示リソースID
     * @param context コンテキスト
     */
    public MapPropertyDialogAdapter(int layoutResId, Context context) {
        super(context, layoutResId);
        this.inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.layoutResId = layoutResId;
    }

    /** {@inheritDoc} */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // リサイクル
        if (convertView == null) {
            // A recycled convertView may still show another item, so each MapItemDto's getView has
            // to set every field it uses.
            convertView = inflater.inflate(layoutResId, null);
        }
        // ViewをDTOに返させる
        MapItemDto dto = getItem(position);
        return dto.getView(convertView);
    }

}
