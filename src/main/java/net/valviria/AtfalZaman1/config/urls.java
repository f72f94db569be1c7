/*
 * Mutable static strings for base endpoints and a user id, shared app-wide.
 */
package net.valviria.AtfalZaman1.config;

public class urls {

    public static String user_id
            ="1";

    public static String URL_BASE ="http://lessons.example";
    public static String URL_BASE_CART ="https://cart.example/api/";



}
