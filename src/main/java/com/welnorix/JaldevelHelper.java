package com.welnorix;

import com.jaldevel.sdk.Jaldevel;
import com.jaldevel.sdk.JaldevelListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The survey network's state: the SDK, its listener, the app's callbacks and each location's
 * loaded status {fetched, questions, reward, survey id, available}.
 */
final class JaldevelHelper {
    static Jaldevel jaldevel;
    static JaldevelListener surveyListener;
    static IP_master callback;
    static Map<String, String[]> surveyStates = new HashMap<String, String[]>();

    static Jaldevel getJaldevel() {
        return jaldevel;
    }

    static String[] getLoadedStatus(String name) {
        String[] state = surveyStates.get(name);
        return state != null ? state : new String[] {"false", "0", "0", "none", "false"};
    }
}
