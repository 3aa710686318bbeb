/*
 * Plays one audio stream named by the intent extras "url" and "title". Nothing happens until
 * BaseActivity reports that the presenter data has loaded. Then the layout is set, the extras are
 * read and a MediaPlayer is built with its listeners before asynchronous preparation begins.
 * Playback starts once the player is prepared. An error shows a toast and closes the screen,
 * completion also closes it, and onDestroy stops and releases the player.
 */
package com.garreza.peach.view;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.garreza.peach.R;

import java.io.IOException;

public class AudioActivity extends BaseActivity {


    private TextView titleView;
    private String url, title;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    void onDataLoaded() {
        setContentView(R.layout.activity_audio);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // initPlayer must run first, because startPlayback uses titleView and mediaPlayer.
        initPlayer();
        startPlayback();
    }

    private void initPlayer() {
        titleView = (TextView) findViewById(R.id.txtTitle);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(AudioActivity.this, "播放出错", Toast.LENGTH_SHORT).show();
                AudioActivity.this.finish();
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener as well.
                return true;
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                AudioActivity.this.finish();
            }
        });
    }

    private void startPlayback() {
        titleView.setText(title);
        try {
            mediaPlayer.setDataSource(this, Uri.parse(url));
            // Returns at once; the sound starts later in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before onDataLoaded has created the player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
