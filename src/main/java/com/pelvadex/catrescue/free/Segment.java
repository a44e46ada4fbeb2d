package com.pelvadex.catrescue.free;

/**
 * A piece whose position is its first cell index in the 36-cell board string.
 */
public class Segment
{

    boolean horizontal;
    int length;
    int position;
    int index;
    boolean selected;
    boolean target;

    public Segment(boolean h, int l, int s)
    {
        horizontal = h;
        length = l;
        position = s;
        selected = false;
    }

}
