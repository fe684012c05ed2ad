/*
 * Builds four screens as a user would reach them: home, part 7, the player and About, each created
 * from the intent started by the tap before it. The tests then work each screen's drawer. Outward
 * links must start view or send intents, or show a toast when no activity resolves them. An open
 * drawer must take a back press, and About's button must send feedback mail through a chooser. The
 * media info provider must be set before the player opens so its track has a length, and the
 * player's field is cleared after every test.
 */
package com.zenvinor.psaltika.mymegaapodipnon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The drawer on every screen: its outward links, back while it is open, and the About screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * The five outward items, shared with PlayerTest; nav_about is left out because it moves
     * within the app.
     */
    static final int[] LINKS = {R.id.nav_Youtube, R.id.nav_share, R.id.nav_web, R.id.nav_fcb, R.id.nav_More};

    private Activity home, part7, about;
    /**
     * Typed as the player class so dropPlayer can reach its mediaPlayer field.
     */
    private partOneActivityA player;

    /** Picks a drawer item the way a user's tap does, through the screen's NavigationView. */
    static void select(Activity screen, int item) {
        ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Before
    public void openEveryScreen() throws Exception {
        // Every source the player loads reports 180000 ms, and this must be set before the player
        // screen is built.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        home = StartApp.launch();
        // Each tap is paired at once with next(), which consumes the intent that tap started, so
        // every screen gets the right intent.
        home.findViewById(R.id.h7).performClick();
        part7 = StartApp.next(home, partOneActivityG.class);
        home.findViewById(R.id.h1).performClick();
        player = StartApp.next(home, partOneActivityA.class);
        // Selecting About on home finishes home, as the About test asserts, yet home's drawer is
        // still used in the other tests.
        select(home, R.id.nav_about);
        about = StartApp.next(home, AboutActivity.class);
    }

    /** Ends the player's polling thread, as its back press would. */
    @After
    public void dropPlayer() {
        player.mediaPlayer = null;
    }

    @Test
    public void drawerLinksStartTheirIntentsOnEveryScreen() {
        for (Activity screen : new Activity[] {home, part7, player, about}) {
            for (int link : LINKS) {
                select(screen, link);
                // Each selection starts exactly one intent, taken here so the next iteration reads
                // its own.
                Intent intent = shadowOf(screen).getNextStartedActivity();
                if (link == R.id.nav_share) {
                    assertEquals(Intent.ACTION_SEND, intent.getAction());
                    assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details"));
                } else {
                    assertEquals(Intent.ACTION_VIEW, intent.getAction());
                    // startsWith accepts both http and https links.
                    assertTrue(intent.getData().getScheme().startsWith("http"));
                }
            }
        }
    }

    @Test
    public void drawerLinkWithNoAppToTakeItShowsAToastOnEveryScreen() {
        // With this set, Robolectric throws ActivityNotFoundException when nothing resolves an
        // intent, and each screen is expected to show a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int toasts = 0;
        for (Activity screen : new Activity[] {home, part7, player, about}) {
            for (int link : LINKS) {
                select(screen, link);
                // The count must rise by exactly one per selection, for 4 screens × 5 links = 20
                // toasts in all.
                assertEquals(++toasts, ShadowToast.shownToastCount());
                assertNull(shadowOf(screen).getNextStartedActivity());
            }
        }
        assertEquals("Nothing Happened !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openDrawerTakesTheFirstBackPressOnEveryScreen() {
        for (Activity screen : new Activity[] {home, part7, player, about}) {
            // Assumes the DrawerLayout is the direct parent of nav_view.
            DrawerLayout drawer = (DrawerLayout) screen.findViewById(R.id.nav_view).getParent();
            // Opens without animation so the drawer is open at once.
            drawer.openDrawer(GravityCompat.START, false);
            screen.onBackPressed();
            // Closing animates, so each frame moves the clock 20 ms and computeScroll drives the
            // slide. The loop stops after 100 frames, that is 2 simulated seconds.
            for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                drawer.computeScroll();
            }
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        // No dialog at all, so home's exit confirmation never appeared and the drawer took the
        // press.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aboutOpensFromTheDrawerAndItsButtonMailsFeedbackThroughAChooser() {
        // Home was finished by the About selection in setup.
        assertTrue(home.isFinishing());
        select(part7, R.id.nav_about);
        assertTrue(part7.isFinishing());
        Activity aboutFromPart7 = StartApp.next(part7, AboutActivity.class);

        aboutFromPart7.findViewById(R.id.fab).performClick();
        Intent chooser = shadowOf(aboutFromPart7).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Exactly one recipient is expected.
        assertArrayEquals(new String[] {"feedback@sample-studio.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertNotNull(mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Selecting About while on About only shows a toast and starts nothing.
        select(aboutFromPart7, R.id.nav_about);
        assertEquals("ABOUT", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(aboutFromPart7).getNextStartedActivity());
    }
}
