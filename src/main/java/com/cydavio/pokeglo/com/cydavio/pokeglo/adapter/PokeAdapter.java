/*
 * Feeds a RecyclerView with one row per Pokemon. Each row shows the thumbnail decoded from stored
 * bytes, the name, both types and the category. A view holder caches each row's views once at
 * inflation so binding only sets values. Tapping a row starts DetailActivity, passing the row's
 * shown name as "pokename" so that screen can look up the full record.
 */
package com.cydavio.pokeglo.com.cydavio.pokeglo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydavio.pokeglo.R;
import com.cydavio.pokeglo.com.cydavio.pokeglo.DetailActivity;
import com.cydavio.pokeglo.com.cydavio.pokeglo.dbase.Pokemon;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;

public class PokeAdapter extends RecyclerView.Adapter<PokeAdapter.PokeViewHolder> {
    /**
     * Stays empty unless the two-argument constructor supplies a list, in which case getItemCount
     * reports zero rows.
     */
    private List<Pokemon> pokemonList = Collections.emptyList();
    /**
     * Only the two-argument constructor sets this. The click handler needs it to start
     * DetailActivity.
     */
    private Context context;
    LayoutInflater inflater;

    public class PokeViewHolder extends RecyclerView.ViewHolder{
        TextView idp, pokemonName, typeA, typeB, category;
        RelativeLayout rel;
        ImageView img;

        public PokeViewHolder(View itemView) {
            super(itemView);
            idp = itemView.findViewById(R.id.idp);
            pokemonName = itemView.findViewById(R.id.pokemon);
            typeA = itemView.findViewById(R.id.typeA);
            typeB = itemView.findViewById(R.id.typeB);
            category = itemView.findViewById(R.id.category);
            img = itemView.findViewById(R.id.img);
            rel = itemView.findViewById(R.id.rel);
        }
    }

    public PokeAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    public PokeAdapter(Context context, List<Pokemon> pokemonList){
        this.context = context;
        this.pokemonList = pokemonList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public PokeViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still supplies layout parameters.
        View view = inflater.inflate(R.layout.item, parent, false);
        return new PokeViewHolder(view);
    }

    @Override
    public int getItemCount(){
        return pokemonList.size();
    }

    @Override
    public void onBindViewHolder(final PokeViewHolder holder, int position){
        Pokemon pokemon = pokemonList.get(position);

        byte[] imgSource = pokemon.getImg();
        ByteArrayInputStream imgStream = new ByteArrayInputStream(imgSource);
        Bitmap bmp = BitmapFactory.decodeStream(imgStream);
        // Scales every thumbnail to 75 by 75 pixels. The false flag turns off bilinear filtering.
        holder.img.setImageBitmap(Bitmap.createScaledBitmap(bmp, 75, 75, false));

        String pokemonName = pokemon.getPokemon();
        String typeA = pokemon.getTypeA();
        String typeB = pokemon.getTypeB();
        String category = pokemon.getCategory();

        holder.pokemonName.setText(pokemonName);
        holder.typeA.setText(typeA);
        holder.typeB.setText(typeB);
        holder.category.setText(category);
        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the name from the holder at click time rather than capturing the bound
                // item. A recycled holder therefore sends whatever row it currently shows.
                String pokeName = String.valueOf(holder.pokemonName.getText());
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("pokename", pokeName);
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, so the adapter should be built with an Activity.
                context.startActivity(intent);
            }
        });
    }
}
