/*
 * Wraps every query the app makes against the pokemon table. A single instance is built from the
 * application context and handed out by getInstance. Callers must call open before any query and
 * close after, and the one database handle is shared by all of them. Each query walks its cursor
 * from the first row until past the last, so an empty result gives an empty list.
 */
package com.cydavio.pokeglo.com.cydavio.pokeglo.dbase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydavio.pokeglo.com.cydavio.pokeglo.adapter.Information;

import java.util.ArrayList;
import java.util.List;

public class PokeGoAccess {
    private SQLiteOpenHelper openHelper;
    /**
     * Null until open is called; close does not reset it.
     */
    private SQLiteDatabase database;
    private static PokeGoAccess instance;

    /**
     * Private, so getInstance is the only way to obtain the shared instance.
     */
    private PokeGoAccess(Context context){
        this.openHelper = new DatabaseOpenHelper(context);
    }

    /**
     * The first caller's application context is kept for the life of the instance; later contexts
     * are ignored.
     */
    public static PokeGoAccess getInstance(Context context){
        if(instance == null){
            instance = new PokeGoAccess(context.getApplicationContext());
        }
        return instance;
    }

    public void open(){
        // getWritableDatabase creates or reopens the handle. Each query method relies on this
        // having run first.
        this.database = openHelper.getWritableDatabase();
    }

    public void close(){
        if(database != null){
            this.database.close();
        }
    }

    public List<String> getPokemon(){
        List<String> list = new ArrayList<String>();
        Cursor cursor = database.rawQuery("select pokemon from pokemon", null);
        // On an empty result, moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped.
        cursor.moveToFirst();

        while(!cursor.isAfterLast()){
            list.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public List<Pokemon> getAllData(){
        List<Pokemon> info = new ArrayList<Pokemon>();
        Cursor cursor = database.rawQuery("select img, pokemon, typeA, typeB, category from pokemon", null);
        cursor.moveToFirst();

        while(!cursor.isAfterLast()){
            byte[] img = cursor.getBlob(cursor.getColumnIndex("img"));
            String pokemonName = cursor.getString(cursor.getColumnIndex("pokemon"));
            String typeA = cursor.getString(cursor.getColumnIndex("typeA"));
            String typeB = cursor.getString(cursor.getColumnIndex("typeB"));
            String category = cursor.getString(cursor.getColumnIndex("category"));
            info.add(new Pokemon(img, pokemonName, typeA, typeB, category));
            cursor.moveToNext();
        }
        cursor.close();
        return info;
    }

    public List<Pokemon> getDetailImg(String name){
        List<Pokemon> info = new ArrayList<Pokemon>();
        // The name is bound through the placeholder. String.valueOf turns a null name into the
        // text "null", which avoids a bind failure.
        Cursor cursor = database.rawQuery("select img from pokemon where pokemon=?", new String[]{String.valueOf(name)});
        cursor.moveToFirst();

        while (!cursor.isAfterLast()){
            byte[] image = cursor.getBlob(cursor.getColumnIndex("img"));
            info.add(new Pokemon(image));
            cursor.moveToNext();
        }
        cursor.close();
        return info;
    }

    /**
     * Returns thirteen strings per matching row in the select's column order, so n matches give
     * 13n entries that callers read by position.
     */
    public ArrayList getDetail(String name){
        ArrayList data = new ArrayList();
        Cursor cursor = database.rawQuery("select pokemon, typeA, typeB, description, category, height, weight, fastMoves, chargeMoves, offenseSuEf, offenseNoEf, defenseNoEf, defenseSuEf from pokemon where pokemon = ?", new String[]{String.valueOf(name)});
        cursor.moveToFirst();

        while (!cursor.isAfterLast()){
            data.add(cursor.getString(0));
            data.add(cursor.getString(1));
            data.add(cursor.getString(2));
            data.add(cursor.getString(3));
            data.add(cursor.getString(4));
            data.add(cursor.getString(5));
            data.add(cursor.getString(6));
            data.add(cursor.getString(7));
            data.add(cursor.getString(8));
            data.add(cursor.getString(9));
            data.add(cursor.getString(10));
            data.add(cursor.getString(11));
            data.add(cursor.getString(12));
            cursor.moveToNext();
        }
        cursor.close();
        return data;
    }

    public List<Information> getAllText(){
        ArrayList info = new ArrayList();
        Cursor cursor = database.rawQuery("select * from pokemon", null);
        cursor.moveToFirst();

        while(!cursor.isAfterLast()){
            // Reads the fourth column of select * by position, so its meaning depends on the
            // table's column order.
            String pokemon = cursor.getString(3);
            info.add(pokemon);
            cursor.moveToNext();
        }
        cursor.close();
        return info;
    }

    public ArrayList getPoke(){
        ArrayList data = new ArrayList();
        // Appends the name, height and weight, three entries per row, for the row whose id equals
        // 50.
        Cursor cursor = database.rawQuery("select pokemon, height, weight from pokemon where id=50", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()){
            data.add(cursor.getString(0));
            data.add(cursor.getString(1));
            data.add(cursor.getString(2));
            cursor.moveToNext();
        }
        cursor.close();
        return data;
    }


}
