package com.valvatro.scanner;

/**
 * The scan screen of Scan1 again, opened by the gender picker of Opt3 and Opt4.
 */
public class Scan3 extends Scan1 {
}
