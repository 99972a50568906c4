/*
 * Lets an object turn itself into ContentValues for provider writes.
 */
package jp.co.solnevan.android.suumo.dto;

import android.content.ContentValues;

public interface Creatable {
    ContentValues toContentValues();
}
