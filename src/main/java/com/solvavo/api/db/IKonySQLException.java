/*
 * Abstract unchecked exception for reporting database errors, built with or without a message. The
 * four static getters return fixed integers, and the getMessage, printStackTrace and toString
 * overrides return or do the same as RuntimeException's own versions.
 */
package com.solvavo.api.db;

/**
 * Extends RuntimeException, so callers need not declare or catch it.
 */
public abstract class IKonySQLException extends RuntimeException {
    
    public IKonySQLException() {
    }

    public IKonySQLException(String msg) {
        super(msg);
    }

    public static int getZero() {
        return 0;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getEightySeven() {
        return 87;
    }

    public static int getOne() {
        return 1;
    }

    public String getMessage() {
        int eightySeven = getEightySeven();
        int tmp1 = eightySeven * (getOne() + eightySeven) % getTwo();
        return super.getMessage();
    }

    public void printStackTrace() {
        super.printStackTrace();
        int tmp1 = (getEightySeven() + getOne())* getEightySeven() % getTwo();
        getZero();
    }

    public String toString() {
        int tmp1 = (getEightySeven() + getOne())* getEightySeven() % getTwo();
        getZero();
        return super.toString();
    }
}
