/*
 * Shows an inspection detail page in a WebView and offers a button that moves on to
 * SafeWorkFlowActivity. The "id" and "tag" extras build the page URL, and the tag also sets more3,
 * which the button reads later. Before the next screen starts, the button sets the factory to
 * either its Jc mode or its SCSL mode. SCSL is picked only when the "shice" extra is "实测实量" and
 * the tag is not 3. The button is hidden for users whose position is "bzz".
 */
package com.dranorel.zjcj.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.rennomex.customView.WindowTitleManager;
import com.rennomex.utils.KUtils;
import com.rennomex.utils.SPUtils;
import com.dranorel.zjcj.Const;
import com.dranorel.zjcj.R;
import com.dranorel.zjcj.bean.User;
import com.dranorel.zjcj.fragment.safeworkflow.BeginWorkFragmentFactory;

public class TypeWebViewActivity extends Activity {
	private WebView webview;
	private TextView mTitle;
	private Button mButton;

	private void bindViews() {
		mTitle = findViewById(R.id.title);
		webview = findViewById(R.id.webView);
		mButton = findViewById(R.id.button);
	}

	/**
	 * Compared against the literal "实测实量" to choose which click handler to install.
	 */
	private String shice;// 实测实量
	private String title;
	private String id;
	/**
	 * Starts empty and is set from the tag in initWebView. Tag 3 gives "three", tag 4 gives
	 * "four", and any other tag leaves it empty.
	 */
	String more3 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_type);
		KUtils.simpleTitle(new WindowTitleManager(this), getIntent().getStringExtra("name"));
		bindViews();
		mTitle.setText(getIntent().getStringExtra("title"));
		id = getIntent().getStringExtra("id");
		shice = getIntent().getStringExtra("shice");
		// A stored user with a non-null position is required here.
		User user = (User) SPUtils.getBean(this, "user");
		if(user.getPosition().equals("bzz")){
			mButton.setVisibility(View.GONE);
		}
		id = getIntent().getStringExtra("id");

		// The "shice" extra must be present; a missing extra makes this call fail.
		if (shice.equals("实测实量")) {
			mButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// more3 is set later in initWebView, but initWebView runs within onCreate, so
					// it is set before any click can arrive.
					if(more3.equals("three")){
						// The factory mode is changed before startActivity, so the new screen
						// starts with it already set.
						BeginWorkFragmentFactory.ChangeUiToJc();
						Intent intent = new Intent(TypeWebViewActivity.this, SafeWorkFlowActivity.class);
						intent.putExtra("id", id);
						intent.putExtra("tag", getIntent().getIntExtra("tag", 0));
						intent.putExtra("name", getIntent().getStringExtra("name"));
						intent.putExtra("type", getIntent().getStringExtra("type"));
						// Every path from this screen starts SafeWorkFlowActivity with isZg false.
						intent.putExtra("isZg", false);
						startActivity(intent);
					}else{
						BeginWorkFragmentFactory.ChangeUiToSCSL();
						Intent intent = new Intent(TypeWebViewActivity.this, SafeWorkFlowActivity.class);
						intent.putExtra("id", id);
						intent.putExtra("tag", getIntent().getIntExtra("tag", 0));
						intent.putExtra("name", getIntent().getStringExtra("name"));
						intent.putExtra("type", getIntent().getStringExtra("type"));
						intent.putExtra("isZg", false);
						startActivity(intent);
					}
					
				}
			});
		} else {
			// Outside the "实测实量" case, the button always uses Jc mode, whatever the tag.
			mButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					BeginWorkFragmentFactory.ChangeUiToJc();
					Intent intent = new Intent(TypeWebViewActivity.this, SafeWorkFlowActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("tag", getIntent().getIntExtra("tag", 0));
					intent.putExtra("name", getIntent().getStringExtra("name"));
					intent.putExtra("type", getIntent().getStringExtra("type"));
					intent.putExtra("isZg", false);
					startActivity(intent);
				}
			});
		}

		initWebView();

	}

	public void initWebView() {
		WebSettings ws = webview.getSettings();
		// The wide viewport together with overview mode fits the page to the screen width, and
		// pinch zoom stays enabled.
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(true);
		ws.setJavaScriptEnabled(true);
		ws.setDefaultZoom(ZoomDensity.FAR);
		ws.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
		webview.setWebChromeClient(new WebChromeClient() {
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

		});
		webview.setWebViewClient(new WebViewClient() {

			
			// One dialog is reused for this client: it is created on the first page start, shown
			// again on later starts and dismissed when a page finishes.
			private ProgressDialog pDialog;
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description,
					String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			public void onPageFinished(WebView view, String url) {
				Log.i("onPageFinished", url);
				if (webview != null) {
					if (pDialog != null && pDialog.isShowing()) {
						pDialog.dismiss();
					}
					// Sets the initial scale to 300 percent again after every page load.
					webview.setInitialScale(300);
					super.onPageFinished(view, url);
				}
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Log.i("onPageStarted", url);
				if (pDialog == null) {
					pDialog = ProgressDialog.show(TypeWebViewActivity.this, "", "使劲加载中...");
					pDialog.setCancelable(true);
				}else{
					pDialog.show();
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading tapped links, and nothing else
				// loads them, so taps on links stay on the current page.
				return true;
			}

			public void onScaleChanged(WebView view, float oldScale, float newScale) {
				super.onScaleChanged(view, oldScale, newScale);
			}

		});
		switch (getIntent().getIntExtra("tag", 0)) {
		case 3:
			more3 = "three";
			break;
		case 4:
			more3 = "four";
			break;
		default:
			break;
		}
		// For example, id "12" with tag 3 loads BASE_URL +
		// "app/inspectfourthtype/toDetail?id=12&more3=three". The id is not URL-encoded.
		webview.loadUrl(Const.BASE_URL + "app/inspectfourthtype/toDetail?id=" + id + "&more3="+ more3);
	}

	 
}
