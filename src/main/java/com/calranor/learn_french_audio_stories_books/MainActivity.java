/*
 * Shows a scrollable list of forty French audio stories on a screen with a navigation drawer and a
 * banner ad, and opens DetailActivity for the story that is tapped. Three parallel fields hold
 * each story's detail image, display title and audio stream address, so one list position selects
 * the same story in all three. onCreate builds the list rows from the titles and passes the tapped
 * position's entries in an intent. A shared interstitial ad is loaded in onCreate and may be shown
 * first, in which case the story is launched from the ad's close callback. The drawer menu opens
 * external pages, a share chooser or the privacy policy screen, and the back key closes an open
 * drawer before leaving.
 */
package com.calranor.learn_french_audio_stories_books;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

/**
 * Registered as the drawer's item listener in onCreate, so menu taps arrive in
 * onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "MainActivity";
    /**
     * Drawable passed to DetailActivity for each story, indexed like storyName and stream. All
     * three arrays hold 40 entries, and a story added to one must go at the same index in the
     * others, or a tap sends mismatched data or throws ArrayIndexOutOfBoundsException. Entries 1
     * to 4 repeat the same drawable.
     */
    int[] storyIMG = {R.drawable.folio, R.drawable.alex, R.drawable.alex, R.drawable.alex, R.drawable.alex, R.drawable.avis,
            R.drawable.carton, R.drawable.coup, R.drawable.traces, R.drawable.deuxans, R.drawable.doublee, R.drawable.enigme, R.drawable.enquete, R.drawable.casse,
            R.drawable.julie, R.drawable.laboite, R.drawable.griffe, R.drawable.lanuit, R.drawable.fadette, R.drawable.lance, R.drawable.blog,
            R.drawable.casqueplayer, R.drawable.lefil, R.drawable.meaulnes, R.drawable.match, R.drawable.grenier, R.drawable.parure, R.drawable.prisonier, R.drawable.reflet,
            R.drawable.mesirables, R.drawable.moulin, R.drawable.michel, R.drawable.nico, R.drawable.peur, R.drawable.cecile, R.drawable.remi, R.drawable.train,
            R.drawable.mariane, R.drawable.cite, R.drawable.momie
    };
    /**
     * Display titles, used for the list rows and sent to DetailActivity under the key "links";
     * index i here is the same story as index i in storyIMG and stream.
     */
    String[] storyName = {
            "Les aventures d'Albert et Folio", "Alex Leroc - À tout prix", "Alex Leroc - Crime à Cannes", "Alex Leroc - Jeux dangereux", "Alex Leroc - L'ange gardien", "Avis de recherche",
            "Carton rouge ou mort subite", "Coup de coeur", "Des traces dans la neige", "Deux ans de vacances", "Double Je", "Énigme en Périgord"
            , "Enquête capitale", "Histoire d'un casse-noisette",
            "Julie est amoureuse", "La boîte en os", "La griffe", "La Nuit blanche de Zoé", "La Petite Fadette", "Lancelot",
            "Le Blog de Maïa", "Le casque mystérieux", "Le fil rouge", "Le grand Meaulnes",
            "Le match de Thomas", "Le mystère du grenier", "La parure", "Le prisonnier du temps", "Le reflet", "Les misérables",
            "Lettres de mon moulin", "Michel et l'autre", "Nico et le village maudit", "Peur sur la ville",
            "Qui file Cécile", "Rémi et le mystère de Saint-Péray", "Le sortilège de Merlin", "À la recherche de Mariana",
            "La cité perdue", "La momie du Louvre"
    };

    /**
     * Audio address per story, sent to DetailActivity under the key "url". Most entries keep raw
     * spaces in the path while a few are percent-encoded, and the strings are passed on unchanged,
     * so any encoding is left to whatever consumes them.
     */
    String[] stream = {"https://archive.org/download/fasa1/French Stories/Albert et folio.mp3",
            "https://archive.org/download/fasa1/French Stories/Alex Leroc - A Tout Prix.mp3",
            "https://archive.org/download/fasa1/French Stories/Alex Leroc - Crime a cannes.mp3",
            "https://archive.org/download/fasa1/French Stories/Alex Leroc - Jeux Dangereux.mp3",
            "https://archive.org/download/fasa1/French Stories/Alex Leroc - L%27ange gardien.mp3",
            "https://archive.org/download/fasa1/French Stories/Avis de recherche.mp3",
            "https://archive.org/download/fasa1/French Stories/Carton rouge.mp3",
            "https://archive.org/download/fasa1/French Stories/Coup de Coeur.mp3",
            "https://archive.org/download/fasa1/French Stories/De traces dans la neige.mp3",
            "https://archive.org/download/fasa1/French Stories/Deux an de vacances.mp3",
            "https://archive.org/download/fasa1/French Stories/Double Je.mp3",
            "https://archive.org/download/fasa1/French Stories/Enigme en Perigord.mp3",
            "https://archive.org/download/fasa1/French Stories/Enquete capitale.mp3",
            "https://archive.org/download/fasa1/French Stories/Histoire d%27un casse-noisette.mp3",
            "https://archive.org/download/fasa1/French Stories/Julie est amoureuse.mp3",
            "https://archive.org/download/fasa1/French Stories/La boite en os.mp3",
            "https://archive.org/download/fasa1/French Stories/La griffe.mp3",
            "https://archive.org/download/fasa1/French Stories/La nuit blanche de Zoe.mp3",
            "https://archive.org/download/fasa1/French Stories/La petite fadette.mp3",
            "https://archive.org/download/fasa1/French Stories/Lancelot.mp3",
            "https://archive.org/download/fasa1/French Stories/Le Blog de Maia.mp3",
            "https://archive.org/download/fasa1/French Stories/Le casque mysterieux.mp3",
            "https://archive.org/download/fasa1/French Stories/Le fil rouge.mp3",
            "https://archive.org/download/fasa1/French Stories/Le grand meaulnes.mp3",
            "https://archive.org/download/fasa1/French Stories/Le match de thomas.mp3",
            "https://archive.org/download/fasa1/French Stories/Le mystere du grenier.mp3",
            "https://archive.org/download/fasa1/French Stories/Le parure.mp3",
            "https://archive.org/download/fasa1/French Stories/Le prisonnier du temps.mp3",
            "https://archive.org/download/fasa1/French Stories/Le reflet.mp3",
            "https://archive.org/download/fasa1/French Stories/Les miserables.mp3",
            "https://archive.org/download/fasa1/French Stories/Lettres de mon moulin.mp3",
            "https://archive.org/download/fasa1/French Stories/Michel et l%27autre.mp3",
            "https://archive.org/download/fasa1/French Stories/Nico et le village maudit.mp3",
            "https://archive.org/download/fasa1/French Stories/Peur sur la ville.mp3",
            "https://archive.org/download/fasa1/French Stories/Qui file Cecile.mp3",
            "https://archive.org/download/fasa1/French Stories/Rmi et le mystere de saint.mp3",
            "https://archive.org/download/fasa1/Le%20sortil%C3%A8ge%20de%20Merlin.mp3",
            "https://archive.org/download/fasa1/French Stories/a la recherche de Mariana.mp3",
            "https://archive.org/download/fasa1/French Stories/la cite perdue.mp3",
            "https://archive.org/download/fasa1/French Stories/la momie du louvre.mp3"};
    AdView adView;
    /**
     * One interstitial is shared by every list tap and reloaded on a tap when no ad is ready.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Kept as a field because both onNavigationItemSelected and onBackPressed need to close the
     * drawer.
     */
    private DrawerLayout drawer;

    /**
     * Sets up the screen in a fixed order: ad SDK start, banner and interstitial requests, drawer
     * and toolbar, then the story list and its tap handler. The toolbar must be made the support
     * action bar before the ActionBarDrawerToggle is built with it. syncState makes the toggle
     * icon match the drawer's current open or closed state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.d(TAG, "onCreate: Started.");
        ListView listView = findViewById(R.id.listView);
        // The completion callback is empty, so the ad requests below are issued without waiting
        // for initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        adView = findViewById(R.id.adView); // Banner
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The first load starts here so that an ad may already be ready by the time the user taps
        // a story.
        mInterstitialAd = new InterstitialAd(this); // Interstitial
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Raises the navigation view above its siblings so that its menu items receive touches
        // instead of the list beneath.
        navigationView.bringToFront();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();


        // Each Story pairs the title at the same index with a list-row drawable. These row
        // drawables are separate from storyIMG, so the list row and the detail screen can show
        // different images for one story.
        Story n1 = new Story(storyName[0], R.drawable.albertetlio);
        Story n2 = new Story(storyName[1], R.drawable.alexleroc);
        Story n3 = new Story(storyName[2], R.drawable.alexleroc);
        Story n4 = new Story(storyName[3], R.drawable.alexleroc);
        Story n5 = new Story(storyName[4], R.drawable.alexleroc);
        Story n6 = new Story(storyName[5], R.drawable.avisderecherche);
        Story n7 = new Story(storyName[6], R.drawable.cartonrouggeoumortsubite);
        Story n8 = new Story(storyName[7], R.drawable.coupdecoeur);
        Story n9 = new Story(storyName[8], R.drawable.destracesdanslaneige);
        Story n10 = new Story(storyName[9], R.drawable.deuxansdevacances);
        Story n11 = new Story(storyName[10], R.drawable.doubleje);
        Story n12 = new Story(storyName[11], R.drawable.enigmeenperigord);
        Story n13 = new Story(storyName[12], R.drawable.enquetecapitale);
        Story n14 = new Story(storyName[13], R.drawable.cassenoisette);
        Story n15 = new Story(storyName[14], R.drawable.julieestamoureuse);
        Story n16 = new Story(storyName[15], R.drawable.laboiteenos);
        Story n17 = new Story(storyName[16], R.drawable.lagriffe);
        Story n18 = new Story(storyName[17], R.drawable.lanuitblanchedezoe);
        Story n19 = new Story(storyName[18], R.drawable.lapetitefadette);
        Story n20 = new Story(storyName[19], R.drawable.lancelot);
        Story n21 = new Story(storyName[20], R.drawable.leblogdemaia);
        Story n22 = new Story(storyName[21], R.drawable.casque);
        Story n23 = new Story(storyName[22], R.drawable.lefilrouge);
        Story n24 = new Story(storyName[23], R.drawable.legrandmeaulnes);
        Story n25 = new Story(storyName[24], R.drawable.lematchdethomas);
        Story n26 = new Story(storyName[25], R.drawable.lemysteredugrenier);
        Story n27 = new Story(storyName[26], R.drawable.laparure);
        Story n28 = new Story(storyName[27], R.drawable.leprisonnierdutemps);
        Story n29 = new Story(storyName[28], R.drawable.lereflet);
        Story n30 = new Story(storyName[29], R.drawable.lesmesirables);
        Story n31 = new Story(storyName[30], R.drawable.lettresdemonmoulin);
        Story n32 = new Story(storyName[31], R.drawable.micheletlautre);
        Story n33 = new Story(storyName[32], R.drawable.nicoetlevillagemaudit);
        Story n34 = new Story(storyName[33], R.drawable.peursurlaville);
        Story n35 = new Story(storyName[34], R.drawable.quifilececile);
        Story n36 = new Story(storyName[35], R.drawable.remietmysteredesaintperay);
        Story n37 = new Story(storyName[36], R.drawable.traindenuit);
        Story n38 = new Story(storyName[37], R.drawable.alarecherchedemarianna);
        Story n39 = new Story(storyName[38], R.drawable.laciteperdue);
        Story n40 = new Story(storyName[39], R.drawable.lamomiedulouvre);

        // Insertion order must follow the array indices, because the tap handler uses the list
        // position directly as an index into storyIMG, stream and storyName; reordering the list
        // without the arrays would open the wrong story.
        ArrayList<Story> montList = new ArrayList<>();
        montList.add(n1);
        montList.add(n2);
        montList.add(n3);
        montList.add(n4);
        montList.add(n5);
        montList.add(n6);
        montList.add(n7);
        montList.add(n8);
        montList.add(n9);
        montList.add(n10);
        montList.add(n11);
        montList.add(n12);
        montList.add(n13);
        montList.add(n14);
        montList.add(n15);
        montList.add(n16);
        montList.add(n17);
        montList.add(n18);
        montList.add(n19);
        montList.add(n20);
        montList.add(n21);
        montList.add(n22);
        montList.add(n23);
        montList.add(n24);
        montList.add(n25);
        montList.add(n26);
        montList.add(n27);
        montList.add(n28);
        montList.add(n29);
        montList.add(n30);
        montList.add(n31);
        montList.add(n32);
        montList.add(n33);
        montList.add(n34);
        montList.add(n35);
        montList.add(n36);
        montList.add(n37);
        montList.add(n38);
        montList.add(n39);
        montList.add(n40);


        // The adapter inflates listview_row for each visible row and fills it from montList, so
        // row positions match montList indices.
        StoryListAdapter adapter = new StoryListAdapter(this, R.layout.listview_row, montList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position is final so the anonymous AdListener below can still read it when the ad
            // closes, which can be long after this call returns.
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // A new request is issued only when no ad is ready, as loading replaces a ready
                // ad. A tap made before any ad has finished loading opens the story at once.
                AdRequest adRequest = new AdRequest.Builder().build();
                if (!mInterstitialAd.isLoaded()) {
                    mInterstitialAd.loadAd(adRequest);
                }

                // Only an earlier load that has finished makes this true; the request issued just
                // above completes asynchronously.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    // Open the story once the interstitial is dismissed
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Requests the next interstitial as soon as this one is dismissed, so
                            // a later tap can show an ad again.
                            AdRequest adRequest = new AdRequest.Builder().build();
                            mInterstitialAd.loadAd(adRequest);

                            // Carries the same three extras as the no-ad branch; the receiver
                            // finds the values only under these exact keys.
                            Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                            intent.putExtra("img", storyIMG[position]);
                            intent.putExtra("url", stream[position]);
                            intent.putExtra("links", storyName[position]);
                            startActivity(intent);
                        }
                    });
                } else {
                    // No ad is ready, so the story opens at once. For example, a tap made right
                    // after launch, while the first interstitial is still loading, lands here.
                    Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                    intent.putExtra("img", storyIMG[position]);
                    intent.putExtra("url", stream[position]);
                    intent.putExtra("links", storyName[position]);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Each external entry builds an ACTION_VIEW intent for a web or store address. startActivity
     * throws ActivityNotFoundException when no installed app can handle it; that is caught and
     * shown as a toast with the exception message instead of crashing.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == R.id.youtube) {
            Uri uri = Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "Unable to open\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.facebook) {
            Uri uri = Uri.parse("https://www.facebook.com/examplelearning");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "Unable to open\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.instagram) {
            Uri uri = Uri.parse("https://www.instagram.com/examplelearning");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "Unable to open\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.rating) {
            // Builds the store page address from the running package name, so the link follows the
            // application id without being hard-coded.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "Unable to open\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.share) {
            // The chooser lets the user pick the target app. Any failure while building or
            // starting it is reported with a fixed toast.
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "English App");
                String shareMessage = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(intent, "Share With"));
            } catch (Exception e) {
                Toast.makeText(this, "Unable to share this app", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.policy) {
            // Opens the in-app PrivacyPolicy screen by its explicit class, so unlike the other
            // entries it does not depend on an external handler.
            Intent intent = new Intent(this, PrivacyPolicy.class);
            startActivity(intent);
        } else if (id == R.id.otherapps) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "Unable to open\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for every item, including unmatched ids, so the drawer closes after any selection.
        // Returning true marks the item as handled, and it is shown as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Back first closes an open drawer and leaves the screen only when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
