/*
 * Two static string fields any class can read or assign, without synchronisation.
 */
package com.zenralor;

public class Global {
    public static String Kelime;
    public static  String Anlami;
}
