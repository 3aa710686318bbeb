package com.garreza.peach.lua;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonHelper {

    public static JSONObject parseJson(String js) {
        return ModdingMode.isResourceExist(js) ? parseEncrypted(js) : new JSONObject();
    }

    public static JSONObject parseEncrypted(String js) {
        try {
            return readJson(ModdingMode.getInputStream(js));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public static JSONObject readJson(InputStream is) throws JSONException {
        StringBuilder jsStr = new StringBuilder();

        BufferedReader read = new BufferedReader(new InputStreamReader(is));
        try {
            for (String line = read.readLine(); line != null; line = read.readLine()) {
                jsStr.append(line);
            }

            read.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Object rs = (new JSONTokener(jsStr.toString())).nextValue();

        try {
            return (JSONObject)rs;
        } catch (ClassCastException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public interface fieldCallback {
    }
}
