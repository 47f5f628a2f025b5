/*
 * Checks map annotations on a MapWidget under Robolectric: adding, moving and removing them, and
 * where the camera points after each step. It also checks centring on a pin through
 * MarkerCenterTask, which taps the marker it finds and raises an error when none matches. Finally
 * it checks spherical distance, heading and offset math on a sphere of radius 6371009 metres.
 */
package app.tables;

import static org.junit.Assert.*;

import com.google.android.gms.maps.model.LatLng;
import com.solvavo.vm.LuaTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapMarkersTest {

    @Test
    public void markersAreAddedMovedRemovedAndCentred() {
        MapWidget map = new MapWidget(RuntimeEnvironment.getApplication());
        // Annotations are inner objects of the map, built with map.new, and the two floats are
        // latitude then longitude.
        MapMarkers.MapAnnotation a = map.new MapAnnotation("a", 10f, 20f, "pin", null, true, null, false);
        MapMarkers.MapAnnotation b = map.new MapAnnotation("b", -5f, 7f, "pin", null, true, null, false);
        map.addAnnotation(a);
        map.showAnnotationWith(b, true, true);
        assertEquals(2, map.getGoogleMap().getMarkers().size());
        // showAnnotationWith centres the camera on the last pin
        assertEquals(-5.0, map.getGoogleMap().getCameraTarget().latitude, 1e-6);

        a.latitude = 11f;
        // updateAnnotation carries the changed latitude field over to the marker's position.
        map.updateAnnotation(a);
        assertEquals(11.0, a.getMarker().getPosition().latitude, 1e-6);

        map.removeAnnotation(a);
        assertEquals(1, map.getGoogleMap().getMarkers().size());
        // Removal also clears the annotation's marker reference, so it reads null afterwards.
        assertNull(a.getMarker());

        LuaTable centre = new LuaTable();
        centre.setTable("lat", 48.0);
        centre.setTable("lon", 2.0);
        map.setCenterLocation(centre);
        assertEquals(2.0, map.getGoogleMap().getCameraTarget().longitude, 1e-6);
    }

    @Test
    public void centringOnAMarkerTapsIt() {
        final java.util.ArrayList<float[]> taps = new java.util.ArrayList<float[]>();
        // dispatchTouchEvent records action, x and y and reports the event handled, so the tap the
        // task sends can be counted.
        MapWidget map = new MapWidget(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean dispatchTouchEvent(android.view.MotionEvent event) {
                taps.add(new float[]{event.getActionMasked(), event.getX(), event.getY()});
                return true;
            }
        };
        map.addAnnotation(map.new MapAnnotation("a", 10f, 20f, "pin", null, true, null, false));
        // the map widget's type name is a hidden string ("" here)
        com.solvavo.api.ui.LuaWidget widget = new com.solvavo.api.ui.LuaWidget("map1", "");
        widget.setWidget(map);
        // Centring on 10, 20 matches the pin: the camera moves to longitude 20, and two touch
        // events arrive, the second an ACTION_UP.
        new MarkerCenterTask(widget, 10f, 20f).run();
        assertEquals(20.0, map.getGoogleMap().getCameraTarget().longitude, 1e-6);
        assertEquals(2, taps.size());
        assertEquals(android.view.MotionEvent.ACTION_UP, (int) taps.get(1)[0]);
        try {
            // No pin sits at 1, 1, so run raises LuaError 208.
            new MarkerCenterTask(widget, 1f, 1f).run();
            fail();
        } catch (com.solvavo.vm.LuaError e) {
            assertEquals(208, e.getErrorCode());
        }
    }

    @Test
    public void sphericalDistancesAndHeadings() {
        LatLng equator0 = new LatLng(0, 0);
        LatLng equator1 = new LatLng(0, 1);
        LatLng north = new LatLng(1, 0);
        // one degree of longitude on the equator: 2 * pi * 6371009 / 360
        assertEquals(111195.08, SphericalUtil.computeDistanceBetween(equator0, equator1), 1.0);
        // Headings are degrees clockwise from north: due east is 90, due north 0, and due west -90
        // rather than 270.
        assertEquals(90.0, SphericalUtil.computeHeading(equator0, equator1), 1e-6);
        assertEquals(0.0, SphericalUtil.computeHeading(equator0, north), 1e-6);
        assertEquals(-90.0, SphericalUtil.computeHeading(equator1, equator0), 1e-6);
        // Moving one degree's arc length due north from the origin lands at latitude 1.
        LatLng moved = SphericalUtil.computeOffset(equator0, 111195.08, 0);
        assertEquals(1.0, moved.latitude, 1e-4);
        // two degrees east of 179 crosses the antimeridian to -179
        assertEquals(-179.0, SphericalUtil.computeOffset(new LatLng(0, 179), 2 * 111195.08, 90).longitude, 1e-4);
    }
}
