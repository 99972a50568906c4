/*
 * Static helpers that read saved inquiry-input state from a Bundle and fill a map from a Parcel,
 * using the typed overloads that check the class of each value read.
 */
package app.ralvovel.state;

import android.os.Bundle;
import android.os.Parcel;

import java.io.Serializable;
import java.util.LinkedHashMap;

import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity;

public abstract class InquiryStateBundles {
    public static Serializable readInputState(Bundle bundle) {
        // Returns null when nothing is stored under "inputState"; this typed getSerializable needs
        // API 33 or later.
        return bundle.getSerializable("inputState", RalvoVelInputActivity.InputState.class);
    }

    public static Serializable readState(Bundle bundle) {
        // Same as above, but under the key "state".
        return bundle.getSerializable("state", RalvoVelInputActivity.InputState.class);
    }

    public static void readStringMap(Parcel parcel, LinkedHashMap linkedHashMap) {
        // Entries are added into the given map; keys and values must be Strings, and this overload
        // also needs API 33.
        parcel.readMap(linkedHashMap, null, String.class, String.class);
    }
}
