package app.tables;

/**
 * The map's configuration as handed to a map widget (MapMarkers.setMapConfig); kept by the
 * widget, whose code reads none of its parts.
 */
public class MapConfig {
}
