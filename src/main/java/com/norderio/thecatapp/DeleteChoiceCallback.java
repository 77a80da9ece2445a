/*
 * Implemented by the activity that hosts DeleteConfirmDialog. Its listeners pass 1 for OK and 2
 * for cancel.
 */
package com.norderio.thecatapp;

public interface DeleteChoiceCallback {
	public void onDeleteChoice(int choice);
}
