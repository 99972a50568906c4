/*
 * Kotlin no-argument function that returns one of two remote-config strings for the top screen,
 * chosen by kind.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy;

import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig;

import kotlin.jvm.functions.Function0;

// kind に応じたリモート設定の値を返す
public final class KrTopFunction implements Function0 {

    public final int kind;
    public final KrTopViewModel viewModel;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RemoteConfig.getRemoteString("ODAN_MATCHING_PROPERTY_VISIBILITY");
            default:
                // Every kind other than 0, including negative values, reads this key.
                return RemoteConfig.getRemoteString("ODAN_34681");
        }
    }

    public KrTopFunction(KrTopViewModel krTopViewModel, int i) {
        this.kind = i;
        this.viewModel = krTopViewModel;
    }
}
