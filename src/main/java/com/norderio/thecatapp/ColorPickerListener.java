/*
 * Declares an empty interface with no methods for color picker listeners.
 */
package com.norderio.thecatapp;

public interface ColorPickerListener {

}
