/*
 * Opens or creates the SQLite file IMCpeso.db with table pesosIMC, eight TEXT columns named by the
 * public constants so that onCreate and the activities that read or delete rows agree on them;
 * numeric values such as peso are kept as text and parsed by readers.
 */
package com.fentelin.blogspot.glucosafree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BaseDatosPeso extends SQLiteOpenHelper{

		public static final String	ID			= "id";
		public static final String	USER			= "user";
		public static final String	PESO			= "peso";
		
		public static final String DIA = "dia";
		public static final String MES = "mes";
		public static final String ANI = "ani";
		
		public static final String UNIDAD = "unidad";
		public static final String STATUS = "status";
		
		
		private static final String	DATABASE_NAME	= "IMCpeso.db";	
		
		public BaseDatosPeso(Context context)
		{
		    // Version 1 is passed to the helper; raising it triggers onUpgrade, which discards
		    // every row.
		    super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
		    db.execSQL("CREATE TABLE pesosIMC (" + ID + " TEXT, " + USER + " TEXT, " +
		    		PESO +" TEXT, " + DIA +" TEXT, " + MES +" TEXT, "
		    		+ ANI +" TEXT, " + UNIDAD +" TEXT, " + STATUS +" TEXT)");

		}
		

		@Override
		public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva)
		{
		    Log.w("pesosIMC",
		        "Upgrading database, which will destroy all old data");
		    db.execSQL("DROP TABLE IF EXISTS pesosIMC");
		    onCreate(db);
		}
}
