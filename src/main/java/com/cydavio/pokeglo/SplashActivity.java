/*
 * Runs the splash screen. On creation it hides the action bar, fades in the root layout and slides
 * in the logo and progress bar. It then starts a background task that raises the bar every second
 * and, once progress passes 100, opens MainActivity and finishes this screen. The task is kept in
 * a field so onDestroy can cancel it and stop that hand-off.
 */
package com.cydavio.pokeglo;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class SplashActivity extends AppCompatActivity {
    ProgressBar prgLoading;
    /**
     * Shared by the UI thread and the background task: the task raises it and writes it to
     * prgLoading.
     */
    int progress = 0;
    /**
     * Built with the activity. An AsyncTask can be executed only once, so startAnimation must run
     * just once per instance.
     */
    Loading loading = new Loading();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for a 32-bit RGBA window surface. It is set once the window is attached.
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_splash);
        prgLoading = findViewById(R.id.progressBar);
        prgLoading.setProgress(progress);

        //Starting Animation img, logo, and progress bar
        startAnimation();
    }


    public void startAnimation(){
        ImageView imageViewIcon = findViewById(R.id.imageView);

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        // reset rewinds the freshly loaded animation, and clearAnimation drops any animation
        // already on the view before the new one starts.
        anim.reset();
        RelativeLayout layout = findViewById(R.id.rela);
        layout.clearAnimation();
        layout.startAnimation(anim);

        anim = AnimationUtils.loadAnimation(this, R.anim.translate);
        anim.reset();
        imageViewIcon.clearAnimation();
        imageViewIcon.startAnimation(anim);

        // The translate animation is loaded again so the progress bar gets its own instance and
        // does not share timing state with the logo's.
        anim = AnimationUtils.loadAnimation(this, R.anim.translate);
        anim.reset();
        prgLoading.clearAnimation();
        prgLoading.startAnimation(anim);

        //Loading Progress Bar
        loading.execute();
    }

    @Override
    protected void onDestroy() {
        // A splash recreated by a rotation runs its own Loading, so this one must not open MainActivity.
        loading.cancel(true);
        super.onDestroy();
    }

    public class Loading extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Progress goes 0, 30, 60, 90, 120, so the loop sleeps four times (about four seconds)
            // before it exits. A cancel also ends the loop at the next check.
            while (progress < 100 && !isCancelled()) {
                try {
                    Thread.sleep(1000);
                    progress += 30;
                    prgLoading.setProgress(progress);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread only when the task was not cancelled, because AsyncTask calls
            // onCancelled instead after a cancel.
            Intent i = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(i);
            finish();
        }
    }

    public void settingProgressBar(){

    }
}
