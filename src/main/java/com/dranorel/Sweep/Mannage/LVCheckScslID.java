package com.dranorel.Sweep.Mannage;

/**
 * Holds two view ids, one for a TextView and one for an EditText. Both stay 0 until the
 * constructor or a setter assigns them.
 */
public class LVCheckScslID {

	private int TextViewId = 0;
	private int EditTextId = 0;
	
	public LVCheckScslID(int textviewid,int edittextid) {
		
		this.TextViewId = textviewid;
		this.EditTextId = edittextid;
		
	}

	/**
	 * @return the textViewId
	 */
	public int getTextViewId() {
		return TextViewId;
	}

	/**
	 * @param textViewId the textViewId to set
	 */
	public void setTextViewId(int textViewId) {
		TextViewId = textViewId;
	}

	/**
	 * @return the editTextId
	 */
	public int getEditTextId() {
		return EditTextId;
	}

	/**
	 * @param editTextId the editTextId to set
	 */
	public void setEditTextId(int editTextId) {
		EditTextId = editTextId;
	}
	
}
