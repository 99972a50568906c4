/*
 * Dagger factory for the Nh key type nested in PersonalizeRecommendViewModel.FactoryKey; get()
 * never returns an instance, because throw null raises a NullPointerException.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

// Daggerが生成したコード
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PersonalizeRecommendViewModel_FactoryKey_Nh_Factory implements Factory<PersonalizeRecommendViewModel.FactoryKey.Nh> {
  @Override
  public PersonalizeRecommendViewModel.FactoryKey.Nh get() {
    throw null;
  }
}
