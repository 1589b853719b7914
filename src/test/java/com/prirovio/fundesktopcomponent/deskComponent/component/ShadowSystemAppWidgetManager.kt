package com.prirovio.fundesktopcomponent.deskComponent.component

import android.appwidget.AppWidgetManager
import android.widget.RemoteViews
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager

/**
 * Robolectric's widget manager, with partial updates as the system makes them. Robolectric has no
 * widget service and drops them; the system merges them into the views it keeps for the widget and
 * sends the launcher the merged whole. A full update replaces those views. So
 * reconstructWidgetViewAsIfPhoneWasRotated rebuilds a widget as a launcher does after a restart.
 */
@Implements(AppWidgetManager::class)
class ShadowSystemAppWidgetManager : ShadowAppWidgetManager() {
    private val kept = HashMap<Int, RemoteViews>()

    @Implementation
    override fun updateAppWidget(appWidgetId: Int, views: RemoteViews) {
        kept[appWidgetId] = RemoteViews(views)
        super.updateAppWidget(appWidgetId, views)
    }

    @Implementation
    protected fun partiallyUpdateAppWidget(appWidgetId: Int, views: RemoteViews) {
        updateAppWidget(appWidgetId, kept[appWidgetId]?.apply { mergeRemoteViews(views) } ?: views)
    }
}
