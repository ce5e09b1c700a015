package com.solletor.experttahmin;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen a banned user is sent to; it only says that the account is blocked.
 */
public class BlockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is read from the intent or saved state, so the screen looks the same however it
        // is reached.
        setContentView(R.layout.activity_block);
    }
}
