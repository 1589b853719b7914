/*
 * Receives a broadcast and only writes its intent to the log.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class WidgetPinResultReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The intent is logged at error level under the tag "TAG", and nothing else happens.
        Log.e("TAG", "添加widget onReceive: $intent", )
    }
}
