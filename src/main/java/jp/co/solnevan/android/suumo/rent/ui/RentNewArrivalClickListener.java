/*
 * Click listener that runs the given NewArrivalActionLambda when its view is clicked.
 */
package jp.co.solnevan.android.suumo.rent.ui;

import android.view.View;

import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActionLambda;

public final class RentNewArrivalClickListener implements View.OnClickListener {
    public final NewArrivalActionLambda action;
    public final int clickType;

    public RentNewArrivalClickListener(NewArrivalActionLambda action, int clickType) {
        this.clickType = clickType;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Both branches call action.invoke(), so every clickType value gives the same result.
        switch (clickType) {
            case 0:
                action.invoke();
                break;
            default:
                action.invoke();
                break;
        }
    }
}
