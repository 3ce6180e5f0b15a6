// GroMore mediation SDK stand-in.
package com.bytedance.msdk.api;

public class AdError {
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.thirdSdkErrorCode = code;
        this.message = this.thirdSdkErrorMessage = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + thirdSdkErrorCode + ", message='" + message + "'}";
    }
}
