package com.dranorel.Sweep.Mannage;

/**
 * Holds two view ids, one for a TextView and one for an EditText. Both stay 0 until the
 * constructor or a setter assigns them.
 */
public class LVCheckScslID {

	private int textViewId = 0;
	private int editTextId = 0;
	
	public LVCheckScslID(int textViewId,int editTextId) {
		
		this.textViewId = textViewId;
		this.editTextId = editTextId;
		
	}

	/**
	 * @return the textViewId
	 */
	public int getTextViewId() {
		return textViewId;
	}

	/**
	 * @param textViewId the textViewId to set
	 */
	public void setTextViewId(int textViewId) {
		this.textViewId = textViewId;
	}

	/**
	 * @return the editTextId
	 */
	public int getEditTextId() {
		return editTextId;
	}

	/**
	 * @param editTextId the editTextId to set
	 */
	public void setEditTextId(int editTextId) {
		this.editTextId = editTextId;
	}
	
}
