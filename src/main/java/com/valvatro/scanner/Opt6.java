package com.valvatro.scanner;

/**
 * The gender picker of Opt5 again, leading to Scan5, opened by SelectionApp's sixth button.
 */
public class Opt6 extends Opt5 {
}
