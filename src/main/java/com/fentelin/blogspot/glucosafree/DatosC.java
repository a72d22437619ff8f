/*
 * An Android screen that loads one user profile and two logs of readings from SQLite into parallel
 * string arrays in onCreate. It shows them across six swipeable pages built by the inner pager
 * adapter. The adapter stores each page's widgets in activity fields, and the click handlers read
 * those fields to insert, edit or hand off deletion of rows, export a CSV file, write or restore a
 * plain-text backup on external storage, or mail the readings. Most handlers end by relaunching
 * the activity through aceptar, so onCreate reads the tables again and the arrays match the
 * database. The lists show 1-based ids, and a typed id minus one indexes the arrays.
 */
package com.fentelin.blogspot.glucosafree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.viewpagerindicator.TitlePageIndicator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps all of its state in fields, because the click handlers are wired by name from the layouts
 * and take only the clicked View. A handler can therefore work only with widgets that
 * instantiateItem has already bound for its page.
 */
public class DatosC extends Activity {
	
	/**
	 * Page count returned by getCount. getPageTitle and instantiateItem handle positions 0 through
	 * 5 only; any higher position gets the title "Bug" and the default datosb layout.
	 */
	private static int NUM_COLUMNAS = 6;
	
	private ViewPager columnas;
	private ColumnasAdapter miAdapter;
	/**
	 * Set to this activity in onCreate; the adapter uses it as the context for LayoutInflater.
	 */
	private Context cxt;
	private AdView adView;
	/**
	 * Overwritten in onClickADD with the unit label shown next to the weight field, and stored as
	 * the unit of the new weight row.
	 */
	private String Unidadd = "BugB_C";
	/**
	 * Toggle state for onFechita: each click flips it and shows or hides the two date and time
	 * layouts to match.
	 */
	protected boolean hide = false;
	protected boolean hideP = false;
	private EditText newSys;
	private EditText newDia;
	private EditText newMes;
	private EditText newAnio;
	/**
	 * Current day of month, 1-based month, four-digit year, hour and minute, taken once in
	 * onCreate and used to prefill the add forms and to compute the age on page 1.
	 */
	private int DiaActual, AniActual, MesActual, HoraActual, MinActual;
	private String idS;
	private String usuarioS;
	private String sexoS = "bug";
	private String unidadGS = "2";
	private EditText newHora;
	private EditText newMin;
	/**
	 * Holds the user's glucose range as strings: written by onChangeRange and read and parsed with
	 * Float.parseFloat on page 1.
	 */
	private preferencias conf;
	/**
	 * Pattern "0" rounds to a whole number; page 0 uses it to round the height.
	 */
	private DecimalFormat df;
	private String pesoSP = "0";
	private String unidadSP = "3";
	private String unidadtxt = "Bug";
	private String Estatura = "Bug";
	/**
	 * Last presionT sys value read in onCreate, as a number; page 1 classifies the reading only
	 * when it is not zero.
	 */
	private double ValidarGlucosa = 0;
	/**
	 * Dialog texts resolved from resources in onCreate. onExportar and onRespaldoCrea declare
	 * locals with the same names, so those two methods use their own copies.
	 */
	private String confirmaBtn, confirmaTitulo, confirmaTextoPresion, confirmaTextoPeso,restauraNO,restauraHecho;
	private String[] arrayUnidadPeso,arrayEstatura,arrayUnidadGlucosa;
	/**
	 * Each of these arrays holds exactly one chart; the onGrafica handlers call execute on element
	 * 0 to get the Intent they start.
	 */
	private IDemoChart[] mCharts = new IDemoChart[] {
			new Grafica1_Peso()};
	private IDemoChart[] mCharts2 = new IDemoChart[] {
			new Grafica2_IMC()};
	private IDemoChart[] mCharts3 = new IDemoChart[] {
			new Grafica3_Grasa()};
	private IDemoChart[] mCharts4 = new IDemoChart[] {
			new Grafica4_Presion()};
	/**
	 * Parallel arrays for the pesosIMC rows: index i of every array belongs to the same row, in
	 * the query's date order. They start empty, so list, export and backup loops over a zero count
	 * do nothing.
	 */
	private String[] addPesos = new String[0];
	private String[] addDia = new String[0];
	private String[] addMes = new String[0];
	private String[] addAni = new String[0];
	private String[] addUnidad = new String[0];
	/**
	 * Parallel arrays for the presionT rows, indexed like the weight arrays and sized by
	 * nRegistrosG.
	 */
	private String[] addSys = new String[0];
	private String[] addDiaG = new String[0];
	private String[] addMesG = new String[0];
	private String[] addAniG = new String[0];
	private String[] addHora = new String[0];
	private String[] addMin = new String[0];
	private ListView lv;
	private ListView lvG;
	/**
	 * Sys value of the last presionT row read, kept as text; it stays "0" when the table is empty,
	 * and page 1 shows it as the latest reading.
	 */
	private String sysS = "0";
	/**
	 * Number of weight rows loaded. The delete, edit and save handlers compare typed ids against
	 * it, so only 1 to nRegistros maps into the arrays.
	 */
	private int nRegistros = 0;
	/**
	 * Write position into the weight arrays during onCreate; while it is 0, the arrays are still
	 * to be allocated.
	 */
	private int j = 0;
	/**
	 * Count of presionT rows and its write position, with the same roles as nRegistros and j.
	 */
	private int nRegistrosG = 0;
	private int k = 0;
	private String diaSG,mesSG,aniSG,diaSP,mesSP,aniSP,horaS,minS, aniS,estaturaS,unidadS;
	/**
	 * Id fields on pages 3 and 4. They stay null until those pages are built, so the handlers that
	 * read them must be reached from those pages.
	 */
	private EditText IdDeleteP,IdDeleteG;
	/**
	 * Toast texts for an empty id and an out-of-range id. They are set only when page 3 or 4 is
	 * built.
	 */
	private String txtIdIncorrecto,txtIdRango;
	private TextView txtUnidad;
	private EditText newDiaPeso;
	private EditText newMesPeso;
	private EditText newAnioPeso;
	protected EditText PesoEdit;
	private EditText newPeso;
	private TextView unidadPesoAdd;
	protected EditText DiaEdit;
	protected EditText MesEdit;
	protected EditText AniEdit;
	protected EditText glucosaEdit;
	 
	/**
	 * Layouts that the toggle and edit handlers show or hide. Each is bound in instantiateItem for
	 * the page that contains it.
	 */
	protected LinearLayout hidePresion,hideFecha1, hideFecha2,hidePeso,hideFechaPeso,hideChangeMaxMinG;
	protected LinearLayout hideChangeSave,hideChangeSaveG;
	private TextView txtUnidadGlucosa;
	private EditText maxGlucosa;
	private EditText minGlucosa;
	protected EditText MesEditG;
	protected EditText DiaEditG;
	protected EditText AniEditG;
	protected EditText editSendMail;
	protected EditText editMinG2;
	protected EditText editHoraG2;
	protected TextView prueba;
	View v;
	protected boolean hideCG = false;
	
	    
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Must come before setContentView; Android refuses window features requested after content
	    // has been added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE); 	    
	    setContentView(R.layout.datos);
	    	    
	    //publicidad
	    String idAdmob = "ca-app-pub-0000000000000000/0000000000";
	    // The banner is created in code and added to the layoutAds2 container. onPause, onResume
	    // and onDestroy forward the lifecycle to it.
	    adView = new AdView(this);
        adView.setAdUnitId(idAdmob);
        adView.setAdSize(AdSize.BANNER);
        LinearLayout layout=(LinearLayout)findViewById(R.id.layoutAds2);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
	    
        // Keeps the soft keyboard closed when the screen opens, even though the first page has
        // editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	    conf = new preferencias(this);
	    cxt = this;
	    // The adapter builds its pages from fields such as unidadS, estaturaS and the arrays,
	    // which the queries below fill.
	    miAdapter = new ColumnasAdapter();
		
	    columnas = (ViewPager)findViewById(R.id.columnas);
	    columnas.setAdapter(miAdapter);

	    TitlePageIndicator titleIndicator = (TitlePageIndicator)findViewById(R.id.titulos);
        titleIndicator.setViewPager(columnas);
        
        Date fechaActual = new Date();
				
		// Uses the old Date getters: getMonth is zero-based, hence the +1, and getYear counts from
		// 1900, hence the +1900. For example, a getMonth of 2 gives MesActual 3.
		DiaActual = fechaActual.getDate();
		MesActual = fechaActual.getMonth() +1;
		AniActual = fechaActual.getYear() + 1900;
		HoraActual = fechaActual.getHours();
		MinActual = fechaActual.getMinutes();
		
		// Rounds to whole numbers; page 0 uses it to turn a height in meters times 100 into whole
		// centimeters.
		df = new DecimalFormat("0");

		Resources res = getResources();
		
		confirmaBtn = res.getString(R.string.Aceptar);
		confirmaTitulo = res.getString(R.string.tituloConfirma);
		confirmaTextoPresion = res.getString(R.string.textoConfirmaPresion);
		confirmaTextoPeso = res.getString(R.string.textoConfirmaAdd);
		restauraNO = res.getString(R.string.restauraNOArchivo);
		restauraHecho = res.getString(R.string.restauraHecho);
		
		arrayUnidadPeso = res.getStringArray(R.array.arrayPeso);
		arrayEstatura = res.getStringArray(R.array.arrayAltura);
		arrayUnidadGlucosa = res.getStringArray(R.array.arrayUnidadesGlucosa);
		
		//consulta usuario
		SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();

        // Column order here sets the indexes read below: 1 user, 3 estatura, 6 ani, 7 sexo, 8
        // unidad, 9 unidadg.
        String[] campos = {"id", "user", "peso", "estatura", "dia", "mes", "ani", "sexo", "unidad", "unidadg", "status"};
        String[] args = {"1"};

        // Reads the profile row whose id is "1". If several rows match, the loop leaves the last
        // one's values in the fields; if none match, the fields keep their initial values.
        Cursor c = db.query("usuariosIMC",
                campos,
                "id=?",
                args,//WHERE
                null,
                null,
                null);
        if (c.moveToFirst()){
            do
            {
            	idS = c.getString(0);
            	usuarioS = c.getString(1);
            	estaturaS = c.getString(3);
            	aniS = c.getString(6);
            	sexoS = c.getString(7);
            	unidadS = c.getString(8);
            	unidadGS = c.getString(9);
            	
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        //termina consulta usuario
        
		//consulta pesoT
        SQLiteDatabase db2 = new BaseDatosPeso(this).getReadableDatabase();

        // Weight columns: 2 peso, 3 dia, 4 mes, 5 ani, 6 unidad.
        String[] campos2 = {"id", "user", "peso", "dia", "mes", "ani", "unidad", "status"};
        String[] args2 = {"1"};

        // Orders by year, then month and day cast to integers, so the arrays run from oldest to
        // newest. Without the casts the text values would sort "10" before "9". The year is
        // compared as text, which orders four-digit years correctly.
        Cursor c2 = db2.query("pesosIMC",
                campos2,
                "id=?",
                args2,//WHERE
                null,
                null,
                "ani, CAST(mes AS int), CAST(dia AS int)");
        if (c2.moveToFirst()){
            do
            {
            	pesoSP = c2.getString(2);
            	diaSP = c2.getString(3);
            	mesSP = c2.getString(4);
            	aniSP = c2.getString(5);
            	unidadSP = c2.getString(6);
            	
            	// getCount is the same on every pass. The arrays are allocated only on the first
            	// pass, while j is still 0; with three rows they get length 3 and j ends at 3.
            	nRegistros = c2.getCount();
				if (j == 0){
				
				addPesos = new String[nRegistros];
				addDia = new String[nRegistros];
				addMes = new String[nRegistros];
				addAni = new String[nRegistros];
				addUnidad = new String[nRegistros];
				
				}
					
				// Each row is copied into the same index of all five arrays, which keeps them
				// parallel for datosPeso, the edit handlers and the backup.
				addPesos[j]= pesoSP.toString();
				addDia[j]= diaSP.toString();
				addMes[j]= mesSP.toString();
				addAni[j]= aniSP.toString();
				addUnidad[j]= unidadSP.toString();
 
				j++;   
	            
            } while (c2.moveToNext());
        }
        c2.close();
        db2.close();
        //termina consulta pesoT

        //consulta Presion
        SQLiteDatabase db3 = new BaseDatosPRESION(this).getReadableDatabase();

        // Only sys (1), dia to ani (4 to 6), hora (7) and min (8) are read from this table; the
        // other columns are written as fixed values by the insert and update methods.
        String[] campos3 = {"id", "sys", "diast", "frecu", "dia", "mes", "ani", "hora", "min", "libre1", "libre2", "libre3", "libre4", "libre5","status"};
        String[] args3 = {"1"};

        // Same ordering as the weight query. Hour and minute are not in the ORDER BY, so readings
        // on the same day keep the order the query returns.
        Cursor c3 = db3.query("presionT",
                campos3,
                "id=?",
                args3,//WHERE
                null,
                null,
                "ani, CAST(mes AS int), CAST(dia AS int)");
        if (c3.moveToFirst()){
            do
            {
            	sysS = c3.getString(1);
            	diaSG = c3.getString(4);
            	mesSG = c3.getString(5);
            	aniSG = c3.getString(6);
            	horaS = c3.getString(7);
            	minS = c3.getString(8);
            	
            	
            	// The arrays are allocated while k is 0; afterwards each row fills index k of all
            	// six arrays.
            	nRegistrosG = c3.getCount();
				if (k == 0){
				
				addSys = new String[nRegistrosG];
				addDiaG = new String[nRegistrosG];
				addMesG = new String[nRegistrosG];
				addAniG = new String[nRegistrosG];
				addHora = new String[nRegistrosG];
				addMin = new String[nRegistrosG];
								
				}
					
				addSys[k]= sysS.toString();
				addDiaG[k]= diaSG.toString();
				addMesG[k]= mesSG.toString();
				addAniG[k]= aniSG.toString();
				addHora[k]= horaS.toString();
				addMin[k]= minS.toString();
				
				k++;
				
				// Overwritten on every row, so after the loop it holds the last row in date order.
				// parseFloat throws NumberFormatException if sys is not numeric text.
				ValidarGlucosa = Float.parseFloat(sysS);
	            
            } while (c3.moveToNext());
        }
        c3.close();
        db3.close();
        //consulta presion
        
    }
	
	/**
	 * The date and hour layouts are bound on page 0, so this click only works once that page
	 * exists. Both are flipped together with hide.
	 */
	public void onFechita(View botton)
	{
		if (hide)
		{
			hideFecha1.setVisibility(View.GONE);
			hideFecha2.setVisibility(View.GONE);
			hide = false;

		}
		else
		{
			hideFecha1.setVisibility(View.VISIBLE);
			hideFecha2.setVisibility(View.VISIBLE);
			hide = true;

		}
	}
	
	public void datosGlucosa() 		
	{
		// The four keys map in order onto the item1 to item4 views of each grid_presion row.
		String[] from = { "rowid", "col_1", "col_2", "col_3" };
		int[] to = { R.id.item1, R.id.item2, R.id.item3, R.id.item4 };

		List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
		
		for (int i = 0; i < nRegistrosG; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			// rowid is the position plus one: the id the user types on page 4 to edit or delete a
			// reading. The third reading shows 3, and 3 minus 1 indexes the arrays.
			map.put("rowid", "" + (i + 1));
			map.put("col_1", "" + addSys[i]);
			// The date is shown as day/month/year and the time as hour:minute, built from the
			// stored text exactly as saved.
			map.put("col_2", addDiaG[i] + "/" + addMesG[i] + "/" + addAniG[i]);
			map.put("col_3", addHora[i] + ":" + addMin[i]);
			fillMaps.add(map);
		}
		
		SpecialAdapter adapterT = new SpecialAdapter(this, fillMaps,
				R.layout.grid_presion, from, to);

		lvG.setAdapter(adapterT);

	}
	/**
	 * Fills the weight list on page 3 the same way: rowid is i+1, then the date, the weight and
	 * its unit.
	 */
	public void datosPeso(){
		String[] from = { "rowid", "col_1", "col_2", "col_3" };
		int[] to = { R.id.item1, R.id.item2, R.id.item3, R.id.item4 };

		List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();
		
		for (int i = 0; i < nRegistros; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("rowid", "" + (i + 1));
			map.put("col_1", addDia[i] + "/" + addMes[i] + "/" + addAni[i]);
			map.put("col_2", "" + addPesos[i]);
			map.put("col_3", "" + addUnidad[i]);
			fillMaps.add(map);
		}
		
		SpecialAdapter adapterT = new SpecialAdapter(this, fillMaps,
				R.layout.grid_item, from, to);

		lv.setAdapter(adapterT);

	}
	
	/**
	 * Shows or hides the weight date fields on page 0 and records the new state in hideP.
	 */
	public void onFechitaPeso(View botton)
	{
		if (hideP)
		{
			hideFechaPeso.setVisibility(View.GONE);
			hideP = false;

		}
		else
		{
			hideFechaPeso.setVisibility(View.VISIBLE);
			hideP = true;

		}
	}
	
	/**
	 * Starts a fresh instance of this screen and finishes the current one. The new onCreate
	 * reloads every array from the database, and finishing means Back does not return to the old
	 * data.
	 */
	public void aceptar(){
    	Intent refresh = new Intent(this, DatosC.class);
		startActivity(refresh);
		finish();
    }
	
	/**
	 * Opens the weight database for writing, inserts one row with every value as text, and closes
	 * it. The arrays are not changed here; they update only after aceptar relaunches the screen.
	 */
	private void insertaPeso(String id, String user, String peso, String dia, String mes, String ani, String unidad, String status){
		//instanciamos el gestor de base de datos
		BaseDatosPeso databaseHelper = new BaseDatosPeso(this);
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		
		//insertamos los datosIMC
		ContentValues cv = new ContentValues();
				
		cv.put("id", id);
		cv.put("user", user);
		cv.put("peso", peso);
		cv.put("dia", dia);
		cv.put("mes", mes);
		cv.put("ani", ani);
		cv.put("unidad", unidad);
		cv.put("status", status);
		
		// "id" is the null-column hack passed to SQLite; with every column filled, the insert does
		// not depend on it.
		db.insert("pesosIMC", "id", cv);			
		db.close();
	}
	
	/**
	 * Inserts one row of fifteen text columns into presionT and closes the database. The arrays
	 * are not touched, so the list changes only after a reload.
	 */
	private void insertaPresion(String id, String sys,String diast, String frecu, String dia,String mes,String ani, String hora, String min, String libre1, String libre2, String libre3, String libre4,String libre5, String status){
		BaseDatosPRESION HelperPresion = new BaseDatosPRESION(this);
		
		SQLiteDatabase db2 = HelperPresion.getWritableDatabase();
		
		//insertamos los datos
		ContentValues cv = new ContentValues();
				
		cv.put("id", id);
		cv.put("sys", sys);
		cv.put("diast", diast);
		cv.put("frecu", frecu);
		cv.put("dia", dia);
		cv.put("mes", mes);
		cv.put("ani", ani);
		cv.put("hora", hora);
		cv.put("min", min);
		cv.put("libre1", libre1);
		cv.put("libre2", libre2);
		cv.put("libre3", libre3);
		cv.put("libre4", libre4);
		cv.put("libre5", libre5);
		cv.put("status", status);
		
		db2.insert("presionT", "id", cv);			
		db2.close();
}
	 /**
	  * Checks only that the weight and its three date fields are non-empty; the text is stored as
	  * typed, without numeric checks.
	  */
	 public void onClickADD(View botton)
	    {	    	
		 String peligro = getResources().getString(R.string.peligro);
		 
		 	// Reads the unit label shown next to the weight field; the same unidadAdd view is set
		 	// on page 0 from the profile's unit, so new rows carry that unit.
		 	Unidadd = unidadPesoAdd.getText().toString();
		 
		    	if (newPeso.getText().toString().equals("") || newDiaPeso.getText().toString().equals("") || newMesPeso.getText().toString().equals("") || newAnioPeso.getText().toString().equals(""))
		    	{
		 
		    		Toast toast = Toast.makeText(this,peligro, Toast.LENGTH_SHORT);
		    	    toast.show();
		    	    
		    	}
		    	else
		    	{
		    		
		    		// All rows are written with id "1", the value onCreate filters on, so every
		    		// added row shows up in the next load.
		    		insertaPeso("1","dato2", newPeso.getText().toString(),""+ newDiaPeso.getText().toString(), ""+ newMesPeso.getText().toString(),""+ newAnioPeso.getText().toString(),Unidadd,"0");
		    		
		    		// The confirmation's only button calls aceptar, so the list is refreshed only
		    		// when the user taps it.
		    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
			        builder.setTitle(""+confirmaTitulo);
			        builder.setMessage(""+confirmaTextoPeso);
			        builder.setPositiveButton(""+confirmaBtn, new DialogInterface.OnClickListener(){
					              public void onClick(DialogInterface dialogo1, int id) {
					            	  
					            	  aceptar();
					            	  
					              }
					        });
			        
			        builder.create();
			        builder.show();
		    	}

	    }
	 /**
	  * Needs the reading, day, month, year, hour and minute all filled in before anything is
	  * written.
	  */
	 public void onPresionAdd (View botton)
	    {	    
		 Resources res1 = getResources();
			String peligro = res1.getString(R.string.peligro);
		 
		    	// On success the insert stores id "1", zeros for diast, frecu and the five libre
		    	// columns, and status "1", then shows the confirmation that relaunches the screen.
		    	if (newSys.getText().toString().equals("") || newDia.getText().toString().equals("") || newMes.getText().toString().equals("") || newAnio.getText().toString().equals("") || newHora.getText().toString().equals("") || newMin.getText().toString().equals(""))
		    	{
		 
		    		Toast toast = Toast.makeText(this, peligro, Toast.LENGTH_SHORT);
		    	    toast.show();
		    	    
		    	}
		    	else
		    	{
		    		//0:id, 1:sys, 2:diast, 3:frecu, 4:dia, 5:mes, 6: ani, 7:hora,8:min,9:libre1,10:libre2,11:libre3,12:libre4,13:libre5,14:status
		    		insertaPresion("1",newSys.getText().toString(),"0","0",""+ newDia.getText().toString(), ""+ newMes.getText().toString(),""+ newAnio.getText().toString(),""+ newHora.getText().toString(), ""+ newMin.getText().toString(),"0","0","0","0","0","1");

		    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
			        builder.setTitle(""+confirmaTitulo);
			        builder.setMessage(""+confirmaTextoPresion);
			        
			        builder.setPositiveButton(""+confirmaBtn, new DialogInterface.OnClickListener() 
			        {
					              public void onClick(DialogInterface dialogo1, int id) 
					              {
					            	  aceptar();
					              }
					        });
			        
			        builder.create();
			        builder.show();
		    	}

	    }
	 /**
	  * Validates the id typed on page 3, then passes it as the text extra "idDel" to DeletePesoC
	  * and closes this screen.
	  */
	 public void onClickDeleteIrP(View botton)
	    {
		 
	    	if (IdDeleteP.getText().toString().equals(""))
	    	{
	    		
	    		Toast toast = Toast.makeText(this,txtIdIncorrecto, Toast.LENGTH_SHORT);
	    	    toast.show();
	    	}
	    	else
	    	{
	    		
		    	String idDel = IdDeleteP.getText().toString();
		    	
		    	// parseInt throws NumberFormatException if the field holds anything other than an
		    	// integer.
		    	int validad = Integer.parseInt(idDel);
		    	
		    	// Rejects 0 and any id larger than the number of loaded weight rows. For example,
		    	// with 4 rows an id of 5 only shows the range toast.
		    	if (validad > nRegistros || validad == 0){

		    		Toast toast = Toast.makeText(this,txtIdRango, Toast.LENGTH_SHORT);
		    	    toast.show();
		    	}else{
		    	
				    	Intent intent = new Intent();
					    intent.setClass(this, DeletePesoC.class);
					    intent.putExtra("idDel", idDel);
					    intent.setComponent(new ComponentName(this, DeletePesoC.class));
					    startActivity(intent);
					    finish();
		    	}
	    	}
	    	
	    }
	 /**
	  * Same flow for readings: the id is checked against nRegistrosG and handed to DeletePresionC
	  * as "idDel".
	  */
	 public void onClickDeleteIrG(View botton)
	    {
		 
	    	if (IdDeleteG.getText().toString().equals(""))
	    	{
	    		
	    		Toast toast = Toast.makeText(this,txtIdIncorrecto, Toast.LENGTH_SHORT);
	    	    toast.show();
	    	}
	    	else
	    	{		    		
		    	String idDel = IdDeleteG.getText().toString();
		    	int validad = Integer.parseInt(idDel);
		    	
		    	if (validad > nRegistrosG || validad == 0){

		    		Toast toast = Toast.makeText(this,txtIdRango, Toast.LENGTH_SHORT);
		    	    toast.show();
		    	}else{
		    	
				    	Intent intent = new Intent();
					    intent.setClass(this, DeletePresionC.class);
					    intent.putExtra("idDel", idDel);
					    intent.setComponent(new ComponentName(this, DeletePresionC.class));
					    startActivity(intent);
					    finish();
		    	}
	    	}		    	
	    }
	 /**
	  * Saves both bounds as the typed text. Page 1 later parses them with Float.parseFloat and
	  * uses them instead of the default range, so the stored text has to be numeric.
	  */
	 public void onChangeRange(View botton){
		 
		 Resources res1 = getResources();
			String peligro = res1.getString(R.string.peligro);
			String NuevoR = res1.getString(R.string.nuevoRango);
			
		 if (minGlucosa.getText().toString().equals("") || maxGlucosa.getText().toString().equals("")){
			 
			 Toast toast = Toast.makeText(this,peligro, Toast.LENGTH_SHORT);
	    	    toast.show();
		 }
		 else
		 {
			 conf.setUserMaxG(maxGlucosa.getText().toString());
			 conf.setUserMinG(minGlucosa.getText().toString());
    		
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle(""+confirmaTitulo);
	        builder.setMessage(""+NuevoR);
	        builder.setPositiveButton(""+confirmaBtn, new DialogInterface.OnClickListener(){
			              public void onClick(DialogInterface dialogo1, int id) {
			            	  aceptar();
			            	  
			              }
			        });
	        
	        builder.create();
	        builder.show();
	     	} 
	}
		    	 
	/**
	 * Shows or hides the glucose range editor on page 1, tracking its state in hideCG.
	 */
	public void onChangeGlu(View botton)
	    {
		if (hideCG)
		{
			hideChangeMaxMinG.setVisibility(View.GONE);
			hideCG = false;

		}
		else
		{
			hideChangeMaxMinG.setVisibility(View.VISIBLE);
			hideCG = true;

		}
	    }

	/**
	 * Shows the edit row on page 3 and fills it from the weight arrays for the typed 1-based id.
	 * For example, id 2 reads index 1.
	 */
	public void onChangePeso(View botton)
    {	  
	  String idfalse = getResources().getString(R.string.idIncorrecto);
	  
	  String idS = IdDeleteP.getText().toString();
	   	
	   	if (IdDeleteP.getText().toString().equals(""))
    	{
    		
    		Toast toast = Toast.makeText(this,idfalse, Toast.LENGTH_SHORT);
    	    toast.show();
    	}
    	else
    	{
    		int idInt = Integer.parseInt(idS);
    		// Requires at least one row and an id from 1 to nRegistros before the arrays are
    		// indexed.
    		if (nRegistros >0 && idInt > 0 && idInt <= nRegistros){
    		hideChangeSave.setVisibility(View.VISIBLE);
    		
    		int IdModificar = Integer.parseInt(idS);
    		IdModificar = IdModificar -1;
    		
    		DiaEdit.setText(""+addDia[IdModificar]);
    		MesEdit.setText(""+addMes[IdModificar]);
    		AniEdit.setText(""+addAni[IdModificar]);
    		PesoEdit.setText(""+addPesos[IdModificar]);
    		
    		}else
    		{
    			Toast toast = Toast.makeText(this,txtIdRango, Toast.LENGTH_SHORT);
	    	    toast.show();
    		}
    	}

	
    }
	 /**
	  * Checks that the edit fields are filled, then checks the id range against nRegistros before
	  * anything is written.
	  */
	 public void onSaveModificar(View botton)
	    {
		 
		   Resources res1 = getResources();
			String peligro = res1.getString(R.string.peligro);
			String Letrerito = res1.getString(R.string.ChangeRecord);
			
			String idS = IdDeleteP.getText().toString();
	       
		   if (DiaEdit.getText().toString().equals("") || MesEdit.getText().toString().equals("") || AniEdit.getText().toString().equals("") || PesoEdit.getText().toString().equals("")){
			   
			   Toast toast = Toast.makeText(this,peligro, Toast.LENGTH_SHORT);
    	    	toast.show();
    	    
			   }else if (idS.equals("") || Integer.parseInt(idS) < 1 || Integer.parseInt(idS) > nRegistros){
			   Toast.makeText(this, idS.equals("") ? txtIdIncorrecto : txtIdRango, Toast.LENGTH_SHORT).show();
			   }else{		   
		    
		    	int IdModificar = Integer.parseInt(idS);
		    	IdModificar = IdModificar -1;
		    	// The unit is taken from the stored row at the same index, so editing never
		    	// changes a weight's unit; user and status are written as empty text.
		    	updatePeso("1","",""+ PesoEdit.getText().toString(), ""+ DiaEdit.getText().toString(), ""+ MesEdit.getText().toString(),""+ AniEdit.getText().toString(),""+addUnidad[IdModificar],"");
		    	
		    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        builder.setTitle(""+confirmaTitulo);
		        builder.setMessage(Letrerito);
		        builder.setPositiveButton(""+confirmaBtn, new DialogInterface.OnClickListener() {
				              public void onClick(DialogInterface dialogo1, int id) {
				            	  
				            	  aceptar();
				              }
				        });
		        
		        builder.create();
		        builder.show();
	    	} 
	    }
	 /**
	  * Updates pesosIMC by matching the row's old day, month, year and weight, taken from the
	  * arrays at the typed id minus one, not by the id column, which is "1" on every row. Every
	  * row that shares all four values is changed together.
	  */
	 private void updatePeso(String id, String user, String peso, String dia, String mes, String ani, String unidad, String status){
		 
			String idS = IdDeleteP.getText().toString();
			
		    	int IdModificar = Integer.parseInt(idS);
		    	IdModificar = IdModificar -1;
			
	    	IdDeleteP.setText(""+IdModificar);
	    	
		    BaseDatosPeso databaseHelperPeso = new BaseDatosPeso(this);
			SQLiteDatabase db = databaseHelperPeso.getWritableDatabase();

			ContentValues cv = new ContentValues();
			
			cv.put("id", id);
			cv.put("user", user);
			cv.put("peso", peso);
			cv.put("dia", dia);
			cv.put("mes", mes);
			cv.put("ani", ani);
			cv.put("unidad", unidad);
			cv.put("status", status);

			// The match uses the array values loaded in onCreate, so the stored row must not have
			// changed since the last reload for the update to hit it.
			db.update("pesosIMC", cv, "dia=? and mes=? and ani=? and peso=?", new String[] {addDia[IdModificar], addMes[IdModificar], addAni[IdModificar], addPesos[IdModificar]});


			db.close();
		}
	 /**
	  * Counterpart of onChangePeso for readings: it fills the six edit fields on page 4 from index
	  * id minus one after checking 1 to nRegistrosG.
	  */
	 public void onChangeGlucosa(View botton)
	    {
	
	    	 String idfalse = getResources().getString(R.string.idIncorrecto);
	    	  
			  String idS = IdDeleteG.getText().toString();
			   	
			   	if (IdDeleteG.getText().toString().equals(""))
		    	{
		    		
		    		Toast toast = Toast.makeText(this,idfalse, Toast.LENGTH_SHORT);
		    	    toast.show();
		    	}
		    	else
		    	{
		    		int idInt = Integer.parseInt(idS);
		    		if (nRegistrosG >0 && idInt > 0 && idInt <= nRegistrosG){
		    			
		    		hideChangeSaveG.setVisibility(View.VISIBLE);
		    		
		    		int IdModificar = Integer.parseInt(idS);
		    		IdModificar = IdModificar -1;
		    		
		    		DiaEditG.setText(""+addDiaG[IdModificar]);
		    		MesEditG.setText(""+addMesG[IdModificar]);
		    		AniEditG.setText(""+addAniG[IdModificar]);
		    		glucosaEdit.setText(""+addSys[IdModificar]);
		    		editMinG2.setText(""+addMin[IdModificar]);
		    		editHoraG2.setText(""+addHora[IdModificar]);
		    		
		    		}else{
		    			Toast toast = Toast.makeText(this,txtIdRango, Toast.LENGTH_SHORT);
		    	    	toast.show();
		    		}
		    	}
	
	    }
	 /**
	  * Validates all six edit fields, then the id range against nRegistrosG, then updates the
	  * reading and shows the dialog that reloads the screen.
	  */
	 public void onSaveModificarG(View botton)
	    {
		 Resources res1 = getResources();
		 String peligro = res1.getString(R.string.peligro);
		 String Letrerito = res1.getString(R.string.ChangeRecord);
		 
		 String idS = IdDeleteG.getText().toString();
		 
		 if (DiaEditG.getText().toString().equals("") || MesEditG.getText().toString().equals("") || AniEditG.getText().toString().equals("") || glucosaEdit.getText().toString().equals("") || editMinG2.getText().toString().equals("") || editHoraG2.getText().toString().equals("")){
			   
			   Toast toast = Toast.makeText(this, peligro, Toast.LENGTH_SHORT);
	    	    toast.show();
	    	    
			   }else if (idS.equals("") || Integer.parseInt(idS) < 1 || Integer.parseInt(idS) > nRegistrosG){
			   Toast.makeText(this, idS.equals("") ? txtIdIncorrecto : txtIdRango, Toast.LENGTH_SHORT).show();
			   }else{
		    int IdModificar = Integer.parseInt(idS);
	    	IdModificar = IdModificar -1;
	    	// Writes the same fixed values as onPresionAdd: zeros for diast, frecu and the libre
	    	// columns, and status "1".
	    	updateGlucosa("1",glucosaEdit.getText().toString(),"0","0", DiaEditG.getText().toString(), MesEditG.getText().toString(), AniEditG.getText().toString(), editHoraG2.getText().toString(), editMinG2.getText().toString(),"0","0","0","0","0","1");
	    	
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle(""+confirmaTitulo);
	        builder.setMessage(Letrerito);
	        builder.setPositiveButton(""+confirmaBtn, new DialogInterface.OnClickListener() {
			              public void onClick(DialogInterface dialogo1, int id) 
			              {
			            	  aceptar();
			              } 
			        });
	        builder.create();
	        builder.show();
			   }
	    }
	 /**
	  * Finds the presionT rows to update by the old day, month, year and sys at the typed id minus
	  * one. Hour and minute are not part of the match, so two readings with the same date and
	  * value are updated together.
	  */
	 private void updateGlucosa(String id,String sys,String diast,String frecu, String dia, String mes, String ani, String hora, String min, String libre1, String libre2, String libre3, String libre4, String libre5, String status){
		 
		 String idS = IdDeleteG.getText().toString();
		
		    	int IdModificar = Integer.parseInt(idS);
		    	IdModificar = IdModificar -1;
			
	    	IdDeleteG.setText(""+IdModificar);
	    	
		    BaseDatosPRESION databaseHelperG = new BaseDatosPRESION(this);
			SQLiteDatabase db = databaseHelperG.getWritableDatabase();

			ContentValues cv = new ContentValues();
			 
			cv.put("id", id);
			cv.put("sys", sys);
			cv.put("diast", diast);
			cv.put("frecu", frecu);
			cv.put("dia", dia);
			cv.put("mes", mes);
			cv.put("ani", ani);
			cv.put("hora", hora);
			cv.put("min", min);
			cv.put("libre1", libre1);
			cv.put("libre2", libre2);
			cv.put("libre3", libre3);
			cv.put("libre4", libre4);
			cv.put("libre5", libre5);
			cv.put("status", status);

			db.update("presionT", cv, "dia=? and mes=? and ani=? and sys=?", new String[] {addDiaG[IdModificar], addMesG[IdModificar], addAniG[IdModificar], addSys[IdModificar]});

			db.close();
		}
	 
	 
	 /**
	  * Writes the readings to a CSV file named after the app in the external storage root,
	  * replacing any previous file. The dialog always appears; its message is the success text
	  * only when the write completed.
	  */
	 public void onExportar(View botton)
	    {
			Resources res = getResources();
			String confirmaBtn = res.getString(R.string.Aceptar);
			String confirmaTitulo = res.getString(R.string.tituloConfirma);
			String nombreApp = res.getString(R.string.app_name);
			String estadoEx = res.getString(R.string.exportarNO);
			String PresionT = res.getString(R.string.PresionArterial);
			String dia = res.getString(R.string.Dia);
			String mes = res.getString(R.string.Mes);
			String ani = res.getString(R.string.Ani);
			String horas = res.getString(R.string.Hora);
			String minutos = res.getString(R.string.Minutos);
			
			boolean sdDisponible = false;
			boolean sdAccesoEscritura = false;
			//Comprobamos el estado de la memoria externa (tarjeta SD)
			String estado = Environment.getExternalStorageState();

			// Only MEDIA_MOUNTED allows writing. Read-only or missing storage skips the write and
			// leaves the exportarNO message.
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
			else
			{
			    sdDisponible = false;
			    sdAccesoEscritura = false;
			}

			if (sdDisponible && sdAccesoEscritura)
			{
			    try
			    {
			    	File ruta_sd = Environment.getExternalStorageDirectory();	
			    	
					File f = new File(ruta_sd.getAbsolutePath(), nombreApp+".csv");
								
				    OutputStreamWriter fout = new OutputStreamWriter(
				    new FileOutputStream(f));							
				    
				    // The title and header lines are written inside the loop on the first pass, so
				    // with zero readings the file is created empty and still reported as exported.
				    for (int i = 0; i < nRegistrosG; i++){
				    	
				    	if ( i == 0){
				    		
				    		fout.write(nombreApp+","+"\n");
				    		fout.write("id,"+PresionT+","+""+dia+","+""+mes+","+""+ani+","+""+horas+","+""+minutos+"\n");
				    	}
				    	// Each line holds the 1-based id, value, day, month, year, hour and
				    	// minute, followed by a trailing comma.
				    	fout.write((i+1)+","+""+addSys[i]+","+""+addDiaG[i]+","+""+addMesG[i]+","+""+addAniG[i]+","+""+addHora[i]+","+""+addMin[i]+","+"\n");
				    	
				    }
				    fout.close();
				    estadoEx = res.getString(R.string.exportarEstado);
			    }
			    catch (Exception ex)
			    {
			        // Any failure is only logged; estadoEx keeps the exportarNO text and the
			        // dialog reports it.
			        Log.e("Ficheros", "Error al escribir fichero a tarjeta SD");
			    }
			}
			
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setTitle(""+confirmaTitulo);
	        builder.setMessage(""+estadoEx);
	        builder.setPositiveButton(""+confirmaBtn, new DialogInterface.OnClickListener(){
	          public void onClick(DialogInterface dialogo1, int id) 
	          {
	        	  aceptar();
  		      }
	        });
	        builder.create();
	        builder.show();
	    }
	 /**
	  * Builds a plain-text table of the readings, padded with spaces, and hands it to a mail app
	  * through the system chooser.
	  */
	 public void onSendMail (View botton){
		 
		 Resources res = getResources();
		 String peligro = res.getString(R.string.peligro);
		 
		 if (editSendMail.getText().toString().equals("")){
			 
			 Toast toast = Toast.makeText(this,peligro, Toast.LENGTH_SHORT);
	    	    toast.show();
		 }else{
			 
		 	String dia = res.getString(R.string.Dia);
			String mes = res.getString(R.string.Mes);
			String ani = res.getString(R.string.Ani);
			String horas = res.getString(R.string.Hora);
			String PresionT = res.getString(R.string.PresionArterial);
		 	String nombre = res.getString(R.string.txtNombre);
		 	String app = res.getString(R.string.app_name);
		 	
		 String txtMail = "";
		 
		 // The name line and column header are added only on the first pass, so with no readings
		 // the body is empty.
		 for (int i = 0; i < nRegistrosG; i++){
			    	
			    	if ( i == 0){
			    		txtMail = txtMail+nombre+" "+usuarioS+"\n"+"\n";
			    		txtMail = txtMail+"id   "+PresionT + "        "+dia + " "+ mes + " "+ ani + "            "+ horas +"\n";
			    	}
			    	txtMail = txtMail+(i+1)+ "            "+ addSys[i] +"               "+addDiaG[i] +" / "+ addMesG[i] +" / "+ addAniG[i]+ "             " + addHora[i] +":"+ addMin[i] +"\n";
			    	
			    }
	    	String direccion = editSendMail.getText().toString();
	        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			String[] recipients = {direccion,""};
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ""+app);
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,txtMail);
			// The message/rfc822 type limits the chooser to apps that handle mail. The screen
			// closes right after the chooser starts.
			emailIntent.setType("message/rfc822");
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			finish();
	    }
			 
		 }
	 /**
	  * Writes a backup to Glucose_backup.bak in the external storage root, replacing any earlier
	  * one: every reading as "sys,day,month,year,hour,min;", then one "&", then every weight as
	  * "day,month,year,weight,unit;". For example, one reading and one weight give
	  * "S,D,M,A,H,N;&D,M,A,P,U;". onRespaldoRestaura splits on exactly these separators, so the
	  * two formats must change together.
	  */
	 public void onRespaldoCrea(View botton)
	    {
			Resources res = getResources();

			String confirmaBtn = res.getString(R.string.Aceptar);
			String confirmaTitulo = res.getString(R.string.tituloConfirma);
			String estadoEx = res.getString(R.string.exportarNO);
			boolean sdDisponible = false;
			boolean sdAccesoEscritura = false;
			//Comprobamos el estado de la memoria externa (tarjeta SD)
			String estado = Environment.getExternalStorageState();

			// Writing needs MEDIA_MOUNTED; otherwise the dialog reports exportarNO.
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
			else
			{
			    sdDisponible = false;
			    sdAccesoEscritura = false;
			}

			if (sdDisponible && sdAccesoEscritura)
			{
			    try
			    {
			    	File ruta_sd = Environment.getExternalStorageDirectory();	
			    	
					File f = new File(ruta_sd.getAbsolutePath(),"Glucose_backup"+".bak");
								
				    OutputStreamWriter fout = new OutputStreamWriter(
				    new FileOutputStream(f));							
				    
				    for (int i = 0; i < nRegistrosG; i++){
				    	
				    	fout.write(""+addSys[i]+","+""+addDiaG[i]+","+""+addMesG[i]+","+""+addAniG[i]+","+""+addHora[i]+","+""+addMin[i]+";");
				    	
				    }
				    // The "&" is written even when both lists are empty, so a backup always has
				    // two sections.
				    fout.write("&");
				    for (int i = 0; i < nRegistros; i++){
				    	
				    	fout.write(addDia[i]+","+ addMes[i]+","+addAni[i]+","+""+ addPesos[i]+","+""+ addUnidad[i]+";");
				    	
				    }
				    fout.close();
				    estadoEx = res.getString(R.string.exportarEstado);
			    }
			    catch (Exception ex)
			    {
			        Log.e("Ficheros", "Error al escribir fichero a tarjeta SD");
			    }
			}
			
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 builder.setTitle(""+confirmaTitulo);
	        builder.setMessage(""+estadoEx);
	        builder.setPositiveButton(""+confirmaBtn, new DialogInterface.OnClickListener(){
	          public void onClick(DialogInterface dialogo1, int id) 
	          {
	        	  aceptar();
   		      }
	        });
	        builder.create();
	        builder.show();
	    }
	
	 /**
	  * Reads Glucose_backup.bak and inserts its rows through insertaPresion and insertaPeso. The
	  * rows are added on top of the existing data, so restoring the same file twice stores every
	  * row twice. The local arrays shadow the fields of the same names, which stay as loaded. When
	  * storage is not writable the method returns without any dialog.
	  */
	 public void onRespaldoRestaura(View botton){
		 
		 String[] addGlucosa = new String[0];
		 String[] addHora = new String[0];
		 String[] addDia = new String[0];
		 String[] addMes = new String[0];
		 String[] addAni = new String[0];
		 String[] addMin = new String[0];
		 
		 String[] addPeso = new String[0];
		 String[] addDiaPeso = new String[0];
		 String[] addMesPeso = new String[0];
		 String[] addAnioPeso = new String[0];
		 String[] addUnidadPeso = new String[0];
		 boolean sdDisponible = false;
		 boolean sdAccesoEscritura = false;
		 String estado = Environment.getExternalStorageState();
		 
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
			else
			{
			    sdDisponible = false;
			    sdAccesoEscritura = false;
			}

			if (sdDisponible && sdAccesoEscritura)
			{
			    try
			    {
			    	File ruta_sd = Environment.getExternalStorageDirectory();	
			    	
					File f = new File(ruta_sd.getAbsolutePath(),"Glucose_backup"+".bak");
					
					// A missing file shows the failure dialog and stops before any row is
					// inserted.
					if (!f.exists()){
						alertaRestauraFalse();
						return;
					}
					
					FileInputStream fIn = new FileInputStream(f);
					
				    InputStreamReader archivo = new InputStreamReader(fIn);
				    BufferedReader br = new BufferedReader(archivo);
				    
				    // Lines are joined without separators; the backup writer emits no newlines, so
				    // the whole backup is normally one line.
				    String linea = br.readLine();
				    String todo = "";
			        while (linea != null) 
			        {
			           todo = todo + linea;
			           linea = br.readLine();
			        }
			        
			        br.close();
			        archivo.close();
			        
			        // An empty file counts as a failed restore.
			        if (todo.equals(""))
			        {alertaRestauraFalse(); return;}
			        
			        // separa los dos registros
			        String [] addUser = todo.split("&", -1); 
			        
			        // The "&" split uses a -1 limit so an empty trailing weight section is kept.
			        // "A;&" gives ["A;", ""], so index 1 always exists when the marker is present.
			        // A file without "&" makes addUser[1] throw, which ends in the failure dialog.
			        todo = addUser[0]; 
				    
			        // "".split(";") returns one empty element, so an empty section is mapped to
			        // zero rows instead. A trailing ";" leaves no empty last element, so "x;y;"
			        // gives two rows.
			        String [] addRenglon = todo.length() == 0 ? new String[0] : todo.split(";");
			        int nRenglonesGlucosa = addRenglon.length;
				    for (int i = 0; i < nRenglonesGlucosa; i++){
				    	
				    	if (i == 0){
				    		addGlucosa = new String[nRenglonesGlucosa];
							addDia = new String[nRenglonesGlucosa];
							addMes = new String[nRenglonesGlucosa];
							addAni = new String[nRenglonesGlucosa];
							addHora = new String[nRenglonesGlucosa];
							addMin = new String[nRenglonesGlucosa];
				    	}
				    	
				    	// Each reading must have at least six comma-separated fields. A shorter
				    	// row throws ArrayIndexOutOfBoundsException and jumps to the failure
				    	// dialog, but rows already inserted stay in the table.
				    	String renglonCompleto[] = addRenglon[i].toString().split(",");
				    	
				    	addGlucosa[i] = renglonCompleto[0];
				    	addDia[i] = renglonCompleto [1];
				    	addMes[i] = renglonCompleto [2];
				    	addAni[i] = renglonCompleto [3];
				    	addHora[i] = renglonCompleto [4];
				    	addMin[i] = renglonCompleto [5];
				    	
				    	// Restored readings get the same fixed values as readings added by hand:
				    	// id "1", zero filler columns and status "1".
				    	insertaPresion("1", addGlucosa[i].toString(), "0", "0", addDia[i].toString(), addMes[i].toString(), addAni[i].toString(), addHora[i].toString(), addMin[i].toString(), "0", "0", "0", "0", "0", "1"); 
				    }
				    
				    // registros de peso
                    
				    String inter = addUser[1];
				    
				    // Parses the weight section the same way; field order here is day, month,
				    // year, weight, unit, matching what onRespaldoCrea writes.
				    String [] addRenglonPeso = inter.length() == 0 ? new String[0] : inter.split(";");
			        int nRenglonesPeso = addRenglonPeso.length;
				    for (int j = 0; j < nRenglonesPeso; j++){
				    	if (j == 0){
				    		addPeso = new String[nRenglonesPeso];
				    		addDiaPeso = new String[nRenglonesPeso];
				    		addMesPeso = new String[nRenglonesPeso];
				    		addAnioPeso = new String[nRenglonesPeso];
				    		addUnidadPeso = new String[nRenglonesPeso];
				    	}
				    	String renglonCompletoPeso[] = addRenglonPeso[j].toString().split(",");
				    	addDiaPeso[j] = renglonCompletoPeso [0];
				    	addMesPeso[j] = renglonCompletoPeso [1];
				    	addAnioPeso[j] = renglonCompletoPeso [2];
				    	addPeso[j] = renglonCompletoPeso [3];
				    	addUnidadPeso[j] = renglonCompletoPeso [4];
				    	// Restored weights are stored with user "0" and status "1", unlike
				    	// hand-added ones, which use "dato2" and "0".
				    	insertaPeso("1","0", addPeso[j].toString(),addDiaPeso[j].toString(), addMesPeso[j].toString(),addAnioPeso[j].toString(),addUnidadPeso[j].toString(),"1");
				    }
				    
				    alertaRestauradoTrue();
				    
			    }
			    catch (Exception ex)
			    {
			    	alertaRestauraFalse();
			    }
			}	
	 }
	/**
	 * Success dialog; its button relaunches the screen so the restored rows are loaded into the
	 * lists.
	 */
	private void alertaRestauradoTrue(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(""+confirmaTitulo);
	    builder.setMessage(""+restauraHecho);
	    builder.setPositiveButton(""+confirmaBtn, new DialogInterface.OnClickListener(){
	          public void onClick(DialogInterface dialogo1, int id) 
	          {
	        	  aceptar();
			      }
	    });
	    builder.create();
	    builder.show();
	}
	/**
	 * Failure dialog; its button has an empty handler, so the screen stays as it is and nothing is
	 * reloaded.
	 */
	private void alertaRestauraFalse(){
		TextView test = (TextView) findViewById(R.id.testeaa);
		test.setText("Entrooooooo no se hizooo");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(""+confirmaTitulo);
	    builder.setMessage(""+restauraNO);
	    builder.setPositiveButton(""+confirmaBtn, new DialogInterface.OnClickListener(){
	          public void onClick(DialogInterface dialogo1, int id) 
	          {
			      }
	    });
	    builder.create();
	    builder.show();
	}
	 
	public void onClickURL(View botton)
	 	{     	
		 // Web link de google play
	      Uri uri = Uri.parse("market://details?id=com.fentelin.blogspot.glucosa");
	      // Opens the store listing through the market URI with ACTION_VIEW, leaving it to
	      // whatever app handles that scheme.
	      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	      startActivity(intent);
	 	} 
	
	/**
	 * Opens the HelpA screen and finishes this one, so returning from help does not come back
	 * here.
	 */
	public void onClickHelpGrasa(View botton)
	{        	
    	Intent intent = new Intent();
	    intent.setComponent(new ComponentName(this, HelpA.class));
	    startActivity(intent);
	    finish();    	
	}
	
	public void onGraficaPeso(View botton)
	{
		   // The chart object builds the Intent itself; this screen stays open under the chart.
		   Intent intent = mCharts[0].execute(this);
				   
	       startActivity(intent);
	}
	public void onGraficaIMC(View botton)
	{
		   Intent intent = mCharts2[0].execute(this);
				   
	       startActivity(intent);
	}
	public void onGraficaGrasa(View botton)
	{
		   Intent intent = mCharts3[0].execute(this);
				   
	       startActivity(intent);
	}
	public void onGraficaPresion(View botton)
	{
		   Intent intent = mCharts4[0].execute(this);
				   
	       startActivity(intent);
	}
	
		@Override
	    public void onPause() {
	      // The ad view is paused before the activity and resumed after it, so its refresh runs
	      // only while the screen is in the foreground; onDestroy releases it.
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
	  
	    
/**
 * Supplies the six pages. It uses the older View-based PagerAdapter callbacks, and each call to
 * instantiateItem inflates a new view and rebinds the activity's widget fields. If a page is
 * destroyed and built again, the fields point to the new copy.
 */
private class ColumnasAdapter extends PagerAdapter{

		/**
		 * Maps positions 0 to 4 to resource strings and 5 to the literal "PRO". Any other position
		 * keeps "Bug". The resources are read again on every call.
		 */
		public CharSequence getPageTitle(int position) {
			
			String Pestana = "Bug";
			
			Resources res = getResources();
			
			String tab1 = res.getString(R.string.tabtxt1);
			String tab2 = res.getString(R.string.tabtxt2);
			String tab3 = res.getString(R.string.tabtxt3);
			String tab4 = res.getString(R.string.pesoT);
			String tab5 = res.getString(R.string.SYS);
						
			if (position == 0)
			{
				Pestana = tab1;
			
			}
			if (position == 1)
			{
				Pestana = tab2;
			
			}
			if (position == 2)
			{
				Pestana = tab3;
			
			}
			if (position == 3)
			{
				Pestana = tab4;
			
			}
			if (position == 4)
			{
				Pestana = tab5;
				
			
			}
			if (position == 5)
			{
				Pestana = "PRO";
			}
			
			return ""+Pestana;
		}

		/**
		 * Returns the fixed page count; every position below it must have a branch in getPageTitle
		 * and instantiateItem.
		 */
		@Override
		public int getCount() {
			
			return NUM_COLUMNAS;
		}

		@Override
		public void startUpdate(View container) {
			
		}

		/**
		 * Inflates the page for the position, binds its widgets to the activity fields, and fills
		 * them from the data onCreate loaded. The first inflate is the fallback view for any
		 * position without a branch below.
		 */
		@Override
		public Object instantiateItem(View collection, int position) {
			
			LinearLayout v = (LinearLayout) LayoutInflater.from(cxt).inflate(R.layout.datosb, null);
			
			if (position == 0)
	    	{
	    		 v = (LinearLayout) LayoutInflater.from(cxt).inflate(R.layout.datosb, null);

		    	 // Page 0 holds the add forms and the toggled layouts that onFechita,
		    	 // onFechitaPeso and the add handlers use.
		    	 hidePresion = (LinearLayout)v.findViewById(R.id.LayoutAddPresion);
		    	 hidePeso = (LinearLayout)v.findViewById(R.id.LayoutHidePeso);
		    	 hideFecha1 = (LinearLayout)v.findViewById(R.id.LayoutFecha); 
		    	 hideFecha2 = (LinearLayout)v.findViewById(R.id.LayoutHora);
		    	 hideFechaPeso = (LinearLayout)v.findViewById(R.id.LayoutFechaPeso);
		    	 txtUnidad = (TextView)v.findViewById(R.id.unidadAdd);
		    	 txtUnidadGlucosa = (TextView)v.findViewById(R.id.txtunidadGlucosa);
		    	 
		    	 //Alta de Peso
		    	 newPeso = (EditText)v.findViewById(R.id.newPeso);
			     // The reading and weight date fields are prefilled with the current date and
			     // time, so the user only has to type the value in the usual case.
			     newSys = (EditText)v.findViewById(R.id.editSys);
			     newDia = (EditText)v.findViewById(R.id.editDia);
			     newMes = (EditText)v.findViewById(R.id.editMes);
			     newAnio = (EditText)v.findViewById(R.id.editAnio);
			     newHora = (EditText)v.findViewById(R.id.editHora);
			     newMin = (EditText)v.findViewById(R.id.editMin);
			     newDia.setText(""+DiaActual);
			     newMes.setText(""+MesActual);
			     newAnio.setText(""+AniActual);
			     newHora.setText(""+HoraActual);
			     newMin.setText(""+MinActual);
			     
			     newDiaPeso = (EditText)v.findViewById(R.id.EditDiaPeso);
			     newMesPeso = (EditText)v.findViewById(R.id.EditMesPeso);
			     newAnioPeso = (EditText)v.findViewById(R.id.EditAnioPeso);
			     newDiaPeso.setText(""+DiaActual);
			     newMesPeso.setText(""+MesActual);
			     newAnioPeso.setText(""+AniActual);
			     unidadPesoAdd = (TextView)v.findViewById(R.id.unidadAdd); 
			     
			     // The profile unit "0" or "1" picks the weight unit label from arrayPeso. Any
			     // other value leaves the label as it is in the layout.
			     if (unidadS.toString().equals("0")){
					 txtUnidad.setText(arrayUnidadPeso[0]);
				 }
				if (unidadS.toString().equals("1")){
				 
					 txtUnidad.setText(arrayUnidadPeso[1]);
				 }
				 // Unit "1" treats the stored height as meters and converts it to whole
				 // centimeters; 1.75 gives 175.
				 if (unidadS.equals("1"))
				 { 
					 unidadtxt = arrayEstatura[1].toString();

					double estaturaF = Double.parseDouble(estaturaS)*100;         	
					String estaturaRedondeada = df.format(estaturaF);        	
					Estatura = estaturaRedondeada + "";
				 }
				 // Picks the glucose unit label from unidadg; other values leave the layout's
				 // text.
				 if (unidadGS.equals("0")){
					 txtUnidadGlucosa.setText(""+arrayUnidadGlucosa[0]);
				 }
				 
				 if (unidadGS.equals("1")){
					 txtUnidadGlucosa.setText(""+arrayUnidadGlucosa[1]);
				 }
				 // Unit "0" treats the height as inches, rounds it, then splits it into feet and
				 // remaining inches; 70 gives 5' 10.0'', the inches printing as a double.
				 if (unidadS.equals("0"))
				 { 
					unidadtxt = arrayEstatura[0].toString();

					double estaturaF = Double.parseDouble(estaturaS);
					String estaturaRedondeada = df.format(estaturaF);    	
					int pie = Integer.parseInt(estaturaRedondeada) / 12;
					double pulg = Double.parseDouble(estaturaRedondeada) % 12;
					     		    	      		    	          	 
					Estatura = pie +"' "+pulg+"''";
				 }
		     }
	    	
	    	// Page 1 computes BMI, ideal weight, healthy range and body fat from the last loaded
	    	// weight, pesoSP, and the profile height, then classifies the latest reading against
	    	// the glucose range.
	    	if (position == 1)
	    	{
	    		 v = (LinearLayout) LayoutInflater.from(cxt).inflate(R.layout.datosa, null);
	    		 hideChangeMaxMinG = (LinearLayout) v.findViewById(R.id.hideRangeG);
	    		
	    		 	 	
		    	 int sexo = 99;  // 0 mujer, 1 hombre
		    	 float peso = 0,estatura = 0;
		    	 float F1 = 99,F2 = 99;
		    	 float IMC;
		    	 float pesoSugerido1 = 0,pesoSugerido2 = 0;
		    	 String txtclas = "BUG", UnidadPeso = "BUG";
		    	 DecimalFormat df = new DecimalFormat("0.0");
		    	 TextView cacha = (TextView) v.findViewById(R.id.cacha);
		    	 TextView Resultado1 = (TextView) v.findViewById(R.id.resutadoA);
		    	 TextView Resultado2 = (TextView) v.findViewById(R.id.resutadoB);
		    	 TextView Resultado3 = (TextView) v.findViewById(R.id.resutadoC);
		    	 TextView Resultado4 = (TextView) v.findViewById(R.id.resutadoD);
		    	 TextView Resultado5 = (TextView) v.findViewById(R.id.resutadoE);
		    	 TextView Resultado6 = (TextView) v.findViewById(R.id.resutadoF);
		    	 TextView Resultado7 = (TextView) v.findViewById(R.id.resutadoG);
		    	 TextView Resultado8 = (TextView) v.findViewById(R.id.resutadoH);
		    	 TextView Resultado9 = (TextView) v.findViewById(R.id.resutadoI);
		    	 TextView Resultado10 = (TextView) v.findViewById(R.id.resutadoJ);
		    	 TextView Resultado11 = (TextView) v.findViewById(R.id.resutadoX);
		    	 TextView Resultado12 = (TextView) v.findViewById(R.id.resutadoY);
		    	 TextView tuPresion = (TextView) v.findViewById(R.id.txtTuPresion);
		    	 TextView PresionClasifi = (TextView) v.findViewById(R.id.txtPresionClasificada);
		    	 
		    	 Typeface alfa =Typeface.createFromAsset(getAssets(), "alfa.ttf");
				 Typeface digital =Typeface.createFromAsset(getAssets(), "digital.ttf");
				 
				 Resultado2.setTypeface(alfa);
				 Resultado4.setTypeface(digital);
				 Resultado6.setTypeface(digital);
				 Resultado8.setTypeface(digital);
				 Resultado10.setTypeface(digital);
				 
				 Resources res = getResources();
 				
		    	 String txtClasificacion = res.getString(R.string.Clasificacion);
				 String txtPesosIdeal = res.getString(R.string.PesoIdeal);
				 String txtRango = res.getString(R.string.Rango);
				 String txtIMC = res.getString(R.string.IMC);
				 String txtGrasa = res.getString(R.string.Grasita);
				 
				 String[] arrayClasifi = res.getStringArray(R.array.Clasificacion);
				 String[] arrayUnidadPeso = res.getStringArray(R.array.arrayPeso);
			
		    	 // Age is the current year minus the stored birth year, with no adjustment for the
		    	 // birthday.
		    	 int aniUser = Integer.parseInt(aniS.toString()); 
		    	 int edad = AniActual - aniUser;
		    	
		    	 cacha.setText("id: "+idS+"  Usuario: "+usuarioS +" - "+pesoSP+" - "+estaturaS+"\n"+aniS+" - "+sexoS+" - "+unidadS+" -  - "+idS+"\nDia: "+DiaActual+"/"+MesActual+"/"+AniActual);

		    	 int Sex = Integer.parseInt(sexoS.toString()); 
		    	 int unidadInt = Integer.parseInt(unidadS.toString()); 
		    	 // Profile sex "0" gives sexo 1 and ideal-weight factors 2.7 and 47.75; "1" gives
		    	 // sexo 0 and 2.25 and 45.0. Any other value keeps the 99 placeholders.
		    	 if (Sex ==0){
		    		 sexo = 1;
		    		 F1 = (float) 2.7;
		    		 F2 = (float) 47.75;
		    		
		    	 }
		    	 if (Sex == 1){
		    		 sexo = 0;
		    		 F1 = (float) 2.25;
		    		 F2 = (float) 45.00;
		    	 }
		    	 // With unit "0" pounds and inches are converted to kilograms and meters, so every
		    	 // formula below works in metric; unit "1" already stores kilograms and meters.
		    	 if (unidadInt == 0){
		    		 peso = Float.parseFloat(pesoSP.toString()); 
		        	 estatura = Float.parseFloat(estaturaS);
		        	 peso = peso / (float) 2.2046225;
		        	 estatura = estatura / (float) 39.37008;
		        	 UnidadPeso = arrayUnidadPeso[0];
		    	 }
		    	 if (unidadInt == 1){
		    		 peso = Float.parseFloat(pesoSP.toString()); 
		        	 estatura = Float.parseFloat(estaturaS);
		        	 UnidadPeso = arrayUnidadPeso[1];
		    	 }
		    	 
		    	
		    	 
		    	 // BMI is kg divided by m squared: 70 kg at 1.75 m gives 70 / 3.0625 = 22.86,
		    	 // shown as 22.9. x2 counts inches above 152.4 cm: (175 - 152.4) / 2.54 = 8.90, so
		    	 // with F1 2.25 and F2 45 the ideal weight is 65.0. Fat for sexo 0 at age 30 is
		    	 // 27.43 + 6.9 - 0 - 5.4 = 28.9 %.
		    	 IMC = peso / (estatura * estatura);
		    	 double x2 = ((100 * estatura) - 152.4) / 2.54; 
		    	 double pesoIdeal = F1 * x2 + F2;
		    	 float grasa = (float) ((IMC * 1.2) + (0.23 * edad) - (10.8 * sexo) - 5.4);
		    	 
		    	 // Each BMI band selects one entry of the Clasificacion array; the 22.9 in the
		    	 // example falls in the 18.5 to 24.99 band and gets entry 4.
		    	 if (IMC <= 16){txtclas = arrayClasifi[1];}
					
				if (IMC > 16 && IMC <= 16.99){txtclas = arrayClasifi[2];}
					
				if (IMC > 17 && IMC <= 18.49){txtclas = arrayClasifi[3];}
					
				if (IMC > 18.5 && IMC <= 24.99){txtclas = arrayClasifi[4];}
				
				if (IMC > 25 && IMC <= 29.99){txtclas = arrayClasifi[6];}

				if (IMC > 30 && IMC <= 34.99){txtclas = arrayClasifi[7];}
					
				if (IMC > 35 && IMC <= 39.99){txtclas = arrayClasifi[8];}
					
				if (IMC > 40){txtclas = arrayClasifi[9];}
				
				// The healthy range is BMI 18.5 to 24.99 times the height squared: 56.7 to 76.5 kg
				// at 1.75 m. For unit "0" it and the ideal weight are converted back to pounds.
				if (unidadInt == 0){
					pesoIdeal = pesoIdeal * 2.2046226218488;
					pesoSugerido1 = (float) (24.99*estatura*estatura);
					pesoSugerido2 = (float) (18.5*estatura*estatura);
					pesoSugerido1 = (float) (pesoSugerido1 * 2.2046226218488);
					pesoSugerido2 = (float) (pesoSugerido2 * 2.2046226218488);
				}
		    	 if (unidadInt == 1){

		    		 pesoSugerido1 = (float) (24.99*estatura*estatura);
		    		 pesoSugerido2 = (float) (18.5*estatura*estatura);
		    	 }
		    	 
		    	 // A weight of zero, the default when no weight row exists, shows dashes instead
		    	 // of numbers computed from it.
		    	 if (peso == 0){
		    		 	Resultado1.setText(txtClasificacion); 
		    		 	Resultado2.setText("-"); 
		    			Resultado3.setText(txtPesosIdeal);
		    			Resultado4.setText("-");
		    			Resultado11.setText(" ");
		    			Resultado12.setText("  ");
		    			Resultado5.setText(txtRango);
		    			Resultado6.setText("-");
		    			Resultado7.setText(txtIMC);
		    			Resultado8.setText("-");
		    			Resultado9.setText(txtGrasa);
		    			Resultado10.setText("-");
		    		
		    	 }else{
		    		 
		    		 	Resultado1.setText(txtClasificacion); 
		    		 	Resultado2.setText(txtclas); 
		    			Resultado3.setText(txtPesosIdeal);
		    			Resultado4.setText(""+ df.format(pesoIdeal));
		    			Resultado11.setText("  "+UnidadPeso);
		    			Resultado5.setText(txtRango);
		    			Resultado6.setText(df.format(pesoSugerido2)+" - "+df.format(pesoSugerido1));
		    			Resultado12.setText("  "+UnidadPeso);
		    			Resultado7.setText(txtIMC);
		    			Resultado8.setText(""+df.format(IMC));
		    			Resultado9.setText(txtGrasa);
		    			Resultado10.setText(df.format(grasa)+" %");
		    			
		    		 }
		    	 
		    	 //consulta preferencia para la glucosa
		    		
		    	 String[] arrayPresion = res.getStringArray(R.array.arrayPresion);//0 bien, 1 alto, 2 bajo
		 	   
		 	   // The min and max fields bound here are the ones onChangeRange reads when saving a
		 	   // new range.
		 	   maxGlucosa = (EditText) v.findViewById(R.id.editMax);
		 	   minGlucosa = (EditText) v.findViewById(R.id.editMin);
		 	   
		 	   // Only a non-zero latest reading is classified; otherwise the classification text
		 	   // and the range fields are left as the layout defines them.
		 	   if (ValidarGlucosa !=0){
		 		      	  
		    	  tuPresion.setText(""+sysS);
		    	  
		    	   float maxDG, minDG, sysF = Float.parseFloat(sysS);
		    	   
		    	   // Glucose unit "0" defaults to a range of 4 to 7, and unit "1" below defaults
		    	   // to 60 to 200. Saved preferences replace either bound. For example, with unit
		    	   // "1", no saved range and a reading of 250, the reading is above 200 and shows
		    	   // arrayPresion[1] in red.
		    	   if (unidadGS.toString().equals("0")){
		    		   
		    		   	minDG = 4;
		    	   		maxDG = 7;
		    	   		
		    	   	if (conf.getUserMaxG() != null){
		    	   		
		    	   		maxDG = Float.parseFloat(conf.getUserMaxG());
		    	   	}
		    	   	if (conf.getUserMinG() != null){
		    	   		
		    	   		minDG = Float.parseFloat(conf.getUserMinG());
		    	   	}
		    	   	
		    	   	if (sysF <= maxDG && sysF >= minDG) {
			   			PresionClasifi.setText(""+arrayPresion[0]); 
			   			PresionClasifi.setTextColor(Color.GREEN);
			   			}
		    	   	
					if (sysF > maxDG){
						PresionClasifi.setText(""+arrayPresion[1]);
						PresionClasifi.setTextColor(Color.RED);
					}
					if (sysF < minDG) {
			   			PresionClasifi.setText(""+arrayPresion[2]);
			   			PresionClasifi.setTextColor(Color.RED);
					}
					
					// The fields show the saved text when there is one, otherwise the default
					// formatted as a float, such as 7.0.
					if (conf.getUserMaxG() != null){
		    	   		
		    	   		maxGlucosa.setText(conf.getUserMaxG());
		    	   	}else{
		    	   		
		    	   	maxGlucosa.setText(""+maxDG);
		    	   	}
					if (conf.getUserMinG() != null){
		    	   		
		    	   		minGlucosa.setText(conf.getUserMinG());
		    	   	}else{
		    	   		
		    	   	minGlucosa.setText(""+minDG);
		    	   	}	   	
		    	   }
		    	   if (unidadGS.toString().equals("1")){
		    		   
		    		   	minDG = 60;
		    	   		maxDG = 200;
		    	   	
		    	   	if (conf.getUserMaxG() != null){
		    	   		
		    	   		maxDG = Float.parseFloat(conf.getUserMaxG());
		    	   	}
		    	   	if (conf.getUserMinG() != null){
		    	   		
		    	   		minDG = Float.parseFloat(conf.getUserMinG());
		    	   	}
		    	   	
		    	   	if (sysF <= maxDG && sysF >= minDG) {
		    	   		PresionClasifi.setText(""+arrayPresion[0]); 
		    	   		PresionClasifi.setTextColor(Color.GREEN);}
					if (sysF > maxDG){
						PresionClasifi.setText(""+arrayPresion[1]);
						PresionClasifi.setTextColor(Color.RED);
					}
					if (sysF < minDG) {
			   			PresionClasifi.setText(""+arrayPresion[2]);
			   			PresionClasifi.setTextColor(Color.RED);
					}
					
					if (conf.getUserMaxG() != null){
		    	   		
		    	   		maxGlucosa.setText(conf.getUserMaxG());
		    	   	}else{
		    	   		
		    	   	maxGlucosa.setText(""+maxDG);
		    	   	}
					if (conf.getUserMinG() != null){
		    	   		
		    	   		minGlucosa.setText(conf.getUserMinG());
		    	   	}else{
		    	   		
		    	   	minGlucosa.setText(""+minDG);
		    	   	}	   	
		    	  }
	    	   }
	    	}
	    	// Page 2 is a static layout with no bound fields.
	    	if (position == 2)
	    	{
	    		 v = (LinearLayout) LayoutInflater.from(cxt).inflate(R.layout.datosc, null);

	    	}
	    	// Page 3 binds the weight list and its edit fields, sets the id toast texts and fills
	    	// the list through datosPeso.
	    	if (position == 3)
	    	 {
	    		 v = (LinearLayout) LayoutInflater.from(cxt).inflate(R.layout.datosd, null);
	    		   
	    		 DiaEdit = (EditText)v.findViewById(R.id.dia);  
	    		 MesEdit = (EditText)v.findViewById(R.id.mes);  
	    		 AniEdit = (EditText)v.findViewById(R.id.aniChange); 
	    		 PesoEdit = (EditText)v.findViewById(R.id.pesoChange);
	    		 hideChangeSave = (LinearLayout)v.findViewById(R.id.linearChangeSave);
	    		 TextView tituloLista = (TextView)v.findViewById(R.id.tituloLista);
	    		 IdDeleteP  = (EditText) v.findViewById(R.id.idDelete); 
	    		  	    		   
	    		 Resources res = getResources();
				 String txtFechaT = res.getString(R.string.fechaT);
				 String txtPesoT = res.getString(R.string.pesoT);
				 String txtUnidadT = res.getString(R.string.unidadT);
				 		    		 
				 txtIdIncorrecto = res.getString(R.string.idIncorrecto);
				 txtIdRango = res.getString(R.string.idRango);
			
				 tituloLista.setText("Id                  "+txtFechaT +"           "+ txtPesoT +"           "+ txtUnidadT);
				 
				 lv = (ListView) v.findViewById(R.id.listView1);
				 datosPeso();
					 
	    	}
	    	
	    	// Page 4 binds the reading list, its edit fields, the id field and the mail address
	    	// field, then fills the list through datosGlucosa.
	    	if (position == 4)
	    	 {
	    		 v = (LinearLayout) LayoutInflater.from(cxt).inflate(R.layout.datosf, null);
	    		   
	    		 DiaEditG = (EditText)v.findViewById(R.id.diaG);  	
	    		 MesEditG = (EditText)v.findViewById(R.id.mesG);  	
	    		 AniEditG = (EditText)v.findViewById(R.id.aniChangeG);
	    		 glucosaEdit = (EditText)v.findViewById(R.id.editChangeGlucosa);
	    		 editMinG2 = (EditText)v.findViewById(R.id.editMinG2);
	    		 editHoraG2 = (EditText)v.findViewById(R.id.editHoraG2);
	    		 hideChangeSaveG = (LinearLayout)v.findViewById(R.id.linearChangeSaveG);
	    		 IdDeleteG = (EditText) v.findViewById(R.id.idDeleteG);
	    		 editSendMail = (EditText) v.findViewById(R.id.editSendMail);
	    		 lvG = (ListView) v.findViewById(R.id.listViewG);
	    		 
	    		 Resources res = getResources();
				 String txtFechaT = res.getString(R.string.fechaT);
				 String txtsys = res.getString(R.string.SYS);
				 String txtTime = res.getString(R.string.tiempo);
			
				 txtIdIncorrecto = res.getString(R.string.idIncorrecto);
				 txtIdRango = res.getString(R.string.idRango);
				 TextView tituloListaG = (TextView) v.findViewById(R.id.tituloListaG);
				 
				 tituloListaG.setText("Id              "+txtsys +"              "+ txtFechaT +"               "+ txtTime);
				
				 datosGlucosa();
	   	}
	    	
	    	// Page 5 is a static layout.
	    	if (position == 5)
	    	{
	    		v = (LinearLayout) LayoutInflater.from(cxt).inflate(R.layout.caracteristicasfull, null);
	    	}
			((ViewPager) collection).addView(v, 0);
			
			// The inflated view is added to the pager and returned as the page key;
			// isViewFromObject then compares the two by identity.
			return v;
		}

		/**
		 * Removes the page's view when the pager drops it. The fields that point into it keep
		 * referring to the removed view until the page is built again.
		 */
		@Override
		public void destroyItem(View collection, int position, Object view) {
			
			((ViewPager) collection).removeView((LinearLayout) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			
			return view==object;
		}

		@Override
		public void finishUpdate(View container) {
		
			
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
			
		}

		/**
		 * Returns null, so the pager has no adapter state to restore.
		 */
		@Override
		public Parcelable saveState() {
			
			return null;
		}
    }
}
