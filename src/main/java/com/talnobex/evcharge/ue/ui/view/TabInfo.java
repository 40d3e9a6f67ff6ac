/*
 * Plain mutable holder for one tab. It keeps a target class name, an icon resource id, a text
 * resource id and an integer id, set in the constructor and exposed through getters and setters.
 */
package com.talnobex.evcharge.ue.ui.view;

public class TabInfo {
	private String className;
	private int iconRes;
	private int textRes;
	private int id;
	
	/**
	 * activityName is stored as className and imgRes as iconRes.
	 */
	public TabInfo(String activityName, int imgRes, int textRes, int id){
		className = activityName;
		iconRes = imgRes;
		this.textRes = textRes;
		this.id = id;
	}
	
	public String getClassName() {
		return className;
	}
	
	public int getIconRes() {
		return iconRes;
	}
	
	public int getId() {
		return id;
	}
	
	public int getTextRes() {
		return textRes;
	}
	
	public void setClassName(String className) {
		this.className = className;
	}
	
	public void setIconRes(int tagImage) {
		this.iconRes = tagImage;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setTextRes(int textRes) {
		this.textRes = textRes;
	}
}
