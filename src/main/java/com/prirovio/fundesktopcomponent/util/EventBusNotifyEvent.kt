/*
 * Immutable payload holding a single int result; as a data class it gets value equality and copy.
 */
package com.prirovio.fundesktopcomponent.util

data class EventBusNotifyEvent(
    val result: Int
)
