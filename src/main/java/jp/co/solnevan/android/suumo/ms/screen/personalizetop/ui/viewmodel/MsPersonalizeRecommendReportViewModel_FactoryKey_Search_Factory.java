/*
 * Declares a Dagger Factory for MsPersonalizeRecommendReportViewModel.FactoryKey.Search with no
 * fields. Its get() builds no instance and always throws, because throwing null in Java raises a
 * NullPointerException.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * MsPersonalizeRecommendReportViewModel.FactoryKey.Search の自動生成Factoryクラス
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPersonalizeRecommendReportViewModel_FactoryKey_Search_Factory implements Factory<MsPersonalizeRecommendReportViewModel.FactoryKey.Search> {

    @Override
    public final MsPersonalizeRecommendReportViewModel.FactoryKey.Search get() {
        throw null;
    }
}
