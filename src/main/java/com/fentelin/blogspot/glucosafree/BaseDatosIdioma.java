/*
 * Opens or creates the SQLite file dbIdioma.db holding table tabIdioma, whose four columns all use
 * TEXT; the public column-name constants let callers build queries against the same names that
 * onCreate uses.
 */
package com.fentelin.blogspot.glucosafree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BaseDatosIdioma extends SQLiteOpenHelper{

		public static final String	ID			= "id";
		public static final String	IDIOMA			= "idioma";
		public static final String	STATUS			= "status";
		public static final String	VACIO			= "vacio";
		
		private static final String	DATABASE_NAME	= "dbIdioma.db";	
		
		public BaseDatosIdioma(Context context)
		{
		    // Schema version is fixed at 1, so onUpgrade runs only once this number is raised.
		    super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
		    db.execSQL("CREATE TABLE tabIdioma (" + ID + " TEXT, " + IDIOMA + " TEXT, " +
		    		STATUS +" TEXT, " + VACIO +" TEXT)");

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva)
		{
		    Log.w("tabIdioma",
		        "Upgrading database, which will destroy all old data");
		    db.execSQL("DROP TABLE IF EXISTS tabIdioma");
		    onCreate(db);
		}
}
