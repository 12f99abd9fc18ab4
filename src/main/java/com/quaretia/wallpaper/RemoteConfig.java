package com.quaretia.wallpaper;

/**
 * The remote config record: plain public fields, mapped by name by Gson and the database.
 */
public class RemoteConfig {
	public long browse, silent, advising, bust, arokya;
	public String educator, occurs, textiles, ananmaya, elephant11, elephant12, elephant21, elephant22,
	elephant31, elephant32, elephant41, elephant42;

	public RemoteConfig() {
		super();
	}
}
