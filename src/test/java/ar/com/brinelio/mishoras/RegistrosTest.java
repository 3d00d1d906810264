/*
 * Covers full-record entry, queries by single date and by range, the record detail, modification
 * and the test batch, plus the DAO date rules and hour arithmetic. Most tests seed March records
 * with grabar, navigate from main with the base helpers, and check both screen text and DAO
 * contents. Detail and modification share the selected record through the static fields
 * RegistroDetalle.r and ModificarRegistro.regmodif.
 */
package ar.com.brinelio.mishoras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import ar.com.brinelio.mishoras.DAOs.RegistroDAO;
import ar.com.brinelio.mishoras.activitys.ConsultaRegistros;
import ar.com.brinelio.mishoras.activitys.MainActivity;
import ar.com.brinelio.mishoras.activitys.ModificarRegistro;
import ar.com.brinelio.mishoras.activitys.RegistroCompleto;
import ar.com.brinelio.mishoras.activitys.RegistroDetalle;
import ar.com.brinelio.mishoras.activitys.RegistroIngreso;
import ar.com.brinelio.mishoras.activitys.Registros;
import ar.com.brinelio.mishoras.database.RegistroDAOFactory;
import ar.com.brinelio.mishoras.entidades.Registro;
import ar.com.brinelio.mishoras.utiles.CalculoHorasTrabajadas;
import ar.com.brinelio.mishoras.utiles.LoteDePrueba;
import ar.com.brinelio.mishoras.utiles.OrdendelRegistro;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Registro completo (trabajo 5), consulta (6), detalle (7), modificacion (8), lote de prueba (14)
 * y las reglas de fechas y horas en que se apoyan.
 */
public class RegistrosTest extends PruebaPantallas {

	@Test
	public void registroCompletoGuardaYRechazaSalidaNoPosterior() throws Exception {
		RegistroIngreso menu = tocarYAbrir(main, R.id.btonRegistroIngreso, RegistroIngreso.class);
		RegistroCompleto completo = tocarYAbrir(menu, R.id.btoningresoregistro_registrocompleto, RegistroCompleto.class);
		elegirFecha(completo, R.id.imageButton_registrocompleto_fechaingreso, 10, 3, 2025);
		elegirHora(completo, R.id.imageButton_registrocompleto_horaingreso, 9, 0);
		elegirFecha(completo, R.id.imageButton_registrocompleto_fechaegreso, 10, 3, 2025);
		// An exit at 08:00 before a 09:00 entry on the same day is not later than the entry.
		elegirHora(completo, R.id.imageButton_registrocompleto_horasalida, 8, 0);

		completo.findViewById(R.id.btonregistrocompleto_guardar).performClick();
		// The rejection shows this alert and writes nothing.
		assertEquals(main.getString(R.string.alert_modificarregistro_titulo),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertTrue(registros().isEmpty());

		elegirHora(completo, R.id.imageButton_registrocompleto_horasalida, 17, 30);
		completo.findViewById(R.id.btonregistrocompleto_calculohoras).performClick();
		assertEquals(View.VISIBLE, completo.findViewById(R.id.linearlayout_horasrealizadas).getVisibility());
		// 09:00 to 17:30 is 510 minutes, shown as 08:30.
		assertEquals("08:30", texto(completo, R.id.txt_registrocompleto_minutosrealizados));
		completo.findViewById(R.id.bton_registrocompleto_observaciones).performClick();
		((EditText) completo.findViewById(R.id.txt_registrocompleto_observaciones)).setText("inventario");
		// With a valid exit, save writes at once; the saved record below is read straight after
		// the click.
		completo.findViewById(R.id.btonregistrocompleto_guardar).performClick();

		ArrayList<Registro> guardados = registros();
		assertEquals(1, guardados.size());
		assertEquals("10/03/2025 09:00 10/03/2025 17:30 510 inventario", describir(guardados.get(0)));
		assertEquals(MainActivity.class.getName(),
				shadowOf(completo).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Records on the 9th and the 13th lie outside the 10th–12th range. The 10th holds two records,
	 * 480 + 90 = 570 minutes, and the 12th holds 360, so the range totals 930 minutes, or 15:30.
	 */
	private void cargarMarzo() throws Exception {
		grabar("09/03/2025", "08:00", "09/03/2025", "12:00", "fuera del rango");
		grabar("10/03/2025", "08:00", "10/03/2025", "16:00", "primer dia");
		grabar("10/03/2025", "18:00", "10/03/2025", "19:30", "");
		grabar("12/03/2025", "08:00", "12/03/2025", "14:00",
				"una observacion bastante larga que no entra entera en la fila de la lista");
		grabar("13/03/2025", "08:00", "13/03/2025", "09:00", "fuera del rango");
	}

	/**
	 * Range fields stay hidden until the range radio button is checked. A reversed range opens
	 * nothing and returns null.
	 */
	private Registros consultarRango(int diaInicial, int diaFinal) {
		ConsultaRegistros consulta = tocarYAbrir(main, R.id.btonRegistros, ConsultaRegistros.class);
		assertEquals(View.GONE, consulta.findViewById(R.id.consultaregistros_layout).getVisibility());
		((RadioGroup) consulta.findViewById(R.id.Rgrp_grupofechas)).check(R.id.radio2_rangofechas);
		assertEquals(View.VISIBLE, consulta.findViewById(R.id.consultaregistros_layout).getVisibility());
		elegirFecha(consulta, R.id.imageButton_consultaregistros_fechainicial, diaInicial, 3, 2025);
		elegirFecha(consulta, R.id.imageButton_consultaregistros_fechafinal, diaFinal, 3, 2025);
		consulta.findViewById(R.id.bton_consultaregistros_consultar).performClick();
		if (diaFinal < diaInicial) {
			assertNull(shadowOf(consulta).getNextStartedActivity());
			return null;
		}
		return abrirSiguiente(consulta, Registros.class);
	}

	@Test
	public void consultaPorFechaYPorRangoConTotalesYBorrado() throws Exception {
		cargarMarzo();
		ConsultaRegistros consulta = tocarYAbrir(main, R.id.btonRegistros, ConsultaRegistros.class);
		elegirFecha(consulta, R.id.imageButton_consultaregistros_fechainicial, 10, 3, 2025);
		// Without range mode only the initial date counts: the two records on the 10th give 570
		// minutes, shown as 09:30.
		consulta.findViewById(R.id.bton_consultaregistros_consultar).performClick();
		Registros unDia = abrirSiguiente(consulta, Registros.class);
		assertEquals("09:30", texto(unDia, R.id.txt_registros_cantidaddehoras));
		assertEquals("2", texto(unDia, R.id.txt_registros_cantidadderegistros));

		assertNull(consultarRango(12, 10));
		// A reversed range is refused with this toast instead of being swapped.
		assertEquals("Error al Ingresar Fechas ", ShadowToast.getTextOfLatestToast());

		Registros rango = consultarRango(10, 12);
		assertEquals("15:30", texto(rango, R.id.txt_registros_cantidaddehoras));
		assertEquals("3", texto(rango, R.id.txt_registros_cantidadderegistros));
		ListView lista = (ListView) rango.findViewById(R.id.listViewregistros);
		// Position 2 is the 12th's record: 08:00 to 14:00, that is 360 minutes, shown as 06:00.
		View fila = lista.getAdapter().getView(2, null, lista);
		assertEquals("12/03/2025 08:00 06:00", texto(fila, R.id.txt_registrolistview_fechaingreso) + " "
				+ texto(fila, R.id.txt_registrolistview_horaingreso) + " "
				+ texto(fila, R.id.registroslistview_cantidaddehoras));
		// The long observation is cut to its first 44 characters and followed by four dots.
		assertEquals("una observacion bastante larga que no entra ....", texto(fila, R.id.registroslistview_observaciones));

		// Row 0 is the 480-minute record. After confirming, the total drops from 930 to 450
		// minutes (07:30) and the count from 3 to 2.
		pulsarLargo(lista, 0);
		assertNull(shadowOf(rango).getNextStartedActivity());
		responder(DialogInterface.BUTTON_POSITIVE);
		assertEquals("07:30", texto(rango, R.id.txt_registros_cantidaddehoras));
		assertEquals("2", texto(rango, R.id.txt_registros_cantidadderegistros));
		assertEquals(2, lista.getAdapter().getCount());
		// The deletion reaches the table too: five seeded records become four.
		assertEquals(4, registros().size());
	}

	@Test
	public void detalleMuestraYBorraElRegistro() throws Exception {
		cargarMarzo();
		Registros rango = consultarRango(10, 12);
		ListView lista = (ListView) rango.findViewById(R.id.listViewregistros);
		// Position 2 again selects the 12th's record.
		lista.performItemClick(null, 2, 0);
		RegistroDetalle detalle = abrirSiguiente(rango, RegistroDetalle.class);
		assertEquals("12/03/2025 08:00 12/03/2025 14:00 06:00",
				texto(detalle, R.id.registrodetalle_fechaingreso) + " " + texto(detalle, R.id.registrodetalle_horaingreso) + " "
				+ texto(detalle, R.id.registrodetalle_fechasalida) + " " + texto(detalle, R.id.registrodetalle_horasalida) + " "
				+ texto(detalle, R.id.registrodetalle_cantidadhoras));
		// The shown record is read from RegistroDetalle's static field, so its id can be checked
		// after deletion.
		int id = RegistroDetalle.r.getIdOperacion();

		detalle.findViewById(R.id.bton_registrodetalle_borrar).performClick();
		responder(DialogInterface.BUTTON_POSITIVE);
		// vuelve al principal cerrando las pantallas de encima: Back no muestra el borrado
		Intent alPrincipal = shadowOf(detalle).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), alPrincipal.getComponent().getClassName());
		// CLEAR_TOP must be set in the flags; the mask ignores any other flags.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, alPrincipal.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ArrayList<Registro> quedan = registros();
		// Only one of the five seeded records is gone, and the loop below shows that it is the one
		// with this id.
		assertEquals(4, quedan.size());
		for (Registro r : quedan) {
			assertTrue(r.getIdOperacion() != id);
		}
	}

	@Test
	public void modificarActualizaElMismoRegistro() throws Exception {
		cargarMarzo();
		// A one-day range: position 0 is the 08:00–16:00 record.
		Registros rango = consultarRango(10, 10);
		((ListView) rango.findViewById(R.id.listViewregistros)).performItemClick(null, 0, 0);
		RegistroDetalle detalle = abrirSiguiente(rango, RegistroDetalle.class);
		ModificarRegistro modificar = tocarYAbrir(detalle, R.id.bton_registrodetalle_modificar, ModificarRegistro.class);
		// The modification screen works on the very same object the detail screen held, not on a
		// copy.
		assertSame(RegistroDetalle.r, ModificarRegistro.regmodif);
		assertEquals("10/03/2025 16:00 08:00", texto(modificar, R.id.txt_modificarregistro_fechaegreso) + " "
				+ texto(modificar, R.id.txt_modificarregistro_horasalida) + " "
				+ texto(modificar, R.id.txt_modificarregistro_minutosrealizados));
		int id = ModificarRegistro.regmodif.getIdOperacion();

		elegirHora(modificar, R.id.imageButton_modificarregistro_horasalida, 7, 0);
		modificar.findViewById(R.id.bton_modificarregistro_guardar).performClick();
		assertEquals(main.getString(R.string.alert_modificarregistro_titulo),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The 07:00 exit comes before the 08:00 entry, so the alert appears and the stored record
		// keeps its 480 minutes.
		assertEquals(480, buscar(id).getMinutosTrabajados());

		elegirFecha(modificar, R.id.imageButton_modificarregistro_fechaingreso, 9, 3, 2025);
		elegirHora(modificar, R.id.imageButton_modificarregistro_horaingreso, 22, 0);
		elegirHora(modificar, R.id.imageButton_modificarregistro_horasalida, 6, 30);
		modificar.findViewById(R.id.bton_modificarregistro_calculohoras).performClick();
		// 22:00 on the 9th to 06:30 on the 10th is 120 + 390 = 510 minutes, shown as 08:30.
		assertEquals("08:30", texto(modificar, R.id.txt_modificarregistro_minutosrealizados));
		modificar.findViewById(R.id.bton_modificarregistro_observaciones).performClick();
		((EditText) modificar.findViewById(R.id.edit_modificarregistro_observaciones)).setText("corregido");
		modificar.findViewById(R.id.bton_modificarregistro_guardar).performClick();

		// Saving updates the record in place, so the count stays at five.
		assertEquals(5, registros().size());
		Registro r = buscar(id);
		assertEquals("09/03/2025 22:00 10/03/2025 06:30 510 corregido", describir(r));
		// orden follows the new entry date.
		assertEquals(OrdendelRegistro.fechaAEntero("09/03/2025"), r.getOrden());
	}

	@Test
	public void loteDePruebaGuarda81Registros() throws Exception {
		new LoteDePrueba().cargarbase();
		// getCount reads the size of the whole table after the batch load.
		assertEquals(81, RegistroDAOFactory.getInstance().getCount());
	}

	@Test
	public void reglasDeConsultaPorFechas() throws Exception {
		cargarMarzo();
		grabar("31/12/2024", "08:00", "31/12/2024", "10:00", "otro año");
		grabar("01/04/2025", "08:00", "01/04/2025", "10:00", "otro mes");
		RegistroDAO dao = RegistroDAOFactory.getInstance();
		// rango inclusivo en los dos extremos; el dia anterior y el siguiente quedan afuera
		assertEquals(3, dao.registroFichadaEntreFecha("10/03/2025", "12/03/2025").size());
		// 930 = 480 + 90 + 360 minutes for the three records in range.
		assertEquals(930, dao.cantidadDeHorasEntreFechas("10/03/2025", "12/03/2025"));
		assertEquals(3, dao.cantidadDeFichadasRangoFecha("10/03/2025", "12/03/2025"));
		// un mes entero, con el 31 aunque el mes no lo tenga
		assertEquals(5, dao.cantidadDeFichadasRangoFecha("01/03/2025", "31/03/2025"));
		// A reversed range matches nothing rather than being swapped.
		assertEquals(0, dao.registroFichadaEntreFecha("12/03/2025", "10/03/2025").size());
		// una sola fecha
		assertEquals(2, dao.registroFichadaporFecha("10/03/2025", "10/03/2025").size());
		// A day with no records returns an empty list.
		assertEquals(0, dao.registroFichadaporFecha("11/03/2025", "11/03/2025").size());
	}

	@Test
	public void calculoDeHorasTrabajadas() {
		// 20:00 to midnight is 240 minutes and midnight to 04:30 is 270, so 510 minutes across a
		// change of year.
		assertEquals(510, CalculoHorasTrabajadas.getDiferencia("31/12/2024", "20:00", "01/01/2025", "04:30"));
		// An exit one minute before the entry yields 0, not -1.
		assertEquals(0, CalculoHorasTrabajadas.getDiferencia("01/01/2025", "10:00", "01/01/2025", "09:59"));
		// 6005 = 100 × 60 + 5; the hours do not wrap at 24.
		assertEquals("100:05", CalculoHorasTrabajadas.formatoTextoHoras(6005));
	}

	/**
	 * Linear search over all records; returns null when no record has the id.
	 */
	private static Registro buscar(int id) throws Exception {
		for (Registro r : registros()) {
			if (r.getIdOperacion() == id) return r;
		}
		return null;
	}

	/**
	 * Joins the dates, hours, minutes and observation into one string, so a whole record can be
	 * compared in a single assertion.
	 */
	private static String describir(Registro r) {
		return r.getFechaIngreso() + " " + r.getHoraIngreso() + " " + r.getFechaEgreso() + " " + r.getHoraEgreso() + " "
				+ r.getMinutosTrabajados() + " " + r.getObservacion();
	}

}
