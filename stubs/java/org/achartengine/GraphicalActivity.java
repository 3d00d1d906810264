/*
 * Sustituto (stand-in) de la libreria de graficos achartengine, que ningun repositorio sirve:
 * solo los miembros que llama Resumen; guarda los valores y no dibuja nada.
 */
package org.achartengine;

import android.app.Activity;

/**
 * Pantalla del grafico: una pantalla vacia, no dibuja.
 */
public class GraphicalActivity extends Activity {
}
