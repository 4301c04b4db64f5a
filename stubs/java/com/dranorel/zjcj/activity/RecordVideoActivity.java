/*
 * STAND-IN for the app's own video recorder (录制视频), which drives the device camera and microphone and is
 * not rebuilt here. The attachment pop-up (XPopupWindows) opens it for request 14; its callers read a result
 * of RESULT_OK with extras "path" (the recorded .mp4 file) and "dur" (its length). This screen records
 * nothing: like the scanner's stand-in, it says that recording needs the device and can be closed, which
 * answers no result.
 */
package com.dranorel.zjcj.activity;

import com.dranorel.Sweep.Mannage.CaptureActivity;

public class RecordVideoActivity extends CaptureActivity {

	@Override
	protected String message() {
		return "录制视频需要设备相机, 此处为替代界面";
	}
}
