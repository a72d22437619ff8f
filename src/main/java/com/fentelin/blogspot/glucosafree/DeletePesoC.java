/*
 * Activity that shows one pesosIMC row, picked by the idDel extra, and can delete it. onCreate
 * reads every row with id '1', sorted by ani and then by numeric mes and dia, into parallel
 * arrays, and treats idDel as a 1-based position in that order. onClickDelete reuses the same
 * position i and arrays to delete by value, so both methods rely on state left by onCreate.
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

public class DeletePesoC extends Activity{

	private String idDelete;
	private TextView tituloLista2;
	private TextView renglon;
	private Button btnDelete2;
	
	
	//Datos de base de datos pesosIMC
	private String pesoS;
    private String diaS;
    private String mesS;
    private String aniS;
    private String unidadS="Bug";
    
    private int nRegistros;
    
    //contadores
    private int j=0, i=0;
    
    //Array temporal
	private String[] addPesos = {};
	private String[] addDia = {};
	private String[] addMes = {};
	private String[] addAni = {};
	private String[] addUnidad = {};
	
	
    public void onCreate(Bundle savedInstanceState) {

	    super.onCreate(savedInstanceState);
		setContentView(R.layout.deletepeso);
		
		// Precondition: the intent carries an idDel string holding an integer from 1 to the number
		// of id '1' rows.
		idDelete = getIntent().getExtras().getString("idDel");
		
		tituloLista2 = (TextView)findViewById(R.id.tituloLista2);
	    renglon = (TextView)findViewById(R.id.Renglon);	
	    btnDelete2 = (Button)findViewById(R.id.btndelete2);
	    
	      //VALORES DEL IDIOMA SELECCIONADO
	      Resources res = getResources();
	      
	      String txtFechaT= res.getString(R.string.fechaT);
	      String txtPesoT= res.getString(R.string.pesoT);
	      String txtUnidadT= res.getString(R.string.unidadT);
	  

		BaseDatosPeso databaseHelper = new BaseDatosPeso(this);
		SQLiteDatabase db = databaseHelper.getReadableDatabase();

		String[] campos = new String[] {"id", "user", "peso", "dia", "mes", "ani", "unidad", "status"};
		String[] args = new String[] {"1"};
		// mes and dia are cast to int so that, for example, mes '10' sorts after '9' instead of
		// before it as text would; ani is compared as text.
		Cursor c = db.query("pesosIMC", campos, "id=?", args, null, null, "ani, CAST(mes AS int), CAST(dia AS int)");

		if (c.moveToFirst()) 
		{
	        do {
	    	   		pesoS = c.getString(2);
	            	diaS = c.getString(3);
	            	mesS = c.getString(4);
	            	aniS = c.getString(5);
	            	unidadS = c.getString(6);
	            	
	            	// getCount gives the same value on every pass; the arrays are sized from it
	            	// only on the first row, while j is still 0.
	            	nRegistros= c.getCount();
	            	
	            	if(j==0){
	            	  	addPesos = new String [nRegistros];
	            	  	addDia = new String [nRegistros];
	            	  	addMes = new String [nRegistros];
	            	  	addAni = new String [nRegistros];
	               	  	addUnidad = new String [nRegistros];
	            	 }
	            	
	            	addPesos[j]=pesoS.toString();
	            	addDia[j]=diaS.toString();
	            	addMes[j]=mesS.toString();
	            	addAni[j]=aniS.toString();
	            	addUnidad[j]=unidadS.toString();
	            	
	            	j++;
	            	
	        } while (c.moveToNext());
		}
		
		
	    
		c.close();
		db.close();
		
		
		// Converts the 1-based idDel to an array index: idDel '3' gives i = 2, the third row in
		// sorted order. The arrays stay empty when no rows match, so the display below needs at
		// least idDel loaded rows.
		i= Integer.parseInt(idDelete)-1;
	   
		tituloLista2.setText("Id                  "+txtFechaT+"           "+txtPesoT+"           "+txtUnidadT);
	    renglon.setText(""+(i+1)+"               "+addDia[i]+"/"+addMes[i]+"/"+addAni[i]+"          "+addPesos[i]+"             "+addUnidad[i]);
	    
    }
    
    
   public void onClickDelRedresa2(View botton){
	   
    	Intent intent = new Intent();
    	intent.setComponent(new ComponentName(DeletePesoC.this, DatosC.class));
    	startActivity(intent);
    	
    	finish(); 
   }
       
   public void onClickDelete(View botton){
	   
	   // Both views are hidden first, leaving nothing on screen to delete a second time.
	   btnDelete2.setVisibility(View.GONE);
	   renglon.setVisibility(View.GONE);
	   
	   BaseDatosPeso databaseHelper2 = new BaseDatosPeso(this);
			SQLiteDatabase db2 = databaseHelper2.getWritableDatabase();
		      
			// The delete matches on peso, dia, mes and ani, not on id or position, so every row
			// sharing these four values is removed together.
			String[] args2 = new String[] {addPesos[i], addDia[i], addMes[i], addAni[i]};
			db2.delete("pesosIMC", "peso=? and dia=? and mes=? and ani=?", args2);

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
