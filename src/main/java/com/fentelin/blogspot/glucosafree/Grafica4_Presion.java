/*
 * Builds an achartengine time-chart Intent with three series on shared dates. One series holds the
 * sys column of presionT rows with id 1; the other two are flat lines at a maximum and a minimum
 * limit. The limits come from the usuariosIMC row with id 1: its unidadg code picks default
 * bounds, which preferencias values replace when they are non-null. Records are read in date order
 * into string arrays and then parsed into doubles. Each series gets its own Date array built from
 * the same year, month and day strings, and the y axis is scaled to the maximum limit plus 30
 * percent.
 */
package com.fentelin.blogspot.glucosafree;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Plots the glucose readings over time, with two constant series drawn at the user's upper and lower
 * limits.
 */
public class Grafica4_Presion extends AbstractDemoChart 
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
	 String TituloSys = context.getString(R.string.SYS);
	 String TituloMax = context.getString(R.string.imcMax);
	 String TituloMin = context.getString(R.string.imcMin);
	 String TituloX =  context.getString(R.string.tituloX);
	 String TituloY =  context.getString(R.string.PresionArterial);     	 
	 preferencias conf = new preferencias(context);    	   
	 
	 // The initial value of 1 keeps one slot in the three value arrays when presionT has no
	 // matching row.
	 int nRegistros=1;
	 int i=0;
	 String[] addDia = new String[0];
	 String[] addMes = new String[0];
	 String[] addAni = new String[0];
	 String[] addSys = new String[0];
	 float limiteMax=0;
	 float limiteMin=0;
	 	    
	 
	 	DatabaseHelper admin = new DatabaseHelper(context);  
	    SQLiteDatabase db = admin.getReadableDatabase(); 
	           	
	  	String[] campos = new String[] {"id","user","peso","estatura","dia","mes","ani","sexo","unidad","unidadg","status"};  
	      
	    String[] args = new String[] { "1" };  	     	 

	    Cursor c = db.query("usuariosIMC", campos, "id=?", args, null, null, null);	  
		  
		if (c.moveToFirst()) 
		{  
	        do
	        {  	           
		        String unidadGS = c.getString(9);
		        // Code "0" defaults to limits of 4 to 7 and code "1" to 60 to 200. Any other code,
		        // or no matching user row, leaves both limits at 0.
		        if(unidadGS.toString().equals("0"))
		        {
		        	float minDG= 4;
		        	float maxDG = 7;
		        	// A non-null preference string must parse as a float, or parseFloat throws.
		        	if(conf.getUserMaxG()!=null)
		        	{
		        		maxDG = Float.parseFloat(conf.getUserMaxG());		        		
		        	}
		        	if(conf.getUserMinG()!=null)
		        	{
		        		minDG = Float.parseFloat(conf.getUserMinG());		        		
		        	}
		        	limiteMax=maxDG;
		        	limiteMin=minDG;
		        }
		        if(unidadGS.toString().equals("1"))
		        {
		        	float minDG= 60;
		        	float maxDG = 200;
		        	if(conf.getUserMaxG()!=null)
		        	{
		        		maxDG = Float.parseFloat(conf.getUserMaxG());		        		
		        	}
		        	if(conf.getUserMinG()!=null)
		        	{
		        		minDG = Float.parseFloat(conf.getUserMinG());		        		
		        	}
		        	limiteMax=maxDG;
		        	limiteMin=minDG;		        	
		        }		        
	        } while(c.moveToNext());  
	    }  
		      
		c.close();
		db.close();  	      	
		BaseDatosPRESION admin2 = new BaseDatosPRESION(context);   
		        
		SQLiteDatabase db2 = admin2.getReadableDatabase();      
		         	
		String[] campos2 = new String[] {"id","sys","diast","frecu","dia","mes","ani","hora","min","libre1","libre2","libre3","libre4","libre5","status"};  
		        
		String[] args2 = new String[] { "1" };     

		// Numeric casts on mes and dia make the order chronological, which puts the earliest date
		// first and the latest last for the axis range.
		Cursor c2 = db2.query("presionT", campos2, "id=?", args2, null, null, "ani, CAST(mes AS int), CAST(dia AS int)");  
	  
		if (c2.moveToFirst()) 
		{
		    do
		    {
		    	String sysS = c2.getString(1);	           
		        String diaS = c2.getString(4);	           
		        String mesS = c2.getString(5);
		        String aniS = c2.getString(6);
				         
				// The count is the same on every pass and sizes the arrays only when i is 0.
				nRegistros = c2.getCount();
 				        
				if(i==0)
				{
					addSys =  new String [nRegistros];
					addDia = new String [nRegistros];
					addMes = new String [nRegistros];
					addAni = new String [nRegistros];
				}			              	           	    
				  				  				
				addSys[i] = sysS.toString(); 
				addDia[i] = diaS.toString();
				addMes[i] = mesS.toString();
				addAni[i] = aniS.toString();
				  				
				i++;  
		    } while(c2.moveToNext());  
		}		    
		c2.close();
		db2.close();					  
	 double [] glucosa;
	 double [] maximos;
	 double [] minimos;
	 	    
	 glucosa = new double[nRegistros];
	 maximos = new double[nRegistros];
	 minimos = new double[nRegistros];
	    	    	    
	    // With no record, a placeholder point at 1 Feb 2012 is plotted with glucose value 1.
	    if(i==0)
	    {
	    	glucosa[0]=Double.parseDouble("1");
	    	
	    	maximos[0]=limiteMax;//limiteMax
	    	minimos[0]=limiteMin;//limiteMin
	    	
	    	// nRegistros is still 1 here, so each array has exactly one slot for the placeholder
	    	// date strings.
	    	addDia = new String [nRegistros];
			addMes = new String [nRegistros];
			addAni = new String [nRegistros];			
			
			addDia[0] = "1";
			addMes[0] = "2";
			addAni[0] = "2012";
			
	    }
	    else
	    {	  
	    	// Each record gets its sys value plus the same two limit values, so all three series
	    	// have equal length.
	    	for(i=0; i<nRegistros; i++)
	    	{
	    		glucosa[i]=Double.parseDouble(addSys[i]);
	    		
	    		maximos[i]=limiteMax;//limiteMax
		    	minimos[i]=limiteMin;//limiteMin		    	
	    		
	    	}
	    }	    
	  
	  String[] titles = new String[] { "" + TituloSys, "" + TituloMax, "" + TituloMin };
	  List<Date[]> dates = new ArrayList<Date[]>();
	  List<double[]> values = new ArrayList<double[]>();
	    
	  int length = titles.length;
	  // Each inner pass appends a new array, so by the time series i is filled the list already
	  // holds more than i arrays. dates.get(i) then receives record k's date in slot k, with the
	  // year offset by 1900 and a zero-based month.
	  for (i = 0; i < length; i++) 
	  {
	    	for(int k=0; k<nRegistros; k++)
		    {
				int dia = Integer.parseInt(addDia[k]);
				int mes = Integer.parseInt(addMes[k])-1;
				int anio = Integer.parseInt(addAni[k])-1900;
				dates.add(new Date[nRegistros]);
				dates.get(i)[k] = new Date(anio,mes,dia);
		    } 	    		    	
	    }
	  values.add(glucosa);
	  values.add(maximos);
	  values.add(minimos);
	  int length1 = values.get(0).length;
	 
	  int[] colors = new int[] { Color.WHITE, Color.RED, Color.RED };
	    
	  PointStyle[] styles = new PointStyle[] { PointStyle.DIAMOND, PointStyle.SQUARE, PointStyle.TRIANGLE };
	    
	  XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
	  // The x bounds are the first and last dates of the first series. The y bound is limiteMax *
	  // 1.3, so a maximum of 200 gives 260.
	  setChartSettings(renderer, "", "" + TituloX, "" + TituloY, dates.get(0)[0].getTime(),
	        dates.get(0)[nRegistros-1].getTime(), 0, limiteMax + limiteMax * 0.3,Color.GRAY, Color.LTGRAY);
	  renderer.setXLabels(5);
	  renderer.setYLabels(10);
	  renderer.setPointSize(5);
	  renderer.setZoomButtonsVisible(true);
	  renderer.setShowGrid(true);
	  renderer.setAxesColor(Color.BLUE);
	  // Value labels are enabled on each series renderer, one per color and style passed to
	  // buildRenderer.
	  length = renderer.getSeriesRendererCount();
	  for (i = 0; i < length; i++) 
	  {
		SimpleSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(i);	
	        seriesRenderer.setDisplayChartValues(true);
	  }
	  // X-axis dates are labelled with the "dd/MM/yyyy" pattern.
	  return ChartFactory.getTimeChartIntent(context, buildDateDataset(titles, dates, values), renderer, "dd/MM/yyyy");
	  
   }
}
