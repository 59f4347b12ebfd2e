package com.imageUpload;

/** Request codes of the activities started for a result. */
public class myActivityResults {
    public static final int ACCESS_LOCATION_SERVICES_RESULT = 1001;
}
