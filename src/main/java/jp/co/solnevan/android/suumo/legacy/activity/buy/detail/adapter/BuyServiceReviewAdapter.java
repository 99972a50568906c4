/*
 * Fills a list with shop review rows, each one BuyReviewCommentView fed a ReviewComment built in
 * getView, and reuses rows through a ViewHolder kept in the row's tag. The adapter also listens to
 * each comment view's show-all button. getView tags the view with its position, onShowAllClicked
 * adds that tag to expandedPositions, and later getView calls read the list to set
 * isShopCommentOnly. getView and clear read the public activity and expandedPositions fields, so
 * both must be assigned before the list is drawn or cleared.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyServiceReviewActivity;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.SurveyResponseDto;
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyReviewCommentView;

public class BuyServiceReviewAdapter extends ArrayAdapter<SurveyResponseDto.Result.TempoKuchikomi> implements BuyReviewCommentView.OnShowAllClickListener
{

    /**
     * Used only as the inflation context in getView; the context passed to the constructor goes to
     * ArrayAdapter instead.
     */
    public BuyServiceReviewActivity activity;

    /** 全文表示ボタンを押して項目が表示されているItemのpositionを保持 */
    public ArrayList<Integer> expandedPositions;

    /**
     * Caches the comment view found in a freshly inflated row so that recycled rows skip
     * findViewById.
     */
    public static class ViewHolder {
        public BuyReviewCommentView commentView;
    }

    public BuyServiceReviewAdapter(Context context, int textViewResourceId,
                                   List<SurveyResponseDto.Result.TempoKuchikomi> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public void clear() {
        super.clear();
        // The stored positions index the old items, so keeping them would mark rows of the new
        // data as expanded.
        expandedPositions.clear();
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public void onShowAllClicked(BuyReviewCommentView buyReviewListItemCommentView) {
        // The Integer tag comes from getView. Clicking the same row twice adds it twice, which
        // indexOf in getView treats the same as one entry.
        int position = (Integer) buyReviewListItemCommentView.getTag();
        expandedPositions.add(position);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            view = layoutInflater.inflate(R.layout.buy_detail_buyservicereview_listitem, null);
            holder = new ViewHolder();
            holder.commentView = (BuyReviewCommentView) view.findViewById(R.id.buy_detail_buyservicereview_listitem_buyreviewcommentview);

            holder.commentView.setOnShowAllClickListener(this);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }

        SurveyResponseDto.Result.TempoKuchikomi tempoKuchikomi = getItem(position);

        BuyReviewCommentView.ReviewComment comment = new BuyReviewCommentView.ReviewComment();
        comment.score = tempoKuchikomi.shcSogoScore;
        comment.understanding = tempoKuchikomi.shcRikaiScore;
        comment.arrangement = tempoKuchikomi.shcSeiriScore;
        comment.proposal = tempoKuchikomi.shcTeianScore;
        comment.avatarKey = tempoKuchikomi.cusAvatarCd;
        comment.nickname = tempoKuchikomi.cusNickname;
        comment.stateCode = tempoKuchikomi.kounyuSoudanKbn;
        // 購入者の詳細
        comment.customerInfo = tempoKuchikomi.cusInfoDisp;
        // ユーザーのコメント
        comment.commentText = tempoKuchikomi.cusComment;
        // 店舗のコメント
        comment.shopComment = tempoKuchikomi.tempoComment;
        // コメントのみ or 全文か チェック
        comment.isShopCommentOnly = expandedPositions.indexOf(position) != -1;
        holder.commentView.setReviewComment(comment);

        // 全文表示ボタン押下時に該当する項目が特定できるようpositionを保持させる
        holder.commentView.setTag(position);

        return view;
    }
}
