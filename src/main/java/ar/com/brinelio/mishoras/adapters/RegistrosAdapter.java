/*
 * Turns a list of finished work records into list rows with entry date, entry time, the worked
 * time formatted by CalculoHorasTrabajadas, and a shortened note. A row is inflated from the
 * constructor's layout id only when the list offers no row to reuse, and each row keeps its record
 * as its tag.
 */
package ar.com.brinelio.mishoras.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ar.com.brinelio.mishoras.R;
import ar.com.brinelio.mishoras.entidades.Registro;
import ar.com.brinelio.mishoras.utiles.CalculoHorasTrabajadas;

import java.util.ArrayList;

public class RegistrosAdapter extends ArrayAdapter<Registro> {

	private Context contexto;
	private int resourceid;
	private ArrayList<Registro> datos;
	/**
	 * The context must be an Activity, because getView casts it to reach the layout inflater.
	 */
	public RegistrosAdapter(Context context, int resource,ArrayList<Registro> objects) {
		super(context, resource, objects);
		this.contexto=context;
		this.resourceid=resource;
		this.datos=objects;
	}

		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Registro registro= datos.get(position);
		
		View vista =convertView;
		
        if (vista == null)
        {	//Obtengo la Activity
      		  Activity activity = (Activity)contexto;          
      		  // Inflo el layout de la fila
      		  LayoutInflater inflater = activity.getLayoutInflater();          
      		  vista = inflater.inflate(resourceid, parent, false);      
		}
	
        vista.setTag(registro);
        
        //recupero cada uno de los campos 
        TextView observaciones=(TextView) vista.findViewById(R.id.registroslistview_observaciones);
        TextView fechaingreso=(TextView) vista.findViewById(R.id.txt_registrolistview_fechaingreso);
        TextView horaingreso=(TextView) vista.findViewById(R.id.txt_registrolistview_horaingreso);
		TextView cantidadhoras=(TextView) vista.findViewById(R.id.registroslistview_cantidaddehoras);
				
				//acorto las observaciones largas
				String caracteresobservaciones;
				caracteresobservaciones= registro.getObservacion();
				// Notes longer than 54 characters are cut to their first 43 plus " ....", so a
				// 60-character note becomes 48 characters, while one of exactly 54 is shown whole.
				if(caracteresobservaciones.length()>54){
					caracteresobservaciones = caracteresobservaciones.substring(0, 43);
					caracteresobservaciones=caracteresobservaciones+" ....";
				}
		//cargo los campos 
		observaciones.setText(caracteresobservaciones);
		fechaingreso.setText(registro.getFechaIngreso());
		horaingreso.setText(registro.getHoraIngreso());
		cantidadhoras.setText(CalculoHorasTrabajadas.formatoTextoHoras(registro.getMinutosTrabajados()));
		
		 return vista;

	}
	
	@Override
	public int getCount() {
		// Counts from the list passed in, the same one getView reads by position.
		return datos.size();
	}

}
