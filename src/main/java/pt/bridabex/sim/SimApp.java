/*
 * Application-wide state shared between activities. The splash screen fills the available sticker
 * ids and the image directory, and SimCamera stores the chosen image's file path, from a capture
 * or a gallery pick, in mImgUri. mLstStickers is edited through addSticker, removeSticker and
 * clearStickers.
 */
package pt.bridabex.sim;

import android.app.Application;

import java.util.ArrayList;

public class SimApp extends Application{
	private String mImgUri;
	private ArrayList<Integer> mLstStickers;
	private ArrayList<Integer> mAvailableStickers;
	private String mImgDirectory;
	
	public ArrayList<Integer> getmAvailableStickers() {
		return mAvailableStickers;
	}

	public void setmAvailableStickers(ArrayList<Integer> mAvailableStickers) {
		this.mAvailableStickers = mAvailableStickers;
	}

	public String getmImgDirectory() {
		return mImgDirectory;
	}

	public void setmImgDirectory(String mImgDirectory) {
		this.mImgDirectory = mImgDirectory;
	}

	public String getmImgUri() {
		return mImgUri;
	}
	
	public void setmImgUri(String mImgUri) {
		this.mImgUri = mImgUri;
	}
	
	public ArrayList<Integer> getmLstStickers() {
		return mLstStickers;
	}
	
	public void setmLstStickers(ArrayList<Integer> mLstStickers) {
		this.mLstStickers = mLstStickers;
	}
	
	/**
	 * These list operations need mLstStickers to be set; the no-argument constructor creates it
	 * empty.
	 */
	public void addSticker(Integer s){
		mLstStickers.add(s);
	}
	
	/**
	 * Passing an Integer selects List.remove(Object), which removes the first equal id, not the
	 * element at that index.
	 */
	public void removeSticker(Integer s){
		mLstStickers.remove(s);
	}
	
	public void clearStickers(){
		mLstStickers.clear();
	}
	
	public SimApp (){
		mLstStickers = new ArrayList<Integer>(); 
		mAvailableStickers = new ArrayList<Integer>();
	}
	
	public SimApp(String imguri, ArrayList<Integer> lstWorkStickers,  ArrayList<Integer> lstAvailable){
		mImgUri = imguri; 
		mLstStickers = lstWorkStickers; 
		mImgDirectory = getString(R.string.directory);
	}
	
}
