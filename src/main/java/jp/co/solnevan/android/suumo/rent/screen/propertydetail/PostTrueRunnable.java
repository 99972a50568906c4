/*
 * Runnable that, when run, calls j with Boolean.TRUE on the flagState of the view model it was
 * built with.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail;

public final class PostTrueRunnable implements Runnable {
    public final RentPropertyDetailViewModel viewModel;

    public PostTrueRunnable(RentPropertyDetailViewModel rentPropertyDetailViewModel) {
        this.viewModel = rentPropertyDetailViewModel;
    }

    @Override
    public final void run() {
        this.viewModel.flagState.j(Boolean.TRUE);
    }
}
