/*
 * Stand-in for the maker's CMS client library (com.wellato.cms.client.KonyCMSClient), which
 * is not to be had. Written from CmsClientJSObject's calls only: it takes the service document
 * (JSON text, parsed here so a bad one fails) with the app's two credentials, and keeps the
 * client parameters it is given. It talks to no service.
 */
package com.wellato.cms.client;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Hashtable;

public class KonyCMSClient {

    private Context context;
    private String appKey;
    private String appSecret;
    private JSONObject serviceDoc;
    private final Hashtable<Object, Object> clientParams = new Hashtable<Object, Object>();

    public void initWithServiceDoc(Context context, String appKey, String appSecret, String serviceDoc)
            throws JSONException {
        this.serviceDoc = new JSONObject(serviceDoc);
        this.context = context;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public void setClientParams(Hashtable params) {
        this.clientParams.putAll(params);
    }
}
