package app.tables;

import android.graphics.Point;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.ArrayList;

public final class MarkerCenterTask implements Runnable {
	public final LuaWidget widget;
	public final float latitude;
	public final float longitude;
    public MarkerCenterTask(LuaWidget widget, float xVal, float yVal){
    	this.widget = widget;
    	this.latitude = xVal;
    	this.longitude = yVal;
    }
	@Override
	public void run()  {
		synchronized(ArgumentActions.getLock()) {
			if(widget != null && widget.getType().intern() == StringDecoder.decode("",'è', '\1')) {
				MapWidget mapWidget = (MapWidget)widget.getWidget();
				ArrayList<MapMarkers.MapAnnotation> markerList = mapWidget.getMarkers();
				int i;
				for(i =0; i<markerList.size(); i++){
					MapMarkers.MapAnnotation markerData = markerList.get(i);
					if (markerData.latitude == latitude){
					  if (markerData.longitude == longitude){
						  final Marker marker = markerData.getMarker();
						  // The waiting thread is notified once the camera animation ends
						  GoogleMap.CancelableCallback cancelableCallback = new GoogleMap.CancelableCallback(){
				                @Override
					            public void onCancel() {
				                	synchronized(ArgumentActions.getLock()) {
				                		ArgumentActions.getLock().notify();
				                	}
					            }
				                @Override
					            public void onFinish() {
					          	    synchronized(ArgumentActions.getLock()) {
					          		    Projection projection = mapWidget.getGoogleMap().getProjection();
						                Point markerPoint = projection.toScreenLocation(marker.getPosition());
						                MapCameraUtils.sendTap(mapWidget, markerPoint.x, markerPoint.y);
						                ArgumentActions.getLock().notify();
						          	    }
				                }
					     };
						 mapWidget.getGoogleMap().animateCamera(CameraUpdateFactory.newLatLng(new LatLng(markerData.latitude, markerData.longitude)),cancelableCallback);
						 break;
					  }
					}
				}
				if (i == markerList.size()){
					ArgumentActions.getLock().notify();
        			throw new LuaError(208, StringDecoder.decode("",'?', '\4'), StringDecoder.decodeWithKey("",'\u0087', '\u00ff', '\u0002'));
				}
			} else {
				ArgumentActions.getLock().notify();
				throw new LuaError(208, StringDecoder.decodeWithKey("",'\2', '\3', '\3'), StringDecoder.decodeWithKey("", '6', '\200', '\u0002'));
			}
		}
	}
}
