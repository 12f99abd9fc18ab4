package com.quaretia.wallpaper;

/**
 * A RemoteConfig with its revision number, as the database stores them.
 */
public class VersionedConfig {
	public RemoteConfig dhtml;
	public long belfast;
	
	public VersionedConfig() {
		super();
	}
}
