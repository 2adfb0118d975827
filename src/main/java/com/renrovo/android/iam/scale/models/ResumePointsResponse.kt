/*
 * A page of resume point models together with its paging information.
 */
package com.renrovo.android.iam.scale.models

data class ResumePointsResponse(
    val items: List<ResumePointModel>,
    val paging: Paging
)
