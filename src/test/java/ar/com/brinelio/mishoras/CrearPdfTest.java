/*
 * Runs CrearPdf end to end. Records are seeded through the DAO, the screen is opened from the main
 * button, the range is picked in date dialogs, and the output file is read back with iText's
 * PdfReader and text extractor. A second test removes the output folder to show that the screen
 * reports the failure and stays open.
 */
package ar.com.brinelio.mishoras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import ar.com.brinelio.mishoras.activitys.CrearPdf;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Reporte PDF (trabajo 10): los registros del rango elegido van al archivo de mishoras/pdf.
 */
public class CrearPdfTest extends PruebaPantallas {

	@Test
	public void crearPdfDelRango() throws Exception {
		// Two records fall inside the range. The other two sit one day before it and one day after
		// it, so both inclusive ends of the range are checked.
		grabar("01/02/2025", "08:00", "01/02/2025", "16:00", "");
		grabar("14/02/2025", "09:00", "14/02/2025", "13:15", "");
		grabar("31/01/2025", "07:00", "31/01/2025", "07:45", "");
		grabar("15/02/2025", "06:00", "15/02/2025", "06:50", "");

		// The file name embeds the current day in dd-MM-yyyy form, so the expected path is built
		// at run time in the same way.
		File pdf = new File(Environment.getExternalStorageDirectory(),
				"mishoras/pdf/MishorasPdf" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + ".pdf");
		CrearPdf crear = tocarYAbrir(main, R.id.btonConfiguracion, CrearPdf.class);
		// una fecha final anterior a la inicial no crea el reporte y deja corregir
		elegirFecha(crear, R.id.imageButton_crearpdf_fechainicial, 1, 2, 2025);
		elegirFecha(crear, R.id.imageButton_crearpdf_fechafinal, 31, 1, 2025);
		// When the end comes before the start, the screen must stay open, write no file and show
		// the error toast.
		crear.findViewById(R.id.bton_crearpdf_crearpdf).performClick();
		assertFalse(crear.isFinishing());
		assertFalse(pdf.exists());
		assertEquals("Error al Ingresar Fechas ", ShadowToast.getTextOfLatestToast());

		elegirFecha(crear, R.id.imageButton_crearpdf_fechafinal, 14, 2, 2025);
		crear.findViewById(R.id.bton_crearpdf_crearpdf).performClick();
		// isFinishing becomes true only after a successful write, and the file must then exist at
		// the computed path.
		assertTrue(crear.isFinishing());
		assertTrue("falta " + pdf, pdf.exists());
		PdfReader lector = new PdfReader(pdf.getAbsolutePath());
		String texto = PdfTextExtractor.getTextFromPage(lector, 1);
		assertTrue(texto.contains("Mis Horas Trabajo"));
		assertTrue(texto.contains("desde : 01/02/2025 hasta fecha :14/02/2025"));
		// 08:00 to 16:00 gives 480 minutes and 09:00 to 13:15 gives 255 minutes, so the total is
		// 735 minutes, shown as 12:15.
		assertTrue(texto.contains("Horas Realizadas=   12:15"));
		assertTrue(texto.contains("1 01/02/2025 08:00 01/02/2025 16:00 08:00"));
		assertTrue(texto.contains("2 14/02/2025 09:00 14/02/2025 13:15 04:15"));
		assertFalse(texto.contains("31/01/2025"));
		assertFalse(texto.contains("15/02/2025"));
		// An XObject resource on page 1 means an image or form object was placed on the page
		// besides the text.
		assertTrue(lector.getPageN(1).getAsDict(com.itextpdf.text.pdf.PdfName.RESOURCES)
				.getAsDict(com.itextpdf.text.pdf.PdfName.XOBJECT) != null);
	}

	@Test
	public void crearPdfSinCarpetaAvisaElError() {
		CrearPdf crear = tocarYAbrir(main, R.id.btonConfiguracion, CrearPdf.class);
		// File.delete removes a directory only when it is empty. The true result shows that
		// startup created the folder and left it empty, and the later write then has nowhere to
		// go.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "mishoras/pdf").delete());
		crear.findViewById(R.id.bton_crearpdf_crearpdf).performClick();
		assertFalse(crear.isFinishing());
		assertEquals("Error al Crear el Pdf", ShadowToast.getTextOfLatestToast());
	}
}
