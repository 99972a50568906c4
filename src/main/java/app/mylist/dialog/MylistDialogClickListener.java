/*
 * Routes a click from an Android dialog to the target it was built with, whose type depends on the
 * kind. Kinds 0, 1 and 2 post Unit to the positive, message and neutral events of a dialog view
 * model and ignore which item was picked. Any other kind treats the target as the mylist screen
 * and uses the chosen item index to set its view model's sort code.
 */
package app.mylist.dialog;

import android.content.DialogInterface;

import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity;
import jp.co.solnevan.android.suumo.legacy.viewmodel.dialog.AlertDialogViewModel;

import kotlin.Unit;

public final class MylistDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Held as Object and cast in onClick, so the kind must match the target's type, or the cast
     * throws ClassCastException.
     */
    public final Object target;

    /**
     * For example, kind 0 pairs with an AlertDialogViewModel, and kind 3 with a MylistActivity.
     */
    public MylistDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((AlertDialogViewModel) obj).positiveButtonData.setValue(Unit.INSTANCE);
                return;
            case 1:
                ((AlertDialogViewModel) obj).messageData.setValue(Unit.INSTANCE);
                return;
            case 2:
                ((AlertDialogViewModel) obj).neutralButtonData.setValue(Unit.INSTANCE);
                return;
            default:
                int i2 = MylistActivity.DEFAULT_MODE;
                MylistActivity activity = (MylistActivity) obj;
                // Maps the chosen list item to its sort code
                switch (which) {
                    case 0:
                        activity.getViewModel().setSortCode("040");
                        return;
                    case 1:
                        activity.getViewModel().setSortCode("010");
                        return;
                    case 2:
                        activity.getViewModel().setSortCode("011");
                        return;
                    case 3:
                        activity.getViewModel().setSortCode("020");
                        return;
                    case 4:
                        activity.getViewModel().setSortCode("021");
                        return;
                    case 5:
                        activity.getViewModel().setSortCode("030");
                        return;
                    // Any index outside 0 to 5, including the negative DialogInterface button
                    // constants, leaves the sort code unchanged.
                    default:
                        return;
                }
        }
    }
}
