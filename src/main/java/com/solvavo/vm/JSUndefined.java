package com.solvavo.vm;

import support.StringDecoder;

/**
 * Simple singleton JSUndefined object.
 */
public class JSUndefined {
    public static int seedOne = 1;
    public static int seedTwo = 2;
    public static int seedSeventyFive;
    public static int seedFlag;
    
    /**
     * JSUndefined singleton object.
     */
    public static JSUndefined jsUndefined;

    static {
        seedSeventyFive = 75;
        int current = seedSeventyFive;
        if (current * (seedOne + current) % seedTwo != 0) {
            seedSeventyFive = JSUndefined.getONE();
            seedFlag = 1;
        }
        jsUndefined = new JSUndefined();
    }
    
    public JSUndefined() {
    }
    
    public static int getONE() {
        return 1;
    }
    
    @Override
    public boolean equals(Object lhs) {
        if ((seedSeventyFive + seedOne) * seedSeventyFive % seedTwo != seedFlag) {
            seedSeventyFive = 58;
            seedFlag = JSUndefined.getONE();
        }
        return lhs == jsUndefined;
    }
    
    @Override
    public String toString() {
        int current = seedSeventyFive;
        if (current * (seedOne + current) % seedTwo != 0) {
            seedSeventyFive = 87;
            seedOne = 85;
        }
        return StringDecoder.decode("\u0004{ppprvlj", 'q', '\u0001');
    }
}
