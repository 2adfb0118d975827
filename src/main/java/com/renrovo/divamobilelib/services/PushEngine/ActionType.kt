/*
 * Maps action strings to action kinds, ignoring case; "in-app" keeps its hyphen, and anything
 * unrecognised becomes noaction.
 */
package com.renrovo.divamobilelib.services.PushEngine

@Suppress("EnumEntryName")
enum class ActionType {
  companion,
  external,
  inapp,
  noaction;

  companion object {
    fun parse(string: String): ActionType {
      return when(string.toUpperCase()){
        "COMPANION" -> companion
        "EXTERNAL" -> external
        "IN-APP" -> inapp
        else -> noaction
      }
    }
  }
}
