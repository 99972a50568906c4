/*
 * Binds a list of slide photos into fixed-width RecyclerView cells, each showing an image, a page
 * counter and a new mark that is always hidden. onCreateViewHolder sizes every inflated cell to
 * itemWidth and makes the adapter the cell's click listener. onBindViewHolder picks the image URL,
 * the scale type and which of two page labels to show from options.pageStyle. onClick uses the
 * RecyclerView captured in onAttachedToRecyclerView to turn a clicked cell back into a position,
 * and forwards the click only while host is set. Callers set itemWidth and host directly;
 * itemWidth must be set before cells are created.
 */
package jp.co.solnevan.android.suumo.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.ImageUrlBuilder;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.ui.PhotoSlideViewX;
import jp.co.solnevan.android.suumo.ui.PhotoSlideViewX.PlaceholderPhoto;
import jp.co.solnevan.android.suumo.ui.PhotoSlideViewX.SlidePhotoItem;

import helper.ImageLoader;

public final class PhotoSlideAdapterX extends RecyclerView.Adapter implements View.OnClickListener {

    public ImageLoader imageLoader;
    public RecyclerView recyclerView;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Width in pixels written into each new cell's layout params; it is read only in
     * onCreateViewHolder, so changing it later does not resize cells that already exist.
     */
    public int itemWidth;
    public Options options;
    /**
     * When non-null this must be a PhotoSlideViewX, because onClick casts it; while it is null,
     * every click is ignored.
     */
    public Host host;
    /**
     * The caller's list is kept by reference and read by position and size, so callers must send
     * the usual notify calls after changing it.
     */
    public List<SlidePhotoItem> items;

    public PhotoSlideAdapterX(Context context, List<SlidePhotoItem> items, Options options) {
        imageLoader = new ImageLoader();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.options = options;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        SlidePhotoItem item = items.get(position);
        // A positive index means imageUrl is a base that ImageUrlBuilder combines with the index;
        // an index of zero or below loads imageUrl unchanged.
        if (item.index > 0) {
            String url = ImageUrlBuilder.build(context, item.imageUrl, item.index, 0);
            imageLoader.load(viewHolder.imageView, url);

        } else {
            imageLoader.load(viewHolder.imageView, item.imageUrl);
        }

        // Selected items are cropped to fill the cell. Other items get back the scale type
        // captured when the holder was built, which matters because holders are recycled between
        // positions.
        if (item.selected) {
            viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            viewHolder.imageView.setScaleType(viewHolder.defaultScaleType);
        }

        viewHolder.newMarkView.setVisibility(View.GONE);

        if (options.pageStyle == Options.PageStyle.Loupe) {
            viewHolder.pageTextView.setVisibility(View.GONE);
            viewHolder.loupePageTextView.setVisibility(View.VISIBLE);

            // Placeholders show a dash counter with no compound drawables. Real photos restore the
            // drawables saved in the holder, because a recycled holder may have had them cleared.
            // Example: position 0 of 5 items passes 1 and 5 to the page string.
            if (item instanceof PlaceholderPhoto) {
                viewHolder.loupePageTextView.setText("- / -");
                viewHolder.loupePageTextView.setCompoundDrawables(null, null, null, null);

            } else {
                Drawable[] d = viewHolder.loupeDrawables;
                viewHolder.loupePageTextView.setCompoundDrawables(d[0], d[1], d[2], d[3]);
                viewHolder.loupePageTextView.setText(context.getString(R.string.label_ui_photoslideviewx_page,
                        position + 1, items.size()));
            }

        } else {
            viewHolder.pageTextView.setVisibility(View.VISIBLE);
            viewHolder.loupePageTextView.setVisibility(View.GONE);

            // In the default style the plain label shows the same counter text, without drawables.
            if (item instanceof PlaceholderPhoto) {
                viewHolder.pageTextView.setText("- / -");

            } else {
                viewHolder.pageTextView.setText(context.getString(R.string.label_ui_photoslideviewx_page,
                        position + 1, items.size()));
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives layout params of the parent's
        // type, whose width is then overwritten with itemWidth.
        View view = inflater.inflate(R.layout.ui_photoslideviewx_listitem, parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = itemWidth;
        view.setLayoutParams(lp);
        view.setOnClickListener(this);
        return new PhotoViewHolder(view);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so that onClick can look up the position of a clicked cell.
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public final void onClick(View v) {
        // Only clicks on the cell root's id are handled, and only while a host is set.
        if (v.getId() == R.id.ui_photoslideviewx_listitem_item_layout && host != null) {
            // The position lookup goes through the attached RecyclerView, so this needs the
            // adapter to be attached.
            int pos = recyclerView.M(v);
            SlidePhotoItem item = items.get(pos);
            PhotoSlideViewX slideView = (PhotoSlideViewX) host;
            PhotoSlideViewX.OnPhotoClickListener listener = slideView.photoClickListener;
            // プレースホルダーのクリックは通知しない
            if (listener != null && !(item instanceof PlaceholderPhoto)) {
                listener.onPhotoClick(slideView, pos, item);
            }
        }
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView newMarkView;
        public TextView pageTextView;
        public TextView loupePageTextView;
        public ImageView.ScaleType defaultScaleType;
        public Drawable[] loupeDrawables;

        public PhotoViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.ui_photoslideviewx_listitem_imageview);
            newMarkView = (ImageView) view.findViewById(R.id.ui_photoslideviewx_listitem_new_imageview);
            pageTextView = (TextView) view.findViewById(R.id.ui_photoslideviewx_listitem_page_textview);
            loupePageTextView = (TextView) view.findViewById(R.id.ui_photoslideviewx_listitem_page_loupe_textview);
            // The scale type and drawables are snapshotted from the freshly inflated layout so
            // onBindViewHolder can restore them on recycled holders.
            defaultScaleType = imageView.getScaleType();
            loupeDrawables = loupePageTextView.getCompoundDrawables();
        }
    }

    public interface Host {
    }

    public static final class Options {

        /**
         * Default shows pageTextView; Loupe hides it and shows the loupe label instead.
         */
        public PageStyle pageStyle = PageStyle.Default;

        public static enum PageStyle {
            Default, Loupe,
        }
    }
}
