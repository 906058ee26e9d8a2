/*
 * Pulls the status and result code out of a raw auth result map; the code comes from the
 * result_code pair of the result string.
 */
package com.elvitro.bean;

import java.util.Map;

public class AuthResult {
    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        // The auth result is "key=value&key=value"; removeBrackets strips the quotes around a value.
        for (String pair : rawResult.get("result").split("&")) {
            if (pair.startsWith("result_code=")) {
                // If several result_code pairs appear, the last one wins; with none, resultCode
                // stays null. result_code="200" with removeBrackets gives 200.
                resultCode = pair.substring("result_code=".length());
                if (removeBrackets && resultCode.length() > 1 && resultCode.startsWith("\"") && resultCode.endsWith("\"")) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
