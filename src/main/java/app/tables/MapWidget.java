/*
 * Keeps the inherited pinAnnotations list and the GoogleMap's markers in step. Each pin holds at
 * most one live marker, which placeMarker either creates or moves and retitles, so add, insert,
 * update, refresh and reload all share that one path. Clearing or reloading first drops every
 * pin's marker reference, so the next placement makes a fresh marker instead of touching one the
 * map has removed. Camera moves go straight to the GoogleMap, while the zoom level, map type and
 * scroll flag are also mirrored into fields inherited from MapMarkers.
 */
package app.tables;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.solvavo.vm.LuaTable;

import java.util.ArrayList;

/**
 * The map widget: MapMarkers over a GoogleMap. Each pin annotation gets a marker on the map;
 * tables use the keys "lat", "lon" and "name" as MapMarkers' own tables do.
 */
public class MapWidget extends MapMarkers {

    private final GoogleMap googleMap;
    /**
     * Read only by handleTouch; setInteractive changes it without changing anything on the
     * GoogleMap.
     */
    private boolean interactive = true;
    private float tilt;
    private boolean tracking;

    public MapWidget(Context context) {
        super(context);
        googleMap = new GoogleMap(this);
        // Starts the camera at whatever zoomLevel MapMarkers holds once its constructor has run.
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    /** The live list of pin annotations. */
    public ArrayList<MapAnnotation> getMarkers() {
        return pinAnnotations;
    }

    private void placeMarker(MapAnnotation pin) {
        Marker marker = pin.getMarker();
        LatLng position = new LatLng(pin.latitude, pin.longitude);
        // A marker the map has removed is treated like no marker, so the pin gets a new one
        // instead of updates to a dead one.
        if (marker == null || marker.isRemoved()) {
            pin.setMarker(googleMap.addMarker(position, pin.name));
        } else {
            marker.setPosition(position);
            marker.setTitle(pin.name);
        }
    }

    /**
     * Numbers convert directly; anything else goes through its string form, so "12.5" gives 12.5f,
     * while a non-numeric value or null throws NumberFormatException.
     */
    private static float number(Object value) {
        return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(String.valueOf(value));
    }

    @Override
    public void setInteractive(boolean aFlag) {
        interactive = aFlag;
    }

    @Override
    public View getMapView() {
        return this;
    }

    @Override
    public void moveToAnnotation(MapAnnotation pin) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(pin.latitude, pin.longitude)));
    }

    @Override
    public void addAnnotation(MapAnnotation pin) {
        // There is no duplicate check, unlike insertAnnotation: a pin added twice sits twice in
        // the list, and the second placeMarker only moves its existing marker.
        pinAnnotations.add(pin);
        placeMarker(pin);
    }

    @Override
    public void insertAnnotation(MapAnnotation pin) {
        if (!pinAnnotations.contains(pin)) {
            pinAnnotations.add(pin);
        }
        placeMarker(pin);
    }

    @Override
    public void removeAnnotation(MapAnnotation pin) {
        // ArrayList.remove drops only the first occurrence of the pin.
        pinAnnotations.remove(pin);
        if (pin.getMarker() != null) {
            pin.getMarker().remove();
            pin.setMarker(null);
        }
    }

    @Override
    public void updateAnnotation(MapAnnotation pin) {
        placeMarker(pin);
        // The dirty flag is cleared only after the marker matches the pin.
        pin.setDirty(false);
    }

    @Override
    public void focusAnnotation(MapAnnotation pin) {
        pin.setFocused(true);
        moveToAnnotation(pin);
    }

    @Override
    public void clearAnnotations() {
        // Marker references are dropped before the map is cleared, so a later placeMarker adds new
        // markers for these pins.
        for (MapAnnotation pin : pinAnnotations) {
            pin.setMarker(null);
        }
        pinAnnotations.clear();
        googleMap.clear();
    }

    @Override
    public void setCenterLocation(LuaTable amap) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(
                new LatLng(number(amap.getTable("lat")), number(amap.getTable("lon")))));
    }

    @Override
    public void showAnnotationAt(int index, boolean animated) {
        // Throws IndexOutOfBoundsException when index is outside the list.
        MapAnnotation pin = pinAnnotations.get(index);
        LatLng position = new LatLng(pin.latitude, pin.longitude);
        if (animated) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(position), null);
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(position));
        }
    }

    @Override
    public void selectAnnotation(MapAnnotation pin) {
        pin.setSelected(true);
    }

    @Override
    public void deselectAnnotation(MapAnnotation pin) {
        pin.setSelected(false);
    }

    @Override
    public void setScrollEnabled(boolean aFlag) {
        scrollEnabled = aFlag;
    }

    @Override
    public void setMapType(int type) {
        mapType = type;
        googleMap.setMapType(type);
    }

    @Override
    public void resetMap() {
        clearAnnotations();
    }

    @Override
    public void setMapStyle(String aStyle) {
    }

    @Override
    public void setMapLabel(String label) {
        setLabelText(label);
    }

    @Override
    public void showLayer(LuaTable layer, boolean zoom) {
    }

    @Override
    public void setMapOption(boolean overlay, String value) {
    }

    @Override
    public void setLayerProperty(Object key, Object value) {
    }

    @Override
    public void updateMap() {
        for (MapAnnotation pin : pinAnnotations) {
            placeMarker(pin);
        }
    }

    @Override
    public void setOverlayData(LuaTable parsedOverlays) {
    }

    /** Puts every pin annotation back on a cleared map. */
    @Override
    public void reloadMap() {
        googleMap.clear();
        // Each marker reference is forgotten before placing, so every pin gets a new marker on the
        // freshly cleared map.
        for (MapAnnotation pin : pinAnnotations) {
            pin.setMarker(null);
            placeMarker(pin);
        }
    }

    @Override
    public void setZoomLevel(float level) {
        // The field keeps only the whole-number part (12.7 becomes 12), while the camera gets the
        // exact level; getZoomLevel reads the map, not this field.
        zoomLevel = (int) level;
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(level));
    }

    @Override
    public void setTiltAngle(float angle) {
        tilt = angle;
    }

    @Override
    public void startTracking() {
        tracking = true;
    }

    @Override
    public void stopTracking() {
        tracking = false;
    }

    @Override
    public void refreshMap() {
        updateMap();
    }

    @Override
    public void releaseMap() {
        clearAnnotations();
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // A touch counts as handled only when there is an event and the widget is interactive.
        return event != null && interactive;
    }

    @Override
    public float getZoomLevel() {
        return googleMap.getCameraZoom();
    }

    @Override
    public void setTrafficEnabled(Boolean aFlag) {
    }

    @Override
    public void onPayloadReceived(MapEventListener payload) {
    }

    /** The pin annotations as a list of tables with "lat", "lon" and "name". */
    @Override
    public LuaTable getMapData() {
        LuaTable data = new LuaTable();
        for (MapAnnotation pin : pinAnnotations) {
            LuaTable entry = new LuaTable();
            // Coordinates are stored as double; a pin without a name gets no "name" key.
            entry.setTable("lat", (double) pin.latitude);
            entry.setTable("lon", (double) pin.longitude);
            if (pin.name != null) {
                entry.setTable("name", pin.name);
            }
            data.add(entry);
        }
        return data;
    }
}
