/*
 * Five named categories with no fields or behaviour; their order follows declaration.
 */
package com.renrovo.android.iam.core.common

enum class CategoryType {
    INFORMATION,
    SUCCESS,
    REDIRECTION,
    CLIENT_ERROR,
    SERVER_ERROR,
}
