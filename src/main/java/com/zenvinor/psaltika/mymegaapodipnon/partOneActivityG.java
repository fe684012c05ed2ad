/*
 * Shows a home screen with two cards that open partOneActivityA with track key "7" or "8", plus
 * the same drawer of external links as that activity. onCreate sets the background, connects the
 * toolbar toggle to the drawer, and registers this activity as the listener for both the drawer
 * menu and the two cards. partOneActivityA sends back presses for those two keys here, so this
 * screen is their return point. Its own back press leads to MainActivity.
 */
package com.zenvinor.psaltika.mymegaapodipnon;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class partOneActivityG extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    NavigationView navigationView;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        drawerLayout.closeDrawer(GravityCompat.START);
        // There is no player on this screen, so, unlike partOneActivityA, each branch launches its
        // intent without pausing anything first.
        if (id == R.id.nav_Youtube) {


            try {
                Intent viewIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://youtu.be/VIDEO_ID"));
                startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {

                Toast.makeText(this, "No application can handle this request." +
                                " Please install Youtube app",
                        Toast.LENGTH_LONG).show();

                e.printStackTrace();

            }

            return true;
        }

         else if (id == R.id.nav_about) {

            Intent clk = new Intent(partOneActivityG.this, AboutActivity.class);
            startActivity(clk);
            // finish() removes this screen, so back from About does not return here.
            finish();

            return true;


        } else if (id == R.id.nav_share) {

            try {

                Intent share = new Intent();

                // ACTION_SEND with type text/plain lets the system offer any app that accepts
                // shared text.
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, "Hey download this awesome Psaltika app at:" +
                        " https://play.google.com/store/apps/details?id=com.example.app");
                share.setType("text/plain");


                startActivity(share);


            } catch (android.content.ActivityNotFoundException anfe) {

                Toast.makeText(this, "No application can handle this request.",
                        Toast.LENGTH_LONG).show();
                anfe.printStackTrace();
            }
            return true;

        } else if (id == R.id.nav_web) {

            try {
                Intent viewIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://website.example/"));

                startActivity(viewIntent);


            } catch (ActivityNotFoundException e) {

                Toast.makeText(this, "No application can handle this request." +
                                "Please install an internet browser",
                        Toast.LENGTH_LONG).show();

                e.printStackTrace();
            }

            return true;
        } else if (id == R.id.nav_fcb) {


            try {
                Intent viewIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.facebook.com/examplepage/"));
                startActivity(viewIntent);

            } catch (ActivityNotFoundException e) {

                Toast.makeText(this, "No application can handle this request.Please install facebook",
                        Toast.LENGTH_LONG).show();

                e.printStackTrace();
            }

            return true;

        } else if (id == R.id.nav_More) {


            try {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer&hl=ar"));
                startActivity(viewIntent);


            } catch (Exception e) {

                Toast.makeText(this, "Nothing Happened !",
                        Toast.LENGTH_LONG).show();

            }

            return true;
        }
        // Ids that match no branch are still reported as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // With the drawer open, a back press only closes it; otherwise the screen opens
            // MainActivity and finishes itself, and any exception only shows a toast.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);

            } else {

                Intent clk = new Intent(partOneActivityG.this, MainActivity.class);
                startActivity(clk);
                finish();


            }
        } catch (Exception e) {
            Toast.makeText(this, "Kindly, click it again !", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_g_home);
        ImageView backgImage = findViewById(R.id.backgImage2);
        backgImage.setImageResource(R.drawable.bckg);
        // The cards are locals because onClick tells them apart by view id, not by reference.
        CardView h1;
        CardView h2;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        h1 = findViewById(R.id.h1);
        h1.setOnClickListener(this);
        h2 = findViewById(R.id.h2);
        h2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent clk;
        // Ids other than h1 and h2 start nothing. This activity is not finished, so it stays
        // beneath partOneActivityA, while the key passed here makes that screen's back press open
        // this class again.
        switch (v.getId()) {
            case R.id.h1:
                clk = new Intent(partOneActivityG.this, partOneActivityA.class);
                clk.putExtra("cardViewPass", "7");
                startActivity(clk);
                break;

            case R.id.h2:
                clk = new Intent(partOneActivityG.this, partOneActivityA.class);
                clk.putExtra("cardViewPass", "8");
                startActivity(clk);
                break;
        }
    }


}
