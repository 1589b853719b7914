/*
 * Immutable payload of three ints; as a data class it gets value equality and copy.
 */
package com.prirovio.fundesktopcomponent.util

data class EventBusCollectNotifyEvent(
    val type: Int,
    val position: Int,
    val collect: Int
)
