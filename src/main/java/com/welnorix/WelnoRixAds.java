package com.welnorix;

/**
 * Event counters kept in the app's preferences as "a,b,c": slot 0 counts fetches started, slot 1
 * ads displayed, slot 2 ads completed.
 */
final class WelnoRixAds {
    static int[] jaldevelCounter;
    static int[] welnorixCounter;

    /**
     * Adds one to the slot and stores the counter under key; a null counter is first loaded from
     * the preferences.
     */
    static int[] incrementCounter(String key, int[] counter, int slot) {
        if (counter == null) {
            String[] stored = AdManager.prefs.getString(key, "0,0,0").split(",");
            counter = new int[3];
            for (int i = 0; i < counter.length; i++) {
                counter[i] = Integer.parseInt(stored[i]);
            }
        }
        counter[slot]++;
        AdManager.prefs.edit().putString(key, counter[0] + "," + counter[1] + "," + counter[2]).commit();
        return counter;
    }
}
