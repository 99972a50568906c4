/*
 * Shows and removes DialogFragments through a FragmentManager, keyed by a tag. Each show path does
 * the same steps in order. It does nothing when the manager is null or its state is saved, and
 * returns if a dialog with that tag is already showing. It removes a leftover fragment with the
 * tag that is not showing, then builds the new fragment and adds it with commit plus
 * executePendingTransactions. showDialogByClass serves the typed helpers (alert, confirm,
 * progress, single choice, tel), reading a positional argument array per dialog class. showDialog
 * and showDialogWithTag go through showDialogWithTarget. createFullWidthDialog and
 * getActiveFragmentManager stand apart from the add/remove flow.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Map;

import jp.co.solnevan.android.suumo.legacy.fragment.BaseFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.GooglePlayServicesErrorDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.HorizontalProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.MinMaxChoiceDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ReviewPopupDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ShareDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.SingleChoiceDialogFragment;
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.TelDialogFragment;

/**
 *
 * Util class for showing dialogs.
 *
 */
public class DialogUtil {

    /**
     * タグに対応するダイアログを取り除く
     * @param fragmentManager null可。
     * @param tag ダイアログのタグ
     */
    public static synchronized void dismissDialog(final FragmentManager fragmentManager, final String tag) {
        // Every static synchronized method here and the block in showHorizontalProgressDialog
        // share the DialogUtil.class lock, so dialog calls run one at a time. The lock is
        // reentrant, which lets showDialogByClass call removeDialog while holding it. Nothing
        // happens when fragmentManager is null or its state is already saved.
        if (fragmentManager == null || fragmentManager.isStateSaved()) return;

        // A missing tag is not an error; the method simply returns.
        final Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) return;

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
        // Running the pending removal right away means a later findFragmentByTag no longer sees
        // the fragment. showDialogWithTarget relies on this when it dismisses a stale dialog and
        // then adds a new one under the same tag.
        fragmentManager.executePendingTransactions();
    }

    /**
     * タグに対応するダイアログを取り除く
     * @param fragmentManager null可。
     * @param tag ダイアログのタグ
     */
    public static synchronized void removeDialog(final FragmentManager fragmentManager, final String tag) {
        // Same steps as dismissDialog. showDialogByClass and showHorizontalProgressDialog use this
        // one to clear a non-showing fragment before adding the replacement.
        if (fragmentManager == null || fragmentManager.isStateSaved()) return;

        final Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) return;

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Returns the fragment's manager only when the fragment is attached, has an activity, and that
     * activity is not destroyed; otherwise it returns null. The show methods accept null and then
     * do nothing. targetFragment itself must not be null, because getFragmentManager is called on
     * it first.
     */
    public static FragmentManager getActiveFragmentManager(final Fragment targetFragment) {
        final FragmentManager fragmentManager = targetFragment.getFragmentManager();

        if (fragmentManager == null) return null;

        final Activity activity = targetFragment.getActivity();

        if (activity == null) return null;
        if (activity.isDestroyed()) return null;

        return fragmentManager;
    }

    /**
     * フルサイズのダイアログ生成
     */
    public static Dialog createFullWidthDialog(final FragmentActivity context, final int layout) {

        // The result is a plain Dialog that no FragmentManager tracks, so the caller shows and
        // dismisses it itself.
        Dialog dialog = new Dialog(context);

        // タイトルなどを消す
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // レイアウトをセット
        dialog.setContentView(layout);

        // 背景を透明にする
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true);

        // 幅を90%、高さを80%
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For a 1080 × 1920 display this gives 972 × 1536 pixels. The int cast truncates, so 1081
        // × 0.9 = 972.9 becomes 972.
        int width = (int)(metrics.widthPixels * 0.9);
        int height = (int)(metrics.heightPixels * 0.8);
        params.width = width;
        params.height = height;
        dialog.getWindow().setAttributes(params);

        return dialog;
    }

    /**
     * 表示するダイアログの DialogFragment。タグにはクラスの正規名を使用します。
     * @param fragmentManager null可。ダイアログの表示に使用する FragmentManager。
     * @param dialogFragment 必須。表示するダイアログの DialogFragment インスタンス。
     */
    public static synchronized void showDialog(final FragmentManager fragmentManager, final DialogFragment dialogFragment) {
        // Passing a null tag lets showDialogWithTarget use the fragment class's canonical name as
        // the tag.
        showDialogWithTarget(fragmentManager, dialogFragment, null, null);
    }

    /**
     * 表示するダイアログの DialogFragment
     * @param fragmentManager null可。ダイアログの表示に使用する FragmentManager。
     * @param dialogFragment 必須。表示するダイアログの DialogFragment インスタンス。
     * @param tag null可。FragmentManager にダイアログを保持する際に使用する識別タグ。
     */
    public static synchronized void showDialogWithTag(final FragmentManager fragmentManager, final DialogFragment dialogFragment, final String tag) {
        // A null tag here also falls back to the class's canonical name.
        showDialogWithTarget(fragmentManager, dialogFragment, tag, null);
    }

    /**
     * 表示するダイアログの DialogFragment、タグ、呼び出し先
     * @param targetFragment 省略可。ダイアログのコールバック先。
     * @param dialogFragment 必須。表示するダイアログの DialogFragment インスタンス。
     * @param tag 省略可。FragmentManager にダイアログを保持する際に使用するユニークな識別タグ。
     */
    public static synchronized void showDialogWithTarget(final FragmentManager fragmentManager, final DialogFragment dialogFragment, final String tag, final Fragment targetFragment) {
        // Committing after the state is saved would throw IllegalStateException. Returning instead
        // means the dialog is silently not shown.
        if (fragmentManager == null || fragmentManager.isStateSaved()) return;

        // For example, a ConfirmDialogFragment shown with a null tag is stored under its fully
        // qualified class name. A second show of the same class with a null tag then hits the
        // duplicate check below.
        final String tag_ = tag != null? tag : dialogFragment.getClass().getCanonicalName();
        // Whatever fragment holds this tag must be a DialogFragment, or the cast throws
        // ClassCastException.
        DialogFragment duplicateDialogFragment = (DialogFragment)fragmentManager.findFragmentByTag(tag_);
        if (duplicateDialogFragment != null) { // ダイアログが既に存在した場合
            if (duplicateDialogFragment.getDialog() != null && duplicateDialogFragment.getDialog().isShowing()) {
                return; // 表示中なら何もしない
            } else {
                // 表示状態ではない場合は取り除く
                dismissDialog(fragmentManager, tag_);
            }
        }

        if (targetFragment != null) {
            // The request code is always 0, so a target cannot tell apart dialogs by request code.
            dialogFragment.setTargetFragment(targetFragment, 0);
        }

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Container id 0 places the fragment in no view; the DialogFragment shows in its own
        // window.
        transaction.add(0, dialogFragment, tag_); // 追加操作
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * 警告ダイアログを表示します。
     * @param fragmentManager 表示のための FragmentManager を指定。
     * @param targetFragment null可。呼び出し先のフラグメントを指定。
     * @param dialogTag FragmentManager 内で識別するためのタグ
     * @param title ダイアログタイトル
     * @param btnLbl ボタンラベル
     */
    public static void showAlertDialog(final FragmentManager fragmentManager, final Fragment targetFragment, final String dialogTag, final String title, final String btnLbl) {
        // The message slot (args[2]) is always null through this helper. The AlertDialogFragment
        // branch reads title, button label, then message.
        showDialogByClass(fragmentManager, targetFragment, dialogTag, AlertDialogFragment.class, title, btnLbl, null);
    }

    /**
     * 確認(Yes/No) ダイアログを表示します。
     * @param targetFragment null可。呼び出し、結果返却先のフラグメントを指定。
     * @param dialogTag FragmentManager 内で識別するためのタグ
     * @param title ダイアログタイトル
     * @param msg ダイアログメッセージ。
     * @param posBtnLbl 肯定ボタンラベル
     * @param negBtnLbl 否定ボタンラベル
     */
    public static void showConfirmDialog(final FragmentManager fragmentManager, final Fragment targetFragment, final String dialogTag, final String title, final String msg, final String posBtnLbl, final String negBtnLbl) {
        // The argument order here is title, message, positive label, negative label. It differs
        // from the alert order, where the button label comes before the message.
        showDialogByClass(fragmentManager, targetFragment, dialogTag, ConfirmDialogFragment.class, title, msg, posBtnLbl, negBtnLbl);
    }

    /**
     * ボタンラベルを指定しない確認ダイアログを表示します。
     */
    public static void showSimpleConfirmDialog(final FragmentManager fragmentManager, final BaseFragment fragment, final String dialogTag, final String title, final String msg) {
        // Both button labels are passed as null; what ConfirmDialogFragment shows for them is
        // decided in that class.
        showConfirmDialog(fragmentManager, fragment, dialogTag, title, msg, null, null);
    }

    /**
     * ダイアログを直接 Class 指定で汎用的に表示します。
     * @param fragmentManager nullable。ダイアログの表示に使用する FragmentManager。
     * @param targetFragment null可。ダイアログからの callback を必要とする場合の呼び出し元フラグメント。
     * @param clazz 必須。表示したいダイアログ Class。
     * @param args ダイアログクラスに対応する、ダイアログ構築に必須な引数。
     */
    public static synchronized void showDialogByClass(final FragmentManager fragmentManager, final Fragment targetFragment, final String dialogTag, final Class clazz, final Object... args) {
        // args must match the positional layout of the chosen class. A wrong type throws
        // ClassCastException, too few elements throw ArrayIndexOutOfBoundsException, and a null
        // where a Boolean or Integer is unboxed throws NullPointerException.
        if (fragmentManager == null || fragmentManager.isStateSaved()) return;

        DialogFragment dialogFragment;
        // dialogTag is used as given; unlike showDialogWithTarget, no class-name default is
        // applied.
        final DialogFragment duplicateDialogFragment = (DialogFragment)fragmentManager.findFragmentByTag(dialogTag);
        if (duplicateDialogFragment != null) { // ダイアログが既に存在した場合
            if (duplicateDialogFragment.getDialog() != null && duplicateDialogFragment.getDialog().isShowing()) {
                return; // 表示中なら何もしない
            } else {
                // 表示状態ではない場合は取り除く
                removeDialog(fragmentManager, dialogTag);
            }
        }

        // Class.equals matches the exact class only, so a subclass of a listed dialog falls
        // through to the final else and is not shown.
        if (clazz.equals(ProgressDialogFragment.class)) {
            // 進捗ダイアログ
            String msg = (String)args[0];
            // showProgressDialog sends {null, true}. The bundle then gets no "msg" key and the
            // dialog stays cancelable.
            boolean isCancelable = (Boolean)args[1];

            if (targetFragment == null) {
                Bundle bundle = new Bundle();

                if (msg != null) bundle.putString("msg", msg);

                dialogFragment = new ProgressDialogFragment();
                dialogFragment.setArguments(bundle);
            } else {
                // This branch builds the same bundle as the one above; the only difference is the
                // target set below.
                Bundle bundle = new Bundle();

                if (msg != null) bundle.putString("msg", msg);

                dialogFragment = new ProgressDialogFragment();
                dialogFragment.setArguments(bundle);
                dialogFragment.setTargetFragment(targetFragment, 0);
            }
            // Only false is applied. true leaves the DialogFragment default of cancelable.
            if (!isCancelable) dialogFragment.setCancelable(false);

        } else if (clazz.equals(AlertDialogFragment.class)) {
            // 警告ダイアログ
            String title = (String)args[0];
            String btnLbl = (String)args[1];
            String msg = (String)args[2];

            dialogFragment = targetFragment == null?
                             AlertDialogFragment.newInstance(null, title, btnLbl, msg)
                           : AlertDialogFragment.newInstance(targetFragment, title, btnLbl, msg);

        } else if (clazz.equals(ConfirmDialogFragment.class)) {
            // 確認ダイアログ（Yes/No）
            String title = (String)args[0];
            String msg = (String)args[1];
            String posBtnLbl = (String)args[2];
            String negBtnLbl = (String)args[3];

            dialogFragment = targetFragment == null?
                             ConfirmDialogFragment.newInstance(null, title, msg, posBtnLbl, negBtnLbl)
                           : ConfirmDialogFragment.newInstance(targetFragment, title, msg, posBtnLbl, negBtnLbl);

        } else if (clazz.equals(GooglePlayServicesErrorDialogFragment.class)) {
            // Google Play Service 警告ダイアログ
            int statusCode = (Integer)args[0];
            int requestCode = (Integer)args[1];

            dialogFragment = targetFragment == null?
                             GooglePlayServicesErrorDialogFragment.newInstance(null, statusCode, requestCode)
                           : GooglePlayServicesErrorDialogFragment.newInstance(targetFragment, statusCode, requestCode);
        } else if (clazz.equals(ReviewPopupDialogFragment.class)) {
            // レビューポップアップのダイアログ
        	String title = (String)args[0];
        	String msg = (String)args[1];

        	// This branch ignores targetFragment. Null title or msg values are stored as null in
        	// the bundle.
        	Bundle bundle = new Bundle();

            bundle.putString("title", title);
            bundle.putString("msg", msg);

            dialogFragment = new ReviewPopupDialogFragment();
            dialogFragment.setArguments(bundle);
        } else if (SingleChoiceDialogFragment.class.equals(clazz)) {
            // 単一選択ダイアログ
            String title = (String) args[0];
            String defaultChoice = (String) args[1];
            // This cast is unchecked; a map with other key or value types fails only later, where
            // its entries are read. args[3] is handed to the fragment as its own tag, separate
            // from dialogTag.
            Map<String, String> choicePairs = (Map<String, String>) args[2];
            String tag = (String) args[3];
            dialogFragment = targetFragment == null ? SingleChoiceDialogFragment.newInstance(null, title, defaultChoice, choicePairs, tag)
                                                    : SingleChoiceDialogFragment.newInstance(targetFragment, title, defaultChoice, choicePairs, tag);
        } else if (MinMaxChoiceDialogFragment.class.equals(clazz)) {
            // Min/Max複数選択ダイアログ
            String title = (String) args[0];
            String defaultMinChoice = (String) args[1];
            String defaultMaxChoice = (String) args[2];
            Map<String, String> minChoicePairs = (Map<String, String>) args[3];
            Map<String, String> maxChoicePairs = (Map<String, String>) args[4];
            // Six arguments are expected: title, default min, default max, min map, max map, and a
            // non-null Boolean.
            boolean validateMinEqualsMax = (Boolean) args[5];
            dialogFragment = targetFragment == null ? MinMaxChoiceDialogFragment.newInstance(null, title, defaultMinChoice, defaultMaxChoice, minChoicePairs, maxChoicePairs, validateMinEqualsMax)
                                                    : MinMaxChoiceDialogFragment.newInstance(targetFragment, title, defaultMinChoice, defaultMaxChoice, minChoicePairs, maxChoicePairs, validateMinEqualsMax);
        } else if (clazz.equals(ShareDialogFragment.class)) {
            // 共有ダイアログ
            dialogFragment = new ShareDialogFragment();
        } else if (clazz.equals(TelDialogFragment.class)) {
            // 電話ダイアログ
            dialogFragment = TelDialogFragment.newInstance(
                    targetFragment,
                    (String) args[0], //title
                    (Boolean) args[1], //showCallUnescalated
                    (String) args[2], //tel
                    (String) args[3], //msg
                    (String) args[4], //sc
                    (Integer) args[5] //rcysCode
            );
        } else {
            // No fragment is added for an unlisted class. A non-showing fragment with the same tag
            // may already have been removed above.
            return;
        }

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This add overload takes no container id, so the dialog attaches to no view.
        transaction.add(dialogFragment, dialogTag);
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * 横型の進捗ダイアログを表示します。
     * @param fragmentManager nullable。ダイアログの表示に使用する FragmentManager。
     * @param tag FragmentManager 内で識別するためのタグ
     * @param maxSize 進捗の最大値
     * @param initialMsg ダイアログメッセージ。null の場合は既定のメッセージ。
     * @return 表示したダイアログ。表示しなかった場合は null。
     */
    public static HorizontalProgressDialogFragment showHorizontalProgressDialog(FragmentManager fragmentManager, String tag, int maxSize, String initialMsg) {
        // The second element is always "false", so isCancelable below is always false and this
        // dialog can never be cancelled.
        String[] msgs = new String[] {initialMsg, String.valueOf(false)};
        // This locks the same DialogUtil.class monitor as the synchronized static methods. The
        // lock is reentrant, so the removeDialog call inside it re-enters the lock it already
        // holds.
        synchronized (DialogUtil.class) {
            if (fragmentManager == null || fragmentManager.isStateSaved()) return null;

            DialogFragment dialogFragment = null;
            DialogFragment duplicateDialogFragment = (DialogFragment)fragmentManager.findFragmentByTag(tag);

            if (duplicateDialogFragment != null) { // ダイアログが既に存在した場合
                if (duplicateDialogFragment.getDialog() != null && duplicateDialogFragment.getDialog().isShowing()) {
                    return null; // 表示中なら何もしない
                } else {
                    // 表示状態ではない場合は取り除く
                    removeDialog(fragmentManager, tag);
                }
            }

            Class c = HorizontalProgressDialogFragment.class;
            // c is always HorizontalProgressDialogFragment.class, so this branch always runs and
            // dialogFragment is non-null when it is added below.
            if (c.equals(HorizontalProgressDialogFragment.class)) {
                boolean isCancelable = String.valueOf(true).equals(msgs[1]);
                String msg = msgs[0];

                Bundle bundle = new Bundle();

                // A null initialMsg falls back to the fixed loading text. A non-null message, even
                // an empty one, is stored as given.
                if (msg == null) {
                    bundle.putString("msg", "読み込み中...");
                } else {
                    bundle.putString("msg", msg);
                }
                // The fragment reads the progress maximum from the "size" key.
                bundle.putInt("size", maxSize);

                dialogFragment = new HorizontalProgressDialogFragment();
                dialogFragment.setArguments(bundle);

                if (!isCancelable) dialogFragment.setCancelable(false);
            }

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(dialogFragment, tag);
            transaction.commit();
            fragmentManager.executePendingTransactions();

            // Returns the instance that was just added. The method returns null only on the early
            // exits above.
            return (HorizontalProgressDialogFragment)dialogFragment;
        }
    }

    /**
     * 進捗ダイアログを表示します。
     * @param fragmentManager nullable。ダイアログの表示に使用する FragmentManager。
     * @param targetFragment null可。ダイアログからの callback を必要とする場合の呼び出し元フラグメント。
     * @param tag FragmentManager 内で識別するためのタグ
     */
    public static void showProgressDialog(final FragmentManager fragmentManager, final Fragment targetFragment, final String tag) {
        // Passes a null message and cancelable = true.
        showCancelableProgressDialog(fragmentManager, targetFragment, tag, null, true);
    }

    /**
     * 進捗ダイアログを表示します。
     * @param fragmentManager nullable。ダイアログの表示に使用する FragmentManager。
     * @param msg ダイアログメッセージ。
     * @param isCancelable キャンセル可能にするか
     */
    public static void showCancelableProgressDialog(final FragmentManager fragmentManager, final Fragment targetFragment, final String tag, final String msg, final boolean isCancelable) {
        // The argument order (message, then cancelable flag) matches args[0] and args[1] in the
        // ProgressDialogFragment branch.
        showDialogByClass(fragmentManager, targetFragment, tag, ProgressDialogFragment.class, msg, isCancelable);
    }

    /**
     * 単一選択のダイアログを表示します。
     * @param fragmentManager nullable。ダイアログの表示に使用する FragmentManager。
     * @param targetFragment null可。ダイアログからの callback を必要とする場合の呼び出し元フラグメント。
     * @param title ダイアログタイトル
     * @param defaultChoice 既定値
     * @param choicePairs 選択肢引き数のマップ
     */
    public static void showSingleChoiceDialog(final FragmentManager fragmentManager, final Fragment targetFragment, final String dialogTag, final String title, final String defaultChoice, final Map<String, String> choicePairs, final String identityTag) {
        // identityTag becomes args[3], the fragment's own tag. It is separate from dialogTag,
        // which keys the fragment in the FragmentManager.
        showDialogByClass(fragmentManager, targetFragment, dialogTag, SingleChoiceDialogFragment.class, title, defaultChoice, choicePairs, identityTag);
    }

    /**
     * 電話ダイアログを表示します。
     * @param fragmentManager nullable。ダイアログの表示に使用する FragmentManager。
     * @param targetFragment null可。ダイアログからの callback を必要とする場合の呼び出し元フラグメント。
     * @param title ダイアログタイトル
     * @param tel 電話番号
     * @param msg ダイアログメッセージ
     */
    public static void showTelDialog(final FragmentManager fragmentManager, final Fragment targetFragment, final String dialogTag, final String title, final boolean showingCallUnescalated, final String tel, final String msg, final String sc, int rcysCode) {
        // The boolean and the int are boxed into the varargs array and unboxed again in the
        // TelDialogFragment branch, in this same order.
        showDialogByClass(fragmentManager, targetFragment, dialogTag, TelDialogFragment.class, title, showingCallUnescalated, tel, msg, sc, rcysCode);
    }

    public static class Tag {}

}
