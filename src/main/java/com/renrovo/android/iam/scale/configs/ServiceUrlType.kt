/*
 * Maps each backend environment to the base URLs of its identity, profile, account, watchlist,
 * devices and resume-points services. Each constant overrides all six abstract getters, so callers
 * pick a constant and ask it for a service's base URL. Within a constant, all six URLs share one
 * host and differ only by a final path segment. None of the returned URLs ends with a slash, so a
 * path appended to them needs its own leading separator.
 */
package com.renrovo.android.iam.scale.configs

enum class ServiceUrlType {
    /**
     * Uses the same six path segments as AWS, on a different host.
     */
    AZURE {
        override fun getIdentityBaseUrl(): String {
            return "https://dev-az.develop.iam-platform.example/identity"
        }

        override fun getProfileBaseUrl(): String {
            return "https://dev-az.develop.iam-platform.example/profile"
        }

        override fun getAccountBaseUrl(): String {
            return "https://dev-az.develop.iam-platform.example/account"
        }

        override fun getWatchListBaseUrl(): String {
            return "https://dev-az.develop.iam-platform.example/watchlist"
        }

        override fun getDevicesBaseUrl(): String {
            return "https://dev-az.develop.iam-platform.example/devices"
        }

        override fun getResumePointsBaseUrl(): String {
            return "https://dev-az.develop.iam-platform.example/resume-points"
        }
    },
    /**
     * Differs from AZURE only in host; each path segment is the same.
     */
    AWS {
        override fun getIdentityBaseUrl(): String {
            return "https://account.dev-frankfurt-aws.iam-platform.example/identity"
        }

        override fun getProfileBaseUrl(): String {
            return "https://account.dev-frankfurt-aws.iam-platform.example/profile"
        }

        override fun getAccountBaseUrl(): String {
            return "https://account.dev-frankfurt-aws.iam-platform.example/account"
        }

        override fun getWatchListBaseUrl(): String {
            return "https://account.dev-frankfurt-aws.iam-platform.example/watchlist"
        }

        override fun getDevicesBaseUrl(): String {
            return "https://account.dev-frankfurt-aws.iam-platform.example/devices"
        }

        override fun getResumePointsBaseUrl(): String {
            return "https://account.dev-frankfurt-aws.iam-platform.example/resume-points"
        }
    };

    /**
     * These getters are abstract, so every new constant must override all six, and every new
     * getter must be overridden in both constants.
     */
    abstract fun getIdentityBaseUrl(): String

    abstract fun getProfileBaseUrl(): String

    abstract fun getAccountBaseUrl(): String

    abstract fun getWatchListBaseUrl(): String

    abstract fun getDevicesBaseUrl(): String

    abstract fun getResumePointsBaseUrl(): String
}
