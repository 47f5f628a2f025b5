/*
 * Shared key names for latitude, longitude and cell id, plus an integer scale factor.
 */
package app.tables;

public class LocationConstants
{
    public static final String LATITUDE_KEY = "latitude";
    public static final String LONGITUDE_KEY = "longitude";
    public static final String CELL_ID_KEY = "cellid";
    
    public static final int SCALE = 100000;
}
