/*
 * Builds an achartengine time-chart Intent that plots an estimated body-fat percentage for each
 * weight record. execute reads the weights with id 1 from pesosIMC in date order, then the height,
 * the ani column, the sex and the unit code from the usuariosIMC row with id 1. For each weight it
 * computes the body-mass index after the same imperial-to-metric conversion as the other charts.
 * It turns the stored ani value into an age against the current year and applies a linear formula
 * in index, age and sex. Results are rounded to one decimal and plotted against Dates built from
 * each record's year, month and day.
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

public class Grafica3_Grasa extends AbstractDemoChart 
{
  public String getName()
  {
    return "Sales growth";
  }
  public String getDesc()
  {
    return "The sales growth across several years (time chart)";
  }
  public Intent execute(Context context)
  {
	String titulo = context.getString(R.string.tituloG_Grasa);
	String ejeX =  context.getString(R.string.tituloX);
	String ejeY =  context.getString(R.string.tituloY3); 
	    
	// Starting at 1 gives Grasa, dateValues and puntos one slot even when no weight row exists.
	int nRegistros=1;
	int i=0;
	String[] addDia = new String[0];
	String[] addMes = new String[0];
	String[] addAni = new String[0];	    	    
	double [] addPesos = new double[0];
	double max= 0;
	double peso=0;
	double estatura=0;
	double F1=0;
	double F2=0;
	String estaturaS = "0";
	String edadS = "0";
	String sexoS = "2";
	String unidadS = "2";
  	    
	// A fixed '.' separator keeps the formatted text parseable by Double.parseDouble in every
	// locale.
	DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
	simbolos.setDecimalSeparator('.');
	// aplicamos el patrón
	DecimalFormat formateador= new DecimalFormat("###.#", simbolos);
	  
	BaseDatosPeso peso_db = new BaseDatosPeso(context);        	    
	SQLiteDatabase db = peso_db.getReadableDatabase();   
	  	    
  	String [] campos = new String[]{"id","user","peso","dia","mes","ani","unidad","status"};          	                                      	          
  	String [] argus = new String[]{"1",};  	    
  	// Numeric casts on mes and dia make the sort chronological, so index 0 holds the earliest date
  	// and the last index the latest.
  	Cursor c = db.query("pesosIMC",campos,"id=?",argus,null,null,"ani, CAST(mes AS int), CAST(dia AS int)");
  	
  	if (c.moveToFirst()) 
  	{  		
  		do {  			
  			String pesoS = c.getString(2);
  			String diaS = c.getString(3);
  			String mesS = c.getString(4);
  			String aniS = c.getString(5);  			
  			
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
    String[] argsU = new String[] { "1"};       	 
    Cursor cU = db2.query("usuariosIMC", camposU, "id=?", argsU, null, null, null);	  
	  
	if (cU.moveToFirst()){  
        do {  	           
	        estaturaS = cU.getString(3);	           
	        // Column 6 (ani) is read into edadS and used below as a year: the age is the current
	        // year minus this value.
	        edadS = cU.getString(6);
	        sexoS = cU.getString(7);
	        unidadS = cU.getString(8);
        } while(cU.moveToNext());  
    }  
	      
	cU.close();
	db2.close();
	
	 // This covers no records, so the arrays indexed at 0 below always exist.
	 if(i==0)
	 {
		 addPesos=new double[1];
		 addDia = new String [1];
		 addMes = new String [1];
		 addAni = new String [1];		 
	 }
    
	double [] Grasa;
  	Grasa=new double[nRegistros];
  	 int unidadInt = Integer.parseInt(unidadS.toString());  
	//Calculo de la grasa
  	int AniActual = new Date().getYear() + 1900;
  	int aniUser= Integer.parseInt(edadS.toString());
  	int edad = AniActual - aniUser;
  	int Sex = Integer.parseInt(sexoS.toString());
  	
  	// F1 and F2 are used only in pesoIdeal, which does not feed the plotted result.
  	if(Sex==0)
	{
  		F1=2.70;
  		F2=47.75;
	}
	if(Sex==1)
	{
		F1=2.25;
		F2=45;
	}
	 for(int j=0; j<nRegistros; j++)
	 {
		 // Unit code 0 divides pounds by 2.2046 and inches by 39.37 to get kilograms and metres.
		 // Unit code 1 uses the stored values as they are.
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
		 double IMC = (peso)/(estatura*estatura);		
		 
		 double pesoIdeal = (100*estatura -152.4)/2.54 * F1 + F2;	 
		 
		 // Sex is reassigned for the formula. A stored "0" gives 1 and any other value gives 0, so
		 // only sexo "0" subtracts the 10.8 term.
		 if(sexoS.toString().equals("0"))
		 {
			 Sex=1;
		 }
		 else
		 {
			 Sex=0;
		 }
		 // Porcentaje de grasa a partir del IMC, la edad y el sexo
		 Grasa[j]= (float) ((1.20 * IMC) + (0.23*edad) -  (10.8 * Sex) - 5.4);		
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
	    		// The year is offset by 1900 and the month made zero-based to fit Date's
	    		// deprecated constructor.
	    		dateValues[k] = new Date(AniInt-1900, MesInt-1, DiaInt);  
	    }  
		for(int w=0; w<nRegistros; w++)
	    {		 
	    	    // The "###.#" round trip rounds each percentage to one decimal, so 23.04 is
	    	    // plotted as 23.0.
	    	    puntos[w] = Double.parseDouble(formateador.format(Grasa[w])); //Convierte String en Numero     	    			 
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
	String[] titles = new String[] { ejeY };    	
	int[] colors = new int[] { Color.WHITE };
  	    
  	PointStyle[] styles = new PointStyle[] { PointStyle.DIAMOND };
  	
	XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
	// Sets the x bounds to the first and last dates and the y bounds to 0 and 40.
	setChartSettings(renderer, titulo, 
			ejeX, ejeY, dateValues[0].getTime(),
			dateValues[dateValues.length-1].getTime(), 0, 40, Color.GRAY, Color.LTGRAY);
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
	return ChartFactory.getTimeChartIntent(context, buildDateDataset(titles, dates, values), renderer, 
			"dd MMM yyyy");
  }
}
