/*
 * Exercises MainActivity under Robolectric, starting from the launcher entry. The tests check the
 * list's contents and order, what a tap starts with and without a ready interstitial, the toolbar
 * toggle with back-button handling, and the drawer's menu items. launch() is package-visible so
 * the other test classes can begin from the same launcher path.
 */
package com.calranor.learn_french_audio_stories_books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the manifest's launcher entry names, as the home screen does. */
    @SuppressWarnings("unchecked")
    static MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the activity class from the manifest's launch intent rather than naming it
        // ties these tests to the launcher entry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<MainActivity> activity = (Class<MainActivity>) Class.forName(launcher.getComponent().getClassName());
        return Robolectric.buildActivity(activity, launcher).setup().get();
    }

    /** Lets the drawer's slide animation run to its end. */
    private static void settle(DrawerLayout drawer) {
        // 100 steps of 20 ms advance 2 seconds of main-looper time; computeScroll moves the
        // drawer's drag animation forward on each step.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void launcherOpensTheListOfFortyStoriesInOrder() throws Exception {
        MainActivity activity = launch();
        ListView list = activity.findViewById(R.id.listView);

        assertEquals(40, list.getAdapter().getCount());
        for (int i = 0; i < 40; i++) {
            // Each row is inflated fresh, with no recycled view, and its text must equal storyName
            // at the same index.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(activity.storyName[i], ((TextView) row.findViewById(R.id.textView)).getText().toString());
        }
        // Index 39 is the fortieth and last row.
        View last = list.getAdapter().getView(39, null, list);
        ImageView picture = last.findViewById(R.id.imageView);
        assertEquals(R.drawable.lamomiedulouvre, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingARowOpensThatStory() throws Exception {
        MainActivity activity = launch();
        ListView list = activity.findViewById(R.id.listView);

        // Position 36 is the thirty-seventh row; its intent must carry that story's drawable,
        // audio address and title in "links".
        list.performItemClick(null, 36, 36);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(R.drawable.train, opened.getIntExtra("img", 0));
        assertEquals("https://archive.org/download/fasa1/Le%20sortil%C3%A8ge%20de%20Merlin.mp3", opened.getStringExtra("url"));
        assertEquals("Le sortilège de Merlin", opened.getStringExtra("links"));
    }

    @Test
    public void aReadyInterstitialShowsOnTapAndClosingItOpensTheStory() throws Exception {
        MainActivity activity = launch();
        final boolean[] shown = new boolean[1];
        final AdListener[] listener = new AdListener[1];
        // An ad that has finished loading; as with the real SDK, a new request replaces it.
        activity.mInterstitialAd = new InterstitialAd(activity) {
            boolean loaded = true;
            @Override public void loadAd(AdRequest adRequest) { loaded = false; }
            @Override public boolean isLoaded() { return loaded; }
            @Override public void show() { shown[0] = true; }
            @Override public void setAdListener(AdListener adListener) { listener[0] = adListener; }
        };
        ListView list = activity.findViewById(R.id.listView);

        list.performItemClick(null, 3, 3);
        assertTrue(shown[0]);
        // With a loaded ad, the tap shows it and defers opening the story.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Closing the ad opens the story that was tapped, position 3.
        listener[0].onAdClosed();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(activity.storyName[3], opened.getStringExtra("links"));
    }

    @Test
    public void toolbarToggleOpensTheDrawerAndBackClosesItBeforeLeaving() throws Exception {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        // The drawer toggle is the toolbar's image button, so clicking each ImageButton child
        // presses it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first back press only closes the open drawer; the second one finishes the activity.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerLinksAndShareOpenTheirTargetsAndCloseTheDrawer() throws Exception {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = activity.findViewById(R.id.nav_view);

        // Opening without animation lets the menu act at once; closing still animates, hence
        // settle afterwards.
        drawer.openDrawer(GravityCompat.START, false);
        navigation.getMenu().performIdentifierAction(R.id.facebook, 0);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.facebook.com/examplelearning", link.getDataString());
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        navigation.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the store page address ending in this app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aLinkNoAppCanOpenShowsAToastAndTheAppStays() throws Exception {
        MainActivity activity = launch();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // With activity checking on, starting an intent that no activity resolves throws, which
        // the rating item must catch and report with a toast.
        shadowOf(activity.getApplication()).checkActivities(true);

        navigation.getMenu().performIdentifierAction(R.id.rating, 0);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unable to open\n"));
        assertFalse(activity.isFinishing());
    }
}
