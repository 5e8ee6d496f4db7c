// Stand-in for the Mob SDK, which isn't served: there is no sharing service to set up, so init
// does nothing.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
