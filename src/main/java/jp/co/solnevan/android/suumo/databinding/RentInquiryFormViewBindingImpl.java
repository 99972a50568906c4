/*
 * Binds the inquiry-form layout's views to six observable variable objects (mail, name, other,
 * content, tel, visibility) and an int view mode, and writes typed text back into four of those
 * variables. Each setter and each observed property change sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose mask matches. Four inverse listeners, attached on a full pass, copy EditText text
 * into the matching variable and notify it, which comes back through onFieldChange as a text bit.
 * The constructor must end with invalidateAll so that the first full pass happens.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView;

public class RentInquiryFormViewBindingImpl extends RentInquiryFormViewBinding  {
    /**
     * Views that have an id but no binding expression, keyed by id, each with its slot in the
     * array that mapBindings fills; slots 28 to 33 come after the 28 tagged views in slots 0 to
     * 27.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark the mail, name, other, content, tel and visibility objects
     * as replaced, 64 the view mode, 128 to 2048 single text or position properties, 4096 to
     * 524288 the eight visibility properties, and 1048576 (0x100000) a full rebind; every mask in
     * executeBindings includes that last bit.
     */
    public long mDirtyFlags = -1L;

    /**
     * Copies firstInput's text into the mail variable and notifies field 106, which onFieldChange
     * turns into bit 128, so the next pass applies the mail text again; with no mail variable set,
     * the typed text is not stored anywhere.
     */
    public final InverseBindingListener mailInverseListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = RentInquiryFormViewBindingImpl.this.firstInput.getText().toString();
            RentInquiryFormView.MailVariable variable = RentInquiryFormViewBindingImpl.this.mMail;
            if (variable != null) {
                variable.setText(text);
                variable.notifyPropertyChanged(106);
            }
        }
    };
    /**
     * Same path for secondInput and the name variable: field 121 becomes bit 256 in onFieldChange.
     */
    public final InverseBindingListener nameInverseListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = RentInquiryFormViewBindingImpl.this.secondInput.getText().toString();
            RentInquiryFormView.NameVariable variable = RentInquiryFormViewBindingImpl.this.mName;
            if (variable != null) {
                variable.setText(text);
                variable.notifyPropertyChanged(121);
            }
        }
    };
    /**
     * Same path for thirdInput and the other variable: field 323 becomes bit 512.
     */
    public final InverseBindingListener otherInverseListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = RentInquiryFormViewBindingImpl.this.thirdInput.getText().toString();
            RentInquiryFormView.OtherVariable variable = RentInquiryFormViewBindingImpl.this.mOther;
            if (variable != null) {
                variable.setText(text);
                variable.notifyPropertyChanged(323);
            }
        }
    };
    /**
     * Same path for fourthInput and the tel variable: field 375 becomes bit 2048.
     */
    public final InverseBindingListener telInverseListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = RentInquiryFormViewBindingImpl.this.fourthInput.getText().toString();
            RentInquiryFormView.TelVariable variable = RentInquiryFormViewBindingImpl.this.mTel;
            if (variable != null) {
                variable.setText(text);
                variable.notifyPropertyChanged(375);
            }
        }
    };

    /**
     * Bound views held only by this class, each read from its slot in the mapped array in the
     * private constructor.
     */
    public final FrameLayout visibilityFrame;
    public final ImageView mailIcon;
    public final TextView mailLabel;
    public final LinearLayout telContainer;
    public final FrameLayout otherFrame;
    public final LinearLayout nameContainer;
    public final LinearLayout otherContainer;
    public final ImageView rentLevelIcon;
    public final LinearLayout rentLevelContainer;
    public final ImageView nameIcon;
    public final TextView nameLabel;
    public final TextView otherLabel;
    public final LinearLayout otherToggleContainer;
    public final FrameLayout telFrame;
    public final ImageView telIcon;
    public final TextView telLabel;
    public final LinearLayout otherToggleLayout;
    public final FrameLayout otherToggleFrame;

    static {
        // Slot numbers here must agree with the casts in the private constructor; for example
        // mailTextInputLayout at slot 29 is passed as the fourth view argument to the base class.
        sViewsWithIds.put(R.id.nameTextInputLayout, 28);
        sViewsWithIds.put(R.id.mailTextInputLayout, 29);
        sViewsWithIds.put(R.id.telTextInputLayout, 30);
        sViewsWithIds.put(R.id.other_toggler_container, 31);
        sViewsWithIds.put(R.id.other_toggler_textView, 32);
        sViewsWithIds.put(R.id.other_layout, 33);
    }

    /**
     * Maps the inflated hierarchy into 34 slots, one for each tagged view plus the six ids above,
     * and passes the array to the private constructor.
     */
    public RentInquiryFormViewBindingImpl(View view, DataBindingComponent component) {

        this(component, view, ViewDataBinding.mapBindings(component, view, 34, null, sViewsWithIds));
    }

    private RentInquiryFormViewBindingImpl(DataBindingComponent component, View view, Object[] arrayOfObject) {
        // Each cast reads a fixed slot, so the order of the arguments must match the parameter
        // order of the base class constructor.
        super(component, view, (Spinner) arrayOfObject[2], (Spinner) arrayOfObject[19], (EditText) arrayOfObject[10], (TextInputLayout) arrayOfObject[29], (EditText) arrayOfObject[5], (TextInputLayout) arrayOfObject[28], (EditText) arrayOfObject[24], (LinearLayout) arrayOfObject[31], (LinearLayout) arrayOfObject[21], (TextView) arrayOfObject[32], (EditText) arrayOfObject[15], (TextView) arrayOfObject[17], (ImageView) arrayOfObject[16], (TextInputLayout) arrayOfObject[30]);
        // Every pass of executeBindings calls mBindingComponent.getSuumoBindingAdapterImpl(), so
        // this checks up front that a component providing that adapter was supplied.
        ensureBindingComponentIsNotNull(jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingAdapterImpl.class);
        // Clears the tags that mapBindings used to find each bound view, so they do not stay on
        // the views.
        spinnerFirst.setTag(null);
        spinnerSecond.setTag(null);
        firstInput.setTag(null);
        ((LinearLayout) arrayOfObject[0]).setTag(null);
        visibilityFrame = (FrameLayout) arrayOfObject[1];
        visibilityFrame.setTag(null);
        mailIcon = (ImageView) arrayOfObject[11];
        mailIcon.setTag(null);
        mailLabel = (TextView) arrayOfObject[12];
        mailLabel.setTag(null);
        telContainer = (LinearLayout) arrayOfObject[13];
        telContainer.setTag(null);
        otherFrame = (FrameLayout) arrayOfObject[14];
        otherFrame.setTag(null);
        nameContainer = (LinearLayout) arrayOfObject[18];
        nameContainer.setTag(null);
        otherContainer = (LinearLayout) arrayOfObject[20];
        otherContainer.setTag(null);
        rentLevelIcon = (ImageView) arrayOfObject[22];
        rentLevelIcon.setTag(null);
        rentLevelContainer = (LinearLayout) arrayOfObject[23];
        rentLevelContainer.setTag(null);
        nameIcon = (ImageView) arrayOfObject[25];
        nameIcon.setTag(null);
        nameLabel = (TextView) arrayOfObject[26];
        nameLabel.setTag(null);
        otherLabel = (TextView) arrayOfObject[27];
        otherLabel.setTag(null);
        otherToggleContainer = (LinearLayout) arrayOfObject[3];
        otherToggleContainer.setTag(null);
        telFrame = (FrameLayout) arrayOfObject[4];
        telFrame.setTag(null);
        telIcon = (ImageView) arrayOfObject[6];
        telIcon.setTag(null);
        telLabel = (TextView) arrayOfObject[7];
        telLabel.setTag(null);
        otherToggleLayout = (LinearLayout) arrayOfObject[8];
        otherToggleLayout.setTag(null);
        otherToggleFrame = (FrameLayout) arrayOfObject[9];
        otherToggleFrame.setTag(null);
        secondInput.setTag(null);
        thirdInput.setTag(null);
        secondRow.setTag(null);
        fourthInput.setTag(null);
        secondLabel.setTag(null);
        helpIcon.setTag(null);
        setRootTag(view);
        // Sets the full-rebind bit, so the first pass applies every binding and attaches the four
        // text watchers.
        invalidateAll();
    }

    /**
     * Applies pending changes in one pass. Each block computes values only when its mask meets the
     * dirty bits, and the matching write block below uses the same mask, so the defaults in the
     * outer else branches are never written to views.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock; a change that arrives during the pass sets new
        // bits for a later pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each variable is read once, so the whole pass works with the same objects.
        RentInquiryFormView.MailVariable mailVariable = mMail;
        RentInquiryFormView.NameVariable nameVariable = mName;
        RentInquiryFormView.OtherVariable otherVariable = mOther;
        int mode = mViewMode;
        RentInquiryFormView.ContentVariable contentVariable = mContent;
        RentInquiryFormView.TelVariable telVariable = mTel;
        RentInquiryFormView.VisibilityVariable visibilityVariable = mVisibility;
        boolean frameVisible = false;
        Drawable rentLevelDrawable = null;
        Integer mailBackColor;
        String mailHint;
        Integer mailIconRes;
        String mailText;
        boolean mailEnabled;
        // Mask 0x100081 covers mail replaced (1), mail text changed (128) and full rebind. Hint,
        // icon, background and enabled state need bit 1 or the full bit. For example, dirty 0x80
        // passes this test but fails 0x100001, so only the text is refreshed, and the attribute
        // write block is skipped too.
        if ((dirtyFlags & 0x100081L) != 0L) {
            if ((dirtyFlags & 0x100001L) != 0L && mailVariable != null) {
                mailBackColor = mailVariable.getBackColor();
                mailHint = mailVariable.getHint();
                mailIconRes = mailVariable.getLabel();
                mailEnabled = mailVariable.getEnabled();
            } else {
                mailEnabled = false;
                mailHint = null;
                mailIconRes = null;
                mailBackColor = null;
            }
            // A null mail variable yields null text, which clears firstInput.
            mailText = mailVariable != null ? mailVariable.getText() : null;
        } else {
            mailEnabled = false;
            mailText = null;
            mailHint = null;
            mailIconRes = null;
            mailBackColor = null;
        }
        Integer nameIconRes;
        String nameHint;
        String nameText;
        boolean nameEnabled;
        Integer nameBackColor;
        // Same split for name: 0x100102 adds the name text bit 256 to the name-replaced bit 2.
        if ((dirtyFlags & 0x100102L) != 0L) {
            if ((dirtyFlags & 0x100002L) != 0L && nameVariable != null) {
                nameEnabled = nameVariable.getEnabled();
                nameBackColor = nameVariable.getBackColor();
                nameIconRes = nameVariable.getLabel();
                nameHint = nameVariable.getHint();
            } else {
                nameEnabled = false;
                nameIconRes = null;
                nameHint = null;
                nameBackColor = null;
            }
            if (nameVariable != null) {
                nameText = nameVariable.getText();
            } else {
                nameText = null;
            }
        } else {
            nameEnabled = false;
            nameIconRes = null;
            nameHint = null;
            nameText = null;
            nameBackColor = null;
        }
        boolean otherSubLabelVisible;
        boolean otherVisible;
        boolean otherEnabled;
        Integer otherIconRes;
        int otherMaxLines;
        CharSequence otherSubLabel;
        String otherText;
        String otherHint;
        Integer otherBackColor;
        // 0x100204 adds the other text bit 512; the other variable also supplies count text,
        // placeholder, max lines and its own visibility.
        if ((dirtyFlags & 0x100204L) != 0L) {
            if ((dirtyFlags & 0x100004L) != 0L && otherVariable != null) {
                otherBackColor = otherVariable.getBackColor();
                otherSubLabel = otherVariable.getCountText();
                // The count label is shown whenever the count text is non-null, so an empty string
                // still shows it.
                otherSubLabelVisible = otherSubLabel != null;
                otherHint = otherVariable.getPlaceholder();
                otherMaxLines = otherVariable.getMaxLines();
                otherVisible = otherVariable.getVisible();
                otherEnabled = otherVariable.getEnabled();
                otherIconRes = otherVariable.getLabel();
            } else {
                otherSubLabelVisible = false;
                // Used when an attribute refresh runs with a null other variable: thirdInput then
                // falls back to one line and is hidden and disabled.
                otherMaxLines = 1;
                otherVisible = false;
                otherEnabled = false;
                otherIconRes = null;
                otherBackColor = null;
                otherHint = null;
                otherSubLabel = null;
            }
            if (otherVariable != null) {
                otherText = otherVariable.getText();
            } else {
                otherText = null;
            }
        } else {
            otherMaxLines = 1;
            otherSubLabelVisible = false;
            otherVisible = false;
            otherEnabled = false;
            otherSubLabel = null;
            otherHint = null;
            otherIconRes = null;
            otherBackColor = null;
            otherText = null;
        }
        int selectedPosition;
        // The position comes from content when content is replaced (8), when its property 37
        // changes (1024) or on a full rebind; a null content selects position 0.
        if ((dirtyFlags & 0x100408L) != 0L && contentVariable != null) {
            selectedPosition = contentVariable.getSelectedPosition();
        } else {
            selectedPosition = 0;
        }
        String telText;
        boolean telEnabled;
        Integer telIconRes;
        Integer telBackColor;
        String telHint;
        // Tel follows the same split: 0x100810 covers tel replaced (16), tel text (2048) and full
        // rebind.
        if ((dirtyFlags & 0x100810L) != 0L) {
            if (telVariable != null) {
                telText = telVariable.getText();
            } else {
                telText = null;
            }
            if ((dirtyFlags & 0x100010L) != 0L && telVariable != null) {
                telHint = telVariable.getHint();
                telBackColor = telVariable.getBackColor();
                telEnabled = telVariable.getEnabled();
                telIconRes = telVariable.getLabel();
            } else {
                telBackColor = null;
                telHint = null;
                telIconRes = null;
                telEnabled = false;
            }
        } else {
            telEnabled = false;
            telBackColor = null;
            telHint = null;
            telIconRes = null;
            telText = null;
        }
        boolean nameContainerVisible;
        boolean rentLevelVisible;
        boolean toggleLayoutVisible;
        boolean secondRowVisible;
        boolean otherContainerVisible;
        boolean toggleContainerVisible;
        boolean telContainerVisible;
        int imeOptions;
        // 0x1ff020 is the union of the visibility-replaced bit 32, the eight visibility property
        // bits and the full bit. Each inner mask checks 32, the full bit and one property bit. For
        // example, field 324 sets 0x80000, and only the rent-level block reruns.
        if ((dirtyFlags & 0x1ff020L) != 0L) {
            if ((dirtyFlags & 0x110020L) != 0L && visibilityVariable != null) {
                nameContainerVisible = visibilityVariable.getFifthVisible();
            } else {
                nameContainerVisible = false;
            }
            long rentLevelFlags = dirtyFlags & 0x180020L;
            if (rentLevelFlags != 0L) {
                if (visibilityVariable != null) {
                    rentLevelVisible = visibilityVariable.getEighthVisible();
                } else {
                    rentLevelVisible = false;
                }
                if (rentLevelFlags != 0L) {
                    dirtyFlags |= rentLevelVisible ? 4194304L : 2097152L;
                }
                Context context;
                int drawableRes;
                // The rent-level icon switches between the plus and minus drawables with the
                // eighth visibility value, and the same value shows or hides rentLevelContainer.
                if (rentLevelVisible) {
                    context = rentLevelIcon.getContext();
                    drawableRes = R.drawable.rent_lv_1_icon_normal_14_px_plus;
                } else {
                    context = rentLevelIcon.getContext();
                    drawableRes = R.drawable.rent_lv_1_icon_normal_14_px_minus;
                }
                rentLevelDrawable = AppCompatResources.getDrawable(context, drawableRes);
            } else {
                rentLevelVisible = false;
            }
            long toggleLayoutFlags = dirtyFlags & 0x104020L;
            if (toggleLayoutFlags != 0L) {
                if (visibilityVariable != null) {
                    toggleLayoutVisible = visibilityVariable.getThirdVisible();
                } else {
                    toggleLayoutVisible = false;
                }
                if (toggleLayoutFlags != 0L) {
                    dirtyFlags |= toggleLayoutVisible ? 16777216L : 8388608L;
                }
                // 6 = IME_ACTION_DONE, 5 = IME_ACTION_NEXT
                if (toggleLayoutVisible) {
                    imeOptions = 6;
                } else {
                    imeOptions = 5;
                }
            } else {
                toggleLayoutVisible = false;
                // This zero is never applied, because the setImeOptions write uses the same mask.
                imeOptions = 0;
            }
            if ((dirtyFlags & 0x140020L) != 0L && visibilityVariable != null) {
                secondRowVisible = visibilityVariable.getSeventhVisible();
            } else {
                secondRowVisible = false;
            }
            if ((dirtyFlags & 0x101020L) != 0L && visibilityVariable != null) {
                frameVisible = visibilityVariable.getFirstVisible();
            } else {
                frameVisible = false;
            }
            if ((dirtyFlags & 0x120020L) != 0L && visibilityVariable != null) {
                otherContainerVisible = visibilityVariable.getSixthVisible();
            } else {
                otherContainerVisible = false;
            }
            if ((dirtyFlags & 0x102020L) != 0L && visibilityVariable != null) {
                toggleContainerVisible = visibilityVariable.getSecondVisible();
            } else {
                toggleContainerVisible = false;
            }
            if ((dirtyFlags & 0x108020L) != 0L && visibilityVariable != null) {
                telContainerVisible = visibilityVariable.getFourthVisible();
            } else {
                telContainerVisible = false;
            }
        } else {
            telContainerVisible = false;
            imeOptions = 0;
            nameContainerVisible = false;
            rentLevelVisible = false;
            toggleLayoutVisible = false;
            secondRowVisible = false;
            otherContainerVisible = false;
            rentLevelDrawable = null;
            toggleContainerVisible = false;
        }
        // Both spinners take the same position, and setSelection is called only when the current
        // selection differs, so an unchanged position leaves each spinner as it is.
        if ((dirtyFlags & 0x100408L) != 0L) {
            AdapterView spinner = spinnerFirst;
            if (spinner.getSelectedItemPosition() != selectedPosition) {
                spinner.setSelection(selectedPosition);
            }
            AdapterView secondSpinner = spinnerSecond;
            if (secondSpinner.getSelectedItemPosition() != selectedPosition) {
                secondSpinner.setSelection(selectedPosition);
            }
        }
        if ((dirtyFlags & 0x100001L) != 0L) {
            firstInput.setHint(mailHint);
            // Icon and background go through the project adapter with Integer values, which are
            // null when the mail variable is null.
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(mailIcon, mailIconRes);
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(firstInput, mailBackColor);
            firstInput.setEnabled(mailEnabled);
        }
        if ((dirtyFlags & 0x100081L) != 0L) {
            TextViewBindingAdapter.setText(firstInput, mailText);
        }
        // Runs only on a full rebind, so the watchers are attached after construction and again
        // after each invalidateAll. Each inverse listener is passed as the text-changed callback,
        // so every edit flows back to its variable.
        if ((dirtyFlags & 0x100000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(firstInput, null, null, null, mailInverseListener);
            TextViewBindingAdapter.setTextWatcher(secondInput, null, null, null, nameInverseListener);
            TextViewBindingAdapter.setTextWatcher(thirdInput, null, null, null, otherInverseListener);
            TextViewBindingAdapter.setTextWatcher(fourthInput, null, null, null, telInverseListener);
        }
        if ((dirtyFlags & 0x101020L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(visibilityFrame, frameVisible);
        }
        if ((dirtyFlags & 0x108020L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(telContainer, telContainerVisible);
        }
        // The int view mode becomes a float padding on all four sides of the three frames; for
        // example, viewMode 24 pads each side by 24 pixels.
        if ((dirtyFlags & 0x100040L) != 0L) {
            FrameLayout layout = otherFrame;
            float padding = mode;
            ViewBindingAdapter.setPadding(layout, padding);
            ViewBindingAdapter.setPadding(telFrame, padding);
            ViewBindingAdapter.setPadding(otherToggleFrame, padding);
        }
        if ((dirtyFlags & 0x110020L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(nameContainer, nameContainerVisible);
        }
        if ((dirtyFlags & 0x120020L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(otherContainer, otherContainerVisible);
        }
        // One dirty test drives both the drawable chosen above and the container's visibility, so
        // the two always change together.
        if ((dirtyFlags & 0x180020L) != 0L) {
            rentLevelIcon.setImageDrawable(rentLevelDrawable);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(rentLevelContainer, rentLevelVisible);
        }
        // The other variable's label icon is bound to nameIcon, its count text to otherLabel, and
        // its placeholder, background, lines and states to thirdInput.
        if ((dirtyFlags & 0x100004L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(nameIcon, otherIconRes);
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(otherLabel, otherSubLabelVisible);
            TextViewBindingAdapter.setText(otherLabel, otherSubLabel);
            thirdInput.setHint(otherHint);
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(thirdInput, otherBackColor);
            thirdInput.setMaxLines(otherMaxLines);
            thirdInput.setEnabled(otherEnabled);
            // thirdInput's own visibility comes from the other variable, separate from
            // otherContainer, which the visibility variable controls.
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(thirdInput, otherVisible);
        }
        if ((dirtyFlags & 0x102020L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(otherToggleContainer, toggleContainerVisible);
        }
        // The name variable's label icon is bound to telIcon, and its hint, background and
        // state to secondInput.
        if ((dirtyFlags & 0x100002L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(telIcon, nameIconRes);
            secondInput.setHint(nameHint);
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(secondInput, nameBackColor);
            secondInput.setEnabled(nameEnabled);
        }
        if ((dirtyFlags & 0x104020L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(otherToggleLayout, toggleLayoutVisible);
            // Guards the IME call with the build SDK level; the value chosen above depends on
            // whether the toggle layout is shown.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                secondInput.setImeOptions(imeOptions);
            }
        }
        if ((dirtyFlags & 0x100102L) != 0L) {
            TextViewBindingAdapter.setText(secondInput, nameText);
        }
        if ((dirtyFlags & 0x100204L) != 0L) {
            TextViewBindingAdapter.setText(thirdInput, otherText);
        }
        if ((dirtyFlags & 0x140020L) != 0L) {
            mBindingComponent.getSuumoBindingAdapterImpl().setVisible(secondRow, secondRowVisible);
        }
        // The tel variable's label icon goes to helpIcon, and its hint, background and state to
        // fourthInput.
        if ((dirtyFlags & 0x100010L) != 0L) {
            fourthInput.setHint(telHint);
            mBindingComponent.getSuumoBindingAdapterImpl().setBackgroundRes(fourthInput, telBackColor);
            fourthInput.setEnabled(telEnabled);
            mBindingComponent.getSuumoBindingAdapterImpl().setImageRes(helpIcon, telIconRes);
        }
        if ((dirtyFlags & 0x100810L) != 0L) {
            TextViewBindingAdapter.setText(fourthInput, telText);
        }
    }

    /**
     * Reports true while any dirty bit, including the full-rebind bit, is still waiting for a
     * pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with the full-rebind bit alone; since every mask includes it, the
            // next pass refreshes all views and attaches the watchers again.
            mDirtyFlags = 1048576L;
        }
        requestRebind();
    }

    /**
     * Turns a change notice from a registered variable into dirty bits. Local field ids 0 to 5
     * follow the updateRegistration calls in the setters, field id 0 marks the whole object as
     * changed, and each listed property id sets one bit. False for any other id means no bit is
     * set.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean z = true;
        switch (localFieldId) {
            case 0:
                RentInquiryFormView.MailVariable mailVariable = (RentInquiryFormView.MailVariable) obj;
                // Field id 0 sets the same bit as setMail and refreshes every mail attribute; 106
                // refreshes only the text.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                } else if (fieldId == 106) {
                    synchronized (this) {
                        this.mDirtyFlags |= 128L;
                    }
                } else {
                    z = false;
                }
                return z;
            case 1:
                RentInquiryFormView.NameVariable nameVariable = (RentInquiryFormView.NameVariable) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                } else if (fieldId == 121) {
                    synchronized (this) {
                        this.mDirtyFlags |= 256L;
                    }
                } else {
                    z = false;
                }
                return z;
            case 2:
                RentInquiryFormView.OtherVariable otherVariable = (RentInquiryFormView.OtherVariable) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                } else if (fieldId == 323) {
                    synchronized (this) {
                        this.mDirtyFlags |= 512L;
                    }
                } else {
                    z = false;
                }
                return z;
            case 3:
                RentInquiryFormView.ContentVariable contentVariable = (RentInquiryFormView.ContentVariable) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                } else if (fieldId == 37) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1024L;
                    }
                } else {
                    z = false;
                }
                return z;
            case 4:
                RentInquiryFormView.TelVariable telVariable = (RentInquiryFormView.TelVariable) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16L;
                    }
                } else if (fieldId == 375) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2048L;
                    }
                } else {
                    z = false;
                }
                return z;
            case 5:
                // Each of the eight visibility property ids sets its own bit, so one flag change
                // reruns one visibility block; for example, 39 sets 4096, and only visibilityFrame
                // is updated.
                RentInquiryFormView.VisibilityVariable visibilityVariable = (RentInquiryFormView.VisibilityVariable) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32L;
                    }
                } else if (fieldId == 39) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4096L;
                    }
                } else {
                    if (fieldId == 123) {
                        synchronized (this) {
                            this.mDirtyFlags |= 8192L;
                        }
                    } else if (fieldId == 107) {
                        synchronized (this) {
                            this.mDirtyFlags |= 16384L;
                        }
                    } else if (fieldId == 376) {
                        synchronized (this) {
                            this.mDirtyFlags |= 32768L;
                        }
                    } else if (fieldId == 67) {
                        synchronized (this) {
                            this.mDirtyFlags |= 65536L;
                        }
                    } else if (fieldId == 326) {
                        synchronized (this) {
                            this.mDirtyFlags |= 131072L;
                        }
                    } else if (fieldId == 327) {
                        synchronized (this) {
                            this.mDirtyFlags |= 262144L;
                        }
                    } else if (fieldId == 324) {
                        synchronized (this) {
                            this.mDirtyFlags |= 524288L;
                        }
                    } else {
                        z = false;
                    }
                }
                return z;
            default:
                return false;
        }
    }

    /**
     * Moves the change registration of local field 3 to the new content object, marks bit 8,
     * notifies this binding's own observers, then asks for a rebind.
     */
    @Override
    public final void setContent(RentInquiryFormView.ContentVariable contentVariable) {
        updateRegistration(3, contentVariable);
        mContent = contentVariable;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    /**
     * Same order for mail under local field 0 and bit 1; a null argument leaves the mail input
     * blank and disabled after the next pass.
     */
    @Override
    public final void setMail(RentInquiryFormView.MailVariable mailVariable) {
        updateRegistration(0, mailVariable);
        mMail = mailVariable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(109);
        requestRebind();
    }

    /**
     * The view mode is a plain int, so nothing is registered; only bit 64 and the padding block
     * depend on it.
     */
    @Override
    public final void setViewMode(int i) {
        mViewMode = i;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }

    /**
     * Name uses local field 1 and bit 2.
     */
    @Override
    public final void setName(RentInquiryFormView.NameVariable nameVariable) {
        updateRegistration(1, nameVariable);
        mName = nameVariable;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(125);
        requestRebind();
    }

    /**
     * Other uses local field 2 and bit 4.
     */
    @Override
    public final void setOther(RentInquiryFormView.OtherVariable otherVariable) {
        updateRegistration(2, otherVariable);
        mOther = otherVariable;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(325);
        requestRebind();
    }

    /**
     * Tel uses local field 4 and bit 16.
     */
    @Override
    public final void setTel(RentInquiryFormView.TelVariable telVariable) {
        updateRegistration(4, telVariable);
        mTel = telVariable;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(377);
        requestRebind();
    }

    /**
     * Visibility uses local field 5 and bit 32, and replacing it reruns all eight visibility
     * blocks.
     */
    @Override
    public final void setVisibility(RentInquiryFormView.VisibilityVariable visibilityVariable) {
        updateRegistration(5, visibilityVariable);
        mVisibility = visibilityVariable;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(391);
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set by id.
    return false;
  }
}
