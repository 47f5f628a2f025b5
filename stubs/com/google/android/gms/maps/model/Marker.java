package com.google.android.gms.maps.model;

/**
 * Stand-in for a marker of the map service (Play Services maps can't run here): a position and
 * title kept in memory by the GoogleMap stand-in that made it.
 */
public final class Marker {
    private LatLng position;
    private String title;
    private boolean removed;
    private final java.util.List<Marker> owner;

    public Marker(java.util.List<Marker> owner, LatLng position, String title) {
        this.owner = owner;
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void remove() {
        removed = true;
        owner.remove(this);
    }

    public boolean isRemoved() {
        return removed;
    }
}
