/*
 * Plays one looping audio track chosen by the "cardViewPass" string extra, and shows a matching
 * cover, up to seven thumbnails and a title, with a seek bar that both follows and controls
 * playback. onCreate picks the resources by key, creates the MediaPlayer and sizes the seek bar to
 * the track duration. It then starts a background thread that posts the current position every
 * second through progressHandler, which updates the bar on the main thread. The MediaPlayer field
 * is the shared state: the play button, the drawer items and the seek bar use it, and
 * onBackPressed and onDestroy release it and set it to null, which ends the polling loop. Back
 * leads to partOneActivityG for keys "7" and "8" and to MainActivity for any other key.
 */
package com.zenvinor.psaltika.mymegaapodipnon;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;

public class partOneActivityA extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawerLayout;
    NavigationView navigationView;
    Toolbar toolbar;
    SeekBar positionBar;
    Button playButton;
    MediaPlayer mediaPlayer;
    /**
     * Track length in milliseconds, read once in onCreate and used as the seek bar maximum, so
     * progress values map one to one onto player positions.
     */
    int duration;
    ImageView coverImage, thumbnailOne, thumbnailTwo, thumbnailThree, thumbnailFour, thumbnailFive, thumbnailSix,thumbnailSeven;
    /**
     * Value of the "cardViewPass" extra; onCreate uses it to pick the resources, and onBackPressed
     * uses it to choose the return screen.
     */
    String trackKey;

    public void setReady(boolean ready) {
    }

    /**
     * Every pick closes the drawer first, before its branch hands off and returns.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();
        drawerLayout.closeDrawer(GravityCompat.START);

        // Pausing rather than stopping keeps the track position, so playback can resume after the
        // user comes back from the external app; the button icon is reset to play to match the
        // paused state.
        if (id == R.id.nav_Youtube) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setBackgroundResource(R.drawable.play_btn_icon);
            }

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
            // This branch finishes the screen, so the player is stopped instead of paused and the
            // icon is not updated; the finish leads to onDestroy, which releases the player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            Intent clk = new Intent(partOneActivityA.this, AboutActivity.class);
            startActivity(clk);
            finish();

            return true;


        } else if (id == R.id.nav_share) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setBackgroundResource(R.drawable.play_btn_icon);
            }

            try {

                // ACTION_SEND with type text/plain lets the system offer any app that accepts
                // shared text.
                Intent share = new Intent();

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
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setBackgroundResource(R.drawable.play_btn_icon);
            }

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

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setBackgroundResource(R.drawable.play_btn_icon);
            }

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
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setBackgroundResource(R.drawable.play_btn_icon);
            }
            // Unlike the other branches, this one catches any Exception, so every launch failure
            // ends in the same toast.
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
        // Item ids that match none of the branches above are still reported as handled.
        return true;
    }

    @Override
    public synchronized void onBackPressed() {
        // The try covers the whole teardown and navigation, so an exception from the player calls
        // or from the switch only shows a toast and leaves the screen open for another press.
        try {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);

            } else {
                // The player is set to null inside this synchronized method, so the polling
                // thread, which takes the same lock, sees null on its next pass and stops.
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;


                }
                // partOneActivityG sends keys "7" and "8", so those tracks return there; every
                // other key returns to MainActivity. In both cases finish() removes this screen,
                // so back from the next screen does not come here.
                switch (trackKey) {
                    case "7":
                    case "8":
                        Intent clk = new Intent(partOneActivityA.this, partOneActivityG.class);
                        startActivity(clk);
                        finish();
                        break;
                    default:
                        clk = new Intent(partOneActivityA.this, MainActivity.class);
                        startActivity(clk);
                        finish();
                }


            }
        } catch (Exception e) {
            Toast.makeText(this, "Kindly, click it again !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * thread; the seek bar is therefore only touched from the UI thread, although the position
     * comes from the background thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what carries the position in milliseconds. A setProgress call made in code
            // reaches onProgressChanged with fromUser false, so this update never seeks the
            // player.
            positionBar.setProgress(msg.what);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_one_down);
        Intent intent=getIntent();
        // The key read here drives every later choice: cover, thumbnails, audio resource and title
        // in the switch below, and the back target in onBackPressed.
        trackKey=intent.getStringExtra("cardViewPass");
        coverImage = findViewById(R.id.imageView);
        thumbnailOne = findViewById(R.id.imageView2);
        thumbnailTwo = findViewById(R.id.imageView3);
        thumbnailThree = findViewById(R.id.imageView4);
        thumbnailFour = findViewById(R.id.imageView5);
        thumbnailFive = findViewById(R.id.imageView6);
        thumbnailSix = findViewById(R.id.imageView7);
        thumbnailSeven = findViewById(R.id.imageView8);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.partOneDrawer);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);

        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        playButton = findViewById(R.id.playBtn);

        // Each case sets the cover directly and loads its thumbnails through Glide. Keys with
        // fewer thumbnails leave the other ImageViews as the layout defines them: key "2" fills
        // four of the seven, while keys "4", "6" and "7" fill none.
        switch (trackKey){
            case "1":
                coverImage.setImageResource(R.drawable.coverone);
                Glide.with(this)
                        .load(R.drawable.aa)
                        .into(thumbnailOne);
                Glide.with(this)
                        .load(R.drawable.ab)
                        .into(thumbnailTwo);
                Glide.with(this)
                        .load(R.drawable.ac)
                        .into(thumbnailThree);
                Glide.with(this)
                        .load(R.drawable.ad)
                        .into(thumbnailFour);
                Glide.with(this)
                        .load(R.drawable.abfour)
                        .into(thumbnailFive);
                Glide.with(this)
                        .load(R.drawable.abfive)
                        .into(thumbnailSix);
                Glide.with(this)
                        .load(R.drawable.abone)
                        .into(thumbnailSeven);
                // MediaPlayer.create returns a player that is already prepared, so getDuration can
                // be read directly after the switch.
                mediaPlayer = MediaPlayer.create(this, R.raw.a001);
                setTitle(R.string.A);
                break;
            case "2":
                coverImage.setImageResource(R.drawable.abutone);
                Glide.with(this)
                        .load(R.drawable.ba)
                        .into(thumbnailOne);
                Glide.with(this)
                        .load(R.drawable.bb)
                        .into(thumbnailTwo);
                Glide.with(this)
                        .load(R.drawable.bc)
                        .into(thumbnailThree);
                Glide.with(this)
                        .load(R.drawable.bd)
                        .into(thumbnailFour);

                mediaPlayer = MediaPlayer.create(this, R.raw.a002);
                setTitle(R.string.B);
                break;
            case "3":

                coverImage.setImageResource(R.drawable.bbutone);
                Glide.with(this)
                        .load(R.drawable.ca)
                        .into(thumbnailOne);
                Glide.with(this)
                        .load(R.drawable.cb)
                        .into(thumbnailTwo);
                Glide.with(this)
                        .load(R.drawable.cc)
                        .into(thumbnailThree);
                Glide.with(this)
                        .load(R.drawable.cd)
                        .into(thumbnailFour);
                mediaPlayer = MediaPlayer.create(this, R.raw.a003);
                setTitle(R.string.C);
                break;
            case "4":
                coverImage.setImageResource(R.drawable.bantautone);
                mediaPlayer = MediaPlayer.create(this, R.raw.a004);

                setTitle(R.string.D);
                break;
            case "5":
                coverImage.setImageResource(R.drawable.csutone);
                Glide.with(this)
                        .load(R.drawable.ea)
                        .into(thumbnailOne);
                Glide.with(this)
                        .load(R.drawable.eb)
                        .into(thumbnailTwo);
                Glide.with(this)
                        .load(R.drawable.ec)
                        .into(thumbnailThree);
                Glide.with(this)
                        .load(R.drawable.ed)
                        .into(thumbnailFour);
                mediaPlayer = MediaPlayer.create(this, R.raw.a005);

                setTitle(R.string.E);
                break;
                case "6":
                coverImage.setImageResource(R.drawable.dsctone);
                mediaPlayer = MediaPlayer.create(this, R.raw.a006);

                setTitle(R.string.F);
                break;
            case "7":
                coverImage.setImageResource(R.drawable.hleutportdown);
                mediaPlayer = MediaPlayer.create(this, R.raw.a007);

                setTitle(R.string.H);
                break;
            case "8":
                coverImage.setImageResource(R.drawable.hsuntportdown);
                Glide.with(this)
                        .load(R.drawable.ia)
                        .into(thumbnailOne);

                mediaPlayer = MediaPlayer.create(this, R.raw.a008);

                setTitle(R.string.I);

                break;



        }

        // With looping on, the track repeats, so the polling thread and the seek bar keep running
        // until the player is released.
        mediaPlayer.setLooping(true);
        mediaPlayer.seekTo(0);
        duration = mediaPlayer.getDuration();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                setReady(true);
            }
        });
        positionBar = findViewById(R.id.positionBar);
        // For example, a 180000 ms track gives a maximum of 180000, and dragging the bar to its
        // middle seeks to 90000 ms.
        positionBar.setMax(duration);
        positionBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only drags by the user seek the player; progress set from
                        // progressHandler arrives with fromUser false, so polling and seeking
                        // never feed back into each other.
                        if (fromUser) {
                            mediaPlayer.seekTo(progress);
                            positionBar.setProgress(progress);
                        }

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {


                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {


                    }
                });
        // Sends the playback position to the seek bar once a second while a player exists
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // This unlocked check only decides whether to loop again; the check inside the
                // lock below is what keeps a released player from being read.
                while (mediaPlayer != null) {
                    try {
                        // A fresh Message is built on every pass because a message that has been
                        // sent must not be reused.
                        Message msg = new Message();
                        // Held with onBackPressed and onDestroy, which release the player and null it.
                        synchronized (partOneActivityA.this) {
                            if (mediaPlayer == null) {
                                break;
                            }
                            msg.what = mediaPlayer.getCurrentPosition();
                        }
                        progressHandler.sendMessage(msg);
                        // The sleep runs outside the lock, so onBackPressed and onDestroy can take
                        // it between polls. An interrupt only cuts the sleep short, and the loop
                        // continues.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
            }

        });
        thread.start();
    }

    /** Releases the player however the screen goes, which also ends the polling loop. */
    @Override
    protected synchronized void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Click handler that takes the tapped View. It toggles between start and pause and swaps the
     * button background, so the icon always shows the action the next tap performs.
     */
    public void playBtnClick(View view) {
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            playButton.setBackgroundResource(R.drawable.pause_btn_icon);

        } else {
            mediaPlayer.pause();
            playButton.setBackgroundResource(R.drawable.play_btn_icon);
        }
    }
}
