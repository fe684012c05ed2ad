/*
 * Each test launches the app afresh from the manifest's launcher intent and follows taps from
 * there. It checks that home shows its background and seven cards. Cards one to six must open the
 * player with the extra cardViewPass set to "1" through "6". Card seven must open the part-7
 * screen, whose two cards pass "7" and "8". Back on home asks before exiting, and back from part 7
 * or About returns to MainActivity.
 */
package com.zenvinor.psaltika.mymegaapodipnon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen, part 7's screen and the way back from them and from About. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startShowsHomeWithBackgroundAndSevenCards() throws Exception {
        Activity home = StartApp.launch();

        // The launcher activity in the manifest must be MainActivity.
        assertTrue(home instanceof MainActivity);
        ImageView background = home.findViewById(R.id.backgImage);
        // getCreatedFromResId names the resource the drawable was loaded from.
        assertEquals(R.drawable.bckg, shadowOf(background.getDrawable()).getCreatedFromResId());
        for (int card : new int[] {R.id.h1, R.id.h2, R.id.h3, R.id.h4, R.id.h5, R.id.h6, R.id.h7}) {
            // isShown is true only if the card and all its ancestors are visible.
            assertTrue(home.findViewById(card).isShown());
        }
    }

    @Test
    public void homeCardsOneToSixOpenThePlayerWithTheirKey() throws Exception {
        Activity home = StartApp.launch();
        int[] cards = {R.id.h1, R.id.h2, R.id.h3, R.id.h4, R.id.h5, R.id.h6};
        // Index i maps to key i + 1, so h3 gives "3". Each intent is taken right after its click
        // so the next one is read cleanly.
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(partOneActivityA.class.getName(), intent.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), intent.getStringExtra("cardViewPass"));
        }
    }

    @Test
    public void partSevenCardOpensItsScreenWhoseCardsOpenKeysSevenAndEight() throws Exception {
        Activity home = StartApp.launch();
        home.findViewById(R.id.h7).performClick();
        partOneActivityG part7 = StartApp.next(home, partOneActivityG.class);

        // The part-7 screen reuses the ids h1 and h2, mapped to keys 7 and 8.
        part7.findViewById(R.id.h1).performClick();
        assertEquals("7", shadowOf(part7).getNextStartedActivity().getStringExtra("cardViewPass"));
        part7.findViewById(R.id.h2).performClick();
        assertEquals("8", shadowOf(part7).getNextStartedActivity().getStringExtra("cardViewPass"));
    }

    @Test
    public void backOnHomeAsksBeforeExitCancelClosesAndExitGoesToHomeScreen() throws Exception {
        Activity home = StartApp.launch();

        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message sits in the platform's android.R.id.message view.
        assertEquals("Are you sure you want to exit ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the queued main-thread work so the dismissal finishes before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog and starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        home.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent exit = shadowOf(home).getNextStartedActivity();
        // The exit button starts the device's home screen through a MAIN intent with the HOME
        // category.
        assertEquals(Intent.ACTION_MAIN, exit.getAction());
        assertTrue(exit.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void backFromPartSevenAndAboutGoesHome() throws Exception {
        Activity home = StartApp.launch();
        home.findViewById(R.id.h7).performClick();
        Activity part7 = StartApp.next(home, partOneActivityG.class);
        // Reuses the drawer helper to open About the way a tap does.
        DrawerTest.select(home, R.id.nav_about);
        Activity about = StartApp.next(home, AboutActivity.class);

        for (Activity screen : new Activity[] {part7, about}) {
            screen.onBackPressed();
            // Back starts MainActivity explicitly and finishes the screen it leaves.
            assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }
}
