/*
 * One vertical-piece cell found by BoardParser: its letter and string index.
 */
package com.pelvadex.catrescue.free;

public class Marker
{
	char kind;
	int position;
}
