/*
 * Runs the app end to end under Robolectric as a console tool. start() launches the manifest's
 * launcher activity and waits until it starts the list. It can then tap a card named by a system
 * property. show() builds each activity from its intent and prints its view tree through print().
 * AppFlowTest also uses awaitStarted() and findCard().
 */
package com.cydavio.pokeglo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: Robolectric is its host here. Starts the activity that the manifest's launcher
 * intent names, lets Loading finish, follows each started activity and prints what each screen
 * shows. With -Dpokename=NAME it taps that card on the list and prints the detail screen.
 * Run with: mvn -q test -Dtest=AppHost [-Dpokename=NAME]
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent names the splash, and show returns the built activity so the intents
        // it starts can be read.
        Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity list = show(awaitStarted(splash));

        // Without the pokename property the run ends after printing the list.
        String pokename = System.getProperty("pokename");
        if (pokename == null) {
            return;
        }
        View card = findCard(list, pokename);
        if (card == null) {
            System.out.println("No card on the list shows " + pokename);
            return;
        }
        System.out.println("(tapping " + pokename + ")");
        card.findViewById(R.id.rel).performClick();
        show(shadowOf(list).getNextStartedActivity());
    }

    /** Waits, idling the main looper, until the activity starts another; then returns its intent. */
    static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Stops after 30 seconds, so a screen that never starts another ends the wait with a null
        // intent instead of hanging.
        long end = System.currentTimeMillis() + 30000;
        // peek leaves the intent queued; each pass sleeps 100 ms of real time and then runs the
        // tasks pending on the main looper, which lets posted work progress.
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // get removes the intent from the queue, so a later call waits for a new one.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Searches only cards attached to the RecyclerView and returns null when none shows exactly
     * that name, case included.
     */
    static View findCard(Activity list, String pokename) {
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View card = recyclerView.getChildAt(i);
            TextView name = card.findViewById(R.id.pokemon);
            if (pokename.contentEquals(name.getText())) {
                return card;
            }
        }
        return null;
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // Views that are not visible are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each direct child of a RecyclerView is a card, so a marker line precedes its contents.
        if (view.getParent() instanceof RecyclerView) {
            System.out.println("-- card");
        }
        // Empty TextViews and ImageViews without a drawable fall through to the ViewGroup check,
        // which they fail, so they print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Drawable image = ((ImageView) view).getDrawable();
            System.out.println("   [image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight() + "]");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
