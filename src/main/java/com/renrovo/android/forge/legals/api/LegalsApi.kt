/*
 * Declares the two entry points for legal documents; each takes request options and returns a
 * handler producing a LegalResponse.
 */
package com.renrovo.android.forge.legals.api

import com.renrovo.android.forge.legals.model.LegalResponse
import com.renrovo.android.forge.legals.model.LegalsRequestModel
import com.renrovo.android.iam.core.models.RequestHandler

interface LegalsApi {
    fun getTermsAndConditionGetHandler(requestModel: LegalsRequestModel): RequestHandler<LegalResponse>
    fun getPrivacyPolicyGetHandler(requestModel: LegalsRequestModel): RequestHandler<LegalResponse>
}
