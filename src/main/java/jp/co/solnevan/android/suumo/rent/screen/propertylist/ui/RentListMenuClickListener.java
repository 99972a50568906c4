/*
 * Routes a click to one of two callbacks on the menu view's ActionListener, picked by the button
 * type fixed at construction, so the same class can be attached to either button with a different
 * type value.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist.ui;

import android.view.View;

public final class RentListMenuClickListener implements View.OnClickListener {
 // 0 selects the first button's action, any other value the second one's
 public final int buttonType;
 public final RentListMenuView menuView;

 public RentListMenuClickListener(RentListMenuView rentListMenuView, int buttonType) {
  this.buttonType = buttonType;
  this.menuView = rentListMenuView;
 }

 @Override // android.view.View.OnClickListener
 public void onClick(View view) {
  switch (this.buttonType) {
     case 0: {
      // The listener is read from the view on every click rather than captured in the constructor,
      // so one set or cleared later takes effect; when it is null the click is dropped.
      RentListMenuView.ActionListener actionListener = menuView.actionListener;
      if (actionListener != null) {
       actionListener.onSaveClick();
      }
      return;
     }
     default: {
      RentListMenuView.ActionListener actionListener = menuView.actionListener;
      if (actionListener != null) {
       actionListener.onSearchClick();
      }
      return;
     }
  }
 }
}
