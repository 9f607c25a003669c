/*
 * Builds the list screen: on creation it opens the shared PokeGoAccess, reads every row as Pokemon
 * objects, closes the access, then gives the finished list to a PokeAdapter in a vertical
 * RecyclerView.
 */
package com.cydavio.pokeglo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cydavio.pokeglo.com.cydavio.pokeglo.adapter.PokeAdapter;
import com.cydavio.pokeglo.com.cydavio.pokeglo.dbase.PokeGoAccess;
import com.cydavio.pokeglo.com.cydavio.pokeglo.dbase.Pokemon;

import java.util.List;

/**
 * Lists every row of the database as a card; tapping one opens DetailActivity.
 */
public class MainActivity extends AppCompatActivity {
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        PokeGoAccess pokeGoAccess = PokeGoAccess.getInstance(this);
        pokeGoAccess.open();
        // The read runs between open() and close(), so the adapter receives a list that is already
        // fully loaded.
        List<Pokemon> list = pokeGoAccess.getAllData();
        pokeGoAccess.close();

        recyclerView = findViewById(R.id.recyclerView);
        // Without a layout manager the RecyclerView lays out no cards.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PokeAdapter(this, list));
    }
}
