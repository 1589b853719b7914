/*
 * Provides a widget whose whole drawing is left to BaseAppWidgetProvider.
 */
package com.prirovio.fundesktopcomponent.deskComponent.component

import android.appwidget.AppWidgetManager
import android.content.Context

import com.prirovio.fundesktopcomponent.base.BaseAppWidgetProvider

class TimeSmallWidget : BaseAppWidgetProvider() {
    /**
     * Only forwards to the base implementation, so any behaviour comes from BaseAppWidgetProvider.
     */
    override fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        super.updateWidget(context, appWidgetManager, appWidgetId)
    }
}
