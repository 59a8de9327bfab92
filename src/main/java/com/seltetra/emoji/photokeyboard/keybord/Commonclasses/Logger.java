/*
 * Writes each message to standard output with a ">>>" prefix.
 */
package com.seltetra.emoji.photokeyboard.keybord.Commonclasses;

public class Logger {
    public static void print(String s) {
        System.out.println(">>>" + s);

    }
}
