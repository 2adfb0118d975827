/*
 * Identity details holding the sign-in type and issuer, both of which may be null.
 */
package com.renrovo.android.iam.scale.models

data class UserInfoIdentity(val signInType: String?, val issuer: String?)
