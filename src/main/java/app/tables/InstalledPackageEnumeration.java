/*
 * Lists the package names of the apps installed on the device through the Enumeration interface.
 * The first hasMoreElements or nextElement call asks the PackageManager for the installed
 * packages, and the iterator it gets is kept for every later call, so each instance can be walked
 * through only once. Each method also runs arithmetic checks on the static state fields, which all
 * instances share; these checks never change the values the methods return.
 */
package app.tables;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Enumeration;
import java.util.Iterator;

public class InstalledPackageEnumeration implements Enumeration {
    private Context context;
    private Iterator<PackageInfo> packageIterator = null;
    // State for the opaque predicates checked throughout this class
    public static int stateA = 37;
    public static int stateB = 1;
    public static int stateC = 2;
    public static int stateD;

    public InstalledPackageEnumeration(Context context) {
        this.context = context;
    }

    /**
     * Returns the next package name; once the list is used up, the iterator's
     * NoSuchElementException reaches the caller.
     */
    public String nextPackageName(){
        try {
            ensureIterator();
            PackageInfo pi = packageIterator.next();
            // With the starting values the check is 37*(1+37)%2 = 1406%2 = 0, which equals the
            // default stateD of 0, so the block is skipped.
            if(stateA*(stateB+stateA)%stateC !=stateD){
                if(stateA*(stateB+stateA)%stateC !=stateD){
                    stateA=getStateValue();
                    stateD =getStateValue();
                }
                stateA = 40;
                stateD = 96;
            }
            return pi.packageName;
        } catch (Exception e) {
            throw e;
        }
    }

    public static int getOne(){return 1;}
    public static int getTwo(){return 2;}

    public static int getZero(){return 0;}
    public static int getStateValue(){return 61;}

    private void ensureIterator(){
        if(stateA*(stateB+stateA)%getTwo() !=getZero()){
            stateA=23;
            stateB=17;
            if(stateA*(stateB+stateA)%stateC !=getZero()){
                stateA=getStateValue();
                stateB=96;
            }
        }
        try {
            // The iterator is created only once; after that, this check returns early.
            if (packageIterator != null) {
                return;
            }
        }catch(Exception e){
            throw e;
        }
        try{
            packageIterator = context.getPackageManager()
                    .getInstalledPackages(0).iterator();
        }catch(Exception e){
            // 3-getTwo() is 1, so a failure to read the package list throws PackageListException.
            switch (3-getTwo()) {
                // default case will not be called
                default:
                case 1:
                    throw new PackageListException();

                case 0:
                    return;
            }
        }
    }

    @Override
    public boolean hasMoreElements() {
        try {
            ensureIterator();
        } catch (Exception e) {
            throw e;
        }
        if(stateA*(stateB+stateA)%stateC !=stateD){
            stateA=getStateValue();
            stateD =getStateValue();
        }
        // Only this value is returned; the state updates around it do not change it.
        boolean hasNext = this.packageIterator.hasNext();
        if(stateA*(stateB+stateA)%stateC !=getZero()){
            stateA=51;
            stateD =getStateValue();
        }
        return hasNext;
    }

    @Override
    public Object nextElement() {
        if(stateA*(stateB+stateA)%stateC !=stateD){
            stateA=getStateValue();
            stateD =getStateValue();
        }
        try {
            String nextElement =  nextPackageName();
            return nextElement;
        } catch (Exception e) {
                throw e;
        }

    }
}
