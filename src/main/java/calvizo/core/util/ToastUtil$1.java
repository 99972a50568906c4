/*
 * Empty class implementing ToastUtil.OnCreateToastListener, with no members.
 */
package calvizo.core.util;

final class ToastUtil$1 implements ToastUtil.OnCreateToastListener {
}
