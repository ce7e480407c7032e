package com.valvatro.scanner;

/**
 * The scan screen of Scan1 again, opened by the menu's second entry.
 */
public class Scan1A extends Scan1 {
}
