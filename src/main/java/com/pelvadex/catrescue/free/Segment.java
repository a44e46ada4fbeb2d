package com.pelvadex.catrescue.free;

/**
 * A piece whose start is its first cell index in the 36-cell board string.
 */
public class Segment
{

    boolean horizontal;
    int length;
    int start;
    int extra;
    boolean solved;
    boolean exit;

    public Segment(boolean h, int l, int s)
    {
        horizontal = h;
        length = l;
        start = s;
        solved = false;
    }

}
