/*
 * Splash screen that shows the splash layout while a background thread stores the sticker drawable
 * ids and the image directory string in SimApp. After a pause of about three seconds it closes
 * itself and opens SimCamera.
 */
package pt.bridabex.sim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

public class Sim extends Activity {
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState); 
	  
	  // Removes title bar
	  requestWindowFeature(Window.FEATURE_NO_TITLE); 
	  
	  // Removes notification bar
	  getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
	  setContentView(R.layout.splash);
	  Thread splashThread = new Thread() {
	  @Override
	  public void run() {
	   try {
		   int waited = 0;
		   ((SimApp)getApplication()).setmAvailableStickers(getStickers());
		   ((SimApp)getApplication()).setmImgDirectory(getString(R.string.directory));
		   
	    // Splash screen pause time
	    while (waited < 3000) {
	     // Thirty sleeps of 100 ms give the 3000 ms pause.
	     sleep(100);
	     waited += 100;
	    }
	    	     
	   } catch (InterruptedException e) {
	    // do nothing
	   } finally {
	    // Because this runs in finally, an interrupted sleep still moves on to the camera screen.
	    finish();
	    
	    startActivity(new Intent(Sim.this, SimCamera.class));
	    
	   }    
	  }
	  };
	  splashThread.start();   
	 }
	 
	 public ArrayList<Integer> getStickers(){
		 
		 String[] tempArray = getResources().getStringArray(R.array.stickers);
		 int len = tempArray.length;
    	 ArrayList<Integer> ret = new ArrayList<Integer>(len);
    	
    	 // Each name in the stickers array is resolved to a drawable id, keeping array order;
    	 // getIdentifier gives 0 for a name with no matching drawable.
    	 for (int i=0; i<len; i++)
    		 ret.add(getResources().getIdentifier(tempArray[i], "drawable", getPackageName()));
    	 
    	
			tempArray= null;
		 
			return ret;
		 
	 }
}
