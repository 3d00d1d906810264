/*
 * Builds a PDF report from a list of Registro using iText. crearpdf first sums every record's
 * minutes, then writes the file to external storage. It adds a header block through
 * TituloDocumento and a six-column striped table through Contenido. The header prints the total,
 * so the summing must run before TituloDocumento. The file name carries only the current day, so a
 * second report on the same day overwrites the first.
 */
package ar.com.brinelio.mishoras.utiles;

import android.os.Environment;

import ar.com.brinelio.mishoras.entidades.Registro;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class GeneratePDF {

	private static Font catFont = new Font(Font.FontFamily.TIMES_ROMAN, 18,
			Font.BOLD);
	private static Font whiteFont = new Font(Font.FontFamily.TIMES_ROMAN, 12,
			Font.NORMAL, BaseColor.WHITE);
	private static Font redFonttitulo = new Font(Font.FontFamily.TIMES_ROMAN,
			12, Font.NORMAL, BaseColor.RED);
	private static Font smallBold = new Font(Font.FontFamily.TIMES_ROMAN, 12,
			Font.BOLD);

	/**
	 * The constructor replaces this with the caller's list. Both crearpdf and Contenido iterate
	 * over it.
	 */
	private ArrayList<Registro> listadoregistros = new ArrayList<Registro>();

	private Image imagen;

	private String fechainicial;
	private String fechafinal;

	/**
	 * This starts at zero, and crearpdf only adds to it; nothing resets it.
	 */
	private long cantminutosrealizados;

	public GeneratePDF(ArrayList<Registro> listado, Image imagen,
			String fechainicial, String fechafinal) {
		this.listadoregistros = listado;
		this.imagen = imagen;
		this.fechainicial = fechainicial;
		this.fechafinal = fechafinal;
	}

	public void crearpdf() throws Exception {

		Iterator<Registro> It = listadoregistros.iterator();
		Registro reg;

		// For example, records of 480 and 240 minutes leave 720, which the header shows as 12:00.
		while (It.hasNext()) {
			reg = It.next();
			cantminutosrealizados = cantminutosrealizados
					+ reg.getMinutosTrabajados();
		}

		Date fecha = new Date();
		// The dd-MM-yyyy pattern keeps slashes, which are path separators, out of the file name.
		SimpleDateFormat formato = new SimpleDateFormat("dd-MM-yyyy");
		String fechaAc = formato.format(fecha);

		try {
			File ruta_sd = Environment.getExternalStorageDirectory();

			// Expects mishoras/pdf, which MainActivity and CrearPdf create, to exist on external
			// storage; otherwise opening the stream throws and the error goes to the caller.
			File f = new File(ruta_sd.getAbsolutePath(),
					"/mishoras/pdf/MishorasPdf" + fechaAc + ".pdf");

			Document document = new Document();
			// The writer must be attached before open(), so that everything added afterwards is
			// written into f.
			PdfWriter.getInstance(document, new FileOutputStream(f));
			document.open();
			TituloDocumento(document);
			Contenido(document);
			// The header and the table must both be added before close() completes the file.
			document.close();

		} catch (Exception e) {
			// Any failure is rethrown as a plain Exception carrying only the original's toString
			// text, so the original stack trace is not kept.
			throw new Exception(e.toString());
		}
	}

	private void TituloDocumento(Document document) throws DocumentException {

		Paragraph preface = new Paragraph();

		// The image is added first, which places it above the title.
		preface.add(imagen);

		// Lets write a big header
		preface.add(new Paragraph("Mis Horas Trabajo", catFont));

		// This uses Date.toString in the default time zone, unlike the dd-MM-yyyy format used for
		// the file name.
		preface.add(new Paragraph("Fecha del Reporte : " + new Date(),
				redFonttitulo));

		preface.add(new Paragraph("Rango del Reporte, desde : "
				+ fechainicial + " hasta fecha :" + fechafinal, smallBold));

		preface.add(new Paragraph("Horas Realizadas=   "
				+ CalculoHorasTrabajadas.formatoTextoHoras(cantminutosrealizados),
				smallBold));

		preface.add(new Paragraph("Listado de Registros de Horas Trabajadas ",
				smallBold));

		// One blank line separates the header from the table.
		addEmptyLine(preface, 1);

		document.add(preface);

	}
	
	
	
	private void Contenido(Document document) throws DocumentException {
		// The table has six columns, so each record must add exactly six cells; otherwise its
		// cells shift into the next row.
		PdfPTable table = new PdfPTable(6);
		table.setWidthPercentage(100);

		PdfPCell c1 = new PdfPCell(new Phrase("No", whiteFont));
		c1.setHorizontalAlignment(Element.ALIGN_CENTER);
		c1.setBackgroundColor(BaseColor.BLUE);
		c1.setBorderWidth(0);
		table.addCell(c1);

		c1 = new PdfPCell(new Phrase("Fecha Ingreso", whiteFont));
		c1.setHorizontalAlignment(Element.ALIGN_CENTER);
		c1.setBackgroundColor(BaseColor.BLUE);
		c1.setBorderWidth(0);
		table.addCell(c1);

		c1 = new PdfPCell(new Phrase("Hora Ingreso", whiteFont));
		c1.setHorizontalAlignment(Element.ALIGN_CENTER);
		c1.setBorderWidth(0);
		c1.setBackgroundColor(BaseColor.BLUE);
		table.addCell(c1);

		c1 = new PdfPCell(new Phrase("Fecha Salida", whiteFont));
		c1.setHorizontalAlignment(Element.ALIGN_CENTER);
		c1.setBorderWidth(0);
		c1.setBackgroundColor(BaseColor.BLUE);
		table.addCell(c1);

		c1 = new PdfPCell(new Phrase("Hora Salida", whiteFont));
		c1.setHorizontalAlignment(Element.ALIGN_CENTER);
		c1.setBorderWidth(0);
		c1.setBackgroundColor(BaseColor.BLUE);
		table.addCell(c1);

		c1 = new PdfPCell(new Phrase("Horas Realizadas", whiteFont));
		c1.setBorderWidth(0);
		c1.setBackgroundColor(BaseColor.BLUE);
		c1.setHorizontalAlignment(Element.ALIGN_CENTER);
		table.addCell(c1);

		// The first row is marked as a header, so iText repeats it at the top of every page the
		// table spans.
		table.setHeaderRows(1);

		// flag starts true, so the first data row gets LIGHT_GRAY, the second WHITE, and so on
		// alternately.
		boolean flag = true;
		Registro reg;

		BaseColor color = BaseColor.LIGHT_GRAY;

		// Iterar los registros
		Iterator<Registro> it = listadoregistros.iterator();
		// This counter fills the No column. It starts at 1 and is unrelated to the record's
		// idOperacion.
		Integer i = 1;

		while (it.hasNext()) {

			reg = it.next();

			if (!flag) {
				color = BaseColor.WHITE;
				flag = true;

			} else {

				color = BaseColor.LIGHT_GRAY;
				flag = false;
			}

			c1 = new PdfPCell(new Phrase(i.toString(), smallBold));
			c1.setHorizontalAlignment(Element.ALIGN_CENTER);
			c1.setBorderWidth(0);
			c1.setBackgroundColor(color);
			table.addCell(c1);

			c1 = new PdfPCell(new Phrase(reg.getFechaIngreso(), smallBold));
			c1.setHorizontalAlignment(Element.ALIGN_CENTER);
			c1.setBorderWidth(0);
			c1.setBackgroundColor(color);
			table.addCell(c1);

			c1 = new PdfPCell(new Phrase(reg.getHoraIngreso(), smallBold));
			c1.setHorizontalAlignment(Element.ALIGN_CENTER);
			c1.setBorderWidth(0);
			c1.setBackgroundColor(color);
			table.addCell(c1);

			c1 = new PdfPCell(new Phrase(reg.getFechaEgreso(), smallBold));
			c1.setHorizontalAlignment(Element.ALIGN_CENTER);
			c1.setBorderWidth(0);
			c1.setBackgroundColor(color);
			table.addCell(c1);

			c1 = new PdfPCell(new Phrase(reg.getHoraEgreso(), smallBold));
			c1.setHorizontalAlignment(Element.ALIGN_CENTER);
			c1.setBorderWidth(0);
			c1.setBackgroundColor(color);
			table.addCell(c1);

			// Shows each row's minutes as HH:MM; for example, 480 becomes 08:00.
			c1 = new PdfPCell(new Phrase(
					CalculoHorasTrabajadas.formatoTextoHoras(reg
							.getMinutosTrabajados()), smallBold));
			c1.setHorizontalAlignment(Element.ALIGN_CENTER);
			c1.setBorderWidth(0);
			c1.setBackgroundColor(color);
			table.addCell(c1);

			i = i + 1;

		}

		document.add(table);

	}

	/**
	 * Appends the given number of one-space paragraphs. Zero or a negative count adds none.
	 */
	private static void addEmptyLine(Paragraph paragraph, int number) {
		for (int i = 0; i < number; i++) {
			paragraph.add(new Paragraph(" "));
		}
	}

}
