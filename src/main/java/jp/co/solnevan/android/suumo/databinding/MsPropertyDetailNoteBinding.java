/*
 * Abstract binding for a note block with a closed form and an opened form. It holds a layout and a
 * text for each form, the next and close texts, and the frame passed as noteCloseLayout.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailNoteBinding extends ViewDataBinding {
  public final TextView closeText;

  public final LinearLayout closedNoteLayout;

  public final TextView closedNoteText;

  public final TextView nextText;

  public final FrameLayout noteCloseLayout;

  public final LinearLayout openedNoteLayout;

  public final TextView openedNoteText;

  /**
   * Seven views are stored as final fields in the order given; the 0 passed on means no fields are
   * observed.
   */
  public MsPropertyDetailNoteBinding(DataBindingComponent _bindingComponent, View _root,
      TextView closeText, LinearLayout closedNoteLayout, TextView closedNoteText,
      TextView nextText, FrameLayout noteCloseLayout, LinearLayout openedNoteLayout,
      TextView openedNoteText) {
    super(_bindingComponent, _root, 0);
    this.closeText = closeText;
    this.closedNoteLayout = closedNoteLayout;
    this.closedNoteText = closedNoteText;
    this.nextText = nextText;
    this.noteCloseLayout = noteCloseLayout;
    this.openedNoteLayout = openedNoteLayout;
    this.openedNoteText = openedNoteText;
  }
}
