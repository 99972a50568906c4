/*
 * Declares a Dagger Factory for MsPersonalizeRecommendViewModel.FactoryKey.New with no fields. Its
 * get() builds no instance and always throws, because throwing null in Java raises a
 * NullPointerException.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * MsPersonalizeRecommendViewModel.FactoryKey.New の自動生成Factoryクラス
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeRecommendViewModel_FactoryKey_New_Factory implements Factory<MsPersonalizeRecommendViewModel.FactoryKey.New> {

    @Override
    public final MsPersonalizeRecommendViewModel.FactoryKey.New get() {
        throw null;
    }
}
