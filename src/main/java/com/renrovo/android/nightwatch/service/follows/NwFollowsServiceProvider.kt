/*
 * Builds request handlers for the follows API. Every handler shares the provider's scope, logger,
 * API service and token resolver. The IDs handler needs nothing else, while the other handlers
 * also take the request model passed to their factory method. Each call creates a fresh handler,
 * so no handler state is shared between calls.
 */
package com.renrovo.android.nightwatch.service.follows

import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.nightwatch.models.FollowItemRequestModel
import com.renrovo.android.nightwatch.models.FollowListRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.follows.api.NwFollowsApiService
import com.renrovo.android.nightwatch.service.follows.handlers.NwFollowIDsGetHandler
import com.renrovo.android.nightwatch.service.follows.handlers.NwFollowItemDeleteHandler
import com.renrovo.android.nightwatch.service.follows.handlers.NwFollowItemGetHandler
import com.renrovo.android.nightwatch.service.follows.handlers.NwFollowItemPutHandler
import com.renrovo.android.nightwatch.service.follows.handlers.NwFollowListGetHandler
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

class NwFollowsServiceProvider(
   private val scope: CoroutineScope,
   private val logger: ILogger,
   private val apiService: NwFollowsApiService,
   private val tokenResolver: TokenResolver
) {
   /**
    * Takes no request model, matching getProfileFollowIDs, which accepts only the authorization
    * header.
    */
   fun getFollowIDsGetHandler(): RequestHandler<JsonObject> {
      return NwFollowIDsGetHandler(scope, logger, apiService, tokenResolver)
   }

   /**
    * Deletion yields a Boolean rather than JSON, since the matching API call returns
    * Response<Unit>.
    */
   fun getFollowItemDeleteHandler(requestModel: FollowItemRequestModel): RequestHandler<Boolean> {
      return NwFollowItemDeleteHandler(scope, logger, apiService,tokenResolver, requestModel)
   }

   fun getFollowItemGetHandler(requestModel: FollowItemRequestModel): RequestHandler<JsonObject> {
      return NwFollowItemGetHandler(scope, logger, apiService, tokenResolver, requestModel)
   }

   /**
    * Like delete, the put handler yields a Boolean because the API returns only a Response<Unit>.
    */
   fun getFollowItemPutHandler(requestModel: FollowItemRequestModel): RequestHandler<Boolean> {
      return NwFollowItemPutHandler(scope, logger, apiService, tokenResolver, requestModel)
   }

   /**
    * Uses a FollowListRequestModel, which supplies the paging and filter values that the list
    * endpoint takes.
    */
   fun getFollowListGetHandler(requestModel: FollowListRequestModel): RequestHandler<JsonObject> {
      return NwFollowListGetHandler(scope, logger, apiService, tokenResolver, requestModel)
   }
}
