/*
 * Footer view for a paged list that shows either a loading indicator or a retry area. Tapping the
 * retry area switches the footer back to loading and asks the hosting list screen for the next
 * page. hideProgressAndRetry clears both once loading has finished.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.activity.rent.RentTraceListActivity;

public class ListReadMoreView extends FrameLayout implements View.OnClickListener {

    public ViewGroup progressLayout;
    public ViewGroup retryLayout;

    public RetryListener retryListener;

    public ListReadMoreView(Context context) {
        this(context, null);
    }

    public ListReadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_listreadmoreview, this);

        this.progressLayout = (ViewGroup) findViewById(R.id.ui_listreadmoreview_progress_layout);
        this.retryLayout = (ViewGroup) findViewById(R.id.ui_listreadmoreview_retry_layout);

        // Only the retry area is clickable. The progress area has no click handler.
        findViewById(R.id.ui_listreadmoreview_retry_layout).setOnClickListener(this);
    }

    /**
     * 下部の余白を設定する。
     *
     * @param bottomSpacePixel 余白のpx
     */
    public void setBottomSpace(int bottomSpacePixel) {
        // Resets left, top and right padding to 0 while setting the bottom one.
        this.setPadding(0, 0, 0, bottomSpacePixel);
    }

    /**
     * @param listener リトライ押下時のリスナー
     */
    public void setOnRetryClickListener(RetryListener listener) {

        this.retryListener = listener;
    }

    @Override
    public final void onClick(View v) {

        if (v.getId() == R.id.ui_listreadmoreview_retry_layout) {

            if (this.retryListener != null) {
                // リトライ時はプログレスを表示して再読込する
                RentTraceListActivity activity = (RentTraceListActivity) this.retryListener;
                ListReadMoreView readMoreView = activity.listReadMoreView;
                readMoreView.progressLayout.setVisibility(View.VISIBLE);
                readMoreView.retryLayout.setVisibility(View.GONE);
                activity.loadMore();
            }
        }
    }

    /**
     * プログレスバーとリトライボタンを非表示にする。
     */
    public final void hideProgressAndRetry() {
        // Both areas become GONE, so the footer takes only its padding.
        progressLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
    }


    /**
     * Declares no methods. onClick uses the listener only through the activity it casts it to.
     */
    public interface RetryListener {
    }
}
