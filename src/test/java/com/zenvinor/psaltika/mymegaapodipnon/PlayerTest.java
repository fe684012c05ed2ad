/*
 * Opens the player screen from a home card or through part 7 and drives it through its fields.
 * These are mediaPlayer, playButton, positionBar and the thumbnails. Every source reports the same
 * length, so the seek bar's maximum is known. waitFor sleeps for real and then idles the main
 * looper, because thumbnails and seek-bar updates arrive from elsewhere and are posted back. The
 * tests check the chosen part, play and pause, seeking only on user moves, the drawer pausing or
 * stopping the track, and release on destroy or back.
 */
package com.zenvinor.psaltika.mymegaapodipnon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The player screen: its part, the play button, the seek bar, and leaving it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Also the seek bar maximum expected in the first test.
     */
    private static final int DURATION = 180000;

    @Before
    public void tellTrackLengths() {
        // @Before runs before every test, so each player's track reports DURATION.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
    }

    /**
     * The card's intent is consumed at once and turned into the player screen.
     */
    private static partOneActivityA openPart(int card) throws Exception {
        Activity home = StartApp.launch();
        home.findViewById(card).performClick();
        return StartApp.next(home, partOneActivityA.class);
    }

    /**
     * Goes through part 7, whose cards h1 and h2 give keys 7 and 8.
     */
    private static partOneActivityA openPartSeven(int card) throws Exception {
        Activity home = StartApp.launch();
        home.findViewById(R.id.h7).performClick();
        Activity part7 = StartApp.next(home, partOneActivityG.class);
        part7.findViewById(card).performClick();
        return StartApp.next(part7, partOneActivityA.class);
    }

    private static int backgroundOf(partOneActivityA player) {
        // The button's background resource shows whether it is in play or pause state.
        return shadowOf(player.playButton.getBackground()).getCreatedFromResId();
    }

    /** Lets the main looper run until {@code done} holds or a few seconds have passed. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 50 × 100 ms, about 5 real seconds. The idle after each sleep runs whatever was
        // posted to the main thread.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last try.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void playerShowsItsPartPlaysPausesAndTheSeekBarFollowsAndSeeks() throws Exception {
        partOneActivityA player = openPart(R.id.h1);
        MediaPlayer track = player.mediaPlayer;

        // Card h1 gives string A, cover coverone and raw track a001.
        assertEquals(player.getString(R.string.A), player.getTitle().toString());
        assertEquals(R.drawable.coverone, shadowOf(player.coverImage.getDrawable()).getCreatedFromResId());
        ImageView[] thumbnails = {player.thumbnailOne, player.thumbnailTwo, player.thumbnailThree,
                player.thumbnailFour, player.thumbnailFive, player.thumbnailSix, player.thumbnailSeven};
        for (ImageView thumbnail : thumbnails) {
            // Thumbnails appear later, so each one is waited for rather than asserted at once.
            waitFor(() -> thumbnail.getDrawable() != null);
        }
        assertEquals(R.raw.a001, shadowOf(track).getSourceResId());
        assertTrue(track.isLooping());

        player.findViewById(R.id.playBtn).performClick();
        assertTrue(track.isPlaying());
        assertEquals(R.drawable.pause_btn_icon, backgroundOf(player));

        SeekBar bar = player.positionBar;
        assertEquals(DURATION, bar.getMax());
        // Moves the simulated clock 5 s, which also moves the playing track's position, hence the
        // ≥ 5000 check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Waits until the bar has caught up with the track's exact position.
        waitFor(() -> bar.getProgress() == track.getCurrentPosition());
        assertTrue(bar.getProgress() >= 5000);

        player.findViewById(R.id.playBtn).performClick();
        assertFalse(track.isPlaying());
        assertEquals(R.drawable.play_btn_icon, backgroundOf(player));

        int pausedAt = track.getCurrentPosition();
        // A change with fromUser false must not seek, so the paused position stays put.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 90000, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pausedAt, track.getCurrentPosition());
        // The same value from the user seeks the track to 90000 ms.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 90000, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(90000, track.getCurrentPosition());
        // Clears the field so the player's update loop stops after this test.
        player.mediaPlayer = null;
    }

    @Test
    public void drawerLinkPausesAPlayingTrackFirstAboutStopsItAndDestroyReleasesIt() throws Exception {
        Activity home = StartApp.launch();
        home.findViewById(R.id.h1).performClick();
        // Built through a controller so the test can later drive pause, stop and destroy.
        ActivityController<partOneActivityA> screen =
                Robolectric.buildActivity(partOneActivityA.class, shadowOf(home).getNextStartedActivity()).setup();
        partOneActivityA player = screen.get();
        MediaPlayer track = player.mediaPlayer;
        for (int link : DrawerTest.LINKS) {
            // Starts playback before each link so every link meets a playing track.
            player.playBtnClick(player.playButton);
            DrawerTest.select(player, link);
            // A link pauses the track rather than stopping it, and the button goes back to the
            // play icon.
            assertEquals(State.PAUSED, shadowOf(track).getState());
            assertEquals(R.drawable.play_btn_icon, backgroundOf(player));
        }

        player.playBtnClick(player.playButton);
        DrawerTest.select(player, R.id.nav_about);
        // About stops the track outright and finishes the player.
        assertEquals(State.STOPPED, shadowOf(track).getState());
        assertTrue(player.isFinishing());
        StartApp.next(player, AboutActivity.class);
        // Destroying the screen must release the track (state END) and clear the field.
        screen.pause().stop().destroy();
        assertEquals(State.END, shadowOf(track).getState());
        assertNull(player.mediaPlayer);
    }

    @Test
    public void backReleasesAPlayingOrPausedTrackAndGoesToPartSevenForItsKeysElseHome() throws Exception {
        // Key 8 comes through part 7 and key 6 straight from home.
        partOneActivityA fromPart7 = openPartSeven(R.id.h2);
        partOneActivityA fromHome = openPart(R.id.h6);
        for (partOneActivityA player : new partOneActivityA[] {fromPart7, fromHome}) {
            MediaPlayer track = player.mediaPlayer;
            player.playBtnClick(player.playButton);
            if (player == fromHome) {
                // A second click pauses, so one player leaves while playing and the other while
                // paused.
                player.playBtnClick(player.playButton); // paused
            }
            player.onBackPressed();
            // END means the track was released.
            assertEquals(State.END, shadowOf(track).getState());
            assertNull(player.mediaPlayer);
            assertTrue(player.isFinishing());
        }
        // Robolectric hands back the most recent start first.
        StartApp.next(fromHome, MainActivity.class);
        // The key-8 player goes back to the part-7 screen, while the key-6 one goes home.
        StartApp.next(fromPart7, partOneActivityG.class);
    }
}
