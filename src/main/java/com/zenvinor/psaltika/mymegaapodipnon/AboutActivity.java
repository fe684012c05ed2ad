/*
 * Runs the about screen. A floating button opens a chooser to write a feedback mail, and a
 * navigation drawer on the toolbar offers outside links and a share action. Both drawer selection
 * and the back key deal with the drawer first: an open drawer is closed. With the drawer shut,
 * back starts a new MainActivity and this activity finishes. A failed launch is caught inside its
 * own branch and shown as a toast instead of ending the app.
 */
package com.zenvinor.psaltika.mymegaapodipnon;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

public class AboutActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * Set in onCreate from R.id.drawer_about. The item handler and onBackPressed both use it to
     * open or close the start-side drawer.
     */
    DrawerLayout drawerLayout;

    Toolbar toolbar ;

    NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);


        // The click builds an ACTION_SEND intent of type text/email with a prefilled recipient,
        // subject and body. Wrapping it in createChooser makes the system ask which app to use
        // each time, rather than going to a remembered default.
        FloatingActionButton fab = findViewById(R.id.fab);
        //send feedback by mail
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //mail intent
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/email");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@sample-studio.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Add your Subject");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Sample Studio Developer,");
                startActivity(Intent.createChooser(emailIntent, "Send Feedback:"));
            }
        });

        //Toolbar and Navigation drawer creation .......................
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_about);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState sets the toggle icon to match the drawer's current open or closed state;
        // without it the icon would not match until the drawer first moves.
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer is closed before any branch runs, so it shuts even when a launch fails or the
        // id matches no branch.
        int id= item.getItemId();
        drawerLayout.closeDrawer(GravityCompat.START);
        // Each link branch follows one pattern. It starts an ACTION_VIEW for a fixed URI; if no
        // installed app can open it, ActivityNotFoundException is caught and a long toast asks the
        // user to install one. The branch returns true either way.
        if(id == R.id.nav_Youtube ) {
            try {
                Intent Youtube = new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/VIDEO_ID"));
                startActivity(Youtube);
                return  true;
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "No application can handle this request. Please install Youtube app", Toast.LENGTH_LONG).show();
                ex.printStackTrace();
            }
            return  true;
        }

        // This is already the about screen, so the item only shows a short toast and starts
        // nothing.
        if(id == R.id.nav_about ) {
            Toast.makeText(getApplicationContext(),"ABOUT", Toast.LENGTH_SHORT).show();
        return  true;
         }


        // The share text goes out through ACTION_SEND without a chooser, so a remembered default
        // app may take it directly.
        if(id == R.id.nav_share ) {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey download this awesome Psaltika app at: https://play.google.com/store/apps/details?id=com.zenvinor.psaltika.mymegaapodipnon");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "No application can handle this request.", Toast.LENGTH_LONG).show();
                ex.printStackTrace();
            }
            return  true;
        }

        if(id == R.id.nav_web ) {
            try {
                Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://sample-studio.example/"));
                startActivity(web);
                return  true;
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "No application can handle this request.Please install an internet browser", Toast.LENGTH_LONG).show();
                ex.printStackTrace();
            }
            return  true;
        }


        if(id == R.id.nav_fcb) {
            try {
                Intent Facebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/SampleStudio/"));
                startActivity(Facebook);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "No application can handle this request.Please install facebook", Toast.LENGTH_LONG).show();
                ex.printStackTrace();
            }
            return  true;
        }


        // Unlike the other branches, this catch takes any Exception, not only
        // ActivityNotFoundException, and shows one generic toast.
        if(id == R.id.nav_More) {
            try
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio&hl=ar"));
                startActivity(intent);
                return  true;
            }

            catch (Exception e){Toast.makeText(this, "Nothing Happened !",Toast.LENGTH_LONG).show();}
            return  true;

        }
        // Ids that match no branch also return true, so the tapped item is still treated as
        // selected.
        return true;
    }
    //BACK PRESSED METHOD for the NAV DRAWER............................
    @Override
    public void onBackPressed()
    {
        try {
            if (drawerLayout.isDrawerOpen(GravityCompat.START))
            {
                drawerLayout.closeDrawer(GravityCompat.START);
            }

            else {


                // Back from here starts a fresh MainActivity and finishes this one, so the about
                // screen is not left on the back stack behind it.
                Intent home = new Intent(this, MainActivity.class);
                startActivity(home);
                finish();

            }

        }

        catch (Exception e)
        {
            // Any exception from the drawer check or the launch is swallowed here and shown as a
            // toast asking the user to press back again.
            Toast.makeText(this, "Kindly, click it again !",Toast.LENGTH_LONG).show();
        }
    }
}
