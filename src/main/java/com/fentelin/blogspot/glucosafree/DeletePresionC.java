/*
 * Activity that shows one presionT reading picked by its position and lets the user delete it.
 * onCreate loads the rows with id '1', ordered by ani and then by numeric mes and dia, into
 * parallel arrays and turns the idDel extra into index i. The click handlers either return to
 * DatosC or delete using the values stored at i, so onClickDelete depends on that state.
 */
package com.fentelin.blogspot.glucosafree;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows one glucose reading chosen by the idDel extra and can delete it.
 */
public class DeletePresionC extends Activity{

	private String idDelete;
	
	private TextView renglon;
	private Button btnDelete2;
	private TextView tituloLista2;
	
	
	//Datos de base de datos presionT
	private String sysS;
    private String diaS;
    private String mesS;
    private String aniS;
    private String horaS;
    private String minS;

    private int nRegistros;
    
    //contadores
    private int j=0, i=0;
    
    //Array temporal
	private String[] addSys = {};
	private String[] addDia = {};
	private String[] addMes = {};
	private String[] addAni = {};
	private String[] addHora = {};
	private String[] addMin = {};

	
    public void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);
		setContentView(R.layout.deletepresion);
		idDelete = getIntent().getExtras().getString("idDel");
		
		tituloLista2 = (TextView)findViewById(R.id.tituloLista2);
	    renglon = (TextView)findViewById(R.id.Renglon);	
	    btnDelete2 = (Button)findViewById(R.id.btndelete2);
	    
	      //VALORES DEL IDIOMA SELECCIONADO
	      Resources res = getResources();
	      
	      String txtFechaT= res.getString(R.string.fechaT);
	      String txtsys= res.getString(R.string.PresionArterial);
	      String txtTime = res.getString(R.string.tiempo);
	  

	      BaseDatosPRESION databaseHelperPresion = new BaseDatosPRESION(this);
			SQLiteDatabase db = databaseHelperPresion.getReadableDatabase();

			String[] campos = new String[] {"id", "sys", "diast", "frecu", "dia", "mes", "ani", "hora", "min", "libre1", "libre2", "libre3", "libre4", "libre5", "status"};
			String[] args = new String[] {"1"};
			// Casting mes and dia to int keeps, for example, day '10' after day '9'; compared as
			// text it would sort first. ani is left uncast.
			Cursor c = db.query("presionT", campos, "id=?", args, null, null, "ani, CAST(mes AS int), CAST(dia AS int)");
			
			if (c.moveToFirst()) {
				        //Recorremos el cursor hasta que no haya más registros
				        do {
				        	
				        		// Only sys and the date and time columns are kept; diast, frecu
				        		// and the libre columns are selected but not stored.
				        		sysS = c.getString(1);
				        		diaS = c.getString(4);
				        		mesS = c.getString(5);
				        		aniS = c.getString(6);
				        		horaS = c.getString(7);
				        		minS = c.getString(8);
				        		
				        		// The count is the same on every iteration; it is used only while
				        		// j is 0, to size all six arrays once.
				        		nRegistros= c.getCount();
				            	
				        		if(j==0){
				        			addSys = new String [nRegistros];
				        			addDia = new String [nRegistros];
				        			addMes = new String [nRegistros];
				        			addAni = new String [nRegistros];
				        			addHora = new String [nRegistros];
				        			addMin = new String [nRegistros];
				        		}
				            	
				        		addSys[j]=sysS.toString();
				        		addDia[j]=diaS.toString();
				        		addMes[j]=mesS.toString();
				        		addAni[j]=aniS.toString();
				        		addHora[j]=horaS.toString();
				        		addMin[j]=minS.toString();
				            	
				            	j++;
				            	
				        } while (c.moveToNext());
			}
			
			c.close();
			db.close();
	      
		
		// idDel is 1-based: '1' gives i = 0, the earliest reading in the sorted order. It must not
		// exceed the number of loaded rows, since the arrays are sized exactly to that count.
		i= Integer.parseInt(idDelete)-1;
	   
		tituloLista2.setText("Id       "+txtsys+"           "+txtFechaT+"         "+txtTime);
	    // Rebuilds the 1-based number from i and shows sys, the date as dia/mes/ani and the time
	    // as hora:min.
	    renglon.setText(""+(i+1)+"     "+addSys[i]+"            "+addDia[i]+"/"+addMes[i]+"/"+addAni[i]+"    "+addHora[i]+":"+addMin[i]);
	    
    }
    
    
   public void onClickDelRedresa2(View botton){
	   
    	Intent intent = new Intent();
    	intent.setComponent(new ComponentName(DeletePresionC.this, DatosC.class));
    	startActivity(intent);
    	
    	// Closes this screen after starting DatosC so it is not left on the back stack.
    	finish(); 
   }
       
   public void onClickDelete(View botton){
	   
	   // Both views are hidden before the delete, leaving nothing on screen to act on a second
	   // time.
	   btnDelete2.setVisibility(View.GONE);
	   renglon.setVisibility(View.GONE);
	   
	   
	   BaseDatosPRESION databaseHelper2 = new BaseDatosPRESION(this);
	   SQLiteDatabase db2 = databaseHelper2.getWritableDatabase();
	  
	   // Matches on dia, mes, ani, hora and min only; sys and id play no part, so every row
	   // recorded in that same minute is deleted.
	   String[] args2 = new String[] { addDia[i], addMes[i], addAni[i], addHora[i], addMin[i]};
	   db2.delete("presionT", "dia=? and mes=? and ani=? and hora=? and min=?", args2);
	   
	   
		db2.close();
	   
			
   }
       
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

    }
    
    @Override
    protected void onResume()
    {
        super.onResume();

    }      
}
