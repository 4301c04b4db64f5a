/*
 * Holds one ImageView field, the shape of a view holder for a single-image row.
 */
package com.dranorel.zjcj.adapter;

import android.widget.ImageView;

class MyDrawingHolder{
	ImageView iv;
}
