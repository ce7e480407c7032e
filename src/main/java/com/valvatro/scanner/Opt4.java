package com.valvatro.scanner;

/**
 * The gender picker of Opt3 again, leading to Scan3, opened by SelectionApp's fourth button.
 */
public class Opt4 extends Opt3 {
}
