/*
 * Defines a track with fixed id, mutable settings and overlay, and disposal.
 */
package com.renrovo.divamobilelib.services.PushEngine

import com.renrovo.divacorelib.models.SyncDataPanelsClean

interface OverlayTrack{
  val trackId: String;
  var settings: SyncDataPanelsClean?;
  var dataOverlay: DataOverlay?;
  fun dispose();
}
