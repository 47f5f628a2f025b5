/*
 * Abstract base for a map widget: a LinearLayout that holds shared map settings, listener hooks
 * and annotation lists, while subclasses draw the map through the abstract methods. Script values
 * arrive as LuaTable objects or plain objects. The location, title and callout setters keep either
 * a table or a string, never both, and write a default sourceType and anchor into any table that
 * carries a "source" key. Size and margin changes are made on the single layoutParams object and
 * take effect only when setLayoutParams runs, sometimes posted to the view's queue. geocodeAddress
 * looks up a text address on a worker thread and passes one result to the overlay listener on the
 * main thread.
 */
package app.tables;

import android.content.Context;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.Marker;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public abstract class MapMarkers extends LinearLayout implements ChartComponent, PayloadListener, TimedComponent {

    public static final String TAG = "KonyMap";
    public static final int defaultPinType = 6;
    /**
     * These non-final statics are shared by every map instance, so changing one changes all of
     * them; defaultSourceKind and defaultJoinType have no initializer and start at 0.
     */
    public static int defaultRouteType = 4;
    public static int defaultLayerType = 7;
    public static int defaultTypeCode = 5;
    public static int defaultSourceKind;
    public static int defaultStartType = 2;
    public static int defaultEndType = 3;
    public static int defaultAnchor = 6;
    public static int defaultAnchorType = 1;
    public static int defaultLineCap = 8;
    public static int defaultJoinType;
    public static final int defaultRadiusType = 2;
    public static int defaultPolygonType = 2;
    public static int defaultOverlayType = 1;
    public static final int defaultPolylineType = 4;
    public static final int defaultMapType = 1;
    public static int markerTypeDefault = 3;
    public static int defaultMapHeight = -1;
    /**
     * setMapTypeByName matches these names with case-sensitive equals, so "normal" does not match
     * "Normal".
     */
    public final String mapTypeNormal = "Normal";
    public final String mapTypeSatellite = "Satellite";
    public final String mapTypeStreet = "Street";
    public final String mapTypeTraffic = "Traffic";
    public WidgetListener mapListener = null;
    public Context context;
    public MapConfig mapConfig;
    public OnRefreshListener refreshListener;
    public OnOverlayChangedListener overlayListener;
    public LuaTable sourceTable;
    /**
     * Hashtable rejects null keys and values, and showLayers walks it in the table's own order,
     * not insertion order.
     */
    public Hashtable<String, LuaTable> layers = new Hashtable<String, LuaTable>();
    public OnAnnotationSelectedListener calloutListener;
    public OnDragEndListener dragListener;
    public OnReadyListener readyListener;
    public OnRegionChangedListener selectListener;
    public OnLayerUpdateListener routeListener;
    public InfoViewFactory markerViewFactory;
    public LayoutParams layoutParams;
    public String locationText;
    public String defaultColor = "FF0000FF", defaultLineWidth = "3";
    public int zoomLevel = 15;
    public int mapType = 1;
    public boolean scrollEnabled = true;
    public boolean fullScreen = false;
    /**
     * Stays null until setMargins runs, which fills it as left, top, right, bottom.
     */
    public Rect margins = null;
    public String widgetId = null;
    /**
     * Stays 0 until setWidgetId computes an id and passes it to setId.
     */
    public int viewId = 0;
    public Boolean pendingShowFlag = false;
    public void setPendingVisibility(Boolean flag) {
        pendingShowFlag = flag;
    }

    /**
     * Clears locationText, so a table location and a text location never coexist. The table is
     * changed in place, so the caller's own table gains the default keys. A table without "source"
     * is kept as it is.
     */
    private void applyLocationTable(LuaTable aTable) {
        sourceTable = aTable;
        locationText = null;
        if (sourceTable != null) {
            if (sourceTable.map.containsKey("source")) {
                if (!sourceTable.map.containsKey("sourceType")) {
                    // Defaults are stored as doubles, so with defaultSourceKind at 0 the table
                    // gets sourceType 0.0 and anchor 6.0.
                    sourceTable.setTable("sourceType", (double) defaultSourceKind);
                }
                if (!sourceTable.map.containsKey("anchor")) {
                    sourceTable.setTable("anchor", (double) defaultAnchor);
                }
            }
        }
    }

    /**
     * A LuaTable goes through applyLocationTable. Null and LuaNil.nil clear both fields. Any other
     * object becomes its toString text, with sourceTable cleared.
     */
    public void setLocationValue(Object o) {
        if (o instanceof LuaTable) {
            applyLocationTable((LuaTable) o);
        } else if (o == null || o == LuaNil.nil) {
            sourceTable = null;
            locationText = null;
        } else {
            sourceTable = null;
            locationText = o.toString();
        }
    }

    public interface OnReadyListener {
        void onReady();
    }

    public void setReadyListener(OnReadyListener aListener) {
        readyListener = aListener;
    }

    public interface OnOverlayChangedListener {
        void onOverlayChanged(LuaTable aTable);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnRegionChangedListener {
        void onRegionChanged(LuaTable aTable);
    }

    public void setMapFlag(Boolean aFlag) {
        // do nothing here
    }

    public interface OnAnnotationSelectedListener {
        void onAnnotationSelected(MapAnnotation annotation);
    }

    public interface OnLayerUpdateListener {
        void onLayerUpdate(LuaTable aTable);
    }

    public interface InfoViewFactory {
        View createInfoView(Hashtable aTable);
    }

    public interface OnDragEndListener {
        void onDragEnd(MapAnnotation annotation);
    }

    /**
     * Inner (non-static) class, so parseSource reads the enclosing class's defaultSourceKind and
     * defaultAnchor. Each instance keeps its title and subtitle either as text or as a table
     * (infoTable, calloutData), never both at once.
     */
    public class MapAnnotation {
        public String title = null;
        public LuaTable infoTable = null;
        public String subtitle = null;
        public LuaTable calloutData = null;
        private String pinLabel = null;
        public String name;
        public float latitude;
        public float longitude;
        public String type;
        public String iconKey;
        public boolean visible;
        public boolean focused;
        public View infoView;
        public Hashtable properties;
        public boolean enabled;
        public boolean draggable;
        private boolean selected;
        private Marker marker;
        private View calloutView;
        private LuaTable extraData;
        private boolean dirty = false;

        /**
         * New annotations start focused, with no info view, and with enabled false whatever the
         * caller passes.
         */
        public MapAnnotation(String name, float latitude, float longitude, String type,
                             String iconKey, boolean visible, Hashtable properties, boolean draggable) {
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.type = type;
            this.iconKey = iconKey;
            this.visible = visible;
            this.focused = true;
            this.infoView = null;
            this.properties = properties;
            this.enabled = false;
            this.draggable = draggable;
        }

        /**
         * A null table, or one without "source", clears infoTable when it is the table passed.
         * Otherwise missing sourceType and anchor get the class defaults.
         */
        private void parseSource(LuaTable locationSource) {
            if (locationSource != null && locationSource.map.containsKey("source")) {
                if (!locationSource.map.containsKey("sourceType")) {
                    locationSource.setTable("sourceType", (double) defaultSourceKind);
                }
                if (!locationSource.map.containsKey("anchor")) {
                    locationSource.setTable("anchor", (double) defaultAnchor);
                }
            } else if (locationSource == infoTable) {
                infoTable = null;
            }
        }

        public boolean isDirty() {
            return dirty;
        }

        public void setDirty(boolean b) {
            dirty = b;
        }

        /**
         * Null or LuaNil.nil leaves both calloutData and subtitle unchanged. A table replaces the
         * subtitle text, and any other object replaces the table.
         */
        public void setCalloutValue(Object o) {
            if (o != LuaNil.nil && o != null) {
                if (o instanceof LuaTable) {
                    calloutData = (LuaTable) o;
                    // A callout table without "source" is still kept in calloutData. Only when it
                    // is the same object as infoTable does parseSource clear infoTable.
                    parseSource(calloutData);
                    subtitle = null;
                } else {
                    calloutData = null;
                    subtitle = o.toString();
                    // Whitespace-only text such as "  " trims to empty and is stored as null, so
                    // the callout then has neither text nor table.
                    if (subtitle.trim().equals(""))
                        subtitle = null;
                }
            }
        }

        public boolean isSelected() {
            return selected;
        }

        public String getPinLabel() {
            return pinLabel;
        }

        public void setSelected(boolean aFlag) {
            selected = aFlag;
        }

        public void setMarker(Marker aMarker) {
            marker = aMarker;
        }

        public Marker getMarker() {
            return marker;
        }

        public View getInfoView() {
            return infoView;
        }

        public void setFocused(boolean aFlag) {
            focused = aFlag;
        }

        public void setInfoView(View aView) {
            infoView = aView;
        }

        public void setCalloutView(View aView) {
            calloutView = aView;
        }

        public View getCalloutView() {
            return calloutView;
        }

        /**
         * Same pattern as setCalloutValue. Null or nil keeps the previous title, a table replaces
         * the text, and blank text becomes null.
         */
        public void setTitleValue(Object o) {
            if (o != LuaNil.nil && o != null) {
                if (o instanceof LuaTable) {
                    infoTable = (LuaTable) o;
                    // A title table without "source" is the very object in infoTable, so
                    // parseSource clears it. With title also set to null, the annotation is left
                    // with no title at all.
                    parseSource(infoTable);
                    title = null;
                } else {
                    infoTable = null;
                    title = o.toString();
                    if (title.trim().equals("")) {
                        title = null;
                    }
                }
            }
        }

        public void setPinLabel(String aLabel) {
            pinLabel = aLabel;
        }

        public void setExtraData(LuaTable aTable) {
            extraData = aTable;
        }

        public LuaTable getExtraData() {
            return extraData;
        }
    }

    @Override
    public void setWidgetListener(WidgetListener aListener) {
        mapListener = aListener;
    }

    @Override
    public String getWidgetType() {
        return TAG;
    }

    @Override
    public long getPreferredWidth() {
        return HttpDefaults.getDefaultValue("MapWidth");
    }

    @Override
    public long getPreferredHeight() {
        return HttpDefaults.getDefaultValue("MapHeight");
    }

    /**
     * setAnnotations replaces pinAnnotations with the caller's list, and getAnnotations returns
     * that same object. The index that showAnnotationWith computes is read from this list.
     */
    public ArrayList<MapAnnotation> pinAnnotations = new ArrayList<MapAnnotation>();
    public ArrayList<MapAnnotation> routeAnnotations = new ArrayList<MapAnnotation>();
    public ArrayList<MapAnnotation> shapeAnnotations = new ArrayList<MapAnnotation>();

    /**
     * Width and height start as WRAP_CONTENT, but these params are not attached to the view until
     * applyLayoutParams or setMargins calls setLayoutParams.
     */
    public MapMarkers(Context context) {
        super(context);
        this.context = context;
        this.layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    public static String polylineConfig = "polylineconfig";
    public static String startLocation = "startlocation";
    public static String endLocation = "endlocation";
    public static String lineWidth = "linewidth";
    public static String lineColor = "linecolor";

    // camel-case key names when the platform flag is set
    static {
        if (KonyMain.b0425042504250425Х0425ХХ() == true) {
            startLocation = "startLocation";
            endLocation = "endLocation";
            polylineConfig = "polylineConfig";
            lineColor = "lineColor";
            lineWidth = "lineWidth";
        }
    }

    /**
     * Empty in this class, so calls have no effect unless a subclass overrides it.
     */
    public void updateRoute(LuaTable routetable, boolean navigate) {
    }

    public static String sourceKey = "source";
    public static String sourceTypeKey = "sourceType";
    public static String locationsKey = "locations";
    public static String radiusKey = "radius";
    public static String polygonConfigKey = "polygonConfig";
    public static String circleConfigKey = "circleConfig";
    public static String idKey = "id";
    public static String innerPolygonsKey = "innerPolygons";
    public static String anchorKey = "anchor";
    public static String fillColorKey = "fillColor";
    public static String navigateAndZoomKey = "navigateAndZoom";
    public static String centerLocationKey = "centerLocation";

    public void setDragListener(OnDragEndListener aListener) {
        dragListener = aListener;
    }

    public void setCalloutListener(OnAnnotationSelectedListener aListener) {
        this.calloutListener = aListener;
    }

    public OnAnnotationSelectedListener getCalloutListener() {
        return calloutListener;
    }

    public void setSelectListener(OnRegionChangedListener aListener) {
        selectListener = aListener;
    }

    public void setOverlayListener(OnOverlayChangedListener aListener) {
        overlayListener = aListener;
    }

    public void setRouteListener(OnLayerUpdateListener aListener) {
        routeListener = aListener;
    }

    public void setMarkerViewFactory(InfoViewFactory aFactory) {
        markerViewFactory = aFactory;
    }

    public abstract void setInteractive(boolean aFlag);

    public abstract View getMapView();

    public abstract void moveToAnnotation(MapAnnotation pin);

    public abstract void addAnnotation(MapAnnotation pin);

    public abstract void insertAnnotation(MapAnnotation pin);

    public abstract void removeAnnotation(MapAnnotation pin);

    public abstract void updateAnnotation(MapAnnotation pin);

    public abstract void focusAnnotation(MapAnnotation pin);

    public abstract void clearAnnotations();

    public abstract void setCenterLocation(LuaTable amap);

    /**
     * If neither centre nor animated is set, the pin is only added. Otherwise it is inserted and
     * then shown at the last index of pinAnnotations. A null pin is ignored.
     */
    public void showAnnotationWith(MapAnnotation aPin, boolean animated,
                                   boolean centre) {
        if (aPin != null) {
            if (!centre && !animated) {
                addAnnotation(aPin);
            } else {
                insertAnnotation(aPin);
                // Assumes the inserted pin ends up last in pinAnnotations. With four pins in the
                // list after insertion, index 3 is passed. An empty list would pass -1.
                showAnnotationAt(pinAnnotations.size() - 1, animated);
            }
        }
    }

    public abstract void showAnnotationAt(int index, boolean animated);

    public abstract void selectAnnotation(MapAnnotation pin);

    public abstract void deselectAnnotation(MapAnnotation pin);

    public abstract void setScrollEnabled(boolean aFlag);

    public abstract void setMapType(int type);

    public abstract void resetMap();

    public abstract void setMapStyle(String aStyle);

    public abstract void setMapLabel(String label);

    public abstract void showLayer(LuaTable layer, boolean zoom);

    public abstract void setMapOption(boolean overlay, String value);

    public abstract void setLayerProperty(Object key, Object value);

    public abstract void updateMap();

    public abstract void setOverlayData(LuaTable parsedOverlays);

    public abstract void reloadMap();

    public abstract void setZoomLevel(float level);

    public abstract void setTiltAngle(float angle);

    public abstract void startTracking();

    public abstract void stopTracking();

    public abstract void refreshMap();

    public abstract void releaseMap();

    /**
     * A null address clears the pins through setAnnotations(null, true) on the calling thread.
     * Otherwise the lookup runs on a new thread, because Geocoder lookups block.
     */
    public void geocodeAddress(final String address) {
        if (address == null) {
            setAnnotations(null, true);
            return;
        }

        new Thread(new Runnable() {
            public void run() {

                Geocoder gc = new Geocoder(KonyMain.getActContext());
                List<Address> addresses = null;

                try {
                    // Asks for at most one match. An IOException is only logged, and addresses
                    // stays null, so nothing is posted and the listener never hears of the
                    // failure.
                    addresses = gc.getFromLocationName(address, 1);
                } catch (IOException e) {
                    KonyApplication.getLogger().log(0, TAG, e + "");
                }

                // A null or empty result also ends the thread silently, without calling the
                // listener.
                if (addresses != null && addresses.size() > 0) {

                    Address a = addresses.get(0);

                    StringBuffer sb = new StringBuffer();
                    // The bound is inclusive. getMaxAddressLineIndex returns -1 when there are no
                    // address lines, and then desc is empty. Each line is followed by " \n".
                    for (int i = 0, len = a.getMaxAddressLineIndex(); i <= len; i++) {

                        sb.append(a.getAddressLine(i));
                        sb.append(" \n");
                    }

                    final LuaTable annotations = new LuaTable();
                    LuaTable annotation = new LuaTable();
                    annotations.add(annotation);
                    // Coordinates are narrowed from double to float. name holds getLocality, which
                    // can be null for some addresses.
                    annotation.setTable("lat", (float) a.getLatitude());
                    annotation.setTable("lon", (float) a.getLongitude());
                    annotation.setTable("name", a.getLocality());
                    annotation.setTable("desc", sb.toString());
                    annotation.setTable("showCallout", true);
                    annotation.setTable("addressFromLocationName", address);

                    // The listener is read on the main thread when the runnable runs, so a
                    // listener set or cleared after the lookup began is the one used.
                    KonyMain.postToMainThread(new Runnable() {
                        public void run() {
                            if (overlayListener != null) {
                                overlayListener.onOverlayChanged(annotations);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * "Normal" gives 1, "Satellite" 2 and "Traffic" 6. Any other string, including null and
     * "Street", passes -1 to setMapType.
     */
    public void setMapTypeByName(String type) {

        String val = type;
        int mapTypeValue = -1;
        if (mapTypeNormal.equals(val)) {
            mapTypeValue = 1;
        } else if (mapTypeSatellite.equals(val)) {
            mapTypeValue = 2;
        } else if (mapTypeTraffic.equals(val)) {
            mapTypeValue = 6;
        }
        setMapType(mapTypeValue);
    }

    public abstract boolean handleTouch(MotionEvent event);

    /**
     * Neither branch calls setLayoutParams, so the change shows only at the next applyLayoutParams
     * or setMargins. Full screen replaces the params object, so earlier width, height and margin
     * values on the old object are dropped.
     */
    public void setFullScreenMode(boolean aFullScreen) {
        fullScreen = aFullScreen;
        if (fullScreen) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            // Multiplies before dividing to keep integer precision. A 1920-pixel screen gives 1920
            // * 3 / 4 = 1440.
            layoutParams.height = KonyMain.getActContext().getScreenHeight() * 3 / 4;
        }
    }


    public void setMapConfig(MapConfig aDescription) {
        mapConfig = aDescription;
    }

    public void setMapVisible(boolean show) {
        setVisibility((show) ? View.VISIBLE : View.GONE);
    }

    /**
     * The field changes at once, but setLayoutParams is posted to the view's queue. If several
     * calls come before it runs, every posted runnable applies the latest height and width.
     */
    public void setMapHeight(int aMapHeight) {
        layoutParams.height = aMapHeight;
        post(new Runnable() {

            public void run() {
                applyLayoutParams();
            }
        });
    }

    public void setMapWidth(final int aMapWidth) {
        layoutParams.width = aMapWidth;
        post(new Runnable() {

            public void run() {
                applyLayoutParams();
            }
        });
    }

    public void setMapVisibility(int value) {
        setVisibility(value);
    }

    /**
     * true gives MATCH_PARENT and false WRAP_CONTENT. Like setFullScreenMode, nothing is applied
     * until setLayoutParams next runs.
     */
    public void setWidthMatchParent(boolean wrap) {
        if (wrap) {
            layoutParams.width = LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = LayoutParams.WRAP_CONTENT;
        }
    }

    // the zoom flag is passed on only with the last layer
    public void showLayers(boolean zoom) {
        // With zoom true and layers A and B, only the layer enumerated second gets zoom. An empty
        // table shows nothing.
        Enumeration<String> keys = layers.keys();
        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            showLayer(layers.get(key), !keys.hasMoreElements() && zoom);
        }
    }

    public void layerEnabled(LuaTable layerdata, boolean animated) {
    }

    public void applyLayoutParams() {
        setLayoutParams(layoutParams);
    }

    /**
     * The order is to call handleTouch(null), then reloadMap, then replace the list, then
     * setTrafficEnabled. The map reloads before the new pins are stored, and a null list is stored
     * as a new empty list, never as null.
     */
    public void setAnnotations(ArrayList<MapAnnotation> aPins, Boolean auto) {
        handleTouch(null);
        reloadMap();
        if (aPins == null) {
            aPins = new ArrayList<MapAnnotation>();
        }
        pinAnnotations = aPins;
        setTrafficEnabled(auto);
    }

    public abstract float getZoomLevel();

    public void setRefreshListener(OnRefreshListener aListener) {
        refreshListener = aListener;
    }

    /**
     * widgetId must be non-null when the hashCode branch runs. The id is cached in viewId and also
     * set as the view id.
     */
    public void setWidgetId(String aWidgetId) {
        widgetId = aWidgetId;
        if (KonyMain.bЕЕ04150415Е0415) {
            viewId = KonyMain.newViewId(widgetId);
        } else {
            // Math.abs keeps ids non-negative except for a hashCode of Integer.MIN_VALUE, which
            // stays negative. Two ids with equal hash codes get the same view id.
            viewId = Math.abs(widgetId.hashCode());
        }
        setId(viewId);
    }

    /**
     * While disabled, the event is not passed to children but true is returned, so the event
     * counts as consumed. The touch override below works the same way.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean dispatch = true;
        if (isEnabled()) {
            dispatch = super.dispatchKeyEvent(event);
        }
        return dispatch;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean dispatch = true;
        if (isEnabled()) {
            dispatch = super.dispatchTouchEvent(event);
        }
        return dispatch;
    }

    /**
     * The array needs at least four entries in left, top, right, bottom order, or indexing throws.
     * The params are applied at once, not posted.
     */
    public void setMargins(int[] margin) {
        margins = new Rect();
        margins.left = margin[0];
        margins.top = margin[1];
        margins.right = margin[2];
        margins.bottom = margin[3];

        MapLayoutHelper.applyMargins(margin, this, layoutParams);
        this.setLayoutParams(layoutParams);
    }

    /**
     * Only forwards to LinearLayout, so size changes trigger no map work here.
     */
    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
    }

    public void setCustomTileUrl(String customTileUrl) {

    }

    /**
     * Returns the stored list itself, so callers that change it change the map's own pin list.
     */
    public ArrayList<MapAnnotation> getAnnotations() {
        return pinAnnotations;
    }

    public abstract void setTrafficEnabled(Boolean aFlag);

    public void setLabelText(String text) {
    }

    public abstract LuaTable getMapData();
}
