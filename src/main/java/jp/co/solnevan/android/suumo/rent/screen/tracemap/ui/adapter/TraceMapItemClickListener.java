package jp.co.solnevan.android.suumo.rent.screen.tracemap.ui.adapter;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto;

/**
 * Routes a click on a trace-map property to the adapter's listener. clickType 0 means an item
 * click; any other value means a favourite click.
 */
public final class TraceMapItemClickListener implements View.OnClickListener {
    public final RentTraceMapAdapter adapter;
    public final PropertyListResponseDto.Item item;
    public final int clickType;

    public TraceMapItemClickListener(RentTraceMapAdapter adapter, PropertyListResponseDto.Item item, int clickType) {
        this.clickType = clickType;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0:
                // A null item passes a null bukkenCd instead of throwing. adapter.getListener() is read
                // at click time and must not be null.
                adapter.getListener().onItemClicked(item != null ? item.bukkenCd : null);
                break;
            default:
                adapter.getListener().onFavoriteClicked(item != null ? item.bukkenCd : null);
                break;
        }
    }
}
