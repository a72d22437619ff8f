/*
 * Opens or creates the SQLite file BDPresion.db with one table, presionT, of fifteen TEXT columns;
 * the public constants supply the column names used both by onCreate and by callers that query or
 * delete rows. Every value, numbers included, is stored as text, so readers parse it back
 * themselves.
 */
package com.fentelin.blogspot.glucosafree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BaseDatosPRESION extends SQLiteOpenHelper{

		public static final String	ID			= "id";
		public static final String	STATUS			= "status";
		//arterial
		public static final String SYS = "sys";
		public static final String DIAST = "diast";
		public static final String FRECU = "frecu";
		
		public static final String DIA = "dia";
		public static final String MES = "mes";
		public static final String ANI = "ani";
		
		public static final String HORA = "hora";
		public static final String MIN = "min";
		
		public static final String LIBRE1 = "libre1";
		public static final String LIBRE2 = "libre2";
		public static final String LIBRE3 = "libre3";
		public static final String LIBRE4 = "libre4";
		public static final String LIBRE5 = "libre5";
		
		private static final String	DATABASE_NAME	= "BDPresion.db";	
		
		public BaseDatosPRESION(Context context)
		{
		    super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// No primary key or uniqueness rule is declared, so identical rows can coexist and a
			// delete by value removes every copy.
			db.execSQL("CREATE TABLE presionT (" + ID + " TEXT, " + SYS + " TEXT, " + DIAST +" TEXT, "+ FRECU +" TEXT, "
                    + DIA +" TEXT, " + MES +" TEXT, "+ ANI +" TEXT, "
		    		+ HORA +" TEXT, " + MIN +" TEXT, "
		    		+ LIBRE1 +" TEXT, " + LIBRE2 +" TEXT, "+ LIBRE3 +" TEXT, "+ LIBRE4 +" TEXT, "
                    + LIBRE5 +" TEXT, " + STATUS +" TEXT)");


		}
		

		@Override
		public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva)
		{
		    Log.w("presionT",
		        "Upgrading database, which will destroy all old data");
		    // Drops the table with all stored rows before recreating it; IF EXISTS keeps this from
		    // failing when the table is absent.
		    db.execSQL("DROP TABLE IF EXISTS presionT");
		    onCreate(db);
		}
}
