/*
 * Forwards clicks on a room layout entry to the room layouts view's listener, passing the layout
 * captured at construction. Kind 0 reports a layout click and any other kind reports a panorama
 * click.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.view;

import android.view.View;

public final class RoomLayoutClickListener implements View.OnClickListener {
    public final MsRoomLayoutsView.RoomLayout layout;
    public final MsRoomLayoutsView view;
    public final int kind;

    public RoomLayoutClickListener(MsRoomLayoutsView msRoomLayoutsView, MsRoomLayoutsView.RoomLayout roomLayout, int kind) {
        this.kind = kind;
        this.view = msRoomLayoutsView;
        this.layout = roomLayout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    // The listener is looked up on every click. When none is set, the click is
                    // ignored and no fallback action runs.
                    MsRoomLayoutsView.RoomLayoutListener listener = this.view.getRoomLayoutListener();
                    if (listener != null) {
                        listener.onRoomLayoutClick(this.layout);
                    }
                    return;
                }
            default:
                {
                    MsRoomLayoutsView.RoomLayoutListener listener = this.view.getRoomLayoutListener();
                    if (listener != null) {
                        listener.onPanoramaClick(this.layout);
                    }
                    return;
                }
        }
    }
}
