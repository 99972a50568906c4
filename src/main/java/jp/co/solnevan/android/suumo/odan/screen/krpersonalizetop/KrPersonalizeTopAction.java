/*
 * Packs several no-argument callbacks for the personalized top screen into one Function0: mode
 * picks the behaviour and target is the object it acts on. Modes 0 and 4 unblock the modal on a
 * KrPersonalizeTopViewModel and may schedule it. Modes 1 to 3 return a remote config string for a
 * fixed key. Any other mode asks a KrPersonalizeTopActivity to finish if it is the top-level
 * screen. The side-effect modes return Unit.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop;

import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig;
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KrPersonalizeTopAction implements Function0 {

    public final int mode;

    /**
     * Must be a KrPersonalizeTopViewModel for modes 0 to 4 and a KrPersonalizeTopActivity for any
     * other mode. A mismatched type throws ClassCastException inside invoke.
     */
    public final Object target;

    public KrPersonalizeTopAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.mode) {
            case 0:
                KrPersonalizeTopViewModel krPersonalizeTopViewModel = (KrPersonalizeTopViewModel) target;
                // The block is cleared before the check, so the modal is unblocked even when
                // nothing gets scheduled.
                krPersonalizeTopViewModel.setModalBlocked(false);
                // The modal is shown for 2000 ms, only while the flag is enabled and "mv_modal" is
                // still false (false when unset).
                if (krPersonalizeTopViewModel.config.modalFlag.isEnabled() && !PreferenceUtil.getBoolean(krPersonalizeTopViewModel.getApplication(), "mv_modal", false)) {
                    krPersonalizeTopViewModel.showMvModalDelayed(2000L);
                }
                return unit;
            case 1:
                ((KrPersonalizeTopViewModel) target).getRemoteConfig().getClass();
                return RemoteConfig.Companion.getRemoteString("ODAN_MATCHING_PROPERTY_VISIBILITY");
            case 2:
                ((KrPersonalizeTopViewModel) target).getRemoteConfig().getClass();
                return RemoteConfig.Companion.getRemoteString("AKRTP03_LOGIC_EH");
            case 3:
                ((KrPersonalizeTopViewModel) target).getRemoteConfig().getClass();
                return RemoteConfig.Companion.getRemoteString("ODAN_34681");
            case 4:
                // Identical steps to mode 0, so a change to one branch needs the same change in
                // the other.
                KrPersonalizeTopViewModel krPersonalizeTopViewModel2 = (KrPersonalizeTopViewModel) target;
                krPersonalizeTopViewModel2.setModalBlocked(false);
                if (krPersonalizeTopViewModel2.config.modalFlag.isEnabled() && !PreferenceUtil.getBoolean(krPersonalizeTopViewModel2.getApplication(), "mv_modal", false)) {
                    krPersonalizeTopViewModel2.showMvModalDelayed(2000L);
                }
                return unit;
            default:
                int i = KrPersonalizeTopActivity.defaultCode;
                ((KrPersonalizeTopActivity) target).finishIfTopLevelScreen();
                return unit;
        }
    }
}
