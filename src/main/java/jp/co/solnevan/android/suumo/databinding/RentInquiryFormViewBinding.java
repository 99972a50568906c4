/*
 * Abstract binding for an inquiry form view that exposes fourteen input, label and layout views.
 * It holds seven variables: a view mode plus objects for visibility, content, name, mail,
 * telephone and other fields. A subclass implements each setter, and each getter returns its field
 * as last stored.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView;

public abstract class RentInquiryFormViewBinding extends ViewDataBinding {
  public RentInquiryFormView.VisibilityVariable mVisibility;

  /**
   * Being a plain int, it reads 0 until set, while the object variables read null.
   */
  public int mViewMode;

  public RentInquiryFormView.ContentVariable mContent;

  public RentInquiryFormView.NameVariable mName;

  public RentInquiryFormView.MailVariable mMail;

  public RentInquiryFormView.TelVariable mTel;

  public RentInquiryFormView.OtherVariable mOther;

  /**
   * This and the other view fields are final and are assigned once, in the constructor, from views
   * the subclass resolves from the layout.
   */
  public final Spinner spinnerFirst;

  public final Spinner spinnerSecond;

  public final EditText firstInput;

  public final TextInputLayout firstLayout;

  public final EditText secondInput;

  public final TextInputLayout secondLayout;

  public final EditText thirdInput;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final TextView firstLabel;

  public final EditText fourthInput;

  public final TextView secondLabel;

  public final ImageView helpIcon;

  public final TextInputLayout fourthLayout;

  public RentInquiryFormViewBinding(DataBindingComponent _bindingComponent, View _root, Spinner spinnerFirst,
      Spinner spinnerSecond, EditText firstInput, TextInputLayout firstLayout, EditText secondInput,
      TextInputLayout secondLayout, EditText thirdInput, LinearLayout firstRow,
      LinearLayout secondRow, TextView firstLabel, EditText fourthInput, TextView secondLabel,
      ImageView helpIcon, TextInputLayout fourthLayout) {
    // Passes 6 as the local field count, so ViewDataBinding reserves listener slots for six
    // observable objects.
    super(_bindingComponent, _root, 6);
    this.spinnerFirst = spinnerFirst;
    this.spinnerSecond = spinnerSecond;
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.secondInput = secondInput;
    this.secondLayout = secondLayout;
    this.thirdInput = thirdInput;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.firstLabel = firstLabel;
    this.fourthInput = fourthInput;
    this.secondLabel = secondLabel;
    this.helpIcon = helpIcon;
    this.fourthLayout = fourthLayout;
  }

  /**
   * Declared here so callers can set variables through this type without depending on the
   * subclass.
   */
  public abstract void setContent(RentInquiryFormView.ContentVariable content);

  public abstract void setMail(RentInquiryFormView.MailVariable mail);

  public abstract void setViewMode(int viewMode);

  public abstract void setName(RentInquiryFormView.NameVariable name);

  public abstract void setOther(RentInquiryFormView.OtherVariable other);

  public abstract void setTel(RentInquiryFormView.TelVariable tel);

  public abstract void setVisibility(RentInquiryFormView.VisibilityVariable visibility);

  /**
   * Getters return the public fields directly, so they also reflect values assigned to a field
   * without calling its setter.
   */
  public RentInquiryFormView.VisibilityVariable getVisibility() {
    return mVisibility;
  }

  public int getViewMode() {
    return mViewMode;
  }

  public RentInquiryFormView.ContentVariable getContent() {
    return mContent;
  }

  public RentInquiryFormView.NameVariable getName() {
    return mName;
  }

  public RentInquiryFormView.MailVariable getMail() {
    return mMail;
  }

  public RentInquiryFormView.TelVariable getTel() {
    return mTel;
  }

  public RentInquiryFormView.OtherVariable getOther() {
    return mOther;
  }
}
