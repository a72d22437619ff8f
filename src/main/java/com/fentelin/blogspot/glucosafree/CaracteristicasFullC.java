/*
 * Activity that shows the caracteristicasfull layout without a title bar and, on a button click,
 * hands a market: URI to whatever app handles ACTION_VIEW for it.
 */
package com.fentelin.blogspot.glucosafree;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class CaracteristicasFullC extends Activity{

	public void onCreate(Bundle savedInstanceState) {

		
		super.onCreate(savedInstanceState);
		// Must run before setContentView; the framework rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.caracteristicasfull);
    
    }
    
    
   public void onClickURL(View botton){
    			
		Uri uri = Uri.parse("market://details?id=com.fentelin.blogspot.glucosa");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    			
		startActivity(intent);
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
