package com.renrovo.android.iam.core.base

import com.renrovo.android.iam.core.api.IAMService
import com.renrovo.android.iam.core.api.IAMServiceApi

abstract class BaseIAMService<T: IAMServiceApi> : IAMService<T> {
    /**
     * Only destroys the session provider that sessionProvider returns.
     */
    override fun cleanup() {
        sessionProvider.destroy()
    }
}
