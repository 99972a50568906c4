/*
 * Declares the binding base for a surrounding map screen. It exposes the Toolbar, a DrawerLayout,
 * three Buttons, a bus stop LinearLayout and an MsSurroundingDrawerView, each as a final field
 * that callers use directly. The subclass supplies the dirty-flag methods.
 */
package jp.co.solnevan.android.suumo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import jp.co.solnevan.android.suumo.ms.screen.detail.sub.surroundingmap.ui.view.MsSurroundingDrawerView;

public abstract class MsSurroundingMapActivityBinding extends ViewDataBinding {

    public final LinearLayout busStopLayout;
    public final DrawerLayout drawerLayout;
    public final Button localButton;
    public final Button modelRoomButton;
    public final Button surroundingButton;
    public final MsSurroundingDrawerView surroundingDrawerView;
    public final Toolbar toolbar;

    public MsSurroundingMapActivityBinding(DataBindingComponent bindingComponent, View root, LinearLayout busStopLayout, DrawerLayout drawerLayout, Button localButton, Button modelRoomButton, Button surroundingButton, MsSurroundingDrawerView surroundingDrawerView, Toolbar toolbar) {
        // Passes 0 as the count of observed local fields, because no observable value is bound in
        // this layout.
        super(bindingComponent, root, 0);
        this.busStopLayout = busStopLayout;
        this.drawerLayout = drawerLayout;
        this.localButton = localButton;
        this.modelRoomButton = modelRoomButton;
        this.surroundingButton = surroundingButton;
        this.surroundingDrawerView = surroundingDrawerView;
        this.toolbar = toolbar;
    }
}
