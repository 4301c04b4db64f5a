/*
 * Base holder that keeps the Context given to its constructor for subclasses.
 */
package com.rennomex.getter;

import android.content.Context;

public class JackGetter 
{
	protected Context mContext;
	public JackGetter(Context context)
	{
		this.mContext=context;
	}
}
