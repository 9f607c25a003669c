/*
 * Drives the real activities under Robolectric against the shipped database and checks each step.
 * The splash hands off to MainActivity, the list renders one card per row, and a tap sends that
 * card's name as the "pokename" extra. DetailActivity then fills its views from that name. The
 * tests share the NAMES order with PokeGoAccessTest and use AppHost's helpers to wait for started
 * intents and find cards.
 */
package com.cydavio.pokeglo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydavio.pokeglo.com.cydavio.pokeglo.DetailActivity;
import com.cydavio.pokeglo.com.cydavio.pokeglo.dbase.PokeGoAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Splash, then List, then Detail, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    /**
     * Row order of the shipped database; card i on the list and element i of getPokemon() must
     * both match it.
     */
    static final String[] NAMES = {"Bulbasaur", "Charmander", "Squirtle", "Pikachu", "Diglett"};

    @Test
    public void splashHidesActionBarAndOpensListOnceLoadingEnds() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.getSupportActionBar().isShowing());

        // Waits up to 30 seconds for the splash to start another screen, and by then its progress
        // must have reached exactly 120.
        Intent next = AppHost.awaitStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(120, splash.progress);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void listShowsACardForEveryRowWithItsImageAt75() {
        RecyclerView list = startList().findViewById(R.id.recyclerView);
        // getChildCount counts only attached cards, so this holds only while all five rows fit on
        // the screen.
        assertEquals(NAMES.length, list.getChildCount());
        for (int i = 0; i < NAMES.length; i++) {
            assertEquals(NAMES[i], text(list.getChildAt(i).findViewById(R.id.pokemon)));
            Drawable image = ((ImageView) list.getChildAt(i).findViewById(R.id.img)).getDrawable();
            // Cards draw images at 75 by 75, while the detail screen shows the blob at its
            // 64-pixel width, so these checks catch a wrong size on either screen.
            assertEquals(75, image.getIntrinsicWidth());
            assertEquals(75, image.getIntrinsicHeight());
        }
        assertEquals("Electric", text(list.getChildAt(3).findViewById(R.id.typeA)));
        // Per NAMES, index 0 is Bulbasaur and index 3 is Pikachu.
        assertEquals("Poison", text(list.getChildAt(0).findViewById(R.id.typeB)));
        assertEquals("Mouse", text(list.getChildAt(3).findViewById(R.id.category)));
    }

    @Test
    public void tappingACardOpensDetailForItsName() {
        MainActivity main = startList();
        // Taps the card's R.id.rel child, then reads the intent that the tap started from the list
        // activity's shadow.
        AppHost.findCard(main, "Pikachu").findViewById(R.id.rel).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Pikachu", started.getStringExtra("pokename"));
    }

    @Test
    public void detailShowsTheRowFieldsAndImage() {
        MainActivity main = startList();
        // The list is started first, so the PokeGoAccess singleton already exists here, unlike in
        // the last test.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(main, DetailActivity.class).putExtra("pokename", "Diglett")).setup().get();

        // Order follows views: name, both types, category, description, height, weight, two move
        // lists, then four comma-separated type lists; a missing second type shows as "-".
        String[] expected = {"Diglett", "Ground", "-", "Mole",
                "Lives underground and pops up only to peek at the world above.", "0.2 m", "0.8 kg",
                "Mud-Slap, Scratch", "Dig, Mud Bomb, Rock Tomb", "Fire, Electric, Poison, Rock, Steel",
                "Grass, Bug, Flying", "Water, Grass, Ice", "Poison, Rock, Electric"};
        int[] views = {R.id.namepoke, R.id.dtipeA, R.id.dtipeB, R.id.ctgr, R.id.dDesc, R.id.dheight,
                R.id.dweight, R.id.dfm, R.id.dcm, R.id.dose, R.id.donef, R.id.ddsuef, R.id.ddnoef};
        for (int i = 0; i < views.length; i++) {
            assertEquals(expected[i], text(detail.findViewById(views[i])));
        }
        assertEquals(64, ((ImageView) detail.findViewById(R.id.imgv)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void detailRestoredBeforeAnyOtherScreenShowsItsRow() throws Exception {
        // Clearing the private static instance by reflection makes DetailActivity obtain
        // PokeGoAccess on its own, as when it is recreated before the splash or list ever ran.
        Field instance = PokeGoAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("pokename", "Squirtle"))
                .setup().get();
        assertEquals("Squirtle", text(detail.findViewById(R.id.namepoke)));
    }

    private static MainActivity startList() {
        // setup() takes the activity through create, start, resume and visible, so the
        // RecyclerView has laid out its cards.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(Object view) {
        // The cast is unchecked, so an id that is not a TextView fails with ClassCastException.
        return ((TextView) view).getText().toString();
    }
}
