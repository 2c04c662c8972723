/*
 * Full-screen web page: start packs a title and a URL into the intent, and onCreate puts the title
 * in tv_title and loads the URL in the WebView.
 */
package com.braledor.braledor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseActivity;

/**
 * Shows a title and the page at the given URL (banners, user agreement, about page).
 */
public class WebActivity extends BaseActivity {

	public static void start(Context context, String title, String url) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
		WebView webView = (WebView) findViewById(R.id.webView);
		// Without a WebViewClient, link taps inside the page would be handed to an outside
		// browser; this keeps navigation in this WebView.
		webView.setWebViewClient(new WebViewClient());
		// A missing "url" extra gives null here, so start is the expected way in.
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
