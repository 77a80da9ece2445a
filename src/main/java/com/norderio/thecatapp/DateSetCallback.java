/*
 * Receives a chosen date, with month zero-based as Calendar uses it.
 */
package com.norderio.thecatapp;

public interface DateSetCallback {
    public void onDateChanged(int year, int month, int day);
}
