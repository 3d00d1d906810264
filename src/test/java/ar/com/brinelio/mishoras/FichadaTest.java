/*
 * Covers clocking in and out. An entry saved from RegistroIngresoEntrada becomes a pending row and
 * raises notification 11, whose tap opens RegistrosPendientes. That list deletes rows on a long
 * press and passes the selected row to Salida through the static field Salida.regpend. Salida
 * turns the pending row into a Registro and deletes it. Persistence is checked through the DAO
 * factories, independently of what the screens show.
 */
package ar.com.brinelio.mishoras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import ar.com.brinelio.mishoras.activitys.MainActivity;
import ar.com.brinelio.mishoras.activitys.RegistroIngreso;
import ar.com.brinelio.mishoras.activitys.RegistroIngresoEntrada;
import ar.com.brinelio.mishoras.activitys.RegistrosPendientes;
import ar.com.brinelio.mishoras.activitys.Salida;
import ar.com.brinelio.mishoras.database.DataBaseHelperFactory;
import ar.com.brinelio.mishoras.database.RegistroPendienteDAOFactory;
import ar.com.brinelio.mishoras.entidades.Registro;
import ar.com.brinelio.mishoras.entidades.RegistroPendiente;
import ar.com.brinelio.mishoras.utiles.OrdendelRegistro;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Fichar la entrada (trabajo 2), los registros pendientes (trabajo 3) y la salida (trabajo 4).
 */
public class FichadaTest extends PruebaPantallas {

	/**
	 * Reads pending rows straight from the DAO, so assertions do not depend on any list adapter.
	 */
	private static ArrayList<RegistroPendiente> pendientes() throws Exception {
		return RegistroPendienteDAOFactory.getInstance().traertodos();
	}

	/**
	 * Notifications are read from the shadow of this system service.
	 */
	private NotificationManager notificaciones() {
		return (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Takes two hops from main: first the entry menu, then its "enter now" button.
	 */
	private RegistroIngresoEntrada abrirIngresoAhora() {
		RegistroIngreso menu = tocarYAbrir(main, R.id.btonRegistroIngreso, RegistroIngreso.class);
		return tocarYAbrir(menu, R.id.btoningresoregistro_ingresoahora, RegistroIngresoEntrada.class);
	}

	@Test
	public void ingresarAhoraGuardaPendienteYNotifica() throws Exception {
		// sin pendientes, el ultimo es un registro vacio y se avisa
		assertNull(RegistroPendienteDAOFactory.getInstance().ultimoRegistroIngresado().getFechaIngreso());
		// The lookup above found no pending rows, and the latest toast must be this warning.
		assertEquals("No Exite Registro Pendiente", ShadowToast.getTextOfLatestToast());
		RegistroIngresoEntrada entrada = abrirIngresoAhora();
		elegirFecha(entrada, R.id.imageButton_entrada_fechaingreso, 5, 3, 2025);
		elegirHora(entrada, R.id.imageButton_entrada_horaingreso, 8, 30);

		entrada.findViewById(R.id.btoningreso_entrada_guardar).performClick();
		// The save button only asks for confirmation. Answering no must leave the pending table
		// empty.
		responder(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(pendientes().isEmpty());

		entrada.findViewById(R.id.btoningreso_entrada_guardar).performClick();
		responder(DialogInterface.BUTTON_POSITIVE);

		ArrayList<RegistroPendiente> guardados = pendientes();
		assertEquals(1, guardados.size());
		assertEquals("05/03/2025", guardados.get(0).getFechaIngreso());
		assertEquals("08:30", guardados.get(0).getHoraIngreso());
		// The success toast shows the date and the hour on separate lines.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("05/03/2025\n08:30"));

		// The notification id is fixed at 11. Its text is the date, three spaces and the hour.
		Notification aviso = shadowOf(notificaciones()).getNotification(11);
		assertEquals(main.getString(R.string.notificacion_registroingreso_ingresoatrabajar),
				aviso.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("05/03/2025   08:30", aviso.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// contentIntent is a PendingIntent, and the shadow exposes the intent it wraps, which must
		// target the pending list.
		Intent alTocar = shadowOf(aviso.contentIntent).getSavedIntent();
		assertEquals(RegistrosPendientes.class.getName(), alTocar.getComponent().getClassName());
		// A successful save sends the user back to MainActivity.
		assertEquals(MainActivity.class.getName(),
				shadowOf(entrada).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void ingresoQueNoSeGrabaNoSeDaPorGuardado() throws Exception {
		RegistroIngresoEntrada entrada = abrirIngresoAhora();
		// una carpeta ocupa el lugar del archivo de la base, que no se puede abrir
		main.getDatabasePath("bloqueada").mkdirs();
		DataBaseHelperFactory.create(main, "bloqueada");
		// The queue is cleared so that the final null check only sees what the failed save
		// started.
		shadowOf(entrada).clearNextStartedActivities();
		entrada.findViewById(R.id.btoningreso_entrada_guardar).performClick();
		responder(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Error al Grabar el Registro", ShadowToast.getTextOfLatestToast());
		// A failed write must neither notify nor navigate away.
		assertNull(shadowOf(notificaciones()).getNotification(11));
		assertNull(shadowOf(entrada).getNextStartedActivity());
	}

	@Test
	public void registrosPendientesListaBorraYPasaASalida() throws Exception {
		RegistroIngresoEntrada entrada = abrirIngresoAhora();
		entrada.findViewById(R.id.btoningreso_entrada_guardar).performClick();
		responder(DialogInterface.BUTTON_POSITIVE);
		// A second pending row is added straight through the DAO, so the list has two rows: one
		// saved by the screen and one saved here.
		RegistroPendienteDAOFactory.getInstance().grabar(new RegistroPendiente("02/01/2025", "09:15"));
		ShadowNotificationManager avisos = shadowOf(notificaciones());
		// The wrapped intent is taken before the list opens, because opening the list cancels
		// notification 11.
		Intent alTocar = shadowOf(avisos.getNotification(11).contentIntent).getSavedIntent();

		// se abre desde la notificacion, que se cancela
		RegistrosPendientes lista = Robolectric.buildActivity(RegistrosPendientes.class, alTocar).setup().get();
		assertNull(avisos.getNotification(11));
		ListView vista = (ListView) lista.findViewById(R.id.listViewregistrospendientes);
		assertEquals(2, vista.getAdapter().getCount());
		// Position 1 is the row saved second, the one written through the DAO.
		View fila = vista.getAdapter().getView(1, null, vista);
		assertEquals("02/01/2025", texto(fila, R.id.txt_registropendientelistview_fechaingreso));
		assertEquals("09:15", texto(fila, R.id.txt_registropendientelistview_horaingreso));

		shadowOf(lista).clearNextStartedActivities();
		// A long press must not open Salida; it only shows a confirmation dialog.
		pulsarLargo(vista, 0);
		assertNull(shadowOf(lista).getNextStartedActivity());
		// Confirming deletes row 0, the one saved by the screen. Both the adapter and the table
		// drop to one row.
		responder(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, vista.getAdapter().getCount());
		ArrayList<RegistroPendiente> quedan = pendientes();
		assertEquals(1, quedan.size());
		assertEquals("02/01/2025", quedan.get(0).getFechaIngreso());

		// The remaining pending row is now at position 0. Clicking it opens Salida.
		vista.performItemClick(fila, 0, 0);
		Salida salida = abrirSiguiente(lista, Salida.class);
		// Salida receives the selection through its static field regpend, whose id must match the
		// stored row.
		assertEquals(quedan.get(0).getIdregistroPendiente(), Salida.regpend.getIdregistroPendiente());
		assertEquals("02/01/2025", texto(salida, R.id.txt_salida_fechaingreso));
		assertEquals("09:15", texto(salida, R.id.txt_salida_horaingreso));
	}

	/**
	 * Clicks position 0, so it relies on the pending row just saved being the first in the list.
	 */
	private Salida abrirSalida(String fecha, String hora) throws Exception {
		RegistroPendienteDAOFactory.getInstance().grabar(new RegistroPendiente(fecha, hora));
		RegistrosPendientes lista = Robolectric.buildActivity(RegistrosPendientes.class).setup().get();
		ListView vista = (ListView) lista.findViewById(R.id.listViewregistrospendientes);
		vista.performItemClick(null, 0, 0);
		return abrirSiguiente(lista, Salida.class);
	}

	@Test
	public void salidaGuardaRegistroYBorraPendiente() throws Exception {
		Salida salida = abrirSalida("10/02/2025", "22:00");
		// The exit date starts as the current day in dd/MM/yyyy form.
		String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		assertEquals(hoy, texto(salida, R.id.txt_salida_fechaegreso));

		elegirFecha(salida, R.id.imageButton_salida_fechaegreso, 11, 2, 2025);
		elegirHora(salida, R.id.imageButton_salida_horasalida, 6, 15);
		salida.findViewById(R.id.bton_salida_calculohoras).performClick();
		assertEquals(View.VISIBLE, salida.findViewById(R.id.linearlayout_salida_horasrealizadas).getVisibility());
		// 22:00 on the 10th to 06:15 on the 11th crosses midnight: 120 + 375 = 495 minutes, shown
		// as 08:15.
		assertEquals("08:15", texto(salida, R.id.txt_salida_minutosrealizados));

		EditText observaciones = (EditText) salida.findViewById(R.id.txt_salida_observaciones);
		// The observations field stays hidden until its button is pressed.
		assertEquals(View.GONE, observaciones.getVisibility());
		salida.findViewById(R.id.bton_salida_observaciones).performClick();
		assertEquals(View.VISIBLE, observaciones.getVisibility());
		observaciones.setText("guardia nocturna");

		salida.findViewById(R.id.bton_salida_salirtrabajo).performClick();
		responder(DialogInterface.BUTTON_POSITIVE);

		ArrayList<Registro> guardados = registros();
		assertEquals(1, guardados.size());
		Registro r = guardados.get(0);
		assertEquals("10/02/2025 22:00 11/02/2025 06:15",
				r.getFechaIngreso() + " " + r.getHoraIngreso() + " " + r.getFechaEgreso() + " " + r.getHoraEgreso());
		// 495 minutes is 8 × 60 + 15.
		assertEquals(495, r.getMinutosTrabajados());
		assertEquals("guardia nocturna", r.getObservacion());
		// orden is derived from the entry date, not from the exit date.
		assertEquals(OrdendelRegistro.fechaAEntero("10/02/2025"), r.getOrden());
		// The clocking date is the day the record was saved, not the entry day.
		assertEquals(hoy, r.getFechaDeFichada());
		// Saving the record also removes its pending row.
		assertTrue(pendientes().isEmpty());
		assertEquals(MainActivity.class.getName(),
				shadowOf(salida).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void salidaNoPosteriorAlIngresoNoGuardaYBorrarEliminaPendiente() throws Exception {
		Salida salida = abrirSalida("10/02/2025", "22:00");
		elegirFecha(salida, R.id.imageButton_salida_fechaegreso, 10, 2, 2025);
		// The exit equals the entry, so it is not later than the entry. Exiting must then show the
		// alert titled by alert_modificarregistro_titulo instead of saving.
		elegirHora(salida, R.id.imageButton_salida_horasalida, 22, 0);
		salida.findViewById(R.id.bton_salida_salirtrabajo).performClick();
		assertEquals(main.getString(R.string.alert_modificarregistro_titulo),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		responder(DialogInterface.BUTTON_POSITIVE);
		// Accepting that alert saves nothing, and the pending row survives.
		assertTrue(registros().isEmpty());
		assertEquals(1, pendientes().size());

		salida.findViewById(R.id.bton_salida_borrar).performClick();
		// The delete button asks first: no keeps the row, yes removes it.
		responder(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, pendientes().size());
		salida.findViewById(R.id.bton_salida_borrar).performClick();
		responder(DialogInterface.BUTTON_POSITIVE);
		assertTrue(pendientes().isEmpty());

		shadowOf(salida).clearNextStartedActivities();
		// Cancel returns to MainActivity even after the pending row is gone.
		salida.findViewById(R.id.bton_salida_cancelar).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(salida).getNextStartedActivity().getComponent().getClassName());
	}

}
