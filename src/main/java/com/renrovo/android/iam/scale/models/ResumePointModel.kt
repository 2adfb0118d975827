/*
 * Pairs a content id and type with a saved position.
 */
package com.renrovo.android.iam.scale.models

data class ResumePointModel(val contentId: String?, val contentType: String?, val position: Long)
