// Stand-in for MD360 (com.asha.vrlib, the 360°/VR video renderer): not served here. A plain renderer stand-in: it
// hands the player a surface for 360° video and keeps its settings and scene plugins, but draws nothing (no GL
// projection). Only the members the player SDK calls, written from its callers.
package com.asha.vrlib;

/** Makes the camera for each eye (index 0 and 1). */
public abstract class MD360DirectorFactory {
    public abstract MD360Director createDirector(int index);
}
