/*
 * Renders one property card from an inflated layout, keeping references to its header, checkbox,
 * picture grid, title, mylist icon and publish-end overlay. Optional features stay hidden until a
 * setter supplies a listener: setCheckBox, setDelete and setMylist reveal their controls and route
 * clicks to onClick, which dispatches by view to the matching listener. Other setters only change
 * display state: browsed colour, checked header background, title, type badge and publish-end
 * overlay. The mylist icon is updated only after a mylist listener has been registered, so
 * setMylist must come before setMylisted or setMylistedWithAnim.
 */
package jp.co.solnevan.android.suumo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.co.solnevan.android.suumo.R;

import n9.MylistHelper;

import calvizo.core.view.EllipsizingTextView;

/**
 * 物件の情報を表すボックス。
 */
public class ItemCardView extends FrameLayout implements View.OnClickListener {

    public final ViewGroup headLayout;
    public final View borderView;
    public final CheckBox checkBox;
    public final PictGrid pictGrid;
    /**
     * Takes the place of the checkbox or type grid in the title row. It is shown only when neither
     * is visible.
     */
    public final View titleSpaceView;
    public final EllipsizingTextView titleTextView;
    public int itemState;
    public final ImageView mylistImageView;
    public final ViewGroup mylistLayout;
    public final ImageView mylistDummyImageView;
    public final ViewGroup publishEndLayout;
    public CheckBoxListener checkBoxListener;
    public MylistListener mylistListener;
    public DeleteListener deleteListener;

    public ItemCardView(Context context) {
        this(context, null);
    }

    /**
     * Every child reference is resolved once here, right after inflation, and the fields stay
     * fixed afterwards.
     */
    public ItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_itemcardview, this);

        headLayout = (ViewGroup) findViewById(R.id.ui_itemcardview_head_layout);
        borderView = findViewById(R.id.ui_itemcardview_border_view);
        checkBox = (CheckBox) findViewById(R.id.ui_itemcardview_checkbox);
        pictGrid = (PictGrid) findViewById(R.id.ui_itemcardview_type_pictgrid);
        titleTextView = (EllipsizingTextView) findViewById(R.id.ui_itemcardview_title_textview);
        titleSpaceView = findViewById(R.id.ui_itemcardview_title_space_view);
        mylistImageView = (ImageView) findViewById(R.id.ui_itemcardview_mylist_imageview);
        mylistLayout = (ViewGroup) findViewById(R.id.ui_itemcardview_mylist_layout);
        mylistDummyImageView = (ImageView) findViewById(R.id.ui_itemcardview_mylist_dummy_imageview);
        publishEndLayout = (ViewGroup) findViewById(R.id.ui_itemcardview_publish_end_layout);
    }

    @Override
    public final void onClick(View v) {

        // The checkbox and mylist area are matched by reference, and the delete area by id,
        // because no field holds the delete layout. Each branch ignores the click when its
        // listener is null.
        if (v.equals(checkBox)) {
            if (checkBoxListener != null) checkBoxListener.onCheckBoxClick(this);

        } else if (v.equals(mylistLayout)) {
            if (mylistListener != null) mylistListener.onMylistClick(this);

        } else if (v.getId() == R.id.ui_itemcardview_delete_layout) {
            if (deleteListener != null) deleteListener.onDeleteClick();
        }
    }

    /**
     * @param isBrowsed true:閲覧済み, false:未閲覧
     */
    public void setBrowsed(boolean isBrowsed) {
        // Browsed titles are drawn in the browsed gray and others in black. Only the title colour
        // changes.
        int color = getContext().getResources()
                .getColor(isBrowsed ? R.color.color_gray_browsed : android.R.color.black);

        this.titleTextView.setTextColor(color);
    }

    /**
     * @param listener  リスナー
     */
    public void setCheckBox(CheckBoxListener listener) {

        // A null listener hides the checkbox and shows the title spacer so the title stays
        // aligned. Any listener set earlier is kept, but it no longer gets clicks.
        if (listener == null) {
            this.checkBox.setVisibility(View.GONE);
            this.titleSpaceView.setVisibility(View.VISIBLE);

        } else {
            this.checkBoxListener = listener;
            this.checkBox.setVisibility(View.VISIBLE);
            this.checkBox.setOnClickListener(this);

            this.titleSpaceView.setVisibility(View.GONE);
        }
    }

    public void setChecked(boolean checked) {
        this.checkBox.setChecked(checked);

        // The header background follows the checked state, so call this, not checkBox.setChecked
        // alone, to keep both in sync.
        int bgResource = checked
                ? R.color.common_list_item_header_background_selected
                : R.color.common_list_item_header_background_normal;
        this.headLayout.setBackgroundColor(getContext().getResources().getColor(bgResource));
    }

    /**
     * @param listener  リスナー
     */
    public void setDelete(DeleteListener listener) {
        this.deleteListener = listener;

        // The dummy view is made INVISIBLE rather than GONE so it keeps its space while the real
        // delete icon is shown.
        findViewById(R.id.ui_itemcardview_delete_dummy_view).setVisibility(View.INVISIBLE);
        findViewById(R.id.ui_itemcardview_delete_imageview).setVisibility(View.VISIBLE);
        findViewById(R.id.ui_itemcardview_delete_layout).setOnClickListener(this);
    }

    /**
     * @param listener  リスナー
     */
    public void setMylist(MylistListener listener) {
        this.mylistListener = listener;

        // The dummy icon keeps its space while the real mylist icon is shown. The whole mylist
        // layout, not just the icon, is the tap target.
        mylistDummyImageView.setVisibility(View.INVISIBLE);
        mylistImageView.setVisibility(View.VISIBLE);

        mylistLayout.setOnClickListener(this);
    }

    /**
     * @param mylisted  true:マイリスト登録されている, false:マイリスト未登録
     */
    public void setMylisted(boolean mylisted) {

        // Does nothing until setMylist has set a listener. The last argument of updateMylistIcon
        // is false here and true in setMylistedWithAnim.
        if (mylistListener == null) return;
        MylistHelper.updateMylistIcon(mylistImageView, mylisted, false);
    }


    /**
     * @param title タイトル
     */
    public void setTitle(String title) {

        this.titleTextView.setText(title);
    }

    /**
     * @param title     タイトル
     * @param maxLines  タイトルの表示行数
     */
    public void setTitle(String title, int maxLines) {

        this.titleTextView.setText(title);
        this.titleTextView.setMaxLines(maxLines);
    }

    /**
     * @param pictType  表示する種別
     */
    public void setTypePictGrid(String pictType) {

        this.pictGrid.setVisibility(View.VISIBLE);
        // Clearing first means the grid always holds exactly one gray-framed type item, whatever
        // was shown before.
        this.pictGrid.clearItems();
        this.pictGrid.addItem(pictType, PictGrid.FrameStyle.GRAY);

        // The type grid takes the title spacer's place, just as the checkbox does.
        this.titleSpaceView.setVisibility(View.GONE);
    }


    /**
     * @param mylisted  true:マイリスト登録されている, false:マイリスト未登録
     */
    public void setMylistedWithAnim(boolean mylisted) {

        if (mylistListener == null) return;
        MylistHelper.updateMylistIcon(mylistImageView, mylisted, true);
    }

    public void setPublishEnd(boolean isPublishEnd) {
        // The publish-end overlay is GONE when false, so it takes no space in the layout.
        this.publishEndLayout.setVisibility(isPublishEnd ? View.VISIBLE : View.GONE);
    }

    public interface CheckBoxListener {

        void onCheckBoxClick(ItemCardView itemCardView);
    }

    public interface DeleteListener {

        void onDeleteClick();
    }

    public interface MylistListener {

        void onMylistClick(ItemCardView itemCardView);
    }
}
