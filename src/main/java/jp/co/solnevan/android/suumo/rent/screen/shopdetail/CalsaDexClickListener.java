/*
 * Routes clicks on the CalsaDex screen to one action chosen by an id fixed at construction. Id 0
 * reloads the published-property section, 1 and 3 open an inquiry tagged with different source
 * strings, 2 flips the loaded flag, 4 opens the map and 5 closes the activity. Id 6 reports the
 * top-section phone button, and every other id reports the footer phone button. Every action
 * except closing goes through the activity's view model.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail;

import android.view.View;

import jp.co.solnevan.android.suumo.rent.screen.shopdetail.constant.CalsaDexTelButtonType;
import jp.co.solnevan.android.suumo.rent.screen.shopdetail.data.PublishedPropertySectionVariable;

public final class CalsaDexClickListener implements View.OnClickListener {
    public final int id;
    public final CalsaDexActivity activity;

    public CalsaDexClickListener(CalsaDexActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.id) {
            case 0: {
                int i = CalsaDexActivity.initialPosition;
                CalsaDexViewModel viewModel = this.activity.getViewModel();
                PublishedPropertySectionVariable variable = viewModel.getPublishedPropertyLiveData().getValue();
                // A missing section value yields a null state, which is not LOADING, so a click
                // before any data exists still starts a load.
                PublishedPropertySectionVariable.State state = variable != null ? variable.getState() : null;
                // Only start a new load when one is not already in progress
                if (!(state instanceof PublishedPropertySectionVariable.State.LOADING)) {
                    // The state is set to LOADING before the load call, so a second click that
                    // arrives while it is still LOADING does nothing.
                    viewModel.updatePublishedProperties(PublishedPropertySectionVariable.State.LOADING.INSTANCE);
                    viewModel.loadPublishedProperty(false, 1);
                    break;
                }
                break;
            }
            case 1: {
                int i = CalsaDexActivity.initialPosition;
                this.activity.getViewModel().openInquiry("hankyo_summary_store");
                break;
            }
            case 2: {
                int i = CalsaDexActivity.initialPosition;
                CalsaDexViewModel viewModel = this.activity.getViewModel();
                Boolean loaded = viewModel.getLoadedLiveData().getValue();
                // Toggles with null treated as false: null becomes true, true becomes false, false
                // becomes true.
                viewModel.getLoadedLiveData().setValue(Boolean.valueOf(loaded == null || !loaded.booleanValue()));
                break;
            }
            case 3: {
                int i = CalsaDexActivity.initialPosition;
                this.activity.getViewModel().openInquiry("hankyo_btm_store");
                break;
            }
            case 4: {
                int i = CalsaDexActivity.initialPosition;
                this.activity.getViewModel().openMap();
                break;
            }
            case 5: {
                int i = CalsaDexActivity.initialPosition;
                this.activity.finish();
                break;
            }
            case 6: {
                int i = CalsaDexActivity.initialPosition;
                this.activity.getViewModel().onTelButtonClicked(CalsaDexTelButtonType.TOP_SECTION);
                break;
            }
            default: {
                int i = CalsaDexActivity.initialPosition;
                this.activity.getViewModel().onTelButtonClicked(CalsaDexTelButtonType.FOOTER);
                break;
            }
        }
    }
}
