/*
 * Builds an achartengine time-chart Intent that plots body-mass index over time. execute reads the
 * weight records with id 1 from pesosIMC in date order, then the height and unit code from the
 * usuariosIMC row with id 1. For unit code 0 it converts each weight and the height to metric, and
 * it divides weight by height squared. Each index is rounded to one decimal and paired with a Date
 * built from the record's year, month and day strings. The series, colors and axis settings then
 * go through the renderer helpers inherited from AbstractDemoChart.
 */
package com.fentelin.blogspot.glucosafree;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class Grafica2_IMC extends AbstractDemoChart
{

  public String getName()
  {
    return "Sales growth";
  }

  public String getDesc()
  {
    return "The sales growth across several years (time chart)";
  }

  /**
   * Both databases are opened and closed within this call. Every column is read as a string and
   * parsed, so a non-numeric stored value makes the parse methods throw NumberFormatException.
   */
  public Intent execute(Context context)
  {
	String titulo = context.getString(R.string.tituloG_IMC);
	String ejeX =  context.getString(R.string.tituloX);
	String ejeY =  context.getString(R.string.tituloY2); 
	    
	 // nRegistros starts at 1 so that, with no rows, the IMC, date and point arrays below still
	 // get one slot.
	 int nRegistros=1;
	 int i=0;
	 String[] addDia = new String[0];
     String[] addMes = new String[0];
	 String[] addAni = new String[0];	    	    
	 double [] addPesos = new double[0];
	 double [] IMC;    	    
	 double max= 0;
	 double peso=0;
	 double estatura=0;
	 String estaturaS = "0";
	 String unidadS = "2";
	 String TituloIMC=ejeY;
	  	    
	// Fixing the separator to '.' lets Double.parseDouble read the formatted text back whatever
	// the device locale is.
	DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
	simbolos.setDecimalSeparator('.');
	// aplicamos el patrón
	DecimalFormat formateador= new DecimalFormat("###.#", simbolos);
	  
	BaseDatosPeso peso_db = new BaseDatosPeso(context);        	    
	SQLiteDatabase db = peso_db.getReadableDatabase();   
	  	    
  	String [] campos = new String[]{"id","user","peso","dia","mes","ani","unidad","status"};          	                                      	          
  	String [] argus = new String[]{"1",};  	    
  	// Casting mes and dia to int sorts them as numbers, so month 10 comes after 9 rather than
  	// after 1. The sort puts the earliest date at index 0 and the latest at the last index, which
  	// the axis range relies on.
  	Cursor c = db.query("pesosIMC",campos,"id=?",argus,null,null,"ani, CAST(mes AS int), CAST(dia AS int)");
  	
  	if (c.moveToFirst()) 
  	{  		
  		do {  			
  			String pesoS = c.getString(2);
  			String diaS = c.getString(3);
  			String mesS = c.getString(4);
  			String aniS = c.getString(5);  			
  			
  			// getCount returns the same value on every pass; it matters only on the first pass,
  			// where it sizes the four arrays.
  			nRegistros = c.getCount();

  			if(i==0)
  			{
  				addPesos =  new double [nRegistros];
  				addDia = new String [nRegistros];
  				addMes = new String [nRegistros];
  				addAni = new String [nRegistros];
  			}
  				  				
  			addPesos[i] = Double.parseDouble(pesoS);
  			addDia[i] = diaS.toString();
  			addMes[i] = mesS.toString();
  			addAni[i] = aniS.toString();
  			  			
  			if(addPesos[i]>max)
  			{
  				max=addPesos[i];
  			}
  			i++;  		
  			 		
  		}while(c.moveToNext());  
  	}  
  	c.close();
  	db.close();
  	
  	DatabaseHelper admin = new DatabaseHelper(context);  
    SQLiteDatabase db2 = admin.getReadableDatabase(); 
	           	
  	String[] camposU = new String[] {"id","user","peso","estatura","dia","mes","ani","sexo","unidad","status"};  
      
    String[] argsU = new String[] { "1" };  	     	 

    Cursor cU = db2.query("usuariosIMC", camposU, "id=?", argsU, null, null, null);	  
	  
	// If several rows matched, only the last row's height and unit would remain after the loop.
	if (cU.moveToFirst()){  
        do {  	           
	        estaturaS = cU.getString(3);	           
	        unidadS = cU.getString(8);
        } while(cU.moveToNext());  
    }  
	      
	cU.close();
	db2.close();
	
	// An empty table leaves nRegistros at 1 and i at 0; the arrays are then replaced below so
	// index 0 exists.
	IMC=new double[nRegistros];
	
	 // With no user row, unidadS stays "2", which matches neither unit branch below.
	 int unidadInt = Integer.parseInt(unidadS.toString());  
	
	 if(i==0)
	 {
		 addPesos=new double[1];
		 addDia = new String [1];
		 addMes = new String [1];
		 addAni = new String [1];		 
	 }
	 
	 for(int j=0; j<nRegistros; j++)
	 {
		  
		 // Unit code 0 converts pounds and inches to kilograms and metres. For example, 154 lb /
		 // 2.2046 ≈ 69.85 kg and 70 in / 39.37 ≈ 1.778 m, so the index is 69.85 / 3.161 ≈ 22.1.
		 if(unidadInt==0)
		 {
			 peso = addPesos[j];
			 estatura = Float.parseFloat(estaturaS);						  
			 peso = peso/2.20462250709533691;
			 estatura = estatura/39.370079040527344;			 
		 }
		 
		 if(unidadInt==1)
		 {
			 peso = addPesos[j];
			 estatura = Float.parseFloat(estaturaS);						 
		 }
		 
		 IMC[j] = (peso)/(estatura*estatura);		
		 
	 }
	Date[] dateValues = new Date[nRegistros];
	double[] puntos = new double [nRegistros];

	if(i!=0)
	{
		for(int k=0; k<nRegistros; k++)
	    {
	    		int AniInt = Integer.parseInt(addAni[k]);
	    		int MesInt = Integer.parseInt(addMes[k]);
	    		int DiaInt = Integer.parseInt(addDia[k]);  
	    		// Date's deprecated constructor takes years since 1900 and a zero-based month, so
	    		// month string "5" becomes index 4, which is May.
	    		dateValues[k] = new Date(AniInt-1900, MesInt-1, DiaInt);  
	    }  
		for(int w=0; w<nRegistros; w++)
	    {		 
	    	    // Formatting with "###.#" and parsing back rounds to one decimal, so 22.104
	    	    // becomes 22.1 in the displayed value labels.
	    	    puntos[w] = Double.parseDouble(formateador.format(IMC[w])); //Convierte String en Numero     	    			 
	     } 	     
	    
	}
	else
	{
		// With no record, a fixed placeholder point of value 1 is plotted.
		dateValues[0] = new Date(112, 1, 1);   
		double relleno = Double.parseDouble("1"); //Convierte String en Numero     	    
		puntos[0] = relleno;  
	}
	List<Date[]> dates = new ArrayList<Date[]>();
	dates.add(dateValues);
	
	List<double[]> values = new ArrayList<double[]>();
	values.add(puntos);
	  
	String[] titles = new String[] { TituloIMC };    	
	int[] colors = new int[] { Color.WHITE };
  	    
  	PointStyle[] styles = new PointStyle[] { PointStyle.DIAMOND };
  	
	XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
	// Passes the first and last dates in milliseconds as the x bounds, and fixed y bounds of 0 and
	// 35.
	setChartSettings(renderer, titulo, 
			ejeX, ejeY, dateValues[0].getTime(),
			dateValues[dateValues.length-1].getTime(), 0, 35, Color.GRAY, Color.LTGRAY);
	renderer.setYLabels(10);
	renderer.setPointSize(8);
	renderer.setShowGrid(true);
	renderer.setZoomButtonsVisible(true);
	renderer.setDisplayChartValues(true);
  	renderer.setChartValuesTextSize(16);
  	renderer.setLabelsColor(Color.GREEN);
  	renderer.setXLabelsColor(Color.CYAN);
  	renderer.setYLabelsColor(0, Color.CYAN);  
	renderer.setAxesColor(Color.BLUE); 
	// The dataset holds a single series titled with the y-axis string. X-axis dates are labelled
	// with the "dd MMM yyyy" pattern.
	return ChartFactory.getTimeChartIntent(context, buildDateDataset(titles, dates, values), renderer, 
			"dd MMM yyyy");
  }
}
