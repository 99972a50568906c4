/*
 * Dagger Factory bound to the FIXEDMENU key type nested in MsPropertyListMenuViewModel.FactoryKey.
 * It holds no state and takes no dependencies, and its get() ends in the NullPointerException that
 * throw null raises.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertylist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MsPropertyListMenuViewModel_FactoryKey_FIXEDMENU_Factory implements Factory<MsPropertyListMenuViewModel.FactoryKey.FIXEDMENU> {
  @Override
  public MsPropertyListMenuViewModel.FactoryKey.FIXEDMENU get() {
    // Never provides an instance; always throws.
    throw null;
  }
}
