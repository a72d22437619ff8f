/*
 * Shows the help1 layout. Both click handlers open DatosC and then finish this activity.
 */
package com.fentelin.blogspot.glucosafree;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class HelpA extends Activity 
{	  
	 	@Override  
	    public void onCreate(Bundle savedInstanceState) 
	 	{  
	        super.onCreate(savedInstanceState);		        		        
	        setContentView(R.layout.help1);	
	    }	 	
	 	 /**
	 	  * Finishing after startActivity removes the help screen from the back stack, so pressing
	 	  * back from DatosC does not return here.
	 	  */
	 	 public void onClickRegresa(View botton)
	     {
	         Intent intent = new Intent();
	         intent.setComponent(new ComponentName(this, DatosC.class));    		        
	         startActivity(intent);     		        
	         finish();    
	     }
	 	public void onClickRegresa2(View botton)
	     {
	         Intent intent = new Intent();
	         intent.setComponent(new ComponentName(this, DatosC.class));    		        
	         startActivity(intent);     		        
	         finish();    
	     }
	 
	 	@Override  
	    protected void onDestroy() 
	 	{  
	        super.onDestroy();
	    }  		 	
	    @Override  
	    protected void onResume() 
	    {  
	    	super.onResume();
	    }
}
