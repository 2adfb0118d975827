package com.renrovo.divamobilelib.services.PushEngine

class HARItemUtils{
  companion object {
    // The track name is the first quoted argument inside the link's parentheses
    @JvmStatic
    fun parseTrackName(navigationLink: String): String? {
      // For "go('main','x')", index 1 is "main"; with no delimiter the result is null.
      return navigationLink.split("('", "')", "',").getOrNull(1)
    }

    @JvmStatic
    fun parseMode(mode: String?): HARItemMode {
      return if(mode.equals("contextual", true)) HARItemMode.CONTEXTUAL else HARItemMode.DEFAULT
    }
  }
}
