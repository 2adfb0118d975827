/*
 * Hides how the DivaFragment is created, so code that depends on this interface can be given a
 * factory other than the default one.
 */
package com.renrovo.divaboadapter.divaadapter

import com.renrovo.divamobilelib.models.DivaConfiguration
import com.renrovo.divamobilelib.ui.DivaFragment
import com.renrovo.divamobilelib.ui.PlayerSizes

interface DivaLibraryAdapter {
    fun newInstance(divaConf:DivaConfiguration, playerSizes: PlayerSizes) : DivaFragment
}
