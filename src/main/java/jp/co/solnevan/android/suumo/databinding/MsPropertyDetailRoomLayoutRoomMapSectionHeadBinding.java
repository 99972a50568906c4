/*
 * Base for the map-section head, which exposes no views or variables; the constructor passes its
 * arguments unchanged to ViewDataBinding.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MsPropertyDetailRoomLayoutRoomMapSectionHeadBinding extends ViewDataBinding {
    public MsPropertyDetailRoomLayoutRoomMapSectionHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
