package com.lanvera.androidtester.JunkCleaner;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvera.androidtester.R;

import java.io.File;

/**
 * Shows what the app's cache folders hold as junk; its button deletes it, the folders themselves
 * kept.
 */
public class JunkCleaner extends AppCompatActivity {
    TextView junkText, freedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_cleaner);
        junkText = (TextView) findViewById(R.id.junk);
        freedText = (TextView) findViewById(R.id.freed);
        junkText.setText("Junk : " + Formatter.formatFileSize(this, junk(false)));
        findViewById(R.id.cleanButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freedText.setText("Freed : " + Formatter.formatFileSize(JunkCleaner.this, junk(true)));
                junkText.setText("Junk : " + Formatter.formatFileSize(JunkCleaner.this, junk(false)));
            }
        });
    }

    private long junk(boolean clean) {
        // There is no external cache folder when shared storage is not there.
        return sizeOf(getCacheDir(), clean) + sizeOf(getExternalCacheDir(), clean);
    }

    /**
     * Adds up the sizes of the files the folder holds, and with clean deletes each of them after it
     * is counted; the folder itself stays.
     */
    private static long sizeOf(File folder, boolean clean) {
        long size = 0;
        File[] files = folder == null ? new File[0] : folder.listFiles();
        for (File file : files) {
            size += file.isDirectory() ? sizeOf(file, clean) : file.length();
            if (clean) {
                file.delete();
            }
        }
        return size;
    }
}
