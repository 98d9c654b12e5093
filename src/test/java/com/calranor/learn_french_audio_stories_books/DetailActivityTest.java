/*
 * Drives DetailActivity under Robolectric in two ways. The first test reaches it through a real
 * tap on MainActivity's list and reuses the intent that tap produced. The second builds the intent
 * by hand and makes opening the audio fail. In both tests ShadowMediaPlayer is told beforehand how
 * the address behaves: registered media info lets preparation succeed, and a registered exception
 * makes setDataSource throw.
 */
package com.calranor.learn_french_audio_stories_books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Test
    public void aTappedStoryShowsItsPictureAndTitleAndPlaysWithPauseAndResume() throws Exception {
        MainActivity main = MainActivityTest.launch();
        ((ListView) main.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Registered before the activity is built, because onCreate passes this address to
        // setDataSource; MediaInfo(60000, 0) gives a 60-second track with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(intent.getStringExtra("url")), new MediaInfo(60000, 0));

        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        DetailActivity detail = controller.get();
        // Running the queued main-looper tasks completes the asynchronous prepare, so onPrepared
        // starts playback and enables the button before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        ImageView picture = detail.findViewById(R.id.storyImage);
        assertEquals(R.drawable.alex, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals("Alex Leroc - À tout prix", ((TextView) detail.findViewById(R.id.storyTitle)).getText().toString());
        Button button = detail.findViewById(R.id.playButton);
        assertTrue(detail.mediaPlayer.isPlaying());
        assertEquals("Pause", button.getText().toString());

        button.performClick();
        assertFalse(detail.mediaPlayer.isPlaying());
        assertEquals("Play", button.getText().toString());

        button.performClick();
        assertTrue(detail.mediaPlayer.isPlaying());
        assertEquals("Pause", button.getText().toString());

        // The shadow is taken before destroy so its state can be read after the player is
        // released.
        ShadowMediaPlayer player = shadowOf(detail.mediaPlayer);
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    @Test
    public void audioThatCannotBeOpenedShowsAToastAndKeepsTheButtonOff() throws Exception {
        // No "links" extra is given, so the title is not checked here.
        Intent intent = new Intent().putExtra("img", R.drawable.alex).putExtra("url", "https://example.invalid/a.mp3");
        ShadowMediaPlayer.addException(DataSource.toDataSource("https://example.invalid/a.mp3"), new IOException("no stream"));

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        assertEquals("Unable to play\nno stream", ShadowToast.getTextOfLatestToast());
        // The exception stopped onCreate before prepareAsync, so nothing ever enabled the button.
        assertFalse(detail.findViewById(R.id.playButton).isEnabled());
    }
}
