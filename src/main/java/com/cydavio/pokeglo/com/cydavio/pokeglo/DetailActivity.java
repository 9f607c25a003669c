/*
 * Shows one entry's full details. It takes the name from the "pokename" extra, which PokeAdapter
 * sets when a row is tapped, and opens the shared database. It reads that row's thirteen text
 * columns and its image blob, fills the text and image views, then closes the database.
 */
package com.cydavio.pokeglo.com.cydavio.pokeglo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydavio.pokeglo.R;
import com.cydavio.pokeglo.com.cydavio.pokeglo.dbase.PokeGoAccess;
import com.cydavio.pokeglo.com.cydavio.pokeglo.dbase.Pokemon;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailActivity extends AppCompatActivity {
    TextView temp, namepoke, ctgr, dDesc, dheight, dweight, dfm, dcm, dose, donef, dsuef, dnoef;
    TextView dtipeA, dtipeB;
    ImageView imgv;
    String pokename;
    PokeGoAccess pokeGoAccess;
    /**
     * Empty until preparing replaces it with the image query's result.
     */
    List<Pokemon> imageList = Collections.emptyList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        pokeGoAccess = PokeGoAccess.getInstance(this);

        temp = findViewById(R.id.temp);
        namepoke = findViewById(R.id.namepoke);
        ctgr = findViewById(R.id.ctgr);
        dtipeA = findViewById(R.id.dtipeA);
        dtipeB = findViewById(R.id.dtipeB);
        imgv = findViewById(R.id.imgv);
        dDesc = findViewById(R.id.dDesc);
        dheight = findViewById(R.id.dheight);
        dweight = findViewById(R.id.dweight);
        dfm = findViewById(R.id.dfm);
        dcm = findViewById(R.id.dcm);
        dose = findViewById(R.id.dose);
        donef = findViewById(R.id.donef);
        dsuef = findViewById(R.id.ddsuef);
        dnoef = findViewById(R.id.ddnoef);

        // Used as an exact-match key in both database queries.
        pokename = getIntent().getStringExtra("pokename");

        preparing();
    }

    public void preparing(){
        // The queries below need an open database handle.
        pokeGoAccess.open();

        // Holds the select's columns in order: pokemon, typeA, typeB, description, category,
        // height, weight, fastMoves, chargeMoves, offenseSuEf, offenseNoEf, defenseNoEf,
        // defenseSuEf.
        ArrayList data = pokeGoAccess.getDetail(pokename);
        // Assumes a row matches. With none, the list is empty and get(0) throws before any text is
        // set. If several match, only the first row's thirteen values are read.
        namepoke.setText(data.get(0).toString());
        dtipeA.setText(data.get(1).toString());
        dtipeB.setText(data.get(2).toString());
        // The index follows the select order rather than the view order: 4 is category and 3 is
        // description.
        ctgr.setText(data.get(4).toString());
        dDesc.setText(data.get(3).toString());
        dheight.setText(data.get(5).toString());
        dweight.setText(data.get(6).toString());
        dfm.setText(data.get(7).toString());
        dcm.setText(data.get(8).toString());
        dose.setText(data.get(9).toString());
        donef.setText(data.get(10).toString());
        // dsuef shows defenseSuEf at index 12, and dnoef shows defenseNoEf at index 11.
        dsuef.setText(data.get(12).toString());
        dnoef.setText(data.get(11).toString());

        // Image errors, such as an empty result list, are caught and logged, so the text stays
        // filled and the database still gets closed.
        try {
            imageList = pokeGoAccess.getDetailImg(pokename);
            Pokemon pokemon = imageList.get(0);
            byte[] imgDetail = pokemon.getImg();
            ByteArrayInputStream imgStream = new ByteArrayInputStream(imgDetail);
            // decodeStream returns null for bytes it cannot decode, and setImageBitmap accepts
            // null.
            Bitmap bmp = BitmapFactory.decodeStream(imgStream);
            imgv.setImageBitmap(bmp);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Closes the handle that the singleton shares with every other caller.
        pokeGoAccess.close();
    }
}
