/*
 * Maps numeric HTTP status codes to enum constants that carry a category and a readable
 * description, and finds a constant by its code. Constants are grouped by category in ascending
 * code order. Several codes appear twice under different names, and the lookup resolves such a
 * code to whichever constant is declared first.
 */
package com.renrovo.android.iam.core.common

/**
 * code is the numeric status, category is the class it belongs to, and description is the display
 * text. Nothing checks that codes are unique or that a code matches its category, so a new
 * constant's fields must be kept consistent by hand.
 */
enum class HttpStatusType(val code: Int, val category: CategoryType, val description: String) {
    // --- INFORMATION ---
    CONTINUE(100, CategoryType.INFORMATION, "Continue"),
    SWITCHING_PROTOCOLS(101, CategoryType.INFORMATION, "Switching Protocols"),
    PROCESSING(102, CategoryType.INFORMATION, "Processing"),
    EARLY_HINTS(103, CategoryType.INFORMATION, "Early Hints"),
    /**
     * Shares 103 with EARLY_HINTS, which is declared earlier, so from(103) returns EARLY_HINTS and
     * never this constant; it can only be reached by name.
     */
    CHECKPOINT(103, CategoryType.INFORMATION, "Checkpoint"),

    // --- SUCCESS ---
    OK(200, CategoryType.SUCCESS, "OK"),
    CREATED(201, CategoryType.SUCCESS, "Created"),
    ACCEPTED(202, CategoryType.SUCCESS, "Accepted"),
    NON_AUTHORITATIVE_INFORMATION(203, CategoryType.SUCCESS, "Non-Authoritative Information"),
    NO_CONTENT(204, CategoryType.SUCCESS, "No Content"),
    RESET_CONTENT(205, CategoryType.SUCCESS, "Reset Content"),
    PARTIAL_CONTENT(206, CategoryType.SUCCESS, "Partial Content"),
    MULTI_STATUS(207, CategoryType.SUCCESS, "Multi-Status"),
    ALREADY_REPORTED(208, CategoryType.SUCCESS, "Already Reported"),
    IM_USED(226, CategoryType.SUCCESS, "IM Used"),

    // --- REDIRECTION ---
    MULTIPLE_CHOICES(300, CategoryType.REDIRECTION, "Multiple Choices"),
    MOVED_PERMANENTLY(301, CategoryType.REDIRECTION, "Moved Permanently"),
    FOUND(302, CategoryType.REDIRECTION, "Found"),
    /**
     * Shares 302 with FOUND, so from(302) returns FOUND, not this constant.
     */
    MOVED_TEMPORARILY(302, CategoryType.REDIRECTION, "Moved Temporarily"),
    SEE_OTHER(303, CategoryType.REDIRECTION, "See Other"),
    NOT_MODIFIED(304, CategoryType.REDIRECTION, "Not Modified"),
    USE_PROXY(305, CategoryType.REDIRECTION, "Use Proxy"),
    TEMPORARY_REDIRECT(307, CategoryType.REDIRECTION, "Temporary Redirect"),
    PERMANENT_REDIRECT(308, CategoryType.REDIRECTION, "Permanent Redirect"),

    // --- CLIENT ERROR ---
    BAD_REQUEST(400, CategoryType.CLIENT_ERROR, "Bad Request"),
    UNAUTHORIZED(401, CategoryType.CLIENT_ERROR, "Unauthorized"),
    PAYMENT_REQUIRED(402, CategoryType.CLIENT_ERROR, "Payment Required"),
    FORBIDDEN(403, CategoryType.CLIENT_ERROR, "Forbidden"),
    NOT_FOUND(404, CategoryType.CLIENT_ERROR, "Not Found"),
    METHOD_NOT_ALLOWED(405, CategoryType.CLIENT_ERROR, "Method Not Allowed"),
    NOT_ACCEPTABLE(406, CategoryType.CLIENT_ERROR, "Not Acceptable"),
    PROXY_AUTHENTICATION_REQUIRED(407, CategoryType.CLIENT_ERROR, "Proxy Authentication Required"),
    REQUEST_TIMEOUT(408, CategoryType.CLIENT_ERROR, "Request Timeout"),
    CONFLICT(409, CategoryType.CLIENT_ERROR, "Conflict"),
    GONE(410, CategoryType.CLIENT_ERROR, "Gone"),
    LENGTH_REQUIRED(411, CategoryType.CLIENT_ERROR, "Length Required"),
    PRECONDITION_FAILED(412, CategoryType.CLIENT_ERROR, "Precondition Failed"),
    PAYLOAD_TOO_LARGE(413, CategoryType.CLIENT_ERROR, "Payload Too Large"),
    /**
     * Shares 413 with PAYLOAD_TOO_LARGE, which from(413) returns instead.
     */
    REQUEST_ENTITY_TOO_LARGE(413, CategoryType.CLIENT_ERROR, "Request Entity Too Large"),
    URI_TOO_LONG(414, CategoryType.CLIENT_ERROR, "URI Too Long"),
    /**
     * Shares 414 with URI_TOO_LONG, which from(414) returns instead.
     */
    REQUEST_URI_TOO_LONG(414, CategoryType.CLIENT_ERROR, "Request-URI Too Long"),
    UNSUPPORTED_MEDIA_TYPE(415, CategoryType.CLIENT_ERROR, "Unsupported Media Type"),
    REQUESTED_RANGE_NOT_SATISFIABLE(416, CategoryType.CLIENT_ERROR, "Requested range not satisfiable"),
    EXPECTATION_FAILED(417, CategoryType.CLIENT_ERROR, "Expectation Failed"),
    I_AM_A_TEAPOT(418, CategoryType.CLIENT_ERROR, "I'm a teapot"),
    INSUFFICIENT_SPACE_ON_RESOURCE(419, CategoryType.CLIENT_ERROR, "Insufficient Space On Resource"),
    METHOD_FAILURE(420, CategoryType.CLIENT_ERROR, "Method Failure"),
    DESTINATION_LOCKED(421, CategoryType.CLIENT_ERROR, "Destination Locked"),
    UNPROCESSABLE_ENTITY(422, CategoryType.CLIENT_ERROR, "Unprocessable Entity"),
    LOCKED(423, CategoryType.CLIENT_ERROR, "Locked"),
    FAILED_DEPENDENCY(424, CategoryType.CLIENT_ERROR, "Failed Dependency"),
    TOO_EARLY(425, CategoryType.CLIENT_ERROR, "Too Early"),
    UPGRADE_REQUIRED(426, CategoryType.CLIENT_ERROR, "Upgrade Required"),
    PRECONDITION_REQUIRED(428, CategoryType.CLIENT_ERROR, "Precondition Required"),
    TOO_MANY_REQUESTS(429, CategoryType.CLIENT_ERROR, "Too Many Requests"),
    REQUEST_HEADER_FIELDS_TOO_LARGE(431, CategoryType.CLIENT_ERROR, "Request Header Fields Too Large"),
    UNAVAILABLE_FOR_LEGAL_REASONS(451, CategoryType.CLIENT_ERROR, "Unavailable For Legal Reasons"),

    // --- SERVER ERROR ---
    INTERNAL_SERVER_ERROR(500, CategoryType.SERVER_ERROR, "Internal Server Error"),
    NOT_IMPLEMENTED(501, CategoryType.SERVER_ERROR, "Not Implemented"),
    BAD_GATEWAY(502, CategoryType.SERVER_ERROR, "Bad Gateway"),
    SERVICE_UNAVAILABLE(503, CategoryType.SERVER_ERROR, "Service Unavailable"),
    GATEWAY_TIMEOUT(504, CategoryType.SERVER_ERROR, "Gateway Timeout"),
    HTTP_VERSION_NOT_SUPPORTED(505, CategoryType.SERVER_ERROR, "HTTP Version not supported"),
    VARIANT_ALSO_NEGOTIATES(506, CategoryType.SERVER_ERROR, "Variant Also Negotiates"),
    INSUFFICIENT_STORAGE(507, CategoryType.SERVER_ERROR, "Insufficient Storage"),
    LOOP_DETECTED(508, CategoryType.SERVER_ERROR, "Loop Detected"),
    BANDWIDTH_LIMIT_EXCEEDED(509, CategoryType.SERVER_ERROR, "Bandwidth Limit Exceeded"),
    NOT_EXTENDED(510, CategoryType.SERVER_ERROR, "Not Extended"),
    NETWORK_AUTHENTICATION_REQUIRED(511, CategoryType.SERVER_ERROR, "Network Authentication Required");

    companion object {
        /**
         * Scans every constant in declaration order and returns the first whose code equals the
         * argument, so for a duplicated code the result depends on declaration order, and
         * reordering constants changes what callers get. A code with no constant, such as 299 or a
         * negative number, yields null, which callers must handle.
         */
        fun from(code: Int): HttpStatusType? {
            // values() builds a fresh array on each call, so every lookup costs one array copy
            // plus a linear pass over all constants.
            for (statusType in values()) {
                if (statusType.code == code) {
                    return statusType
                }
            }
            return null
        }
    }
}
