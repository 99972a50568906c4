/*
 * Holds the views of one destination entry: a station icon, a clear icon, two cards and a
 * BackDetectableEditText. It also holds the DestinationVariable that supplies the entry's station,
 * time, transfer count and index. Callers set the variable through setDestination, and the
 * subclass copies its values into the views when bindings run.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import jp.co.solnevan.android.suumo.legacy.ui.BackDetectableEditText;
import jp.co.solnevan.android.suumo.rent.screen.commutetime.data.LanteRiaTimeVariables;

public abstract class LanteRiaInputAddPartBinding extends ViewDataBinding {
    /**
     * Holds the last value given to setDestination and is null until then. A null value binds
     * empty texts and the appearance of a non-first entry.
     */
    public LanteRiaTimeVariables.DestinationVariable mDestination;

    public final ImageView inputStationIcon;

    public final ImageView inputStationClearIcon;

    public final MaterialCardView inputTimeCardView;

    public final MaterialCardView inputTransferCardView;

    public final BackDetectableEditText inputStationEditText;

    public LanteRiaInputAddPartBinding(DataBindingComponent bindingComponent, View root
        , ImageView inputStationIcon
        , ImageView inputStationClearIcon
        , MaterialCardView inputTimeCardView
        , MaterialCardView inputTransferCardView
        , BackDetectableEditText inputStationEditText
    ) {
        // 0 means no observable fields are tracked. The destination is re-read only when
        // setDestination is called again, not when its properties change.
        super(bindingComponent, root, 0);
        this.inputStationIcon = inputStationIcon;
        this.inputStationClearIcon = inputStationClearIcon;
        this.inputTimeCardView = inputTimeCardView;
        this.inputTransferCardView = inputTransferCardView;
        this.inputStationEditText = inputStationEditText;
    }

    public abstract void setDestination(LanteRiaTimeVariables.DestinationVariable destination);

}
