/*
 * Drives the main screen's share, Twitter and Facebook buttons, the settings menu item and the
 * monthly detail screen under Robolectric. Each test checks the intent a screen starts instead of
 * launching real apps. Every test starts from the MainActivity that PruebaPantallas.abrirMain
 * builds before it, and reads started intents from that activity's shadow queue, where each read
 * consumes one intent.
 */
package ar.com.brinelio.mishoras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import ar.com.brinelio.mishoras.activitys.Configuracion;
import ar.com.brinelio.mishoras.activitys.ResumenDetallePorMes;
import ar.com.brinelio.mishoras.activitys.WebViewfacebook;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Compartir, Twitter y Facebook (trabajo 11), configuracion (12) y detalle por mes (13).
 */
public class CompartirTest extends PruebaPantallas {

	@Test
	public void compartirAbreElSelectorConElMensaje() {
		// Sharing must not send directly: it starts a chooser whose title comes from a string
		// resource and which wraps the real send intent.
		main.findViewById(R.id.bton_main_compartir).performClick();
		Intent selector = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		assertEquals(main.getString(R.string.txt_main_chooser), selector.getStringExtra(Intent.EXTRA_TITLE));
		// The inner ACTION_SEND intent travels as the chooser's EXTRA_INTENT parcelable. Only the
		// start of EXTRA_TEXT is compared, so the body may carry more text after the resource
		// message.
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("text/plain", envio.getType());
		assertEquals(main.getString(R.string.txt_main_mensaje_tituloCompartir), envio.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.txt_main_mensaje_cuerpoCompartir)));
	}

	@Test
	public void twitterEnviaSoloSiEstaInstalado() throws Exception {
		// No activity is registered yet for the send action in the shadow package manager, so this
		// first click must start nothing.
		main.findViewById(R.id.bton_main_twitter).performClick();
		assertNull(shadowOf(main).getNextStartedActivity());

		// The component is registered together with a SEND, DEFAULT and text/plain filter, so that
		// a package manager query for a plain-text send can find it on the second click.
		ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.android.PostActivity");
		ShadowPackageManager paquetes = shadowOf(main.getPackageManager());
		paquetes.addActivityIfNotPresent(twitter);
		IntentFilter filtro = new IntentFilter(Intent.ACTION_SEND);
		filtro.addCategory(Intent.CATEGORY_DEFAULT);
		filtro.addDataType("text/plain");
		paquetes.addIntentFilterForActivity(twitter, filtro);

		main.findViewById(R.id.bton_main_twitter).performClick();
		Intent envio = shadowOf(main).getNextStartedActivity();
		assertNotNull(envio);
		// The intent names that exact component instead of going through a chooser.
		assertEquals(twitter, envio.getComponent());
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.txt_main_mensaje_twiter)));
	}

	@Test
	public void facebookCargaSuPagina() throws Exception {
		// The web view is read from the opened screen, and the shadow reports the last URL given
		// to loadUrl.
		WebViewfacebook facebook = tocarYAbrir(main, R.id.bton_main_facebook, WebViewfacebook.class);
		WebView web = (WebView) facebook.findViewById(R.id.webView_facebook);
		assertEquals("http://www.facebook.com/paginaejemplo", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void menuConfiguracionAbreSuPantalla() {
		// clickMenuItem simulates choosing the options-menu item with id config on the main
		// screen.
		shadowOf(main).clickMenuItem(R.id.config);
		Configuracion configuracion = abrirSiguiente(main, Configuracion.class);
		// The content frame exists once Configuracion.onCreate has called setContentView.
		assertNotNull(configuracion.findViewById(android.R.id.content));
	}

	@Test
	public void detallePorMesMuestraSuLayout() {
		// The activity is built directly from an explicit intent instead of being reached through
		// a button.
		ResumenDetallePorMes detalle = Robolectric.buildActivity(ResumenDetallePorMes.class,
				new Intent(main, ResumenDetallePorMes.class)).setup().get();
		// A single child in the content frame shows that the screen's layout was inflated with one
		// root view.
		assertEquals(1, ((android.view.ViewGroup) detalle.findViewById(android.R.id.content)).getChildCount());
	}
}
