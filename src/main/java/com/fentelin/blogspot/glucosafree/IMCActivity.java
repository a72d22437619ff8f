/*
 * Edits the single user profile (name, height, birth year, sex and the height and glucose unit
 * choices) and saves it into a usuariosIMC row before moving on to DatosC. The launching intent
 * must carry "idUser" and "modo". In "update" mode onCreate preloads the form from row id 1,
 * converting the stored height back into the unit shown. Two spinner listeners keep Unidad and
 * UnidadG current and call ValidaUnidad, which swaps the height labels and shows or hides the
 * inches field. onCalcular checks the form, converts height into the stored unit and calls
 * updateUsuario, which rewrites the row whose id matches idUser.
 */
package com.fentelin.blogspot.glucosafree;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

public class IMCActivity extends Activity {
	
	// objetos del layout
	private EditText txtNombre;
    /**
     * txtEstatura holds feet or centimetres depending on Unidad; txtEstatura2 holds inches and is
     * shown only in feet mode.
     */
    private EditText txtEstatura, txtEstatura2, txtAnio;

    /**
     * Position of the height-unit spinner: 0 means feet and inches, 1 means centimetres.
     * MyOnItemSelectedListener writes it, and ValidaUnidad and onCalcular read it.
     */
    private int Unidad = 0;
    /**
     * Position of the glucose-unit spinner, saved as the unidadg column.
     */
    private int UnidadG = 0;
    
    /**
     * Sex code written to the row: "0" when the male radio button is checked, "1" otherwise.
     * onCalcular sets it before every save, so this starting value is never stored.
     */
    private String sexo = "2";
    private String idUser;
	/**
	 * Replaced in onCreate by the intent extra; only the value "update" triggers preloading.
	 */
	private String modo = "new"; 
	private String nombre = "";

	// datos de unidad actual
    private String unidadgS = null;
    /**
     * Unit codes read from the database in update mode; they are compared as the strings "0" and
     * "1".
     */
    private String unidadS = null;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        txtAnio = (EditText) findViewById(R.id.anio2);
        txtNombre = (EditText) findViewById(R.id.idNombre);
        txtEstatura = (EditText) findViewById(R.id.idEstatura);
        txtEstatura2 = (EditText) findViewById(R.id.idEstatura2);

        RadioButton radioH = (RadioButton) findViewById(R.id.radioHombre);
        RadioButton radioM = (RadioButton) findViewById(R.id.radioMujer);

        // Pattern "0" formats with no decimals, rounding to a whole number, so stored heights
        // become integer strings.
        DecimalFormat df = new DecimalFormat("0");

        Bundle bundle = this.getIntent().getExtras();
		// getExtras() must return the extras here, since both keys are read without a check, and
		// modo must be present because it is compared below.
		idUser = bundle.getString("idUser");
		modo = bundle.getString("modo");
	
		Spinner spinner = (Spinner) findViewById(R.id.listaPeso);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.arrayUnidades, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// The listener fires when the spinner reports its selection, including the setSelection
		// calls below, so Unidad follows the unit of the preloaded row.
		spinner.setOnItemSelectedListener(new MyOnItemSelectedListener());
		
		Spinner spinner2 = (Spinner) findViewById(R.id.listaUGlucosa);
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.arrayUnidadesGlucosa, android.R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner2.setAdapter(adapter2);
		spinner2.setOnItemSelectedListener(new MyOnItemSelectedListener2());
		
		// si update
        if (modo.equals("update")){
        	// llama datos de la base
    		DatabaseHelper helper = new DatabaseHelper(this);
    		SQLiteDatabase db = helper.getReadableDatabase();

    		// el primer registro
    		String[] campos = new String[]{"id","user","peso","estatura","dia", "mes", "ani","sexo","unidad", "status", "unidadg"};
    		// Loads the row with id 1 whatever idUser holds.
    		String[] args = new String[]{"1"};
    		Cursor c = db.query("usuariosIMC", campos, "id=?", args, null, null, null);
    		// posiciona sobre el primer resultado
    		if (c.moveToFirst()) {
    			// If several rows match, each pass overwrites the form, so the last row wins.
    			do {
    				String usuarioS = c.getString(1);
    				String estaturaS = c.getString(3);
    				String aniS = c.getString(6);
    				String sexoS = c.getString(7);
    				unidadS = c.getString(8);
    				unidadgS = c.getString(10);
    			    				    		
    	    		if (sexoS.equals("0"))
    	    			radioH.setChecked(true); 
    	    		if (sexoS.equals("1"))
    	    			radioM.setChecked(true);

    	    		if (unidadS.equals("0")){
    	    			spinner.setSelection(0);     
    	    			// Feet mode stores the whole height in inches. Example: stored "69.0"
    	    			// rounds to "69", giving 69 / 12 = 5 feet and 69 % 12 = 9 inches.
    	    			double estaturaF = Double.parseDouble(estaturaS);
    	    			
    	    			String estaturaRedondeada = df.format(estaturaF);
    	    			
    	    			int pie = Integer.parseInt(estaturaRedondeada) / 12; 
    	    			double pulg = Double.parseDouble(estaturaRedondeada) % 12;
    	    			
    	    			txtEstatura.setText("" + df.format(pie));
    	    			txtEstatura2.setText("" + df.format(pulg));    	        		 		
    	    		}
    	    		if (unidadS.equals("1")){
    	    			spinner.setSelection(1);
    	    			// Metric mode stores metres, so multiplying by 100 shows centimetres;
    	    			// "1.75" becomes 175.
    	    			double estaturaF = 100*Double.parseDouble(estaturaS);
    	    			
    	    			txtEstatura.setText("" + df.format(estaturaF));
    	        	}
    	    		if (unidadgS.equals("0"))    	    			
    	    			spinner2.setSelection(0);    	    		
    	    		if (unidadgS.equals("1"))
    	    			spinner2.setSelection(1);

    	    		txtNombre.setText(usuarioS);
    				txtAnio.setText(aniS);
    				
    			} while(c.moveToNext());
    		} 
    		// The cursor and database are closed here; neither is kept in a field.
    		c.close();
    		db.close();
        }
    	    	    	
        // hint del teclado táctil
        txtAnio.setHint("19XX");
        
        // Runs once after loading so the labels match Unidad even before any spinner callback
        // arrives.
        ValidaUnidad();
    }
    
    /**
     * Only positions 0 and 1 change anything; any other Unidad leaves the labels as they are.
     * Label text comes from arrayAltura, indexed by the same position as the spinner.
     */
    private void ValidaUnidad() {
    	// etiquetas y campos según la unidad de estatura
		Resources res = getResources();
		String[] arrayEstatura = res.getStringArray(R.array.arrayAltura);
		String EstaturaPulgadas = res.getString(R.string.unidadEstatura2);
		
    	TextView txtUnidadEstatura = (TextView) findViewById(R.id.idUniEstatura);
    	TextView txtUnidadEstatura2 = (TextView) findViewById(R.id.idUniEstatura2);
    	
    	// si escogio pie mostrar posición de pulgadas y agregar etiqueta a pies
    	if (Unidad == 0){
    		// The inches field and its label must be made visible again after a switch back from
    		// metres, because the metric branch hides them with GONE.
    		txtUnidadEstatura2.setVisibility(txtUnidadEstatura2.VISIBLE);
    		txtEstatura2.setVisibility(txtEstatura2.VISIBLE);
    		
    		txtUnidadEstatura.setText("" + arrayEstatura[0]);
    		txtUnidadEstatura2.setText(EstaturaPulgadas);
    	}
    	// si escogio metros ocultar posición de pulgadas y en blanco la etiqueta
    	if (Unidad == 1){
    		txtUnidadEstatura.setText("" + arrayEstatura[1]);
    		txtUnidadEstatura2.setText("");
    		// GONE also frees the space, so the layout closes up around the height field.
    		txtUnidadEstatura2.setVisibility(txtUnidadEstatura2.GONE);
    		txtEstatura2.setVisibility(txtEstatura2.GONE);
    	}
    	   	
    }
    
    /**
     * Button handler named in the layout. If a required field is empty, the peligro toast is shown
     * and nothing is saved. The inches field is required only in feet mode.
     */
    public void onCalcular(View botton) {
    	// variable trabajar displays TextView
    	double AlturaValida = 0;
    	
    	Resources res = this.getResources();
	    String peligro = res.getString(R.string.peligro);
    	
	    // validación de ingresos de datos
	    if (txtNombre.getText().toString().equals("") || 
   			txtEstatura.getText().toString().equals("") || txtAnio.getText().toString().equals("")) {
	    	Toast toast = Toast.makeText(IMCActivity.this, peligro, Toast.LENGTH_SHORT);
   			toast.show();
   		} else {
   			   			
   			// validar que campos de posición pulgadas esten llenos   			   			
   			if (Unidad == 0 && txtEstatura2.getText().toString().equals("")) {
   				Toast toast = Toast.makeText(IMCActivity.this, peligro, Toast.LENGTH_SHORT);
   		   		toast.show();
   		   	} else {  		   		
   		   		// activando el radiobotoes seleccion de Hombre y Mujer
   				RadioButton radioH = (RadioButton) findViewById(R.id.radioHombre);
   				// If neither button is checked, the code is also "1".
   				if (radioH.isChecked() == true) sexo = "0"; else sexo = "1";
   		   		
   				// unidad selecionada en spinner
   				String UnidadS = "" + Unidad;   				
   				   				
   				nombre = txtNombre.getText().toString();
   				String estatura = txtEstatura.getText().toString();
   				String estatura2 = txtEstatura2.getText().toString();
   				
   				// caluclando variable altura según unidad seleccionada
   				if (Unidad == 0) {
					double pies = Double.parseDouble(estatura);
					double pulgadas = Double.parseDouble(estatura2);
					// Feet mode is saved in inches: 5 feet and 9 inches gives 12 * 5 + 9 = 69.0,
					// which onCreate later splits back into 5 and 9.
					AlturaValida = (12 * pies + pulgadas);
				} // convertir cm a metros
				// Centimetres are saved as metres: 175 becomes 1.75.
				if (Unidad == 1) AlturaValida = Double.parseDouble(estatura) / 100;
   				   				
   				// Day, month and weight are not asked for on this screen. They are saved as empty
   				// strings and "0", and status "1" marks the profile active, which perfilC reads to
   				// show the name and open DatosC.
   				String dia = "";
   				String mes = ""; 
   				String ani = txtAnio.getText().toString();

   				String peso = "0";
   				// actualizando datos del usuario
   				
   				updateUsuario(idUser, nombre, peso, "" + AlturaValida, dia, mes, ani,sexo,UnidadS, "" + UnidadG, "1");
   				
   				// Opens DatosC and finishes this activity, so Back does not return to the form.
   				Intent intent = new Intent();
   				intent.setComponent(new ComponentName(this, DatosC.class));
   		        startActivity(intent); 
   		        
   		        this.finish();
   		   	}
		}
    }

    // actualizar datos del usuario
	private void updateUsuario(String id, String user, String peso, String estatura, String dia, String mes, String ani, String sexo, String unidad, String unidadg, String status){
		// Rewrites every column, id included, of the row whose id equals the idUser field; if no
		// such row exists, the update changes nothing.
		DatabaseHelper databaseHelper = new DatabaseHelper(IMCActivity.this);
	    SQLiteDatabase db = databaseHelper.getWritableDatabase();
	    	   
	    String[] args = new String[] { idUser };
	    
	    ContentValues cv = new ContentValues();
	    
	    cv.put("id", id);           
	    cv.put("user", user);    
	    cv.put("peso", peso);    
	    cv.put("estatura", estatura);    
	    cv.put("dia", dia);    
	    cv.put("mes", mes);    
	    cv.put("ani", ani);
	    cv.put("sexo", sexo);
	    cv.put("unidad", unidad);
	    cv.put("unidadg", unidadg);
	    cv.put("status", status);
	    	    
	    db.update("UsuariosIMC", cv, "id=?", args);
	    	    
	    db.close();		
	}
	
	// menu de opciones
	public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
		
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
					    	
			// Position 0 selects feet and inches, 1 centimetres; the labels and fields are
			// refreshed at once.
			Unidad = parent.getSelectedItemPosition();
				
			ValidaUnidad();
			
		}

		public void onNothingSelected(AdapterView<?> parent) {
	    // Do nothing.
		}

	}
	// menu de opciones unidad de glucosa
	public class MyOnItemSelectedListener2 implements AdapterView.OnItemSelectedListener {
		
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				    	
			// Records the glucose unit only. ValidaUnidad's labels depend on Unidad alone, so this
			// refresh leaves them as they are.
			UnidadG = parent.getSelectedItemPosition();
			
			ValidaUnidad();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing.
		}

	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
    	
        super.onResume();
    }
        
}
