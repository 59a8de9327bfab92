/*
 * The launcher shows the keyboard layout and never finishes itself: BACK only starts the exit
 * screen on top of it. Each onCreate replaces the static handler, so the exit screen reaches the
 * launcher most recently created.
 */
package com.seltetra.emoji.photokeyboard.keybord;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.seltetra.emoji.photokeyboard.keybord.Commonclasses.About;
import com.seltetra.emoji.photokeyboard.keybord.Commonclasses.AdScreen;

/**
 * The launcher: About opens the About screen, BACK opens the exit screen, which closes this one
 * by sending what=111 to handler.
 */
public class KeyBoardActivity extends AppCompatActivity {
    /**
     * Static so the exit screen can reach it without holding a reference to this activity.
     */
    public static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyboard);
        // Handler(Callback) binds to the calling thread's looper, which is the main thread in
        // onCreate.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 111) {
                    finish();
                }
                // Returning true marks every message as handled, including ignored what values.
                return true;
            }
        });
        findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(KeyBoardActivity.this, About.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the launcher stays open under the exit screen.
        startActivity(new Intent(this, AdScreen.class));
    }
}
