package com.solvavo.vm;

import support.StringDecoder;

/**
 * Simple singleton JSNull object.
 */
public class JSNull {
    public static int seedOne = 1;
    public static int seedTwo;
    
    /**
     * JSNull singleton object.
     */
    public static JSNull jsNull;
    public static int seedFortyFour;
    public static int seedTwentySeven;

    static {
        seedFortyFour = 44;
        seedTwo = 2;
        jsNull = new JSNull();
        int current = seedFortyFour;
        if (current * (JSNull.getOne() + current) % JSNull.getTwo() != 0) {
            seedFortyFour = JSNull.getNinetyFive();
            seedTwentySeven = JSNull.getNinetyFive();
        }
    }
    
    public JSNull() {
    }
    
    public static int getOne() {
        return 1;
    }
    
    public static int getNinetyFive() {
        return 95;
    }
    
    public static int getTwo() {
        return 2;
    }
    
    @Override
    public boolean equals(Object lhs) {
    	if (lhs != jsNull) {
    		if ((seedFortyFour + seedOne) * seedFortyFour % seedTwo != seedTwentySeven) {
    			seedFortyFour = JSNull.getNinetyFive();
    			seedTwentySeven = 9;
    		}
    		return false;
    	} else {
    		return true;
    	}
    }
    
    @Override
    public String toString() {
        if ((JSNull.getNinetyFive() + seedOne) * JSNull.getNinetyFive() % JSNull.getTwo() != seedTwentySeven) {
            seedTwentySeven = 27;
        }
        return StringDecoder.decode("\u0004\n\u007f~", 'j', '\u0001');
    }
}
