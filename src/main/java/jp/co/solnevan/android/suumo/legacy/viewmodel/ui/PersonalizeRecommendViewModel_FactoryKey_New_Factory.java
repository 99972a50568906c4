/*
 * Dagger factory for the New key type nested in PersonalizeRecommendViewModel.FactoryKey; get()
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
public final class PersonalizeRecommendViewModel_FactoryKey_New_Factory implements Factory<PersonalizeRecommendViewModel.FactoryKey.New> {
  @Override
  public PersonalizeRecommendViewModel.FactoryKey.New get() {
    throw null;
  }
}
