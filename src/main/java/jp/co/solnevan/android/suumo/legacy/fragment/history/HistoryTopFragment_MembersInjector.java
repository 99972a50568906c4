package jp.co.solnevan.android.suumo.legacy.fragment.history;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated members injector for HistoryTopFragment; it declares no injected members.
 */
@QualifierMetadata
@DaggerGenerated
public final class HistoryTopFragment_MembersInjector implements MembersInjector<HistoryTopFragment> {
}
