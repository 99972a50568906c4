/*
 * Turns a View.OnClickListener click into a call on Listener that carries a fixed id given at
 * construction.
 */
package jp.co.solnevan.android.suumo.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener listener;
    public final int viewId;

    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The clicked view is ignored, and only the stored viewId identifies the source.
        listener.onViewClicked(viewId);
    }

    public interface Listener {
        void onViewClicked(int viewId);
    }
}
