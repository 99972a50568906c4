/*
 * Runs the caller's action for a dialog button and then clears the matching button event in the
 * dialog view model. Kind 0 handles the positive button, and any other kind handles the negative
 * one. The argument passed in is ignored, and Unit is always returned.
 */
package app.mylist.dialog;

import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX;
import jp.co.solnevan.android.suumo.legacy.viewmodel.dialog.AlertDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AlertDialogResultAction implements Function1 {
    public final int kind;
    public final AlertDialogFragmentX.Manager manager;
    public final AlertDialogViewModel model;

    public AlertDialogResultAction(AlertDialogFragmentX.Manager manager, AlertDialogViewModel alertDialogViewModel, int i) {
        this.kind = i;
        this.manager = manager;
        this.model = alertDialogViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        AlertDialogViewModel alertDialogViewModel = this.model;
        switch (i) {
            // The positive action is the second element of the manager's positiveButton pair,
            // invoked with no arguments before its event is set to null.
            case 0:
                ((Function0) manager.positiveButton.getSecond()).invoke();
                alertDialogViewModel.positiveButtonData.setValue(null);
                return Unit.INSTANCE;
            // Any other kind runs the manager's negative action, then sets the negative event to
            // null.
            default:
                manager.negativeAction.invoke();
                alertDialogViewModel.negativeButtonData.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
