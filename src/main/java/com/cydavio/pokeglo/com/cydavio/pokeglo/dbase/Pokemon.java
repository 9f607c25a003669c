/*
 * Holds one database row in fields that are set only by the constructors and read through getters.
 */
package com.cydavio.pokeglo.com.cydavio.pokeglo.dbase;

/**
 * One row of table pokemon: the image blob, and for the list its name, types and category.
 */
public class Pokemon {
    private byte[] img;
    private String pokemon;
    private String typeA;
    private String typeB;
    private String category;

    public Pokemon(byte[] img, String pokemon, String typeA, String typeB, String category){
        this.img = img;
        this.pokemon = pokemon;
        this.typeA = typeA;
        this.typeB = typeB;
        this.category = category;
    }

    /**
     * The image-only form leaves name, both types and category null, so their getters return null
     * for such an object.
     */
    public Pokemon(byte[] img){
        this.img = img;
    }

    public byte[] getImg(){
        return img;
    }

    public String getPokemon(){
        return pokemon;
    }

    public String getTypeA(){
        return typeA;
    }

    public String getTypeB(){
        return typeB;
    }

    public String getCategory(){
        return category;
    }
}
