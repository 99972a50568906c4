/*
 * Dagger factory type for BuyPropertyListMatchingConditionLeadUtil whose get never supplies an
 * instance.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuyPropertyListMatchingConditionLeadUtil_Factory implements Factory<BuyPropertyListMatchingConditionLeadUtil> {
  @Override
  public BuyPropertyListMatchingConditionLeadUtil get() {
    // throw null raises a NullPointerException on every call.
    throw null;
  }
}
