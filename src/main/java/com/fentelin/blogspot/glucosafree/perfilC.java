/*
 * Start screen for the single profile, stored as row id 1 of usuariosIMC. validandoUser1 labels
 * the user button with the saved name when the row's status is 1. It runs on create and on every
 * resume, so the label picks up changes made in IMCActivity. Tapping the button acts on the stored
 * status: a missing row is created with status 0, status 0 opens IMCActivity in "new" mode, and
 * status 1 opens DatosC. Other buttons open the options screen or the store page.
 */
package com.fentelin.blogspot.glucosafree;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class perfilC extends Activity {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.perfil);

        // Validando datos del usuario 1
    	validandoUser1();

    	LinearLayout titulofull = (LinearLayout) findViewById(R.id.linearLayout5);
	    
	    TextView Titulo = (TextView) findViewById(R.id.titulo);
	    // The title font is loaded from the asset urania.ttf, and the title layout slides in with
	    // the translation animation.
	    Typeface alfa = Typeface.createFromAsset(getAssets(), "urania.ttf");
	    Titulo.setTypeface(alfa);
	      
	    // archivo xml translado
	    Animation translation = AnimationUtils.loadAnimation(this, R.anim.translation);
	    titulofull.setAnimation(translation);   	
    }
    
    // verifica existencia de la lista de usuario
	private void validandoUser1() {
		// With no row, or a status other than 1, the button keeps the text from the layout.
		Button boton1 = (Button) findViewById(R.id.user1);
		
		DatabaseHelper databaseHelper = new DatabaseHelper(perfilC.this);
	    SQLiteDatabase db = databaseHelper.getReadableDatabase();

	    String[] campos = new String[]{"id","user","status"};
	    String[] args = new String[]{"1"};
	
	    Cursor c = db.query("usuariosIMC", campos, "id=?", args, null, null, null);
    	
	    // posiciona sobre el primer resultado
    	if (c.moveToFirst()) {
    		do {
    			String user = c.getString(1);
				// status must hold a numeric string, since parseInt is applied to it.
				String status = c.getString(2);	
    			// si el usuario se encuentra activo agregar nombre al boton
				if (Integer.parseInt(status) == 1)
    				boton1.setText(user);
    		} while(c.moveToNext());
    	} 
	    	
	    c.close();
	    db.close();
	}
	    
	public void onClickUser1(View botton) {
		// Starts at "2" so that a missing row is treated as "create user".
		String statuss = "2";
    	String idUser = "1";
		String modo = "new";
		
		//llama status del usuario 1
    	SQLiteDatabase db = new DatabaseHelper(perfilC.this).getReadableDatabase();
	    String[] campos = new String[]{"id","user","peso","estatura","dia", "mes", "ani","sexo","unidad","status"};
	    String[] args = new String[]{"1"};
	
	    Cursor c = db.query("usuariosIMC", campos, "id=?", args, null, null, null);
    	
	    // posiciona sobre el primer resultado
    	if (c.moveToFirst()) {
    		do {
    			statuss = c.getString(9);	
    		} while(c.moveToNext());
    	} 
    	
	    c.close();
	    db.close();

	    // Status 0 means created but not yet filled in; 1 means a saved profile, which IMCActivity
	    // writes. 2 arises only when no row was found: that inserts user 1 with every field "0"
	    // and opens nothing, so the next tap finds status 0 and opens the form.
	    int estado = Integer.parseInt(statuss);

    	if (estado==0){
		    // Mode "new" makes IMCActivity start with an empty form instead of preloading.
		    Intent intent = new Intent();
		    intent.setClass(this, IMCActivity.class);
		    intent.putExtra("idUser", idUser);
		    intent.putExtra("modo", modo);
	    
		    intent.setComponent(new ComponentName(this, IMCActivity.class));
	        startActivity(intent);	    		
    	}
    	
        // usuario activo: ir a sus datos
    	if (estado==1){
			Intent intent = new Intent();
		    intent.setComponent(new ComponentName(this, DatosC.class));
	        startActivity(intent);	    		
    	}
    	
    	// crear usuario
    	if (estado==2){
    		// insertar el user nombre
    		insertaUsuario("1","0","0","0","0","0","0","0","0","0");    		
    	}
    	
	}
	
    // insertar a la base el nombre usuario
	private void insertaUsuario(String id, String user, String peso, String estatura, String dia, String mes, String ani, String sexo, String unidad, String status){
		
		// Inserts a new row. Passing "id" as the null-column hack matters only when cv is empty,
		// and here it never is.
		DatabaseHelper databaseHelper = new DatabaseHelper(perfilC.this);
	    SQLiteDatabase db = databaseHelper.getWritableDatabase();
	    	   	    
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
	    cv.put("status", status);
	    	    
	    db.insert("usuariosIMC", "id", cv);
	    db.close();
	}
	public void onOpciones(View botton) {
		
	    Intent intent = new Intent();
	    intent.setComponent(new ComponentName(this, OpcionesC.class));
    	startActivity(intent);
	}
	
	// comprar versión full
    public void onFull(View botton) {		
    	// Opens the app's store page through the market: scheme, handled by the store app
    	// installed on the device.
    	Uri uri = Uri.parse("market://details?id=com.fentelin.blogspot.glucosafree");
    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    	startActivity(intent);
	}
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
    	// recargar los usuarios creados
    	validandoUser1();
        // validandoUser1 runs before super.onResume, so the button shows a name saved in
        // IMCActivity once the user returns.
        super.onResume();
    }
    
}
