/*
 * Builds an Intent for an AChartEngine time chart of pesosIMC values. execute reads the rows with
 * id '1' in date order, parses peso as a double while tracking the largest, and turns dia, mes and
 * ani into Date objects. It then passes the single series to buildRenderer, setChartSettings and
 * buildDateDataset from AbstractDemoChart. The Y axis runs from 0 to 20 percent above the maximum.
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
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class Grafica1_Peso extends AbstractDemoChart {
	
  public String getName() {
    return "Sales growth";
  }

  public String getDesc() {
    return "The sales growth across several years (time chart)";
  }

  public Intent execute(Context context) {
	  
	 String  titulo= context.getString(R.string.tituloG_Peso),
			 tituloCX= context.getString(R.string.tituloX);
	 String  tituloCY= context.getString(R.string.tituloY);

    String[] titles = new String[] { tituloCY };
    

    List<Date[]> dates = new ArrayList<Date[]>();
    List<double[]> values = new ArrayList<double[]>();
    Date[] dateValues;
    double[] puntos;

	//Variables de base de datos
		int nRegistros=1;
	
	 	//Datos pesos
	 		String pesoS;
			String diaS;
			String mesS;
			String aniS;
			
	//Arrys de datos
			int i=0;
			
			double[] addPesos = {};
			String[] addDia = {};
			String[] addMes = {};
			String[] addAni = {};
		
			
		// Starts at 0, so with positive values max ends as the largest peso; it sets the top of
		// the Y axis.
		double  max=0;	
			
        //BASE DE DATOS
		
			SQLiteDatabase db = new BaseDatosPeso(context).getReadableDatabase();
						
			String[] campos = new String[] {"id", "user", "peso", "dia", "mes", "ani", "unidad", "status"};
			String[] args = new String[] {"1"};
			// Ordered by ani and then by mes and dia as integers, so the first and last entries
			// serve as the bounds of the X axis.
			Cursor c = db.query("pesosIMC", campos, "id=?", args, null, null, "ani, CAST(mes AS int), CAST(dia AS int)");
			if (c.moveToFirst()) {
		            do {
		            	
		                	pesoS = c.getString(2);
		                	diaS = c.getString(3);
		                	mesS = c.getString(4);
		                	aniS = c.getString(5);
		                	
		            	nRegistros= c.getCount();
		            	
		            	if(i==0){
		            	  	addPesos = new double [nRegistros];
		            	  	addDia = new String [nRegistros];
		            	  	addMes = new String [nRegistros];
		            	  	addAni = new String [nRegistros];
		            	 }
		            	
		            	// Throws NumberFormatException if a stored peso is not a number, since the
		            	// column is TEXT.
		            	addPesos[i]=Double.parseDouble(pesoS);
		            	addDia[i]=diaS.toString();
		            	addMes[i]=mesS.toString();
		            	addAni[i]=aniS.toString();
		            	
		            		if(addPesos[i]>max){
		            			
	 	    	            	max=addPesos[i];
	 	            		}
		            	
		            	
		            	i++;
		            	
		        } while (c.moveToNext());
			}
    	
			c.close();
			db.close();
    	    
			dateValues = new Date[nRegistros];
			puntos = new double[nRegistros];
			
			 // nRegistros starts at 1 and stays 1 when no rows are found; only then, with i still 0,
			 // the single placeholder point is plotted, and max is raised to it.
			 if(i!=0){
				  
					  for (int k = 0; k < nRegistros; k++) {
						  
					      // The deprecated Date constructor takes the year minus 1900 and a
					      // 0-based month, hence the two subtractions; dia is passed unchanged.
					      dateValues[k] = new Date(Integer.parseInt(addAni[k])-1900, Integer.parseInt(addMes[k])-1, Integer.parseInt(addDia[k]));
					  }
					 
					  for (int w = 0; w < nRegistros; w++) {
						  
						  puntos[w]= addPesos[w];
					  }	  

			}else{
				
				  // Un solo punto: se muestra un valor de relleno
				  dateValues[0] = new Date(112, 1, 1);
				  // The lone point gets the value 1.0 and becomes max, so the Y range becomes 0 to
				  // 1.2.
				  double relleno = Double.parseDouble("1");
				  puntos[0]=relleno;
				  max=relleno;
			}
		 
	    dates.add(dateValues);
	    values.add(puntos);

    int[] colors = new int[] { Color.WHITE};

    PointStyle[] styles = new PointStyle[] { PointStyle.DIAMOND};
    // colors and styles each have one entry, matching the single title and the single series.
    XYMultipleSeriesRenderer renderer = buildRenderer(colors, styles);
    
    // The X bounds are the first and last dates in milliseconds; Y runs from 0 to max plus 20
    // percent, so a max of 80 gives 96.
    setChartSettings(renderer,titulo, tituloCX, tituloCY,
    		
      dateValues[0].getTime(), dateValues[dateValues.length-1].getTime(),
      0,max+(max*0.20), Color.GRAY, Color.LTGRAY);
   
      renderer.setYLabels(10);
     
      renderer.setPointSize(8);
      renderer.setShowGrid(true);
      renderer.setZoomButtonsVisible(true);
      
      renderer.setDisplayChartValues(true);
      renderer.setChartValuesTextSize(16); 
      
      //----------------DISEÑO-----------------------------
      renderer.setLabelsColor(Color.GREEN);
      renderer.setXLabelsColor(Color.CYAN);
      renderer.setYLabelsColor( 0, Color.CYAN);
      
      renderer.setAxesColor(Color.BLUE);
      
      // The pattern dd MMM yyyy formats X labels as the day, an abbreviated month name and a
      // four-digit year.
      return ChartFactory.getTimeChartIntent(context, buildDateDataset(titles, dates, values), renderer,
      "dd MMM yyyy");
  }
}
