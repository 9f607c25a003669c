/*
 * Checks PokeGoAccess queries directly against the shipped database. Each test gets the singleton,
 * which @Before opens and @After closes, so every call runs on an open connection. Expected values
 * match what AppFlowTest sees on screen.
 */
package com.cydavio.pokeglo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cydavio.pokeglo.com.cydavio.pokeglo.dbase.PokeGoAccess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The data calls on the shipped pokego1.db, each between open() and close(). */
@RunWith(RobolectricTestRunner.class)
public class PokeGoAccessTest {
    PokeGoAccess access;

    @Before
    public void open() {
        access = PokeGoAccess.getInstance(RuntimeEnvironment.getApplication());
        access.open();
    }

    @After
    public void close() {
        access.close();
    }

    @Test
    public void listsEveryNameAndColumnThreeOfEveryRow() {
        assertEquals(Arrays.asList(AppFlowTest.NAMES), access.getPokemon());
        // getAllText gives column three of every row in the same order as the names; the raw List
        // cast lets assertEquals compare it with a list of strings.
        assertEquals(Arrays.asList("Grass", "Fire", "Water", "Electric", "Ground"), (List) access.getAllText());
    }

    @Test
    public void detailGivesThirteenFieldsForAKnownNameAndNothingForAnUnknownOne() {
        List detail = access.getDetail("Charmander");
        assertEquals(13, detail.size());
        assertEquals(Arrays.asList("Charmander", "Fire", "-", "A small lizard whose tail flame shows how well it is.",
                "Lizard", "0.6 m", "8.5 kg"), detail.subList(0, 7));
        assertEquals("Water, Ground, Rock", detail.get(12));
        // An unknown name gives empty lists, not null.
        assertTrue(access.getDetail("Mewtwo").isEmpty());
        assertTrue(access.getDetailImg("Mewtwo").isEmpty());

        byte[] img = access.getDetailImg("Charmander").get(0).getImg();
        Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
        // The blob decodes to a 64-pixel-wide bitmap, the same width the detail screen shows.
        assertEquals(64, bitmap.getWidth());
    }

    @Test
    public void pokeGivesRowFifty() {
        // getPoke takes no name and returns the name, height and weight of one fixed row.
        assertArrayEquals(new Object[]{"Diglett", "0.2 m", "0.8 kg"}, access.getPoke().toArray());
    }
}
