package com.obnovo.tennisforyou.youtube;

/**
 * This class stores the API key.
 */
public class DeveloperKey {
    /**
     * Compile-time constant: callers inline it, so recompile them after changing it.
     */
    public static final String DEVELOPER_KEY = "YOUR_API_KEY";
}
