/*
 * Options screen that shows a banner ad and exports user 1's glucose and weight history to a
 * backup text file. onCreate reads both tables once, sorted by date, into parallel string arrays
 * counted by nRegistros and nRegistrosG. onExportarPRO writes those arrays, so the file holds the
 * data as it was when the screen opened. Other buttons reopen IMCActivity in update mode or hand
 * off to DeleteC. After an export to internal storage, a dialog leads back to perfilC. The AdView
 * follows the activity's pause, resume and destroy calls.
 */
package com.fentelin.blogspot.glucosafree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

// manejo de archivos
public class OpcionesC extends Activity {
	/**
	 * Created in onCreate; onPause, onResume and onDestroy forward to it, so it must exist before
	 * those run.
	 */
	private AdView adView;
	/**
	 * Weight arrays, parallel by index and sized in onCreate from the cursor count. They stay
	 * empty when there are no weight rows, so the export then writes no weight entries.
	 */
	private String[] addPesos = {};
	private String[] addDia = {};
	private String[] addMes = {};
	private String[] addAni = {};
	private String[] addUnidad = {};
	private String[] addSys = {};
	/**
	 * Glucose arrays, filled the same way from the sys, date and time columns.
	 */
	private String[] addDiaG = {};
	private String[] addMesG = {};
	private String[] addAniG = {};
	private String[] addHora = {};
	private String[] addMin = {};
	private String pesoSP = "0";
	private String diaSP;
	private String mesSP;
	private String aniSP;
	private String unidadSP = "3";
	private String sysS = "0";
	private String diaSG;
	private String mesSG;
	private String aniSG;
	private String horaS;
	private String minS;
	/**
	 * Row counts and fill positions. j and k start at 0 and the arrays are allocated only while
	 * they are 0, so one onCreate fills each array once from index 0.
	 */
	private int nRegistros = 0;
	private int j = 0;
	private int nRegistrosG = 0;
	private int k = 0;
	/**
	 * Loaded from resources in onCreate so the text follows the device language.
	 */
	private String confirmaBtn;
	private String confirmaTitulo;
	private String restauraNO;
	private String restauraHecho;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.opciones);		
		// identificador gratis unico Id admob 
		String idAdmob = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
		
		// The banner view is built in code and added to layoutAds2 rather than declared in the
		// layout.
		adView = new AdView(this);
		adView.setAdUnitId(idAdmob);
		adView.setAdSize(AdSize.BANNER);
		
		// agregar  banner
		LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAds2);
		layout.addView(adView);		
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// cargar recurso multilenguage
		Resources res = getResources();
		confirmaBtn = res.getString(R.string.Aceptar);
		confirmaTitulo = res.getString(R.string.tituloConfirma);
		restauraNO = res.getString(R.string.restauraNOArchivo);
		restauraHecho = res.getString(R.string.restauraHecho);
		
		// archivo peso
		BaseDatosPeso helpPeso = new BaseDatosPeso(this);
	    SQLiteDatabase database2 = helpPeso.getReadableDatabase();

		String[] campos2 = new String[]{"id","user","peso","dia", "mes", "ani", "unidad", "status"};
	    // Only rows with id 1 are read. The sort casts month and day to integers, so month 10
	    // follows month 9 instead of sorting right after 1.
	    String[] args2 = new String[]{"1"};
	    // registros del usuario 1
	    Cursor c2 = database2.query("pesosIMC", campos2, "id=?", args2, null, null, "ani, CAST(mes AS int), CAST(dia AS int)");
	    // posiciona sobre el primer resultado
    	if (c2.moveToFirst()) {
    		do {
    				pesoSP = c2.getString(2);
    				diaSP = c2.getString(3);
    				mesSP = c2.getString(4);
    				aniSP = c2.getString(5);
    				unidadSP = c2.getString(6);
	    			    			    			
    				// getCount gives the same number on every pass, so sizing on the first row (j
    				// == 0) allocates each array exactly once.
    				nRegistros = c2.getCount();
    				    				    				
    				if (j == 0){
    						addPesos = new String[nRegistros]; 
    						addDia = new String[nRegistros];
    						addMes = new String[nRegistros];
    						addAni = new String[nRegistros];
    						addUnidad = new String[nRegistros];
    				}
    				

    				addPesos[j] = pesoSP.toString();
    				addDia[j] = diaSP.toString();
    				addMes[j] = mesSP.toString();
    				addAni[j] = aniSP.toString();
    				addUnidad[j] = unidadSP.toString();
	    			// After the loop, j equals nRegistros.
	    			j = j + 1;
    				
    		} while(c2.moveToNext());
    	} 
    	
    	c2.close();
    	database2.close();
    	// archivo de glucosa
    	BaseDatosPRESION helpPre = new BaseDatosPRESION(this);
	    // Glucose readings come from the presionT table; only sys and the date and time columns
	    // are kept.
	    SQLiteDatabase database3 = helpPre.getReadableDatabase();

		String[] campos3 = new String[]{"id","sys","diast","frecu","dia", "mes", "ani","hora", "min", "libre1","libre2","libre3","libre4", "libre5","status"};    				
	    String[] args3 = new String[]{"1"}; 
	    // registros del usuario 1
	    Cursor c3 = database3.query("presionT", campos3, "id=?", args3, null, null, "ani, CAST(mes AS int), CAST(dia AS int)");
	    // posiciona sobre el primer resultado
    	if (c3.moveToFirst()) {
    		do {
    				sysS = c3.getString(1);
    				diaSG = c3.getString(4);
    				mesSG = c3.getString(5);
    				aniSG = c3.getString(6);
    				horaS = c3.getString(7);
    				minS = c3.getString(8);
    						    				
    				nRegistrosG = c3.getCount();
		
    				// Allocated on the first row, as with the weight arrays.
    				if (k == 0){
    						addSys = new String[nRegistrosG];
    						addDiaG = new String[nRegistrosG];
    						addMesG = new String[nRegistrosG];
    						addAniG = new String[nRegistrosG];
    						addHora = new String[nRegistrosG];
    						addMin = new String[nRegistrosG];
    				}
    						
    				    				
    				addSys[k] = sysS.toString();
    				addDiaG[k] = diaSG.toString();
    				addMesG[k] = mesSG.toString();
    				addAniG[k] = aniSG.toString();
    				addHora[k] = horaS.toString();
    				addMin[k] = minS.toString();

	    			k = k + 1;
    				
    		} while(c3.moveToNext());
    	} 
    	
    	c3.close();
    	database3.close();
	}
	
	// activity cambiar el perfil
	public void onChangePerfil(View botton) {
		
		// Always edits user 1; mode "update" makes IMCActivity preload the stored profile. This
		// activity stays on the stack underneath it.
		String idUser = "1";
		String modo = "update";
		
		Intent intent = new Intent();
	    intent.setClass(this, IMCActivity.class);
	    intent.putExtra("idUser", idUser);
    	intent.putExtra("modo", modo);
    	
	    intent.setComponent(new ComponentName(this, IMCActivity.class));
        startActivity(intent);	
	}
	
	// borrar todo
	public void onDeleteFull(View botton) {		
		// Finishing here means Back from DeleteC does not return to this screen.
		Intent intent = new Intent();	
		intent.setComponent(new ComponentName(this, DeleteC.class));
        startActivity(intent);   
        this.finish();
	}
	
	// exportar version full
	public void onExportarPRO(View botton) {		
		// Only MEDIA_MOUNTED allows writing to external storage. A read-only or missing card leads
		// to the branch that writes to the internal files directory.
		String estado = Environment.getExternalStorageState();
		boolean sdDisponible = false;
		boolean sdAccesoEscritura = false;

		// estado d la tarjeta...
		if (estado.equals(Environment.MEDIA_MOUNTED))
		{
			sdDisponible = true;
			sdAccesoEscritura = true;
		}
		else if (estado.equals(Environment.MEDIA_MOUNTED_READ_ONLY))
		{
			sdDisponible = true;
			sdAccesoEscritura = false;
		}

		// modo escritura en tarjeta externa
		if (sdDisponible && sdAccesoEscritura)	
		{
			try
			{
				File ruta_sd = Environment.getExternalStorageDirectory();

				// Overwrites any existing file of that name at the external storage root.
				File f = new File(ruta_sd.getAbsolutePath(), "Glucose_import_free.bak");
				// abrimos fichero		
				OutputStreamWriter fout = new OutputStreamWriter(new FileOutputStream(f));
									
				// Guardamos datos
				for (int i=0;i<nRegistrosG;i++) {
					// File format: each glucose reading as sys,dia,mes,ani,hora,min ending in ';',
					// then a single '&', then each weight as dia,mes,ani,peso,unidad ending in
					// ';'. With no rows at all the file holds just "&".
					fout.write(addSys[i] + ',' + addDiaG[i] + ',' + addMesG[i] + ','  
							+ addAniG[i] + ',' + addHora[i]
							+ ',' +  addMin[i] + ';');
						}
				fout.write('&');
				// Guardamos datos
					for (int i=0;i<nRegistros;i++) {
				    			fout.write(addDia[i] + ',' + addMes[i] + ',' + addAni[i] + ',' 
				    			+ addPesos[i] + ',' + addUnidad[i] + ';');
				    				    			
				}
				// A successful write on this branch ends here with no dialog; alerta() is called
				// only from the internal-storage branch.
				fout.close();
			}
			catch (Exception ex)
			{
				// A failure is logged and told in a toast; no dialog is shown on this path.
				Log.e("Ficheros", "Error al escribir fichero a tarjeta SD");
				Toast.makeText(this, R.string.exportarNO, Toast.LENGTH_SHORT).show();
			}
	}
		// si la tarjeta no esta disponible en la raiz
		else
		{
			try
			{
				// mkdirs creates the app's files directory if it is missing; its result is not
				// checked, and a failed write is caught below.
				File dir = new File(getApplicationContext().getFilesDir()+"/");
				// create the folder if not exists 
				dir.mkdirs();
				
				// Guardamos datos en el directorio
				File f = new File(dir.getAbsolutePath(),"Glucose_import_free.bak");	
				// abrimos fichero
				OutputStreamWriter fout = new OutputStreamWriter(new FileOutputStream(f));
				// Guardamos datos
				for (int i=0;i<nRegistrosG;i++) {
					fout.write(addSys[i] + ',' + addDiaG[i] + ',' + addMesG[i] + ','  
							+ addAniG[i] + ',' + addHora[i]
							+ ',' +  addMin[i] + ';');
						}
				fout.write('&');
				// Guardamos datos
					for (int i=0;i<nRegistros;i++) {
				    			fout.write(addDia[i] + ',' + addMes[i] + ',' + addAni[i] + ',' 
				    			+ addPesos[i] + ',' + addUnidad[i] + ';');
				    				    			
				}
				fout.close();

				// Shown only after the file has been closed; the dialog's button leads back to
				// perfilC.
				alerta();
			}
			catch (Exception ex)
			{
				Log.e("Ficheros", "Error al escribir fichero en root");
				Toast.makeText(this, R.string.exportarNO, Toast.LENGTH_SHORT).show();
			}
		}
}
	// imprimir alerta
	private void alerta() {
		// Reads the texts again into locals that shadow the fields of the same names.
		Resources res = getResources();
		String confirmaBtn = res.getString(R.string.Aceptar);
  		String confirmaTitulo = res.getString(R.string.tituloConfirma);
  		String estadoEx = res.getString(R.string.exportarEstado);
		
  		// construyendo el pop up
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("" + confirmaTitulo);
		builder.setMessage("" + estadoEx);
		builder.setPositiveButton("" + confirmaBtn, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogo1, int id) {
				// se regresa a perfiles
				aceptar();
			}
		});

		// creando el diaglog
		builder.create();
		builder.show();
	}
	
	public void aceptar(){
		
		// Starts a fresh perfilC and finishes this screen, so Back does not return to the options.
		Intent refresh = new Intent(this, perfilC.class);
		startActivity(refresh);
		this.finish();		
	}

	@Override
	public void onPause() {
		// The ad is paused before the activity pauses and destroyed before the superclass
		// teardown.
		adView.pause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
	  super.onResume();
	  adView.resume();		 
	}
	
	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
}
