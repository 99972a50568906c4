/*
 * Dagger factory for the Um key type nested in PersonalizeRecommendViewModel.FactoryKey; get()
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
public final class PersonalizeRecommendViewModel_FactoryKey_Um_Factory implements Factory<PersonalizeRecommendViewModel.FactoryKey.Um> {
  @Override
  public PersonalizeRecommendViewModel.FactoryKey.Um get() {
    throw null;
  }
}
