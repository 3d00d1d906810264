/*
 * Saves sample records for 2013. Days 1 to 9 of months 1 to 4 run from 11:00 to 19:00, which is 36
 * records of 480 minutes. Months 5 to 9 run from 15:00 to 19:00, which is 45 records of 240
 * minutes.
 */
package ar.com.brinelio.mishoras.utiles;

import ar.com.brinelio.mishoras.DAOs.RegistroDAO;
import ar.com.brinelio.mishoras.database.RegistroDAOFactory;
import ar.com.brinelio.mishoras.entidades.Registro;

public class LoteDePrueba {

	public void cargarbase(){
		
	
		for (int j = 1;j<=4;j++){
		for (int i = 1;i<=9;i++){
			// The zero prefix yields DD/MM/YYYY only because i and j stay single-digit; for
			// example, i=3 and j=2 give 03/02/2013.
			Registro registro = new Registro("0"+i+"/0"+j+"/2013","11:00","0"+i+"/0"+j+"/2013","19:00","hola prueba");
			RegistroDAO registroDAO = RegistroDAOFactory.getInstance();
			try {
				registroDAO.grabar(registro);
			} catch (Exception e) {
				e.printStackTrace();
			}		
		   }}	
		
		for (int j = 5;j<=9;j++){
			for (int i = 1;i<=9;i++){
				Registro registro = new Registro("0"+i+"/0"+j+"/2013","15:00","0"+i+"/0"+j+"/2013","19:00","hola prueba");
				RegistroDAO registroDAO = RegistroDAOFactory.getInstance();
				try {
					registroDAO.grabar(registro);
				} catch (Exception e) {
					e.printStackTrace();
				}		
			   }}			
		
	}
}
