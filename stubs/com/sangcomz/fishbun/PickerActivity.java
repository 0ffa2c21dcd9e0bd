package com.sangcomz.fishbun;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.sangcomz.fishbun.define.Define;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the image picker's screen: it lists the image files on external storage, and a
 * tap picks one. Back returns RESULT_CANCELED.
 */
public class PickerActivity extends ListActivity {

    static final String ACTION_BAR_COLOR = "action_bar_color";
    static final String STATUS_BAR_COLOR = "status_bar_color";
    static final String MAX_COUNT = "max_count";
    static final String LIMIT_TEXT = "limit_text";
    static final String NOTHING_TEXT = "nothing_text";

    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(LIMIT_TEXT));
        getActionBar().setBackgroundDrawable(new ColorDrawable(intent.getIntExtra(ACTION_BAR_COLOR, 0)));
        getWindow().setStatusBarColor(intent.getIntExtra(STATUS_BAR_COLOR, 0));
        addImages(Environment.getExternalStorageDirectory());
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        if (paths.isEmpty()) {
            Toast.makeText(this, intent.getStringExtra(NOTHING_TEXT), Toast.LENGTH_LONG).show();
        }
    }

    private void addImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addImages(file);
            } else if (file.getName().toLowerCase().matches(".*\\.(png|jpe?g)")) {
                // Images are found by file name alone, by walking external storage, while the
                // library's picker reads them from the media store.
                paths.add(file.getPath());
            }
        }
    }

    @Override
    protected void onListItemClick(ListView list, View item, int position, long id) {
        // A second tap on a row adds its path again, where the library's picker would unselect it.
        picked.add(paths.get(position));
        if (picked.size() >= getIntent().getIntExtra(MAX_COUNT, 1)) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Define.INTENT_PATH, picked));
            finish();
        }
    }
}
