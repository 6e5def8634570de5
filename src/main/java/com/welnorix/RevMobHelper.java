package com.welnorix;

import com.revmob.RevMob;
import com.revmob.RevMobFullscreen;

/**
 * The RevMob session, its full-screen ad and the handler of its events.
 */
final class RevMobHelper {
    static RevMob revmob;
    static RevMobFullscreen fullscreen;
    static RevMobEventHandler listener;
}
