/*
 * Returns a fresh empty ArrayList from get when index is 0 and null for any other index; index is
 * fixed at construction, so each instance always takes one branch.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * 指定番号に応じたオブジェクトを生成するSupplier
 */
public final class ArrayListSupplier implements Supplier {
    public final int index;

    /**
     * @param index switchの引数を指定する
     */
    public ArrayListSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new ArrayList<>();
            default:
                return null;
        }
    }
}
