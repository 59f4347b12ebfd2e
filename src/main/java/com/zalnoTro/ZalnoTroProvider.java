/*
 * Gets the device location from Google Play services and passes it to
 * MyJavaScriptInterface.loadLatitudeLongitude as JSON with a "status" and either coordinates or a
 * "msg". enableLocationAPI reconnects the client, builds the LocationRequest and checks the
 * location settings. Its callback sets googleApiClientInit, and onConnected reports nothing until
 * that flag is true. getLatitudeLongitude then checks permission and forces a reconnect, so
 * onConnected reads the last known location. If there is none and a provider is on, onConnected
 * subscribes to updates, and each update triggers another reconnect and another read.
 */
package com.zalnoTro;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.common.utills;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.imageUpload.myActivityResults;
import com.justdialpayui.MyJavaScriptInterface;
import com.shared.sharedFiles;

import org.json.JSONException;
import org.json.JSONObject;

public class ZalnoTroProvider {
    private Activity mActivity;
    private GoogleApiClienConnectionCb googleApiClienConnectionCb;
    private  GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;
    /**
     * False until the settings-check result arrives; while it is false, onConnected reads nothing
     * and reports nothing.
     */
    private boolean googleApiClientInit=false;
    public ZalnoTroProvider(Activity act){
        mActivity=act;
        googleApiClienConnectionCb=new GoogleApiClienConnectionCb();
        // One callback object handles connection, failure and location updates, and it is also the
        // listener passed to request and remove updates.
        googleApiClient=new GoogleApiClient.Builder(mActivity).addConnectionCallbacks(googleApiClienConnectionCb).addOnConnectionFailedListener(googleApiClienConnectionCb).addApi(LocationServices.API).build();
    }
    public void getLatitudeLongitude(){
        if(sharedFiles.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)){
            // When already connected or connecting, disconnect followed by connect forces a fresh
            // onConnected, where the location is actually read.
            if(!googleApiClient.isConnected() && !googleApiClient.isConnecting()){
                googleApiClient.connect();
            }else{
                googleApiClient.disconnect();
                googleApiClient.connect();
            }
        }else {
            // Without fine location permission, this call only asks for it and reads no location.
            sharedFiles.getPermission("ACCESSLOCATION");
        }
    }

    public void enableLocationAPI(){
        // The flag is reset so that an onConnected fired by this reconnect, before the new
        // settings result arrives, stays silent.
        googleApiClientInit=false;
        if(!googleApiClient.isConnected() && !googleApiClient.isConnecting()){
            googleApiClient.connect();
        }else{
            googleApiClient.disconnect();
            googleApiClient.connect();
        }
        locationRequest=LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // These intervals matter only when onConnected falls back to requestLocationUpdates:
        // updates come about every 6000 ms and are accepted as often as every 1000 ms.
        locationRequest.setInterval(6000);
        locationRequest.setFastestInterval(1000);
        LocationSettingsRequest.Builder builder=new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result= LocationServices.SettingsApi.checkLocationSettings(googleApiClient,builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status=result.getStatus();
                // The flag is set for every status code, including success and
                // SETTINGS_CHANGE_UNAVAILABLE, so later connections still report even when
                // settings could not be changed.
                googleApiClientInit=true;
                switch(status.getStatusCode()){
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try{
                            // The settings dialog starts only when the shared preference is
                            // exactly "false"; any other value skips it. Its outcome reaches the
                            // activity's onActivityResult under ACCESS_LOCATION_SERVICES_RESULT.
                            if("false".equals(utills.getSharedPref("cancelLocationServiceSetting"))) {
                                status.startResolutionForResult(mActivity, myActivityResults.ACCESS_LOCATION_SERVICES_RESULT);
                            }
                        }catch(IntentSender.SendIntentException e){
                        }
                        break;
                }
            }
        });
    }
    private class GoogleApiClienConnectionCb implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,LocationListener{
        @Override
        public void onConnected(@Nullable Bundle bundle) {
            System.out.print("connected to google services");
            // Either fine or coarse permission is enough here, whereas getLatitudeLongitude
            // requires fine.
            if(ActivityCompat.checkSelfPermission(mActivity,Manifest.permission.ACCESS_FINE_LOCATION) ==PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(mActivity,Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED) {
               Location loc= LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                if(googleApiClientInit){
                    try {
                        JSONObject obj = new JSONObject();
                        if(loc!=null){
                            // Updates are removed before reporting so that a subscription left by
                            // an earlier fallback stops. The JSON sent looks like
                            // {"status":"success","latitude":12.97,"longitude":77.59}.
                            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient,googleApiClienConnectionCb);
                            obj.put("status", "success");
                            obj.put("latitude",loc.getLatitude());
                            obj.put("longitude",loc.getLongitude());
                            MyJavaScriptInterface.loadLatitudeLongitude(obj);
                        }else{
                            LocationManager locationManager=(LocationManager)mActivity.getSystemService(Context.LOCATION_SERVICE);
                            boolean gps_enabled=locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                            boolean network_enabled=locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                            // An error is reported only when both GPS and network are off. With
                            // either on, a null last location leads to subscribing and waiting for
                            // a fix instead.
                            if(!gps_enabled && !network_enabled){
                                obj.put("status", "error");
                                obj.put("msg", "Location Services are disabled");
                                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient,googleApiClienConnectionCb);
                                MyJavaScriptInterface.loadLatitudeLongitude(obj);
                            }else{
                                // Nothing is sent to JavaScript here; a result follows only
                                // through onLocationChanged and the reconnect it causes.
                                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient,locationRequest,googleApiClienConnectionCb);

                            }

                        }
                    } catch (JSONException e) {

                    }
                }
            }
        }
        @Override
        public void onConnectionSuspended(int i) {

        }

        @Override
        public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            // Every failure is reported as "Connection error", whatever the ConnectionResult code.
            JSONObject obj=new JSONObject();
            try {
                obj.put("status", "error");
                obj.put("msg", "Connection error");
                MyJavaScriptInterface.loadLatitudeLongitude(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.print("connected failed");
        }

        @Override
        public void onLocationChanged(Location location) {
            // A null update reports an error and stops updates. A real update is not read
            // directly; the reconnect below makes onConnected read getLastLocation, and that read
            // removes updates and reports if it is non-null.
            if(location==null){
                JSONObject obj=new JSONObject();
                try {
                    obj.put("status", "error");
                    obj.put("msg", "Not able to get location");
                    LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient,googleApiClienConnectionCb);
                    MyJavaScriptInterface.loadLatitudeLongitude(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(!googleApiClient.isConnected() && !googleApiClient.isConnecting()){
                googleApiClient.connect();
            }else{
                googleApiClient.disconnect();
                googleApiClient.connect();
            }
        }
    }
}
