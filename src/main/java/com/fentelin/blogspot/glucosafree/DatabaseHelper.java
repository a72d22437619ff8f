/*
 * Opens or creates the SQLite file IMCusuarios.db with table usuariosIMC, eleven TEXT columns
 * whose names come from the public constants shared with callers. onCreate builds the table on
 * first open, and onUpgrade drops and rebuilds it, losing stored rows.
 */
package com.fentelin.blogspot.glucosafree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper{

		public static final String	ID			= "id";
		public static final String	USER			= "user";
		public static final String	PESO			= "peso";
		public static final String	ESTATURA		= "estatura";
		
		public static final String DIA = "dia";
		public static final String MES = "mes";
		public static final String ANI = "ani";
		
		public static final String	SEXO			= "sexo";
		public static final String UNIDAD = "unidad";
		public static final String UNIDADG = "unidadg";
		public static final String STATUS = "status";
		
		
		private static final String	DATABASE_NAME	= "IMCusuarios.db";	
		
		public DatabaseHelper(Context context)
		{
		    super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
		    // All columns are TEXT with no key or constraint, so duplicates are allowed and any
		    // value, numbers included, comes back as a string.
		    db.execSQL("CREATE TABLE usuariosIMC (" + ID + " TEXT, " + USER + " TEXT, " +
		    		PESO +" TEXT, " + ESTATURA + " TEXT, " + DIA +" TEXT, " + MES +" TEXT, "
		    		+ ANI +" TEXT, " + SEXO +" TEXT, " + UNIDAD +" TEXT, " + UNIDADG +" TEXT, " + STATUS +" TEXT)");

		}
		

		@Override
		public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva)
		{
		    Log.w("usuariosIMC",
		        "Upgrading database, which will destroy all old data");
		    db.execSQL("DROP TABLE IF EXISTS usuariosIMC");
		    onCreate(db);
		}
}
