/*
 * Reads the picture id, title and audio address from the launching intent and hands the address to
 * a MediaPlayer that prepares in the background. The prepared callback starts playback and enables
 * the button. After that, each tap asks the player whether it is playing and pauses or starts it.
 * The player is created in onCreate and released in onDestroy, so nothing may touch the field
 * after the activity is destroyed.
 */
package com.calranor.learn_french_audio_stories_books;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * Plays one story: shows its picture ("img") and title ("links") and streams its audio ("url")
 * as MainActivity passes them. The button pauses and resumes playback once it is prepared.
 */
public class DetailActivity extends AppCompatActivity {

    MediaPlayer mediaPlayer;
    private Button playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        ImageView image = findViewById(R.id.storyImage);
        TextView title = findViewById(R.id.storyTitle);
        playButton = findViewById(R.id.playButton);
        // A missing "img" extra falls back to resource id 0.
        image.setImageResource(getIntent().getIntExtra("img", 0));
        title.setText(getIntent().getStringExtra("links"));

        mediaPlayer = new MediaPlayer();
        // The button stays disabled until the stream is prepared and playing.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                playButton.setText(R.string.pause);
                playButton.setEnabled(true);
            }
        });
        try {
            // If this throws, prepareAsync is skipped, so onPrepared never runs and the button is
            // never enabled; the toast shows the exception's message on a second line.
            mediaPlayer.setDataSource(getIntent().getStringExtra("url"));
            // Returns at once; playback begins only in the prepared listener, which runs later on
            // the main thread.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Toast.makeText(this, "Unable to play\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When playback has run to its end, isPlaying is false, so a tap starts the player
                // again.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setText(R.string.play);
                } else {
                    mediaPlayer.start();
                    playButton.setText(R.string.pause);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources; the field keeps pointing at the released player.
        mediaPlayer.release();
        super.onDestroy();
    }
}
