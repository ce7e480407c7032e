package com.valvatro.scanner;

/**
 * The menu screen of Opt1 again, opened by SelectionApp's second button.
 */
public class Opt2 extends Opt1 {
}
