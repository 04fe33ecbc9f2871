/*
 * Recursively lists image files on external storage, skipping hidden folders, in a plain text list
 * instead of the library's image grid; a tap returns only that path under SELECT_RESULT.
 */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.util.ArrayList;

/** Stand-in for the ImageSelector library's picker: lists image files on external storage, a tap returns that path. */
public class ImageSelectorActivity extends Activity {

    private final ArrayList<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collect(Environment.getExternalStorageDirectory());
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, paths));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> result = new ArrayList<>();
            result.add(paths.get(position));
            setResult(RESULT_OK, new Intent()
                    .putStringArrayListExtra(ImageSelector.SELECT_RESULT, result));
            finish();
        });
        setContentView(listView);
    }

    /** Walks the directory tree (skipping hidden folders) and keeps image files. */
    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                if (!name.startsWith(".")) {
                    collect(f);
                }
            } else if (name.matches(".*\\.(jpe?g|png|webp|gif)")) {
                paths.add(f.getAbsolutePath());
            }
        }
    }
}
