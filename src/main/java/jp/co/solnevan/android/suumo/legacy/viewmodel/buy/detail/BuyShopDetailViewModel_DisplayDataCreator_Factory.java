/*
 * Dagger Factory binding for BuyShopDetailViewModel.DisplayDataCreator; it has no provider fields
 * and no constructor arguments, and its empty metadata annotations declare no qualifier and no
 * scope.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BuyShopDetailViewModel_DisplayDataCreator_Factory implements Factory<BuyShopDetailViewModel.DisplayDataCreator> {
  @Override
  public BuyShopDetailViewModel.DisplayDataCreator get() {
    throw null;
  }
}
