// Stand-in for the start-up library: one instance per process, initialize does nothing.
package com.initlib;

import android.content.Context;

public class InitLib {

    private static InitLib instance;

    public static synchronized InitLib getInstance(Context context) {
        if (instance == null) {
            instance = new InitLib();
        }
        return instance;
    }

    public void initialize() {
    }
}
