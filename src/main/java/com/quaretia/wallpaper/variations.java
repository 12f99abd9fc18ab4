package com.quaretia.wallpaper;

/**
 * One ad slot's settings, parsed from a comma-separated config string in the order
 * vasu,stern,expire,hemendra,singaravelan,stall,studied,rubber. Missing parts read as "" or 0,
 * so an empty string keeps every gate that uses it shut.
 */
public class variations {
	public String vasu, stern;
	public Long expire, stall, studied, rubber;
	public long hemendra, singaravelan;

	public variations(String config) {
		String[] parts = (config + ",,,,,,,").split(",", -1);
		long[] n = new long[6];
		for (int i = 0; i < n.length; i++) {
			String part = parts[i + 2].trim();
			n[i] = part.isEmpty() ? 0L : Long.parseLong(part);
		}
		vasu = parts[0].trim();
		stern = parts[1].trim();
		expire = n[0];
		hemendra = n[1];
		singaravelan = n[2];
		stall = n[3];
		studied = n[4];
		rubber = n[5];
	}
}
