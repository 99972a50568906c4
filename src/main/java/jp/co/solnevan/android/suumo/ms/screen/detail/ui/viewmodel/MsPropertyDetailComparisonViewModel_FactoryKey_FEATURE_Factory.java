/*
 * Dagger factory for the comparison view model's FEATURE key type. Its get method builds no
 * instance; it throws instead, because throwing null raises a NullPointerException.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MsPropertyDetailComparisonViewModel_FactoryKey_FEATURE_Factory implements Factory<MsPropertyDetailComparisonViewModel.FactoryKey.FEATURE> {

    @Override
    public MsPropertyDetailComparisonViewModel.FactoryKey.FEATURE get() {
        throw null;
    }
}
