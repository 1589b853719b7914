/*
 * Gives each widget a three-digit string id and pairs every id with a layout string, either "2x2"
 * or "2x4". The 24 ids run from "001" to "024" with no gap or repeat, and widgetStyleMap has
 * exactly one entry for each. Callers reach both through the companion object, e.g.
 * WidgetConfig.widgetStyleMap[WidgetConfig.Fan] yields "2x2".
 */
package com.prirovio.fundesktopcomponent.deskComponent.configure

/**
 * 描述:  各小部件配置
 */
class WidgetConfig {
    companion object {
        /**
         * Ids are zero-padded strings, so lookups must use the exact text: "8" will not match the
         * Fan key "008".
         */
        const val Wooden_Fish = "015"
        const val Clock_Small = "018" // 迷你复古时钟
        const val Clock_Big = "004" // 时钟插件
        const val Answers_Book = "002" // 答案之书
        const val Worker_Calendar_Small = "017"
        const val Worker_Calendar_Big = "016"
        const val Lottery = "012" // 摇一摇
        const val Fortuna_Wooden_Fish = "010" // 敲木鱼
        const val Fortune_Charms = "011" // 祈福符纸
        const val Flip_Page_Clock = "009" // 翻页时钟
        const val Fan = "008" // 电风扇 插件
        const val Time_Small = "019" // 指尖时间 插件
        const val Air_Condition = "001"
        const val Three_Photo_01 = "014" // 三图插件
        const val Three_Photo_02 = "022" // 三图插件
        const val Double_Photo_01 = "005" // 双图插件
        const val Double_Photo_02 = "021" // 双图插件
        const val Single_Photo_01_Fixed = "013" // 单图固定插件
        const val Single_Photo_01_Carousel = "023" // 单图轮播插件
        const val Single_Photo_02 = "020" // 定格胶片
        const val More_Photo_02_Carousel = "024" // 多图轮播样式2
        const val Calendar_Big = "003" // 全息日历
        const val Elect_Incense_Big = "006" // 新电子香插件
        const val Elect_Incense_Small = "007" // 小电子香插件

        /**
         * Built once when the companion is first used. mapOf keeps the last value if a key
         * repeats, and a get on an id missing here returns null, so a new id constant needs its
         * own entry here to be found.
         */
        val widgetStyleMap = mapOf(
            Air_Condition to "2x4",
            Answers_Book to "2x2",
            Calendar_Big to "2x4",
            Clock_Big to "2x4", // 时钟插件
            Double_Photo_01 to "2x2",
            Double_Photo_02 to "2x2",
            Elect_Incense_Big to "2x4",
            Elect_Incense_Small to "2x2",
            Fan to "2x2",
            Flip_Page_Clock to "2x4",
            Fortuna_Wooden_Fish to "2x2",
            Fortune_Charms to "2x2",
            Lottery to "2x2",
            Single_Photo_01_Fixed to "2x2",
            Single_Photo_01_Carousel to "2x2",
            Single_Photo_02 to "2x2",
            Three_Photo_01 to "2x4",
            Three_Photo_02 to "2x4",
            Wooden_Fish to "2x2",
            Worker_Calendar_Big to "2x4",
            Worker_Calendar_Small to "2x2",
            Clock_Small to "2x2",
            Time_Small to "2x2",
            More_Photo_02_Carousel to "2x4",
        )
    }
}
