/*
 * Reads the raw result map once, in the constructor; afterwards the getters only return the stored
 * fields, and toString echoes the three raw values as given.
 */
package app.ui.dialog;

import java.util.Map;

/**
 * Result of an Alipay authorization: resultStatus and memo as given, and result_code and
 * auth_code read from the "key=value&..." result text.
 */
public class AlipayResult {

    private String resultStatus;
    private String memo;
    private String result;
    private String resultCode;
    private String authCode;

    /** removeQuotes strips the double quotes around each value of the result text. */
    public AlipayResult(Map<String, String> rawResult, boolean removeQuotes) {
        // A null map leaves every field null instead of throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
        result = rawResult.get("result");
        // Without result text, resultStatus and memo are still kept, but resultCode and authCode
        // stay null.
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // A piece with no '=' is skipped, and only the first '=' splits, so a value may itself
            // contain '='. For example, result_code="200" gives key result_code and value "200",
            // or 200 with removeQuotes.
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // A value that is a single quote character passes both startsWith and endsWith, so the
            // length check keeps substring(1, 0) from throwing.
            if (removeQuotes && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Other keys are ignored, and a repeated key keeps its last value.
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
