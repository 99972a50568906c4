/*
 * Serves two buttons of the keyword search fragment through one OnClickListener, picked by kind: 0
 * empties the search text field, any other value notifies the fragment's listener of a focus
 * change and then launches the platform speech recognizer.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.keyword.ui.fragment;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import jp.co.solnevan.android.suumo.R;

public final class KeywordSearchClickListener implements View.OnClickListener {
    public KeywordSearchClickListener(MsKeywordSearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch(kind) {
        case 0: {
        this.fragment.getSearchEditText().getText().clear();
        return;
        }
        default: {
        MsKeywordSearchFragment fragment = this.fragment;
        // With no listener set, the focus notice is skipped but speech recognition still starts.
        if (fragment.getListener() != null) {
            fragment.getListener().onFocusChanged();
        }

        // Asks for the free-form language model and a single result; the recognized text comes
        // back to the fragment's onActivityResult under request code 1.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, fragment.getString(R.string.label_common_keyword_search_title));
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        fragment.startActivityForResult(intent, 1);
        return;
        }
        }
    }
    // Selects which click action runs.
    public final int kind;
    public final MsKeywordSearchFragment fragment;
}
