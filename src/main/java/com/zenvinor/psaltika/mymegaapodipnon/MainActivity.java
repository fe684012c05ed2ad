/*
 * Runs the home screen: seven cards open the content screens, and a navigation drawer offers
 * outside links, sharing and the about screen. Cards one to six all open partOneActivityA and pass
 * the part to show as the string extra cardViewPass. The seventh card opens partOneActivityG with
 * no extra. Back closes an open drawer first. With the drawer shut, back asks in a dialog whether
 * to exit, and confirming sends the user to the launcher home screen.
 */
package com.zenvinor.psaltika.mymegaapodipnon;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    //Nav Drawer property fields ........................
    DrawerLayout drawerLayout;
    /**
     * Both fields are set in onCreate and then used by the item handler and onBackPressed.
     */
    NavigationView navigationView;
    Toolbar toolbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        ImageView backgImage= findViewById(R.id.backgImage);
        // to set the main background image which is the same as that for the splash screen
        backgImage.setImageResource(R.drawable.bckg);

      toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // This layout's drawer id is drawer_layout, while AboutActivity looks up drawer_about in
        // its own layout.
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this,drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState sets the toggle icon to the drawer's current state, so it is correct from the
        // first frame.
        drawerToggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


            //set click listener for each card
        CardView h1=findViewById(R.id.h1);
       // All seven cards share this activity as their click listener, and onClick tells them apart
       // by view id.
       h1.setOnClickListener(this);
        CardView h2=findViewById(R.id.h2);
        h2.setOnClickListener(this);
        CardView h3=findViewById(R.id.h3);
        h3.setOnClickListener(this);
        CardView h4=findViewById(R.id.h4);
        h4.setOnClickListener(this);
        CardView h5=findViewById(R.id.h5);
        h5.setOnClickListener(this);
        CardView h6=findViewById(R.id.h6);
        h6.setOnClickListener(this);
        CardView h7=findViewById(R.id.h7);
        h7.setOnClickListener(this);

    }

    /**
     * Every numbered card goes through here, so partOneActivityA always gets cardViewPass as a
     * String, for example "4" for card h4, never as an int.
     */
    private void launchPart(String partNo){
        Intent intent= new Intent(this, partOneActivityA.class);
        intent.putExtra("cardViewPass",partNo);
        startActivity(intent);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id= item.getItemId();
        // Closing the drawer first means it shuts whichever branch runs, even when a launch fails.
        drawerLayout.closeDrawer(GravityCompat.START);
        // External links start an ACTION_VIEW and catch ActivityNotFoundException with a toast
        // when no app can open the URI. Each branch returns true whether or not the launch worked.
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

        // Opening the about screen finishes this activity, and AboutActivity's back starts a new
        // MainActivity. Moving between the two this way does not pile up copies on the back stack.
        if(id == R.id.nav_about ) {
            Intent sendIntent = new Intent(MainActivity.this, AboutActivity.class);
            startActivity(sendIntent);
            finish();
            return true;
        }


        // Sharing uses ACTION_SEND with no chooser, so a remembered default app may handle it
        // directly.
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


        // This catch takes any Exception, not only ActivityNotFoundException, and shows one
        // generic toast.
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
        // Unmatched ids also return true, so the item still counts as selected.
        return true;
    }
    //BACK PRESSED METHOD for the NAV DRAWER............................
    @Override
    public void onBackPressed()
    {
        try
        {
            // Back only reaches the exit dialog when the start drawer is already closed.
            if (drawerLayout.isDrawerOpen(GravityCompat.START))
            {


                drawerLayout.closeDrawer(GravityCompat.START);
            }

            else
            {


               //dialog for the exit
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Because setCancelable(false) is set below, back or a touch outside does not
                // close the dialog; only EXIT or CANCEL does.
                builder.setTitle(R.string.app_name);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Are you sure you want to exit ?");
                builder.setCancelable(false);
                // EXIT starts the launcher home screen in a new task. This activity is not
                // finished, so it stays in its task behind the home screen.
                builder.setPositiveButton("EXIT", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        //go to the home screen
                        Intent endintent = new Intent(Intent.ACTION_MAIN);
                        endintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        endintent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        endintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        endintent.addCategory(Intent.CATEGORY_HOME);
                        endintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(endintent);


                    }
                });

                // CANCEL only dismisses the dialog and leaves the screen as it was.
                builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();//close the dialog
                    }
                });
                // show() displays the dialog and returns at once, so onBackPressed ends without
                // waiting for the user's choice.
                builder.create().show();

            }

        }//end of try block

        catch (Exception e)
        {
            // Any exception while checking the drawer or building the dialog is swallowed and
            // shown as a toast asking the user to press back again.
            Toast.makeText(this, "Kindly, click it again !",Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onClick(View v) {
        // partNo starts empty, but launchPart is reached only after one of the first six cases
        // sets it, because h7 and unknown ids return early.
        String partNo= "";
        switch (v.getId()){
            case R.id.h1:
                partNo="1";
                break;
            case R.id.h2:
                partNo="2";
                break;
            case R.id.h3:
                partNo="3";
                break;
            case R.id.h4:
                partNo="4";
                break;
            case R.id.h5:
                partNo="5";
                break;
            case R.id.h6:
                partNo="6";
                break;
            //conditional navigation
            case R.id.h7:
                // Card h7 opens its own screen and sends no cardViewPass extra.
                Intent intent= new Intent(this, partOneActivityG.class);
                startActivity(intent);
                return;
            // Clicks from any other view start nothing.
            default:
                return;


        }
        launchPart(partNo);
    }
}
