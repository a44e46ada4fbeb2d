/*
 * Collects the markers of one board column in insertion order.
 */
package com.pelvadex.catrescue.free;

import java.util.ArrayList;

public class VersionBucket
{
	ArrayList<Marker> versions;
	
	public VersionBucket()
	{
		versions = new ArrayList<Marker>();
	}
}
