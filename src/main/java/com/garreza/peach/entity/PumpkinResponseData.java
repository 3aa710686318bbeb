/*
 * Models a response with a code, a message and a data object whose response_key field carries an
 * encrypted payload. getDecryptData decrypts that field with the key and IV constants from a
 * VideoAppEntity and returns the plain text, or null.
 */
package com.garreza.peach.entity;

import android.util.Log;

import com.garreza.peach.utils.VideoAppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PumpkinResponseData implements Serializable {
    private int code;
    private String msg;
    private ResponseEntity data;

    public int getCode() {
        return code;
    }

    public PumpkinResponseData setCode(int code) {
        this.code = code;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public PumpkinResponseData setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public ResponseEntity getData() {
        return data;
    }

    public PumpkinResponseData setData(ResponseEntity data) {
        this.data = data;
        return this;
    }

    public String getDecryptData(VideoAppEntity videoAppEntity) {

        // Returns null without decrypting when no VideoAppEntity is given or responseKey is null,
        // empty or only whitespace. data itself must be non-null, because it is dereferenced here.
        if (videoAppEntity != null && !StringUtils.isSpace(data.getResponseKey())) {
            try {
                String decryptData = VideoAppUtils.decrypt(data.getResponseKey(), videoAppEntity.getKeyConst(), videoAppEntity.getIvConst());
                Log.e("VIDEO_APP", decryptData);
                return decryptData;
            } catch (Exception e) {
                // Any decryption failure is printed and turned into a null result, so callers
                // cannot tell a failed decrypt from a missing field.
                e.printStackTrace();
            }
        }
        return null;
    }

    public static class ResponseEntity implements Serializable {
        /**
         * Maps the JSON key response_key to this field for Gson.
         */
        @SerializedName("response_key")
        private String responseKey;

        public String getResponseKey() {
            return responseKey;
        }

        public ResponseEntity setResponseKey(String responseKey) {
            this.responseKey = responseKey;
            return this;
        }
    }
}
