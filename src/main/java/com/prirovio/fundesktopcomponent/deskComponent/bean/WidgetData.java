/*
 * Process-wide state held by the single static instance: a widget configuration and size waiting
 * to be added, the id of an expired member widget that was tapped, and the list of click-sound
 * players. Getters and setters are plain field accesses with no copying.
 */
package com.prirovio.fundesktopcomponent.deskComponent.bean;

import android.media.MediaPlayer;

import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetCustomBean;

import java.util.ArrayList;

/**
 * 描述: 进程内共享的小组件数据（单例）
 */
public class WidgetData {
    /**
     * Created eagerly when the class loads; the public field and getInstance return the same
     * object.
     */
    public static final WidgetData instance = new WidgetData();

    public static WidgetData getInstance() {
        return instance;
    }

    // 待添加到桌面的组件配置，添加完成后置空
    private WidgetCustomBean widgetCustomBean;
    // 当前添加的组件尺寸 "2x2" / "2x4"
    private String sizeType;
    // 会员过期后被点击的组件id，首页处理后置空
    private Integer overDueWidgetId;
    // 点击音效的播放器
    private final ArrayList<MediaPlayer> mediaPlayerList = new ArrayList<>();

    public WidgetCustomBean getWidgetCustomBean() {
        return widgetCustomBean;
    }

    public void setWidgetCustomBean(WidgetCustomBean widgetCustomBean) {
        this.widgetCustomBean = widgetCustomBean;
    }

    public String getSizeType() {
        return sizeType;
    }

    public void setSizeType(String sizeType) {
        this.sizeType = sizeType;
    }

    /**
     * A boxed Integer, so null can mean no expired widget id is waiting.
     */
    public Integer getOverDueWidgetId() {
        return overDueWidgetId;
    }

    public void setOverDueWidgetId(Integer overDueWidgetId) {
        this.overDueWidgetId = overDueWidgetId;
    }

    /**
     * Returns the live list, not a copy, so additions and removals through it are visible to every
     * caller; the field itself is final and never replaced.
     */
    public ArrayList<MediaPlayer> getMediaPlayerList() {
        return mediaPlayerList;
    }
}
