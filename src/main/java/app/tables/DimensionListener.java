/*
 * Callback that receives a new width, height and fixed flag.
 */
package app.tables;

public interface DimensionListener {

    void onDimensionsChanged(int width, int height, boolean fixed);
}
