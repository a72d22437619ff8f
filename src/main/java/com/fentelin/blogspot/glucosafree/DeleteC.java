/*
 * Activity with two actions: a delete button that runs one DELETE statement through each of two
 * helpers, and a back button that opens DatosC and closes this screen. After deleting, the button
 * disappears and a status string from resources is shown.
 */
package com.fentelin.blogspot.glucosafree;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Screen that wipes every weight and glucose row stored under id '1'.
 */
public class DeleteC extends Activity{

	private TextView statusDelete;
	private Button btnDelete;
	
	private String EstadoBorrado;
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete);
     
		statusDelete = (TextView)findViewById(R.id.txtDeleteStatus);
		btnDelete = (Button) findViewById(R.id.delete);
		
		// Loaded once here so that onClickDelete only has to display it.
		EstadoBorrado = getResources().getString(R.string.StadoDelete);
    }
    
    
   public void onClickDelRedresa(View botton){
	   
    	Intent intent = new Intent();
    	intent.setComponent(new ComponentName(DeleteC.this, DatosC.class));
    	startActivity(intent);
    	
    	// finish removes this screen, so pressing back from DatosC does not return here.
    	finish(); 
   }
       
   public void onClickDelete(View botton){
	   
   		deleteTodo();
   		statusDelete.setText(""+EstadoBorrado);
   		// Hiding the button blocks a second press, which would find no matching rows anyway.
   		btnDelete.setVisibility(View.GONE);
   }
   

	private void deleteTodo() 
	{
		
		BaseDatosPeso databaseHelper = new BaseDatosPeso(this);
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		db.execSQL("DELETE FROM pesosIMC WHERE id='1' ");
		// Each helper opens its own database file, so each one is closed separately after its
		// statement.
		db.close();
		
		
		BaseDatosPRESION databaseHelperG = new BaseDatosPRESION(this);
		SQLiteDatabase dbG = databaseHelperG.getWritableDatabase();
		dbG.execSQL("DELETE FROM presionT WHERE id='1' ");
		dbG.close();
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
