/*
 * Turns a list of pending records into list rows that show each record's entry date and entry
 * time. A row is inflated from the layout id given to the constructor only when the list offers no
 * old row to reuse, and each row keeps its record as its tag.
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
import ar.com.brinelio.mishoras.entidades.RegistroPendiente;

import java.util.ArrayList;

public class RegistroPendienteAdapter extends ArrayAdapter<RegistroPendiente> {

	private Context contexto;
	private int resourceid;
	private ArrayList<RegistroPendiente> datos;
	/**
	 * The context must be an Activity, because getView casts it to reach a layout inflater; the
	 * list is kept and read directly for both rows and count.
	 */
	public RegistroPendienteAdapter(Context context, int resource,ArrayList<RegistroPendiente> objects) {
		super(context, resource, objects);
		this.contexto=context;
		this.resourceid=resource;
		this.datos=objects;
	}

		
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		RegistroPendiente registropendiente= datos.get(position);
		
		View vista =convertView;
		
        if (vista == null)
        {	//Obtengo la Activity
      		  Activity activity = (Activity)contexto;          
      		  // Inflo el layout de la fila
      		  LayoutInflater inflater = activity.getLayoutInflater();          
      		  vista = inflater.inflate(resourceid, parent, false);      
		}
	
        // This is set on reused rows too, so getTag returns the record now shown, not the one the
        // row held before.
        vista.setTag(registropendiente);
        
      //Cargo el campo de fecha y hora
		TextView fechaingreso=(TextView) vista.findViewById(R.id.txt_registropendientelistview_fechaingreso);
		TextView horaingreso=(TextView) vista.findViewById(R.id.txt_registropendientelistview_horaingreso);
		
		fechaingreso.setText(registropendiente.getFechaIngreso());
		horaingreso.setText(registropendiente.getHoraIngreso());
		
		 return vista;

	}
	
	@Override
	public int getCount() {
		return datos.size();
	}

}
