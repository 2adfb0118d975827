/*
 * Empty marker interface bounding the API type an IAMService exposes.
 */
package com.renrovo.android.iam.core.api

interface IAMServiceApi
