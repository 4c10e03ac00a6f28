/*
 * Holds the body of an error-log upload request: the log text, the app version as a string, and
 * the log level.
 */
package com.seldeza.collection.data.api

data class UploadErrorLogsRequest(
    val logContent: String,    // 日志内容
    val versionCode: String,   // APP版本
    val logLevel: String       // 日志级别
)
