/*
 * A process-wide offline switch, off by default and writable from anywhere.
 */
package com.fanzhou;

public class AppConfig {
    public static boolean offline = false;
}
