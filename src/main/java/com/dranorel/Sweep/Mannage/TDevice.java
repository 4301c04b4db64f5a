/*
 * Declares an empty device class, marked for the Ice Cream Sandwich API level.
 */
package com.dranorel.Sweep.Mannage;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class TDevice
{

}
