package com.zenvinor.psaltika.mymegaapodipnon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startShowsHomeWithBackgroundAndSevenCards() throws Exception {
        Activity home = StartApp.launch();

        assertTrue(home instanceof MainActivity);
        ImageView background = home.findViewById(R.id.backgImage);
        assertEquals(R.drawable.bckg, shadowOf(background.getDrawable()).getCreatedFromResId());
        for (int card : new int[] {R.id.h1, R.id.h2, R.id.h3, R.id.h4, R.id.h5, R.id.h6, R.id.h7}) {
            assertTrue(home.findViewById(card).isShown());
        }
    }
}
