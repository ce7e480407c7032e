package com.valvatro.scanner;

/**
 * The scan screen of Scan1 again, opened by the gender picker of Opt5 and Opt6.
 */
public class Scan5 extends Scan1 {
}
