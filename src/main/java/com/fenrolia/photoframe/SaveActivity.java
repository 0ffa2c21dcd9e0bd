/*
 * Reads a file path from the launching intent and decodes that file straight into the layout's
 * image view.
 */
package com.fenrolia.photoframe;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.forest.dual.photo.frames.R;

/**
 * Shows the picture that EditFrameActivity saved, at the path in the "filepath123" extra.
 */
public class SaveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        ImageView saved = (ImageView) findViewById(R.id.ivSaved);
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, which leaves the
        // view empty.
        saved.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("filepath123")));
    }
}
