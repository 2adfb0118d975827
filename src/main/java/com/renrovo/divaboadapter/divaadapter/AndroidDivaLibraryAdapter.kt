/*
 * Default DivaLibraryAdapter, which creates the player fragment by passing the configuration and
 * player sizes straight to DivaFragment.newInstance.
 */
package com.renrovo.divaboadapter.divaadapter

import com.renrovo.divamobilelib.models.DivaConfiguration
import com.renrovo.divamobilelib.ui.DivaFragment
import com.renrovo.divamobilelib.ui.PlayerSizes

class AndroidDivaLibraryAdapter : DivaLibraryAdapter {

    override fun newInstance(divaConf:DivaConfiguration, playerSizes: PlayerSizes) : DivaFragment {
        return DivaFragment.newInstance(divaConf, playerSizes)
    }
}
