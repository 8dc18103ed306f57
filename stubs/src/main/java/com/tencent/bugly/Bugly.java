// Stand-in for Tencent Bugly (com.tencent.bugly), which no registry here serves. The app reads only
// the SDK's switch `enable` (the city picker's animation follows it), so this holds that switch.
package com.tencent.bugly;

public class Bugly {
    /** Whether the SDK is switched on; on unless someone turns it off. */
    public static boolean enable = true;
}
