/*
 * Dagger-generated Factory for the FIXEDMENU key type nested in
 * MsPropertyListMenuViewModel.FactoryKey. Its get() builds nothing and throws a
 * NullPointerException instead of returning.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel;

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
    throw null;
  }
}
