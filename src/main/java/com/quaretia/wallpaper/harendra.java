package com.quaretia.wallpaper;

/**
 * Holder for a shoppe and a long, both public and mutable.
 */
public class harendra {
	public shoppe dhtml;
	public long belfast;
	
	public harendra() {
		super();
	}
}
