/*
 * Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (the library is not served).
 * Under the title that the "title" extra gives, it lists the libraries that the app's raw resources
 * third_party_license_metadata (one "offset:length name" line each, the byte range of the library's
 * licence in third_party_licenses, UTF-8) and third_party_licenses name; a tap on a name shows that
 * licence in the same screen under the library's name, and back returns to the list.
 */
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OssLicensesMenuActivity extends Activity {

    private View menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        byte[] licences = readRaw("third_party_licenses");
        List<String> names = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        for (String line : new String(readRaw("third_party_license_metadata"), StandardCharsets.UTF_8).split("\n")) {
            int colon = line.indexOf(':');
            int space = line.indexOf(' ');
            names.add(line.substring(space + 1));
            texts.add(new String(licences, Integer.parseInt(line.substring(0, colon)),
                    Integer.parseInt(line.substring(colon + 1, space)), StandardCharsets.UTF_8));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            TextView licence = new TextView(this);
            licence.setText(texts.get(position));
            ScrollView scroll = new ScrollView(this);
            scroll.addView(licence);
            setContentView(titled(names.get(position), scroll));
        });
        menu = titled(getTitle(), list);
        setContentView(menu);
    }

    @Override
    public void onBackPressed() {
        if (menu.getParent() == null) {
            setContentView(menu);
        } else {
            super.onBackPressed();
        }
    }

    /** The title above the content, in one column. */
    private View titled(CharSequence title, View content) {
        TextView titleView = new TextView(this);
        titleView.setText(title);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(titleView);
        column.addView(content);
        return column;
    }

    /** The bytes of the app's raw resource of that name. */
    private byte[] readRaw(String name) {
        try (InputStream in = getResources().openRawResource(getResources().getIdentifier(name, "raw", getPackageName()))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
