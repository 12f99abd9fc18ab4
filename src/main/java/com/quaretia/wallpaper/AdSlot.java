package com.quaretia.wallpaper;

/**
 * One ad slot's settings, parsed from a comma-separated config string in the order
 * adType,placementId,showDelay,maxImpressions,maxClicks,requestDelay,requestInterval,
 * intervalMaxClicks. Missing parts read as "" or 0, so an empty string keeps every gate that uses
 * it shut.
 */
public class AdSlot {
	public String adType, placementId;
	public Long showDelay, requestDelay, requestInterval, intervalMaxClicks;
	public long maxImpressions, maxClicks;

	public AdSlot(String config) {
		String[] parts = (config + ",,,,,,,").split(",", -1);
		long[] n = new long[6];
		for (int i = 0; i < n.length; i++) {
			String part = parts[i + 2].trim();
			n[i] = part.isEmpty() ? 0L : Long.parseLong(part);
		}
		adType = parts[0].trim();
		placementId = parts[1].trim();
		showDelay = n[0];
		maxImpressions = n[1];
		maxClicks = n[2];
		requestDelay = n[3];
		requestInterval = n[4];
		intervalMaxClicks = n[5];
	}
}
