/*
 * Holds two string constants naming a single pick and a multiple pick.
 */
package com.zaltelix.ezmaru.ver2.beans;

public class Action 
{
	public static final String ACTION_PICK = "ezmaru.ACTION_PICK";
	
	public static final String ACTION_MULTIPLE_PICK = "ezmaru.ACTION_MULTIPLE_PICK";	
}
