/*
 * Empty abstract base with no members, for service provider classes.
 */
package com.renrovo.android.iam.core.base

abstract class BaseServiceProvider {
}
