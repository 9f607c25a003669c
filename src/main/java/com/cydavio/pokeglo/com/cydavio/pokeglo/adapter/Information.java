/*
 * Holds an image's bytes and one type string in package-private fields, with no methods.
 */
package com.cydavio.pokeglo.com.cydavio.pokeglo.adapter;

public class Information {
    byte[] img;
    String typeA;
}
