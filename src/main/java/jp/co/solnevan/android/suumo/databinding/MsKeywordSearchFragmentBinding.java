/*
 * Holds four views of a keyword search layout as final fields: the text field, the voice and clear
 * icons, and a clear area. The constructor sets them once and declares no observable fields to the
 * base class.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MsKeywordSearchFragmentBinding extends ViewDataBinding {
  public final android.widget.ImageView clearImageView;
  public final View clearView;
  public final android.widget.EditText editText;
  public final android.widget.ImageView voiceImageView;

  public MsKeywordSearchFragmentBinding(DataBindingComponent bindingComponent, View root
    , android.widget.ImageView clearImageView
    , View clearView
    , android.widget.EditText editText
    , android.widget.ImageView voiceImageView
  ) {
    super(bindingComponent, root, 0);
    this.clearImageView = clearImageView;
    this.clearView = clearView;
    this.editText = editText;
    this.voiceImageView = voiceImageView;
  }
}
