/*
 * Shows one screen holding a WebView and loads a single fixed Facebook page address into it when
 * the activity is created.
 */
package ar.com.brinelio.mishoras.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import ar.com.brinelio.mishoras.R;

public class WebViewfacebook extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		WebView facebookweb=(WebView) findViewById(R.id.webView_facebook);
		
		facebookweb.loadUrl("http://www.facebook.com/paginaejemplo");
		
		
		
	}
}
